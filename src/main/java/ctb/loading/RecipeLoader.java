/*
 * Builds the mod's crafting recipes: two vanilla GameRegistry recipes, then per-country recipes
 * through Recipes.addRecipeFor. registerRecipes walks itemList in order, taking the current
 * country from separator items, and works out gun, attachment, ammo and armor costs from each
 * item's fields. Two maps stop an attachment or ammo from being added twice for the same country.
 * Fixed melee and grenade recipes follow. Last, addGenericRecipesFor gives the shared items,
 * blocks and rations to each nation that already has recipes, while canCraftMelee limits
 * owner-restricted melee weapons to the player name passed in.
 */
package ctb.loading;

import ctb.CTB;
import ctb.blocks.BlockCraftStation;
import ctb.items.AmmoType;
import ctb.items.ItemAmmo;
import ctb.items.ItemAttachment;
import ctb.items.ItemCountrySeperator;
import ctb.items.ItemGun;
import ctb.items.ItemSPCTBArmor;
import ctb.items.ItemSpecialGun;
import ctb.items.ItemSpecialMelee;
import ctb.recipes.Recipes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Unqualified names such as itemList, blockList, nations, ammoMultiplier and the item fields are
 * not declared here, so they resolve through the CTB superclass.
 */
public class RecipeLoader extends CTB {
	/**
	 * Registers a stack of ammo for one field_151016_H. A rocket gun or antitank ammo costs two
	 * instead of one.
	 */
	private static void registerBulletRecipe(ItemAmmo ammo, ItemGun gun, String country, double ammoMultiplyer) {
		// Output is 40% of the ammo's stack limit, rounded up. For example, a limit of 64 gives 64
		// / 10 * 4 = 25.6, which becomes 26.
		int stackSize = (int) Math.ceil((float) ammo.getItemStackLimit(null) / 10F * 4F);

		// The compound assignment truncates back to int. So 26 * 1.5 gives 39, and 26 * 1.3 = 33.8
		// gives 33.
		stackSize *= ammoMultiplyer;
		Recipes.addRecipeFor(country, new ItemStack(ammo,
				stackSize), new ItemStack(Items.field_151016_H,
						gun.gType == ItemGun.GunType.rocket || ammo.antitank ? 2
								: 1));
	}

	/**
	 * Returns true for any item that is not an ItemSpecialMelee. A special melee needs a non-null
	 * player name that owns it and a kit ID other than -1000; a null name always fails for these.
	 */
	public static boolean canCraftMelee(String playerName, Item melee) {
		if (!(melee instanceof ItemSpecialMelee)) {
			return true;
		}
		
		ItemSpecialMelee specialGun = (ItemSpecialMelee) melee;
		if (playerName != null && specialGun.ownedByPlayer(playerName) && specialGun.getKitID() != -1000) {
			return true;
		}
		return false;
	}

