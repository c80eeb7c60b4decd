/* Stand-in for the game (Minecraft 1.12.2): the player's own inventory screen (armour, main, hotbar and offhand slots; no crafting grid). */
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container
{
    public ContainerPlayer(InventoryPlayer inventory, boolean localWorld, EntityPlayer player)
    {
        // These are plain Slots: unlike the game's armour slots, they accept any stack, not only
        // matching armour.
        for (int i = 0; i < 4; i++) func_75146_a(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        for (int i = 0; i < 27; i++) func_75146_a(new Slot(inventory, i + 9, 8 + i % 9 * 18, 84 + i / 9 * 18));
        for (int i = 0; i < 9; i++) func_75146_a(new Slot(inventory, i, 8 + i * 18, 142));
        func_75146_a(new Slot(inventory, 40, 77, 62));
    }

    public boolean func_75145_c(EntityPlayer player)
    {
        return true;
    }
}
