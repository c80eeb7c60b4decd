/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.player;

import java.util.*;
import java.io.*;
import com.mojang.authlib.GameProfile;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;

public abstract class EntityPlayer extends EntityLivingBase
{
    public EntityPlayer() {}
    public EntityPlayer(net.minecraft.world.World p0, GameProfile p1) {}
    public Container field_71069_bz;
    public InventoryPlayer field_71071_by;
    public PlayerCapabilities field_71075_bZ;
    public float field_71107_bF;
    public float field_71109_bG;
    public GameProfile func_146103_bH() { return null; }
    public boolean func_191521_c(ItemStack p0) { return false; }
    public EntityItem func_71019_a(ItemStack p0, boolean p1) { return null; }
    public FoodStats func_71024_bL() { return null; }
    protected void func_71053_j() { }
}
