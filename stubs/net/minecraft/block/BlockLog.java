/* Stand-in for the game (Minecraft 1.12.2): a log that lies along the axis it was placed on. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class BlockLog extends Block
{
    public static final PropertyEnum<BlockLog.EnumAxis> field_176299_a = PropertyEnum.func_177709_a("axis", BlockLog.EnumAxis.class);

    /**
     * Unlike the game's BlockLog, this stub sets no wood sound or building-blocks tab; the
     * hardness of 2 matches.
     */
    public BlockLog()
    {
        super(Material.field_151575_d);
        func_149711_c(2.0F);
    }

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
    {
        return func_176203_a(meta).func_177226_a(field_176299_a, EnumAxis.func_176870_a(facing.func_176740_k()));
    }

    public enum EnumAxis implements IStringSerializable
    {
        X, Y, Z, NONE;

        public static EnumAxis func_176870_a(EnumFacing.Axis axis)
        {
            return axis == EnumFacing.Axis.X ? X : axis == EnumFacing.Axis.Y ? Y : Z;
        }

        public String func_176610_l() { return name().toLowerCase(); }
        public String toString() { return func_176610_l(); }
    }
}
