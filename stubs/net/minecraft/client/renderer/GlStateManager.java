/* Stand-in for the game (Minecraft 1.12.2): the GL state cache; the calls draw nothing. */
package net.minecraft.client.renderer;

public class GlStateManager
{
    public static void func_179094_E() {}
    public static void func_179121_F() {}
    public static void func_179109_b(float x, float y, float z) {}
    public static void func_179114_b(float angle, float x, float y, float z) {}
    public static void func_179152_a(float x, float y, float z) {}
    public static void func_179131_c(float red, float green, float blue, float alpha) {}
    public static void func_179091_B() {}
    public static void func_179101_C() {}
    public static void func_179092_a(int func, float ref) {}
    public static void func_179118_c() {}
    public static void func_179141_d() {}
    public static void func_179140_f() {}
    public static void func_179145_e() {}
    public static void func_179147_l() {}
    public static void func_187401_a(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {}
    public static void func_187430_a(GlStateManager.FogMode mode) {}

    /**
     * Each enum here holds one constant; the game's list every blend factor and fog mode.
     */
    public enum SourceFactor
    {
        SRC_ALPHA
    }

    public enum DestFactor
    {
        ONE_MINUS_SRC_ALPHA
    }

    public enum FogMode
    {
        EXP
    }
}
