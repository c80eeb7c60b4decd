/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.item;

import java.util.*;
import java.io.*;
import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;

public class Item
{
    public static RegistryNamespaced<ResourceLocation,Item> field_150901_e;
    protected int field_77777_bU;
    public Item() {}
    public static Item func_111206_d(String p0) { return null; }
    public static int func_150891_b(Item p0) { return 0; }
    public void func_150895_a(CreativeTabs p0, NonNullList<ItemStack> p1) { }
    public static Item func_150898_a(Block p0) { return null; }
    public static Item func_150899_d(int p0) { return null; }
    public void func_77624_a(ItemStack p0, World p1, List<String> p2, ITooltipFlag p3) { }
    public Item func_77625_d(int p0) { return null; }
    public int func_77626_a(ItemStack p0) { return 0; }
    public Item func_77637_a(CreativeTabs p0) { return null; }
    public CreativeTabs func_77640_w() { return null; }
    public boolean func_77645_m() { return false; }
    public String func_77653_i(ItemStack p0) { return null; }
    public ItemStack func_77654_b(ItemStack p0, World p1, EntityLivingBase p2) { return null; }
    public Item func_77655_b(String p0) { return null; }
    public String func_77658_a() { return null; }
    public ActionResult<ItemStack> func_77659_a(World p0, EntityPlayer p1, EnumHand p2) { return null; }
    public EnumAction func_77661_b(ItemStack p0) { return null; }
    public void func_77663_a(ItemStack p0, World p1, Entity p2, int p3, boolean p4) { }
}
