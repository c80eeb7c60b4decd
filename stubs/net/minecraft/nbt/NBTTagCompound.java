/* Stand-in for the game (Minecraft 1.12.2): a map of named tags. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class NBTTagCompound extends NBTBase
{
    private final Map<String, NBTBase> tagMap = new HashMap<String, NBTBase>();

    public Set<String> func_150296_c() { return tagMap.keySet(); }
    public boolean func_82582_d() { return tagMap.isEmpty(); }
    public void func_74782_a(String key, NBTBase value) { tagMap.put(key, value); }
    public NBTBase func_74781_a(String key) { return tagMap.get(key); }
    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

    public byte func_150299_b(String key)
    {
        NBTBase t = tagMap.get(key);
        return t == null ? 0 : t.func_74732_a();
    }

    /** hasKey with a type; 99 matches any number. */
    public boolean func_150297_b(String key, int type)
    {
        int id = func_150299_b(key);
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    public void func_74774_a(String key, byte v) { tagMap.put(key, new NBTTagByte(v)); }
    public void func_74777_a(String key, short v) { tagMap.put(key, new NBTTagShort(v)); }
    public void func_74768_a(String key, int v) { tagMap.put(key, new NBTTagInt(v)); }
    public void func_74772_a(String key, long v) { tagMap.put(key, new NBTTagLong(v)); }
    public void func_74776_a(String key, float v) { tagMap.put(key, new NBTTagFloat(v)); }
    public void func_74780_a(String key, double v) { tagMap.put(key, new NBTTagDouble(v)); }
    public void func_74778_a(String key, String v) { tagMap.put(key, new NBTTagString(v)); }
    public void func_74783_a(String key, int[] v) { tagMap.put(key, new NBTTagIntArray(v)); }
    public void func_74757_a(String key, boolean v) { func_74774_a(key, (byte) (v ? 1 : 0)); }

    public void func_186854_a(String key, UUID v)
    {
        func_74772_a(key + "Most", v.getMostSignificantBits());
        func_74772_a(key + "Least", v.getLeastSignificantBits());
    }

    public UUID func_186857_a(String key) { return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least")); }
    public boolean func_186855_b(String key) { return func_150297_b(key + "Most", 99) && func_150297_b(key + "Least", 99); }

    private NBTPrimitive number(String key)
    {
        NBTBase t = tagMap.get(key);
        return t instanceof NBTPrimitive ? (NBTPrimitive) t : new NBTTagByte((byte) 0);
    }

    public byte func_74771_c(String key) { return number(key).func_150290_f(); }
    public short func_74765_d(String key) { return number(key).func_150289_e(); }
    public int func_74762_e(String key) { return number(key).func_150287_d(); }
    public long func_74763_f(String key) { return number(key).func_150291_c(); }
    public float func_74760_g(String key) { return number(key).func_150288_h(); }
    public double func_74769_h(String key) { return number(key).func_150286_g(); }
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public String func_74779_i(String key)
    {
        NBTBase t = tagMap.get(key);
        return t instanceof NBTTagString ? ((NBTTagString) t).func_150285_a_() : "";
    }

    public int[] func_74759_k(String key)
    {
        NBTBase t = tagMap.get(key);
        return t instanceof NBTTagIntArray ? ((NBTTagIntArray) t).func_150302_c() : new int[0];
    }

    public NBTTagCompound func_74775_l(String key)
    {
        NBTBase t = tagMap.get(key);
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type)
    {
        NBTBase t = tagMap.get(key);
        return t instanceof NBTTagList && (((NBTTagList) t).func_74745_c() == 0 || ((NBTTagList) t).func_150303_d() == type) ? (NBTTagList) t : new NBTTagList();
    }

    public byte func_74732_a() { return 10; }

    public NBTTagCompound func_74737_b()
    {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) c.tagMap.put(e.getKey(), e.getValue().func_74737_b());
        return c;
    }

    void write(DataOutput out) throws IOException
    {
        // An int count leads the entries here, and no end tag follows them, where the game's
        // format has no count and closes a compound with a zero-type end tag.
        out.writeInt(tagMap.size());
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet())
        {
            out.writeByte(e.getValue().func_74732_a());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
    }

    void read(DataInput in) throws IOException
    {
        tagMap.clear();
        for (int n = in.readInt(); n > 0; n--)
        {
            NBTBase t = create(in.readByte());
            String key = in.readUTF();
            t.read(in);
            tagMap.put(key, t);
        }
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) sb.append(sb.length() > 1 ? "," : "").append(e.getKey()).append(':').append(e.getValue());
        return sb.append('}').toString();
    }
}
