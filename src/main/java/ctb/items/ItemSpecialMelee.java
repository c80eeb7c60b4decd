/*
 * Ties a melee weapon to a kit id and answers ownership by player name through ItemSPCTBArmor's
 * static check, so kit id -1000 or a missing KitAPI list means not owned.
 */
package ctb.items;

import net.minecraft.item.Item;

/**
 * A melee weapon that belongs to a kit; see ItemSPCTBArmor for ownership.
 */
public class ItemSpecialMelee extends ItemMelee
{
	private final int kitID;

	public ItemSpecialMelee(String resourceName, String sName, Item[] guns, float damage, float range, boolean holdable, int kitID)
	{
		super(resourceName, sName, guns, damage, range, holdable);
		this.kitID = kitID;
	}

	public int getKitID()
	{
		return kitID;
	}

	public boolean ownedByPlayer(String playerName)
	{
		return ItemSPCTBArmor.ownedByPlayer(playerName, kitID);
	}
}
