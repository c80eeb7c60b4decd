/* Stand-in for the game (Minecraft 1.12.2): a half block, or its double form. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public abstract class BlockSlab extends Block
{
    public static final PropertyEnum<BlockSlab.EnumBlockHalf> field_176554_a = PropertyEnum.func_177709_a("half", BlockSlab.EnumBlockHalf.class);
    protected static final AxisAlignedBB field_185676_b = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.5D, 1.0D);
    protected static final AxisAlignedBB field_185677_c = new AxisAlignedBB(0.0D, 0.5D, 0.0D, 1.0D, 1.0D, 1.0D);

    /**
     * Unlike the game's BlockSlab, this stub sets neither fullBlock from the double form nor light
     * opacity 255.
     */
    public BlockSlab(Material material)
    {
        super(material);
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        return func_176552_j() ? field_185505_j : state.func_177229_b(field_176554_a) == EnumBlockHalf.TOP ? field_185677_c : field_185676_b;
    }

    public boolean func_149662_c(IBlockState state) { return func_176552_j(); }

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
    {
        IBlockState s = super.func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, placer);
        // The game sets half to bottom first, even for a double slab; this stub keeps the half
        // from meta.
        if (func_176552_j()) return s;
        return s.func_177226_a(field_176554_a, facing != EnumFacing.DOWN && (facing == EnumFacing.UP || hitY <= 0.5D) ? EnumBlockHalf.BOTTOM : EnumBlockHalf.TOP);
    }

    public abstract String func_150002_b(int meta);

    public abstract boolean func_176552_j();

    public abstract IProperty<?> func_176551_l();

    public abstract Comparable<?> func_176553_a(ItemStack stack);

    public enum EnumBlockHalf implements IStringSerializable
    {
        TOP, BOTTOM;

        public String func_176610_l() { return this == TOP ? "top" : "bottom"; }
        public String toString() { return func_176610_l(); }
    }
}
