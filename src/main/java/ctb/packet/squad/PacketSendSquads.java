/*
 * Carries the full squad lists of both sides from the server to a client. toBytes reads the
 * server's static squad arrays at write time: the ally side, then the axis side, each as a count
 * followed by each squad's name and five entity ids. fromBytes fills names and members in the same
 * order. On the client, the handler rebuilds new Squad objects by looking those ids up in the
 * client world, then swaps them in for the client's arrays.
 */
package ctb.packet.squad;

import ctb.handlers.CTBDataHandler;
import ctb.handlers.squads.Squad;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Both sides' squads (names and the entity ids of the five slots, -1 for open) replace the
 * client's. Made with the no-arg constructor: the server's squads are read while it is written.
 */
public class PacketSendSquads implements IMessage
{
	/** [side 0 ally, 1 axis][squad]. */
	private String[][] names = new String[2][];
	/**
	 * [side][squad][slot] entity ids, with the same side order as names.
	 */
	private int[][][] members = new int[2][][];

	public PacketSendSquads() {}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		for (int side = 0; side < 2; side++)
		{
			int count = buf.readInt();
			names[side] = new String[count];
			members[side] = new int[count][5];
			for (int i = 0; i < count; i++)
			{
				names[side][i] = ByteBufUtils.readUTF8String(buf);
				for (int slot = 0; slot < 5; slot++)
					members[side][i][slot] = buf.readInt();
			}
		}
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		// The ally array is written first so that fromBytes stores it as side 0 and the axis array
		// as side 1.
		for (Squad[] squads : new Squad[][] {CTBDataHandler.allySquads, CTBDataHandler.axisSquads})
		{
			buf.writeInt(squads.length);
			for (Squad squad : squads)
			{
				// Each squad is sent as its name followed by exactly five ints, which fromBytes
				// reads back with a fixed loop of five.
				ByteBufUtils.writeUTF8String(buf, squad.name);
				for (int slot = 0; slot < 5; slot++)
					buf.writeInt(squad.getMember(slot) == null ? -1 : squad.getMember(slot).func_145782_y());
			}
		}
	}

	public static class Handler implements IMessageHandler<PacketSendSquads, IMessage>
	{
		@Override
		public IMessage onMessage(PacketSendSquads message, MessageContext ctx)
		{
			// Only applied on the client, on the client thread.
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketSendSquads message)
		{
			// Whole arrays are replaced, so the squad count on the client follows the server's
			// even when it changes.
			CTBDataHandler.allySquads = squads(message, 0);
			CTBDataHandler.axisSquads = squads(message, 1);
		}

		@SideOnly(Side.CLIENT)
		private static Squad[] squads(PacketSendSquads message, int side)
		{
			Squad[] squads = new Squad[message.names[side].length];
			for (int i = 0; i < squads.length; i++)
			{
				squads[i] = new Squad(message.names[side][i]);
				for (int slot = 0; slot < 5; slot++)
				{
					// An id with no living entity in the client world, including -1 for an open
					// slot, leaves that slot open.
					Entity member = Minecraft.func_71410_x().field_71441_e.func_73045_a(message.members[side][i][slot]);
					if (member instanceof EntityLivingBase)
						squads[i].setMember((EntityLivingBase) member, slot);
				}
			}
			return squads;
		}
	}
}
