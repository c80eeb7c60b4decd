/*
 * A BlockDecoration in the mod's blocks tab with no tile, marked not opaque so faces next to it
 * still render.
 */
package ctb.blocks;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * An invisible wall that nothing passes.
 */
public class BlockBarrier extends BlockDecoration
{
	public BlockBarrier(Material material)
	{
		super(material);
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return false;
	}
}
