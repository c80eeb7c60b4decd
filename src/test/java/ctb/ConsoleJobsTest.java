/*
 * Starts a client in a fresh temporary run directory with two players: the local one and a second
 * one on the integrated server. It drives them with console lines, keys and ticks through the
 * quick-skirmish tool, bandages on oneself and on the other player, a grenade, the drop key in and
 * out of a game, and a respawn. All tests share that client. noGame closes screens, removes live
 * grenades, revives the player and resets the match before each test, and hold gives an item and
 * selects its hotbar slot.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityGrenade;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.standin.Start;

/** The README's client start with a second --player, driven by console lines as a new user would. */
public class ConsoleJobsTest
{
	static Start client;
	static Minecraft mc;

	@BeforeAll
	static void boot() throws Exception
	{
		// A new temporary directory keeps this run's config and world apart from the other tests;
		// the map makers' file is written into it before the client loads.
		File run = Files.createTempDirectory("ctb-run").toFile();
		Boot.config(run, "ctbextras_mapmakers.txt", "Player");
		client = new Start(Side.CLIENT, run, "Player", "Alex");
		client.load();
		mc = Minecraft.func_71410_x();
		Boot.run(client, "click 120 115", "tick 5", "click 50 200", "tick 1");
	}

	/** The server's entity of the second player. */
	static EntityPlayerMP alex()
	{
		// Looked up by name on each call, because a death and respawn give the player a new
		// entity; get throws if he is not logged in.
		return client.server.func_184103_al().func_181057_v().stream().filter(p -> p.func_70005_c_().equals("Alex")).findFirst().get();
	}

	/**
	 * No match, no screen, no grenade of another test about to go off, and the local player alive (a match's end leaves him
	 * dead on its game-over screen).
	 */
	@BeforeEach
	void noGame() throws Exception
	{
		mc.func_147108_a(null);
		// Live grenades are removed before the match reset, so one thrown earlier cannot go off
		// during the next test.
		client.player.field_70170_p.field_72996_f.stream().filter(e -> e instanceof EntityGrenade).forEach(e -> e.func_70106_y());
		CTBPlayer.get(client.player).dead = false;
		Boot.run(client, "/stopGame", "/resetValues", "tick 1");
	}

	/** Gives the local player only the item and, with no screen open, presses the hotbar key of the slot it went to. */
	static void hold(String item, int count) throws Exception
	{
		mc.func_147108_a(null);
		client.player.field_71071_by.func_174888_l();
		Boot.run(client, "/give Player " + item + " " + count, "tick 1");
		// The hotbar is scanned because /give chooses the slot; every hotbar slot holding the item
		// gets its key pressed, leaving the last one selected, and none is pressed if the item
		// landed outside the hotbar.
		Item it = Item.func_111206_d(item);
		for (int i = 0; i < 9; i++)
			if (mc.field_71439_g.field_71071_by.func_70301_a(i).func_77973_b() == it)
				Boot.run(client, "key " + (i + 1), "tick 1");
	}

	@Test
	public void inCreativeTheQuickSkirmishToolPlacesItsThreePointsAndItsMatchesFollowEachOther() throws Exception
	{
		hold("ctb:wavebases", 1);
		// In survival the tool's use does nothing, so no game type is set yet.
		Boot.run(client, "/tp Player 0.5 64 0.5 0 90", "tick 1", "key use", "tick 1");
		assertNull(CTBDataHandler.gameType, "only in creative");
		// In creative, the presses of use and sneak at x 0.5, 10.5 and -9.5 place the three
		// points: the central point, then the ally and axis spawns asserted below. A match timer
		// of 1 then makes the skirmish run out at once.
		Boot.run(client, "/gamemode creative", "key use", "tick 1",
			"key sneak 3", "tick 1", "key use", "tick 2", "/tp Player 10.5 64 0.5 0 90", "tick 1", "key use", "tick 1",
			"key sneak 3", "tick 1", "key use", "tick 2", "/tp Player -9.5 64 0.5 0 90", "tick 1", "key use", "tick 1",
			"/gamemode survival", "/ctbGamerule matchTimer 1", "/startGame", "tick 1");
		assertSame(GameType.QUICKSKIRMISH, CTBDataHandler.gameType);
		assertEquals(64, CTBDataHandler.centralPoint.y);
		assertEquals(10.5, CTBDataHandler.allySpawns.get(0).x, 0.5);
		assertEquals(-9.5, CTBDataHandler.axisSpawns.get(0).x, 0.5);
		Boot.run(client, "tick 20");
		// 20 ticks later no vote has opened and the timer is above 15 again, so one quick-skirmish
		// match is followed straight away by the next.
		assertFalse(CTBServerTicker.voteHandler.isVoting());
		assertTrue(CTBServerTicker.matchTimer > 15, "the next match");
	}

