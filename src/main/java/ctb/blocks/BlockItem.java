/*
 * Registers the spawner in the misc tab with a TileItemS tile; the block has no behaviour of its
 * own.
 */
package ctb.blocks;

import ctb.CTB;
import ctb.tileentity.TileItemS;

import net.minecraft.block.material.Material;

/**
 * The item spawner a map maker places; its tile holds the list of items it puts out.
 */
public class BlockItem extends BlockDecoration
{
	public BlockItem(Material material)
	{
		super(material, CTB.tabmisc, TileItemS::new);
	}
}
