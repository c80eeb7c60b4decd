/*
 * Boots a dedicated server once with no player and inspects the registries its start fills: kits,
 * progression classes and crafting recipes. recipe finds a nation's recipe by the item it crafts,
 * and requirements turns a recipe's ingredients into "count name" strings, so costs compare as
 * plain lists.
 */
package ctb.loading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.handlers.api.Kit;
import ctb.handlers.api.KitAPI;
import ctb.handlers.api.KitRegistry;
import ctb.items.ItemGun;
import ctb.items.ItemSPCTBArmor;
import ctb.progression.CTB2Class;
import ctb.progression.ProgressionSystem;
import ctb.recipes.Recipe;
import ctb.recipes.Recipes;
import kitstore.KitStore;
import net.minecraft.item.Item;

/** What the dedicated server's start (pre-init and init) registers. */
public class StartRegistriesTest
{
	@BeforeAll
	static void boot() throws Exception
	{
		Boot.server(null);
	}

	static Recipe recipe(String country, Item item)
	{
		// Gives null when the nation has no recipe crafting the item; if several do, the first in
		// list order wins.
		return Recipes.getRecipies(country).stream().filter(r -> r.getCrafted().func_77973_b() == item).findFirst().orElse(null);
	}

	static List<String> requirements(Recipe recipe)
	{
		// Keeps the order of getRequirements, so expected lists must name iron before planks as
		// the recipes do.
		return Arrays.stream(recipe.getRequirements()).map(s -> s.func_190916_E() + " " + s.func_77973_b().func_77658_a()).collect(Collectors.toList());
	}

	@Test
	public void kitsAreFiledUnderTheirPackAndSideOnceHoweverOftenTheyAreRegistered() throws Exception
	{
		// A second registerKits must not add packs or kits: the counts taken before it stay the
		// same.
		int packs = KitRegistry.kit_map.size(), kits = KitRegistry.kits.size();
		KitRegistry.registerKits();
		assertEquals(packs, KitRegistry.kit_map.size());
		assertEquals(kits, KitRegistry.kits.size());
		// Kit 6 is the johnsonLMG kit of pack 5, listed for the US; ID 5 itself gives null because
		// it is a pack, not a kit.
		Kit marine = KitRegistry.getKitByID(6);
		assertSame(CTB.johnsonLMG, marine.gun);
		assertEquals(5, marine.packID);
		assertTrue(KitRegistry.kits_per_side.get("US").contains(marine));
		assertNull(KitRegistry.getKitByID(5), "5 is a pack");

		// owning the pack (the store's answer) owns its kits' uniforms, and nothing else
		KitStore store = new KitStore(0);
		// The finally stops the store even when the fetch throws, so it doesn't outlive the test.
		try
		{
			// Alex is granted pack 5 only; fetchKits asks the store at storeAddress for Alex's
			// kits.
			store.grant("Alex", 5);
			KitAPI.storeAddress = store.address();
			KitAPI.fetchKits("Alex", false);
		}
		finally
		{
			store.stop();
		}
		// Pack 5 holds kit 6, so Alex owns its uniform; kit 1 is outside the pack, and Steve was
		// never granted anything.
		assertTrue(ItemSPCTBArmor.ownedByPlayer("Alex", 6));
		assertFalse(ItemSPCTBArmor.ownedByPlayer("Alex", 1));
		assertFalse(ItemSPCTBArmor.ownedByPlayer("Steve", 6));
	}

	@Test
	public void eachNationThatCraftsGunsGetsClassesArmedWithThem()
	{
		for (String nation : CTB.nations)
		{
			List<CTB2Class> classes = ProgressionSystem.classes.get(nation);
			// countryHasRecipies is checked first because getRecipies gives null for a nation
			// without recipes, as Colonies shows below.
			boolean guns = Recipes.countryHasRecipies(nation) && Recipes.getRecipies(nation).stream().anyMatch(r -> r.getCrafted().func_77973_b() instanceof ItemGun);
			// A nation has classes exactly when one of its recipes crafts an ItemGun.
			assertEquals(guns, !classes.isEmpty(), nation);
			for (CTB2Class c : classes)
				assertTrue(c.defaultGun == null || c.defaultGun.getItem() instanceof ItemGun, nation + " " + c.name);
		}
		assertTrue(ProgressionSystem.classes.get("US").stream().anyMatch(c -> c.defaultGun != null));
		assertFalse(ProgressionSystem.equipment.get("Germany").isEmpty());
	}

	@Test
	public void recipesCostWhatTheGunsAmmunitionAndNationCall()
	{
		ItemGun kar98 = (ItemGun) CTB.kar98, mp40 = (ItemGun) CTB.mp40;
		// weight 4.4 -> 4 iron, length 2.2 -> 4 planks
		assertEquals(Arrays.asList("4 item.iron_ingot", "4 tile.planks"), requirements(recipe("Germany", kar98)));
		// a stamped SMG: one more iron than its weight (2.6)
		assertEquals(Arrays.asList("3 item.iron_ingot", "3 tile.planks"), requirements(recipe("Germany", mp40)));
		// a 32-round magazine: floor(32 / 10 + 1) iron and the 32 cartridges
		assertEquals(Arrays.asList("4 item.iron_ingot", "32 " + mp40.ammo[0].cartridge.func_77658_a()), requirements(recipe("Germany", mp40.ammo[0])));
		// A cartridge costs one gunpowder.
		assertEquals(Arrays.asList("1 item.gunpowder"), requirements(recipe("Germany", mp40.ammo[0].cartridge)));
		// Greek barbed wire crafts ten at a time.
		assertEquals(10, recipe("Greece", Item.func_150898_a(CTB.barbedWire)).getCrafted().func_190916_E());
		// A nation with no recipes gives null rather than an empty list.
		assertNull(Recipes.getRecipies("Colonies"));
		// a special melee weapon needs its owner; a dedicated server has none
		assertTrue(recipe("Japan", CTB.katana) != null);
		assertNull(recipe("Japan", CTB.elitekatana));
	}
}
