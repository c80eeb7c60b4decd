package ctb.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.CTBServerTickerTest;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import ctb.packet.server.PacketVoteServer;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.standin.Start;

/** The operator commands on the dedicated server, with Steve on the companion's map-maker list. */
public class MatchCommandsTest
{
	static Start server;

	@BeforeAll
	static void boot() throws Exception
	{
		server = Boot.server("Steve");
		Files.write(new File(CTB.mcDir, "config/ctbextras_mapmakers.txt").toPath(), Collections.singletonList("Steve"));
		Boot.run(server, "tick 1");
	}

	@Test
	public void startGameStartsTheSetGameAndStopGameHaltsIt() throws Exception
	{
		Boot.run(server, "/resetValues", "/startGame", "/ctbGamerule gameType KOTH", "/startGame", "tick 1");
		assertEquals(GameType.KOTH, CTBServerTicker.gamemode.type);
		assertFalse(CTBServerTicker.voteHandler.isVoting());
		assertEquals(21599, CTBServerTicker.matchTimer);
		Boot.run(server, "/setSide 1", "/stopGame", "tick 20");
		assertFalse(CTBServerTicker.running);
		assertEquals(21599, CTBServerTicker.matchTimer);
		assertEquals(0, CTBPlayer.get(server.player).side);
		Boot.run(server, "/startGame", "tick 1");
		assertEquals(21599, CTBServerTicker.matchTimer);
	}

	@Test
	public void setSidePutsANamedPlayerOnASideAndRefusesBadArguments() throws Exception
	{
		CTBPlayer steve = CTBPlayer.get(server.player);
		Boot.run(server, "/setSide 2 steve");
		assertEquals(2, steve.side);
		Boot.run(server, "/setSide 3", "/setSide 1 Alex", "/setSide 0 Steve extra");
		assertEquals(2, steve.side);
		Boot.run(server, "/setSide 0");
		assertEquals(0, steve.side);
	}

	@Test
	public void resetValuesPutsTheMapSettingsBackAndDropsTheGame() throws Exception
	{
		Boot.run(server, "/ctbGamerule gameType Warzone", "/ctbGamerule year 1940", "/startGame", "/resetValues");
		assertNull(CTBDataHandler.gameType);
		assertNull(CTBServerTicker.gamemode);
		assertEquals(1945, CTBDataHandler.year);
	}

	@Test
	public void onlyAPlayerOnTheMapMakerListSetsTheGameType() throws Exception
	{
		File list = new File(CTB.mcDir, "config/ctbextras_mapmakers.txt");
		Files.write(list.toPath(), Collections.singletonList("# nobody"));
		Boot.run(server, "/resetValues", "/ctbGamerule gameType Frontline", "ctbGamerule gameType Frontline");
		assertNull(CTBDataHandler.gameType);
		Files.write(list.toPath(), Collections.singletonList("Steve"));
		Boot.run(server, "/ctbGamerule gameType Frontline");
		assertEquals(GameType.FRONTLINE, CTBDataHandler.gameType);
	}

	@Test
	public void aMatchEndsInAVoteThatLoadsTheVotedMap() throws Exception
	{
		CTBServerTickerTest.saveMap("hill", GameType.WARZONE);

		Boot.run(server, "/resetValues", "/ctbGamerule gameType Assault", "/ctbGamerule matchTimer 1", "/startGame", "tick 25");
		assertEquals(2, CTBServerTicker.winner);
		assertTrue(CTBServerTicker.voteHandler.isVoting());
		new PacketVoteServer.Handler().onMessage(new PacketVoteServer(-1, 0), new MessageContext(Side.SERVER, server.player.field_71135_a));
		assertEquals(1, CTBServerTicker.voteHandler.votes[0]);
		Boot.run(server, "tick 601");
		assertFalse(CTBServerTicker.voteHandler.isVoting());
		assertEquals("hill", CTBDataHandler.mapName);
		assertEquals(GameType.WARZONE, CTBServerTicker.gamemode.type);
	}
}
