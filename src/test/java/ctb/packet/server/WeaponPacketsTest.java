/*
 * Drives the server side of weapon packets through one booted client and its server player. Each
 * test puts an item in the selected hotbar slot, sends packets with CTB.ctbChannel.sendToServer
 * and then reads ammo, health, blocks or XP at once from the shared objects. bot places side-2
 * soldiers along +z from the player, and kill, shoot and fire wrap the packets the tests send. All
 * tests share one world and player, so entities and player data left by one test stay for the
 * next.
 */
package ctb.packet.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityBullet;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.raytrace.HitEntity;
import ctb.items.ItemGun;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.standin.Start;

/**
 * What the client sends when its player fires, clears a jam or hits, as the server takes it, and what a kill earns.
 */
public class WeaponPacketsTest
{
	static Start game;
	static EntityPlayerMP player;

	/**
	 * One boot serves every test, and 40 ticks run before any of them starts.
	 */
	@BeforeAll
	static void boot() throws Exception
	{
		game = Boot.client(true);
		player = game.player;
		Boot.run(game, "tick 40");
	}

	/**
	 * The stack gets the gun's data before setAmmoCount and setJammed are used on it. It goes into
	 * the selected slot, the main hand that shoot's packet names.
	 */
	static ItemStack hold(Item item)
	{
		ItemStack stack = new ItemStack(item);
		((ItemGun) item).createNBTData(stack);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
		return stack;
	}

	@Test
	public void aShotUsesARoundAndSendsABulletAndTheNextWaitsForTheGunsRate()
	{
		ItemGun gun = (ItemGun) CTB.kar98;
		ItemStack stack = hold(gun);
		gun.setAmmoCount(stack, 5);
		shoot();
		assertEquals(4, gun.getAmmoCount(stack));
		assertTrue(player.field_70170_p.field_72996_f.stream().anyMatch(e -> e instanceof EntityBullet));
		// No tick runs between the two shots, so the gun's rate still holds back the second one
		// and the count stays at 4.
		shoot();
		assertEquals(4, gun.getAmmoCount(stack));
	}

