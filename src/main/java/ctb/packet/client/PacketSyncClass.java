/*
 * Sends the nine selection maps held on a player's CTBPlayer to a client, which merges them into
 * the local player's own maps. The wire form is the map count, then for each map a nation count,
 * then for each nation its name, a class count and name/index pairs. selections() fixes the order
 * of the nine, so both ends use the same index for the same field.
 */
package ctb.packet.client;

import ctb.ctbplayer.CTBPlayer;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The reverse of PacketSyncClassServer: all the loadout selections the server holds for a player
 * (nation -> class name -> index, for each of the nine sel* maps) go to that player's client.
 */
public class PacketSyncClass implements IMessage
{
	/**
	 * Starts empty for messages built by the no-arg constructor; fromBytes then appends one map
	 * per count read.
	 */
	private List<HashMap<String, HashMap<String, Integer>>> selections = new ArrayList<HashMap<String, HashMap<String, Integer>>>();

	public PacketSyncClass() {}

	public PacketSyncClass(EntityPlayer p)
	{
		// The list holds references to the player's live maps, so toBytes writes their contents as
		// they are at encode time, not at construction.
		selections = selections(CTBPlayer.get(p));
	}

	/**
	 * The nine selection maps, in the order PacketSyncClassServer sends them.
	 */
	private static List<HashMap<String, HashMap<String, Integer>>> selections(CTBPlayer c)
	{
		// Arrays.asList gives a fixed-size list backed by these references. Adding or reordering a
		// field here changes the meaning of every later index on both ends.
		return Arrays.asList(c.selPrim, c.selVehicle, c.selSeco, c.selEquip1, c.selEquip2, c.selEquip3, c.selGren, c.selMel, c.selUniform);
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		for (int m = buf.readInt(); m > 0; m--)
		{
			// Decoding builds fresh maps, so reading a message never touches a player's real maps.
			HashMap<String, HashMap<String, Integer>> byNation = new HashMap<String, HashMap<String, Integer>>();
			for (int n = buf.readInt(); n > 0; n--)
			{
				HashMap<String, Integer> byClass = new HashMap<String, Integer>();
				// The class map is stored under its nation before being filled; it is the same
				// object, so the entries read afterwards still land in byNation.
				byNation.put(ByteBufUtils.readUTF8String(buf), byClass);
				for (int c = buf.readInt(); c > 0; c--)
					byClass.put(ByteBufUtils.readUTF8String(buf), buf.readInt());
			}
			selections.add(byNation);
		}
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		// Map iteration order is free here because each nation and class is written with its name;
		// nothing depends on position within a map.
		buf.writeInt(selections.size());
		for (HashMap<String, HashMap<String, Integer>> byNation : selections)
		{
			buf.writeInt(byNation.size());
			for (Map.Entry<String, HashMap<String, Integer>> nation : byNation.entrySet())
			{
				ByteBufUtils.writeUTF8String(buf, nation.getKey());
				buf.writeInt(nation.getValue().size());
				for (Map.Entry<String, Integer> cls : nation.getValue().entrySet())
				{
					ByteBufUtils.writeUTF8String(buf, cls.getKey());
					buf.writeInt(cls.getValue());
				}
			}
		}
	}

	public static class Handler implements IMessageHandler<PacketSyncClass, IMessage>
	{
		@Override
		public IMessage onMessage(PacketSyncClass message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketSyncClass message)
		{
			List<HashMap<String, HashMap<String, Integer>>> local = selections(CTBPlayer.get(Minecraft.func_71410_x().field_71439_g));
			// Only indexes present on both lists are merged, so extra maps on either side are
			// skipped. putAll overwrites classes that appear in the message and keeps the local
			// ones that do not.
			for (int m = 0; m < local.size() && m < message.selections.size(); m++)
			{
				// get() makes a missing nation's map, which answers the default for unknown classes.
				for (Map.Entry<String, HashMap<String, Integer>> nation : message.selections.get(m).entrySet())
					local.get(m).get(nation.getKey()).putAll(nation.getValue());
			}
		}
	}
}
