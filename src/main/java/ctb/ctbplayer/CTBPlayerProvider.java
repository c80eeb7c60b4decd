/*
 * Serves one CTBPlayer capability instance per provider and saves it through the capability's
 * registered storage. hasCapability answers true only for CTBPLAYER_CAPABILITY, and getCapability
 * returns the same instance every time. serializeNBT and deserializeNBT hand that instance to the
 * storage's writeNBT and readNBT.
 */
package ctb.ctbplayer;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

/**
 * Attached to every player (CTBEventHandler.attachCapability); its NBT is saved with the player.
 */
public class CTBPlayerProvider implements ICapabilitySerializable<NBTTagCompound>
{
	@CapabilityInject(ICTBPlayer.class)
	public static Capability<ICTBPlayer> CTBPLAYER_CAPABILITY = null;

	/**
	 * Falls back to a plain CTBPlayer when no capability has been injected; the NBT methods below
	 * dereference CTBPLAYER_CAPABILITY, so they need it injected.
	 */
	private final ICTBPlayer instance = CTBPLAYER_CAPABILITY != null ? CTBPLAYER_CAPABILITY.getDefaultInstance() : new CTBPlayer();

	@Override
	public boolean hasCapability(Capability<?> capability, EnumFacing facing)
	{
		// The null test keeps a null argument from matching while the injected field is itself
		// still null.
		return capability != null && capability == CTBPLAYER_CAPABILITY;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getCapability(Capability<T> capability, EnumFacing facing)
	{
		return hasCapability(capability, facing) ? (T) instance : null;
	}

	@Override
	public NBTTagCompound serializeNBT()
	{
		return (NBTTagCompound) CTBPLAYER_CAPABILITY.getStorage().writeNBT(CTBPLAYER_CAPABILITY, instance, null);
	}

	@Override
	public void deserializeNBT(NBTTagCompound nbt)
	{
		CTBPLAYER_CAPABILITY.getStorage().readNBT(CTBPLAYER_CAPABILITY, instance, null, nbt);
	}
}
