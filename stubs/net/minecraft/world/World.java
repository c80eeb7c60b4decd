/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.world;

import java.util.*;
import java.io.*;
import com.google.common.base.Predicate;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public abstract class World implements IBlockAccess
{
    public World() {}
    public boolean field_72995_K;
    public List<Entity> field_72996_f;
    public List<EntityPlayer> field_73010_i;
    public WorldProvider field_73011_w;
    public RayTraceResult func_147447_a(Vec3d p0, Vec3d p1, boolean p2, boolean p3, boolean p4) { return null; }
    public boolean func_175623_d(BlockPos p0) { return false; }
    public TileEntity func_175625_s(BlockPos p0) { return null; }
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> p0, AxisAlignedBB p1, Predicate<? super T> p2) { return null; }
    public DifficultyInstance func_175649_E(BlockPos p0) { return null; }
    public boolean func_175655_b(BlockPos p0, boolean p1) { return false; }
    public boolean func_175656_a(BlockPos p0, IBlockState p1) { return false; }
    public boolean func_175667_e(BlockPos p0) { return false; }
    public List<Entity> func_175674_a(Entity p0, AxisAlignedBB p1, Predicate<? super Entity> p2) { return null; }
    public void func_175688_a(EnumParticleTypes p0, double p1, double p2, double p3, double p4, double p5, double p6, int... p7) { }
    public boolean func_175698_g(BlockPos p0) { return false; }
    public void func_175713_t(BlockPos p0) { }
    public void func_175718_b(int p0, BlockPos p1, int p2) { }
    public IBlockState func_180495_p(BlockPos p0) { return null; }
    public void func_180498_a(EntityPlayer p0, int p1, BlockPos p2, int p3) { }
    public boolean func_180501_a(BlockPos p0, IBlockState p1, int p2) { return false; }
    public void func_184133_a(EntityPlayer p0, BlockPos p1, SoundEvent p2, SoundCategory p3, float p4, float p5) { }
    public void func_184134_a(double p0, double p1, double p2, SoundEvent p3, SoundCategory p4, float p5, float p6, boolean p7) { }
    public void func_184148_a(EntityPlayer p0, double p1, double p2, double p3, SoundEvent p4, SoundCategory p5, float p6, float p7) { }
    public long func_72820_D() { return 0; }
    public boolean func_72838_d(Entity p0) { return false; }
    public List<Entity> func_72839_b(Entity p0, AxisAlignedBB p1) { return null; }
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> p0, AxisAlignedBB p1) { return null; }
    public void func_72877_b(long p0) { }
    public EntityPlayer func_72890_a(Entity p0, double p1) { return null; }
    public RayTraceResult func_72901_a(Vec3d p0, Vec3d p1, boolean p2) { return null; }
    public EntityPlayer func_72924_a(String p0) { return null; }
    public Entity func_73045_a(int p0) { return null; }
    public MinecraftServer func_73046_m() { return null; }
}
