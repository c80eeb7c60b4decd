/*
 * Ties a gun to a kit id, looks up that kit's registered name, and hands ownership to
 * ItemSPCTBArmor's static check with the stored id.
 */
package ctb.items;

import ctb.handlers.api.KitPack;
import ctb.handlers.api.KitRegistry;

import net.minecraft.entity.player.EntityPlayer;

/**
 * A gun that belongs to a kit: only a player who owns the kit (as the kit store tells KitAPI) may
 * take it. Kit id -1000 switches the gun off. Also holds the names of the mod's developers, head
 * admins and the players shown with their own name tag.
 */
public class ItemSpecialGun extends ItemGun
{
	public static String[] devs = {};
	public static String[] headmins = {};
	public static String[] usernames = {};

	private final int kitID;

	public ItemSpecialGun(String resourceName, String shortName, GunType type, GunBuilder stats, int kitID, ItemAmmo... ammo)
	{
		super(resourceName, shortName, type, stats, ammo);
		this.kitID = kitID;
	}

	public int getKitID()
	{
		return kitID;
	}

	/**
	 * The name of the kit as registered in KitRegistry, or "" before kits are registered.
	 */
	public String getKitName()
	{
		// Unlike the ownership check, this scan does not filter for Kit, so the first registered
		// KitPack with a matching id supplies the name.
		for (KitPack kit : KitRegistry.kits)
			if (kit.id == kitID)
				return kit.name;
		return "";
	}

	public boolean ownedByPlayer(EntityPlayer player)
	{
		return ItemSPCTBArmor.ownedByPlayer(player, kitID);
	}
}
