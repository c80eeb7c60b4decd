/* Stand-in for the game (Minecraft 1.12.2): a int in a tag tree. */
package net.minecraft.nbt;

public class NBTTagInt extends NBTPrimitive
{
    public NBTTagInt(int value)
    {
        super(value);
    }

    public byte func_74732_a()
    {
        return 3;
    }
}
