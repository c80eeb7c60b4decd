/*
 * Carries each side's remaining lives as two ints, from the server's CTBDataHandler statics to the
 * same statics on the client.
 */
package ctb.packet.client;

import ctb.handlers.CTBDataHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The lives left to each side. Made with the no-arg constructor: the server's values are read
 * while the message is written.
 */
public class PacketSyncMatchData implements IMessage
{
	private int allyLives, axisLives;

	public PacketSyncMatchData() {}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		allyLives = buf.readInt();
		axisLives = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		// toBytes reads the static fields, not this message's own, so the numbers sent are those
		// at encode time. A message built with the no-arg constructor still carries the server's
		// current values.
		buf.writeInt(CTBDataHandler.allyLives);
		buf.writeInt(CTBDataHandler.axisLives);
	}

	public static class Handler implements IMessageHandler<PacketSyncMatchData, IMessage>
	{
		@Override
		public IMessage onMessage(PacketSyncMatchData message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketSyncMatchData message)
		{
			// On the client the statics are overwritten with the received values; nothing is
			// merged.
			CTBDataHandler.allyLives = message.allyLives;
			CTBDataHandler.axisLives = message.axisLives;
		}
	}
}
