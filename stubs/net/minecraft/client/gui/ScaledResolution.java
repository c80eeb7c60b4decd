/* Stand-in for the game (Minecraft 1.12.2): the GUI size, the display size divided by the largest scale that fits 320x240. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution
{
    private final int width;
    private final int height;

    public ScaledResolution(Minecraft mc)
    {
        int limit = mc.field_71474_y.field_74335_Z == 0 ? 1000 : mc.field_71474_y.field_74335_Z;
        int scale = 1;
        // The game also lowers an odd scale by one when the Unicode font is forced; this ignores
        // that.
        while (scale < limit && mc.field_71443_c / (scale + 1) >= 320 && mc.field_71440_d / (scale + 1) >= 240)
            scale++;
        width = (int) Math.ceil(mc.field_71443_c / (double) scale);
        height = (int) Math.ceil(mc.field_71440_d / (double) scale);
    }

    public int func_78326_a()
    {
        return width;
    }

    public int func_78328_b()
    {
        return height;
    }
}
