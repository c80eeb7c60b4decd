/*
 * Presses a client's weapon keys by name through Boot.run and reads the held gun's NBT afterwards.
 * hold builds a stack with gun NBT and a set round count, oils it, and puts it in the selected
 * slot. It then waits 25 ticks so the gun is free to fire. rounds reads the ammo count of the
 * main-hand stack. The client is booted once, so inventory and player state carry over between
 * tests.
 */
package ctb.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.items.ItemAmmo;
import ctb.items.ItemGun;
import ctb.items.GunBuilder.FireModes;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.standin.Start;

/** The weapon keys of the client as a player presses them: fire (left mouse; bolt, jam), reload, fire mode, holster. */
public class GunKeysTest
{
	static Start client;
	static EntityPlayerMP player;

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(true);
		player = client.player;
		Boot.run(client, "tick 20");
		// the first-run question: "Yes"
		Minecraft.func_71410_x().field_71462_r.click(50, 200, 0);
	}

	static ItemGun hold(Item item, int rounds) throws Exception
	{
		ItemGun gun = (ItemGun) item;
		ItemStack stack = new ItemStack(item);
		gun.createNBTData(stack);
		gun.setAmmoCount(stack, rounds);
		// oiled: a shot doesn't jam it
		gun.setOilAmount(stack, 5);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
		// the wait after the last shot runs out (a second for a bolt action)
		Boot.run(client, "tick 25");
		return gun;
	}

	static int rounds(ItemGun gun)
	{
		return gun.getAmmoCount(player.func_184614_ca());
	}

	@Test
	public void theFireButtonShootsARoundAndTheNextPressCyclesTheBolt() throws Exception
	{
		// For the kar98, the first press fires (5 to 4) and the second press cycles the bolt
		// without firing, so the count stays 4 and "bolted" is set. The third press fires again (4
		// to 3).
		ItemGun gun = hold(CTB.kar98, 5);
		Boot.run(client, "key BUTTON0", "tick 25", "key BUTTON0", "tick 25");
		assertEquals(4, rounds(gun));
		assertTrue(player.func_184614_ca().func_77978_p().func_74767_n("bolted"));
		Boot.run(client, "key BUTTON0", "tick 3");
		assertEquals(3, rounds(gun));
	}

	@Test
	public void aJammedGunIsRackedByTheFireButtonInsteadOfFiring() throws Exception
	{
		ItemGun gun = hold(CTB.colt, 7);
		// For the jammed colt, the press clears the jam and the count stays at 7; after 25 more
		// ticks a press fires (7 to 6).
		gun.setJammed(player.func_184614_ca(), true);
		Boot.run(client, "tick 1", "key BUTTON0", "tick 3");
		assertEquals(7, rounds(gun));
		assertFalse(gun.isJammed(player.func_184614_ca()));
		Boot.run(client, "tick 25", "key BUTTON0", "tick 3");
		assertEquals(6, rounds(gun));
	}

	/** The mp40 from a magazine; a bolt rifle with only stripper clips (no loose rounds) from a clip. */
	@Test
	public void reloadTakesOneMagazineOrStripperClipAndFillsTheGun() throws Exception
	{
		for (Item item : new Item[] {CTB.mp40, CTB.kar98})
		{
			ItemGun gun = hold(item, 0);
			// The kar98 reloads from ammo[1] and the mp40 from ammo[0]. Loose cartridges are
			// removed first so only the two items in slot 20 can be used, and a reload must fill
			// the gun to maxAmmo using exactly one of them.
			ItemAmmo ammo = gun.ammo[item == CTB.kar98 ? 1 : 0];
			player.field_71071_by.func_174925_a(ammo.cartridge, -1, -1, null);
			player.field_71071_by.func_70299_a(20, new ItemStack(ammo, 2));
			Boot.run(client, "tick 2", "key R", "tick 10");
			assertEquals(ammo.maxAmmo, rounds(gun));
			assertEquals(1, player.field_71071_by.func_70301_a(20).func_190916_E());
		}
	}

	/** A kar98 holding 3 with one clip (which doesn't fit) and no loose rounds: the clip is broken into its rounds. */
	@Test
	public void aClipThatDoesNotFitIsBrokenIntoLooseRoundsAndLoaded() throws Exception
	{
		ItemGun gun = hold(CTB.kar98, 3);
		// Removes every loose round, leaving the single clip in slot 20 as the only ammunition.
		player.field_71071_by.func_174925_a(gun.ammo[0], -1, -1, null);
		player.field_71071_by.func_70299_a(20, new ItemStack(gun.ammo[1]));
		Boot.run(client, "tick 2", "key R", "tick 10");
		int carried = player.field_71071_by.func_174925_a(gun.ammo[0], -1, 0, null);
		assertTrue(rounds(gun) > 3);
		// Every round ends either in the gun or loose in the inventory: gun plus carried equals
		// the 3 the gun held plus the 5 from the clip.
		assertEquals(3 + 5, rounds(gun) + carried);
	}

	@Test
	public void aBredaHoldingRoundsIsNotReloaded() throws Exception
	{
		ItemGun gun = hold(CTB.breda30, 3);
		player.field_71071_by.func_70299_a(20, new ItemStack(gun.ammo[0], 2));
		// A breda30 holding 3 rounds, with two ammo items available, never starts reloading, and
		// its count stays at 3.
		Boot.run(client, "tick 2", "key R", "tick 3");
		assertFalse(CTBPlayer.get(Minecraft.func_71410_x().field_71439_g).reloading());
		assertEquals(3, rounds(gun));
	}

	@Test
	public void theFireButtonStabsWithAKnifeAndTheGunFiresRightAfter() throws Exception
	{
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(CTB.knifeBoot));
		EntitySoldier bot = new EntitySoldier(player.field_70170_p);
		bot.setSide(2);
		// The bot stands 1.2 blocks ahead on the enemy side, within reach of the knife.
		bot.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v + 1.2, 0, 0);
		player.field_70170_p.func_72838_d(bot);
		Boot.run(client, "tick 2", "key BUTTON0", "tick 2");
		assertTrue(bot.func_110143_aJ() < bot.func_110138_aP());
		bot.func_70106_y();
		// the knife is put away mid-swing
		ItemGun gun = hold(CTB.kar98, 5);
		Boot.run(client, "key BUTTON0", "tick 3");
		// The fresh kar98 fires on the first press (5 to 4), even though the knife swing was not
		// finished.
		assertEquals(4, rounds(gun));
	}

	@Test
	public void theModeKeySwitchesModeAndAHolsteredGunHoldsFire() throws Exception
	{
		ItemGun gun = hold(CTB.m2carbine, 10);
		// X switches the gun to mode 1 and a single shot fires (10 to 9). H then holsters the gun,
		// and the next press does not fire, so the count stays at 9.
		Boot.run(client, "key X", "tick 2", "key BUTTON0", "tick 3", "key H", "tick 5", "key BUTTON0", "tick 3");
		assertEquals(1, gun.getMode(player.func_184614_ca()));
		assertTrue(CTBPlayer.get(Minecraft.func_71410_x().field_71439_g).holster, "holstered right after a single shot");
		assertEquals(9, rounds(gun));
		// H again draws the gun, and after 30 ticks a press fires (9 to 8).
		Boot.run(client, "key H", "tick 30", "key BUTTON0", "tick 3");
		assertEquals(8, rounds(gun));
	}

	/** The sturmgewehr in Full Auto (its first mode), the button held a second. */
	@Test
	public void anAutomaticRifleFiresSeveralRoundsASecondInFullAuto() throws Exception
	{
		ItemGun gun = hold(CTB.sturmgewehr, 20);
		// "key BUTTON0 20" holds the button for 20 ticks; more than 5 of the 20 rounds must be
		// gone.
		Boot.run(client, "key BUTTON0 20", "tick 20");
		assertEquals(FireModes.auto, gun.getFireMode(player.func_184614_ca(), gun.getMode(player.func_184614_ca())));
		assertTrue(rounds(gun) < 15, rounds(gun) + " left");
	}

	@Test
	public void theModeKeyTurnsTheMp40iToItsSecondMagazine() throws Exception
	{
		ItemGun gun = hold(CTB.mp40i, 32);
		// With secAmmo at 32, X sets usingGL to 1. The shot then comes out of secAmmo while the
		// main count stays at 32.
		player.func_184614_ca().func_77978_p().func_74768_a("secAmmo", 32);
		Boot.run(client, "tick 1", "key X", "tick 2", "key BUTTON0", "tick 1");
		assertEquals(1, player.func_184614_ca().func_77978_p().func_74762_e("usingGL"));
		assertEquals(32, rounds(gun));
		assertTrue(player.func_184614_ca().func_77978_p().func_74762_e("secAmmo") < 32);
	}
}
