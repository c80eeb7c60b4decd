package ctb.tileentity;

import net.minecraft.tileentity.TileEntity;

/**
 * The tile that marks a barbed wire block, so players looking at one get the wire cutting hint.
 */
public class TileBarbedWire extends TileEntity
{
}
