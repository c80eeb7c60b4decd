/*
 * Keeps one flag under "locked" in the tile's NBT, which as a TileSREntity also forms its update
 * tag. A missing key reads as unlocked.
 */
package ctb.tileentity;

import net.minecraft.nbt.NBTTagCompound;

/**
 * The lock of one half of a bunker door.
 */
public class TileBunkerDoor extends TileSREntity
{
	public boolean locked;

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound tag)
	{
		super.func_189515_b(tag);
		tag.func_74757_a("locked", this.locked);
		return tag;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag)
	{
		super.func_145839_a(tag);
		this.locked = tag.func_74767_n("locked");
	}
}
