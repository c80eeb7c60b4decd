/* Stand-in for the game (Minecraft 1.12.2): drawing helpers of screens and buttons; text goes to the font renderer's record. */
package net.minecraft.client.gui;

import net.minecraft.util.ResourceLocation;

public class Gui
{
    public static final ResourceLocation field_110324_m = new ResourceLocation("textures/gui/icons.png");
    /** Not final: the mod swaps it by reflection. */
    public static ResourceLocation field_110325_k = new ResourceLocation("textures/gui/options_background.png");
    public float field_73735_i;

    /**
     * Draws nothing here, unlike the game, which fills the rectangle with the colour.
     */
    public static void func_73734_a(int left, int top, int right, int bottom, int color)
    {
    }

    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height)
    {
    }

    public void func_73731_b(FontRenderer font, String text, int x, int y, int color)
    {
        font.func_175063_a(text, x, y, color);
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color)
    {
        font.func_175063_a(text, x - font.func_78256_a(text) / 2, y, color);
    }
}
