/* Stand-in for the game (Minecraft 1.12.2): the client's side of block actions, and the server's answer to them. */
package net.minecraft.client.multiplayer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class PlayerControllerMP
{
    /** Right-clicks a block: the block's own activation, given where on the block the click landed; then the server, told of the click, activates
     *  the block in its world for its twin of the player, unless that player sneaks with something in hand. */
    public EnumActionResult func_187099_a(EntityPlayerSP player, WorldClient world, BlockPos pos, EnumFacing side, Vec3d hit, EnumHand hand)
    {
        IBlockState state = world.func_180495_p(pos);
        float x = (float) (hit.field_72450_a - pos.func_177958_n()), y = (float) (hit.field_72448_b - pos.func_177956_o()), z = (float) (hit.field_72449_c - pos.func_177952_p());
        boolean done = state != null && state.func_177230_c().func_180639_a(world, pos, state, player, hand, side, x, y, z);
        EntityPlayerMP twin = SimpleNetworkWrapper.clientPlayer;
        if (twin != null && (!twin.func_70093_af() || twin.func_184614_ca().func_190926_b() && twin.func_184592_cb().func_190926_b()))
        {
            IBlockState s = twin.field_70170_p.func_180495_p(pos);
            s.func_177230_c().func_180639_a(twin.field_70170_p, pos, s, twin, hand, side, x, y, z);
        }
        return done ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
    }
}
