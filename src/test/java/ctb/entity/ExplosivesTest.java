/*
 * Sends the client's fire, grenade and artillery packets for the shared player, who is on side 1,
 * and checks the spent ammo, the bots' health, the player's death flag and the queued artillery.
 * boot sets the side once. Before each test noBots removes every soldier and sets the player's
 * health to 20. bot puts the player back at (0.5, 64, 0.5) and spawns a side 2 bot at the given x,
 * z, so every distance in a test is measured from that point.
 */
package ctb.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import ctb.items.ItemGun;
import ctb.packet.server.PacketArty;
import ctb.packet.server.PacketGrenade;
import ctb.packet.server.PacketGunFire;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.standin.Start;

/**
 * Rockets, grenades and called-in artillery, from the client's request to the blast.
 */
public class ExplosivesTest
{
	static Start game;
	static EntityPlayerMP player;

	@BeforeAll
	static void boot() throws Exception
	{
		game = Boot.client(true);
		player = game.player;
		player.field_71075_bZ.field_75098_d = false;
		CTBPlayer.get(player).side = 1;
		Boot.run(game, "tick 40");
	}

	/** The player unhurt, and no enemy bot left from an earlier test to shoot him. */
	@BeforeEach
	void noBots()
	{
		player.field_70170_p.field_72996_f.stream().filter(e -> e instanceof EntitySoldier).forEach(Entity::func_70106_y);
		player.func_70606_j(20);
	}

	/** An enemy bot at x, z, with the player back at 0.5, 0.5 (a blast throws him). */
	static EntitySoldier bot(double x, double z)
	{
		player.func_70634_a(0.5, 64, 0.5);
		EntitySoldier bot = new EntitySoldier(player.field_70170_p);
		bot.setSide(2);
		bot.func_70012_b(x, 64, z, 0, 0);
		player.field_70170_p.func_72838_d(bot);
		return bot;
	}

	@Test
	public void aRocketBlastsWhereItIsAimed() throws Exception
	{
		// The target stands 5 blocks south of the player.
		EntitySoldier target = bot(0.5, 5.5);
		ItemGun launcher = (ItemGun) CTB.panzershreck;
		ItemStack stack = new ItemStack(launcher);
		// The stack's tag is created first so that its ammo count can be set to one.
		launcher.createNBTData(stack);
		launcher.setAmmoCount(stack, 1);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
		player.field_70177_z = 0;
		player.field_70125_A = 18;
		CTB.ctbChannel.sendToServer(new PacketGunFire(player, true, false, false, EnumHand.MAIN_HAND));
		// One tick handles the packet, after which the single round is spent.
		game.tick();
		assertEquals(0, launcher.getAmmoCount(stack));
		Boot.run(game, "tick 20");
		// Twenty ticks later the blast has taken the target below its full health.
		assertTrue(target.func_110143_aJ() < target.func_110138_aP());
	}

	@Test
	public void aThrownGrenadeGoesOffAfterItsFuse() throws Exception
	{
		// The target stands 4 blocks west of the player.
		EntitySoldier target = bot(-3.5, 0.5);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(CTB.fragGrenade, 2));
		player.field_70125_A = 90;
		CTB.ctbChannel.sendToServer(new PacketGrenade(player, 0, 30));
		Boot.run(game, "tick 20");
		// Twenty ticks after the throw the target is still unhurt, and twenty more ticks later it
		// is hurt, so the fuse ends between the two checks.
		assertEquals(target.func_110138_aP(), target.func_110143_aJ(), 0.01);
		Boot.run(game, "tick 20");
		assertTrue(target.func_110143_aJ() < target.func_110138_aP());
	}

	@Test
	public void aGrenadeHeldTooLongGoesOffInTheHandAndKillsItsHolder() throws Exception
	{
		CTBDataHandler.gameType = GameType.KOTH;
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(CTB.fragGrenade, 2));
		CTB.ctbChannel.sendToServer(new PacketGrenade(player, 1, 0));
		// No tick runs here, so the holder dies while the packet is handled; the flag and game
		// type are reset before the assert so that a failure leaves no state behind.
		boolean dead = CTBPlayer.get(player).dead;
		CTBPlayer.get(player).dead = false;
		CTBDataHandler.gameType = null;
		assertTrue(dead, "killed in the match");
	}

	@Test
	public void artilleryNeedsBinocularsThenShellsFallAfterTheDelay() throws Exception
	{
		CTBServerTicker.artys.clear();
		player.field_71071_by.func_174888_l();
		CTB.ctbChannel.sendToServer(new PacketArty(player, 1, 20, 64, 20));
		// With an empty inventory, having no binoculars, the call queues nothing.
		assertEquals(0, CTBServerTicker.artys.size());

		player.field_71071_by.func_70441_a(new ItemStack(CTB.binocsUS));
		CTB.ctbChannel.sendToServer(new PacketArty(player, 1, 20, 64, 20));
		CTB.ctbChannel.sendToServer(new PacketArty(player, 1, 20, 64, 20));
		// Two identical calls with binoculars queue only one strike.
		assertEquals(1, CTBServerTicker.artys.size());
		Boot.run(game, "tick 152");
		// 152 ticks later a shell entity is in the world.
		assertTrue(player.field_70170_p.field_72996_f.stream().anyMatch(e -> e instanceof EntityArtillery));
	}
}
