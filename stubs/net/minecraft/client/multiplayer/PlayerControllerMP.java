/* Stand-in for the game (Minecraft 1.12.2): the client's side of using items, blocks, entities and containers, and the server's answer to
 * each: the server (in this process) does the same for its twin of the local player, as the game's packets have it do. */
package net.minecraft.client.multiplayer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class PlayerControllerMP
{
    /** syncCurrentPlayItem: the server's player holds the slot the local player holds. */
    public void func_78750_j()
    {
        EntityPlayerMP twin = SimpleNetworkWrapper.clientPlayer;
        EntityPlayerSP local = Minecraft.func_71410_x().field_71439_g;
        if (twin != null && local != null)
            twin.field_71071_by.field_70461_c = local.field_71071_by.field_70461_c;
    }

    /** processRightClickBlock: the block's activation, else the held item's use on the block face; then the server does the same. */
    public EnumActionResult func_187099_a(EntityPlayerSP player, WorldClient world, BlockPos pos, EnumFacing side, Vec3d hit, EnumHand hand)
    {
        func_78750_j();
        float x = (float) (hit.field_72450_a - pos.func_177958_n()), y = (float) (hit.field_72448_b - pos.func_177956_o()), z = (float) (hit.field_72449_c - pos.func_177952_p());
        EnumActionResult result = rightClickBlock(player, world, pos, side, hand, x, y, z);
        EntityPlayerMP twin = SimpleNetworkWrapper.clientPlayer;
        if (twin != null)
            rightClickBlock(twin, twin.field_70170_p, pos, side, hand, x, y, z);
        return result;
    }

    /** Unless the player sneaks with something in hand, the block is activated; otherwise the stack is used on it (a creative player keeps its count). */
    private static EnumActionResult rightClickBlock(EntityPlayer player, World world, BlockPos pos, EnumFacing side, EnumHand hand, float x, float y, float z)
    {
        IBlockState state = world.func_180495_p(pos);
        if ((!player.func_70093_af() || player.func_184614_ca().func_190926_b() && player.func_184592_cb().func_190926_b())
            && state.func_177230_c().func_180639_a(world, pos, state, player, hand, side, x, y, z))
            return EnumActionResult.SUCCESS;
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b())
            return EnumActionResult.PASS;
        int count = stack.func_190916_E();
        EnumActionResult result = stack.func_179546_a(player, world, pos, hand, side, x, y, z);
        // Only the count is restored for a creative player; the game restores the stack's damage
        // value too.
        if (player.field_71075_bZ.field_75098_d)
            stack.func_190920_e(count);
        return result;
    }

    /** processRightClick: the held stack's right-click on the client, then on the server. */
    public EnumActionResult func_187101_a(EntityPlayer player, World world, EnumHand hand)
    {
        func_78750_j();
        EnumActionResult result = rightClick(player, world, hand);
        EntityPlayerMP twin = SimpleNetworkWrapper.clientPlayer;
        if (twin != null)
            rightClick(twin, twin.field_70170_p, hand);
        return result;
    }

    /** The stack the right-click leaves takes the hand's place (an emptied one leaves it empty; a creative player keeps its count on the server). */
    private static EnumActionResult rightClick(EntityPlayer player, World world, EnumHand hand)
    {
        ItemStack stack = player.func_184586_b(hand);
        // There is no cooldown check; the game gives PASS while the held item is cooling down.
        if (stack.func_190926_b())
            return EnumActionResult.PASS;
        int count = stack.func_190916_E();
        ActionResult<ItemStack> result = stack.func_77957_a(world, player, hand);
        ItemStack left = result.func_188398_b();
        if (!world.field_72995_K && player.field_71075_bZ.field_75098_d && left == stack)
            left.func_190920_e(count);
        if (left != stack || left.func_190916_E() != count)
            player.func_184611_a(hand, left.func_190926_b() ? ItemStack.field_190927_a : left);
        return result.func_188397_a();
    }

    /** interactWithEntity: the entity's own interaction, on the client and with the server's entity of that id. */
    public EnumActionResult func_187097_a(EntityPlayer player, Entity target, EnumHand hand)
    {
        func_78750_j();
        EntityPlayerMP twin = SimpleNetworkWrapper.clientPlayer;
        Entity there = twin == null ? null : twin.field_70170_p.func_73045_a(target.func_145782_y());
        if (there != null)
            there.func_184230_a(twin, hand);
        // Only the entity's own interaction is tried; the game's player then falls back to the
        // held item's use on a living entity, such as a name tag.
        return target.func_184230_a(player, hand) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
    }

    /**
     * windowClick: a click on a slot of the open container, on the client and on the server's open container; where the stacks on the cursors
     * differ after it (a chest's inventory is the server's), the client takes the server's, as the game's server sends it.
     */
    public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player)
    {
        // windowId is ignored and both sides click whatever container is open; the game's server
        // acts only when it matches its open container's id.
        EntityPlayerMP twin = SimpleNetworkWrapper.clientPlayer;
        if (twin != null)
            twin.field_71070_bA.func_184996_a(slotId, mouseButton, type, twin);
        ItemStack result = player.field_71070_bA.func_184996_a(slotId, mouseButton, type, player);
        if (twin != null && !ItemStack.func_77989_b(twin.field_71071_by.func_70445_o(), player.field_71071_by.func_70445_o()))
            player.field_71071_by.func_70437_b(twin.field_71071_by.func_70445_o().func_77946_l());
        return result;
    }

    /** onStoppedUsingItem: the use key was let go before the use finished, here and on the server. */
    public void func_78766_c(EntityPlayer player)
    {
        func_78750_j();
        EntityPlayerMP twin = SimpleNetworkWrapper.clientPlayer;
        if (twin != null)
            twin.func_184597_cx();
        player.func_184597_cx();
    }
}
