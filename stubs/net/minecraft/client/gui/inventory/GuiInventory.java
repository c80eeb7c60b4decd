/* Stand-in for the game (Minecraft 1.12.2): the player's inventory screen. */
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class GuiInventory extends GuiContainer
{
    public GuiInventory(EntityPlayer player)
    {
        super(player.field_71069_bz);
    }

    /**
     * The game draws its texture and player figure here.
     */
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
    }
}
