/* Stand-in for the game (Minecraft 1.12.2): an int array in a tag tree. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagIntArray extends NBTBase
{
    private int[] data;

    public NBTTagIntArray(int[] data)
    {
        this.data = data;
    }

    public int[] func_150302_c() { return data; }
    public byte func_74732_a() { return 11; }
    public NBTBase func_74737_b() { return new NBTTagIntArray(data.clone()); }

    void write(DataOutput out) throws IOException
    {
        out.writeInt(data.length);
        for (int i : data) out.writeInt(i);
    }

    void read(DataInput in) throws IOException
    {
        data = new int[in.readInt()];
        for (int i = 0; i < data.length; i++) data[i] = in.readInt();
    }

    /**
     * Prints "[I;1, 2]" with a space after each comma, where the game prints "[I;1,2]".
     */
    public String toString() { return "[I;" + Arrays.toString(data).substring(1); }
}
