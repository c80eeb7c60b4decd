/* Stand-in for the game (Minecraft 1.12.2): a double in a tag tree. */
package net.minecraft.nbt;

public class NBTTagDouble extends NBTPrimitive
{
    public NBTTagDouble(double value)
    {
        super(value);
    }

    public byte func_74732_a()
    {
        return 6;
    }
}
