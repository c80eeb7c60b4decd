/*
 * Boots one dedicated server for the whole class and shares it and its world across the tests, so
 * each test puts back what it changes. Bot counts are set anew in every test, extra players are
 * logged out, invulnerability is turned off and the spawn lists are restored. bots counts the
 * living EntitySoldier entities of one side in the world's entity list. The map-maker list is
 * written into the running side's folder after boot.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.fml.standin.Start;

/** Bots of a KOTH match on the official dedicated server (the companion present), set up by Steve, a map maker. */
public class BotCountTest
{
	static Start server;
	static World world;

	@BeforeAll
	static void boot() throws Exception
	{
		server = Boot.server("Steve");
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Steve");
		world = server.player.field_70170_p;
		Boot.run(server, "tick 1", "/ctbGamerule gameType KOTH", "/ctbGamerule matchTimer 5");
		// a spawn for each side, 70 blocks apart: out of each other's sight
		CTBDataHandler.allySpawns.add(new Position(0, 64, -35));
		CTBDataHandler.axisSpawns.add(new Position(0, 64, 35));
	}

	static Stream<Entity> bots(int side)
	{
		return world.field_72996_f.stream().filter(e -> e instanceof EntitySoldier && e.func_70089_S() && ((EntitySoldier) e).getSide() == side);
	}

	@Test
	public void aMatchItsVoteAndTheNextMatchHaveTheSetBotsASide() throws Exception
	{
		server.player.field_71075_bZ.field_75102_a = true; // out of the bots' fight
		Boot.run(server, "/ctbGamerule allyBotCount 2", "/ctbGamerule axisBotCount 2", "/startGame", "tick 1");
		assertEquals(2, bots(1).count());
		assertEquals(2, bots(2).count());
		// two more players online take the room of one queued bot a side
		EntityPlayerMP steve = server.player, alex = server.login("Alex", false), bob = server.login("Bob", false);
		// The lines that follow use server.player as the map maker, so it is set back after the
		// logins.
		server.player = steve;
		Boot.run(server, "tick 100");
		assertTrue(CTBServerTicker.voteHandler.isVoting());
		assertEquals(2, bots(1).count());
		assertEquals(2, bots(2).count());
		// a bot that dies during the vote is not brought into the next match
		bots(1).findFirst().get().func_70097_a(DamageSource.field_76380_i, 1000.0F);
		// Ticks until the vote ends, at most 601 times, then one more tick lets the next match
		// begin.
		for (int i = 0; i < 601 && CTBServerTicker.voteHandler.isVoting(); i++)
			Boot.run(server, "tick 1");
		Boot.run(server, "tick 1");
		// Each side is down to one: the 2 bots set, less the one place taken by the two extra
		// players.
		assertEquals(1, bots(1).count());
		assertEquals(1, bots(2).count());
		// The extra players leave and the map maker can be hurt again, so later tests start with
		// one player.
		server.server.func_184103_al().func_72367_e(alex);
		server.server.func_184103_al().func_72367_e(bob);
		server.player.field_71075_bZ.field_75102_a = false;
	}

	@Test
	public void oneKillByABotCountsOnceForABotOrAPlayerWhoseDeathTheMatchCancels() throws Exception
	{
		// There are no bots and the map maker is on side 1, so the two soldiers made here meet as
		// side 2 against side 1.
		Boot.run(server, "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/startGame", "/setSide 1", "tick 1");
		EntitySoldier killer = new EntitySoldier(world), victim = new EntitySoldier(world);
		killer.setSide(2);
		victim.setSide(1);
		victim.func_70097_a(CTB.causeMeleeDamage(killer), 1000.0F);
		assertEquals(1, killer.getKills());
		server.player.func_70097_a(CTB.causeMeleeDamage(killer), 1000.0F);
		assertTrue(CTBPlayer.get(server.player).dead);
		// The player's death adds exactly one more kill, taking the count from 1 to 2.
		assertEquals(2, killer.getKills());
	}

	@Test
	public void onAMapOfBaseSpawnsOnlyTheBotsDeployAtTheHillAsPlayersOfTheirSideDo() throws Exception
	{
		// the hill (base 0), held by the axis, with a spawn and an enemy spawn; the side spawns set aside
		ArrayList<Position> allySpawns = CTBDataHandler.allySpawns, axisSpawns = CTBDataHandler.axisSpawns;
		// Emptying the side spawn lists leaves the hill's spawns as the only ones.
		CTBDataHandler.allySpawns = new ArrayList<Position>();
		CTBDataHandler.axisSpawns = new ArrayList<Position>();
		CTBBase hill = new CTBBase(new Position(0, 64, 0), 0);
		hill.side = 2;
		hill.spawns.add(new Position(-30, 64, 0));
		hill.enSpawns.add(new Position(30, 64, 0));
		CTBDataHandler.bases.add(hill);
		Boot.run(server, "/ctbGamerule allyBotCount 2", "/ctbGamerule axisBotCount 2", "/startGame", "tick 1");
		// Everything is put back before the asserts, so a failing assert cannot leave the changed
		// map for later tests.
		CTBDataHandler.bases.remove(hill);
		CTBDataHandler.allySpawns = allySpawns;
		CTBDataHandler.axisSpawns = axisSpawns;
		// Side-1 bots are expected within a block of x = -30, the hill's spawn, and side-2 bots
		// within a block of x = 30, its enemy spawn.
		assertEquals(2, bots(1).filter(b -> Math.abs(b.field_70165_t + 30) < 1).count());
		assertEquals(2, bots(2).filter(b -> Math.abs(b.field_70165_t - 30) < 1).count());
	}
}
