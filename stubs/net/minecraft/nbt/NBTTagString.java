/* Stand-in for the game (Minecraft 1.12.2): a string in a tag tree. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase
{
    private String data;

    public NBTTagString(String data)
    {
        if (data == null) throw new NullPointerException("Null string not allowed");
        this.data = data;
    }

    public String func_150285_a_() { return data; }
    public byte func_74732_a() { return 8; }
    public NBTBase func_74737_b() { return new NBTTagString(data); }
    void write(DataOutput out) throws IOException { out.writeUTF(data); }
    void read(DataInput in) throws IOException { data = in.readUTF(); }
    /**
     * Only quotes are escaped here, where the game also escapes backslashes.
     */
    public String toString() { return '"' + data.replace("\"", "\\\"") + '"'; }
}
