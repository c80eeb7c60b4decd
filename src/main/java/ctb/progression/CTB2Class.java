/*
 * Holds one class's loadout lists. ProgressionSystem fills the lists through addGun, the getters
 * it returns and the public apparel lists. The first gun added stays the default gun. The apparel
 * getters draw one piece at random from their list, or Air when the list is empty.
 */
package ctb.progression;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.client.resources.I18n;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A class one nation can play: its guns (the first is the default), class equipment, grenades,
 * vehicles and, where the nation's uniform is not fixed elsewhere, apparel picked at random.
 */
public class CTB2Class
{
	/**
	 * Also forms the translation key in getTranslatedName.
	 */
	public String name;
	/** Null for a class without guns. */
	public CTBClassGun defaultGun;
	/**
	 * Public and filled directly by ProgressionSystem, by armour slot.
	 */
	public ArrayList<Item> helmets = new ArrayList<Item>();
	public ArrayList<Item> shirts = new ArrayList<Item>();
	public ArrayList<Item> pants = new ArrayList<Item>();
	public ArrayList<Item> boots = new ArrayList<Item>();
	/**
	 * In the order they were added; a gun's unlock level is its position in this list plus one.
	 */
	private ArrayList<CTBClassGun> guns = new ArrayList<CTBClassGun>();
	private ArrayList<CTBClassItem> equipment = new ArrayList<CTBClassItem>();
	private ArrayList<CTBClassItem> grenades = new ArrayList<CTBClassItem>();
	private ArrayList<CTBClassVehicle> vehicles = new ArrayList<CTBClassVehicle>();

	public CTB2Class(String name)
	{
		this.name = name;
	}

	public void addGun(CTBClassGun gun)
	{
		// Only the first call sets the default; later guns never replace it.
		if (defaultGun == null)
		{
			defaultGun = gun;
		}
		guns.add(gun);
	}

	public ArrayList<CTBClassGun> getGunList()
	{
		// Returns the stored list itself, so adding to it changes the class.
		return guns;
	}

	/** Equipment only this class can take, listed after the nation's shared equipment. */
	public ArrayList<CTBClassItem> getEquipment()
	{
		return equipment;
	}

	public ArrayList<CTBClassItem> getGrenades()
	{
		return grenades;
	}

	public ArrayList<CTBClassVehicle> getVehicleList()
	{
		return vehicles;
	}

	public Item getHelmet(Random rand)
	{
		// Each call draws again, so two calls may give different helmets.
		return pick(helmets, rand);
	}

	public Item getShirt(Random rand)
	{
		return pick(shirts, rand);
	}

	public Item getPants(Random rand)
	{
		return pick(pants, rand);
	}

	public Item getBoots(Random rand)
	{
		return pick(boots, rand);
	}

	/** Air (an empty stack) when the list is empty. */
	private static Item pick(ArrayList<Item> items, Random rand)
	{
		// Uniform over the list; with one entry it always returns that entry.
		return items.isEmpty() ? Items.field_190931_a : items.get(rand.nextInt(items.size()));
	}

	@SideOnly(Side.CLIENT)
	public String getTranslatedName()
	{
		// Spaces and slashes become underscores: "Assault/Technician" gives the key
		// ctb.class.assault_technician.name.
		return I18n.func_135052_a("ctb.class." + name.toLowerCase().replaceAll("[ /]", "_") + ".name");
	}
}
