/*
 * Hands the border's centre and size to the client, which keeps them in CTBClientTicker's static
 * barrierPos and barrierSize. Two doubles and a float are written and read in that order.
 */
package ctb.packet.client;

import ctb.CTBClientTicker;
import ctb.handlers.gamemodes.Position;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The Isolation border: centre x, z and half-width, drawn and checked by the client.
 */
public class PacketIsolationBorder implements IMessage
{
	private double x, z;
	/**
	 * size is sent as a float while the centre coordinates are doubles, so fromBytes must read
	 * them with the matching widths.
	 */
	private float size;

	public PacketIsolationBorder() {}

	public PacketIsolationBorder(double x, double z, float size)
	{
		this.x = x;
		this.z = z;
		this.size = size;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		x = buf.readDouble();
		z = buf.readDouble();
		size = buf.readFloat();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeDouble(x);
		buf.writeDouble(z);
		buf.writeFloat(size);
	}

	public static class Handler implements IMessageHandler<PacketIsolationBorder, IMessage>
	{
		@Override
		public IMessage onMessage(PacketIsolationBorder message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketIsolationBorder message)
		{
			// Y is always 0 because only x and z travel. Each message replaces both statics, so
			// the latest border wins.
			CTBClientTicker.barrierPos = new Position(message.x, 0, message.z);
			CTBClientTicker.barrierSize = message.size;
		}
	}
}
