package ctb;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ctb.gui.GuiCTBMainMenu;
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
		Boot.run(client, "click 120 115", "tick 5");
		assertNotNull(mc.field_71439_g);
		assertNotNull(mc.field_71441_e);
	}
}
