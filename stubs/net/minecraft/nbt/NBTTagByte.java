/* Stand-in for the game (Minecraft 1.12.2): a byte in a tag tree. */
package net.minecraft.nbt;

public class NBTTagByte extends NBTPrimitive
{
    public NBTTagByte(byte value)
    {
        super(value);
    }

    public byte func_74732_a()
    {
        return 1;
    }
}
