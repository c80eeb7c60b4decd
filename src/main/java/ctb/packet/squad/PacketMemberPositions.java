package ctb.packet.squad;

import ctb.CTBClientTicker;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The players' squad positions, as CTBServerTicker.sendSquadPositions writes them; they replace the
 * client's CTBClientTicker.playerPositions.
 */
public class PacketMemberPositions implements IMessage
{
	private String data = "";

	public PacketMemberPositions() {}

	public PacketMemberPositions(String data)
	{
		this.data = data;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		data = ByteBufUtils.readUTF8String(buf);
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		ByteBufUtils.writeUTF8String(buf, data);
	}

	public static class Handler implements IMessageHandler<PacketMemberPositions, IMessage>
	{
		@Override
		public IMessage onMessage(PacketMemberPositions message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketMemberPositions message)
		{
			CTBClientTicker.playerPositions.read(message.data);
		}
	}
}
