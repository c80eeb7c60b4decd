/*
 * Checks two screen flows on a client joined to its world, each driven by the server's replies. A
 * placed wooden crate opens as a chest whose slots move items both ways, and a prone key pressed
 * over it does nothing. A deploy at an allied base after the player was moved to the axis is
 * refused, and the map spawn screen stays open with the refusal message. The slot helper turns a
 * slot index into screen coordinates taken from the chest screen's own layout.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.ctbplayer.CTBPlayer;
import ctb.gui.gamemode.minimap.GuiMapSpawn;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import ctb.tileentity.TileCrate;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.inventory.Slot;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.standin.Start;

/** Screens from the client start that the server's answers open or keep: a placed supply crate's chest, a refused deploy. */
public class HostScreensTest
{
	static Start client;
	static Minecraft mc;

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(true);
		mc = Minecraft.func_71410_x();
		Boot.run(client, "tick 1", "click 20 200");
	}

	/** Clicks the centre of slot N of the open container screen. */
	static void slot(int n) throws Exception
	{
		GuiChest gui = (GuiChest) mc.field_71462_r;
		Slot s = gui.field_147002_h.field_75151_b.get(n);
		// Slot positions are relative to the screen's left and top edges; adding 8 pixels hits the
		// middle of a 16-pixel slot.
		Boot.run(client, "click " + (gui.getGuiLeft() + s.field_75223_e + 8) + " " + (gui.getGuiTop() + s.field_75221_f + 8));
	}

	@Test
	public void aPlacedCrateOpensAsAChestOnTheClientItsItemsGoInAndOutAndAKeyPressedOverItActsNot() throws Exception
	{
		// Key 2 selects the crate stack, which is placed one block ahead at 0,64,1 while looking
		// down; key 9 then moves off it before the second use opens the placed crate.
		Boot.run(client, "/give Player ctb:cratewood", "/give Player ctb:bandage 3", "tick 1", "key 2", "tick 1", "/tp Player 0.5 64 0.5 0 60", "tick 1",
			"key use", "tick 2", "key 9", "tick 1", "key use", "tick 2");
		assertTrue(mc.field_71462_r instanceof GuiChest);
		TileCrate crate = (TileCrate) client.player.field_70170_p.func_175625_s(new BlockPos(0, 64, 1));
		// the bandages (hotbar slot 3, after the crate's 27 slots and the 27 of the inventory) into the crate's first slot, then back
		slot(56);
		slot(0);
		assertEquals(3, crate.func_70301_a(0).func_190916_E());
		slot(0);
		slot(58);
		// Escape closes the chest after Z is pressed over it, and three ticks let the crate and
		// inventory settle.
		Boot.run(client, "key Z", "tick 1", "key ESCAPE", "tick 3");
		assertTrue(crate.func_70301_a(0).func_190926_b());
		assertEquals(3, client.player.field_71071_by.func_70301_a(4).func_190916_E());
		assertEquals(0, CTBPlayer.get(mc.field_71439_g).getStance(), "the prone key pressed over the screen did not act");
	}

	@Test
	public void aDeployTheServerRefusesLeavesTheSpawnScreenOpenWithItsMessage() throws Exception
	{
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		// the map, as a saved one holds it: an allied base with a deploy point, which the side screen picks for an allied player
		CTBBase farm = new CTBBase(new Position(20, 64, 20), 1);
		farm.spawns.add(new Position(22, 64, 23));
		CTBDataHandler.bases.add(farm);
		Boot.run(client, "/ctbGamerule gameType Assault", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/startGame", "tick 2", "key M", "tick 2");
		// Clicked through the screen's own click method at a quarter of its width and half its
		// height, so the point follows the screen's size.
		mc.field_71462_r.click(mc.field_71462_r.field_146294_l / 4, mc.field_71462_r.field_146295_m / 2, 0);
		// the operator moves himself to the axis: his deploy at the allied base is refused
		Boot.run(client, "/setSide 2", "tick 2");
		// Two presses of button 1 bring up the map spawn screen, and a third asks the server to
		// deploy there.
		Boot.button(client, 1);
		Boot.button(client, 1);
		assertTrue(mc.field_71462_r instanceof GuiMapSpawn);
		Boot.button(client, 1);
		// The refusal comes back within 12 ticks: the screen stays open and draws the message.
		Boot.run(client, "tick 12");
		assertTrue(mc.field_71462_r instanceof GuiMapSpawn);
		assertTrue(mc.field_71466_p.getDrawn().stream().anyMatch(s -> s.endsWith("That spawnpoint is unavailable")));
		// The match is stopped, values reset and the screen closed, so later tests on this shared
		// client start without a match.
		Boot.run(client, "/stopGame", "/resetValues", "key ESCAPE", "tick 1");
	}
}
