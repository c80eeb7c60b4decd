package ctb.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import ctb.Boot;
import ctb.CTB;
import ctb.handlers.KeyBindings;
import ctb.loading.Settings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.standin.Start;
import org.lwjgl.input.Keyboard;

/** The screens outside a match, from the title screen on: the mod's options and keys, the first-run question, inventory, crafting. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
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

	static void click(int id) throws Exception
	{
		GuiScreen screen = mc.field_71462_r;
		for (GuiButton b : screen.field_146292_n)
			if (b.field_146127_k == id)
			{
				screen.click(b.field_146128_h + 1, b.field_146129_i + 1, 0);
				Boot.run(client, "tick 1");
				return;
			}
		fail("no button " + id + " on " + screen);
	}

	@Test
	@Order(1)
	public void theOptionsLeadToTheModsSettingsAndKeysWhichAreSaved() throws Exception
	{
		click(0);
		click(501);
		assertTrue(mc.field_71462_r instanceof GuiSettings);
		boolean skins = Settings.randomSkin;
		click(2);
		assertEquals(!skins, Settings.randomSkin);
		click(100);
		assertTrue(mc.field_71462_r instanceof GuiCTBKeyBinds);
		click(100);
		Boot.run(client, "key T");
		assertEquals(Keyboard.getKeyIndex("T"), KeyBindings.reload.getKeyCode());
		Settings.randomSkin = skins;
		KeyBindings.reload.setKeyCode(0);
		Settings.readValues();
		assertEquals(!skins, Settings.randomSkin);
		assertEquals(Keyboard.getKeyIndex("T"), KeyBindings.reload.getKeyCode());
		click(200);
	}

	@Test
	@Order(2)
	public void theFirstRunQuestionIsAnsweredOnce() throws Exception
	{
		mc.func_147108_a(null);
		click(1);
		Boot.run(client, "tick 20");
		assertTrue(mc.field_71462_r instanceof GuiGermanPopup);
		click(2);
		assertTrue(Settings.swastikas);
		assertEquals(Keyboard.KEY_I, mc.field_71474_y.field_186718_X.func_151463_i());
		assertTrue(new File(CTB.mcDir, "Call to Battle/germanpopuploaded.txt").exists());
		Boot.run(client, "tick 20");
		assertEquals(null, mc.field_71462_r);
	}

	@Test
	@Order(3)
	public void theInventoryButtonOpensTheModsInventory() throws Exception
	{
		Boot.run(client, "key E", "tick 1");
		click(777);
		assertTrue(mc.field_71462_r instanceof GuiCTBInventory);
		Boot.run(client, "key ESCAPE", "tick 1");
	}

	@Test
	@Order(4)
	public void aCraftingStationCraftsWhatThePlayerCanAfford() throws Exception
	{
		client.player.field_70170_p.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150348_b.func_176223_P());
		client.player.field_70170_p.func_175656_a(new BlockPos(0, 65, 2), CTB.craftStation.func_176223_P());
		client.player.func_70634_a(0.5, 64, 0.5);
		client.player.field_71071_by.func_70299_a(5, new ItemStack(Items.field_151042_j, 6));
		Boot.run(client, "tick 2", "key F", "tick 2");
		assertTrue(mc.field_71462_r instanceof GuiCraftStation);
		click(1000);
		assertEquals(2, client.player.field_71071_by.func_70301_a(5).func_190916_E());
		assertTrue(client.player.field_71071_by.func_70431_c(new ItemStack(CTB.colt)));
	}
}
