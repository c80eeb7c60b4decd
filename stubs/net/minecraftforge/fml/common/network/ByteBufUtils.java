/* Stand-in for Forge: strings and NBT compounds in a ByteBuf. */
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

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
        to.writeInt(bytes.length);
        to.writeBytes(bytes);
    }

    public static NBTTagCompound readTag(ByteBuf from)
    {
        if (!from.readBoolean())
        {
            return null;
        }
        try
        {
            return CompressedStreamTools.func_74796_a(new ByteBufInputStream(from.readSlice(from.readInt())));
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public static void writeTag(ByteBuf to, NBTTagCompound tag)
    {
        to.writeBoolean(tag != null);
        if (tag == null)
        {
            return;
        }
        int lengthAt = to.writerIndex();
        to.writeInt(0);
        try
        {
            CompressedStreamTools.func_74799_a(tag, new ByteBufOutputStream(to));
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        to.setInt(lengthAt, to.writerIndex() - lengthAt - 4);
    }
}
