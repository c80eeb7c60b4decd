/* Stand-in for the game (Minecraft 1.12.2): the client's side of block actions. */
package net.minecraft.client.multiplayer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public class PlayerControllerMP
{
    /** Right-clicks a block: the block's own activation, given where on the block the click landed. */
    public EnumActionResult func_187099_a(EntityPlayerSP player, WorldClient world, BlockPos pos, EnumFacing side, Vec3d hit, EnumHand hand)
    {
        IBlockState state = world.func_180495_p(pos);
        float x = (float) (hit.field_72450_a - pos.func_177958_n()), y = (float) (hit.field_72448_b - pos.func_177956_o()), z = (float) (hit.field_72449_c - pos.func_177952_p());
        return state != null && state.func_177230_c().func_180639_a(world, pos, state, player, hand, side, x, y, z) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
    }
}
