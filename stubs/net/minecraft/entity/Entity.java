/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity;

import java.util.*;
import java.io.*;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender
{
    public Entity() {}
    public boolean field_70122_E;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;
    public boolean field_70128_L;
    public float field_70130_N;
    public float field_70131_O;
    public double field_70136_U;
    public double field_70137_T;
    public float field_70140_Q;
    public float field_70141_P;
    public double field_70142_S;
    public float field_70143_R;
    protected Random field_70146_Z;
    public double field_70159_w;
    public double field_70161_v;
    public double field_70163_u;
    public double field_70165_t;
    public double field_70166_s;
    public double field_70167_r;
    public double field_70169_q;
    public World field_70170_p;
    public int field_70172_ad;
    public int field_70173_aa;
    public float field_70177_z;
    public double field_70179_y;
    public double field_70181_x;
    public int field_71093_bK;
    public float field_82151_R;
    public Entity(World p0) {}
    public UUID func_110124_au() { return null; }
    public void func_145747_a(ITextComponent p0) { }
    protected void func_145775_I() { }
    public int func_145782_y() { return 0; }
    public EnumFacing func_174811_aO() { return null; }
    public AxisAlignedBB func_174813_aQ() { return null; }
    public double func_174818_b(BlockPos p0) { return 0.0D; }
    public RayTraceResult func_174822_a(double p0, float p1) { return null; }
    public double func_174831_c(BlockPos p0) { return 0.0D; }
    public MinecraftServer func_184102_h() { return null; }
    public void func_184185_a(SoundEvent p0, float p1, float p2) { }
    public Entity func_184187_bx() { return null; }
    public List<Entity> func_184188_bt() { return null; }
    public Iterable<ItemStack> func_184193_aE() { return null; }
    public void func_184201_a(EntityEquipmentSlot p0, ItemStack p1) { }
    public void func_184210_p() { }
    public boolean func_184220_m(Entity p0) { return false; }
    public void func_184226_ay() { }
    public static void func_184227_b(double p0) { }
    public boolean func_184230_a(EntityPlayer p0, EnumHand p1) { return false; }
    public NBTTagCompound func_189511_e(NBTTagCompound p0) { return null; }
    public String func_70005_c_() { return null; }
    public double func_70011_f(double p0, double p1, double p2) { return 0.0D; }
    public void func_70012_b(double p0, double p1, double p2, float p3, float p4) { }
    protected void func_70014_b(NBTTagCompound p0) { }
    public void func_70015_d(int p0) { }
    public void func_70016_h(double p0, double p1, double p2) { }
    public void func_70020_e(NBTTagCompound p0) { }
    public void func_70031_b(boolean p0) { }
    public float func_70032_d(Entity p0) { return 0.0F; }
    public double func_70033_W() { return 0.0D; }
    protected void func_70037_a(NBTTagCompound p0) { }
    public float func_70047_e() { return 0.0F; }
    public boolean func_70051_ag() { return false; }
    public void func_70066_B() { }
    public boolean func_70067_L() { return false; }
    public double func_70068_e(Entity p0) { return 0.0D; }
    public int func_70070_b() { return 0; }
    public void func_70071_h_() { }
    public void func_70074_a(EntityLivingBase p0) { }
    public void func_70080_a(double p0, double p1, double p2, float p3, float p4) { }
    protected void func_70088_a() { }
    public boolean func_70089_S() { return false; }
    public boolean func_70090_H() { return false; }
    public boolean func_70093_af() { return false; }
    public boolean func_70094_T() { return false; }
    public boolean func_70097_a(DamageSource p0, float p1) { return false; }
    public EntityItem func_70099_a(ItemStack p0, float p1) { return null; }
    protected void func_70105_a(float p0, float p1) { }
    public void func_70106_y() { }
    public void func_70107_b(double p0, double p1, double p2) { }
    public void func_70634_a(double p0, double p1, double p2) { }
    public void func_82142_c(boolean p0) { }
    public void func_96094_a(String p0) { }
}
