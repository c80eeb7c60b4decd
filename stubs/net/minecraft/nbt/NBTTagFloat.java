/* Stand-in for the game (Minecraft 1.12.2): a float in a tag tree. */
package net.minecraft.nbt;

public class NBTTagFloat extends NBTPrimitive
{
    public NBTTagFloat(float value)
    {
        super(value);
    }

    public byte func_74732_a()
    {
        return 5;
    }
}
