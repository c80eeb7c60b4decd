/*
 * Makes the receiving client open a GUI for its own player. The GUI id and x, y, z go unchanged to
 * openGui, with CTB.instance and the client world. Four ints travel in that order.
 */
package ctb.packet.client;

import ctb.CTB;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Opens GUI guiId with x, y, z on the receiving client (12 with 9, 0, 0 is class selection).
 */
public class PacketOpenGuiClient implements IMessage
{
	private int guiId, x, y, z;

	public PacketOpenGuiClient() {}

	public PacketOpenGuiClient(EntityPlayer player, int guiId, int x, int y, int z)
	{
		// The player argument is neither stored nor sent; the client always opens the GUI for its
		// local player.
		this.guiId = guiId;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		guiId = buf.readInt();
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(guiId);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
	}

	public static class Handler implements IMessageHandler<PacketOpenGuiClient, IMessage>
	{
		@Override
		public IMessage onMessage(PacketOpenGuiClient message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketOpenGuiClient message)
		{
			Minecraft mc = Minecraft.func_71410_x();
			// With no local player the request is dropped, not queued for later.
			if (mc.field_71439_g != null)
				mc.field_71439_g.openGui(CTB.instance, message.guiId, mc.field_71441_e, message.x, message.y, message.z);
		}
	}
}
