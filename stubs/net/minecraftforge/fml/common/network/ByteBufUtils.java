/* Stand-in for Forge: strings and NBT compounds in a ByteBuf. */
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;

public class ByteBufUtils
{
    public static String readUTF8String(ByteBuf from)
    {
        int len = from.readInt();
        String s = from.toString(from.readerIndex(), len, StandardCharsets.UTF_8);
        from.readerIndex(from.readerIndex() + len);
        return s;
    }

    public static void writeUTF8String(ByteBuf to, String string)
    {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // A plain four-byte length with no limit; Forge writes a VarInt of at most two bytes and
        // rejects longer strings.
        to.writeInt(bytes.length);
        to.writeBytes(bytes);
    }

    public static NBTTagCompound readTag(ByteBuf from)
    {
        try
        {
            return new PacketBuffer(from).func_150793_b();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public static void writeTag(ByteBuf to, NBTTagCompound tag)
    {
        new PacketBuffer(to).func_150786_a(tag);
    }
}
