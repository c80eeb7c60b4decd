package ctb.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemGun;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.standin.Start;

public class GunHelperTest
{
	/**
	 * A bot of the player's side holds its fire; an enemy bot with a rifle shoots the player.
	 */
	@Test
	public void enemyBotsShootThePlayerAndFriendlyOnesDoNot() throws Exception
	{
		Start game = Boot.client(true);
		EntityPlayerMP player = game.player;
		player.field_71075_bZ.field_75098_d = false;
		CTBPlayer.get(player).side = 1;
		EntitySoldier friend = rifleman(player, 1, 10.5);
		Boot.run(game, "tick 40");
		assertNull(friend.func_70638_az());
		assertEquals(5, ((ItemGun) CTB.kar98).getAmmoCount(friend.func_184614_ca()));
		friend.func_70106_y();

		EntitySoldier enemy = rifleman(player, 2, 10.5);
		for (int i = 0; i < 120 && ((ItemGun) CTB.kar98).getAmmoCount(enemy.func_184614_ca()) == 5; i++)
			Boot.run(game, "tick 5");
		assertEquals(4, ((ItemGun) CTB.kar98).getAmmoCount(enemy.func_184614_ca()));
	}

	static EntitySoldier rifleman(EntityPlayerMP player, int side, double z)
	{
		EntitySoldier bot = new EntitySoldier(player.field_70170_p);
		bot.setSide(side);
		bot.func_70012_b(0.5, 64, z, 0, 0);
		bot.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.kar98));
		bot.createGun();
		player.field_70170_p.func_72838_d(bot);
		return bot;
	}
}
