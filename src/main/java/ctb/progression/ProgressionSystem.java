/*
 * Builds every nation's classes from its craft recipes and gives out XP. registerClasses clears
 * the static maps and runs registerNation for each nation. registerNation sorts the crafted items
 * into gun kinds, melee weapons, grenades, launchers and armour, then turns them into classes,
 * sidearms, the Rifleman's machine gun ammo and uniforms. Recipes and ItemAttachment.attachments
 * must be filled before registerClasses runs, or classes come out empty or without scopes and
 * launchers. addXP looks up a fixed reward, credits it through CTBPlayer and sends the feed and
 * level-up packets.
 */
package ctb.progression;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemAttachment;
import ctb.items.ItemGrenade;
import ctb.items.ItemGun;
import ctb.items.ItemMelee;
import ctb.items.ItemSPCTBArmor;
import ctb.items.ItemSpecialMelee;
import ctb.packet.client.PacketLevelUp;
import ctb.packet.client.PacketSoundClient;
import ctb.packet.client.PacketXPClient;
import ctb.recipes.Recipe;
import ctb.recipes.Recipes;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

/**
 * The classes, loadouts and uniforms of every nation, and the XP and levels that unlock them. A
 * nation's arsenal is what its craft station makes (Recipes, filled at preInit): each class takes
 * the guns of its kind in that order, and the n-th gun of a list needs level n (players start at
 * level 1).
 */
public class ProgressionSystem
{
	/**
	 * Classes in the order Rifleman, Assault/Technician, Marksman, Support, Specialist, Cavalry,
	 * Paratrooper, minus any left without a gun.
	 */
	public static Map<String, ArrayList<CTB2Class>> classes = new HashMap<String, ArrayList<CTB2Class>>();
	/**
	 * Only nations with at least one melee weapon get an entry.
	 */
	public static Map<String, ArrayList<CTBClassItem>> melee = new HashMap<String, ArrayList<CTBClassItem>>();
	/** Equipment every class of the nation can take. */
	public static Map<String, ArrayList<CTBClassItem>> equipment = new HashMap<String, ArrayList<CTBClassItem>>();
	/**
	 * Every nation gets an entry, which may be an empty list.
	 */
	public static Map<String, ArrayList<CTBClassGun>> sidearmList = new HashMap<String, ArrayList<CTBClassGun>>();
	/** Index 0 is the nation's standard uniform, which PacketClass sets itself. */
	public static Map<String, ArrayList<CTBClassArmor>> uniforms = new HashMap<String, ArrayList<CTBClassArmor>>();
	/**
	 * One stack of the first support gun's first ammo type; absent when that gun has none.
	 */
	private static Map<String, ItemStack[]> riflemanLMGAmmo = new HashMap<String, ItemStack[]>();

	/** XP for each deed the game rewards; the HUD shows 13 times the value. */
	private static final Map<String, Integer> REWARDS = ImmutableMap.<String, Integer>builder().put("kill", 10).put("objective_kill", 15)
			.put("melee_kill", 15).put("capture", 20).put("heal", 5).put("resupply", 2).put("resupply_belt", 4).put("effective_driving", 5)
			.put("effective_leading", 5).put("protected_squad_leader", 5).put("protected_squad_member", 5).build();
	/** Nations whose uniforms PacketClass does not set: their classes draw apparel at random. */
	private static final List<String> APPAREL_NATIONS = Arrays.asList("Colonies", "Britain");

