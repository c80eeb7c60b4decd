/* Stand-in for the game (Minecraft 1.12.2): a tile entity's data for the client (no connection carries it here, so nothing is kept). */
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity implements Packet
{
    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound tag)
    {
    }
}
