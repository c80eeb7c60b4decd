/*
 * Pairs a gun with its level, its attachments and the ammo issued with it. The constructor works
 * out the ammo from the gun's first ammo type, and the getters hand out the fields.
 */
package ctb.progression;

import ctb.items.AmmoType;
import ctb.items.ItemGun;

import net.minecraft.item.Item;

/**
 * A gun a class can take, with the attachments it comes with and the ammo issued beside it.
 */
public class CTBClassGun extends CTBClassItem
{
	/**
	 * Set from the constructor; ProgressionSystem always passes 0.
	 */
	private int year;
	/** Attachments the gun is issued with; null for none. */
	public Item sight, barrel, grip, stock;
	private Item[] ammo;
	private int[] ammoCount;

	/**
	 * Issues the gun's first ammo type: mags (loose rounds for guns loaded round by round,
	 * magazines times the gun's capacity).
	 */
	public CTBClassGun(ItemGun gun, String name, int level, int year, int mags)
	{
		super(gun, name, name, 0, level);
		this.year = year;
		// A gun with no ammo types leaves ammo and ammoCount null.
		if (gun.ammo != null && gun.ammo.length > 0)
		{
			ammo = new Item[]{gun.ammo[0]};
			// Example: 6 mags of a bullet-type ammo for a gun of capacity 5 gives 30; for any
			// other type the count is 6.
			ammoCount = new int[]{gun.ammo[0].type == AmmoType.bullet ? mags * gun.getMaxAmmo() : mags};
		}
	}

	@Override
	public ItemGun getItem()
	{
		return (ItemGun) item;
	}

	public int getYear()
	{
		return year;
	}

	public Item getSight()
	{
		return sight;
	}

	public Item getBarrel()
	{
		return barrel;
	}

	public Item getGrip()
	{
		return grip;
	}

	public Item getStock()
	{
		return stock;
	}

	/** Null for a gun without ammo. */
	public Item[] getAmmo()
	{
		return ammo;
	}

	/** Parallel to getAmmo. */
	public int[] getAmmoCount()
	{
		return ammoCount;
	}
}
