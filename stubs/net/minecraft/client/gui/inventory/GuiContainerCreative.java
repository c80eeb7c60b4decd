/* Stand-in for the game (Minecraft 1.12.2): the creative inventory screen. */
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class GuiContainerCreative extends GuiContainer
{
    public GuiContainerCreative(EntityPlayer player)
    {
        // The game's creative screen has its own container, not the player's inventory one.
        super(player.field_71069_bz);
        field_147000_g = 136;
        field_146999_f = 195;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
    }
}
