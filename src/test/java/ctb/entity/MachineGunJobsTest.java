package ctb.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemGun;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.standin.Start;

/** Machine guns manned by a bot and by the client's player, on the ground around the spawn. */
public class MachineGunJobsTest
{
	static Start client;
	static EntityPlayerMP player;
	static World world;

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(true);
		player = client.player;
		world = player.field_70170_p;
		Boot.run(client, "tick 20", "click 50 200");
	}

	@Test
	public void aBotMansAGunFromAlmostFourBlocksStaysOnItAndFiresIt() throws Exception
	{
		EntityMachineGun mg = new EntityMachineGun(world, 5, 64, -6, 2);
		mg.gunStack = new ItemStack(CTB.mg42);
		world.func_72838_d(mg);
		EntitySoldier gunner = new EntitySoldier(world);
		gunner.setSide(1);
		gunner.func_70012_b(5.5, 64, -9.0, 0, 0);
		gunner.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.kar98));
		gunner.createGun();
		world.func_72838_d(gunner);
		Boot.run(client, "tick 40");
		assertSame(gunner, mg.gunner);
		EntitySoldier enemy = new EntitySoldier(world);
		enemy.setSide(2);
		enemy.func_70012_b(5.5, 64, 6.5, 0, 0);
		enemy.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.knifeBoot));
		world.func_72838_d(enemy);
		float health = enemy.func_110143_aJ();
		for (int i = 0; i < 60 && enemy.func_110143_aJ() == health; i++)
			Boot.run(client, "tick 10");
		assertTrue(enemy.func_110143_aJ() < health, "the enemy was hit");
		assertSame(gunner, mg.gunner);
		for (Entity e : new Entity[] {enemy, gunner, mg})
			e.func_70106_y();
	}

	@Test
	public void aPlayerSetsUpAGunFacingMinusXFiresItFromBehindItLeavesItAndMansItAgainWithTheRoundsLeft() throws Exception
	{
		// a waist-high block ahead (yaw 90 faces -x) to rest the gun on
		world.func_175656_a(new BlockPos(-1, 64, 0), Blocks.field_150348_b.func_176223_P());
		ItemGun gun = (ItemGun) CTB.mg42;
		ItemStack stack = new ItemStack(gun);
		gun.createNBTData(stack);
		gun.setAmmoCount(stack, 50);
		gun.setOilAmount(stack, 5);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
		EntityPlayerMP alex = client.login("Alex", false);
		alex.func_70634_a(-11.5, 64, 0.5); // 12 blocks ahead
		Boot.run(client, "/tp Player 0.5 64 0.5 90 0", "tick 2", "key P", "tick 2", "key F", "tick 2");
		assertSame(gun, CTBClientTicker.mg.getGun(), "the client's copy of the placed gun holds the gun it draws");
		assertEquals(1, CTBClientTicker.mg.direction, "and faces the server's way");
		EntityMachineGun mg = (EntityMachineGun) world.func_73045_a(CTBClientTicker.mg.func_145782_y());
		assertSame(player, mg.gunner, "the server's gun is manned by the server's player");
		assertTrue(player.func_184614_ca().func_77978_p().func_74767_n("mgItem"), "the gunner holds the gun");
		Boot.run(client, "key B", "tick 2");
		assertEquals(1, CTBPlayer.get(player).bipodOut);
		assertEquals(mg.field_70165_t + 0.8, Minecraft.func_71410_x().field_71439_g.field_70165_t, 0.01, "behind the gun");
		Boot.run(client, "key BUTTON0 4", "tick 3");
		int ammo = gun.getAmmoCount(player.func_184614_ca());
		assertTrue(ammo < 50);
		assertTrue(alex.func_110143_aJ() < 20, "the burst passes the gunner's own gun and hits the player ahead");
		Boot.run(client, "key B", "tick 2");
		assertNull(mg.gunner);
		assertNull(CTBClientTicker.mg);
		assertTrue(player.field_71071_by.field_70462_a.stream().noneMatch(s -> s.func_77973_b() == gun), "the gun stays on its mount");
		Boot.run(client, "key F", "tick 2");
		assertEquals(ammo, gun.getAmmoCount(player.func_184614_ca()), "manned again, the gun has the rounds it had");
	}
}
