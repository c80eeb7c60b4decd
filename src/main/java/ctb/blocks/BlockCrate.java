/*
 * Gives each crate a TileCrate tile and, on the server, lets that tile open itself for the
 * clicking player. The block reports every click as handled.
 */
package ctb.blocks;

import ctb.CTB;
import ctb.tileentity.TileCrate;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A wooden supply crate that stores items and opens like a chest.
 */
public class BlockCrate extends BlockDecoration
{
	public BlockCrate(Material material)
	{
		super(material, CTB.tabprops, TileCrate::new);
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		TileEntity tile = world.func_175625_s(pos);
		// The client does nothing here, so the opening is driven from the server.
		if (!world.field_72995_K && tile instanceof TileCrate)
			((TileCrate) tile).open(player);
		return true;
	}
}
