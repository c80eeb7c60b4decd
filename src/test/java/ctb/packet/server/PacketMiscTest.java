package ctb.packet.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityCTBHorse;
import ctb.entity.EntityFallschirmjagerCrate;
import ctb.handlers.CTBDataHandler;
import ctb.items.ItemGun;
import ctb.renders.utility.VideoTools;
import ctb.tileentity.TileBuy;
import ctb.tileentity.TileItemS;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.standin.Start;

/**
 * Healing a teammate, charging, shop set-up, crates and gifts: what the server gives and takes.
 */
public class PacketMiscTest
{
	static Start game;
	static EntityPlayerMP player, mate;
	static CTBPlayer data;

	@BeforeAll
	static void boot() throws Exception
	{
		game = Boot.client(true);
		player = game.player;
		mate = game.login("Alex", false);
		SimpleNetworkWrapper.clientPlayer = player;
		data = CTBPlayer.get(player);
		data.side = CTBPlayer.get(mate).side = 1;
		data.selClass = 0;
	}

	static int xp()
	{
		return data.getXP(data.getNation(), data.getClassName());
	}

	static void hold(EntityPlayerMP p, Item item, int count)
	{
		p.field_71071_by.func_70299_a(p.field_71071_by.field_70461_c, new ItemStack(item, count));
	}

	static int count(EntityPlayerMP p, Item item)
	{
		int n = 0;
		for (int i = 0; i < p.field_71071_by.func_70302_i_(); i++)
			n += p.field_71071_by.func_70301_a(i).func_77973_b() == item ? p.field_71071_by.func_70301_a(i).func_190916_E() : 0;
		return n;
	}

	@Test
	public void healingATeammateToFullHealthEarnsXP()
	{
		mate.func_70606_j(10);
		hold(player, CTB.medKit, 1);
		int before = xp();
		CTB.ctbChannel.sendToServer(new PacketMisc(3, player, mate.func_145782_y(), 0));
		assertEquals(20, mate.func_110143_aJ(), 0.01);
		assertEquals(before + 5, xp());
	}

	@Test
	public void aBayonetChargeSpeedsThePlayerUpUntilItEnds()
	{
		double speed = player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
		CTB.ctbChannel.sendToServer(new PacketMisc(8, player, 1F));
		assertEquals(speed + 0.02, player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1E-6);
		CTB.ctbChannel.sendToServer(new PacketMisc(8, player, 0F));
		assertEquals(speed, player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1E-6);
	}

	@Test
	public void shopAndItemSpawnerTilesAreSetUpAndBlocksRemovedByTheirPackets()
	{
		World world = player.field_70170_p;
		BlockPos shopPos = new BlockPos(6, 64, 6), spawnerPos = new BlockPos(7, 64, 6);
		world.func_175656_a(shopPos, CTB.buy.func_176223_P());
		world.func_175656_a(spawnerPos, CTB.bItem.func_176223_P());
		TileBuy shop = (TileBuy) world.func_175625_s(shopPos);
		TileItemS spawner = (TileItemS) world.func_175625_s(spawnerPos);
		CTB.ctbChannel.sendToServer(new PacketTile(player, 0, shop, CTB.bandage, 3, 9));
		assertSame(CTB.bandage, shop.item);
		assertEquals(9, shop.price);
		CTB.ctbChannel.sendToServer(new PacketTile(player, 4, spawner, CTB.bandage, 2, 0));
		CTB.ctbChannel.sendToServer(new PacketTile(player, 4, spawner, CTB.morphine, 1, 0));
		CTB.ctbChannel.sendToServer(new PacketTile(player, 5, spawner, CTB.bandage, 0, 0));
		CTB.ctbChannel.sendToServer(new PacketTile(player, 8, spawner, CTB.bandage, 1, 0));
		assertEquals(Arrays.asList(CTB.morphine), spawner.items);
		assertEquals(1, spawner.type);
		// a modeled prop's tile entity goes, the block stays
		world.func_175656_a(spawnerPos, CTB.medicalBox.func_176223_P());
		CTB.ctbChannel.sendToServer(new PacketTile(player, 9, world.func_175625_s(spawnerPos), CTB.bandage, 0, 0));
		assertNull(world.func_175625_s(spawnerPos));
		assertSame(CTB.medicalBox, world.func_180495_p(spawnerPos).func_177230_c());
		CTB.ctbChannel.sendToServer(new PacketTile(player, 10, shop, CTB.bandage, 0, 0));
		assertTrue(world.func_175623_d(shopPos));
		assertFalse(world.field_72996_f.stream().anyMatch(e -> e instanceof EntityItem));
	}

