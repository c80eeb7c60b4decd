/* Stand-in for the game (Minecraft 1.12.2): item lighting switches; nothing is lit. */
package net.minecraft.client.renderer;

public class RenderHelper
{
    public static void func_74518_a() {}
    public static void func_74519_b() {}
    public static void func_74520_c() {}
}
