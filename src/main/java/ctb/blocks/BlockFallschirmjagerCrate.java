/*
 * Gives the block a TileFallschirmjagerCrate tile in the props tab. Every right click goes through
 * the shared openGui helper with GUI_ID, which opens the screen on the client and reports the
 * click handled on both sides.
 */
package ctb.blocks;

import ctb.CTB;
import ctb.tileentity.TileFallschirmjagerCrate;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The paratroopers' weapons crate as a block; interacting opens the weapon choice screen.
 */
public class BlockFallschirmjagerCrate extends BlockDecoration
{
	/** Screen id of the weapon choice for a placed crate; x, y, z carry its position. */
	public static final int GUI_ID = 42;

	public BlockFallschirmjagerCrate(Material material)
	{
		super(material, CTB.tabprops, TileFallschirmjagerCrate::new);
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		return openGui(world, pos, player, GUI_ID);
	}
}
