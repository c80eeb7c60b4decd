/* Stand-in for the game (Minecraft 1.12.2): a tile entity's data for the client (no connection carries it here: the client sees the server's tile entities). */
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity implements Packet
{
    private final NBTTagCompound tag;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound tag)
    {
        this.tag = tag;
    }

    public NBTTagCompound func_148857_g() { return tag; }
}
