/*
 * Builds stairs from the base block's default state, puts them in the blocks tab and adds them to
 * CTB.blockList.
 */
package ctb.blocks;

import ctb.CTB;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;

/**
 * Stairs of one of the mod's decorative blocks.
 */
public class BlockDecorationStairs extends BlockStairs
{
	public BlockDecorationStairs(Block base)
	{
		super(base.func_176223_P());
		this.func_149647_a(CTB.tabblocks);
		CTB.blockList.add(this);
	}
}
