/*
 * Stores a kit id on an armour item and provides the static ownership test that the kit gun and
 * melee classes also call. A player owns a kit when KitAPI's list for the player's name holds
 * either the kit id itself or the pack id of the registered Kit that carries that id.
 */
package ctb.items;

import ctb.handlers.api.Kit;
import ctb.handlers.api.KitAPI;
import ctb.handlers.api.KitPack;
import ctb.handlers.api.KitRegistry;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;

/**
 * Armour that belongs to a kit. Ownership of a kit is what the kit store tells KitAPI: the kit's
 * own id or the id of its pack. Kit id -1000 switches the item off.
 */
public class ItemSPCTBArmor extends ItemCTBArmor
{
	private final int kitID;

	public ItemSPCTBArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot, String icon, String texture, String model, int kitID)
	{
		super(material, renderIndex, slot, icon, texture, model);
		this.kitID = kitID;
	}

	public int getKitID()
	{
		return kitID;
	}

	public static boolean ownedByPlayer(EntityPlayer player, int kitID)
	{
		// A null player is never an owner. Otherwise only the player's name is passed on to the
		// name-based check.
		return player != null && ownedByPlayer(player.func_70005_c_(), kitID);
	}

	public static boolean ownedByPlayer(String playerName, int kitID)
	{
		if (kitID == -1000)
			return false;
		ArrayList<Integer> owned = KitAPI.getKits(playerName);
		if (owned == null)
			return false;
		if (owned.contains(kitID))
			return true;
		for (KitPack kit : KitRegistry.kits)
			if (kit instanceof Kit && kit.id == kitID && owned.contains(((Kit) kit).packID))
				return true;
		return false;
	}
}
