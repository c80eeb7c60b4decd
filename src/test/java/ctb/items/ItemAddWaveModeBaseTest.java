package ctb.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.standin.Start;

/** The quick-skirmish tool sets up a map that plays without a vote, one match after the other. */
public class ItemAddWaveModeBaseTest
{
	private static void use(EntityPlayerMP player)
	{
		player.func_184586_b(EnumHand.MAIN_HAND).func_77957_a(player.field_70170_p, player, EnumHand.MAIN_HAND);
	}

	@Test
	public void theToolSetsTheCentralPointAndSpawnsAndItsMatchesFollowEachOther() throws Exception
	{
		Start server = Boot.server("Steve");
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Steve");
		EntityPlayerMP steve = server.player;
		steve.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.waveBaseS));
		steve.field_70125_A = 90.0F;
		Boot.run(server, "tick 1", "/resetValues", "/ctbGamerule matchTimer 1");
		use(steve);
		assertNull(CTBDataHandler.gameType);
		steve.field_71075_bZ.field_75098_d = true;
		use(steve);
		assertEquals(GameType.QUICKSKIRMISH, CTBDataHandler.gameType);
		steve.func_70095_a(true);
		use(steve);
		steve.func_70095_a(false);
		use(steve);
		assertEquals(256, CTBDataHandler.lobbySpawn.y);
		assertEquals(64, CTBDataHandler.centralPoint.y);
		assertEquals(1, CTBDataHandler.allySpawns.size());

		steve.field_71075_bZ.field_75098_d = false;
		Boot.run(server, "/startGame", "tick 1");
		assertEquals(256, steve.field_70163_u);
		Boot.run(server, "tick 20");
		assertFalse(CTBServerTicker.voteHandler.isVoting());
		assertTrue(CTBServerTicker.matchTimer > 15);
	}
}
