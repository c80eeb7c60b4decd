/*
 * Holds one NBT compound. write stores it under a key of another compound, and read loads it back
 * from that key.
 */
package ctb.handlers.gamemodes;

import net.minecraft.nbt.NBTTagCompound;

/**
 * A map's class properties, kept as the NBT they came in with so they save and sync unchanged.
 */
public class CTBClass
{
	public NBTTagCompound properties = new NBTTagCompound();

	public void write(NBTTagCompound nbt, String key)
	{
		nbt.func_74782_a(key, properties.func_74737_b());
	}

	public void read(NBTTagCompound nbt, String key)
	{
		properties = nbt.func_74775_l(key).func_74737_b();
	}
}
