/*
 * Groups kits under one name and id; the kits list starts empty and is filled from outside.
 */
package ctb.handlers.api;

import java.util.ArrayList;

/**
 * A pack of kits sold together; owning the pack's id counts as owning each of its kits. Kit
 * extends it, so packs and kits share one id sequence in KitRegistry.
 */
public class KitPack
{
	public String name;
	public int id;
	public ArrayList<Kit> kits = new ArrayList<Kit>();

	public KitPack(String name, int id)
	{
		this.name = name;
		this.id = id;
	}
}
