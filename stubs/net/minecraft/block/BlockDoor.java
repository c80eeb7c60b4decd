/* Stand-in for the game (Minecraft 1.12.2): a two-block door that opens on use. */
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockDoor extends Block
{
    public static final PropertyDirection field_176520_a = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    public static final PropertyBool field_176519_b = PropertyBool.func_177716_a("open");
    public static final PropertyEnum<BlockDoor.EnumHingePosition> field_176521_M = PropertyEnum.func_177709_a("hinge", BlockDoor.EnumHingePosition.class);
    public static final PropertyBool field_176522_N = PropertyBool.func_177716_a("powered");
    public static final PropertyEnum<BlockDoor.EnumDoorHalf> field_176523_O = PropertyEnum.func_177709_a("half", BlockDoor.EnumDoorHalf.class);
    private static final AxisAlignedBB SOUTH_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.1875D);
    private static final AxisAlignedBB NORTH_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.8125D, 1.0D, 1.0D, 1.0D);
    private static final AxisAlignedBB WEST_AABB = new AxisAlignedBB(0.8125D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
    private static final AxisAlignedBB EAST_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.1875D, 1.0D, 1.0D);

    protected BlockDoor(Material material)
    {
        super(material);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176520_a, EnumFacing.NORTH).func_177226_a(field_176519_b, false)
            .func_177226_a(field_176521_M, EnumHingePosition.LEFT).func_177226_a(field_176522_N, false).func_177226_a(field_176523_O, EnumDoorHalf.LOWER));
    }

    /** The box of the door leaf: against the facing side when shut, against the hinge side when open. */
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        state = state.func_185899_b(world, pos);
        EnumFacing f = state.func_177229_b(field_176520_a);
        if (state.func_177229_b(field_176519_b))
        {
            f = state.func_177229_b(field_176521_M) == EnumHingePosition.RIGHT ? f.func_176735_f() : f.func_176746_e();
        }
        switch (f)
        {
            case SOUTH: return SOUTH_AABB;
            case WEST: return WEST_AABB;
            case NORTH: return NORTH_AABB;
            default: return EAST_AABB;
        }
    }

    /**
     * This stub leaves isFullCube true and the render layer SOLID, while Minecraft's door reports
     * false and CUTOUT.
     */
    public boolean func_149662_c(IBlockState state) { return false; }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        if (field_149764_J == Material.field_151573_f) return false;
        BlockPos lower = state.func_177229_b(field_176523_O) == EnumDoorHalf.LOWER ? pos : pos.func_177977_b();
        IBlockState s = pos.equals(lower) ? state : world.func_180495_p(lower);
        if (s.func_177230_c() != this) return false;
        // Minecraft's door also marks both halves for a render update and plays its open or close
        // sound event here; this stub only sets the new state.
        world.func_180501_a(lower, s.func_177226_a(field_176519_b, !s.func_177229_b(field_176519_b)), 10);
        return true;
    }

    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        if (state.func_177229_b(field_176523_O) == EnumDoorHalf.LOWER)
        {
            IBlockState up = world.func_180495_p(pos.func_177984_a());
            if (up.func_177230_c() == this) state = state.func_177226_a(field_176521_M, up.func_177229_b(field_176521_M)).func_177226_a(field_176522_N, up.func_177229_b(field_176522_N));
        }
        else
        {
            IBlockState down = world.func_180495_p(pos.func_177977_b());
            if (down.func_177230_c() == this) state = state.func_177226_a(field_176520_a, down.func_177229_b(field_176520_a)).func_177226_a(field_176519_b, down.func_177229_b(field_176519_b));
        }
        return state;
    }

    public Item func_180660_a(IBlockState state, Random rand, int fortune)
    {
        // For the lower half, Minecraft returns the door's own item, such as the oak door item;
        // this stub falls back to Item's lookup for the block instead.
        return state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER ? Items.field_190931_a : super.func_180660_a(state, rand, fortune);
    }

    public IBlockState func_176203_a(int meta)
    {
        IBlockState s = func_176223_P();
        return (meta & 8) > 0 ? s.func_177226_a(field_176523_O, EnumDoorHalf.UPPER).func_177226_a(field_176521_M, (meta & 1) > 0 ? EnumHingePosition.RIGHT : EnumHingePosition.LEFT).func_177226_a(field_176522_N, (meta & 2) > 0)
            : s.func_177226_a(field_176523_O, EnumDoorHalf.LOWER).func_177226_a(field_176520_a, EnumFacing.func_176731_b(meta & 3).func_176735_f()).func_177226_a(field_176519_b, (meta & 4) > 0);
    }

    public int func_176201_c(IBlockState state)
    {
        if (state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER)
        {
            return 8 | (state.func_177229_b(field_176521_M) == EnumHingePosition.RIGHT ? 1 : 0) | (state.func_177229_b(field_176522_N) ? 2 : 0);
        }
        return state.func_177229_b(field_176520_a).func_176746_e().func_176736_b() | (state.func_177229_b(field_176519_b) ? 4 : 0);
    }

    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, field_176523_O, field_176520_a, field_176519_b, field_176521_M, field_176522_N);
    }

    public enum EnumDoorHalf implements IStringSerializable
    {
        UPPER, LOWER;

        public String func_176610_l() { return this == UPPER ? "upper" : "lower"; }
        public String toString() { return func_176610_l(); }
    }

    public enum EnumHingePosition implements IStringSerializable
    {
        LEFT, RIGHT;

        public String func_176610_l() { return this == LEFT ? "left" : "right"; }
        public String toString() { return func_176610_l(); }
    }
}
