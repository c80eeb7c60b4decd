/*
 * Puts the target in the props tab without a tile. Only the full-block form counts as opaque, so
 * faces behind a silhouette still render.
 */
package ctb.blocks;

import ctb.CTB;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * A shooting range target, a full block or a man-shaped silhouette.
 */
public class BlockTarget extends BlockDecoration
{
	public boolean silhouette;

	public BlockTarget(Material material, boolean silhouette)
	{
		super(material, CTB.tabprops, null);
		this.silhouette = silhouette;
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return !this.silhouette;
	}
}
