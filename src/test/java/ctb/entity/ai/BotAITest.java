/*
 * Boots a server with Steve as a map maker. Once for the class it switches the game type to KOTH
 * and lays out two side spawns and a neutral base; before each test it restarts the match with
 * both bot counts at zero. Tests advance the world in tick batches through Boot.run and poll
 * soldiers() or Steve's health, and each polling loop stops early once the awaited change shows.
 * The zombie tests take Steve out of creative and put him back afterwards, because the class
 * comment has him looking on in creative.
 */
package ctb.entity.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemGun;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.standin.Start;

/** Bots in a King of the Hill match on the start's flat ground, with Steve, a map maker, looking on in creative. */
public class BotAITest
{
	static Start server;
	static World world;

	@BeforeAll
	static void boot() throws Exception
	{
		server = Boot.server("Steve");
		// Steve is listed as a map maker before /ctbGamerule gameType, the command that needs a
		// map maker.
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Steve");
		world = server.player.field_70170_p;
		server.player.field_71075_bZ.field_75098_d = true;
		Boot.run(server, "tick 1", "/ctbGamerule gameType KOTH");
		// the map: a spawn for each side, 58 blocks apart, and a neutral hill between them
		CTBDataHandler.allySpawns.add(new Position(-29, 64, 0));
		CTBDataHandler.axisSpawns.add(new Position(29, 64, 0));
		// Side 0 makes the hill neutral, and the spawns at x -29 and 29 put each side 29 blocks
		// from it.
		CTBDataHandler.bases.add(new CTBBase(new Position(0, 64, 0), 0));
	}

	/** A new match with no bots (those of an earlier test would shoot its zombie). */
	@BeforeEach
	void newMatch() throws Exception
	{
		// Stopping and restarting with zero counts means no bot from an earlier test survives into
		// the next one.
		Boot.run(server, "/stopGame", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/startGame");
	}

	static List<EntitySoldier> soldiers()
	{
		// Builds a fresh list from the world's entities on each call; a list a test keeps does not
		// follow later spawns.
		return world.field_72996_f.stream().filter(e -> e instanceof EntitySoldier).map(e -> (EntitySoldier) e).collect(Collectors.toList());
	}

	@Test
	public void spawnedBotsWalkTowardTheHillAndShootEachOther() throws Exception
	{
		// One bot a side comes from the counts and one more from /spawnBots, which makes the two
		// per side asserted below.
		Boot.run(server, "/ctbGamerule allyBotCount 1", "/ctbGamerule axisBotCount 1", "/spawnBots", "tick 1");
		List<EntitySoldier> bots = soldiers();
		// one a side from the bot counts the match keeps up, one more from /spawnBots
		assertEquals(2, bots.stream().filter(b -> b.getSide() == 1).count());
		assertEquals(2, bots.stream().filter(b -> b.getSide() == 2).count());
		// One more tick passes before guns and height are checked; after the first tick the
		// asserts only count bots.
		Boot.run(server, "tick 1");
		assertTrue(bots.stream().allMatch(b -> b.func_184614_ca().func_77973_b() instanceof ItemGun), "each bot has its class's gun");
		assertTrue(bots.stream().allMatch(b -> b.field_70163_u == 64), "on the ground, no parachute");
		// Waits up to 600 ticks for any bot to come within 25 blocks of x 0; from a start at ±29
		// that is 4 blocks walked.
		for (int i = 0; i < 60 && bots.stream().allMatch(b -> Math.abs(b.field_70165_t) >= 25); i++)
			Boot.run(server, "tick 10");
		assertTrue(bots.stream().anyMatch(b -> Math.abs(b.field_70165_t) < 25), "a bot walked 4 blocks toward the hill");
		// The same wait of up to 600 ticks, ending once any bot's health is below its maximum.
		for (int i = 0; i < 60 && bots.stream().allMatch(b -> b.func_110143_aJ() == b.func_110138_aP()); i++)
			Boot.run(server, "tick 10");
		assertTrue(bots.stream().anyMatch(b -> b.func_110143_aJ() < b.func_110138_aP()), "bots hit each other");
	}

	/** Steve out of creative far from the match, and a zombie bot as the spawn queue makes it (side 3, a boot knife) DX blocks east of him. */
	static EntitySoldier zombieBySteve(double dx)
	{
		server.player.field_71075_bZ.field_75098_d = false;
		// The spot (-60.5, 64, -55.5) lies far from both spawns and the hill, so the match plays
		// no part.
		server.player.func_70634_a(-60.5, 64, -55.5);
		EntitySoldier bot = new EntitySoldier(world);
		bot.setSide(3);
		// The match id makes the bot part of the running match, as one made by the spawn queue
		// would be.
		bot.matchId = CTBServerTicker.gamemode.getMatchID();
		bot.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.knifeBoot));
		// dx is added to x only, so zombieBySteve(25) stands 25 blocks east of Steve on the same
		// z.
		bot.func_70012_b(-60.5 + dx, 64, -55.5, 0, 0);
		world.func_72838_d(bot);
		return bot;
	}

	@Test
	public void aZombieBotGoesToAPlayer25BlocksAwayAndKnifesHim() throws Exception
	{
		float health = server.player.func_110143_aJ();
		EntitySoldier zombie = zombieBySteve(25);
		// Ticks in batches of five, up to 300 ticks, until Steve's health drops.
		for (int i = 0; i < 60 && server.player.func_110143_aJ() == health; i++)
			Boot.run(server, "tick 5");
		// The zombie is removed and creative restored before the assert, so a failure still leaves
		// the shared world as other tests expect.
		zombie.func_70106_y();
		server.player.field_71075_bZ.field_75098_d = true;
		assertTrue(server.player.func_110143_aJ() < health);
	}

	@Test
	public void aBotAtZeroHealthHitsNobody() throws Exception
	{
		float health = server.player.func_110143_aJ();
		// The bot is one block from Steve and takes 100 damage first; the 20 ticks that follow
		// must leave Steve's health unchanged.
		zombieBySteve(1).func_70097_a(DamageSource.field_76380_i, 100);
		Boot.run(server, "tick 20");
		server.player.field_71075_bZ.field_75098_d = true;
		assertEquals(health, server.player.func_110143_aJ());
	}
}
