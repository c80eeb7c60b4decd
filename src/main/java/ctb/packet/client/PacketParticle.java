/*
 * Lets the server make a client spawn a particle. A name plus a position and a motion travel as a
 * UTF-8 string and six doubles. The client passes them unchanged to ParticleEffects.spawnParticle.
 */
package ctb.packet.client;

import ctb.particle.ParticleEffects;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Spawns a named particle at x, y, z with motion mx, my, mz on the client.
 */
public class PacketParticle implements IMessage
{
	private String name = "";
	/**
	 * Position and motion are doubles on both ends, so no precision is lost between the values
	 * given and those spawned.
	 */
	private double x, y, z, mx, my, mz;

	public PacketParticle() {}

	public PacketParticle(String name, double x, double y, double z, double mx, double my, double mz)
	{
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
		this.mx = mx;
		this.my = my;
		this.mz = mz;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		// Reads must follow the exact order toBytes writes: name, then x, y, z, then mx, my, mz.
		// Swapping any pair would shift every later value.
		name = ByteBufUtils.readUTF8String(buf);
		x = buf.readDouble();
		y = buf.readDouble();
		z = buf.readDouble();
		mx = buf.readDouble();
		my = buf.readDouble();
		mz = buf.readDouble();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		ByteBufUtils.writeUTF8String(buf, name);
		buf.writeDouble(x);
		buf.writeDouble(y);
		buf.writeDouble(z);
		buf.writeDouble(mx);
		buf.writeDouble(my);
		buf.writeDouble(mz);
	}

	public static class Handler implements IMessageHandler<PacketParticle, IMessage>
	{
		@Override
		public IMessage onMessage(PacketParticle message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketParticle message)
		{
			// This handler checks nothing about the name; what a given name produces is decided in
			// ParticleEffects.
			ParticleEffects.spawnParticle(message.name, message.x, message.y, message.z, message.mx, message.my, message.mz);
		}
	}
}
