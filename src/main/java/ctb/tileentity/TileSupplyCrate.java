package ctb.tileentity;

import net.minecraft.tileentity.TileEntity;

/**
 * The tile of a supply crate prop.
 */
public class TileSupplyCrate extends TileEntity
{
}
