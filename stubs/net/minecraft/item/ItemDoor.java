/* Stand-in for the game (Minecraft 1.12.2): the item that places both halves of a door. */
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemDoor extends Item
{
    private final Block block;

    public ItemDoor(Block block)
    {
        this.block = block;
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        if (facing != EnumFacing.UP) return EnumActionResult.FAIL;
        if (!world.func_180495_p(pos).func_185904_a().func_76222_j()) pos = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        // Only air is checked here; the game also needs ground below that can hold the door.
        if (!world.func_175623_d(pos) || !world.func_175623_d(pos.func_177984_a())) return EnumActionResult.FAIL;
        // The hinge is always left here; the game picks it from the hit point and the neighbouring
        // blocks.
        func_179235_a(world, pos, player.func_174811_aO(), block, false);
        if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }

    /** placeDoor: the lower half holds facing and open, the upper half the hinge. */
    public static void func_179235_a(World world, BlockPos pos, EnumFacing facing, Block door, boolean hingeRight)
    {
        world.func_180501_a(pos, door.func_176223_P().func_177226_a(BlockDoor.field_176520_a, facing).func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.LOWER), 2);
        world.func_180501_a(pos.func_177984_a(), door.func_176223_P().func_177226_a(BlockDoor.field_176520_a, facing).func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER)
            .func_177226_a(BlockDoor.field_176521_M, hingeRight ? BlockDoor.EnumHingePosition.RIGHT : BlockDoor.EnumHingePosition.LEFT), 2);
    }
}
