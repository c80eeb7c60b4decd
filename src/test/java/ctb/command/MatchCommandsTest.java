/*
 * Runs operator commands through Boot on a dedicated server, with Steve as the player and map
 * maker, and checks their effects on CTBDataHandler and CTBServerTicker or on the printed replies.
 * said captures System.out while its lines run and restores the old stream in finally, so replies
 * to Steve can be searched as text. The tests share static match state, so most of them begin with
 * /resetValues. A test that changes the map-maker list puts Steve back before it ends.
 */
package ctb.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.standin.Start;

/** The operator commands on the dedicated server, with Steve on the companion's map-maker list. */
public class MatchCommandsTest
{
	static Start server;

	@BeforeAll
	static void boot() throws Exception
	{
		server = Boot.server("Steve");
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Steve");
		Boot.run(server, "tick 1");
	}

	@Test
	public void startGameStartsTheSetGameAndStopGameHaltsIt() throws Exception
	{
		// The first /startGame comes before any game type is set, so only the second one starts
		// KOTH.
		Boot.run(server, "/resetValues", "/startGame", "/ctbGamerule gameType KOTH", "/startGame", "tick 1");
		assertEquals(GameType.KOTH, CTBServerTicker.gamemode.type);
		assertFalse(CTBServerTicker.voteHandler.isVoting());
		// A fresh match's timer reads 21599 after one tick.
		assertEquals(21599, CTBServerTicker.matchTimer);
		Boot.run(server, "/setSide 1", "/stopGame", "tick 20");
		assertFalse(CTBServerTicker.running);
		assertEquals(0, CTBServerTicker.matchTimer);
		assertEquals(0, CTBPlayer.get(server.player).side);
		Boot.run(server, "/startGame", "tick 1");
		// A restart after a stop begins the timer again at the same value.
		assertEquals(21599, CTBServerTicker.matchTimer);
	}

	@Test
	public void setSidePutsANamedPlayerOnASideAndRefusesBadArguments() throws Exception
	{
		CTBPlayer steve = CTBPlayer.get(server.player);
		// Lowercase steve still finds Steve, so the name is matched without regard to case.
		Boot.run(server, "/setSide 2 steve");
		assertEquals(2, steve.side);
		// Side 3, an unknown player and an extra argument are each refused, leaving side 2.
		Boot.run(server, "/setSide 3", "/setSide 1 Alex", "/setSide 0 Steve extra");
		assertEquals(2, steve.side);
		// With no name given, the sender is the one moved.
		Boot.run(server, "/setSide 0");
		assertEquals(0, steve.side);
	}

	@Test
	public void resetValuesPutsTheMapSettingsBackAndDropsTheGame() throws Exception
	{
		Boot.run(server, "/ctbGamerule gameType Warzone", "/ctbGamerule year 1940", "/startGame", "/resetValues");
		assertNull(CTBDataHandler.gameType);
		assertNull(CTBServerTicker.gamemode);
		// The year 1940 set before the reset is back at 1945.
		assertEquals(1945, CTBDataHandler.year);
		// with the companion present the dedicated server is an official one: no game means an Assault after a vote
		Boot.run(server, "tick 1");
		assertEquals(GameType.ASSAULT, CTBDataHandler.gameType);
		assertTrue(CTBServerTicker.voteHandler.isVoting());
		// Voting is stopped so that the next test does not start inside a vote.
		CTBServerTicker.voteHandler.stopVoting();
	}

