/*
 * Sends a player name and a list of kit ids to clients. Each client records the list under that
 * name in KitAPI.playerKits. When the name is the local player's, the client also replaces the
 * contents of CTB.localKits. The wire form is a UTF-8 name, a count, then that many ints.
 */
package ctb.packet.client;

import ctb.CTB;
import ctb.handlers.api.KitAPI;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The kit and pack ids a player owns, as the server learnt them from the kit store; the client
 * shows the local player's as CTB.localKits.
 */
public class PacketKitSync implements IMessage
{
	private String playerName = "";
	private ArrayList<Integer> kits = new ArrayList<Integer>();

	public PacketKitSync() {}

	public PacketKitSync(String playerName, ArrayList<Integer> kits)
	{
		this.playerName = playerName;
		// A null list keeps the empty default, so toBytes then writes a count of 0 and no ids.
		if (kits != null)
			this.kits = kits;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		playerName = ByteBufUtils.readUTF8String(buf);
		// Reading appends to the list the field starts with, which is empty for a message built by
		// the no-arg constructor. A count of 0 or less reads no ids.
		for (int n = buf.readInt(); n > 0; n--)
			kits.add(buf.readInt());
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		ByteBufUtils.writeUTF8String(buf, playerName);
		buf.writeInt(kits.size());
		for (int id : kits)
			buf.writeInt(id);
	}

	public static class Handler implements IMessageHandler<PacketKitSync, IMessage>
	{
		@Override
		public IMessage onMessage(PacketKitSync message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketKitSync message)
		{
			// The map stores the message's own list object, whereas localKits is cleared and gets
			// the ids copied into it.
			KitAPI.playerKits.put(message.playerName, message.kits);
			// The match is an exact, case-sensitive String.equals against the local player's
			// func_70005_c_ value.
			if (message.playerName.equals(Minecraft.func_71410_x().field_71439_g.func_70005_c_()))
			{
				CTB.localKits.clear();
				CTB.localKits.addAll(message.kits);
			}
		}
	}
}
