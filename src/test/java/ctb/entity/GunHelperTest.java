/*
 * Checks that a soldier bot on the player's own side does not shoot. The bot gets a kar98 and
 * createGun, both it and the player are on side 1, and 40 ticks run. func_70638_az must then still
 * be null, and the gun must still hold 5 rounds.
 */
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
	/** A bot of the player's side holds its fire. */
	@Test
	public void aBotOfThePlayersSideHoldsItsFire() throws Exception
	{
		Start game = Boot.client(true);
		EntityPlayerMP player = game.player;
		player.field_71075_bZ.field_75098_d = false;
		// Both sides must be 1. The bot takes its side from setSide, and the player takes his from
		// his CTBPlayer data.
		CTBPlayer.get(player).side = 1;
		EntitySoldier friend = new EntitySoldier(player.field_70170_p);
		friend.setSide(1);
		friend.func_70012_b(0.5, 64, 10.5, 0, 0);
		friend.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.kar98));
		friend.createGun();
		player.field_70170_p.func_72838_d(friend);
		Boot.run(game, "tick 40");
		assertNull(friend.func_70638_az());
		// Any shot during the 40 ticks would bring the count the helper reads below 5.
		assertEquals(5, ((ItemGun) CTB.kar98).getAmmoCount(friend.func_184614_ca()));
	}
}
