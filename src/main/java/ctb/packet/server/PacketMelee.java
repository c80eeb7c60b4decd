/*
 * Sends one int swing type from client to server, where the handler stores it as the sender's
 * CTBPlayer.weaponSwingType. Nothing is sent back, and the constructor's player argument is not
 * written.
 */
package ctb.packet.server;

import ctb.ctbplayer.CTBPlayer;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * A melee swing started on the client; the server keeps its type, which decides whether the swing
 * breaks a block (CTBEventHandler).
 */
public class PacketMelee implements IMessage
{
	private int swingType;

	public PacketMelee() {}

	public PacketMelee(EntityPlayer player, int swingType)
	{
		this.swingType = swingType;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		swingType = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(swingType);
	}

	public static class Handler implements IMessageHandler<PacketMelee, IMessage>
	{
		@Override
		public IMessage onMessage(PacketMelee message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			// The value is stored as sent and stays until the next PacketMelee from the same
			// player replaces it.
			player.func_184102_h().func_152344_a(() -> CTBPlayer.get(player).weaponSwingType = message.swingType);
			return null;
		}
	}
}
