/*
 * Starts a client whose config holds ctbguard.dat, joins singleplayer and, one tick later, checks
 * that no world is loaded and the mod's main menu is the open screen.
 */
package ctb.lib;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
		Start client = Boot.start(Side.CLIENT, "Player", "ctbguard.dat");
		client.joinSingleplayer();
		Boot.run(client, "tick 1");
		Minecraft mc = Minecraft.func_71410_x();
		assertNull(mc.field_71441_e);
		assertTrue(mc.field_71462_r instanceof GuiCTBMainMenu);
	}
}
