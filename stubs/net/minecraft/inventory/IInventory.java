/* Stand-in for the game (Minecraft 1.12.2): a numbered set of item slots. */
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IInventory
{
    int func_70302_i_();

    ItemStack func_70301_a(int index);

    ItemStack func_70304_b(int index);

    void func_70299_a(int index, ItemStack stack);

    boolean func_70300_a(EntityPlayer player);

    void func_174889_b(EntityPlayer player);

    void func_174886_c(EntityPlayer player);

    void func_174888_l();
}
