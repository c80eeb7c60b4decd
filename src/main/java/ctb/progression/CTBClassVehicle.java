/*
 * Wraps a vehicle spawn item with its name and unlock level.
 */
package ctb.progression;

import net.minecraft.item.Item;

/**
 * A vehicle a vehicle class can spawn; the item is the vehicle mod's spawn item.
 */
public class CTBClassVehicle extends CTBClassItem
{
	public CTBClassVehicle(Item vehicle, String name, int level)
	{
		super(vehicle, name, name, 0, level);
	}

	public Item getVehicleItem()
	{
		return item;
	}
}
