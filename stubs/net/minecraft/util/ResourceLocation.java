/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util;

import java.util.*;
import java.io.*;

public class ResourceLocation
{
    public ResourceLocation() {}
    public ResourceLocation(String p0) {}
    public ResourceLocation(String p0, String p1) {}
    public String func_110623_a() { return null; }
    public String func_110624_b() { return null; }
    public String toString() { return null; }
}
