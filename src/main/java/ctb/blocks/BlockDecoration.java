/*
 * Every constructor funnels into the last one, which sets the map colour, the creative tab and the
 * tile supplier, and adds the block to CTB.blockList. Both hasTileEntity and createTileEntity
 * follow from whether that supplier is null. Subclasses open their screens through the static
 * openGui helper.
 */
package ctb.blocks;

import ctb.CTB;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A plain full decorative block (bricks, concrete, canvas, burned planks...), also the base of the
 * mod's blocks that sit in a creative tab and may carry a tile, which tile makes (null: none).
 */
public class BlockDecoration extends Block
{
	/**
	 * Asked for a new tile each time the game creates one for a placed block of this kind.
	 */
	private final Supplier<TileEntity> tile;

	public BlockDecoration(Material material)
	{
		this(material, CTB.tabblocks, null);
	}

	public BlockDecoration(Material material, CreativeTabs tab, Supplier<TileEntity> tile)
	{
		// Uses the material's own map colour.
		this(material, material.func_151565_r(), tab, tile);
	}

	public BlockDecoration(Material material, MapColor color, CreativeTabs tab, Supplier<TileEntity> tile)
	{
		super(material, color);
		this.tile = tile;
		this.func_149647_a(tab);
		CTB.blockList.add(this);
	}

	@Override
	public boolean hasTileEntity(IBlockState state)
	{
		return this.tile != null;
	}

	@Override
	public TileEntity createTileEntity(World world, IBlockState state)
	{
		return this.tile == null ? null : this.tile.get();
	}

	/** Opens screen id for the block at pos, on the client; the click counts as used either way. */
	static boolean openGui(World world, BlockPos pos, EntityPlayer player, int id)
	{
		// The screen is opened from the client only; the block's coordinates go into x, y and z
		// for the handler to read back.
		if (world.field_72995_K)
			player.openGui(CTB.instance, id, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
		return true;
	}
}
