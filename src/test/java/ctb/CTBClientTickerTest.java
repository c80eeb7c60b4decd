/*
 * Runs one singleplayer client for the whole class. The local player is a map maker on side 1 of
 * an Assault match without bots, standing at x 12 with no screen open. Each test drives the client
 * with console key, scroll and tick lines. It then checks both the client state (Minecraft
 * options, client player, client ticker) and the server player in the same process. The tests
 * share this player, so each one undoes what it changed: toggles pressed back, health restored,
 * screens closed, hotbar reset.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemGun;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.standin.Start;

/**
 * An allied soldier in a match, 12 blocks from the lobby: the client tick (sights, sway, view and mouse, chat channel, hotbar)
 * and the field keys (stance, folding stock, marking). The rifle is a kar98 with a zf4 scope (zoom 35).
 */
public class CTBClientTickerTest
{
	static Start client;
	static EntityPlayerMP player;
	static Minecraft mc;

	@BeforeAll
	static void deploy() throws Exception
	{
		client = Boot.client(true);
		player = client.player;
		mc = Minecraft.func_71410_x();
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		CTBDataHandler.lobbySpawn = new Position(0, 64, 0);
		Boot.run(client, "tick 1", "click 20 200", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/ctbGamerule gameType Assault",
			"/startGame", "/setSide 1", "tick 1");
		player.func_70634_a(12, 64, 0.5);
		// Closing the screen lets the key lines reach the game rather than a screen.
		mc.func_147108_a(null);
		Boot.run(client, "tick 2");
	}

	/** A new kar98 with a zf4 scope for each test: a stack held before may have been used up. */
	static ItemStack rifle()
	{
		ItemStack rifle = new ItemStack(CTB.kar98);
		((ItemGun) CTB.kar98).createNBTData(rifle);
		// The scope is attached by writing its registry name into the rsightAttach tag.
		rifle.func_77978_p().func_74778_a("rsightAttach", CTB.zf4Scope.getRegistryName().toString());
		return rifle;
	}

	static void hold(ItemStack stack) throws Exception
	{
		// The stack goes into the server player's selected slot, and two ticks let the client see
		// it.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
		Boot.run(client, "tick 2");
	}

	@Test
	public void holdingTheSightsKeyLooksThroughTheScopeAndTheToggleKeyPicksTheIronSights() throws Exception
	{
		hold(rifle());
		float fov = mc.field_71474_y.field_74334_X, sensitivity = mc.field_71474_y.field_74341_c;
		// Holding the aim key for one tick tells the server the player aims, sets the field of
		// view to 30 and lowers mouse sensitivity by 0.2.
		Boot.run(client, "key BUTTON1", "tick 1");
		assertEquals(1, CTBPlayer.get(player).sighted, "the server knows the player aims");
		assertEquals(30, mc.field_71474_y.field_74334_X, 0.01);
		assertEquals(sensitivity - 0.2F, mc.field_71474_y.field_74341_c, 0.001);
		// A tick without the key ends the aim and brings back the earlier field of view.
		Boot.run(client, "tick 1");
		assertEquals(0, CTBPlayer.get(player).sighted);
		assertEquals(fov, mc.field_71474_y.field_74334_X, 0.01);

		// GRAVE switches to the iron sights, which are stored as usingGScope 0 on the held rifle.
		Boot.run(client, "key GRAVE", "tick 2", "key BUTTON1", "tick 1");
		assertEquals(0, player.func_184614_ca().func_77978_p().func_74762_e("usingGScope"));
		assertEquals(1, CTBPlayer.get(player).sighted);
		assertEquals(fov, mc.field_71474_y.field_74334_X, 0.01, "iron sights don't zoom");
		// Pressing GRAVE again brings the scope back for the tests that follow.
		Boot.run(client, "key GRAVE", "tick 2");
	}

	@Test
	public void aWoundedPlayerAimingThroughAScopeSwaysByTheRulesAmountExceptInCreative() throws Exception
	{
		hold(rifle());
		player.func_70606_j(10);
		Boot.run(client, "key BUTTON1", "tick 1");
		// Sway is measured as how far the client player's yaw and pitch have moved away from the
		// server player's.
		float yaw = mc.field_71439_g.field_70177_z - player.field_70177_z, pitch = mc.field_71439_g.field_70125_A - player.field_70125_A;
		// (16 - 10) / 40 for the wounds, 0.08 standing, 1.5 times with a scope
		assertEquals(0.345, Math.abs(yaw) + Math.abs(pitch), 0.001);
		// Creative mode is set on the client player, the one whose view sways.
		mc.field_71439_g.field_71075_bZ.field_75098_d = true;
		Boot.run(client, "key BUTTON1", "tick 1");
		mc.field_71439_g.field_71075_bZ.field_75098_d = false;
		assertEquals(player.field_70177_z, mc.field_71439_g.field_70177_z, 1e-6, "none in creative");
		assertEquals(player.field_70125_A, mc.field_71439_g.field_70125_A, 1e-6);
		// Full health is restored for the other tests.
		player.func_70606_j(20);
		Boot.run(client, "tick 1");
	}

