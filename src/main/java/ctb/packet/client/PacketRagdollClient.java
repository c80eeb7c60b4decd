/*
 * Marks a soldier, found by entity id, as a ragdoll on the client. Its ragdoll flag is set and it
 * is added to CTBClientTicker.ragdolls. One int is the whole message.
 */
package ctb.packet.client;

import ctb.CTBClientTicker;
import ctb.entity.EntitySoldier;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A bot died: the client keeps it as a ragdoll in CTBClientTicker.ragdolls.
 */
public class PacketRagdollClient implements IMessage
{
	private int pid;

	public PacketRagdollClient() {}

	public PacketRagdollClient(EntitySoldier soldier)
	{
		// Only the id is sent; the client must already have an entity with this id for the message
		// to have any effect.
		this.pid = soldier.func_145782_y();
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		pid = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(pid);
	}

	public static class Handler implements IMessageHandler<PacketRagdollClient, IMessage>
	{
		@Override
		public IMessage onMessage(PacketRagdollClient message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketRagdollClient message)
		{
			Entity e = Minecraft.func_71410_x().field_71441_e.func_73045_a(message.pid);
			// The contains check stops a repeated message from adding the same soldier twice. An
			// id that is unknown here, or that is not an EntitySoldier, is ignored.
			if (e instanceof EntitySoldier && !CTBClientTicker.ragdolls.contains(e))
			{
				((EntitySoldier) e).ragdoll = true;
				CTBClientTicker.ragdolls.add((EntitySoldier) e);
			}
		}
	}
}
