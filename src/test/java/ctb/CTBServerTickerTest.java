/*
 * Drives a dedicated server through console lines and ticks, with the player listed as a map
 * maker, and checks how matches of each game type end: hill scoring, loss of the last base, a life
 * lost on death, a scheduled event map, the last survivor in Isolation and a Zombie Assault
 * capture. Every test shares the one server booted for the class, so the static match state in
 * CTBDataHandler and CTBServerTicker carries over between tests. The per-test reset stops the
 * match and resets values before each test, and each test then adds its own bases and rules.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.standin.Start;

/** Matches on the dedicated server, set up by a map maker, played to their end. */
public class CTBServerTickerTest
{
	/**
	 * Booted once for the whole class; every test runs its commands and ticks on this same server,
	 * so its world, players and static match state persist from one test to the next.
	 */
	static Start server;

	@BeforeAll
	static void boot() throws Exception
	{
		server = Boot.server("Steve");
		// The player is written into the map makers' file before the first tick, so the map-making
		// commands the tests use (/ctbGamerule, /startGame, /setSide) are run as his.
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Steve");
		Boot.run(server, "tick 1");
	}

	/**
	 * The match stopped and the map's settings reset (Assault, no bases; the sides' spawn lists stay, and no test here
	 * fills them), so the dedicated server's tick opens a map vote; Steve alive (a test may leave him dead in a match).
	 */
	@BeforeEach
	void noGame() throws Exception
	{
		// The tick after the reset is what lets the ticker react to the stopped match.
		Boot.run(server, "/stopGame", "/resetValues", "tick 1");
		// Cleared directly rather than through a respawn, so the next test starts with a live
		// player without spending any ticks.
		CTBPlayer.get(server.player).dead = false;
	}

	@Test
	public void theSideHoldingTheHillScoresToItsTargetAndWins() throws Exception
	{
		// Two lives a side, and allyLives is checked to still be 2 at the end, so the win comes
		// from the hill score and not from lives.
		Boot.run(server, "/ctbGamerule gameType Warzone", "/ctbGamerule allyLifePool 2", "/ctbGamerule axisLifePool 2");
		// One neutral base (side 0) at the spot where the player stands acts as the hill.
		CTBDataHandler.bases.add(new CTBBase(new Position(0, 64, 0), 0));
		// After 240 ticks the base is still neutral, and within the next 20 it turns to side 1, so
		// the capture takes between 240 and 260 ticks of presence.
		Boot.run(server, "/startGame", "/setSide 1", "tick 240");
		assertEquals(0, CTBDataHandler.bases.get(0).side);
		Boot.run(server, "tick 20");
		assertEquals(1, CTBDataHandler.bases.get(0).side);
		assertEquals(0, CTBServerTicker.winner);
		// 200 more ticks bring side 1's hill score to its target: it is named winner and a vote
		// opens.
		Boot.run(server, "tick 200");
		assertEquals(1, CTBServerTicker.winner);
		assertEquals(2, CTBDataHandler.allyLives);
		assertTrue(CTBServerTicker.voteHandler.isVoting());
		assertEquals(1, CTBPlayer.get(server.player).side);
	}

	/** Lives 500 a side, base a the allies' (a vehicle spawn 10 blocks off), b the axis's; Steve, on the axis, takes a. */
	static void theAxisTakesTheAlliesLastBase(String gameType) throws Exception
	{
		// With 500 lives a side and no allied bots, nothing else can end the match within 300
		// ticks, and nobody contests the capture.
		Boot.run(server, "/ctbGamerule gameType " + gameType, "/ctbGamerule allyLifePool 500", "/ctbGamerule axisLifePool 500", "/ctbGamerule allyBotCount 0");
		CTBBase base = new CTBBase(new Position(0, 64, 0), 1);
		// The vehicle spawn 10 blocks from the base centre is where the Warzone test later expects
		// the allied bot to appear.
		base.vehicleSpawns.add(new Position(10.5, 64, 0.5));
		CTBDataHandler.bases.add(base);
		// The axis base lies far off at 100,100 and keeps the axis holding a base, so only the
		// allies are left with none.
		CTBDataHandler.bases.add(new CTBBase(new Position(100, 64, 100), 2));
		// /setSide 2 puts the player on the axis while he stands at 0,64,0 inside the allied base;
		// 300 ticks are enough to take it.
		Boot.run(server, "/startGame", "/setSide 2", "tick 300");
		assertEquals(2, base.side);
	}

	@Test
	public void anEngagementSideThatLosesItsLastBaseLosesTheMatch() throws Exception
	{
		theAxisTakesTheAlliesLastBase("Engagement");
		// Engagement ends as soon as the allies hold no base, so side 2 is the winner.
		assertEquals(2, CTBServerTicker.winner);
	}

