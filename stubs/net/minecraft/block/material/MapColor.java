/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.block.material;

import java.util.*;
import java.io.*;

public class MapColor
{
    public MapColor() {}
    public static MapColor field_151665_m;
    public static MapColor field_151668_h;
}
