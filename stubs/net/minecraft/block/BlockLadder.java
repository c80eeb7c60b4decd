/* Stand-in for the game (Minecraft 1.12.2): a ladder against one side of its block space. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockLadder extends Block
{
    public static final PropertyDirection field_176382_a = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    protected BlockLadder()
    {
        super(Material.field_151594_q);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176382_a, EnumFacing.NORTH));
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        switch (state.func_177229_b(field_176382_a))
        {
            case NORTH: return new AxisAlignedBB(0.0D, 0.0D, 0.8125D, 1.0D, 1.0D, 1.0D);
            case SOUTH: return new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.1875D);
            case WEST: return new AxisAlignedBB(0.8125D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
            default: return new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.1875D, 1.0D, 1.0D);
        }
    }

    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) { return true; }

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
    {
        // In this stub any horizontal face is taken without checking that the block behind can
        // hold a ladder, and other faces take the placer's opposite facing; the game tries each
        // side that can hold one, else the default state.
        EnumFacing f = EnumFacing.Plane.HORIZONTAL.apply(facing) ? facing : placer == null ? EnumFacing.NORTH : placer.func_174811_aO().func_176734_d();
        return func_176223_P().func_177226_a(field_176382_a, f);
    }

    public IBlockState func_176203_a(int meta)
    {
        EnumFacing f = EnumFacing.func_82600_a(meta);
        return func_176223_P().func_177226_a(field_176382_a, EnumFacing.Plane.HORIZONTAL.apply(f) ? f : EnumFacing.NORTH);
    }

    public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176382_a).func_176745_a(); }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176382_a); }
}
