/*
 * Boots a client joined to its integrated server and sends side, state, squad and spawn requests
 * as the local player, reading the result on the server's player and, where the server answers, on
 * the client's local copy. Tests that log in a second player set SimpleNetworkWrapper.clientPlayer
 * to player afterwards. The CTBPlayer fields are shared across tests, so each sets the side it
 * relies on.
 */
package ctb.packet.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;
import ctb.packet.squad.PacketRequestSpawn;
import ctb.packet.squad.PacketRequestSquad;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.standin.Start;

/**
 * The local player's side, squad, spawn and choices, sent to the server and, where the server
 * answers, back to the client.
 */
public class PlayerStatePacketsTest
{
	static Start game;
	static EntityPlayerMP player;
	static EntityPlayer local;

	@BeforeAll
	static void boot() throws Exception
	{
		game = Boot.client(true);
		player = game.player;
		local = Minecraft.func_71410_x().field_71439_g;
	}

	@Test
	public void aSideIsJoinedOnlyWhileItHasNoMorePlayersThanTheOther()
	{
		// With Alex on side 1 and player on 0, joining side 1 would make it 2 against 0, so the
		// request is refused and player stays on 0; side 2 would have 1 against side 1's 1, so it
		// is granted.
		EntityPlayerMP other = game.login("Alex", false);
		SimpleNetworkWrapper.clientPlayer = player;
		CTBPlayer.get(other).side = 1;
		CTBPlayer.get(player).side = 0;

		CTBPlayer.get(local).side = 1;
		CTB.ctbChannel.sendToServer(new PacketCTBPlayer(local, false, true));
		assertEquals(0, CTBPlayer.get(player).side);

		CTBPlayer.get(local).side = 2;
		CTB.ctbChannel.sendToServer(new PacketCTBPlayer(local, false, true));
		assertEquals(2, CTBPlayer.get(player).side);
	}

	@Test
	public void aStateSyncCopiesTheClientsChoicesAndFoldingTheBipodTakesTheDeployedGunAway()
	{
		SimpleNetworkWrapper.clientPlayer = player;
		CTBPlayer server = CTBPlayer.get(player), client = CTBPlayer.get(local);
		// A deployed gun (mgItem true) sits in slot 3 with the server's bipodOut at 1; the
		// client's 0 folds the bipod and the slot is emptied.
		ItemStack deployed = new ItemStack(CTB.mg42);
		deployed.func_77982_d(new NBTTagCompound());
		deployed.func_77978_p().func_74757_a("mgItem", true);
		player.field_71071_by.func_70299_a(3, deployed);
		server.bipodOut = 1;
		// The client keeps the server's side, so the sync changes only the choices checked below.
		client.side = server.side;
		client.bipodOut = 0;
		client.selClass = 2;
		client.chatType = 1;
		CTB.ctbChannel.sendToServer(new PacketCTBPlayer(local));
		assertEquals(2, server.selClass);
		assertEquals(1, server.chatType);
		assertTrue(player.field_71071_by.func_70301_a(3).func_190926_b());
	}

	@Test
	public void aSquadSlotIsGrantedButAnEmptySquadWaitsWhileAnotherHasRoom() throws Exception
	{
		CTBPlayer.get(player).side = 1;
		// A bot holds slot 0 of ally squad 0, so that squad has members and room.
		EntitySoldier leader = new EntitySoldier(player.field_70170_p);
		CTBDataHandler.allySquads[0].setMember(leader, 0);
		// Squad 1 is empty while squad 0 has room, so this request leaves the player in no squad,
		// -1.
		CTB.ctbChannel.sendToServer(new PacketRequestSquad(1, 0));
		assertEquals(-1, CTBPlayer.get(player).squad);

		// Squad 0, slot 2 is free and granted.
		CTB.ctbChannel.sendToServer(new PacketRequestSquad(0, 2));
		assertEquals(0, CTBPlayer.get(player).squad);
		assertEquals(2, CTBPlayer.get(player).squadSlot);
		Boot.run(game, "tick 1"); // the client hears of it at its next tick
		assertEquals(0, CTBPlayer.get(local).squad);
		assertEquals(2, CTBPlayer.get(local).squadSlot);
	}

	@Test
	public void aSpawnRequestMovesThePlayerToTheChosenSpawnOnly()
	{
		CTBPlayer.get(player).side = 1;
		// The added spawn is expected at index 0; the player lands on its x 100 and z -40.
		CTBDataHandler.attackSpawns.add(new Position(100, 70, -40));
		CTB.ctbChannel.sendToServer(new PacketRequestSpawn(1, 0, 0, 0));
		assertEquals(100, player.field_70165_t, 0.01);
		assertEquals(-40, player.field_70161_v, 0.01);

		// A request naming 5 instead of 0 doesn't move the player, who stays at x 100.
		CTB.ctbChannel.sendToServer(new PacketRequestSpawn(1, 5, 0, 0));
		assertEquals(100, player.field_70165_t, 0.01);
	}
}
