/* Stand-in for the game (Minecraft 1.12.2): the beacon (no beam is worked out). */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockBeacon extends BlockContainer
{
    public BlockBeacon()
    {
        super(Material.field_151592_s);
    }

    public TileEntity func_149915_a(World world, int meta)
    {
        // Minecraft returns a new TileEntityBeacon here; this stub returns null.
        return null;
    }
}
