/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.item;

import java.util.*;
import java.io.*;
import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack
{
    public ItemStack() {}
    public static ItemStack field_190927_a;
    public ItemStack(Item p0) {}
    public ItemStack(Block p0, int p1) {}
    public ItemStack(Item p0, int p1) {}
    public ItemStack(Block p0) {}
    public ItemStack(Item p0, int p1, int p2) {}
    public void func_190915_d(int p0) { }
    public int func_190916_E() { return 0; }
    public void func_190917_f(int p0) { }
    public void func_190918_g(int p0) { }
    public void func_190920_e(int p0) { }
    public boolean func_190926_b() { return false; }
    public boolean func_77942_o() { return false; }
    public ItemStack func_77946_l() { return null; }
    public boolean func_77951_h() { return false; }
    public int func_77952_i() { return 0; }
    public int func_77960_j() { return 0; }
    public static boolean func_77970_a(ItemStack p0, ItemStack p1) { return false; }
    public Item func_77973_b() { return null; }
    public int func_77976_d() { return 0; }
    public String func_77977_a() { return null; }
    public NBTTagCompound func_77978_p() { return null; }
    public boolean func_77981_g() { return false; }
    public void func_77982_d(NBTTagCompound p0) { }
    public boolean func_77985_e() { return false; }
    public String func_82833_r() { return null; }
}