	/**
	 * Rebuilds every map for all nations; a nation without recipes gets no classes.
	 */
	public static void registerClasses()
	{
		// Clearing first lets a second call rebuild from scratch instead of adding to old entries.
		classes.clear();
		melee.clear();
		equipment.clear();
		sidearmList.clear();
		uniforms.clear();
		riflemanLMGAmmo.clear();
		// One list object is shared by every nation, so changing one nation's equipment list
		// changes them all. Items that are null are left out.
		ArrayList<CTBClassItem> shared = new ArrayList<CTBClassItem>();
		for (Item item : new Item[]{CTB.holster, CTB.magPouch, CTB.grenPouch, CTB.medPouch, CTB.medKit, CTB.bino, CTB.compassCTB})
		{
			if (item != null)
			{
				shared.add(classItem(item, 0));
			}
		}
		for (String nation : CTB.nations)
		{
			equipment.put(nation, shared);
			// A nation without recipes gets an empty list: all its classes lose their guns and are
			// removed, and it keeps only the standard uniform and an empty sidearm list.
			registerNation(nation, Recipes.countryHasRecipies(nation) ? Recipes.getRecipies(nation) : new ArrayList<Recipe>());
		}
	}

	private static void registerNation(String nation, List<Recipe> recipes)
	{
		ArrayList<ItemGun> rifles = new ArrayList<ItemGun>(), smgs = new ArrayList<ItemGun>(), support = new ArrayList<ItemGun>(),
				special = new ArrayList<ItemGun>(), scoped = new ArrayList<ItemGun>(), sidearms = new ArrayList<ItemGun>();
		ArrayList<CTBClassItem> melees = new ArrayList<CTBClassItem>(), grenades = new ArrayList<CTBClassItem>(), launchers = new ArrayList<CTBClassItem>();
		ArrayList<ItemArmor> armour = new ArrayList<ItemArmor>();
		for (Recipe recipe : recipes)
		{
			Item item = recipe.getCrafted().func_77973_b();
			if (item instanceof ItemGun)
			{
				ItemGun gun = (ItemGun) item;
				switch (gun.gType)
				{
					case rifle:
						rifles.add(gun);
						// A rifle with a scope also goes on the Marksman list, so it appears in
						// both classes.
						if (attachmentFor(gun, true) != null)
						{
							scoped.add(gun);
						}
						ItemAttachment launcher = attachmentFor(gun, false);
						// One launcher can fit several rifles; it is compared by item identity and
						// listed once.
						if (launcher != null && !containsItem(launchers, launcher))
						{
							launchers.add(classItem(launcher, 0));
						}
						break;
					case smg:
						smgs.add(gun);
						break;
					case lmg:
						support.add(gun);
						break;
					case mg:
						// Mounted guns are placed, not carried.
						if (!gun.hmg && !gun.tripod)
						{
							support.add(gun);
						}
						break;
					case rocket:
					case flamethrower:
						special.add(gun);
						break;
					case pistol:
					case revolver:
						sidearms.add(gun);
						break;
				}
			}
			else if (item instanceof ItemMelee && !(item instanceof ItemSpecialMelee))
			{
				melees.add(classItem(item, 0));
			}
			else if (item instanceof ItemGrenade)
			{
				grenades.add(classItem(item, 0));
			}
			else if (item instanceof ItemArmor)
			{
				armour.add((ItemArmor) item);
			}
		}

		ArrayList<CTB2Class> list = new ArrayList<CTB2Class>();
		// Magazine counts per class: Rifleman 6, Assault 4, Marksman 5, Support 3, Specialist 2,
		// Cavalry and Paratrooper 4.
		addClass(list, "Rifleman", rifles, 6).getEquipment().addAll(launchers);
		addClass(list, "Assault/Technician", smgs, 4);
		CTB2Class marksman = addClass(list, "Marksman", scoped, 5);
		for (CTBClassGun gun : marksman.getGunList())
		{
			// Marksman guns come with their scope, found again by the same first-match rule used
			// for sorting.
			gun.sight = attachmentFor(gun.getItem(), true);
		}
		addClass(list, "Support", support, 3);
		addClass(list, "Specialist", special, 2);
		// Cavalry always carries the second melee weapon (PacketClass), so it needs two.
		if (melees.size() > 1)
		{
			// Uses the same rifles as the Rifleman but gets its own CTBClassGun objects, so
			// changing one class's guns leaves the other's alone.
			addClass(list, "Cavalry", rifles, 4);
		}
		// SMGs come first, so the first SMG is the default gun, or the first rifle if there are no
		// SMGs. Example: 2 SMGs and 3 rifles give the SMGs levels 1-2 and the rifles levels 3-5.
		ArrayList<ItemGun> para = new ArrayList<ItemGun>(smgs);
		para.addAll(rifles);
		addClass(list, "Paratrooper", para, 4);
		// Removing the gunless classes here means the grenade and apparel step below only fills
		// classes that are kept.
		list.removeIf(c -> c.defaultGun == null);
		for (CTB2Class clas : list)
		{
			// Every class gets the same grenade CTBClassItem objects.
			clas.getGrenades().addAll(grenades);
			if (APPAREL_NATIONS.contains(nation))
			{
				for (ItemArmor piece : armour)
				{
					(piece.field_77881_a == EntityEquipmentSlot.HEAD ? clas.helmets : piece.field_77881_a == EntityEquipmentSlot.CHEST ? clas.shirts
							: piece.field_77881_a == EntityEquipmentSlot.LEGS ? clas.pants : clas.boots).add(piece);
				}
			}
		}
		classes.put(nation, list);
		// PacketClass reads the chosen melee weapon whenever the nation has a list.
		if (!melees.isEmpty())
		{
			melee.put(nation, melees);
		}
		ArrayList<CTBClassGun> pistols = new ArrayList<CTBClassGun>();
		for (ItemGun gun : sidearms)
		{
			// Sidearms unlock by recipe order, starting at level 1, with 2 magazines each.
			pistols.add(classGun(gun, pistols.size() + 1, 2));
		}
		sidearmList.put(nation, pistols);
		// Guarded so a nation whose first support gun has no ammo simply has no entry.
		if (!support.isEmpty() && support.get(0).ammo != null && support.get(0).ammo.length > 0)
		{
			riflemanLMGAmmo.put(nation, new ItemStack[]{new ItemStack(support.get(0).ammo[0])});
		}
		uniforms.put(nation, uniformsOf(armour));
	}

