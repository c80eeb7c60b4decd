/*
 * Gives the player the zombie effect for 5 ticks and, 8 ticks later, checks that the effect has
 * ended, that his health is at or below zero and that a zombie named Player is in the world.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ctb.entity.EntityCTBZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.fml.standin.Start;

/** A zombie's infection (a potion effect) runs out on the infected player: he dies and rises as a zombie of his name. */
public class ZombieInfectionTest
{
	@Test
	public void whenTheInfectionRunsOutThePlayerTurns() throws Exception
	{
		Start client = Boot.client(true);
		EntityPlayerMP player = client.player;
		Boot.run(client, "tick 1", "click 20 200");
		// The 5-tick duration is outlasted by 3 ticks in the wait below.
		player.func_70690_d(new PotionEffect(CTB.zombie, 5, 0));
		Boot.run(client, "tick 8");
		assertFalse(player.func_70644_a(CTB.zombie));
		assertTrue(player.func_110143_aJ() <= 0);
		assertTrue(player.field_70170_p.field_72996_f.stream().anyMatch(e -> e instanceof EntityCTBZombie && "Player".equals(e.func_70005_c_())));
	}
}
