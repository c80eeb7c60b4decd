/* Stand-in for the game (Minecraft 1.12.2): the chest screen, the chest's rows above the player's inventory. */
package net.minecraft.client.gui.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;

public class GuiChest extends GuiContainer
{
    public GuiChest(IInventory upperInv, IInventory lowerInv)
    {
        super(new ContainerChest(upperInv, lowerInv, Minecraft.func_71410_x().field_71439_g));
        field_147000_g = 114 + lowerInv.func_70302_i_() / 9 * 18;
    }

    /**
     * No background is drawn; the game draws the chest texture here.
     */
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
    }
}
