/*
 * Reuses the single string payload and wire format of PacketMarkedPositions; only the handler
 * changes. On the client it hands the string to CTBClientTicker.playerPositions.read, and on the
 * server side the message is ignored.
 */
package ctb.packet.squad;

import ctb.CTBClientTicker;
import ctb.packet.server.PacketMarkedPositions;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The players' squad positions, as CTBServerTicker.sendSquadPositions writes them; they replace the
 * client's CTBClientTicker.playerPositions. Only its handler differs from PacketMarkedPositions.
 */
public class PacketMemberPositions extends PacketMarkedPositions
{
	public PacketMemberPositions() {}

	public PacketMemberPositions(String data)
	{
		super(data);
	}

	public static class Handler implements IMessageHandler<PacketMemberPositions, IMessage>
	{
		@Override
		public IMessage onMessage(PacketMemberPositions message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketMemberPositions message)
		{
			// The whole string is passed on with no side filtering, unlike the marked-positions
			// handler.
			CTBClientTicker.playerPositions.read(message.data);
		}
	}
}
