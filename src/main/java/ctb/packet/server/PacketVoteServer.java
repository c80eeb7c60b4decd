/*
 * Sends a player's vote change from client to server, where the tallies in
 * CTBServerTicker.voteHandler.votes are adjusted and the new counts are sent out with
 * sendVoteData. The packet carries id, the previous vote and the new vote, but the handler only
 * uses the last two.
 */
package ctb.packet.server;

import ctb.CTBServerTicker;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketVoteServer implements IMessage {

	private int id = 0;
	private int prVote;
	private int vote;
	
	public PacketVoteServer()
	{
		
	}
	
	public PacketVoteServer(int id)
	{
		this.id = id;
	}
	
	public PacketVoteServer(int pv, int v)
	{
		prVote = pv;
		vote = v;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
        id = buf.readInt();
		prVote = buf.readInt();
		vote = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
        buf.writeInt(id);
        buf.writeInt(prVote);
        buf.writeInt(vote);
	}

	public static class Handler implements IMessageHandler<PacketVoteServer, IMessage>
	{

		@Override
		public IMessage onMessage(PacketVoteServer message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message));
			return null;
		}

		//-1 as previous vote means the player had not voted yet
		private static void readMessage(PacketVoteServer message)
		{
			// Out-of-range indexes drop the packet, so vote must lie in 0..length-1 and prVote in
			// -1..length-1; e.g. with 3 options, prVote 0 and vote 2 turn counts [1,0,0] into
			// [0,0,1].
			if(message.vote < 0 || message.vote >= CTBServerTicker.voteHandler.votes.length
					|| message.prVote < -1 || message.prVote >= CTBServerTicker.voteHandler.votes.length)
				return;
			if(message.prVote != -1)
				CTBServerTicker.voteHandler.votes[message.prVote]--;
			CTBServerTicker.voteHandler.votes[message.vote]++;
			CTBServerTicker.voteHandler.sendVoteData();
		}

	}

}
