package ctb.blocks;

import ctb.CTB;
import ctb.tileentity.TileFallschirmjagerCrate;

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
 * The paratroopers' weapons crate as a block; interacting opens the weapon choice screen.
 */
public class BlockFallschirmjagerCrate extends Block
{
	/** Screen id of the weapon choice for a placed crate; x, y, z carry its position. */
	public static final int GUI_ID = 42;

	public BlockFallschirmjagerCrate(Material material)
	{
		super(material);
		this.func_149647_a(CTB.tabprops);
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
		return new TileFallschirmjagerCrate();
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		if (world.field_72995_K)
			player.openGui(CTB.instance, GUI_ID, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
		return true;
	}
}
