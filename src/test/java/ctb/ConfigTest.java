/*
 * Starts a server with a ctb.cfg written for it and checks that three settings took effect: ammo
 * crafting output, the craft-station gift, and a corpse life whose value fails to parse.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import ctb.items.ItemGun;
import ctb.recipes.Recipes;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.standin.Start;

public class ConfigTest
{
	/** The server's config file: more rounds per gunpowder, no craft station for joiners, an unreadable corpse life left at its default. */
	@Test
	public void theConfigFileSetsAmmoOutputAndTheCraftStationGift() throws Exception
	{
		Start server = Boot.start(Side.SERVER, "Steve", "ctb.cfg", "general {", "AmmoMultiplier=2.0", "GiveCraftStation=false", "Corpse Life=long", "}");
		ItemGun mp40 = (ItemGun) CTB.mp40;
		// Among Germany's recipes, the one that makes the MP40's first cartridge yields 52 with
		// AmmoMultiplier at 2.0.
		assertEquals(52, Recipes.getRecipies("Germany").stream().filter(r -> r.getCrafted().func_77973_b() == mp40.ammo[0].cartridge).findFirst().get().getCrafted().func_190916_E());
		assertFalse(server.player.field_71071_by.func_70431_c(new ItemStack(CTB.craftStation)));
		// The value long cannot be read as a number, so the default of 1200 stays.
		assertEquals(1200, CTB.ragdollLife);
	}
}
