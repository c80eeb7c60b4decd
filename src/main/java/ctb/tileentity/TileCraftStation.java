package ctb.tileentity;

import net.minecraft.tileentity.TileEntity;

/**
 * The tile of a crafting station.
 */
public class TileCraftStation extends TileEntity
{
}
