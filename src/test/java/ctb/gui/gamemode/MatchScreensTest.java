package ctb.gui.gamemode;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import ctb.Boot;
import ctb.ctbplayer.CTBPlayer;
import ctb.gui.gamemode.minimap.GuiMapSpawn;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.standin.Start;

/** A new player's way into a match from the client start: side, class, loadout, deploy. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class MatchScreensTest
{
	static Start client;
	static Minecraft mc;

	@BeforeAll
	static void startAMatch() throws Exception
	{
		client = Boot.client(true);
		mc = Minecraft.func_71410_x();
		Files.write(new File(client.runDir, "config/ctbextras_mapmakers.txt").toPath(), Collections.singletonList("Player"));
		CTBBase base = new CTBBase(new Position(20, 64, 20), 1);
		base.name = "Farm";
		base.spawns.add(new Position(22, 64, 23));
		CTBDataHandler.bases.add(base);
		CTBDataHandler.lobbySpawn = new Position(0, 64, 0);
		Boot.run(client, "tick 2", "/ctbGamerule gameType Assault", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/startGame", "tick 20");
		// the first-run question comes first
		assertTrue(mc.field_71462_r instanceof ctb.gui.GuiGermanPopup);
		click(1);
		Boot.run(client, "tick 2");
	}

	/** Clicks the middle of the open screen's button with this id. */
	static void click(int id) throws Exception
	{
		GuiScreen screen = mc.field_71462_r;
		for (GuiButton b : screen.field_146292_n)
			if (b.field_146127_k == id)
			{
				screen.click(b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + b.field_146121_g / 2, 0);
				Boot.run(client, "tick 2");
				return;
			}
		fail("no button " + id + " on " + screen);
	}

	/** Whether the last frame drew this text. */
	static boolean shows(String text)
	{
		return mc.field_71466_p.getDrawn().stream().anyMatch(s -> s.endsWith(" " + text));
	}

	static CTBPlayer serverData()
	{
		return CTBPlayer.get(client.player);
	}

	@Test
	@Order(1)
	public void theLobbyOffersTheSidesAndALeftClickJoinsTheAllies() throws Exception
	{
		assertTrue(mc.field_71462_r instanceof GuiChooseSide);
		assertTrue(shows("United States") && shows("Germany"));
		mc.field_71462_r.click(mc.field_71462_r.field_146294_l / 4, mc.field_71462_r.field_146295_m / 2, 0);
		Boot.run(client, "tick 2");
		assertEquals(1, serverData().side);
		assertTrue(mc.field_71462_r instanceof GuiClassSelection);
	}

	@Test
	@Order(2)
	public void aClassIsPickedAndChosen() throws Exception
	{
		click(1001);
		click(1);
		assertEquals(1, serverData().selClass);
		assertTrue(mc.field_71462_r instanceof GuiLoadout);
	}

	@Test
	@Order(3)
	public void theLoadoutTakesAnItemAndGoesOnToTheMap() throws Exception
	{
		click(102);
		click(999);
		assertTrue(shows("Melee") && shows("None"));
		click(1);
		assertTrue(mc.field_71462_r instanceof GuiMapSpawn);
	}

	@Test
	@Order(4)
	public void deployPutsThePlayerAtTheBasesSpawnAndEquipsTheClass() throws Exception
	{
		click(1);
		Boot.run(client, "tick 12");
		assertNull(mc.field_71462_r);
		assertEquals(22.0, client.player.field_70165_t, 1.0);
		for (int i = 0; i < 9; i++)
			System.out.println("SLOT " + i + " " + client.player.field_71071_by.func_70301_a(i));
		assertFalse(client.player.field_71071_by.func_70301_a(1).func_190926_b());
	}
}
