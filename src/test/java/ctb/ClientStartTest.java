/*
 * Starts a client without joining a world and checks that the mod's main menu shows instead of the
 * game's. It then clicks into singleplayer and, as a map maker in a KOTH match, opens the class
 * screen to show that a kit the store does not own brings up the store's popup instead.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ctb.gui.GuiCTBMainMenu;
import ctb.gui.gamemode.GuiClassSelection;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.standin.Start;

public class ClientStartTest
{
	@Test
	public void clientShowsTheModsMainMenuAndSingleplayerJoinsTheWorld() throws Exception
	{
		Start client = Boot.client(false);
		Minecraft mc = Minecraft.func_71410_x();
		assertTrue(mc.field_71462_r instanceof GuiCTBMainMenu);
		// The click at 120,115 is the singleplayer entry, and five ticks are enough for the player
		// and world to exist.
		Boot.run(client, "click 120 115", "tick 5");
		assertNotNull(mc.field_71439_g);
		assertNotNull(mc.field_71441_e);

		// the store that the start opened owns no kit for anyone: a kit clicked on the class screen stays locked
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		Boot.run(client, "click 50 200", "/ctbGamerule gameType KOTH", "/startGame", "tick 40", "key M", "tick 3", "click 150 120", "tick 3");
		assertTrue(mc.field_71462_r instanceof GuiClassSelection);
		Boot.run(client, "click 820 40", "tick 2");
		assertTrue(mc.field_71462_r.field_146292_n.stream().anyMatch(b -> b.field_146127_k == 1000100), "the store's popup");
	}
}
