/*
 * Turns a client click on a stocked shop into a purchase request. The tile's item, stack size and
 * price travel to the server in a PacketTile, and the server decides the outcome.
 */
package ctb.blocks;

import ctb.CTB;
import ctb.packet.server.PacketTile;
import ctb.tileentity.TileBuy;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A shop: interacting buys its offer with match money, through the purchase request the server
 * checks against the player's money.
 */
public class BlockBuy extends BlockDecoration
{
	public BlockBuy(Material material)
	{
		super(material, CTB.tabmisc, TileBuy::new);
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		TileEntity tile = world.func_175625_s(pos);
		// A missing tile or an empty offer leaves the click unhandled on both sides.
		if (!(tile instanceof TileBuy) || ((TileBuy) tile).item == null)
			return false;
		TileBuy buy = (TileBuy) tile;
		if (world.field_72995_K)
			CTB.ctbChannel.sendToServer(new PacketTile(player, 7, buy, buy.item, buy.stackSize, buy.price));
		// The server side does nothing itself here but still reports the click as handled.
		return true;
	}
}
