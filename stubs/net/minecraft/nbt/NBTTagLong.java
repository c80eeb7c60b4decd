/* Stand-in for the game (Minecraft 1.12.2): a long in a tag tree. */
package net.minecraft.nbt;

public class NBTTagLong extends NBTPrimitive
{
    public NBTTagLong(long value)
    {
        super(value);
    }

    public byte func_74732_a()
    {
        return 4;
    }
}