	@Test
	public void onlyAPlayerOnTheMapMakerListSetsTheGameType() throws Exception
	{
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "# nobody");
		// The reset clears any game type first, so a null afterward proves that both forms, with
		// and without the slash, were refused.
		Boot.run(server, "/resetValues", "/ctbGamerule gameType Frontline", "ctbGamerule gameType Frontline");
		assertNull(CTBDataHandler.gameType);
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Steve");
		Boot.run(server, "/ctbGamerule gameType Frontline");
		assertEquals(GameType.FRONTLINE, CTBDataHandler.gameType);
	}

	/** What the console lines print: replies and broadcasts. */
	static String said(String... lines) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The old stream is kept so that finally can restore it even when a command throws;
		// otherwise later output would stay hidden in the buffer.
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try
		{
			Boot.run(server, lines);
		}
		finally
		{
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	public void aRuleIsSetByItsKindOfValueAndReadBack() throws Exception
	{
		// Each value is parsed by its rule's kind: false and TRUE as booleans whatever their case,
		// and 1941 as a number. Adding support 3 twice and removing it once leaves one 3 after the
		// default 0, so duplicates are kept and a removal takes a single copy.
		Boot.run(server, "/resetValues", "/ctbGamerule bleeding false", "/ctbGamerule teamDamage TRUE", "/ctbGamerule year 1941",
			"/ctbGamerule addSupport 3", "/ctbGamerule addSupport 3", "/ctbGamerule removeSupport 3", "/ctbGamerule allyCountry UK", "/ctbGamerule secondaryAxis none");
		assertFalse(CTBDataHandler.bleed);
		assertTrue(CTBDataHandler.teamDamage);
		CTBDataHandler.teamDamage = false;
		assertEquals(1941, CTBDataHandler.year);
		assertEquals(Arrays.asList(0, 3), CTBDataHandler.alArtyTypes);
		// allyCountry sets allyIcon, and secondaryAxis none clears that rule.
		assertEquals("UK", CTBDataHandler.allyIcon);
		assertEquals("", CTBDataHandler.secondaryAxis);
		String out = said("/ctbGamerule year", "/ctbGamerule bleeding", "/ctbGamerule gameType");
		// A rule named without a value is read back as name: value, and an unset game type reads
		// none.
		assertTrue(out.contains("year: 1941") && out.contains("bleeding: false") && out.contains("gameType: none"), out);
		// Tab completion for gameType matches the prefix zo without regard to case and gives the
		// four zombie modes in their listed order.
		assertEquals(Arrays.asList("ZombieWave", "ZombieSurv", "ZombieAssault", "ZombieClear"),
			new CommandCTBGameRules().func_184883_a(server.server, server.player, new String[] {"gameType", "zo"}, null));
	}

	@Test
	public void badRuleNamesAndValuesAreRefusedAndChangeNothing() throws Exception
	{
		Boot.run(server, "/resetValues");
		// The lines are a miscased name, a non-boolean value, a boolean for a number, a number
		// past int range, a line without a slash, an unknown game, a miscased read and a bare
		// command.
		String out = said("/ctbGamerule Bleeding true", "/ctbGamerule bleeding yes", "/ctbGamerule year true", "/ctbGamerule matchTimer 3000000000",
			"ctbGamerule year 1941", "/ctbGamerule gameType Nope", "/ctbGamerule MatchTimer", "/ctbGamerule");
		for (String refusal : new String[] {"Invalid gamerule name\n", "Invalid value", "This gamerule is not available.", "Invalid game name", "Usage: /ctbGamerule"})
			assertTrue(out.contains("[to Steve] " + refusal), refusal);
		// Exactly three lines are refused for a bad rule name, counted as the pieces of the split
		// minus one.
		assertEquals(3, out.split("Steve\\] Invalid gamerule name!").length - 1);
		assertFalse(CTBDataHandler.bleed);
		assertEquals(1945, CTBDataHandler.year);
		// None of the refused values took effect, so the defaults after the reset remain.
		assertNull(CTBDataHandler.gameType);
	}

	@Test
	public void theMapBoundsAreTheMapMakersCornersAndReportTheSize() throws Exception
	{
		server.player.func_70634_a(0, 64, 0);
		Boot.run(server, "/resetValues", "/ctbGamerule minBounds here");
		server.player.func_70634_a(10.5, 64, 20);
		// The line without a slash must not move minBounds, because the size reported below is max
		// (10.5, 20) minus min (0, 0), with 10.5 shown as 10.
		Boot.run(server, "ctbGamerule minBounds here");
		assertTrue(said("/ctbGamerule maxBounds here").contains("[to Steve] Size: 10x20"));
		assertEquals(10.5, CTBDataHandler.maxBounds.x);
	}

	@Test
	public void aSavedMapIsMovedByRemapAndAMissingOneIsNotFound() throws Exception
	{
		Boot.run(server, "/resetValues");
		// The game type and lobby spawn set here are written into a tag by writeFile and saved as
		// pier_settings.dat in the world's ctb/maps folder.
		CTBDataHandler.gameType = GameType.KOTH;
		CTBDataHandler.lobbySpawn = new Position(5, 64, 5);
		NBTTagCompound map = new NBTTagCompound();
		CTBDataHandler.writeFile(map);
		File maps = new File(DimensionManager.getCurrentSaveRootDirectory(), "ctb/maps");
		maps.mkdirs();
		CompressedStreamTools.func_74799_a(map, new FileOutputStream(new File(maps, "pier_settings.dat")));
		// The remap with x as an offset is refused; the one with offsets 10, -4, 0 moves the saved
		// lobby spawn from (5, 64) to (15, 60); the reset and /startGame pier then load the moved
		// map.
		Boot.run(server, "/remapSchematic pier 10 -4 x", "/remapSchematic pier 10 -4 0", "/resetValues", "/startGame pier");
		assertEquals(15, CTBDataHandler.lobbySpawn.x);
		assertEquals(60, CTBDataHandler.lobbySpawn.y);
		assertEquals(GameType.KOTH, CTBServerTicker.gamemode.type);
		// For a missing map both commands report File not found, and startGame then has no game
		// type to start.
		String out = said("/remapSchematic nowhere 1 1 1", "/startGame nowhere");
		assertEquals(2, out.split("Steve\\] File not found!").length - 1);
		assertTrue(out.contains("Steve] No game type set"));
		assertNull(CTBDataHandler.gameType);
	}
}
