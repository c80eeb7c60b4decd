/*
 * Starts one client joined to its own integrated server and has the server send messages to that
 * player through send, which runs one tick so the client handles them before the asserts read
 * client state. The tests share the static client, mc and the CTBClientTicker statics, so each
 * sets the values it checks first.
 */
package ctb.packet.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.gui.gamemode.GuiChooseSide;
import ctb.gui.gamemode.GuiClassSelection;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.standin.Start;

/** Messages the server sends to the local player, as they arrive on the client. */
public class ClientMessagesTest
{
	static Start client;
	static Minecraft mc;

	@BeforeAll
	static void join() throws Exception
	{
		client = Boot.client(true);
		mc = Minecraft.func_71410_x();
		Boot.run(client, "tick 1", "click 20 200");
	}

	static void send(IMessage message) throws Exception
	{
		CTB.ctbChannel.sendTo(message, client.player);
		Boot.run(client, "tick 1");
	}

	@Test
	public void passingBulletsSuppressUpTo100AndTheAnthemRestartsItsTimer() throws Exception
	{
		// From 50 a passing bullet raises suppression; from 100 another one leaves it at or under
		// 100.
		CTBClientTicker.suppressionAmount = 50;
		send(new PacketSoundClient("bulletfly"));
		assertTrue(CTBClientTicker.suppressionAmount > 50);
		CTBClientTicker.suppressionAmount = 100;
		send(new PacketSoundClient("bulletfly"));
		assertTrue(CTBClientTicker.suppressionAmount <= 100);
		send(new PacketSoundClient("anthem"));
		// One tick has run since the anthem arrived, so its restarted timer is at most 1.
		assertTrue(CTBClientTicker.anthemTimer <= 1);
	}

	@Test
	public void thePlayersStateReachesTheClientAndANeutralPlayerLosesTheClassScreen() throws Exception
	{
		// server is the server's CTBPlayer for the joined player; the client's copy is read
		// through mc.field_71439_g.
		CTBPlayer server = CTBPlayer.get(client.player);
		server.side = 2;
		server.money = 7;
		send(new PacketCTBPlayerClient(client.player));
		assertEquals(2, CTBPlayer.get(mc.field_71439_g).side);
		assertEquals(7, CTBPlayer.get(mc.field_71439_g).money);
		// With the class screen open, a state arriving with side 0 closes it and leaves no screen.
		mc.func_147108_a(new GuiClassSelection(false));
		server.side = 0;
		send(new PacketCTBPlayerClient(client.player));
		assertNull(mc.field_71462_r);
	}

	@Test
	public void aFullSideReopensTheSideScreenWithItsNotice() throws Exception
	{
		// The screen is cleared first so GuiChooseSide can only come from PacketJoinFailed, and
		// cleared again for the tests that follow.
		mc.func_147108_a(null);
		send(new PacketJoinFailed(1));
		assertTrue(mc.field_71462_r instanceof GuiChooseSide);
		mc.func_147108_a(null);
	}
}
