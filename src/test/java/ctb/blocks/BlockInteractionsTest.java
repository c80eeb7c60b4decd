/*
 * Places one of the mod's blocks at AHEAD, teleports the shared player to look at it, presses F,
 * and checks money, inventory, block state or positions afterward. The static client, player and
 * world are set once in boot, with creative off and KOTH as the game type. All tests share one
 * world and the one block at AHEAD, so interact replaces the block only when a different one is
 * there, and a test that places other blocks removes them. count sums the player's stacks of an
 * item, and index finds an item in a nation's equipment list.
 */
package ctb.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import ctb.items.ItemGun;
import ctb.progression.ProgressionSystem;
import ctb.tileentity.TileBunkerDoor;
import ctb.tileentity.TileBuy;
import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.standin.Start;

/** A player in a game uses the mod's blocks with the interact key (F), looking at the block 2 blocks ahead of him (south); a bot in a spawn protection. */
public class BlockInteractionsTest
{
	static Start client;
	static EntityPlayerMP player;
	static World world;
	/**
	 * Two blocks south of the point (0.9, 64, 0.5) that interact teleports the player to.
	 */
	static final BlockPos AHEAD = new BlockPos(0, 64, 2);

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(true);
		player = client.player;
		world = player.field_70170_p;
		Boot.run(client, "tick 1");
		player.field_71075_bZ.field_75098_d = false;
		CTBDataHandler.gameType = GameType.KOTH;
		Boot.run(client, "tick 20");
		// the first-run question: "Yes"
		Minecraft.func_71410_x().field_71462_r.click(50, 200, 0);
	}

	/** Puts the block ahead, turns the player to look at it and presses the interact key. */
	static void interact(Block block) throws Exception
	{
		// Skipping the set when the block is already there keeps its tile entity, such as a shop's
		// offer or a door's lock, between calls.
		if (world.func_180495_p(AHEAD).func_177230_c() != block)
			world.func_175656_a(AHEAD, block.func_176223_P());
		// near the east side, where an open door's leaf is
		Boot.run(client, "/tp 0.9 64 0.5 0 35", "tick 2", "key F", "tick 2");
	}

	static int count(Item item)
	{
		return player.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
	}

	@Test
	public void theResupplyCrateSwapsTheAmmunitionOfEachGunCarried() throws Exception
	{
		// The gun's first ammo item is the magazine counted; the inventory is cleared so that only
		// the two guns and one magazine remain.
		Item mag = ((ItemGun) CTB.mp40).ammo[0];
		player.field_71071_by.func_174888_l();
		player.field_71071_by.func_70441_a(new ItemStack(CTB.mp40));
		player.field_71071_by.func_70441_a(new ItemStack(CTB.mp40));
		player.field_71071_by.func_70441_a(new ItemStack(mag, 1));
		interact(CTB.ammoBox);
		assertEquals(4, count(mag), "one gun's worth of magazines, though two are carried");
	}

	@Test
	public void aBuyBlockSellsItsOfferForMoreMoneyThanThePrice() throws Exception
	{
		// The offer is set directly on the tile: two bandages for 5, with the player holding 10.
		world.func_175656_a(AHEAD, CTB.buy.func_176223_P());
		TileBuy shop = (TileBuy) world.func_175625_s(AHEAD);
		shop.item = CTB.bandage;
		shop.stackSize = 2;
		shop.price = 5;
		CTBPlayer.get(player).setMoney(10);
		int before = count(CTB.bandage);
		interact(CTB.buy);
		// The first buy leaves exactly 5.
		assertEquals(5, CTBPlayer.get(player).money);
		assertEquals(before + 2, count(CTB.bandage));
		interact(CTB.buy);
		assertEquals(5, CTBPlayer.get(player).money, "5 is not more than the price");
		assertEquals(before + 2, count(CTB.bandage));
	}

	@Test
	public void barbedWireCutsAndHoldsWhoWalksIntoIt() throws Exception
	{
		// The wire sits at z 1, with the player at z 0.2 facing south.
		world.func_175656_a(new BlockPos(0, 64, 1), CTB.barbedWire.func_176223_P());
		player.func_70012_b(0.5, 64, 0.2, 0, 0);
		player.func_70606_j(20);
		// the moves the client reports as the player walks south
		player.func_70091_d(MoverType.PLAYER, 0, 0, 0.6);
		// The first move into the wire costs 1 of the 20 health.
		assertEquals(19, player.func_110143_aJ(), 0.01);
		double z = player.field_70161_v;
		player.func_70091_d(MoverType.PLAYER, 0, 0, 0.4);
		// The second move of 0.4 advances only 0.1, a quarter of it.
		assertEquals(0.1, player.field_70161_v - z, 0.001);
		// The wire is removed so that it can't catch the player in later tests.
		world.func_175698_g(new BlockPos(0, 64, 1));
	}

	@Test
	public void aBunkerDoorOpensByHandAndALockedOneStaysShut() throws Exception
	{
		// AHEAD is cleared so that the door item can be placed on the block below it.
		world.func_175698_g(AHEAD);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(CTB.itemBunkerDoor));
		CTB.itemBunkerDoor.func_180614_a(player, world, AHEAD.func_177977_b(), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1, 0.5F);
		// Placed on the top face of the block below AHEAD, the door's lower half is at AHEAD and
		// its upper half one block higher.
		assertSame(CTB.bunkerDoor, world.func_180495_p(AHEAD.func_177984_a()).func_177230_c());
		interact(CTB.bunkerDoor);
		// The first F opens the lower half, and the second shuts it again.
		assertTrue(world.func_180495_p(AHEAD).func_177229_b(BlockDoor.field_176519_b));
		interact(CTB.bunkerDoor);
		assertFalse(world.func_180495_p(AHEAD).func_177229_b(BlockDoor.field_176519_b));

		// With sneak held, F locks the door instead, and the lock is kept by the tile entity in
		// the upper half; a later F leaves the door shut.
		Boot.run(client, "key sneak 4");
		interact(CTB.bunkerDoor);
		assertTrue(((TileBunkerDoor) world.func_175625_s(AHEAD.func_177984_a())).locked);
		interact(CTB.bunkerDoor);
		assertFalse(world.func_180495_p(AHEAD).func_177229_b(BlockDoor.field_176519_b));
	}

	/** 8 bandages with a med pouch, 2 more and a morphine with a medkit. */
	@Test
	public void theMedicalBoxRefillsWhatTheSelectedEquipmentHolds() throws Exception
	{
		CTBPlayer data = CTBPlayer.get(player);
		data.side = 1;
		// Side 1 and class 0 choose the nation and class whose selected equipment is set below.
		data.selClass = 0;
		String nation = data.getNation(), className = data.getClassName();
		// Each slot stores the item's index in the nation's equipment list, and index gives -1
		// when the item is absent.
		data.selEquip1.get(nation).put(className, index(nation, CTB.medPouch));
		data.selEquip2.get(nation).put(className, index(nation, CTB.medKit));
		data.selEquip3.get(nation).put(className, index(nation, CTB.holster));
		player.field_71071_by.func_174888_l();
		player.field_71071_by.func_70441_a(new ItemStack(CTB.bandage, 1));
		interact(CTB.medicalBox);
		// Ten bandages in all, including the one carried, so the box fills up to what the pouch
		// and kit hold rather than adding ten.
		assertEquals(10, count(CTB.bandage));
		assertEquals(1, count(CTB.morphine));
	}

	static int index(String nation, Item item)
	{
		// Linear search comparing items by identity; the first match wins.
		for (int i = 0; i < ProgressionSystem.equipment.get(nation).size(); i++)
			if (ProgressionSystem.equipment.get(nation).get(i).getItem() == item)
				return i;
		return -1;
	}

	/** The spawn protection block pushes a grounded bot standing in it one block out on its facing's side. */
	@Test
	public void aBotStandingInTheSpawnProtectionIsPushedOut() throws Exception
	{
		// The bot at x -2.3 stands inside this block, which spans x -3 to -2.
		world.func_175656_a(new BlockPos(-3, 64, -3), CTB.spawnProtect.func_176203_a(0));
		EntitySoldier bot = new EntitySoldier(world);
		bot.func_70012_b(-2.3, 64, -2.5, 0, 0);
		world.func_72838_d(bot);
		// outside a game, where a bot of no match stays
		CTBDataHandler.gameType = null;
		Boot.run(client, "tick 3");
		// The game type is restored at once so that the later tests run in KOTH.
		CTBDataHandler.gameType = GameType.KOTH;
		// Pushed from -2.3 to -1.3, exactly one block along x.
		assertEquals(-1.3, bot.field_70165_t, 0.01);
	}
}
