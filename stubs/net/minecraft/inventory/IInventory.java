/* Stand-in for the game (Minecraft 1.12.2): a numbered set of item slots. */
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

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

    boolean func_191420_l();

    ItemStack func_70298_a(int index, int count);

    int func_70297_j_();

    void func_70296_d();

    boolean func_94041_b(int index, ItemStack stack);

    int func_174887_a_(int id);

    void func_174885_b(int id, int value);

    int func_174890_g();

    String func_70005_c_();

    boolean func_145818_k_();

    ITextComponent func_145748_c_();
}
