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

/** The suicide key: its question (GUI 35), then a press of the fire button with the gun in hand. */
public class SuicideScreenTest
{
	@Test
	public void yesThenTheFireButtonKillsThePlayer() throws Exception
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
		Boot.run(client, "click 220 125", "tick 2", "key BUTTON0", "tick 5");
		assertNull(mc.field_71462_r, "\"No\" closes the question");
		assertEquals(20.0F, player.func_110143_aJ());

		Boot.run(client, "key K", "tick 2", "click 60 125", "tick 2");
		assertEquals(20.0F, player.func_110143_aJ(), "\"Yes\" readies the gun");
		Boot.run(client, "key BUTTON0", "tick 5");
		assertEquals(0.0F, player.func_110143_aJ());
		assertFalse(CTBPlayer.get(player).killing || CTBPlayer.get(mc.field_71439_g).killing, "the shot ends the suicide on both sides, so a life kept in a match fires again");
	}
}
