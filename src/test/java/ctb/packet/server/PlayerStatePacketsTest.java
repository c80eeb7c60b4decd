package ctb.packet.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.standin.Start;

/**
 * The local player's side, stance and marks, sent to the server and, where the server answers,
 * back to the client.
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
	public void aStanceChangeIsKeptByTheServer()
	{
		CTB.ctbChannel.sendToServer(new PacketStance(local, 2));
		assertEquals(2, CTBPlayer.get(player).stance);
	}

	@Test
	public void aMarkReachesTheMarkersTeamAndExpires() throws Exception
	{
		CTBPlayer.get(player).side = CTBPlayer.get(local).side = 2;
		CTB.ctbChannel.sendToServer(new PacketMarkPosition(local, 10, 65, 20));
		assertEquals(1, CTBServerTicker.markedPositions.size());
		assertEquals(1, CTBClientTicker.markedPositions.size());
		assertEquals(20, CTBClientTicker.markedPositions.get(0).posZ, 0.01);

		Boot.run(game, "tick 405");
		assertEquals(0, CTBServerTicker.markedPositions.size());
	}

	@Test
	public void aStateSyncCopiesTheClientsChoicesAndFoldingTheBipodTakesTheDeployedGunAway()
	{
		SimpleNetworkWrapper.clientPlayer = player;
		CTBPlayer server = CTBPlayer.get(player), client = CTBPlayer.get(local);
		ItemStack deployed = new ItemStack(CTB.mg42);
		deployed.func_77982_d(new NBTTagCompound());
		deployed.func_77978_p().func_74757_a("mgItem", true);
		player.field_71071_by.func_70299_a(3, deployed);
		server.bipodOut = 1;
		client.side = server.side;
		client.bipodOut = 0;
		client.selClass = 2;
		client.chatType = 1;
		CTB.ctbChannel.sendToServer(new PacketCTBPlayer(local));
		assertEquals(2, server.selClass);
		assertEquals(1, server.chatType);
		assertTrue(player.field_71071_by.func_70301_a(3).func_190926_b());
	}
}
