/*
 * Connects the capability's storage to CTBPlayer's own NBT code. writeNBT fills a fresh compound
 * through saveNBTData, and readNBT passes only compound tags on to loadNBTData, ignoring any other
 * tag type. Both cast the instance to CTBPlayer, so every ICTBPlayer stored this way has to be
 * one.
 */
package ctb.ctbplayer;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;

public class CTBPlayerStorage implements Capability.IStorage<ICTBPlayer>
{
	@Override
	public NBTBase writeNBT(Capability<ICTBPlayer> capability, ICTBPlayer instance, EnumFacing side)
	{
		return ((CTBPlayer) instance).saveNBTData(new NBTTagCompound());
	}

	@Override
	public void readNBT(Capability<ICTBPlayer> capability, ICTBPlayer instance, EnumFacing side, NBTBase nbt)
	{
		if (nbt instanceof NBTTagCompound)
			((CTBPlayer) instance).loadNBTData((NBTTagCompound) nbt);
	}
}
