package ctb.lib;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.gui.GuiCTBMainMenu;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.standin.Start;

/** The client guard: a ban recorded in the config folder holds across starts and keeps the client out of every world. */
public class CTBGTest
{
	@Test
	public void aBannedClientIsPutBackOnTheTitleScreen() throws Exception
	{
		File run = Files.createTempDirectory("ctb-run").toFile();
		new File(run, "config").mkdirs();
		new File(run, "config/ctbguard.dat").createNewFile();
		Start client = new Start(Side.CLIENT, run, "Player");
		client.load();
		client.joinSingleplayer();
		Boot.run(client, "tick 1");
		Minecraft mc = Minecraft.func_71410_x();
		assertNull(mc.field_71441_e);
		assertTrue(mc.field_71462_r instanceof GuiCTBMainMenu);
	}
}
