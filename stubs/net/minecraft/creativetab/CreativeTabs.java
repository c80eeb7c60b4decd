/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.creativetab;

import java.util.*;
import java.io.*;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class CreativeTabs
{
    public CreativeTabs() {}
    public static CreativeTabs field_78027_g;
    public static CreativeTabs[] field_78032_a;
    private int field_78033_n;
    public CreativeTabs(int p0, String p1) {}
    public ItemStack func_78016_d() { return null; }
    public void func_78018_a(NonNullList<ItemStack> p0) { }
}
