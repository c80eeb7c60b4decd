/*
 * Checks what the client draws during an allied Assault match by searching the strings the font
 * renderer recorded. The checks cover the base held, the lives and timer, kill feed and XP
 * messages sent as packets, capture text, the out-of-bounds warning and death, world labels in
 * creative with the debug screen, fog, and the player's soldier skin. The class boot builds two
 * bases and an attacker spawn once. Each test starts a new match and deploys the player at Alpha.
 * The helpers at, shows and send move him, search the drawn text, and deliver a server packet
 * followed by one tick.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.gui.gamemode.GuiCTBGameOver;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import ctb.packet.client.PacketKillFeed;
import ctb.packet.client.PacketLevelUp;
import ctb.packet.client.PacketTeamCount;
import ctb.packet.client.PacketXPClient;
import ctb.packet.server.PacketClass;
import net.minecraft.client.Minecraft;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.standin.Start;

/** The in-game HUD and world overlay of a deployed player on the allied side of an Assault match, holding base Alpha. */
public class ClientProxyHudTest
{
	static Start client;
	static Minecraft mc;

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(true);
		mc = Minecraft.func_71410_x();
		// The client's own player is made a map maker before the first tick so that he can run the
		// match commands.
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		Boot.run(client, "tick 1");
		// Alpha gets an explicit box from 5,60,5 to 15,70,15, so standing at its centre 10,64,10
		// counts as defending it.
		CTBBase alpha = new CTBBase(new Position(10, 64, 10), 1);
		alpha.name = "Alpha";
		alpha.min = new Position(5, 60, 5);
		alpha.max = new Position(15, 70, 15);
		CTBBase bravo = new CTBBase(new Position(40, 64, 40), 2); // as the base list makes it: no box
		bravo.name = "Bravo";
		bravo.layer = 1;
		CTBDataHandler.bases.add(alpha);
		CTBDataHandler.bases.add(bravo);
		// This attacker spawn is what the creative debug labels show as Attacker Spawn.
		CTBDataHandler.attackSpawns.add(new Position(0, 64, 0));
		// With zero bots on both sides, only the test's own packets feed the kill feed.
		Boot.run(client, "tick 1", "click 20 200", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/ctbGamerule gameType Assault");
	}

	/** Each test: a new match, the player deployed in Alpha as the spawn screen does it (one killed before, once his 70-tick death view is over). */
	@BeforeEach
	void deploy() throws Exception
	{
		client.player.func_70634_a(10, 64, 10);
		// /setSide 1 puts him on the allies, the side holding Alpha.
		Boot.run(client, "/startGame", "/setSide 1", "tick 70");
		// The class is set on the local record and also sent to the server, as the spawn screen
		// does; class 0 is the first.
		CTBPlayer.get(client.player).selClass = 0;
		CTB.ctbChannel.sendToServer(new PacketClass(mc.field_71439_g, 0));
		at(10, 10);
	}

	static void at(double x, double z) throws Exception
	{
		// Teleports without a screen open, then waits two ticks so the HUD is drawn at the new
		// spot.
		client.player.func_70634_a(x, 64, z);
		mc.func_147108_a(null);
		Boot.run(client, "tick 2");
	}

	static boolean shows(String text)
	{
		// Matches only text preceded by a space, so every checked string has to follow something
		// else on its drawn line.
		return mc.field_71466_p.getDrawn().stream().anyMatch(s -> s.contains(" " + text));
	}

	static void send(IMessage message) throws Exception
	{
		// Sent from the server side to this player, then one tick for the client to handle and
		// draw it.
		CTB.ctbChannel.sendTo(message, client.player);
		Boot.run(client, "tick 1");
	}

	@Test
	public void theHudShowsTheBaseHeldTheLivesAndTheMatchTimer() throws Exception
	{
		assertTrue(shows("Defending Alpha"));
		assertTrue(shows(Integer.toString(CTBDataHandler.allyLifePool)));
		// 1200 ticks are 60 seconds; after the tick in send the display reads 00:59, so it counts
		// down from the value received.
		send(new PacketTeamCount(1, 0, 1200));
		assertTrue(shows("00:59"));
	}

