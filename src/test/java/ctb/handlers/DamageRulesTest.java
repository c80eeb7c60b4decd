/*
 * Checks CTBEventHandler's damage rules on a server with one player on side 1 in an Assault game.
 * Each test hits bots or a second player with gun, fall or other damage and compares health before
 * and after. bot spawns an EntitySoldier on a given side, dz blocks along z from the player. All
 * tests share the same player, so health and the field zeroed before each hit are reset where a
 * test depends on them.
 */
package ctb.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemGun;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.standin.Start;

/**
 * CTBEventHandler's rules on who may hurt whom, and by how much, in a game.
 */
public class DamageRulesTest
{
	static Start server;
	static EntityPlayerMP player;

	@BeforeAll
	static void boot() throws Exception
	{
		server = Boot.server("Steve");
		player = server.player;
		player.field_71075_bZ.field_75098_d = false;
		CTBPlayer.get(player).side = 1;
		CTBDataHandler.gameType = GameType.ASSAULT;
	}

	static EntitySoldier bot(int side, double dz)
	{
		EntitySoldier bot = new EntitySoldier(player.field_70170_p);
		bot.setSide(side);
		// Places the bot at the player's x and y, shifted dz along z, with zero yaw and pitch.
		bot.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v + dz, 0, 0);
		player.field_70170_p.func_72838_d(bot);
		return bot;
	}

	@Test
	public void teammatesAreSparedUnlessTeamDamageIsOn()
	{
		EntitySoldier mate = bot(1, 2), enemy = bot(2, 2);
		mate.func_70097_a(CTB.causeGunDamage(player), 5);
		enemy.func_70097_a(CTB.causeGunDamage(player), 5);
		// The 5 damage is refused for the teammate and taken in full by the enemy.
		assertEquals(mate.func_110138_aP(), mate.func_110143_aJ(), 0.01);
		assertEquals(enemy.func_110138_aP() - 5, enemy.func_110143_aJ(), 0.01);

		CTBDataHandler.teamDamage = true;
		// This field is zeroed before each repeated hit in these tests, so the asserted 5 damage
		// depends on the hit landing.
		mate.field_70172_ad = 0;
		mate.func_70097_a(CTB.causeGunDamage(player), 5);
		CTBDataHandler.teamDamage = false;
		assertEquals(mate.func_110138_aP() - 5, mate.func_110143_aJ(), 0.01);
	}

	@Test
	public void shortFallsAreHarmlessAndADeployedBipodShieldsFromShots()
	{
		player.func_70606_j(20);
		player.field_70172_ad = 0;
		// A fall of 3 leaves health at 20.
		player.func_70097_a(DamageSource.field_76379_h, 3);
		assertEquals(20, player.func_110143_aJ(), 0.01);

		ItemStack gun = new ItemStack(CTB.kar98);
		((ItemGun) CTB.kar98).createNBTData(gun);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, gun);
		CTBPlayer.get(player).bipodOut = 1;
		player.field_70172_ad = 0;
		// With the bipod out and a kar98 held, a 6-point gun hit leaves 16 of 20, so only 4 gets
		// through.
		player.func_70097_a(CTB.causeGunDamage(bot(2, 5)), 6);
		CTBPlayer.get(player).bipodOut = 0;
		assertEquals(16, player.func_110143_aJ(), 0.01);
	}

	@Test
	public void aShotAtAPlayerNearTheLobbyHurtsTheShooterAndSpawnProtectionStopsShots()
	{
		EntityPlayerMP enemy = server.login("Alex", false);
		server.player = player;
		CTBPlayer.get(enemy).side = 2;
		player.func_70606_j(20);
		player.field_70172_ad = 0;
		// The lobby spawn is put 9 blocks from the player, and afterwards reset to an empty
		// Position. The 5 damage lands on the shooter instead: the enemy drops from 20 to 15 while
		// the player stays at 20.
		CTBDataHandler.lobbySpawn = new Position(player.field_70165_t, player.field_70163_u, player.field_70161_v + 9);
		player.func_70097_a(CTB.causeGunDamage(enemy), 5);
		CTBDataHandler.lobbySpawn = new Position();
		assertEquals(20, player.func_110143_aJ(), 0.01);
		assertEquals(15, enemy.func_110143_aJ(), 0.01);

		// A spawnProtect of 40 blocks the whole shot, so health stays at 20.
		CTBPlayer.get(player).spawnProtect = 40;
		player.func_70097_a(CTB.causeGunDamage(enemy), 5);
		CTBPlayer.get(player).spawnProtect = 0;
		assertEquals(20, player.func_110143_aJ(), 0.01);
		// Removes the second player from the server's player list so it does not stay logged in.
		server.server.func_184103_al().func_72367_e(enemy);
	}
}
