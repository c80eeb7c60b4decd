/* Stand-in for the game (Minecraft 1.12.2): a view of a byte buffer (same bytes, same indices) that also carries tag trees. */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.SwappedByteBuf;
import java.io.IOException;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

@SuppressWarnings("deprecation")
public class PacketBuffer extends SwappedByteBuf
{
    /** Netty's one public delegating buffer swaps byte order; swapping twice passes every call through unchanged. */
    public PacketBuffer(ByteBuf buf)
    {
        super(new SwappedByteBuf(buf));
    }

    /** writeCompoundTag: a zero byte for none, else the tag. */
    public PacketBuffer func_150786_a(NBTTagCompound tag)
    {
        try
        {
            if (tag == null) writeByte(0);
            else CompressedStreamTools.func_74800_a(tag, new ByteBufOutputStream(this));
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        return this;
    }

    /** readCompoundTag */
    public NBTTagCompound func_150793_b() throws IOException
    {
        if (getByte(readerIndex()) == 0)
        {
            readByte();
            return null;
        }
        // No size limit applies here, where the game caps a tag read from a packet with a size
        // tracker.
        return CompressedStreamTools.func_74794_a(new ByteBufInputStream(this));
    }
}
