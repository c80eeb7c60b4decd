/*
 * Shares one client with an Assault match started once. Before /startGame the setup adds a
 * map-makers entry, an allied base named Farm with one deploy point, and a lobby spawn, and it
 * dismisses the first-run question. Before each test the screen is closed and the server's dead
 * flag cleared, because a test may end with the player dead. Tests click through screens by button
 * id with Boot.button and read drawn text with shows. The Warzone test restores the base list and
 * Assault in its finally block, so later tests find Farm again.
 */
package ctb.gui.gamemode;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.gui.GuiGermanPopup;
import ctb.gui.gamemode.minimap.GuiMap;
import ctb.gui.gamemode.minimap.GuiMapSpawn;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemGun;
import ctb.items.ItemMelee;
import ctb.packet.server.PacketKill;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.standin.Start;

/** A new player's way through a match from the client start, one sequence (side, class, loadout, deploy, map, death); a Warzone side with no base deploys; the vote. */
public class MatchScreensTest
{
	static Start client;
	static Minecraft mc;

	@BeforeAll
	static void startAMatch() throws Exception
	{
		client = Boot.client(true);
		mc = Minecraft.func_71410_x();
		// the game type is a map maker's rule
		Boot.config(client.runDir, "ctbextras_mapmakers.txt", "Player");
		Boot.run(client, "tick 1");
		// the map, as a saved one holds it: an allied base with a deploy point, and the lobby
		CTBBase base = new CTBBase(new Position(20, 64, 20), 1);
		base.name = "Farm";
		base.spawns.add(new Position(22, 64, 23));
		CTBDataHandler.bases.add(base);
		CTBDataHandler.lobbySpawn = new Position(0, 64, 0);
		Boot.run(client, "tick 2", "/ctbGamerule gameType Assault", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/startGame", "tick 20");
		// the first-run question comes first
		assertTrue(mc.field_71462_r instanceof GuiGermanPopup);
		Boot.button(client, 1);
	}

	/** No screen and the player alive (the other test leaves him dead, waiting to deploy). */
	@BeforeEach
	void alive()
	{
		mc.func_147108_a(null);
		// Only the server copy's dead flag is cleared.
		serverData().dead = false;
	}

	/** Whether the last frame drew this text. */
	static boolean shows(String text)
	{
		// Only strings that end in a space followed by the text count, so text that merely ends a
		// longer word does not match.
		return mc.field_71466_p.getDrawn().stream().anyMatch(s -> s.endsWith(" " + text));
	}

	static CTBPlayer serverData()
	{
		return CTBPlayer.get(client.player);
	}

	@Test
	public void aNewPlayerGoesFromTheLobbyThroughClassAndLoadoutToTheBaseAndBackAfterDeath() throws Exception
	{
		// in the lobby with no screen open, the sides are offered; a left click joins the allies
		mc.func_147108_a(null);
		Boot.run(client, "tick 2");
		assertTrue(mc.field_71462_r instanceof GuiChooseSide);
		assertTrue(shows("United States") && shows("Germany"));
		// The click at a quarter of the width and half the height lands on the left half, which
		// the assert shows picks side 1.
		mc.field_71462_r.click(mc.field_71462_r.field_146294_l / 4, mc.field_71462_r.field_146295_m / 2, 0);
		Boot.run(client, "tick 2");
		assertEquals(1, serverData().side);
		// a class is picked and chosen
		Boot.button(client, 1001);
		Boot.button(client, 1);
		assertEquals(1, serverData().selClass);
		assertEquals(-1, serverData().selKit);
		// the loadout takes an item and goes on to the map
		Boot.button(client, 102);
		Boot.button(client, 999);
		assertTrue(shows("Melee") && shows("None"));
		Boot.button(client, 1);
		assertTrue(mc.field_71462_r instanceof GuiMapSpawn);
		// deploy puts him at the base's spawn and equips the class
		Boot.button(client, 1);
		// Twelve ticks after Deploy give the teleport and equipping time to reach the player.
		Boot.run(client, "tick 12");
		assertNull(mc.field_71462_r);
		assertTrue(shows("United States") && mc.field_71466_p.getDrawn().stream().anyMatch(s -> s.endsWith("counter attacks")), "the splash: nation and objective");
		// The player must be within one block of Farm's deploy x of 22.
		assertEquals(22.0, client.player.field_70165_t, 1.0);
		assertTrue(client.player.field_71071_by.field_70462_a.stream().anyMatch(s -> s.func_77973_b() instanceof ItemGun));
		assertFalse(client.player.field_71071_by.field_70462_a.stream().anyMatch(s -> s.func_77973_b() instanceof ItemMelee));
		// the map key shows his fireteam
		Boot.run(client, "key O", "tick 2");
		assertTrue(mc.field_71462_r instanceof GuiMap);
		assertTrue(shows("ctb.fireteam.name Able -") && shows("Player"));
		Boot.run(client, "key ESCAPE", "tick 2");
		// after death, the respawn button leads back to the deploy screen
		CTB.ctbChannel.sendToServer(new PacketKill(mc.field_71439_g, 0));
		Boot.run(client, "tick 2");
		assertTrue(mc.field_71462_r instanceof GuiCTBGameOver);
		// The respawn button starts disabled; after 75 ticks button 0 works and reopens the deploy
		// map.
		assertFalse(mc.field_71462_r.field_146292_n.get(0).field_146124_l);
		Boot.run(client, "tick 75");
		Boot.button(client, 0);
		assertTrue(mc.field_71462_r instanceof GuiMapSpawn);
	}

	@Test
	public void aWarzonePlayerWhoseSideHoldsNoBaseDeploysAtOneItFirstHeldWhateverBaseHeChoseBefore() throws Exception
	{
		// The base list is copied so the finally block can put Farm back.
		List<CTBBase> map = new ArrayList<CTBBase>(CTBDataHandler.bases);
		try
		{
			// base a is the allies', b the axis's (a deploy point for the side that takes it too)
			CTBBase a = new CTBBase(new Position(30, 64, 0), 1), b = new CTBBase(new Position(-30, 64, 0), 2);
			a.name = "a";
			a.spawns.add(new Position(30.5, 64, 0.5));
			b.name = "b";
			b.spawns.add(new Position(-30.5, 64, 0.5));
			// Only b gets an enSpawns entry, giving a deploy point to a side that takes it; a has
			// none.
			b.enSpawns.add(new Position(-30.5, 64, 0.5));
			CTBDataHandler.bases.clear();
			CTBDataHandler.bases.addAll(Arrays.asList(a, b));
			Boot.run(client, "/ctbGamerule gameType Warzone", "/startGame", "/setSide 1", "tick 2");
			Boot.button(client, 1001);
			Boot.button(client, 1);
			Boot.run(client, "key ESCAPE", "tick 2");
			// the allies took b, and in that life he chose squad 0's vehicle; now the axis holds both
			GuiMapSpawn.spawnType = 7;
			GuiMapSpawn.selectedBase = 1;
			GuiMapSpawn.selectedSpawn = 0;
			// Both bases go to side 2, so the allies hold none.
			CTBDataHandler.bases.get(0).side = CTBDataHandler.bases.get(1).side = 2;
			CTB.ctbChannel.sendToServer(new PacketKill(mc.field_71439_g, 0));
			Boot.run(client, "tick 100");
			Boot.button(client, 0);
			assertTrue(mc.field_71462_r instanceof GuiMapSpawn);
			assertEquals(0, GuiMapSpawn.selectedSpawn, "the vehicle choice keeps its squad");
			// b's deploy point, chosen in that life, is stale
			GuiMapSpawn.spawnType = 0;
			GuiMapSpawn.selectedBase = 1;
			Boot.run(client, "tick 2");
			Boot.button(client, 1);
			Boot.run(client, "tick 12");
			assertEquals(30.5, client.player.field_70165_t, 0.01, "Deploy puts him at a");
		}
		finally
		{
			CTBDataHandler.bases.clear();
			CTBDataHandler.bases.addAll(map);
			// Assault is restarted with Farm back, leaving the match as the other tests expect.
			Boot.run(client, "/ctbGamerule gameType Assault", "/startGame", "tick 2");
		}
	}

	@Test
	public void theVoteOffersTheSavedMapsCountsAClickAndStartsTheMatch() throws Exception
	{
		File maps = new File(client.runDir, "saves/world/ctb/maps");
		maps.mkdirs();
		// One compound is reused: each pass sets mapName, calls writeFile with it, and compresses
		// it into that map's _settings.dat file.
		NBTTagCompound map = new NBTTagCompound();
		for (String name : new String[] {"Hill", "Town"})
			try (FileOutputStream out = new FileOutputStream(new File(maps, name + "_settings.dat")))
			{
				CTBDataHandler.mapName = name;
				CTBDataHandler.writeFile(map);
				CompressedStreamTools.func_74799_a(map, out);
			}
		// the match's time runs out: the Assault's defenders win
		Boot.run(client, "/ctbGamerule matchTimer 1", "/startGame", "tick 25");
		long before = CTBServerTicker.gamemode.getMatchID();
		assertEquals(2, CTBServerTicker.winner);
		assertTrue(mc.field_71462_r instanceof GuiMapVoting);
		assertTrue(shows("Hill") && shows("Town"));
		// The button id is the map's index in GuiMapVoting.maps, so both clicks vote for Hill.
		int hill = GuiMapVoting.maps.indexOf("Hill");
		Boot.button(client, hill);
		Boot.button(client, hill);
		assertEquals(1, CTBServerTicker.voteHandler.votes[hill], "a second click on the same map counts no more");
		// after 30 seconds the voted map's match starts, from the lobby
		Boot.run(client, "tick 620");
		assertNotEquals(before, CTBServerTicker.gamemode.getMatchID());
		assertEquals("Hill", CTBDataHandler.mapName);
		assertEquals(0, serverData().side);
	}
}
