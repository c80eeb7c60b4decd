/* Stand-in for the game (Minecraft 1.12.2) with Forge's block events: what a player on the server does to blocks and with held items. */
package net.minecraft.server.management;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

public class PlayerInteractionManager
{
    public World field_73092_a;
    public EntityPlayerMP field_73090_b;

    public PlayerInteractionManager(World world)
    {
        this.field_73092_a = world;
    }

    /** onBlockClicked: Forge's left-click event; the block then breaks at once (no digging time here). */
    public void func_180784_a(BlockPos pos, EnumFacing side)
    {
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(field_73090_b, pos, side))) func_180237_b(pos);
    }

    /** tryHarvestBlock: Forge's break event, then the block goes, dropping its item unless the player is in creative. */
    public boolean func_180237_b(BlockPos pos)
    {
        IBlockState state = field_73092_a.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(field_73092_a, pos, state, field_73090_b))) return false;
        boolean removed = field_73092_a.func_175698_g(pos);
        if (removed && !field_73090_b.field_71075_bZ.field_75098_d) state.func_177230_c().func_176226_b(field_73092_a, pos, state, 0);
        return removed;
    }

    /** processRightClick: uses the held item in the air. */
    public EnumActionResult func_187250_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand)
    {
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        int count = stack.func_190916_E();
        ActionResult<ItemStack> result = stack.func_77957_a(world, player, hand);
        ItemStack after = result.func_188398_b();
        if (after != stack || after.func_190916_E() != count) player.func_184611_a(hand, after.func_190926_b() ? ItemStack.field_190927_a : after);
        return result.func_188397_a();
    }

    /** processRightClickBlock: the block's activation, else the held item's use on it; a block placed so gets Forge's place event and is taken back if it is canceled. */
    public EnumActionResult func_187251_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        if (!player.func_70093_af() || player.func_184614_ca().func_190926_b() && player.func_184592_cb().func_190926_b())
        {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, facing, hitX, hitY, hitZ)) return EnumActionResult.SUCCESS;
        }
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        BlockPos at = world.func_180495_p(pos).func_185904_a().func_76222_j() ? pos : pos.func_177972_a(facing);
        IBlockState before = world.func_180495_p(at), beforeUp = world.func_180495_p(at.func_177984_a());
        int count = stack.func_190916_E();
        EnumActionResult result = stack.func_179546_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
        IBlockState placed = world.func_180495_p(at);
        if (result == EnumActionResult.SUCCESS && placed != before && MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(world, at, placed, player)))
        {
            world.func_180501_a(at.func_177984_a(), beforeUp, 3);
            world.func_180501_a(at, before, 3);
            stack.func_190920_e(count);
            return EnumActionResult.FAIL;
        }
        return result;
    }
}
