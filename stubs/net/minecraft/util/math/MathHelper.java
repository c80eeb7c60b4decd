/* Stand-in for the game (Minecraft 1.12.2): math helpers. */
package net.minecraft.util.math;

import java.util.Random;
import java.util.UUID;

public class MathHelper
{
    /**
     * Uses exact Math.sin and Math.cos, unlike the game, which reads precomputed float tables, so
     * results can differ slightly.
     */
    public static float func_76126_a(float v) { return (float) Math.sin(v); }
    public static float func_76134_b(float v) { return (float) Math.cos(v); }
    public static float func_76129_c(float v) { return (float) Math.sqrt(v); }
    public static float func_76133_a(double v) { return (float) Math.sqrt(v); }
    public static int func_76128_c(double v) { return (int) Math.floor(v); }

    public static float func_76142_g(float deg)
    {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static float func_76131_a(float v, float min, float max) { return v < min ? min : v > max ? max : v; }
    public static double func_151237_a(double v, double min, double max) { return v < min ? min : v > max ? max : v; }

    public static UUID func_188210_a(Random rand)
    {
        long most = rand.nextLong() & -61441L | 16384L;
        long least = rand.nextLong() & 4611686018427387903L | Long.MIN_VALUE;
        return new UUID(most, least);
    }
}
