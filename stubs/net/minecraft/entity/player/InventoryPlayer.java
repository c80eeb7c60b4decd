/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.player;

import java.util.*;
import java.io.*;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory
{
    public InventoryPlayer() {}
    public EntityPlayer field_70458_d;
    public int field_70461_c;
    public NonNullList<ItemStack> field_70462_a;
    public void func_174888_l() { }
    public int func_174925_a(Item p0, int p1, int p2, NBTTagCompound p3) { return 0; }
    public void func_70296_d() { }
    public ItemStack func_70304_b(int p0) { return null; }
    public int func_70297_j_() { return 0; }
    public void func_70299_a(int p0, ItemStack p1) { }
    public ItemStack func_70301_a(int p0) { return null; }
    public int func_70302_i_() { return 0; }
    public boolean func_70431_c(ItemStack p0) { return false; }
    public int func_70432_d(ItemStack p0) { return 0; }
    public boolean func_70441_a(ItemStack p0) { return false; }
}
