/* Stand-in for the game (Minecraft 1.12.2): a number in a tag tree. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTPrimitive extends NBTBase
{
    protected Number value;

    NBTPrimitive(Number value)
    {
        this.value = value;
    }

    public long func_150291_c() { return value.longValue(); }
    public int func_150287_d() { return value.intValue(); }
    public short func_150289_e() { return value.shortValue(); }
    public byte func_150290_f() { return value.byteValue(); }
    public double func_150286_g() { return value.doubleValue(); }
    public float func_150288_h() { return value.floatValue(); }

    public NBTBase func_74737_b()
    {
        try
        {
            NBTPrimitive p = (NBTPrimitive) create(func_74732_a());
            p.value = value;
            return p;
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    void write(DataOutput out) throws IOException
    {
        switch (func_74732_a())
        {
            case 1: out.writeByte(value.byteValue()); break;
            case 2: out.writeShort(value.shortValue()); break;
            case 3: out.writeInt(value.intValue()); break;
            case 4: out.writeLong(value.longValue()); break;
            case 5: out.writeFloat(value.floatValue()); break;
            default: out.writeDouble(value.doubleValue());
        }
    }

    void read(DataInput in) throws IOException
    {
        switch (func_74732_a())
        {
            case 1: value = in.readByte(); break;
            case 2: value = in.readShort(); break;
            case 3: value = in.readInt(); break;
            case 4: value = in.readLong(); break;
            case 5: value = in.readFloat(); break;
            default: value = in.readDouble();
        }
    }

    public String toString()
    {
        // Ints print with an i suffix and longs with a lowercase l here, where the game prints
        // ints bare and longs with L.
        return value + "bsilfd".substring(func_74732_a() - 1, func_74732_a());
    }
}
