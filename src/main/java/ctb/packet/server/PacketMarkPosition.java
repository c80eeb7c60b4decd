/*
 * Carries three doubles from client to server. The handler records them in
 * CTBServerTicker.markedPositions as a MarkedPosition tagged with the sender and the sender's
 * side, then has CTBServerTicker send every mark out. The constructor's player argument is not
 * written to the buffer; the server takes the player from the connection.
 */
package ctb.packet.server;

import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.api.MarkedPosition;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The sender marked a spot for the team; the server keeps it (400 ticks) and sends every mark.
 */
public class PacketMarkPosition implements IMessage
{
	/**
	 * Written and read as three doubles in x, y, z order; both ends must keep that order.
	 */
	private double x, y, z;

	public PacketMarkPosition() {}

	public PacketMarkPosition(EntityPlayer player, double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		x = buf.readDouble();
		y = buf.readDouble();
		z = buf.readDouble();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeDouble(x);
		buf.writeDouble(y);
		buf.writeDouble(z);
	}

	public static class Handler implements IMessageHandler<PacketMarkPosition, IMessage>
	{
		@Override
		public IMessage onMessage(PacketMarkPosition message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketMarkPosition message, EntityPlayerMP player)
		{
			// The side comes from the server's CTBPlayer, not from the packet. The list is sent
			// right after the add, so clients see the new mark at once.
			CTBServerTicker.markedPositions.add(new MarkedPosition(player, message.x, message.y, message.z, CTBPlayer.get(player).side));
			CTBServerTicker.sendMarkedPositions();
		}
	}
}
