/*
 * Ties a crafting station's country to a TileCraftStation tile. Every right click opens screen
 * GUI_ID through the shared openGui helper.
 */
package ctb.blocks;

import ctb.CTB;
import ctb.tileentity.TileCraftStation;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A crafting station for the mod's recipes: a nation's own (country is its index in CTB.nations)
 * or the shared one (-1). Interacting opens the crafting screen.
 */
public class BlockCraftStation extends BlockDecoration
{
	/** Screen id of the crafting screen; x, y, z carry the station's position. */
	public static final int GUI_ID = 40;

	/**
	 * Public and only stored here; whatever reads it must allow -1 as well as valid nation
	 * indexes.
	 */
	public int country;

	public BlockCraftStation(Material material, int country)
	{
		super(material, CTB.tabblocks, TileCraftStation::new);
		this.country = country;
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// Always reports the click as handled, opening the screen only on the client.
		return openGui(world, pos, player, GUI_ID);
	}
}
