/* Stand-in for the game (Minecraft 1.12.2): stairs made of another block (collide as a full block). */
package net.minecraft.block;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockStairs extends Block
{
    public static final PropertyDirection field_176309_a = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    public static final PropertyEnum<BlockStairs.EnumHalf> field_176308_b = PropertyEnum.func_177709_a("half", BlockStairs.EnumHalf.class);
    public static final PropertyEnum<BlockStairs.EnumShape> field_176310_M = PropertyEnum.func_177709_a("shape", BlockStairs.EnumShape.class);

    protected BlockStairs(IBlockState modelState)
    {
        super(modelState.func_177230_c().field_149764_J);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176309_a, EnumFacing.NORTH).func_177226_a(field_176308_b, EnumHalf.BOTTOM).func_177226_a(field_176310_M, EnumShape.STRAIGHT));
        func_149711_c(modelState.func_177230_c().field_149782_v);
        func_149752_b(modelState.func_177230_c().field_149781_w / 3.0F);
    }

    public boolean func_149662_c(IBlockState state) { return false; }

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
    {
        // Shape stays STRAIGHT in this stub, which has no actual-state override; the game's stairs
        // work out inner and outer corners from their neighbours.
        IBlockState s = super.func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, placer).func_177226_a(field_176309_a, placer.func_174811_aO()).func_177226_a(field_176310_M, EnumShape.STRAIGHT);
        return s.func_177226_a(field_176308_b, facing != EnumFacing.DOWN && (facing == EnumFacing.UP || hitY <= 0.5D) ? EnumHalf.BOTTOM : EnumHalf.TOP);
    }

    public IBlockState func_176203_a(int meta)
    {
        return func_176223_P().func_177226_a(field_176308_b, (meta & 4) > 0 ? EnumHalf.TOP : EnumHalf.BOTTOM).func_177226_a(field_176309_a, EnumFacing.func_82600_a(5 - (meta & 3)));
    }

    public int func_176201_c(IBlockState state)
    {
        return (state.func_177229_b(field_176308_b) == EnumHalf.TOP ? 4 : 0) | 5 - state.func_177229_b(field_176309_a).func_176745_a();
    }

    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, field_176309_a, field_176308_b, field_176310_M);
    }

    public enum EnumHalf implements IStringSerializable
    {
        TOP, BOTTOM;

        public String func_176610_l() { return name().toLowerCase(); }
    }

    public enum EnumShape implements IStringSerializable
    {
        STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT;

        public String func_176610_l() { return name().toLowerCase(); }
    }
}
