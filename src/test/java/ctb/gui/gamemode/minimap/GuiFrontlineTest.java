/*
 * Boots one client with the player as a map maker. start(x) begins a new Frontline match with the
 * allied line at z -40 and the axis line at 40, moves the player to (x, 64, 0.5), and opens
 * GuiFrontline with key O. Tests click a fire team's button and tick past its countdown. They read
 * CTBDataHandler.forwardPoints for placed points, and the screen's placeFailedTimer and
 * placeFailedMessage for refusals.
 */
package ctb.gui.gamemode.minimap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.Position;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.standin.Start;

/** Frontline: the map key's screen places a forward point for a fire team after a countdown, and refuses a second one nearby or level with another fire team's. */
public class GuiFrontlineTest
{
	static Start client;

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(true);
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		Boot.run(client, "tick 1", "click 20 200");
	}

	/** A new Frontline match, the allies' line at z -40 and the axis' at 40, the player an ally at (x, 0.5) with the map key's screen open. */
	static void start(double x) throws Exception
	{
		Minecraft mc = Minecraft.func_71410_x();
		CTBDataHandler.lobbySpawn = new Position(0, 64, 0);
		CTBDataHandler.allySpawns.add(new Position(0, 64, -40));
		CTBDataHandler.axisSpawns.add(new Position(0, 64, 40));
		Boot.run(client, "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/ctbGamerule gameType Frontline",
			"/startGame", "/setSide 1", "tick 1");
		client.player.func_70634_a(x, 64, 0.5);
		mc.func_147108_a(null);
		Boot.run(client, "tick 2", "key O", "tick 2");
		assertTrue(mc.field_71462_r instanceof GuiFrontline);
	}

	@Test
	public void placeFpPlacesAPointWhereThePlayerStandsAfterTheCountdown() throws Exception
	{
		start(12.5);
		Minecraft mc = Minecraft.func_71410_x();
		GuiButton fireteamA = mc.field_71462_r.field_146292_n.get(0);
		// The first pass places a point after the countdown; the second, at the same spot, must be
		// refused, so the count stays at 1.
		for (int i = 0; i < 2; i++)
		{
			mc.field_71462_r.click(fireteamA.field_146128_h + 1, fireteamA.field_146129_i + 1, 0);
			// another fire team's member waits 60 ticks
			Boot.run(client, "tick 59");
			assertEquals(i, CTBDataHandler.forwardPoints.size());
			Boot.run(client, "tick 3");
		}
		assertEquals(1, CTBDataHandler.forwardPoints.size());
		// The stored x is 12 for a player standing at 12.5.
		assertEquals(12, CTBDataHandler.forwardPoints.get(0).position.x, 0.01);
		assertTrue(((GuiFrontline) mc.field_71462_r).placeFailedTimer > 0, "too close to the own point: " + ((GuiFrontline) mc.field_71462_r).placeFailedMessage);
	}

	/** Fire team B's leader (who waits a second) is refused a point level with fire team A's along the battle (z), however far across it. */
	@Test
	public void anotherFireTeamsPointLevelAlongTheBattleIsRefused() throws Exception
	{
		// At x 32.5 he stands 20.5 blocks from team A's point at x 12, but both share z 0.
		start(32.5);
		Minecraft mc = Minecraft.func_71410_x();
		ForwardPoint teamA = new ForwardPoint(new Position(12, 64, 0), 1);
		CTBDataHandler.forwardPoints.add(teamA);
		// Squad 1, slot 0 makes him fire team B's leader, whose wait is a second, or 20 ticks; 22
		// ticks covers it.
		CTBPlayer.get(mc.field_71439_g).squad = 1;
		CTBPlayer.get(mc.field_71439_g).squadSlot = 0;
		GuiButton fireteamB = mc.field_71462_r.field_146292_n.get(1);
		mc.field_71462_r.click(fireteamB.field_146128_h + 1, fireteamB.field_146129_i + 1, 0);
		Boot.run(client, "tick 22");
		assertEquals(1, CTBDataHandler.forwardPoints.size());
		// The refusal must carry the localized ctb.fp_inline_friendly.name message, not just any
		// failure.
		assertEquals(I18n.func_135052_a("ctb.fp_inline_friendly.name"), ((GuiFrontline) mc.field_71462_r).placeFailedMessage);
	}
}
