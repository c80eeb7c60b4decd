/*
 * Boots a client and works the title screen by Boot.button ids. The first test goes from options
 * (0) to the mod's settings (501), flips a setting (2), rebinds reload on the keys screen (100),
 * and checks that Settings.readValues brings both values back from what was saved. The second
 * enters a world (1) and answers the first-run question (2) once, then checks the flag, the key
 * and the marker file it leaves.
 */
package ctb.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.handlers.KeyBindings;
import ctb.loading.Settings;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.standin.Start;
import org.lwjgl.input.Keyboard;

/** The title screen's ways into the mod: its options and keys, and the question asked on first entering a world. */
public class MenuScreensTest
{
	static Start client;
	static Minecraft mc;

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(false);
		mc = Minecraft.func_71410_x();
	}

	@Test
	public void theOptionsLeadToTheModsSettingsAndKeysWhichAreSaved() throws Exception
	{
		// back at the title screen, as quitting the world leaves the game
		mc.func_71403_a(null);
		mc.func_147108_a(null);
		Boot.button(client, 0);
		Boot.button(client, 501);
		assertTrue(mc.field_71462_r instanceof GuiSettings);
		// The old value is kept so the flip can be checked and the value put back afterwards.
		boolean skins = Settings.randomSkin;
		Boot.button(client, 2);
		assertEquals(!skins, Settings.randomSkin);
		Boot.button(client, 100);
		assertTrue(mc.field_71462_r instanceof GuiCTBKeyBinds);
		Boot.button(client, 100);
		Boot.run(client, "key T");
		assertEquals(Keyboard.getKeyIndex("T"), KeyBindings.reload.getKeyCode());
		// Both values are overwritten in memory before readValues, so matching values afterwards
		// can only come from what was saved.
		Settings.randomSkin = skins;
		KeyBindings.reload.setKeyCode(0);
		Settings.readValues();
		assertEquals(!skins, Settings.randomSkin);
		assertEquals(Keyboard.getKeyIndex("T"), KeyBindings.reload.getKeyCode());
		Boot.button(client, 200);
	}

	@Test
	public void theFirstRunQuestionIsAnsweredOnce() throws Exception
	{
		mc.func_147108_a(null);
		Boot.button(client, 1);
		Boot.run(client, "tick 20");
		assertTrue(mc.field_71462_r instanceof GuiGermanPopup);
		Boot.button(client, 2);
		assertTrue(Settings.swastikas);
		assertEquals(Keyboard.KEY_I, mc.field_71474_y.field_186718_X.func_151463_i());
		assertTrue(new File(CTB.mcDir, "Call to Battle/germanpopuploaded.txt").exists());
		// With the marker file present, twenty more ticks must leave no screen open, so the
		// question is not asked again.
		Boot.run(client, "tick 20");
		assertEquals(null, mc.field_71462_r);
	}
}
