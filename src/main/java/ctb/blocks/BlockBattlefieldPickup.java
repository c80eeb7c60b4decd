/*
 * Registers the pickup crate in the props tab with a TileEntityBFPickup tile. Every server-side
 * interaction goes to that tile, which does the giving.
 */
package ctb.blocks;

import ctb.CTB;
import ctb.tileentity.TileEntityBFPickup;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A crate left on the battlefield holding one stack (of the given type, "ammo") that a player
 * takes by interacting; it resupplies after a while.
 */
public class BlockBattlefieldPickup extends BlockDecoration
{
	/**
	 * Set once in the constructor and not read anywhere in this class.
	 */
	public String type;

	public BlockBattlefieldPickup(Material material, String type)
	{
		super(material, CTB.tabprops, TileEntityBFPickup::new);
		this.type = type;
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return false;
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		TileEntity tile = world.func_175625_s(pos);
		if (!world.field_72995_K && tile instanceof TileEntityBFPickup)
			((TileEntityBFPickup) tile).pickup(player);
		// Reports the click as handled on both sides, even when no tile is present.
		return true;
	}
}
