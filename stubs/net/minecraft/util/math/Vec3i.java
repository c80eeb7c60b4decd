/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.math;

import java.util.*;
import java.io.*;

public class Vec3i
{
    public Vec3i() {}
    public int func_177952_p() { return 0; }
    public int func_177956_o() { return 0; }
    public int func_177958_n() { return 0; }
}