	@Test
	public void aWarzoneSideThatLosesItsLastBasePlaysOnAndItsBotsComeBackAtTheBaseItFirstHeld() throws Exception
	{
		theAxisTakesTheAlliesLastBase("Warzone");
		assertFalse(CTBServerTicker.voteHandler.isVoting(), "no winner yet");
		// before the first shot a bot comes at a vehicle spawn
		Boot.run(server, "/ctbGamerule allyBotCount 1", "tick 40");
		// The 5-block radius around 10.5,64,0.5 tells the vehicle spawn apart from the base centre
		// at 0,64,0, which is 10 blocks away.
		assertTrue(server.player.field_70170_p.field_72996_f.stream().anyMatch(e -> e instanceof EntitySoldier && ((EntitySoldier) e).getSide() == 1 && e.func_70011_f(10.5, 64, 0.5) < 5));
	}

	@Test
	public void aPlayerKilledInAMatchCostsHisSideALifeAndStaysUpAsDead() throws Exception
	{
		Boot.run(server, "/ctbGamerule gameType Assault", "/ctbGamerule allyLifePool 7", "/startGame", "/setSide 1", "tick 1");
		// An item put in slot 0 shows that the death clears the inventory, because the slot is
		// empty afterwards.
		server.player.field_71071_by.func_70441_a(new ItemStack(Items.field_151034_e));
		// A 100-point hit is far above 20 health, so it is a kill; in a match the player stays up
		// at full health with his dead flag set, and allyLives drops from 7 to 6.
		server.player.func_70097_a(DamageSource.field_76379_h, 100.0F);
		assertEquals(6, CTBDataHandler.allyLives);
		assertTrue(CTBPlayer.get(server.player).dead);
		assertEquals(20.0F, server.player.func_110143_aJ());
		assertTrue(server.player.field_71071_by.func_70301_a(0).func_190926_b());
		// a suicide costs no life
		CTBPlayer.get(server.player).dead = false;
		server.player.field_70172_ad = 0;
		// Damage from the mod's suicide source still sets the dead flag but leaves allyLives at 6.
		server.player.func_70097_a(CTB.causeSuicDamage(server.player), 100.0F);
		assertEquals(6, CTBDataHandler.allyLives);
		assertTrue(CTBPlayer.get(server.player).dead);
	}

	@Test
	public void aSpecialEventDueNowLoadsItsMapAndRestartsTheMatch() throws Exception
	{
		// a Frontline map saved as <save>/ctb/maps/omaha_settings.dat; the settings go back to defaults
		CTBDataHandler.gameType = GameType.FRONTLINE;
		CTBDataHandler.mapName = "omaha";
		NBTTagCompound map = new NBTTagCompound();
		CTBDataHandler.writeFile(map);
		CTBDataHandler.setDefaultValues();
		File maps = new File(DimensionManager.getCurrentSaveRootDirectory(), "ctb/maps");
		maps.mkdirs();
		// Written compressed under the save's ctb/maps directory, named after the map with
		// _settings.dat appended.
		CompressedStreamTools.func_74799_a(map, new FileOutputStream(new File(maps, "omaha_settings.dat")));
		// One minute in the past at seconds precision, so the event is already due when the first
		// tick of the match checks it.
		String now = LocalDateTime.now(ZoneId.of("America/Los_Angeles")).withNano(0).minusMinutes(1).toString();
		Files.write(new File(CTB.mcDir, "config/ctb_events.txt").toPath(), Collections.singletonList("omaha " + now));

		// The match starts as KOTH; one tick later the map name and game type are the event's, so
		// the event replaced the running match.
		Boot.run(server, "/ctbGamerule gameType KOTH", "/startGame", "tick 1");
		assertEquals("omaha", CTBDataHandler.mapName);
		assertEquals(GameType.FRONTLINE, CTBServerTicker.gamemode.type);
		// The events file is removed so later tests on this server find no event due.
		Files.delete(new File(CTB.mcDir, "config/ctb_events.txt").toPath());
	}

	@Test
	public void anIsolationMatchEndsWhenOneOfTwoIsLeftAndStopsWithoutAVote() throws Exception
	{
		EntityPlayerMP steve = server.player, alex = server.login("Alex", false);
		// Set back to the first player after the login, so later commands and tests act on him
		// again.
		server.player = steve;
		Boot.run(server, "/ctbGamerule gameType Isolation", "/startGame", "tick 1");
		// A 100-point hit on the second player leaves one of the two alive.
		alex.func_70097_a(DamageSource.field_76380_i, 100.0F);
		Boot.run(server, "tick 1");
		// One tick later the match has stopped and, unlike the other game types here, no vote has
		// opened.
		assertFalse(CTBServerTicker.running);
		assertFalse(CTBServerTicker.voteHandler.isVoting());
		// The second player is logged out through the player list, so later tests see only one
		// player.
		server.server.func_184103_al().func_72367_e(alex);
	}

	@Test
	public void anAttackerAloneInAZombieAssaultBaseCapturesIt() throws Exception
	{
		// With no generic bots, the player is alone in the base.
		Boot.run(server, "/ctbGamerule gameType ZombieAssault", "/ctbGamerule genericBotCount 0");
		// The base starts as side 2's; /setSide 1 makes the player an attacker standing inside it,
		// and 300 ticks later it belongs to side 1.
		CTBBase base = new CTBBase(new Position(0, 64, 0), 2);
		CTBDataHandler.bases.add(base);
		Boot.run(server, "/startGame", "/setSide 1", "tick 300");
		assertEquals(1, base.side);
	}
}