	@Test
	public void inAMatchTheViewStaysFirstPersonAndAGunTakesTheMouseFromTheGame() throws Exception
	{
		hold(rifle());
		// Third-person view 1 is set here, and the next tick forces it back to 0.
		mc.field_71474_y.field_74320_O = 1;
		Boot.run(client, "tick 1");
		assertEquals(0, mc.field_71474_y.field_74320_O);
		// Holding a gun sets the attack key's code to 0, no key; with empty hands it returns to
		// -100.
		assertEquals(0, mc.field_71474_y.field_74312_F.func_151463_i());
		hold(ItemStack.field_190927_a);
		assertEquals(-100, mc.field_71474_y.field_74312_F.func_151463_i());
	}

	@Test
	public void inTheChatTheTabKeySwitchesTheChannel() throws Exception
	{
		mc.func_147108_a(new GuiChat());
		int channel = CTBPlayer.get(player).chatType;
		Boot.run(client, "key TAB", "tick 1");
		// TAB moves to the next of three channels, wrapping from 2 back to 0.
		assertEquals((channel + 1) % 3, CTBPlayer.get(player).chatType);
		// The hint is looked for among the strings the font renderer has drawn.
		assertTrue(mc.field_71466_p.getDrawn().stream().anyMatch(s -> s.contains("Tab to Switch - [")));
		mc.func_147108_a(null);
	}

	@Test
	public void inAMatchTheHotbarSkipsAmmunitionAndEmptySlots() throws Exception
	{
		InventoryPlayer inventory = player.field_71071_by;
		inventory.func_70299_a(1, new ItemStack(((ItemGun) CTB.kar98).ammo[0]));
		inventory.func_70299_a(3, new ItemStack(CTB.colt));
		Boot.run(client, "tick 40");
		// the player scrolls one slot on
		Boot.run(client, "scroll -1", "tick 1");
		// Slot 1 holds only ammunition and slot 2 is empty, so one scroll step skips both and
		// lands on the Colt in slot 3.
		assertEquals(3, mc.field_71439_g.field_71071_by.field_70461_c);
		// Pressing key 1 selects the first slot again for later tests.
		Boot.run(client, "key 1", "tick 1");
	}

	@Test
	public void proneAndCrouchKeysChangeTheStanceTheServerSizesThePlayerBy() throws Exception
	{
		// Z sets prone, stance 2, and the server makes the player 1.3 blocks tall.
		Boot.run(client, "key Z", "tick 3");
		assertEquals(2, CTBPlayer.get(player).stance);
		assertEquals(1.3F, player.field_70131_O, 0.01);
		// C from prone goes to crouch, stance 1; a second C stands the player up, stance 0, 1.8
		// blocks tall.
		Boot.run(client, "key C", "tick 3");
		assertEquals(1, CTBPlayer.get(player).stance);
		Boot.run(client, "key C", "tick 3");
		assertEquals(0, CTBPlayer.get(player).stance);
		assertEquals(1.8F, player.field_70131_O, 0.01);
	}

	@Test
	public void theBipodKeyFoldsTheStockOfAGunThatHasOne() throws Exception
	{
		hold(new ItemStack(CTB.mp40));
		// B folds the mp40's stock, and a second B unfolds it.
		Boot.run(client, "tick 1", "key B", "tick 2");
		assertTrue(((ItemGun) CTB.mp40).isFolded(player.func_184614_ca()));
		Boot.run(client, "key B", "tick 2");
		assertFalse(((ItemGun) CTB.mp40).isFolded(player.func_184614_ca()));
	}

	@Test
	public void theMarkKeyMarksTheGroundLookedAtForTheTeamUntilItExpires() throws Exception
	{
		// The list is cleared first, so the count sees only this test's mark.
		CTBClientTicker.markedPositions.clear();
		// Yaw 0 faces +z and pitch 45 looks down, so eyes 1.62 above the feet at y 64 drop 1.62
		// blocks over 1.62 blocks of travel: z ≈ 0.5 + 1.62 = 2.1.
		Boot.run(client, "/tp 12.5 64 0.5 0 45", "tick 1", "key Q", "tick 2");
		assertEquals(1, CTBClientTicker.markedPositions.size());
		assertEquals(2.1, CTBClientTicker.markedPositions.get(0).posZ, 0.2);
		assertEquals(66, CTBClientTicker.markedPositions.get(0).posY, 0.01);
		// The server keeps the mark too, so the team can be shown it.
		assertEquals(1, CTBServerTicker.markedPositions.size());
		// Within 401 more ticks the server's mark has expired and is gone.
		Boot.run(client, "tick 401");
		assertEquals(0, CTBServerTicker.markedPositions.size());
	}
}
