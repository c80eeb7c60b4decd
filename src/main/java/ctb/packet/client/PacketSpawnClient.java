/*
 * Copies one float from the server into the static CTBClientTicker.spawnTime on the client;
 * nothing else is carried.
 */
package ctb.packet.client;

import ctb.CTBClientTicker;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The local player spawned: CTBClientTicker.spawnTime, which fades the death overlay out, is set.
 */
public class PacketSpawnClient implements IMessage
{
	private float spawnTime;

	public PacketSpawnClient() {}

	public PacketSpawnClient(float spawnTime)
	{
		this.spawnTime = spawnTime;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		spawnTime = buf.readFloat();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeFloat(spawnTime);
	}

	public static class Handler implements IMessageHandler<PacketSpawnClient, IMessage>
	{
		@Override
		public IMessage onMessage(PacketSpawnClient message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketSpawnClient message)
		{
			// The value replaces whatever was there; no other client state is touched.
			CTBClientTicker.spawnTime = message.spawnTime;
		}
	}
}
