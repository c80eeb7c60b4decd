/*
 * Boots one client for the whole class, runs 20 ticks and clicks once, then drives machine-gun
 * scenarios as Boot.run command strings. In one, a bot walks onto a placed mg42 and shoots an
 * enemy bot. In the others, the client's player sets one up, fires it, leaves it and mans it
 * again. The tests share the static client, player and world, so each clears what it made: the bot
 * test removes its entities, and setUpAndMan first removes every gun in
 * EntityMachineGun.placed_mgs. Rounds are compared across manning by reading the gunner's held
 * stack, or gunStack when nobody mans the gun.
 */
package ctb.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemGun;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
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
	/**
	 * The last test reads player again from client.player after the respawn, so later code sees
	 * the current entity.
	 */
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
		// The gun stands at (5, 64, -6) and the gunner starts at (5.5, 64, -9.0), about 3 blocks
		// away, under the four in the test name.
		EntityMachineGun mg = new EntityMachineGun(world, 5, 64, -6, 2);
		mg.gunStack = new ItemStack(CTB.mg42);
		world.func_72838_d(mg);
		EntitySoldier gunner = new EntitySoldier(world);
		gunner.setSide(1);
		gunner.func_70012_b(5.5, 64, -9.0, 0, 0);
		gunner.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.kar98));
		gunner.createGun();
		world.func_72838_d(gunner);
		// Forty ticks give the bot time to reach the gun; mg.gunner must then name him.
		Boot.run(client, "tick 40");
		assertSame(gunner, mg.gunner);
		EntitySoldier enemy = new EntitySoldier(world);
		enemy.setSide(2);
		// far enough that, charging with his knife, he isn't on the gunner while the gunner pauses (up to 159 ticks)
		enemy.func_70012_b(5.5, 64, 30.5, 0, 0);
		enemy.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.knifeBoot));
		world.func_72838_d(enemy);
		float health = enemy.func_110143_aJ();
		// Runs up to 60 batches of 10 ticks (600 in all) and stops at the first batch after which
		// the enemy's health has dropped.
		for (int i = 0; i < 60 && enemy.func_110143_aJ() == health; i++)
			Boot.run(client, "tick 10");
		assertTrue(enemy.func_110143_aJ() < health, "the enemy was hit");
		// Checked again after the hit: the gunner must still be on the gun and not drawn off to
		// fight.
		assertSame(gunner, mg.gunner);
		// These are removed because setUpAndMan clears only guns, and soldiers left in the shared
		// world would meet later tests.
		for (Entity e : new Entity[] {enemy, gunner, mg})
			e.func_70106_y();
	}

	/** The client's player sets an mg42 (50 rounds) up on a waist-high block ahead (yaw 90 faces -x), off the spawn, and mans it. */
	static EntityMachineGun setUpAndMan() throws Exception
	{
		// none of an earlier test's guns: he steps off the one he mans and they go
		Boot.run(client, "/tp Player 6.5 64 4.5", "tick 2");
		// The list is copied first, so changes to placed_mgs while guns are removed can't disturb
		// the iteration.
		new ArrayList<>(EntityMachineGun.placed_mgs).forEach(Entity::func_70106_y);
		// The block at (-1, 64, 4) lies just ahead of a player at x 0.5 who faces -x, so the gun
		// has something to rest on.
		world.func_175656_a(new BlockPos(-1, 64, 4), Blocks.field_150348_b.func_176223_P());
		ItemGun gun = (ItemGun) CTB.mg42;
		ItemStack stack = new ItemStack(gun);
		gun.createNBTData(stack);
		// Fifty is the starting count that the later asserts compare against (ammo < 50).
		gun.setAmmoCount(stack, 50);
		gun.setOilAmount(stack, 5);
		// The stack goes into the selected slot, so the key presses that follow act on it.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
		// Each key press gets two ticks to be handled before the next one.
		Boot.run(client, "/tp Player 0.5 64 4.5 90 0", "tick 2", "key P", "tick 2", "key F", "tick 2");
		// The server's entity is looked up by the id of the client's copy, so both refer to the
		// same gun.
		return (EntityMachineGun) world.func_73045_a(CTBClientTicker.mg.func_145782_y());
	}

	@Test
	public void aPlayerSetsUpAGunFacingMinusXFiresItFromBehindItLeavesItAndMansItAgainWithTheRoundsLeft() throws Exception
	{
		EntityMachineGun mg = setUpAndMan();
		ItemGun gun = mg.getGun();
		EntityPlayerMP alex = client.login("Alex", false);
		alex.func_70634_a(-11.5, 64, 4.5); // 12 blocks ahead
		assertSame(gun, CTBClientTicker.mg.getGun(), "the client's copy of the placed gun holds the gun it draws");
		assertEquals(1, CTBClientTicker.mg.direction, "and faces the server's way");
		assertSame(player, mg.gunner, "the server's gun is manned by the server's player");
		assertTrue(player.func_184614_ca().func_77978_p().func_74767_n("mgItem"), "the gunner holds the gun");
		// The first key B raises the bipod (bipodOut 1) and places the client's player 0.8 blocks
		// on the +x side of the gun.
		Boot.run(client, "key B", "tick 2");
		assertEquals(1, CTBPlayer.get(player).bipodOut);
		assertEquals(mg.field_70165_t + 0.8, Minecraft.func_71410_x().field_71439_g.field_70165_t, 0.01, "behind the gun");
		// Four presses of the fire button and three ticks must spend rounds from the held stack
		// and reach Alex.
		Boot.run(client, "key BUTTON0 4", "tick 3");
		int ammo = gun.getAmmoCount(player.func_184614_ca());
		assertTrue(ammo < 50);
		assertTrue(alex.func_110143_aJ() < 20, "the burst passes the gunner's own gun and hits the player ahead");
		// A second key B takes him off the gun: both sides' references clear, and no mg42 stack
		// stays in his main inventory.
		Boot.run(client, "key B", "tick 2");
		assertNull(mg.gunner);
		assertNull(CTBClientTicker.mg);
		assertTrue(player.field_71071_by.field_70462_a.stream().noneMatch(s -> s.func_77973_b() == gun), "the gun stays on its mount");
		Boot.run(client, "key F", "tick 2");
		// Manning again must give back the count left after the burst, not a fresh 50.
		assertEquals(ammo, gun.getAmmoCount(player.func_184614_ca()), "manned again, the gun has the rounds it had");
	}

	@Test
	public void aGunnerMovedOffOrKilledLeavesTheGunWithTheRoundsHeLeftAndNoCopy() throws Exception
	{
		EntityMachineGun mg = setUpAndMan();
		// Setting up and firing leaves a count below 50, which tells it apart from a fresh gun.
		Boot.run(client, "key B", "tick 2", "key BUTTON0 4", "tick 3");
		int ammo = mg.getGun().getAmmoCount(player.func_184614_ca());
		// he moves his copy to the off hand
		player.field_71071_by.field_184439_c.set(0, player.field_71071_by.func_70304_b(player.field_71071_by.field_70461_c));
		// A teleport 6 blocks along +x takes him off the gun while his copy sits in the off hand.
		Boot.run(client, "/tp Player 6.5 64 4.5 90 0", "tick 2");
		assertNull(CTBClientTicker.mg, "his client is told");
		// The range 0 to 40 covers every inventory index the helper reaches, the off hand
		// included.
		assertTrue(IntStream.range(0, 41).noneMatch(i -> player.field_71071_by.func_70301_a(i).func_77973_b() == mg.getGun()), "his copy goes");
		// The two values are summed, so a single assert demands zero on both the server's and the
		// client's CTBPlayer.
		assertEquals(0, CTBPlayer.get(player).bipodOut + CTBPlayer.get(Minecraft.func_71410_x().field_71439_g).bipodOut, "his bipod is in");
		Boot.run(client, "/tp Player 0.5 64 4.5 90 0", "tick 2", "key F", "tick 2", "key B", "tick 2");
		assertSame(player, mg.gunner, "he mans it again");
		assertEquals(mg.field_70165_t + 0.8, Minecraft.func_71410_x().field_71439_g.field_70165_t, 0.01, "and his first key B sets it up behind it");
		assertEquals(ammo, mg.getGun().getAmmoCount(player.func_184614_ca()), "manned again, the gun has the rounds he left");
		// These are the suicide steps SuicideScreenTest uses (K, Yes at 60 125, fire); here they
		// kill him on the gun.
		Boot.run(client, "key K", "tick 2", "click 60 125", "tick 2", "key BUTTON0", "tick 5");
		assertNull(mg.gunner);
		assertEquals(0, CTBPlayer.get(player).bipodOut + CTBPlayer.get(Minecraft.func_71410_x().field_71439_g).bipodOut, "his bipod is in");
		// With no gunner, the count is read off mg.gunStack, and the suicide shot spends one
		// round, hence ammo - 1.
		assertEquals(ammo - 1, mg.getGun().getAmmoCount(mg.gunStack), "killed by his shot, the gun has the rounds he left");
		assertTrue(world.field_72996_f.stream().noneMatch(e -> e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() == mg.getGun()), "and his copy is not dropped");
		// The first button of the screen shown after death is clicked 5 pixels inside its corner
		// to respawn. player is then read again so the static field names the new entity.
		GuiButton respawn = Minecraft.func_71410_x().field_71462_r.field_146292_n.get(0);
		Boot.run(client, "click " + (respawn.field_146128_h + 5) + " " + (respawn.field_146129_i + 5), "tick 1");
		player = client.player;
	}
}