	private static CTB2Class addClass(ArrayList<CTB2Class> list, String name, ArrayList<ItemGun> guns, int mags)
	{
		CTB2Class clas = new CTB2Class(name);
		for (ItemGun gun : guns)
		{
			// The level is the count so far plus one. Example: three scoped rifles get levels 1, 2
			// and 3.
			clas.addGun(classGun(gun, clas.getGunList().size() + 1, mags));
		}
		list.add(clas);
		return clas;
	}

	/**
	 * The year is 0: the items carry no year, so no map year locks a gun.
	 */
	private static CTBClassGun classGun(ItemGun gun, int level, int mags)
	{
		CTBClassGun classGun = new CTBClassGun(gun, gun.func_77653_i(new ItemStack(gun)), level, 0, mags);
		classGun.setDescription(classGun.displayName);
		return classGun;
	}

	private static CTBClassItem classItem(Item item, int level)
	{
		String name = item.func_77653_i(new ItemStack(item));
		CTBClassItem classItem = new CTBClassItem(item, name, name, 0, level);
		classItem.setDescription(name);
		return classItem;
	}

	private static boolean containsItem(List<CTBClassItem> list, Item item)
	{
		// Compares by identity, not by equality.
		return list.stream().anyMatch(c -> c.getItem() == item);
	}

	/**
	 * The first scope (scope true) or grenade launcher (scope false) made for gun, or null.
	 */
	private static ItemAttachment attachmentFor(ItemGun gun, boolean scope)
	{
		for (ItemAttachment attachment : ItemAttachment.attachments)
		{
			// Returns the first match in the order of ItemAttachment.attachments, so a gun with
			// two scopes always gets the earlier one.
			if ((scope ? attachment.scope : attachment.gl) && Arrays.asList(attachment.guns).contains(gun))
			{
				return attachment;
			}
		}
		return null;
	}

