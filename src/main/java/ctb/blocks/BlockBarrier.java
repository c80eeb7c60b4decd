package ctb.blocks;

import ctb.CTB;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumBlockRenderType;

/**
 * An invisible wall that nothing passes.
 */
public class BlockBarrier extends Block
{
	public BlockBarrier(Material material)
	{
		super(material);
		this.func_149647_a(CTB.tabblocks);
		CTB.blockList.add(this);
	}

	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state)
	{
		return EnumBlockRenderType.INVISIBLE;
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return false;
	}
}