	@Test
	public void killsXpAndLevelUpsFromTheServerAppearOnTheHud() throws Exception
	{
		EntitySoldier soldier = new EntitySoldier(client.player.field_70170_p);
		soldier.setSide(2);
		send(new PacketKillFeed(soldier, client.player, DamageSource.func_76358_a(client.player)));
		send(new PacketXPClient(10, "kill", "Hans"));
		send(new PacketLevelUp(100));
		assertTrue(shows("Player") && shows("EntitySoldier") && shows("Killed Hans [+130xp]") && shows("Level"));
	}

	@Test
	public void theHudNamesABaseWithoutABoxWhileItIsCapturedAndAfter() throws Exception
	{
		// Bravo has no box, yet standing at its centre 40,40 still counts as being in it.
		at(40, 40);
		assertTrue(shows("Capturing Bravo"));
		// In 250 ticks the lone allied player takes Bravo from the axis.
		Boot.run(client, "tick 250");
		assertTrue(shows("Captured Bravo"));
	}

	@Test
	public void leavingTheBattlefieldWarnsAndThenKills() throws Exception
	{
		// At 300,300 the player is far outside the battlefield; the warning shows within 42 ticks,
		// and 130 ticks later he has been killed and the game-over screen is open.
		at(300, 300);
		Boot.run(client, "tick 42");
		assertTrue(shows("Return to Battlefield!"));
		Boot.run(client, "tick 130");
		assertTrue(mc.field_71462_r instanceof GuiCTBGameOver);
	}

	@Test
	public void theGamesOwnHealthAndHotbarGiveWayToTheMods()
	{
		// post returns true when a handler cancels the event, so the game does not draw its own
		// health bar and hotbar.
		assertTrue(MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.HEALTH)));
		assertTrue(MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.HOTBAR)));
	}

	@Test
	public void inCreativeWithTheDebugScreenTheWorldLabelsTheBasesAndSpawns() throws Exception
	{
		// Both the creative flag and the debug-screen setting are on for one tick, and they are
		// cleared before asserting so a failure does not leave them on.
		mc.field_71439_g.field_71075_bZ.field_75098_d = mc.field_71474_y.field_74330_P = true;
		Boot.run(client, "tick 1");
		boolean shown = shows("Attacker Spawn") && mc.field_71466_p.getDrawn().stream().anyMatch(s -> s.matches("-?\\d+,-?\\d+ Alpha"));
		mc.field_71439_g.field_71075_bZ.field_75098_d = mc.field_71474_y.field_74330_P = false;
		assertTrue(shown);
	}

	@Test
	public void theMapsFogThickensTheViewOutsideCreative()
	{
		EntityViewRenderEvent.FogDensity fog = new EntityViewRenderEvent.FogDensity(mc.field_71439_g, 1.0, 0.1F);
		// With a fog distance of 600 the handler cancels the event and sets a density of 0.04; in
		// creative the event is left uncancelled.
		CTBDataHandler.fogDistance = 600;
		assertTrue(MinecraftForge.EVENT_BUS.post(fog));
		assertEquals(0.04F, fog.getDensity(), 1e-6);
		mc.field_71439_g.field_71075_bZ.field_75098_d = true;
		assertFalse(MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.FogDensity(mc.field_71439_g, 1.0, 0.1F)));
		// Reset because the player is shared with later tests.
		mc.field_71439_g.field_71075_bZ.field_75098_d = false;
	}

	@Test
	public void inAMatchThePlayerIsSeenInARolledSoldierSkin() throws Exception
	{
		// Switching this view setting to 1 for two ticks makes the player's own model get drawn,
		// so its skin texture is loaded.
		mc.field_71474_y.field_74320_O = 1;
		Boot.run(client, "tick 2");
		mc.field_71474_y.field_74320_O = 0;
		int skin = CTBPlayer.get(mc.field_71439_g).skin;
		// The rolled skin number lies in 1 to 10, and its texture is present in the texture
		// manager.
		assertTrue(skin >= 1 && skin <= 10);
		assertTrue(mc.func_110434_K().func_110581_b(new ResourceLocation("ctb:textures/entity/humans/europe/normal" + skin + ".png")) != null);
	}
}
