/*
 * Starts a KOTH match with no bots, puts a parachute in the player's slot 8 and drops him from
 * height 200. It then checks that the parachute opens by itself and slows the fall, and that a
 * landing removes it from both the server player and the client player. The measured second starts
 * only after 45 ticks, which gives the parachute time to open first.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityParachute;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.standin.Start;

/** A player's parachute, opened by itself in a long fall during a match. */
public class ParachuteTest
{
	@Test
	public void aDeployedParachuteSlowsTheFall() throws Exception
	{
		Start client = Boot.client(true);
		EntityPlayerMP player = client.player;
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		Boot.run(client, "tick 20", "click 50 200", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/ctbGamerule gameType KOTH",
			"/startGame", "tick 2");
		// Slot 8, the last hotbar slot, holds the parachute.
		player.field_71071_by.func_70299_a(8, new ItemStack(CTB.parachute));
		player.func_70634_a(0.5, 200, 0.5);
		Boot.run(client, "tick 45");
		double y = player.field_70163_u;
		Boot.run(client, "tick 20");
		assertTrue(player.func_184188_bt().get(0) instanceof EntityParachute);
		// Over 20 ticks, one second, the drop must stay under 4 blocks.
		assertTrue(y - player.field_70163_u < 4, "fell " + (y - player.field_70163_u) + " blocks in a second");
		// on landing the canopy goes and the client's player is no longer under it
		player.func_70634_a(0.5, 66, 0.5);
		// Thirty ticks after the move to height 66, the canopy must be gone.
		Boot.run(client, "tick 30");
		assertTrue(player.func_184188_bt().isEmpty());
		assertFalse(CTBPlayer.get(Minecraft.func_71410_x().field_71439_g).parachuteDeployed);
	}
}