	/**
	 * Must run after itemList, blockList and nations are filled. The generic pass at the end only
	 * reaches nations that the earlier steps gave at least one recipe.
	 */
	public static void registerRecipes(String playerName) {
		double ammoMultiplyer = 1;
		// Multipliers of 1 or below are ignored, so ammo output is never scaled down.
		if (ammoMultiplier > 1) {
			ammoMultiplyer = ammoMultiplier;
		}
		// A 3x3 pattern with one field_151042_j in the centre and eight field_151016_H around it.
		GameRegistry.addShapedRecipe(new ResourceLocation("ctb:craftstation"), null, new ItemStack(craftStation), "yyy",
				"yxy", "yyy", 'x', Ingredient.func_193367_a(Items.field_151042_j), 'y',
				Ingredient.func_193367_a(Items.field_151016_H));
		GameRegistry.addShapelessRecipe(new ResourceLocation("ctb:coffee"), null, new ItemStack(canteenCupCoffee),
				Ingredient.func_193367_a(canteenCup), Ingredient.func_193367_a(coffeePacket));

		// Guns listed here cost one extra unit of iron_count. Their wood count is not changed by
		// this.
		ArrayList<Item> noWood = new ArrayList<Item>();
		noWood.add(mp40);
		noWood.add(mp40i);
		noWood.add(pps42);
		noWood.add(pps43);
		noWood.add(fnab43);
		noWood.add(welgun);
		noWood.add(tz45);
		noWood.add(og43);
		noWood.add(greasegun);
		noWood.add(berettamod1);
		noWood.add(mp3008);
		noWood.add(sten);
		noWood.add(stenmk3);
		noWood.add(austen);
		noWood.add(owen);
		noWood.add(cr19182);
		
		// Items that come before the first separator in itemList are assigned to "US".
		String country = "US";
		// Per-country sets of attachments and ammo already registered. The same attachment or ammo
		// can still be registered once for each country.
		HashMap<String, ArrayList<ItemAttachment>> addedAttachments = new HashMap<String, ArrayList<ItemAttachment>>();
		HashMap<String, ArrayList<ItemAmmo>> addedAmmos = new HashMap<String, ArrayList<ItemAmmo>>();
		for (Item item : itemList) {
			if (item instanceof ItemCountrySeperator) {
				// A separator's textureName becomes the country for every item after it, until the
				// next separator, so the order of itemList decides ownership.
				country = ((ItemCountrySeperator) item).textureName;
			}
			if (item instanceof ItemGun) {
				if (item instanceof ItemSpecialGun) {
					ItemSpecialGun specialGun = (ItemSpecialGun) item;
					// Special guns with kit ID -1000 get no recipe. Their attachments and ammo are
					// also skipped, because continue moves straight to the next item.
					if (specialGun.getKitID() == -1000) {
						continue;
					}
				}
				
				// recipes for the guns
				ItemGun gun = (ItemGun) item;
				// The base cost is the gun's weight truncated to an int, and at least 1. A weight
				// of 0.6 still costs 1.
				int iron_count = Math.max((int) gun.weight, 1);
				int wood_count = 3;

				if (noWood.contains(gun)) {
					iron_count++;
				}

				// For rifles, wood depends on stats.length: below 2 gives 3, 2.4 or more gives 5,
				// and anything between gives 4. For example, 2.2 gives 4.
				if (gun.gType == ItemGun.GunType.rifle) {
					wood_count = gun.stats.length < 2 ? 3
							: (gun.stats.length >= 2.4f ? 5 : 4);
				} else if (gun.gType == ItemGun.GunType.mg) {
					wood_count = 0;
				} else if (gun.gType == ItemGun.GunType.pistol) {
					// Pistols move the default wood count of 3 into iron_count. A pistol of weight
					// 1.8 costs 1 + 3 = 4, or 5 if it is in noWood.
					iron_count += wood_count;
					wood_count = 0;
				}

				if (gun.gType == ItemGun.GunType.revolver) {
					// Revolvers always cost 4 and no wood. This overrides the weight and any
					// noWood bonus.
					iron_count = 4;
					wood_count = 0;
				}
				if (wood_count > 0) {
					Recipes.addRecipeFor(country, gun, new ItemStack(
							Items.field_151042_j, iron_count), new ItemStack(
									Blocks.field_150344_f, wood_count));
				} else {
					Recipes.addRecipeFor(country, gun, new ItemStack(
							Items.field_151042_j, iron_count));
				}
				// attachments
				for (ItemAttachment attachment : ItemAttachment.attachments) {
					// Only attachments whose guns array contains this gun are considered.
					if (!Arrays.asList(attachment.guns).contains(gun)) {
						continue;
					}
					// Skips an attachment already added for this country, for example a scope
					// shared by several rifles of the same nation.
					if (addedAttachments.containsKey(country) ? addedAttachments
							.get(country).contains(attachment) : false) {
						continue;
					}
					if (attachment.scope) {
						if (attachment.nightVision) {
							Recipes.addRecipeFor(country, attachment,
									new ItemStack(Items.field_151042_j, 10),
									new ItemStack(Blocks.field_150410_aZ, 2),
									new ItemStack(Items.field_151137_ax, 8),
									new ItemStack(Items.field_151114_aO, 5));
						} else {
							// Plain scopes cost 3 field_151042_j by default. unertlScope costs 4,
							// and collimator, goluchScope and puScope cost 2.
							int ic = 3;
							if (attachment == unertlScope) {
								ic = 4;
							} else if (attachment == collimator || attachment == goluchScope
									|| attachment == puScope) {
								ic = 2;
							}
							Recipes.addRecipeFor(country, attachment,
									new ItemStack(Items.field_151042_j, ic),
									new ItemStack(Blocks.field_150410_aZ, 2));
						}
					} else if (attachment.suppressor) {
						Recipes.addRecipeFor(country, attachment,
								new ItemStack(Items.field_151042_j, 2),
								new ItemStack(Blocks.field_150325_L, 1));
					} else if (attachment == c96stock) {
						Recipes.addRecipeFor(country, attachment,
								new ItemStack(Blocks.field_150344_f, 2));
					} else if (attachment == tgrip) {
						Recipes.addRecipeFor(country, attachment,
								new ItemStack(Blocks.field_150344_f, 1));
					} else {
						Recipes.addRecipeFor(country, attachment,
								new ItemStack(Items.field_151042_j, 2));
					}
					// The list is created on first use. The attachment is recorded whichever
					// branch made its recipe.
					if (!addedAttachments.containsKey(country))
						addedAttachments.put(country, new ArrayList<ItemAttachment>());
					addedAttachments.get(country).add(attachment);
				}
				// ammo
				for (int i = 0; i < gun.ammo.length; i++) {
					ItemAmmo ammo = gun.ammo[i];
					// Ammo that is already in the country's list, including a cartridge added by
					// an earlier non-bullet ammo, is skipped.
					if (addedAmmos.containsKey(country) ? addedAmmos.get(
							country).contains(ammo) : false) {
						continue;
					}
					if (!addedAmmos.containsKey(country)) {
						addedAmmos.put(country, new ArrayList<ItemAmmo>());
					}
					if (ammo.type == AmmoType.bullet) {
						registerBulletRecipe(ammo, gun, country, ammoMultiplyer);
					} else {
						// Non-bullet ammo costs maxAmmo / 10 + 1, rounded down. For example,
						// maxAmmo 25 gives 3.5, which becomes 3.
						int iron = (int) Math.floor((ammo.maxAmmo / 10F) + 1);
						// The cartridge gets its own bullet recipe once per country. Adding it to
						// the list stops later ammo that uses the same cartridge from registering
						// it again.
						if (!addedAmmos.get(country).contains(ammo.cartridge)) {
							registerBulletRecipe(ammo.cartridge, gun, country,ammoMultiplyer);
							addedAmmos.get(country).add(ammo.cartridge);
						}
						// The recipe takes maxAmmo cartridges, so it needs the cartridge stack
						// made above or crafted separately.
						Recipes.addRecipeFor(country, ammo, new ItemStack(
								Items.field_151042_j, iron), new ItemStack(
										ammo.cartridge, ammo.maxAmmo));
					}
					addedAmmos.get(country).add(ammo);
				}
			}
			// This check is separate from the gun branch and uses the same current country.
			if (item instanceof ItemArmor) {
				if (item instanceof ItemSPCTBArmor) {
					ItemSPCTBArmor specialArmor = (ItemSPCTBArmor) item;
					// Special armor with kit ID -1000 gets no recipe.
					if (specialArmor.getKitID() == -1000) {
						continue;
					}
				}
				
				ItemArmor armor = (ItemArmor) item;
				if (armor.field_77881_a == EntityEquipmentSlot.FEET) {
					Recipes.addRecipeFor(country, armor, new ItemStack(
							Items.field_151116_aA, 1));
				} else if (armor.field_77881_a == EntityEquipmentSlot.LEGS) {
					Recipes.addRecipeFor(country, armor, new ItemStack(
							Blocks.field_150325_L, 3));
				} else if (armor.field_77881_a == EntityEquipmentSlot.CHEST) {
					Recipes.addRecipeFor(country, armor, new ItemStack(
							Blocks.field_150325_L, 4));
				} else if (armor.field_77881_a == EntityEquipmentSlot.HEAD) {
					// Head armor whose string from func_77653_i contains "helm" (ignoring case)
					// costs one field_151042_j. Other head armor costs one field_150325_L.
					if (armor.func_77653_i(
							ItemStack.field_190927_a).toLowerCase()
							.contains("helm")) {
						Recipes.addRecipeFor(country, armor, new ItemStack(
								Items.field_151042_j, 1));
					} else {
						Recipes.addRecipeFor(country, armor, new ItemStack(
								Blocks.field_150325_L, 1));
					}
				}
			}
		}
		// Owner-restricted melee weapons are added only when canCraftMelee allows them. The others
		// below are added whatever playerName is.
		if (canCraftMelee(playerName, germachete)) {
			// Melee and grenade recipes name their country directly and do not depend on the
			// separators in itemList.
			Recipes.addRecipeFor("Germany", germachete, new ItemStack(
					Items.field_151055_y, 1), new ItemStack(Items.field_151042_j, 3));
		}
		
		if (canCraftMelee(playerName, bamSpear)) {
			Recipes.addRecipeFor("Japan", bamSpear, new ItemStack(
					Items.field_151120_aE, 3));
		}
		Recipes.addRecipeFor("Japan", katana, new ItemStack(
				Items.field_151055_y, 1), new ItemStack(Items.field_151042_j, 3));
		if (canCraftMelee(playerName, elitekatana)) {
			Recipes.addRecipeFor("Japan", elitekatana, new ItemStack(
					Items.field_151055_y, 1), new ItemStack(Items.field_151042_j, 3));
		}
		Recipes.addRecipeFor("Poland", psaber, new ItemStack(
				Items.field_151055_y, 1), new ItemStack(Items.field_151042_j, 3));
		Recipes.addRecipeFor("Poland", plance, new ItemStack(
				Items.field_151055_y, 5), new ItemStack(Items.field_151042_j, 1));
		Recipes.addRecipeFor("Finland", puuko, new ItemStack(
				Items.field_151055_y, 1), new ItemStack(Items.field_151042_j, 1));
		Recipes.addRecipeFor("Italy", cavaSword, new ItemStack(
				Items.field_151055_y, 1), new ItemStack(Items.field_151042_j, 3));
		// masClub is made from two mas36 items, not from raw materials.
		Recipes.addRecipeFor("France", masClub, new ItemStack(mas36, 2));
		if (canCraftMelee(playerName, smachete)) {
			Recipes.addRecipeFor("France", smachete, new ItemStack(
					Items.field_151055_y, 1), new ItemStack(Items.field_151042_j, 3));
		}
		Recipes.addRecipeFor("Greece", yatahan, new ItemStack(
				Items.field_151055_y, 1), new ItemStack(Items.field_151042_j, 3));

		Recipes.addRecipeFor("Volkssturm", broom, new ItemStack(
				Items.field_151055_y, 5), new ItemStack(Items.field_151015_O, 5));

		// grenades
		Recipes.addRecipeFor("US", fragGrenade, new ItemStack(
				Items.field_151042_j, 2), new ItemStack(Items.field_151016_H, 1));
		Recipes.addRecipeFor("US", m18Smoke, new ItemStack(Items.field_151042_j, 2),
				new ItemStack(Items.field_151102_aT, 1));
		Recipes.addRecipeFor("UK", no69Grenade, new ItemStack(Items.field_151042_j,
				2), new ItemStack(Items.field_151016_H, 1));
		Recipes.addRecipeFor("UK", no79Smoke, new ItemStack(Items.field_151042_j, 2),
				new ItemStack(Items.field_151102_aT, 1));
		Recipes.addRecipeFor("France", frnF1Grenade, new ItemStack(
				Items.field_151042_j, 1), new ItemStack(Items.field_151016_H, 1));
		Recipes.addRecipeFor("USSR", f1Grenade, new ItemStack(Items.field_151042_j,
				1), new ItemStack(Items.field_151016_H, 1));
		Recipes.addRecipeFor("USSR", rgdGrenade, new ItemStack(Items.field_151042_j,
				1), new ItemStack(Items.field_151016_H, 1), new ItemStack(
						Items.field_151055_y));
		Recipes.addRecipeFor("USSR", rgd2, new ItemStack(Items.field_151042_j, 1),
				new ItemStack(Items.field_151102_aT, 1));
		Recipes.addRecipeFor("USSR", sGrenade,
				new ItemStack(Items.field_151042_j, 1), new ItemStack(
						Items.field_151102_aT, 1));
		Recipes.addRecipeFor("Germany", stielGrenade, new ItemStack(
				Items.field_151042_j, 1), new ItemStack(Items.field_151016_H, 1),
				new ItemStack(Items.field_151055_y));
		Recipes.addRecipeFor("Germany", nebelGrenade, new ItemStack(
				Items.field_151042_j, 1), new ItemStack(Items.field_151102_aT, 1),
				new ItemStack(Items.field_151055_y));
		Recipes.addRecipeFor("Germany", eggGrenade,
				new ItemStack(Items.field_151042_j, 2), new ItemStack(
						Items.field_151016_H, 1));
		Recipes.addRecipeFor("Germany", eggGrenadeR, new ItemStack(
				Items.field_151042_j, 2), new ItemStack(Items.field_151016_H, 1));
		Recipes.addRecipeFor("Germany", eggGrenadeY, new ItemStack(
				Items.field_151042_j, 2), new ItemStack(Items.field_151016_H, 1));
		
		Recipes.addRecipeFor("Japan", type97Grenade, new ItemStack(Items.field_151042_j, 2),
				new ItemStack(Items.field_151016_H, 1));
		
		Recipes.addRecipeFor("Italy", srcm35, new ItemStack(Items.field_151042_j, 2),
				new ItemStack(Items.field_151016_H, 1));
		Recipes.addRecipeFor("Italy", srcm35smoke, new ItemStack(Items.field_151042_j, 2),
				new ItemStack(Items.field_151102_aT, 1));
		
		Recipes.addRecipeFor("Romania", man39, new ItemStack(Items.field_151042_j, 2),
				new ItemStack(Items.field_151016_H, 1));

		Recipes.addRecipeFor("Netherlands", schokGranaat, new ItemStack(
				Items.field_151042_j, 2), new ItemStack(Items.field_151016_H, 1));
		Recipes.addRecipeFor("Netherlands", rookGranaat, new ItemStack(
				Items.field_151042_j, 2), new ItemStack(Items.field_151102_aT, 1));

		// Runs last, so a nation counts as having recipes only if something above registered one
		// for it.
		for (String nation : nations) {
			addGenericRecipesFor(nation);
		}
	}

