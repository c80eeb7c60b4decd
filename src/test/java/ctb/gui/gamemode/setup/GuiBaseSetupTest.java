/*
 * Drives a booted client with key presses and clicks to check that the base setup screen opens
 * only for a player listed as a map maker. Once listed, the player creates two bases at two spots
 * and edits the second one's spawns. The test then reads back the settings file the server writes.
 * The bases reach that file only when a world unload event is posted, so the checks at the end
 * read what that event wrote.
 */
package ctb.gui.gamemode.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.standin.Start;

/** A map maker in creative with no game set makes the map's bases from the map key. */
public class GuiBaseSetupTest
{
	@Test
	public void aMapMakerAddsBasesAndEditsOnesSpawns() throws Exception
	{
		Start client = Boot.client(true);
		Minecraft mc = Minecraft.func_71410_x();
		Boot.run(client, "tick 1", "click 20 200");
		// Sets the same flag on the server's player and the client's player so both sides agree
		// before the key is pressed.
		client.player.field_71075_bZ.field_75098_d = mc.field_71439_g.field_71075_bZ.field_75098_d = true;
		Boot.run(client, "key O", "tick 2");
		// Setting this flag alone is not enough: the key must still not open the setup screen.
		assertFalse(mc.field_71462_r instanceof GuiBaseSetup, "only map makers set up bases");
		mc.func_147108_a(null);

		// Once the client's player name is in the map makers file, the same key opens the setup
		// screen on the next try.
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		client.player.func_70634_a(3, 64, 4);
		// The letters type the name "mill" for a base at the player's position (3, 64, 4), and
		// button 10 follows each typed name; the save holds one base per name, in typing order.
		Boot.run(client, "tick 1", "key O", "tick 2", "key M", "key I", "key L", "key L");
		GuiBaseSpawnsTest.press(client, 10);
		client.player.func_70634_a(20, 64, 20);
		Boot.run(client, "tick 1", "key F", "key A", "key R", "key M");
		GuiBaseSpawnsTest.press(client, 10);
		// Button 101 leads from the setup screen to GuiBaseSpawns for the second base; presses 10
		// and 3 there leave it with the one spawn asserted below.
		GuiBaseSpawnsTest.press(client, 101);
		assertTrue(mc.field_71462_r instanceof GuiBaseSpawns);
		GuiBaseSpawnsTest.press(client, 10);
		GuiBaseSpawnsTest.press(client, 3);

		// Posting the unload event is what writes ctb/settings.dat; the bases are read from the
		// compound nested under WWIIData and then bases.
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(client.player.field_70170_p));
		NBTTagCompound bases = CompressedStreamTools.func_74796_a(new FileInputStream(new File(DimensionManager.getCurrentSaveRootDirectory(), "ctb/settings.dat"))).func_74775_l("WWIIData").func_74775_l("bases");
		assertEquals(2, bases.func_74762_e("baseAmount"));
		assertEquals("mill", bases.func_74775_l("ww2Base0").func_74779_i("name"));
		assertEquals("farm", bases.func_74775_l("ww2Base1").func_74779_i("name"));
		assertEquals(1, bases.func_74775_l("ww2Base1").func_74762_e("spawns"));
	}
}
