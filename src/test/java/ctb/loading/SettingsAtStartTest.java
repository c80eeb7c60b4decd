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
import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.standin.Start;

/** The mod's options and keys as the last run saved them, from the title screen on. */
public class SettingsAtStartTest
{
	static void click(Start client, int id) throws Exception
	{
		for (GuiButton b : Minecraft.func_71410_x().field_71462_r.field_146292_n)
			if (b.field_146127_k == id)
			{
				Boot.run(client, "click " + (b.field_146128_h + 1) + " " + (b.field_146129_i + 1), "tick 1");
				return;
			}
	}

	@Test
	public void theSavedOptionsAreShownAndKeptWhenTheOptionsScreenWrites() throws Exception
	{
		Start client = Boot.start(Side.CLIENT, "Player", "ctb_settings.properties", "autoBolt=true", "key.Suicide=20");
		assertEquals(20, KeyBindings.kill.getKeyCode());
		click(client, 0);
		click(client, 501);
		assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiSettings);
		click(client, 2);
		List<String> saved = Files.readAllLines(new File(CTB.mcDir, "config/ctb_settings.properties").toPath());
		assertTrue(saved.contains("autoBolt=true"));
		assertTrue(saved.contains("key.Suicide=20"));
	}
}
