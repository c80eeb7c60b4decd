/* Stand-in for the game (Minecraft 1.12.2): a tile entity's data for the client. */
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity implements Packet
{
    private final BlockPos blockPos;
    private final int tileEntityType;
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound tag)
    {
        this.blockPos = pos;
        this.tileEntityType = type;
        this.nbt = tag;
    }

    public BlockPos func_179823_a() { return blockPos; }
    public NBTTagCompound func_148857_g() { return nbt; }
}