	@Test
	public void aParatrooperCrateGivesTheChosenKindOfGunWithItsMagazinesUnlessTheSideOnlyJumps()
	{
		EntityFallschirmjagerCrate crate = new EntityFallschirmjagerCrate(player.field_70170_p);
		crate.addItems();
		player.field_70170_p.func_72838_d(crate);
		player.field_71071_by.func_174888_l();
		CTB.ctbChannel.sendToServer(new PacketMisc(11, player, crate.func_145782_y(), 1));
		assertSame(CTB.mp40, player.field_71071_by.func_70301_a(0).func_77973_b());
		assertEquals(4, count(player, ((ItemGun) CTB.mp40).ammo[0]));
		assertTrue(crate.func_70301_a(4).func_190926_b());
		CTBDataHandler.allyAirborne = 2;
		CTB.ctbChannel.sendToServer(new PacketMisc(11, player, crate.func_145782_y(), 0));
		CTBDataHandler.allyAirborne = 0;
		assertSame(CTB.mp40, player.field_71071_by.func_70301_a(0).func_77973_b());
		assertSame(CTB.kar98, crate.func_70301_a(0).func_77973_b());
	}

	@Test
	public void aFullStackOfAnyItemIsGivenAndInTheOldWestAGunComesLoaded()
	{
		player.field_71071_by.func_174888_l();
		// a craft for a nation out of the list gives nothing
		CTB.ctbChannel.sendToServer(new PacketMisc(1, player, 0, CTB.nations.length));
		assertTrue(player.field_71071_by.func_70301_a(0).func_190926_b());
		CTB.ctbChannel.sendToServer(new PacketMisc(4, player, Item.func_150891_b(CTB.bandage), 0));
		assertEquals(64, count(player, CTB.bandage));
		CTBDataHandler.western = true;
		CTB.ctbChannel.sendToServer(new PacketMisc(4, player, Item.func_150891_b(CTB.colt), 0));
		CTBDataHandler.western = false;
		ItemGun colt = (ItemGun) CTB.colt;
		assertEquals(colt.ammo[0].maxAmmo, colt.getAmmoCount(player.field_71071_by.func_70301_a(1)));
		assertTrue(count(player, colt.ammo[0]) > 0);
	}

	@Test
	public void aTamedHorseIsMountedByInteractingWithIt()
	{
		EntityCTBHorse horse = new EntityCTBHorse(player.field_70170_p);
		horse.func_110234_j(true);
		player.field_70170_p.func_72838_d(horse);
		CTB.ctbChannel.sendToServer(new PacketMisc(14, player, horse.func_145782_y(), 0));
		assertSame(horse, player.func_184187_bx());
		player.func_184210_p();
	}

	@Test
	public void aCreativePlayerRecordsATakeOutsideAGameThatPlaybackActsOut() throws Exception
	{
		CTB.ctbChannel.sendToServer(new PacketMisc(16, player, 0, 0));
		assertFalse(VideoTools.recording, "not in creative");
		player.field_71075_bZ.field_75098_d = true;
		CTB.ctbChannel.sendToServer(new PacketMisc(16, player, 0, 0));
		assertTrue(VideoTools.recording);
		for (int x = 0; x < 5; x++)
		{
			player.func_70634_a(x, 64, 10);
			Boot.run(game, "tick 1");
		}
		CTB.ctbChannel.sendToServer(new PacketMisc(16, player, 0, 0));
		player.field_71075_bZ.field_75098_d = false;
		Boot.run(game, "/playback", "tick 3");
		assertEquals(2, VideoTools.actors.get(0).field_70165_t, 0.01);
		Boot.run(game, "/playback stop");
		assertTrue(VideoTools.actors.isEmpty());
	}
}
