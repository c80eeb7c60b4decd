/*
 * Starts a client whose ctb_settings.properties already holds autoBolt and a Suicide key code,
 * checks the kill key took code 20, opens GuiSettings through buttons 0 and 501, leaves it through
 * button 2, and reads the file back to see both entries survive the screen's write.
 */
package ctb.loading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.gui.GuiSettings;
import ctb.handlers.KeyBindings;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.standin.Start;

/** The mod's options and keys as the last run saved them, from the title screen on. */
public class SettingsAtStartTest
{
	@Test
	public void theSavedOptionsAreShownAndKeptWhenTheOptionsScreenWrites() throws Exception
	{
		Start client = Boot.start(Side.CLIENT, "Player", "ctb_settings.properties", "autoBolt=true", "key.Suicide=20");
		// The key code is checked before any screen opens, so it must come from the file read at
		// start.
		assertEquals(20, KeyBindings.kill.getKeyCode());
		Boot.button(client, 0);
		Boot.button(client, 501);
		assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiSettings);
		Boot.button(client, 2);
		// The file is read from the config folder under CTB.mcDir, where the options screen writes
		// it.
		List<String> saved = Files.readAllLines(new File(CTB.mcDir, "config/ctb_settings.properties").toPath());
		assertTrue(saved.contains("autoBolt=true"));
		assertTrue(saved.contains("key.Suicide=20"));
	}
}
