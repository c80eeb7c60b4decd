/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.math;

import java.util.*;
import java.io.*;

public class MathHelper
{
    public MathHelper() {}
    public static float func_76126_a(float p0) { return 0.0F; }
    public static int func_76128_c(double p0) { return 0; }
    public static float func_76129_c(float p0) { return 0.0F; }
    public static float func_76133_a(double p0) { return 0.0F; }
    public static float func_76134_b(float p0) { return 0.0F; }
    public static float func_76142_g(float p0) { return 0.0F; }
}
