/*
 * Sends two counts and a match timer as four ints, with id first, and the client copies them into
 * static fields of CTBClientTicker.
 */
package ctb.packet.client;

import ctb.CTBClientTicker;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketTeamCount implements IMessage
{
	private int id, al, ax, mTime;

	public PacketTeamCount() {}

	public PacketTeamCount( int al, int ax, int mTime )
	{
		this.al = al;
		this.ax = ax;
		this.mTime = mTime;
	}

	@Override
	public void fromBytes( ByteBuf buf )
	{
		id = buf.readInt();
		al = buf.readInt();
		ax = buf.readInt();
		mTime = buf.readInt();
	}

	@Override
	public void toBytes( ByteBuf buf )
	{
		buf.writeInt( id );
		buf.writeInt( al );
		buf.writeInt( ax );
		buf.writeInt( mTime );
	}
	
	public static class Handler implements IMessageHandler<PacketTeamCount, IMessage>
	{
		@Override
		public IMessage onMessage(PacketTeamCount message, MessageContext ctx)
		{
			// The values are copied at once on the calling thread, with no side check and without
			// going through func_152344_a.
			readMessage(message, ctx);
			
			return null;
		}
		
		@SideOnly( Side.CLIENT )
		public void readMessage(PacketTeamCount message, MessageContext ctx)
		{
			CTBClientTicker.allyCount = message.al;
			CTBClientTicker.axisCount = message.ax;
			CTBClientTicker.matchTimer = message.mTime;
		}
	}
}