	private static void addGenericRecipesFor(String nation) {
		// Nations with no recipes so far get none of the generic ones.
		if (!Recipes.countryHasRecipies(nation))
			return;

		// generic items
		Recipes.addRecipeFor(nation, satchelCharge, new ItemStack(Blocks.field_150325_L,
				2), new ItemStack(Items.field_151016_H, 3));
		Recipes.addRecipeFor(nation, parachute, new ItemStack(Blocks.field_150325_L, 4),
				new ItemStack(Items.field_151007_F, 2));
		// The third ItemStack argument sets the item's metadata, so only that variant of
		// field_151044_h matches.
		Recipes.addRecipeFor(nation, CTB.oilTin, new ItemStack(
				Items.field_151044_h, 4, 1), new ItemStack(Items.field_151042_j, 4));

		Recipes.addRecipeFor(nation, rag, new ItemStack(Blocks.field_150325_L, 1));
		Recipes.addRecipeFor(nation, bandage, new ItemStack(rag, 2));

		Recipes.addRecipeFor(nation, morphine, new ItemStack(Items.field_151069_bo),
				new ItemStack(Items.field_151137_ax));
		Recipes.addRecipeFor(nation, cure, new ItemStack(Items.field_151071_bq, 1),
				new ItemStack(Items.field_151014_N));

		// blocks
		for (Block b : blockList) {
			// The block's default state supplies the Material that chooses the ingredient below.
			Material m = b.func_176223_P().func_185904_a();
			// Skips field_151581_o material, blocks whose func_149708_J returns null, and the
			// named special blocks.
			if (m == Material.field_151581_o || b.func_149708_J() == null
					|| b == spawnProtect || b == barrier || b == CTB.allyFP
					|| b == CTB.axisFP || b == CTB.fgCrate) {
				continue;
			}
			if (b instanceof BlockCraftStation) {
				// Each craft station goes only to the nation at its own index in nations. A
				// negative index means no nation gets it.
				if (((BlockCraftStation) b).country < 0
						|| !nations[((BlockCraftStation) b).country]
								.equals(nation)) {
					continue;
				}
			}
			// Barbed wire and sandbag blocks give 10 per craft, and every other block gives 1.
			int stackSize = 1;

			if (b == CTB.barbedWire || b == CTB.barbedWireFence
					|| b == CTB.sandbag || b == CTB.sandbaghf)
				stackSize = 10;
			// Wood and the listed metal material cost 8 of their ingredient, and the other matched
			// materials cost 1. Any material not listed costs one field_150347_e.
			if (m == Material.field_151575_d) {
				Recipes.addRecipeFor(nation, new ItemStack(b, stackSize),
						new ItemStack(Blocks.field_150344_f, 8));
			} else if (m == Material.field_151573_f) {
				Recipes.addRecipeFor(nation, new ItemStack(b, stackSize),
						new ItemStack(Items.field_151042_j, 8));
			} else if (m == Material.field_151584_j) {
				Recipes.addRecipeFor(nation, new ItemStack(b, stackSize),
						new ItemStack(Blocks.field_150362_t, 1));
			} else if (m == Material.field_151582_l) {
				Recipes.addRecipeFor(nation, new ItemStack(b, stackSize),
						new ItemStack(Items.field_151121_aF, 1));
			} else if (m == Material.field_151580_n) {
				Recipes.addRecipeFor(nation, new ItemStack(b, stackSize),
						new ItemStack(Blocks.field_150325_L, 1));
			} else if (m == Material.field_151595_p) {
				Recipes.addRecipeFor(nation, new ItemStack(b, stackSize),
						new ItemStack(Blocks.field_150354_m, 1));
			} else if (m == Material.field_151577_b || m == Material.field_151578_c) {
				Recipes.addRecipeFor(nation, new ItemStack(b, stackSize),
						new ItemStack(Blocks.field_150346_d, 1));
			} else {
				Recipes.addRecipeFor(nation, new ItemStack(b, stackSize),
						new ItemStack(Blocks.field_150347_e, 1));
			}
		}

		// ration packs
		Recipes.addRecipeFor(nation, new ItemStack(biscuit, 8), new ItemStack(
				Items.field_151015_O, 2));
		Recipes.addRecipeFor(nation, fruitBar, new ItemStack(Items.field_151034_e, 1));
		// A metadata value of 15 is part of the match, so other variants of field_151100_aR do not
		// count.
		Recipes.addRecipeFor(nation, dRation, new ItemStack(Items.field_151100_aR, 2, 15));
		Recipes.addRecipeFor(nation, cannedVeal,
				new ItemStack(Items.field_151083_be, 1));
		Recipes.addRecipeFor(nation, cannedHamAndEggs, new ItemStack(
				Items.field_151157_am, 1), new ItemStack(Items.field_151110_aK, 2));
		Recipes.addRecipeFor(nation, cannedLuncheon, new ItemStack(
				Items.field_151157_am, 1));
		Recipes.addRecipeFor(nation, cannedLoafSausage, new ItemStack(
				Items.field_151083_be, 1), new ItemStack(Items.field_151157_am));
		Recipes.addRecipeFor(nation, cannedCheese, new ItemStack(
				Items.field_151117_aB));
		// These three recipes use the canned items, biscuit, fruitBar, dRation and coffeePacket
		// made by the recipes just above, so players craft those first.
		Recipes.addRecipeFor(nation, kRationBreakfast, new ItemStack(
				cannedHamAndEggs), new ItemStack(biscuit, 8), new ItemStack(
						fruitBar), new ItemStack(coffeePacket));
		Recipes.addRecipeFor(nation, kRationDinner, new ItemStack(
				cannedLuncheon), new ItemStack(cannedCheese), new ItemStack(
						biscuit, 8));
		Recipes.addRecipeFor(nation, kRationSupper, new ItemStack(
				cannedLoafSausage), new ItemStack(biscuit, 8), new ItemStack(
						dRation));
		Recipes.addRecipeFor(nation, new ItemStack(coffeePacket, 3), new ItemStack(Items.field_151121_aF, 3), new ItemStack(Items.field_151100_aR, 2, 15), new ItemStack(Items.field_151137_ax));
		
		// coffee
		Recipes.addRecipeFor(nation, new ItemStack(canteenCup, 1),  new ItemStack(Items.field_151042_j, 3));
		// This repeats the coffee recipe as a per-nation Recipes entry, separate from the
		// shapeless GameRegistry recipe added in registerRecipes.
		Recipes.addRecipeFor(nation, new ItemStack(canteenCupCoffee, 1),  new ItemStack(canteenCup, 1), new ItemStack(coffeePacket));
	}
}
