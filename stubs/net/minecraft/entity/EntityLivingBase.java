/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity;

import java.util.*;
import java.io.*;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;

public abstract class EntityLivingBase extends Entity
{
    public EntityLivingBase() {}
    public float field_184618_aE;
    public float field_184619_aG;
    public float field_191988_bg;
    public float field_70702_br;
    public int field_70720_be;
    public float field_70721_aZ;
    public int field_70725_aQ;
    public float field_70726_aT;
    public float field_70727_aS;
    public float field_70747_aH;
    public float field_70758_at;
    public float field_70759_as;
    public float field_70760_ar;
    public float field_70761_aq;
    public int field_70771_an;
    public final float func_110138_aP() { return 0.0F; }
    public final float func_110143_aJ() { return 0.0F; }
    public IAttributeInstance func_110148_a(IAttribute p0) { return null; }
    public ItemStack func_184582_a(EntityEquipmentSlot p0) { return null; }
    public ItemStack func_184586_b(EnumHand p0) { return null; }
    public void func_184589_d(Potion p0) { }
    public ItemStack func_184592_cb() { return null; }
    public void func_184598_c(EnumHand p0) { }
    public int func_184605_cv() { return 0; }
    public void func_184611_a(EnumHand p0, ItemStack p1) { }
    public ItemStack func_184614_ca() { return null; }
    public void func_70606_j(float p0) { }
    public boolean func_70617_f_() { return false; }
    public boolean func_70644_a(Potion p0) { return false; }
    public PotionEffect func_70660_b(Potion p0) { return null; }
    public void func_70674_bp() { }
    public Random func_70681_au() { return null; }
    public boolean func_70685_l(Entity p0) { return false; }
    public void func_70690_d(PotionEffect p0) { }
    public void func_70691_i(float p0) { }
}
