/* Stand-in for the game (Minecraft 1.12.2): a list of tags of one type. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{
    private List<NBTBase> tagList = new ArrayList<NBTBase>();
    private byte tagType = 0;

    public void func_74742_a(NBTBase tag)
    {
        // A tag of another type throws here, where the game logs a warning and leaves the list
        // unchanged.
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) throw new IllegalArgumentException("Adding mismatching tag types to tag list");
        tagList.add(tag);
    }

    /**
     * An index out of range gives an empty compound here, where the game gives an end tag.
     */
    public NBTBase func_179238_g(int i) { return i >= 0 && i < tagList.size() ? tagList.get(i) : new NBTTagCompound(); }
    public int func_74745_c() { return tagList.size(); }
    public int func_150303_d() { return tagType; }

    public NBTTagCompound func_150305_b(int i)
    {
        NBTBase t = func_179238_g(i);
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    public double func_150309_d(int i)
    {
        NBTBase t = func_179238_g(i);
        return t instanceof NBTPrimitive ? ((NBTPrimitive) t).func_150286_g() : 0.0D;
    }

    public float func_150308_e(int i) { return (float) func_150309_d(i); }

    public byte func_74732_a() { return 9; }

    public NBTBase func_74737_b()
    {
        NBTTagList l = new NBTTagList();
        l.tagType = tagType;
        for (NBTBase t : tagList) l.tagList.add(t.func_74737_b());
        return l;
    }

    void write(DataOutput out) throws IOException
    {
        out.writeByte(tagType);
        out.writeInt(tagList.size());
        for (NBTBase t : tagList) t.write(out);
    }

    void read(DataInput in) throws IOException
    {
        tagType = in.readByte();
        tagList = new ArrayList<NBTBase>();
        for (int n = in.readInt(); n > 0; n--)
        {
            NBTBase t = create(tagType);
            t.read(in);
            tagList.add(t);
        }
    }

    public String toString() { return tagList.toString(); }
}
