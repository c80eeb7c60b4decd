/*
 * Holds one loadout: a primary gun, a sidearm, boots, pants, shirt, helm and armband, plus
 * resource_name, with name and id passed to KitPack. The nine-argument constructor delegates to
 * the full one with Items.field_190931_a as the armband.
 */
package ctb.handlers.api;

import net.minecraft.init.Items;
import net.minecraft.item.Item;

public class Kit extends KitPack 
{
	public String resource_name;
	public int packID;
	public Item gun, sidearm;
	public Item boots;
	public Item pants;
	public Item shirt;
	public Item helm;
	public Item armband;

	public Kit(String name, int id, String sname, Item gun, Item side, Item boots, Item pants, Item shirt, Item helm)
	{
		this(name, id, sname, gun, side, boots, pants, shirt, helm, Items.field_190931_a);
	}

	public Kit(String name, int id, String sname, Item gun, Item side, Item boots, Item pants, Item shirt, Item helm, Item armband)
	{
		super(name, id);
		this.resource_name = sname;
		this.gun = gun;
		this.sidearm = side;
		this.boots = boots;
		this.pants = pants;
		this.shirt = shirt;
		this.helm = helm;
		this.armband = armband;
	}
}
