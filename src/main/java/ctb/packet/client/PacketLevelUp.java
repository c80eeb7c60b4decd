/*
 * Writes one int from the server into levelUpTime on the local player's CTBPlayer. Nothing else is
 * carried or changed.
 */
package ctb.packet.client;

import ctb.ctbplayer.CTBPlayer;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Shows the level-up panel: the local player's levelUpTime is set (above 100 the panel slides in).
 */
public class PacketLevelUp implements IMessage
{
	private int levelUpTime;

	public PacketLevelUp() {}

	public PacketLevelUp(int levelUpTime)
	{
		this.levelUpTime = levelUpTime;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		levelUpTime = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(levelUpTime);
	}

	public static class Handler implements IMessageHandler<PacketLevelUp, IMessage>
	{
		@Override
		public IMessage onMessage(PacketLevelUp message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketLevelUp message)
		{
			// The value is assigned outright, so a second message replaces any time still running
			// rather than adding to it.
			CTBPlayer.get(Minecraft.func_71410_x().field_71439_g).levelUpTime = message.levelUpTime;
		}
	}
}