	@Test
	public void aMeleeHitWoundsWithinReachOnly()
	{
		// Both hits claim 5 damage with the boot knife in hand; only the soldier 2 blocks away
		// loses it, and the one at 20 keeps full health.
		EntitySoldier near = bot(2), far = bot(20);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(CTB.knifeBoot));
		ArrayList<HitEntity> hits = new ArrayList<HitEntity>();
		hits.add(new HitEntity(near, 5, near.func_70005_c_(), "melee"));
		hits.add(new HitEntity(far, 5, far.func_70005_c_(), "melee"));
		CTB.ctbChannel.sendToServer(new PacketAttackEntities(hits, player));
		assertEquals(near.func_110138_aP() - 5, near.func_110143_aJ(), 0.01);
		assertEquals(far.func_110138_aP(), far.func_110143_aJ(), 0.01);
	}

	@Test
	public void aBulletStopsAtASandbagAndBreaksGlass() throws Exception
	{
		World world = player.field_70170_p;
		// Yaw 0 faces +z, so the shot crosses the sandbag at z 3 before the glass at z 6; both sit
		// at y 65, the height of the player's eyes.
		player.func_70012_b(0.5, 64, 0.5, 0, 0);
		BlockPos bag = new BlockPos(0, 65, 3), pane = new BlockPos(0, 65, 6);
		world.func_175656_a(bag, CTB.sandbag.func_176223_P());
		world.func_175656_a(pane, Blocks.field_150410_aZ.func_176223_P());
		fire((ItemGun) CTB.kar98);
		// The sandbag stops the first bullet, so the glass still stands; once the sandbag is gone
		// the second bullet reaches the glass and breaks it.
		assertFalse(world.func_175623_d(pane));
		world.func_175698_g(bag);
		fire((ItemGun) CTB.kar98);
		assertTrue(world.func_175623_d(pane));
	}

	/** A shot that carries damage (a flame shot) wounds what it hits as much when another stands beside its path. */
	@Test
	public void aShotWoundsItsTargetAsMuchWhenAnotherStandsBesideItsPath() throws Exception
	{
		// Soldiers and bullets left by earlier tests in the shared world are removed so they
		// cannot take the hit.
		player.field_70170_p.field_72996_f.stream().filter(e -> e instanceof EntitySoldier || e instanceof EntityBullet).forEach(e -> e.func_70106_y());
		player.func_70012_b(0.5, 64, 0.5, 0, 0);
		// Round 0 has the target alone at z 6.5. Round 1 adds a second soldier one block to the
		// side at x 1.5, and each round removes its soldiers before the next.
		float[] left = new float[2];
		for (int i = 0; i < 2; i++)
		{
			EntitySoldier target = bot(6);
			if (i == 1)
				bot(6).func_70012_b(1.5, 64, 6.5, 0, 0);
			player.field_70170_p.func_72838_d(new EntityBullet(player.field_70170_p, player, 10, 0, 4, 0, false, 0));
			game.tick();
			left[i] = target.func_110143_aJ();
			player.field_70170_p.field_72996_f.stream().filter(e -> e instanceof EntitySoldier).forEach(e -> e.func_70106_y());
		}
		// The first check proves the target was wounded at all, taking 20 as its health before the
		// hit.
		assertTrue(left[0] < 20);
		assertEquals(left[0], left[1], 1.0, "hit once: a second wound takes 4 more (the margin is the fire's 1)");
	}

	@Test
	public void aJammedGunHoldsFireUntilTheJamIsCleared()
	{
		ItemGun gun = (ItemGun) CTB.kar98;
		ItemStack stack = hold(gun);
		gun.setAmmoCount(stack, 5);
		gun.setJammed(stack, true);
		shoot();
		// The jammed gun does not fire, so no round is used. After the packet that clears the jam,
		// the same call fires and uses a round.
		assertEquals(5, gun.getAmmoCount(stack));
		CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 5, 0));
		shoot();
		assertEquals(4, gun.getAmmoCount(stack));
	}

	/**
	 * Killing an enemy bot credits the killer's class: 15 XP for a melee kill, 10 for a shot;
	 * with the giveMoney rule each kill also pays 1; a squad leader near the killer earns XP for
	 * leading and the killer more for protecting him.
	 */
	@Test
	public void aKillGivesTheKillersClassXP()
	{
		CTBPlayer data = CTBPlayer.get(player);
		data.side = 1;
		data.selClass = 0;
		String nation = data.getNation(), className = data.getClassName();
		int xp = data.getXP(nation, className), money = data.money;
		CTBDataHandler.giveMoney = true;
		kill("melee");
		assertEquals(xp + 15, data.getXP(nation, className));
		kill("gun");
		assertEquals(xp + 25, data.getXP(nation, className));
		assertEquals(money + 2, data.money);

		CTBPlayer leader = CTBPlayer.get(game.login("Alex", false));
		// Keeps player as the sender of the packets that kill sends, now that Alex has logged in.
		SimpleNetworkWrapper.clientPlayer = player;
		leader.side = 1;
		leader.selClass = 0;
		leader.squad = data.squad = 0;
		leader.squadSlot = 0;
		data.squadSlot = 1;
		// This third kill is a shot worth 10, plus 5 for protecting the leader: 25 + 15 = 40. The
		// leader, new to this class, gets 5 for leading.
		kill("gun");
		assertEquals(xp + 40, data.getXP(nation, className));
		assertEquals(5, leader.getXP(nation, className));
	}

	/**
	 * 1000 damage kills the soldier at 1.5 blocks with one hit; type chooses melee or gun credit.
	 */
	static void kill(String type)
	{
		EntitySoldier bot = bot(1.5);
		ArrayList<HitEntity> hits = new ArrayList<HitEntity>();
		hits.add(new HitEntity(bot, 1000, bot.func_70005_c_(), type));
		CTB.ctbChannel.sendToServer(new PacketAttackEntities(hits, player));
	}

	static void shoot()
	{
		CTB.ctbChannel.sendToServer(new PacketGunFire(player, true, false, false, EnumHand.MAIN_HAND));
	}

	/**
	 * A fresh stack with 5 rounds fires once, and 5 ticks give the bullet time to fly.
	 */
	static void fire(ItemGun gun) throws Exception
	{
		gun.setAmmoCount(hold(gun), 5);
		shoot();
		Boot.run(game, "tick 5");
	}

	/**
	 * The soldier stands z blocks from the player's feet along +z, at the same x and y, on side 2.
	 */
	static EntitySoldier bot(double z)
	{
		EntitySoldier bot = new EntitySoldier(player.field_70170_p);
		bot.setSide(2);
		bot.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v + z, 0, 0);
		player.field_70170_p.func_72838_d(bot);
		return bot;
	}
}
