/* Stand-in for the game (Minecraft 1.12.2): GL helpers; texture units with their GL numbers, calls that draw nothing. */
package net.minecraft.client.renderer;

public class OpenGlHelper
{
    public static int field_77478_a = 33984;
    public static int field_77476_b = 33985;

    public static boolean func_153193_b()
    {
        return true;
    }

    public static void func_77473_a(int texture) {}
    public static void func_77475_a(int target, float x, float y) {}
    public static void func_148821_a(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {}
}
