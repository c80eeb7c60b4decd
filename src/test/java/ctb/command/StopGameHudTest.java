package ctb.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBClientTicker;
import net.minecraftforge.fml.standin.Start;

/** The match timer on a client's HUD when the match is stopped. */
public class StopGameHudTest
{
	@Test
	public void theHudTimerStopsWithStopGame() throws Exception
	{
		Start client = Boot.client(true);
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		Boot.run(client, "tick 20", "click 50 200", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/ctbGamerule gameType KOTH",
			"/startGame", "/setSide 1", "tick 40");
		Boot.run(client, "/stopGame", "tick 1");
		int stopped = CTBClientTicker.matchTimer;
		Boot.run(client, "tick 40");
		assertEquals(stopped, CTBClientTicker.matchTimer);
	}
}
