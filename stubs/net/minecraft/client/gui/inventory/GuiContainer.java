/* Stand-in for the game (Minecraft 1.12.2): a screen showing a container, centred at its size; clicks on its slots move stacks, and closing it closes the container. */
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen
{
    public Container field_147002_h;
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;

    public GuiContainer(Container container)
    {
        field_147002_h = container;
    }

    @Override
    public void func_73866_w_()
    {
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** A click on a slot (16 by 16 at its place) picks up or puts down, here and on the server. */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        for (Slot slot : field_147002_h.field_75151_b)
        {
            int x = mouseX - field_147003_i - slot.field_75223_e, y = mouseY - field_147009_r - slot.field_75221_f;
            if (x >= -1 && x < 17 && y >= -1 && y < 17)
            {
                // Always a PICKUP click with window id 0; the game sends the container's own id
                // and turns shift, drag, double and outside clicks into other click types.
                field_146297_k.field_71442_b.func_187098_a(0, slot.field_75222_d, mouseButton, ClickType.PICKUP, field_146297_k.field_71439_g);
                return;
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        // No slots, items or tooltips are drawn, unlike the game's screen.
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_146979_b(mouseX, mouseY);
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    /** Escape or the inventory key closes the player's screen (and the server's container with it). */
    @Override
    protected void func_73869_a(char typedChar, int keyCode)
    {
        // Only closing is handled; the game also handles hotbar number keys and dropping the
        // hovered stack.
        if (keyCode == 1 || keyCode == field_146297_k.field_71474_y.field_151445_Q.func_151463_i())
            field_146297_k.field_71439_g.func_71053_j();
    }

    /** The container is let go of on the client too. */
    @Override
    public void func_146281_b()
    {
        if (field_146297_k.field_71439_g != null)
            field_147002_h.func_75134_a(field_146297_k.field_71439_g);
    }

    protected void func_146979_b(int mouseX, int mouseY)
    {
    }

    public int getGuiLeft()
    {
        return field_147003_i;
    }

    public int getGuiTop()
    {
        return field_147009_r;
    }

    public int getYSize()
    {
        return field_147000_g;
    }
}
