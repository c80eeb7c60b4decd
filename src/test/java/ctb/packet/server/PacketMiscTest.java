package ctb.packet.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemGun;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.standin.Start;

/**
 * Helping a teammate, charging and buying: what the server gives and takes.
 */
public class PacketMiscTest
{
	static EntityPlayerMP player, mate;
	static CTBPlayer data;

	@BeforeAll
	static void boot() throws Exception
	{
		Start game = Boot.client(true);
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
	public void aSupportTeammateGetsOneOfTheGiversMagazines()
	{
		CTBPlayer mateData = CTBPlayer.get(mate);
		for (mateData.selClass = 0; !mateData.getClassName().equals("Support"); mateData.selClass++);
		ItemGun bar = (ItemGun) CTB.bar;
		hold(mate, bar, 1);
		bar.createNBTData(mate.func_184614_ca());
		player.field_71071_by.func_70299_a(20, new ItemStack(bar.ammo[0], 3));
		int before = xp();
		CTB.ctbChannel.sendToServer(new PacketMisc(13, player, mate.func_145782_y(), 0));
		assertEquals(2, player.field_71071_by.func_70301_a(20).func_190916_E());
		assertEquals(1, count(mate, bar.ammo[0]));
		assertEquals(before + 2, xp());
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
	public void aShopSellsOnlyToAPlayerWithMoreMoneyThanThePrice()
	{
		BlockPos pos = new BlockPos(3, 64, 3);
		player.field_70170_p.func_175656_a(pos, CTB.buy.func_176223_P());
		player.field_71071_by.func_174888_l();
		data.money = 10;
		CTB.ctbChannel.sendToServer(new PacketTile(player, 7, player.field_70170_p.func_175625_s(pos), CTB.bandage, 2, 5));
		assertEquals(5, data.money);
		assertEquals(2, player.field_71071_by.func_70301_a(0).func_190916_E());
		CTB.ctbChannel.sendToServer(new PacketTile(player, 7, player.field_70170_p.func_175625_s(pos), CTB.bandage, 2, 5));
		assertEquals(5, data.money);
		assertEquals(2, player.field_71071_by.func_70301_a(0).func_190916_E());
	}
}
