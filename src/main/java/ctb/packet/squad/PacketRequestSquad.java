/*
 * Handles a client's request to move into a given squad and slot of its own side. The handler
 * queues the work onto the server's main thread, then checks the indices and that the slot is
 * free. It refuses a request for an empty squad while some other squad that already has members
 * still has a free slot. Otherwise the player leaves any old slot and takes the new one. The new
 * state then goes to every client, along with the squad positions of the players in the world.
 */
package ctb.packet.squad;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.squads.Squad;
import ctb.packet.client.PacketCTBPlayerClient;
import ctb.packet.client.PacketJoinFailed;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The sender asks for a slot (0 leader, 1-4) in a squad of its side. An open slot is granted unless
 * the squad is empty while another squad with members still has room (PacketJoinFailed 15).
 */
public class PacketRequestSquad implements IMessage
{
	/**
	 * Written as two ints, squad then slot; fromBytes must read them back in the same order.
	 */
	private int squad, slot;

	public PacketRequestSquad() {}

	public PacketRequestSquad(int squad, int slot)
	{
		this.squad = squad;
		this.slot = slot;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		squad = buf.readInt();
		slot = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(squad);
		buf.writeInt(slot);
	}

	public static class Handler implements IMessageHandler<PacketRequestSquad, IMessage>
	{
		@Override
		public IMessage onMessage(PacketRequestSquad message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			// The squad arrays are only touched on the main thread this way, never on the network
			// thread that received the packet.
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketRequestSquad message, EntityPlayerMP player)
		{
			CTBPlayer ctbPlayer = CTBPlayer.get(player);
			// Side 2 uses the axis squads; any other side value falls through to the ally squads.
			Squad[] squads = ctbPlayer.side == 2 ? CTBDataHandler.axisSquads : CTBDataHandler.allySquads;
			// Bad indices and taken slots are dropped without a reply. The slot range 0-4 matches
			// the five slots that isEmpty and hasRoom scan.
			if (message.squad < 0 || message.squad >= squads.length || message.slot < 0 || message.slot > 4 || !squads[message.squad].isSlotOpen(message.slot))
				return;

			if (isEmpty(squads[message.squad]))
			{
				for (int i = 0; i < squads.length; i++)
				{
					// The player's current squad is skipped, so a player whose own squad is the
					// only one with room may still start a new one. Example: if squad 0 has 3
					// members and 2 open slots and the player is not in it, a request for empty
					// squad 1 gets failure 15.
					if (i != ctbPlayer.squad && !isEmpty(squads[i]) && hasRoom(squads[i]))
					{
						CTB.ctbChannel.sendTo(new PacketJoinFailed(15), player);
						return;
					}
				}
			}

			// A squad index outside the array means the player is in no squad, so there is nothing
			// to leave. The old slot is cleared before the new one is set, which also handles a
			// move to another slot of the same squad.
			if (ctbPlayer.squad >= 0 && ctbPlayer.squad < squads.length)
				squads[ctbPlayer.squad].removeMember(ctbPlayer.squadSlot);
			ctbPlayer.squad = message.squad;
			ctbPlayer.squadSlot = message.slot;
			squads[message.squad].setMember(player, message.slot);

			// Every client gets this player's new squad and slot; the squad positions go to the
			// players in this player's world.
			CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient(player));
			CTBServerTicker.sendSquadPositions(player.field_70170_p.field_73010_i);
		}

		/**
		 * True when all five slots are open.
		 */
		private static boolean isEmpty(Squad squad)
		{
			for (int slot = 0; slot < 5; slot++)
				if (!squad.isSlotOpen(slot))
					return false;
			return true;
		}

		/**
		 * True when at least one of the five slots is open.
		 */
		private static boolean hasRoom(Squad squad)
		{
			for (int slot = 0; slot < 5; slot++)
				if (squad.isSlotOpen(slot))
					return true;
			return false;
		}
	}
}
