/*
 * Relays one numbered value about a player, identified by entity id, from the server to the
 * clients. It lands on that player's CTBPlayer there, and only ids 8 and 9 change anything. Three
 * ints travel in the order pid, id, value.
 */
package ctb.packet.client;

import ctb.ctbplayer.CTBPlayer;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Tells the other clients that a player's sighted (id 8) or holster (id 9) value changed, so their
 * models pose that player.
 */
public class PacketGunValueClient implements IMessage
{
	private int pid, id, value;

	public PacketGunValueClient() {}

	public PacketGunValueClient(EntityPlayer player, int id, int value)
	{
		// Only the entity id is sent; each receiving client looks the player up in its own world.
		this.pid = player.func_145782_y();
		this.id = id;
		this.value = value;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		pid = buf.readInt();
		id = buf.readInt();
		value = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(pid);
		buf.writeInt(id);
		buf.writeInt(value);
	}

	public static class Handler implements IMessageHandler<PacketGunValueClient, IMessage>
	{
		@Override
		public IMessage onMessage(PacketGunValueClient message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketGunValueClient message)
		{
			Minecraft mc = Minecraft.func_71410_x();
			// The lookup may find no entity or a non-player; either way the instanceof test below
			// drops the message.
			Entity entity = mc.field_71441_e.func_73045_a(message.pid);
			// The local player's own values are never overwritten by this packet.
			if (!(entity instanceof EntityPlayer) || entity == mc.field_71439_g)
				return;

			CTBPlayer ctbPlayer = CTBPlayer.get((EntityPlayer) entity);
			// Id 8 stores the int as given; id 9 becomes true only for exactly 1. Every other id
			// is ignored.
			if (message.id == 8)
				ctbPlayer.sighted = message.value;
			else if (message.id == 9)
				ctbPlayer.holster = message.value == 1;
		}
	}
}
