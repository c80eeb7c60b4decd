/*
 * Carries an explosion point, a duration and an intensity from the server to a client. There the
 * intensity is scaled by the local player's distance and may raise the shake state kept on that
 * player's CTBPlayer. On the wire the order is three floats, an int, then a float, and fromBytes
 * and toBytes must keep it in step.
 */
package ctb.packet.client;

import ctb.ctbplayer.CTBPlayer;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * An explosion's shake: the local player's view shakes for duration ticks with the intensity, which
 * falls off with distance and is gone at duration / 2 blocks (radius 5 gives 100 ticks, 50 blocks).
 */
public class PacketAftershock implements IMessage
{
	private float x, y, z, intensity;
	private int duration;

	public PacketAftershock() {}

	public PacketAftershock(float x, float y, float z, int duration, float intensity)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.duration = duration;
		this.intensity = intensity;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		x = buf.readFloat();
		y = buf.readFloat();
		z = buf.readFloat();
		duration = buf.readInt();
		intensity = buf.readFloat();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeFloat(x);
		buf.writeFloat(y);
		buf.writeFloat(z);
		buf.writeInt(duration);
		buf.writeFloat(intensity);
	}

	public static class Handler implements IMessageHandler<PacketAftershock, IMessage>
	{
		@Override
		public IMessage onMessage(PacketAftershock message, MessageContext ctx)
		{
			// onMessage does no work itself: readMessage runs later as the task given to
			// func_152344_a, and no reply message is returned.
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketAftershock message)
		{
			EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
			// Worked example: duration 100 gives range 50. Intensity 2 seen from 25 blocks becomes
			// 2 * (1 - 25/50) = 1, and from 60 blocks the result is negative, so the check below
			// drops it.
			double range = message.duration / 2.0D;
			float intensity = (float) (message.intensity * (1.0D - player.func_70011_f(message.x, message.y, message.z) / range));
			CTBPlayer ctbPlayer = CTBPlayer.get(player);
			// A weaker shake never cuts a stronger one short.
			if (intensity > 0 && intensity > ctbPlayer.aftershockIntensity)
			{
				// Duration only ever grows, while intensity is replaced outright. A stronger but
				// shorter shake therefore keeps whatever longer time was already set.
				ctbPlayer.aftershockDuration = Math.max(ctbPlayer.aftershockDuration, message.duration);
				ctbPlayer.aftershockIntensity = intensity;
			}
		}
	}
}
