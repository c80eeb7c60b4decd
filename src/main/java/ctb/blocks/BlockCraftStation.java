package ctb.blocks;

import ctb.CTB;
import ctb.tileentity.TileCraftStation;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A crafting station for the mod's recipes: a nation's own (country is its index in CTB.nations)
 * or the shared one (-1). Interacting opens the crafting screen.
 */
public class BlockCraftStation extends Block
{
	/** Screen id of the crafting screen; x, y, z carry the station's position. */
	public static final int GUI_ID = 40;

	public int country;

	public BlockCraftStation(Material material, int country)
	{
		super(material);
		this.country = country;
		this.func_149647_a(CTB.tabblocks);
		CTB.blockList.add(this);
	}

	@Override
	public boolean hasTileEntity(IBlockState state)
	{
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, IBlockState state)
	{
		return new TileCraftStation();
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		if (world.field_72995_K)
			player.openGui(CTB.instance, GUI_ID, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
		return true;
	}
}
