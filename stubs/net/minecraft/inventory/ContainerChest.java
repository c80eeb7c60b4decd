/* Stand-in for the game (Minecraft 1.12.2): a chest-like inventory screen, its rows above the player's inventory. */
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class ContainerChest extends Container
{
    private final IInventory lowerChestInventory;
    private final int numRows;

    /**
     * Same slot layout as the game's chest screen, but without its func_82846_b override, so
     * shift-clicking moves nothing between the chest and player rows.
     */
    public ContainerChest(IInventory playerInventory, IInventory chestInventory, EntityPlayer player)
    {
        this.lowerChestInventory = chestInventory;
        this.numRows = chestInventory.func_70302_i_() / 9;
        chestInventory.func_174889_b(player);
        for (int i = 0; i < chestInventory.func_70302_i_(); i++) func_75146_a(new Slot(chestInventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        int top = (numRows - 4) * 18;
        for (int i = 0; i < 27; i++) func_75146_a(new Slot(playerInventory, i + 9, 8 + i % 9 * 18, 103 + i / 9 * 18 + top));
        for (int i = 0; i < 9; i++) func_75146_a(new Slot(playerInventory, i, 8 + i * 18, 161 + top));
    }

    public boolean func_75145_c(EntityPlayer player) { return lowerChestInventory.func_70300_a(player); }

    public void func_75134_a(EntityPlayer player)
    {
        super.func_75134_a(player);
        lowerChestInventory.func_174886_c(player);
    }
}
