package ctb.blocks;

import ctb.CTB;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * A plain full decorative block (bricks, concrete, canvas, burned planks...), also the base the
 * mod's slabs and stairs are made of.
 */
public class BlockDecoration extends Block
{
	public BlockDecoration(Material material)
	{
		super(material);
		this.func_149647_a(CTB.tabblocks);
		CTB.blockList.add(this);
	}
}
