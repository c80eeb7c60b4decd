/*
 * Reuses the crate's click handling but swaps in a TileCrateLoot tile; lootType is only stored
 * here.
 */
package ctb.blocks;

import ctb.tileentity.TileCrateLoot;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * A crate found on the map whose contents, drawn when first opened, depend on lootType
 * ("civilian", "military", "special" or "prototype").
 */
public class BlockCrateLoot extends BlockCrate
{
	public String lootType;

	public BlockCrateLoot(Material material, String lootType)
	{
		super(material);
		this.lootType = lootType;
	}

	@Override
	public TileEntity createTileEntity(World world, IBlockState state)
	{
		// Overrides the supplier passed to BlockCrate, which would otherwise make a plain
		// TileCrate.
		return new TileCrateLoot();
	}
}
