/*
 * Carries one UTF-8 string of marked positions. On a client, the handler replaces
 * CTBClientTicker.markedPositions with the list MarkedPosition.readList parses from it. It then
 * drops every entry whose side differs from the local player's CTBPlayer side.
 * PacketMemberPositions reuses the data field and the wire format with its own handler.
 */
package ctb.packet.server;

import ctb.CTBClientTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.api.MarkedPosition;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Every marked spot ("x,y,z,side" joined by " ~ ", see CTBServerTicker.sendMarkedPositions); the
 * client keeps those of its own side. Server to client despite the package.
 */
public class PacketMarkedPositions implements IMessage
{
	/**
	 * Protected so the PacketMemberPositions handler can read it.
	 */
	protected String data = "";

	public PacketMarkedPositions() {}

	public PacketMarkedPositions(String data)
	{
		this.data = data;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		data = ByteBufUtils.readUTF8String(buf);
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		ByteBufUtils.writeUTF8String(buf, data);
	}

	public static class Handler implements IMessageHandler<PacketMarkedPositions, IMessage>
	{
		@Override
		public IMessage onMessage(PacketMarkedPositions message, MessageContext ctx)
		{
			// Does nothing unless the message is received on the client side.
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketMarkedPositions message)
		{
			// The side is read before the list is replaced, and filtering runs after parsing. So
			// once this returns, the stored list holds only the local side's marks.
			int side = CTBPlayer.get(Minecraft.func_71410_x().field_71439_g).side;
			CTBClientTicker.markedPositions = MarkedPosition.readList(message.data);
			CTBClientTicker.markedPositions.removeIf(pos -> pos.side != side);
		}
	}
}
