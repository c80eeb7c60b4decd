/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.block;

import java.util.*;
import java.io.*;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block
{
    public Block() {}
    protected BlockStateContainer field_176227_L;
    public static AxisAlignedBB field_185506_k;
    protected Block(Material p0) {}
    public Block(Material p0, MapColor p1) {}
    public static Block func_149634_a(Item p0) { return null; }
    public EnumBlockRenderType func_149645_b(IBlockState p0) { return null; }
    public Block func_149647_a(CreativeTabs p0) { return null; }
    public boolean func_149662_c(IBlockState p0) { return false; }
    public Block func_149663_c(String p0) { return null; }
    public static int func_149682_b(Block p0) { return 0; }
    public boolean func_149686_d(IBlockState p0) { return false; }
    public CreativeTabs func_149708_J() { return null; }
    protected Block func_149711_c(float p0) { return null; }
    protected Block func_149715_a(float p0) { return null; }
    public static Block func_149729_e(int p0) { return null; }
    public boolean func_149730_j(IBlockState p0) { return false; }
    public String func_149739_a() { return null; }
    protected Block func_149752_b(float p0) { return null; }
    public int func_176201_c(IBlockState p0) { return 0; }
    public IBlockState func_176203_a(int p0) { return null; }
    public static int func_176210_f(IBlockState p0) { return 0; }
    public IBlockState func_176221_a(IBlockState p0, IBlockAccess p1, BlockPos p2) { return null; }
    public final IBlockState func_176223_P() { return null; }
    protected final void func_180632_j(IBlockState p0) { }
    public void func_180634_a(World p0, BlockPos p1, IBlockState p2, Entity p3) { }
    public RayTraceResult func_180636_a(IBlockState p0, World p1, BlockPos p2, Vec3d p3, Vec3d p4) { return null; }
    public boolean func_180639_a(World p0, BlockPos p1, IBlockState p2, EntityPlayer p3, EnumHand p4, EnumFacing p5, float p6, float p7, float p8) { return false; }
    public IBlockState func_180642_a(World p0, BlockPos p1, EnumFacing p2, float p3, float p4, float p5, int p6, EntityLivingBase p7) { return null; }
    public AxisAlignedBB func_180646_a(IBlockState p0, IBlockAccess p1, BlockPos p2) { return null; }
    protected BlockStateContainer func_180661_e() { return null; }
    public BlockRenderLayer func_180664_k() { return null; }
    public float func_185485_f(IBlockState p0) { return 0.0F; }
    public AxisAlignedBB func_185496_a(IBlockState p0, IBlockAccess p1, BlockPos p2) { return null; }
    protected RayTraceResult func_185503_a(BlockPos p0, Vec3d p1, Vec3d p2, AxisAlignedBB p3) { return null; }
    public BlockFaceShape func_193383_a(IBlockAccess p0, IBlockState p1, BlockPos p2, EnumFacing p3) { return null; }
}
