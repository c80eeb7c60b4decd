/* Stand-in for the game (Minecraft 1.12.2): reads and writes a tag tree in the stand-in's own binary layout (gzipped for the stream forms). */
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools
{
    public static NBTTagCompound func_74796_a(InputStream in) throws IOException
    {
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        try
        {
            return func_74794_a(data);
        }
        finally
        {
            data.close();
        }
    }

    public static void func_74799_a(NBTTagCompound tag, OutputStream out) throws IOException
    {
        DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)));
        try
        {
            func_74800_a(tag, data);
        }
        finally
        {
            data.close();
        }
    }

    public static NBTTagCompound func_74794_a(DataInput in) throws IOException
    {
        if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        NBTTagCompound tag = new NBTTagCompound();
        tag.read(in);
        return tag;
    }

    public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException
    {
        // The game writes an empty root name after this type byte; here tag.write follows straight
        // away.
        out.writeByte(10);
        tag.write(out);
    }
}
