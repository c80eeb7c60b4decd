/*
 * Drives a client from the title screen into an Assault match and checks that MusicHandler.curFile
 * names the menu track first, then the match track once the game has started.
 */
package ctb.handlers.music;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.standin.Start;

/** The mod's music: the menu and a match play their playlists (the music companion's, installed here). */
public class MusicHandlerTest
{
	@Test
	public void theMenuAndAMatchPlayTheirOwnMusic() throws Exception
	{
		Start client = Boot.client(false);
		Boot.run(client, "tick 62");
		assertEquals(new ResourceLocation("ctb_music:main_menu"), MusicHandler.curFile);

		Boot.run(client, "click 120 115", "tick 1", "click 20 200");
		// Player is written into the mapmakers config before the game rule commands and /startGame
		// run, and both bot counts are zero so the match starts with no bots.
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		Boot.run(client, "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/ctbGamerule gameType Assault", "/startGame", "tick 22");
		assertEquals(new ResourceLocation("ctb_music:track"), MusicHandler.curFile);
	}
}
