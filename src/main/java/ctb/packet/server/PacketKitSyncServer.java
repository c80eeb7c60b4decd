/*
 * Carries a list of kit ids from client to server as an int count followed by that many ints. On
 * receipt only whether the list is empty matters. A non-empty claim runs the same server-side
 * check as PacketVerifyKits, whose verify answers the sender; the ids themselves never reach that
 * check.
 */
package ctb.packet.server;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The kit ids the client believes it owns. The server never takes the client's word: when the
 * client claims any kit, the server asks the kit store (as PacketVerifyKits does).
 */
public class PacketKitSyncServer implements IMessage
{
	private ArrayList<Integer> kits = new ArrayList<Integer>();

	public PacketKitSyncServer() {}

	public PacketKitSyncServer(ArrayList<Integer> kits)
	{
		this.kits = kits;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		// Reads the count first, then that many ids, in the order toBytes writes them. A count of
		// zero or less adds nothing, so the list stays empty and the handler does nothing.
		for (int n = buf.readInt(); n > 0; n--)
			kits.add(buf.readInt());
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(kits.size());
		for (int id : kits)
			buf.writeInt(id);
	}

	public static class Handler implements IMessageHandler<PacketKitSyncServer, IMessage>
	{
		@Override
		public IMessage onMessage(PacketKitSyncServer message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			if (!message.kits.isEmpty())
				player.func_184102_h().func_152344_a(() -> PacketVerifyKits.Handler.verify(player));
			return null;
		}
	}
}
