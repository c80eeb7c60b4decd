/*
 * Carries an id and three doubles from client to server. For id 2016 the handler moves the sender
 * to x, y, z keeping the current rotation; for any other id it opens GUI id with the coordinates
 * cast to ints. The two-argument constructor sends all three coordinates as zero.
 */
package ctb.packet.server;

import ctb.CTB;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Asks the server to open GUI id for the sender (7 attachments, 36 inventory). Id 2016 is no GUI:
 * it moves the sender to the chosen spawn x, y, z.
 */
public class PacketOpenGui implements IMessage
{
	private int id;
	private double x, y, z;

	public PacketOpenGui() {}

	public PacketOpenGui(EntityPlayer player, int id)
	{
		this(player, id, 0, 0, 0);
	}

	public PacketOpenGui(EntityPlayer player, int id, double x, double y, double z)
	{
		this.id = id;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		id = buf.readInt();
		x = buf.readDouble();
		y = buf.readDouble();
		z = buf.readDouble();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(id);
		buf.writeDouble(x);
		buf.writeDouble(y);
		buf.writeDouble(z);
	}

	public static class Handler implements IMessageHandler<PacketOpenGui, IMessage>
	{
		@Override
		public IMessage onMessage(PacketOpenGui message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketOpenGui message, EntityPlayerMP player)
		{
			// The position for id 2016 is used exactly as sent, with the player's current yaw and
			// pitch kept.
			if (message.id == 2016)
				player.field_71135_a.func_147364_a(message.x, message.y, message.z, player.field_70177_z, player.field_70125_A);
			else
				player.openGui(CTB.instance, message.id, player.field_70170_p, (int) message.x, (int) message.y, (int) message.z);
		}
	}
}
