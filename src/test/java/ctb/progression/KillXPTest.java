package ctb.progression;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.raytrace.HitEntity;
import ctb.packet.server.PacketAttackEntities;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.standin.Start;

public class KillXPTest
{
	/**
	 * Killing an enemy bot credits the killer's class: 15 XP for a melee kill, 10 for a shot;
	 * with the giveMoney rule each kill also pays 1; a squad leader near the killer earns XP for
	 * leading and the killer more for protecting him.
	 */
	@Test
	public void aKillGivesTheKillersClassXP() throws Exception
	{
		Start game = Boot.client(true);
		EntityPlayerMP player = game.player;
		Boot.floor(player.field_70170_p, 3);
		CTBPlayer data = CTBPlayer.get(player);
		data.side = 1;
		data.selClass = 0;
		String nation = data.getNation(), className = data.getClassName();
		CTBDataHandler.giveMoney = true;

		kill(player, "melee");
		assertEquals(15, data.getXP(nation, className));
		kill(player, "gun");
		assertEquals(25, data.getXP(nation, className));
		assertEquals(2, data.money);

		CTBPlayer leader = CTBPlayer.get(game.login("Alex", false));
		SimpleNetworkWrapper.clientPlayer = player;
		leader.side = 1;
		leader.selClass = 0;
		leader.squad = data.squad = 0;
		leader.squadSlot = 0;
		data.squadSlot = 1;
		kill(player, "gun");
		assertEquals(40, data.getXP(nation, className));
		assertEquals(5, leader.getXP(nation, className));
	}

	private static void kill(EntityPlayerMP player, String type)
	{
		EntitySoldier bot = new EntitySoldier(player.field_70170_p);
		bot.setSide(2);
		bot.func_70012_b(player.field_70165_t, 64, player.field_70161_v + 1.5, 0, 0);
		player.field_70170_p.func_72838_d(bot);
		ArrayList<HitEntity> hits = new ArrayList<HitEntity>();
		hits.add(new HitEntity(bot, 1000, bot.func_70005_c_(), type));
		CTB.ctbChannel.sendToServer(new PacketAttackEntities(hits, player));
	}
}
