/*
 * An empty request sent from the server: nothing is written or read. On receipt the client answers
 * with its current CTB.localKits in a PacketKitSyncServer.
 */
package ctb.packet.client;

import ctb.CTB;
import ctb.packet.server.PacketKitSyncServer;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The server asks the client which kits it believes it owns; the client answers with
 * PacketKitSyncServer.
 */
public class PacketRequestKits implements IMessage
{
	public PacketRequestKits() {}

	@Override
	public void fromBytes(ByteBuf buf) {}

	@Override
	public void toBytes(ByteBuf buf) {}

	public static class Handler implements IMessageHandler<PacketRequestKits, IMessage>
	{
		@Override
		public IMessage onMessage(PacketRequestKits message, MessageContext ctx)
		{
			// The reply is sent from readMessage, on the task given to func_152344_a, not returned
			// from onMessage, which always returns null.
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketRequestKits message)
		{
			// A new ArrayList copies the ids, so later changes to localKits do not alter the
			// message being sent.
			CTB.ctbChannel.sendToServer(new PacketKitSyncServer(new ArrayList<Integer>(CTB.localKits)));
		}
	}
}
