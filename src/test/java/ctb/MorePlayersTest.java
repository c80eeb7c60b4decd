/*
 * Starts a dedicated server in a fresh temporary run directory with three players, Steve among
 * them as map maker, and checks that auto balance moves one player off a side that is two ahead.
 * players reads the server's player list, and allies counts those whose CTBPlayer side is 1.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.ctbplayer.CTBPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.standin.Start;

/** The dedicated server started with --player Steve --player Alex --player Bob. */
public class MorePlayersTest
{
	static Start server;

	@BeforeAll
	static void boot() throws Exception
	{
		File run = Files.createTempDirectory("ctb-run").toFile();
		Boot.config(run, "ctbextras_mapmakers.txt", "Steve");
		server = new Start(Side.SERVER, run, "Steve", "Alex", "Bob");
		server.load();
		Boot.run(server, "tick 1");
	}

	static List<EntityPlayerMP> players()
	{
		return server.server.func_184103_al().func_181057_v();
	}

	static long allies()
	{
		return players().stream().filter(p -> CTBPlayer.get(p).side == 1).count();
	}

	@Test
	public void furtherPlayersTwoAheadOnOneSideLoseOneToAutoBalance() throws Exception
	{
		Boot.run(server, "/ctbGamerule gameType KOTH", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/ctbGamerule matchTimer 45",
			"/startGame", "/setSide 1 Alex", "/setSide 1 Bob", "tick 1");
		// Alex and Bob are both on side 1, two ahead of the other side.
		assertEquals(2, allies());
		Boot.run(server, "tick 410");
		// After 410 ticks one of the two has been moved, leaving a single ally.
		assertEquals(1, allies());
		// No BeforeEach resets the server here, so the test stops and resets its own match.
		Boot.run(server, "/stopGame", "/resetValues");
	}
}
