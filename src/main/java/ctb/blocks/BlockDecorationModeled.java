/*
 * Builds on BlockContainer so every placed prop gets a TileSREntity. Its selection box spans
 * height blocks upward from the floor. Its collision box is either that same box or none, chosen
 * by collision at each query.
 */
package ctb.blocks;

import ctb.CTB;
import ctb.tileentity.TileSREntity;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A prop drawn from a model by its tile's renderer, the block itself being invisible (lamps,
 * chairs, graves, fences, radios, banners, forward points, supply boxes). Its box is height
 * blocks tall; rotation turns the model and without collision it can be walked through.
 */
public class BlockDecorationModeled extends BlockContainer
{
	/**
	 * Not used by any method in this class.
	 */
	public float rotation;
	/**
	 * Public, mutable and read on every collision query, so changing it affects all blocks of this
	 * kind at once.
	 */
	public boolean collision = true;
	private final float height;

	public BlockDecorationModeled(Material material, float height)
	{
		super(material);
		this.height = height;
		this.func_149647_a(CTB.tabprops);
		CTB.blockList.add(this);
	}

	@Override
	public TileEntity func_149915_a(World world, int meta)
	{
		return new TileSREntity();
	}

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		// Example: height 1.5 gives a box from the floor to 1.5 blocks up, taller than the block's
		// own space.
		return new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, this.height, 1.0D);
	}

	@Override
	public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		return this.collision ? this.func_185496_a(state, world, pos) : Block.field_185506_k;
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return false;
	}
}
