/*
 * Carries a target entity id and a request id from client to server. The handler looks the target
 * up in the sender's world and, if it is a player, sends that player's CTBPlayer state to the
 * sender alone. For request id 0 it also sends the ally and axis player counts and the match timer
 * from CTBServerTicker.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.packet.client.PacketCTBPlayerClient;
import ctb.packet.client.PacketTeamCount;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Asks for a player's CTBPlayer state, sent back to the asker only. Id 0 (the side screen asking
 * about its own player) also gets the team counts; 1001 is for another player that just appeared.
 */
public class PacketRequestPlayerData implements IMessage
{
	private int pid, id;

	public PacketRequestPlayerData() {}

	public PacketRequestPlayerData(EntityPlayer target, int id)
	{
		// Only the entity id travels, so the server resolves it in the asker's own world.
		this.pid = target.func_145782_y();
		this.id = id;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		pid = buf.readInt();
		id = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(pid);
		buf.writeInt(id);
	}

	public static class Handler implements IMessageHandler<PacketRequestPlayerData, IMessage>
	{
		@Override
		public IMessage onMessage(PacketRequestPlayerData message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketRequestPlayerData message, EntityPlayerMP player)
		{
			Entity target = player.field_70170_p.func_73045_a(message.pid);
			// An id that names no player in the sender's world sends no player data, but id 0
			// still gets the team counts.
			if (target instanceof EntityPlayer)
				CTB.ctbChannel.sendTo(new PacketCTBPlayerClient((EntityPlayer) target), player);
			if (message.id == 0)
				CTB.ctbChannel.sendTo(new PacketTeamCount(CTBServerTicker.allyPlayerCount, CTBServerTicker.axisPlayerCount, CTBServerTicker.matchTimer), player);
		}
	}
}
