package ctb.blocks;

import ctb.CTB;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * A shooting range target, a full block or a man-shaped silhouette.
 */
public class BlockTarget extends Block
{
	public boolean silhouette;

	public BlockTarget(Material material, boolean silhouette)
	{
		super(material);
		this.silhouette = silhouette;
		this.func_149647_a(CTB.tabprops);
		CTB.blockList.add(this);
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return !this.silhouette;
	}
}
