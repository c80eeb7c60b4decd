/*
 * Runs one client through the suicide key. K opens GuiSuicide. The button at 220 125 closes it,
 * and a shot after that does no harm. The button at 60 125 sets CTBPlayer.killing, and the next
 * fire-button press with a colt in hand takes health from 20 to 0 and clears killing on both the
 * server and client data. An Assault match with no bots then checks that a fall death also clears
 * a readied killing, so the next life fires as usual.
 */
package ctb.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemGun;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.standin.Start;

/** The suicide key: its question (GUI 35), then a press of the fire button with the gun in hand; the readied state lasts one life. */
public class SuicideScreenTest
{
	@Test
	public void yesThenTheFireButtonKillsThePlayerAndTheStateLastsOneLife() throws Exception
	{
		Start client = Boot.client(true);
		Minecraft mc = Minecraft.func_71410_x();
		EntityPlayerMP player = client.player;
		player.field_71075_bZ.field_75098_d = false;
		Boot.run(client, "tick 20", "click 50 200");
		ItemStack stack = new ItemStack(CTB.colt);
		((ItemGun) CTB.colt).createNBTData(stack);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);

		Boot.run(client, "tick 25", "key K", "tick 2");
		assertTrue(mc.field_71462_r instanceof GuiSuicide);
		// Firing after No must leave health at 20, because no killing was readied.
		Boot.run(client, "click 220 125", "tick 2", "key BUTTON0", "tick 5");
		assertNull(mc.field_71462_r, "\"No\" closes the question");
		assertEquals(20.0F, player.func_110143_aJ());

		Boot.run(client, "key K", "tick 2", "click 60 125", "tick 2");
		assertEquals(20.0F, player.func_110143_aJ(), "\"Yes\" readies the gun");
		Boot.run(client, "key BUTTON0", "tick 5");
		assertEquals(0.0F, player.func_110143_aJ());
		assertFalse(CTBPlayer.get(player).killing || CTBPlayer.get(mc.field_71439_g).killing, "the shot ends the suicide on both sides, so a life kept in a match fires again");

		// a death another way ends it too: in a match, where he keeps his entity
		Boot.button(client, 0);
		Boot.config(client.runDir, "ctbextras_mapmakers.txt", "Player");
		Boot.run(client, "/ctbGamerule gameType Assault", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/startGame", "/setSide 1", "tick 20", "key ESCAPE", "tick 2");
		// player is read again from client after the respawn and the match start.
		player = client.player;
		stack = new ItemStack(CTB.colt);
		((ItemGun) CTB.colt).createNBTData(stack);
		// A fresh colt goes into the selected slot, as in the first life, before the gun is
		// readied again.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
		Boot.run(client, "tick 2", "key K", "tick 2", "click 60 125", "tick 2");
		assertTrue(CTBPlayer.get(player).killing);
		// A teleport to y 100 and 60 ticks let a fall kill him without any shot, so only the death
		// can clear killing.
		Boot.run(client, "/tp Player 0.5 100 0.5", "tick 60");
		assertTrue(CTBPlayer.get(player).dead, "the fall killed him");
		assertFalse(CTBPlayer.get(player).killing || CTBPlayer.get(mc.field_71439_g).killing, "the next life fires as usual");
	}
}
