/* Stand-in for the game (Minecraft 1.12.2): a short in a tag tree. */
package net.minecraft.nbt;

public class NBTTagShort extends NBTPrimitive
{
    public NBTTagShort(short value)
    {
        super(value);
    }

    public byte func_74732_a()
    {
        return 2;
    }
}
