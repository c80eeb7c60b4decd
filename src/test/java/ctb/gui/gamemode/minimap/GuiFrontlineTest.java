package ctb.gui.gamemode.minimap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.standin.Start;

/** Frontline: the map key's screen places a forward point for a fire team after a countdown, and refuses a second one nearby. */
public class GuiFrontlineTest
{
	@Test
	public void placeFpPlacesAPointWhereThePlayerStandsAfterTheCountdown() throws Exception
	{
		Start client = Boot.client(true);
		Minecraft mc = Minecraft.func_71410_x();
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		CTBDataHandler.lobbySpawn = new Position(0, 64, 0);
		CTBDataHandler.allySpawns.add(new Position(0, 64, -40));
		CTBDataHandler.axisSpawns.add(new Position(0, 64, 40));
		Boot.run(client, "tick 1", "click 20 200", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/ctbGamerule gameType Frontline",
			"/startGame", "/setSide 1", "tick 1");
		client.player.func_70634_a(12.5, 64, 0.5);
		mc.func_147108_a(null);
		Boot.run(client, "tick 2", "key O", "tick 2");
		assertTrue(mc.field_71462_r instanceof GuiFrontline);
		GuiButton fireteamA = mc.field_71462_r.field_146292_n.get(0);
		for (int i = 0; i < 2; i++)
		{
			mc.field_71462_r.click(fireteamA.field_146128_h + 1, fireteamA.field_146129_i + 1, 0);
			// another fire team's member waits 60 ticks
			Boot.run(client, "tick 59");
			assertEquals(i, CTBDataHandler.forwardPoints.size());
			Boot.run(client, "tick 3");
		}
		assertEquals(1, CTBDataHandler.forwardPoints.size());
		assertEquals(12, CTBDataHandler.forwardPoints.get(0).position.x, 0.01);
		assertTrue(((GuiFrontline) mc.field_71462_r).placeFailedTimer > 0, "too close to the own point: " + ((GuiFrontline) mc.field_71462_r).placeFailedMessage);
	}
}
