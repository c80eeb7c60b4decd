/*
 * Starts a running Assault game with one base and no bots, then checks that the map key takes a
 * map maker straight to GuiBaseSpawns. Its buttons change the shared CTBDataHandler.bases list and
 * make the server write the settings file. press is also used by GuiBaseSetupTest.
 */
package ctb.gui.gamemode.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.standin.Start;

/** A map maker in creative edits a base's spawns in a running game from the map key. */
public class GuiBaseSpawnsTest
{
	static void press(Start client, int id) throws Exception
	{
		// Finds the button with this id on the screen now shown, failing with
		// NoSuchElementException if there is none. It clicks two pixels in from the button's right
		// edge and one below its top, then runs a tick so the click is handled.
		GuiButton b = Minecraft.func_71410_x().field_71462_r.field_146292_n.stream().filter(x -> x.field_146127_k == id).findFirst().get();
		Boot.run(client, "click " + (b.field_146128_h + b.field_146120_f - 2) + " " + (b.field_146129_i + 1), "tick 1");
	}

	@Test
	public void theMapKeyOpensTheSpawnEditorWhoseSpawnsAndBoundsReachTheSavedMap() throws Exception
	{
		Start client = Boot.client(true);
		Minecraft mc = Minecraft.func_71410_x();
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		Boot.run(client, "tick 1");
		// The base goes straight into the static list before /startGame, so the game starts with
		// exactly this one base at index 0.
		CTBBase base = new CTBBase(new Position(10, 64, 10), 1);
		CTBDataHandler.bases.add(base);
		// Both bot counts are set to 0 so no soldiers join the game the test starts.
		Boot.run(client, "tick 1", "click 20 200", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/ctbGamerule gameType Assault", "/startGame", "tick 1");
		client.player.field_71075_bZ.field_75098_d = mc.field_71439_g.field_71075_bZ.field_75098_d = true;
		client.player.func_70634_a(3, 64, 4);
		// Closes whatever screen is open, so the key press that follows goes to the game rather
		// than to a screen.
		mc.func_147108_a(null);
		Boot.run(client, "tick 1", "key O", "tick 2");
		assertTrue(mc.field_71462_r instanceof GuiBaseSpawns);

		press(client, 10);
		press(client, 13);
		// The spawn comes from the player's position (3, 64, 4), and the base's min y ends up one
		// below the spawn's y.
		Position spawn = CTBDataHandler.bases.get(0).spawns.get(0);
		assertEquals(3, spawn.x, 0.01);
		assertEquals(4, spawn.z, 0.01);
		assertEquals(spawn.y - 1, CTBDataHandler.bases.get(0).min.y, 0.01);
		assertTrue(new File(DimensionManager.getCurrentSaveRootDirectory(), "ctb/settings.dat").exists(), "the server saved the map maker's bases");
		// Button 12 empties the base's spawn list; button 3 then closes the screen.
		press(client, 12);
		assertTrue(CTBDataHandler.bases.get(0).spawns.isEmpty());
		press(client, 3);
		assertEquals(null, mc.field_71462_r);
	}
}
