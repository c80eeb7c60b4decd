/*
 * Runs short matches on a client's integrated server and checks where bots spawn, when shotsFired
 * is set, how a zombie survival match ends and what the HUD draws after a stop. boot makes the
 * local player a map maker once. Before every test, noGame clears the screen, revives the player,
 * and stops and resets the match with zero bots on both sides, so each test raises the bot counts
 * and adds its own spawns to CTBDataHandler. bots filters the player's world for EntitySoldier
 * entities of one side that pass func_70089_S.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.standin.Start;

/** Match rules on the client's integrated server, set up by the local player, a map maker. */
public class MatchRulesTest
{
	static Start client;

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(true);
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		Boot.run(client, "tick 20", "click 50 200");
	}

	/** No match and the player alive (a zombie may have killed him in the last one). */
	@BeforeEach
	void noGame() throws Exception
	{
		Minecraft.func_71410_x().func_147108_a(null);
		CTBPlayer.get(client.player).dead = false;
		// Bot counts drop to zero here, so a test that wants bots must set them after this runs.
		Boot.run(client, "/stopGame", "/resetValues", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "tick 1");
	}

	static List<Entity> bots(int side)
	{
		// Collectors.toList gives a list that the Assault test removes entries from.
		return client.player.field_70170_p.field_72996_f.stream().filter(e -> e instanceof EntitySoldier && e.func_70089_S() && ((EntitySoldier) e).getSide() == side).collect(Collectors.toList());
	}

	@Test
	public void afterTheFirstShotOfAnAssaultMatchDefendingBotsSpawnAtTheBasesInfantrySpawns() throws Exception
	{
		// the base's spawns out of the bots' sight (50 blocks) from the world spawn, where the player picks his class
		CTBBase base = new CTBBase(new Position(45, 64, 45), 2);
		// The vehicle spawn at x 55.5 and the infantry spawn at 35.5 are 20 apart, so the x
		// checked within 5 blocks tells which one a bot used.
		base.vehicleSpawns.add(new Position(55.5, 64, 45.5));
		base.spawns.add(new Position(35.5, 64, 45.5));
		CTBDataHandler.bases.add(base);
		CTBDataHandler.attackSpawns.add(new Position(0.5, 64, -29.5));
		Boot.run(client, "/ctbGamerule gameType Assault", "/ctbGamerule axisBotCount 1", "/startGame", "/setSide 1", "tick 40");
		// Before any shot the single axis bot spawns at the vehicle spawn, x 55.5.
		List<Entity> before = bots(2);
		assertEquals(55.5, before.get(0).field_70165_t, 5);
		// a class, its loadout, deploy at the attack spawn, and a shot of the rifle
		Boot.run(client, "click 60 25", "tick 1", "click 60 460", "tick 2", "click 790 460", "tick 2", "click 540 440", "tick 5", "click 540 440", "tick 5",
			"key 1", "tick 25", "key BUTTON0", "tick 2");
		// Raising the axis count to 2 adds one bot after the shot; removing the earlier list
		// leaves only that bot, which must stand at the infantry spawn, x 35.5.
		Boot.run(client, "/ctbGamerule axisBotCount 2", "tick 40");
		List<Entity> after = bots(2);
		after.removeAll(before);
		assertEquals(35.5, after.get(0).field_70165_t, 5);
	}

	@Test
	public void aBotsFirstShotSetsShotsFired() throws Exception
	{
		// a bot a side, 10 blocks apart, out of sight of the player
		CTBDataHandler.allySpawns.add(new Position(-50.5, 64, -40.5));
		CTBDataHandler.axisSpawns.add(new Position(-50.5, 64, -50.5));
		Boot.run(client, "/ctbGamerule gameType KOTH", "/ctbGamerule allyBotCount 1", "/ctbGamerule axisBotCount 1", "/startGame");
		// Polls at most 60 times ten ticks, 600 ticks in all, and stops as soon as a bot's shot
		// sets the flag.
		for (int i = 0; i < 60 && !CTBDataHandler.shotsFired; i++)
			Boot.run(client, "tick 10");
		assertTrue(CTBDataHandler.shotsFired);
	}

	@Test
	public void aZombieSurvivalMatchSpawnsItsZombiesAndEndsWhenItsTimeRunsOut() throws Exception
	{
		CTBDataHandler.allySpawns.add(new Position(10.5, 64, 0.5));
		CTBDataHandler.axisSpawns.add(new Position(-9.5, 64, 0.5));
		Boot.run(client, "/ctbGamerule gameType ZombieSurv", "/ctbGamerule matchTimer 20", "/ctbGamerule allyBotCount 1", "/startGame", "tick 100");
		// Side 3 holds the zombies; exactly one is alive after 100 ticks.
		assertEquals(1, bots(3).size());
		// The timer is compared with 400 for a matchTimer of 20, so it must have counted down by
		// more than 90 in the 100 ticks.
		assertTrue(CTBServerTicker.matchTimer < 400 - 90);
		Boot.run(client, "tick 320");
		// After 420 ticks in all the timer has run out and the match has ended in a vote.
		assertTrue(CTBServerTicker.voteHandler.isVoting());
	}

	@Test
	public void afterStopGameTheHudShowsOvertimeAlsoOnceTheLobbyHasAskedTheServer() throws Exception
	{
		Boot.run(client, "/ctbGamerule gameType KOTH", "/startGame", "/setSide 1", "tick 40", "/stopGame", "tick 1");
		Minecraft.func_71410_x().func_147108_a(null);
		// Checks twice, after 40 ticks with no screen and again after M opens the lobby, which
		// asks the server; OVERTIME must be drawn both times.
		for (String line : new String[] {"tick 40", "key M"})
		{
			Boot.run(client, line, "tick 40");
			assertTrue(Minecraft.func_71410_x().field_71466_p.getDrawn().stream().anyMatch(s -> s.contains("OVERTIME")));
		}
	}
}
