/* Stand-in for the game (Minecraft 1.12.2): a value in a tag tree; the stand-in writes its own binary layout. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase
{
    /** The type id: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in) throws IOException;

    static NBTBase create(byte id) throws IOException
    {
        switch (id)
        {
            case 1: return new NBTTagByte((byte) 0);
            case 2: return new NBTTagShort((short) 0);
            case 3: return new NBTTagInt(0);
            case 4: return new NBTTagLong(0L);
            case 5: return new NBTTagFloat(0.0F);
            case 6: return new NBTTagDouble(0.0D);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            case 11: return new NBTTagIntArray(new int[0]);
            // Ids 0, 7 and 12 throw here, unlike the game, which makes end, byte-array and
            // long-array tags for them.
            default: throw new IOException("Unknown tag type " + id);
        }
    }

    public boolean equals(Object o)
    {
        return o instanceof NBTBase && o.getClass() == getClass() && o.toString().equals(toString());
    }

    public int hashCode()
    {
        return toString().hashCode();
    }
}