	@Test
	public void aBandageHeldOnTheUseKeyHealsAHurtPlayerAndIsUsedUp() throws Exception
	{
		// A drop from ten blocks above the floor at 64 hurts him, so the bandage has something to
		// heal.
		Boot.run(client, "/tp Player 0.5 74 0.5 0 0", "tick 30");
		float hurt = client.player.func_110143_aJ();
		assertTrue(hurt < 20, "the fall hurts");
		hold("ctb:bandage", 3);
		int count = client.player.func_184614_ca().func_190916_E();
		// Holding use for 21 ticks finishes one bandage: 4 health gained and one fewer in the
		// stack.
		Boot.run(client, "key use 21", "tick 21");
		assertEquals(hurt + 4, client.player.func_110143_aJ(), 0.01);
		assertEquals(count - 1, client.player.func_184614_ca().func_190916_E());
	}

	@Test
	public void aSecondPlayerLookedAtIsHealedWithABandageAlsoAfterHeDiedAndRespawned() throws Exception
	{
		EntityPlayerMP before = alex();
		Entity seen = mc.field_71441_e.func_73045_a(before.func_145782_y());
		assertNotNull(seen, "the client sees him");
		// Teleported 56 blocks up, the second player falls to his death and respawns within 100
		// ticks.
		Boot.run(client, "/tp Alex 0.5 120 3.5", "tick 100");
		// he died and came back: a new, live entity for him on the server and in the client's world
		EntityPlayerMP alex = alex();
		assertTrue(before.func_110143_aJ() <= 0 && alex.func_70089_S());
		Entity now = mc.field_71441_e.func_73045_a(alex.func_145782_y());
		// The client's world holds a different entity for him now, so the bandage has to find the
		// copy seen at the moment of use.
		assertNotSame(seen, now);
		assertTrue(now.func_70089_S());
		// A ten-block fall hurts the new entity without killing it.
		Boot.run(client, "/tp Alex 0.5 74 3.5", "tick 30");
		float hurt = alex.func_110143_aJ();
		assertTrue(hurt < 20, "the fall hurts");
		hold("ctb:bandage", 3);
		// Standing at 0.5,64,0.5 with yaw 0 and pitch 0, the local player faces the other player
		// three blocks along z at 0.5,64,3.5; a single press of use heals him by 4.
		Boot.run(client, "/tp Player 0.5 64 0.5 0 0", "tick 1", "key use", "tick 2");
		assertEquals(hurt + 4, alex.func_110143_aJ(), 0.01);
	}

	@Test
	public void aGrenadeChosenWithAHotbarKeyIsHeldAndThrown() throws Exception
	{
		hold("ctb:fraggrenade", 2);
		// held to cook it, thrown when let go
		Boot.run(client, "key BUTTON1 5", "tick 20");
		assertTrue(client.player.field_70170_p.field_72996_f.stream().anyMatch(e -> e instanceof EntityGrenade));
	}

	static int count(Item item)
	{
		// Sums over the whole main inventory, so the count is right wherever the stacks went.
		return client.player.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
	}

	@Test
	public void inAGameWhatTheDropKeyTossesIsKeptBack() throws Exception
	{
		hold("ctb:bandage", 2);
		int count = count(CTB.bandage);
		// During a game the drop key leaves the bandage count unchanged; after /resetValues the
		// same key removes one bandage.
		Boot.run(client, "/ctbGamerule gameType KOTH", "key drop", "tick 1");
		assertEquals(count, count(CTB.bandage));
		Boot.run(client, "/resetValues", "key drop", "tick 1");
		assertEquals(count - 1, count(CTB.bandage));
	}

	@Test
	public void outsideAMatchTheDeadRespawnAsANewPlayerThatKeepsTheModsData() throws Exception
	{
		mc.func_147108_a(null);
		EntityPlayerMP dead = client.player;
		CTBPlayer.get(dead).setMoney(7);
		// A fall from 36 blocks above the floor kills him outside a match and opens the death
		// screen, whose first button is respawn.
		Boot.run(client, "/tp Player 0.5 100 0.5", "tick 40");
		GuiButton respawn = mc.field_71462_r.field_146292_n.get(0);
		// Clicked 5 pixels inside the button's top-left corner, using coordinates read from the
		// button itself.
		Boot.run(client, "click " + (respawn.field_146128_h + 5) + " " + (respawn.field_146129_i + 5), "tick 1");
		// Respawn makes a new player entity, and the money set on the old one before death is read
		// back from the new one.
		assertNotSame(dead, client.player);
		assertEquals(7, CTBPlayer.get(client.player).money);
	}
}
