/*
 * Carries an entity id, a stance and a sendBack flag. The server handler stores the stance on the
 * sender's CTBPlayer through setStance and broadcasts a PacketStanceClient for the sender. The
 * handler uses the connection's player, not pid, so a packet only ever changes its own sender's
 * stance.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.packet.client.PacketStanceClient;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The sender's new stance (0 stand, 1 crouch, 2 prone); the server keeps it and tells every client
 * (PacketStanceClient, which skips the local player).
 */
public class PacketStance implements IMessage
{
	private int pid, stance;
	/**
	 * Set when a joining player sends its stored stance.
	 */
	public boolean sendBack;

	public PacketStance() {}

	public PacketStance(EntityPlayer player, int stance)
	{
		this(player.func_145782_y(), stance);
	}

	public PacketStance(int entityId, int stance)
	{
		this.pid = entityId;
		this.stance = stance;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		pid = buf.readInt();
		stance = buf.readInt();
		sendBack = buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(pid);
		buf.writeInt(stance);
		// sendBack is written last, so both ends must keep the pid, stance, flag order.
		buf.writeBoolean(sendBack);
	}

	public static class Handler implements IMessageHandler<PacketStance, IMessage>
	{
		@Override
		public IMessage onMessage(PacketStance message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketStance message, EntityPlayerMP player)
		{
			// The stance is stored and rebroadcast as sent; sendBack is not read in this handler.
			CTBPlayer.get(player).setStance(message.stance);
			CTB.ctbChannel.sendToAll(new PacketStanceClient(player, message.stance));
		}
	}
}
