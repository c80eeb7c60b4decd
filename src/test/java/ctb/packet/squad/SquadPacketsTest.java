package ctb.packet.squad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.standin.Start;

/**
 * The squad and spawn screens' requests, from the client to the server and back.
 */
public class SquadPacketsTest
{
	static Start game;
	static EntityPlayerMP player;

	@BeforeAll
	static void boot() throws Exception
	{
		game = Boot.client(true);
		player = game.player;
		CTBPlayer.get(player).side = 1;
	}

	@Test
	public void aSquadSlotIsGrantedButAnEmptySquadWaitsWhileAnotherHasRoom()
	{
		EntitySoldier leader = new EntitySoldier(player.field_70170_p);
		CTBDataHandler.allySquads[0].setMember(leader, 0);
		CTB.ctbChannel.sendToServer(new PacketRequestSquad(1, 0));
		assertEquals(-1, CTBPlayer.get(player).squad);

		CTB.ctbChannel.sendToServer(new PacketRequestSquad(0, 2));
		assertEquals(0, CTBPlayer.get(player).squad);
		assertEquals(2, CTBPlayer.get(player).squadSlot);
		CTBPlayer local = CTBPlayer.get(Minecraft.func_71410_x().field_71439_g);
		assertEquals(0, local.squad);
		assertEquals(2, local.squadSlot);
	}

	@Test
	public void aSpawnRequestMovesThePlayerToTheChosenSpawnOnly()
	{
		CTBDataHandler.attackSpawns.add(new Position(100, 70, -40));
		CTB.ctbChannel.sendToServer(new PacketRequestSpawn(1, 0, 0, 0));
		assertEquals(100, player.field_70165_t, 0.01);
		assertEquals(-40, player.field_70161_v, 0.01);

		CTB.ctbChannel.sendToServer(new PacketRequestSpawn(1, 5, 0, 0));
		assertEquals(100, player.field_70165_t, 0.01);
	}
}
