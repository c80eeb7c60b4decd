/* Stand-in for the game (Minecraft 1.12.2): a button with place, size, text and enabled/visible state; its text is drawn to the record. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui
{
    public int field_146120_f;
    public int field_146121_g;
    public int field_146128_h;
    public int field_146129_i;
    public String field_146126_j;
    public int field_146127_k;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;
    public boolean field_146123_n;
    /** Forge: the text colour, 0 for the default. */
    public int packedFGColour;

    public GuiButton(int id, int x, int y, int width, int height, String text)
    {
        field_146127_k = id;
        field_146128_h = x;
        field_146129_i = y;
        field_146120_f = width;
        field_146121_g = height;
        field_146126_j = text;
    }

    protected int func_146114_a(boolean mouseOver)
    {
        return !field_146124_l ? 0 : mouseOver ? 2 : 1;
    }

    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
    {
        if (!field_146125_m)
            return;
        field_146123_n = contains(mouseX, mouseY);
        func_146119_b(mc, mouseX, mouseY);
        // No hover colour here: the game draws a hovered, enabled button's text in 0xFFFFA0, and
        // it also draws the button texture, which this stub skips.
        func_73732_a(mc.field_71466_p, field_146126_j, field_146128_h + field_146120_f / 2, field_146129_i + (field_146121_g - 8) / 2, packedFGColour != 0 ? packedFGColour : field_146124_l ? 0xE0E0E0 : 0xA0A0A0);
    }

    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY)
    {
    }

    public void func_146118_a(int mouseX, int mouseY)
    {
    }

    /** True when the button takes a click at this point: enabled, visible and under it. */
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY)
    {
        return field_146124_l && field_146125_m && contains(mouseX, mouseY);
    }

    public boolean func_146115_a()
    {
        return field_146123_n;
    }

    public void func_146111_b(int mouseX, int mouseY)
    {
    }

    public int func_146117_b()
    {
        return field_146120_f;
    }

    private boolean contains(int x, int y)
    {
        return x >= field_146128_h && y >= field_146129_i && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g;
    }
}
