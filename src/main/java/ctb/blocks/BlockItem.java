package ctb.blocks;

import ctb.CTB;
import ctb.tileentity.TileItemS;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * The item spawner a map maker places; its tile holds the list of items it puts out.
 */
public class BlockItem extends Block
{
	public BlockItem(Material material)
	{
		super(material);
		this.func_149647_a(CTB.tabmisc);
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
		return new TileItemS();
	}
}