	/**
	 * The standard uniform, then one uniform per tunic in the order the items were made, with the
	 * nearest headgear before it and the nearest trousers and boots after it.
	 */
	private static ArrayList<CTBClassArmor> uniformsOf(ArrayList<ItemArmor> armour)
	{
		ArrayList<CTBClassArmor> list = new ArrayList<CTBClassArmor>();
		// Air stands for the standard uniform, which has no item of its own.
		list.add(new CTBClassArmor(Items.field_190931_a, "Standard"));
		for (int i = 0; i < armour.size(); i++)
		{
			ItemArmor shirt = armour.get(i);
			if (shirt.field_77881_a != EntityEquipmentSlot.CHEST)
			{
				continue;
			}
			CTBClassArmor uniform = new CTBClassArmor(shirt, shirt.func_77653_i(new ItemStack(shirt)));
			uniform.shirt = shirt;
			uniform.helmet = nearest(armour, i, EntityEquipmentSlot.HEAD, -1);
			uniform.pants = nearest(armour, i, EntityEquipmentSlot.LEGS, 1);
			uniform.boots = nearest(armour, i, EntityEquipmentSlot.FEET, 1);
			if (shirt instanceof ItemSPCTBArmor)
			{
				uniform.kitID = ((ItemSPCTBArmor) shirt).getKitID();
			}
			// A tunic with neither trousers nor boots anywhere in the list is dropped. Example:
			// for [helmet A, tunic A, trousers A, boots A, tunic B, trousers B], tunic B finds
			// helmet A looking back, trousers B ahead, and boots A only on the second, backward
			// pass, so both uniforms are kept.
			if (uniform.pants != null && uniform.boots != null)
			{
				list.add(uniform);
			}
		}
		return list;
	}

	/** Looks from index i in direction step first, then the other way; null if none. */
	private static Item nearest(ArrayList<ItemArmor> armour, int i, EntityEquipmentSlot slot, int step)
	{
		for (int dir : new int[]{step, -step})
		{
			// The loop stops at either end of the list, so a tunic at index 0 finds no headgear on
			// its first pass.
			for (int j = i + dir; j >= 0 && j < armour.size(); j += dir)
			{
				if (armour.get(j).field_77881_a == slot)
				{
					return armour.get(j);
				}
			}
		}
		return null;
	}

	/**
	 * Ammo a Rifleman carries for the nation's machine gunner; null when it has none.
	 */
	public static ItemStack[] getRiflemanLMGAmmo(String nation)
	{
		return riflemanLMGAmmo.get(nation);
	}

	/**
	 * Same as below with no victim name.
	 */
	public static void addXP(EntityPlayer player, String action)
	{
		addXP(player, action, "");
	}

	/**
	 * Credits the XP for action to the player's current nation and class, shows it in the
	 * player's XP feed (extra names the victim of a kill) and announces a new level. Nothing
	 * happens for an unknown action or a player without a class.
	 */
	public static void addXP(EntityPlayer player, String action, String extra)
	{
		Integer xp = REWARDS.get(action);
		CTBPlayer ctbPlayer = player == null ? null : CTBPlayer.get(player);
		if (xp == null || ctbPlayer == null || !(player instanceof EntityPlayerMP))
		{
			return;
		}
		String nation = ctbPlayer.getNation();
		String className = ctbPlayer.getClassName();
		if (nation == null || className.isEmpty())
		{
			return;
		}
		// The level is read before adding the XP so that a rise can be detected afterwards.
		int level = ctbPlayer.getClassLevel(nation, className);
		ctbPlayer.addXP(nation, className, xp);
		// Underscores become spaces in the feed: "melee_kill" is shown as "melee kill".
		CTB.ctbChannel.sendTo(new PacketXPClient(xp, action.replace('_', ' '), extra), (EntityPlayerMP) player);
		if (ctbPlayer.getClassLevel(nation, className) > level)
		{
			// 120 ticks: the panel slides in for 20, holds and slides out.
			CTB.ctbChannel.sendTo(new PacketLevelUp(120), (EntityPlayerMP) player);
			CTB.ctbChannel.sendTo(new PacketSoundClient("levelup"), (EntityPlayerMP) player);
		}
	}
}
