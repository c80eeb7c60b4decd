/*
 * Carries a player's CTBPlayer state from the client to the server. The client builds the packet
 * from its own CTBPlayer snapshot, and fromBytes and toBytes move the fields in one fixed order.
 * On the server thread readMessage copies most fields straight across and spawns a parachute on
 * deploy. A side change takes the player out of their squad, and when enforceSide is set the
 * change must pass a team-balance check. Folding the bipod strips mg item stacks, and money and
 * armsLevel are only ever lowered. With sendBack the resulting state is broadcast to every client.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityParachute;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.squads.Squad;
import ctb.items.ItemGun;
import ctb.packet.client.PacketCTBPlayerClient;
import ctb.packet.client.PacketJoinFailed;
import ctb.packet.client.PacketOpenGuiClient;
import ctb.packet.client.PacketTeamCount;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketCTBPlayer implements IMessage
{
	public static int times = 0;
	private EntityPlayer player;
	/**
	 * sendBack asks the server to broadcast the result; enforceSide makes a side change subject to
	 * the balance check.
	 */
	private boolean sendBack, enforceSide, dualWield, killing, blocking, parachuteDeployed, weaponSwinging;
	private int side, bipodOut, money, armsLevel, selClass, selKit, chatType, selNation, weaponSwingType;

	public PacketCTBPlayer() { }
	public PacketCTBPlayer(EntityPlayer p) { this(p, false); }
	public PacketCTBPlayer(EntityPlayer p, boolean sendBack) {
		this(p, sendBack, false);
	}

	/**
	 * Snapshots the given player's current CTBPlayer fields; later changes to that CTBPlayer are
	 * not reflected in the packet.
	 */
	public PacketCTBPlayer(EntityPlayer p, boolean sendBack, boolean enforceSide) {
		 player = p;
		 final CTBPlayer ctbPlayer = CTBPlayer.get(player);

		 this.sendBack = sendBack;
		 this.enforceSide = enforceSide;
		 this.dualWield = ctbPlayer.dualWield;
		 this.killing = ctbPlayer.killing;
		 this.blocking = ctbPlayer.blocking;
		 this.parachuteDeployed = ctbPlayer.parachuteDeployed;
		 this.side = ctbPlayer.side;
		 this.bipodOut = ctbPlayer.bipodOut;
		 this.money = ctbPlayer.money;
		 this.armsLevel = ctbPlayer.armsLevel;
		 this.selClass = ctbPlayer.selClass;
		 this.selKit = ctbPlayer.selKit;
		 this.chatType = ctbPlayer.chatType;
		 this.selNation = ctbPlayer.selNation;
		 this.weaponSwinging = ctbPlayer.weaponSwinging;
		 this.weaponSwingType = ctbPlayer.weaponSwingType;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		// Read order must match toBytes exactly; weaponSwinging and weaponSwingType come after the
		// other ints.
		sendBack = buf.readBoolean();
		enforceSide = buf.readBoolean();
		dualWield = buf.readBoolean();
		killing = buf.readBoolean();
		blocking = buf.readBoolean();
		parachuteDeployed = buf.readBoolean();
		side = buf.readInt();
		bipodOut = buf.readInt();
		money = buf.readInt();
		armsLevel = buf.readInt();
		selClass = buf.readInt();
		selKit = buf.readInt();
		chatType = buf.readInt();
		selNation = buf.readInt();
		weaponSwinging = buf.readBoolean();
		weaponSwingType = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeBoolean(sendBack);
		buf.writeBoolean(enforceSide);
		buf.writeBoolean(dualWield);
		buf.writeBoolean(killing);
		buf.writeBoolean(blocking);
		buf.writeBoolean(parachuteDeployed);
		buf.writeInt(side);
		buf.writeInt(bipodOut);
		buf.writeInt(money);
		buf.writeInt(armsLevel);
		buf.writeInt(selClass);
		buf.writeInt(selKit);
		buf.writeInt(chatType);
		buf.writeInt(selNation);
		buf.writeBoolean(weaponSwinging);
		buf.writeInt(weaponSwingType);
	}

	public static class Handler implements IMessageHandler<PacketCTBPlayer, IMessage>
	{
		@Override
		public IMessage onMessage(final PacketCTBPlayer message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(final PacketCTBPlayer message, EntityPlayerMP player) {
			message.player = player;

			if (message.player != null)
			{
				final CTBPlayer ctbPlayer = CTBPlayer.get(message.player);
				final boolean sendToClient = message.sendBack, enforceSide = message.enforceSide;

				ctbPlayer.dualWield = message.dualWield;
				ctbPlayer.killing = message.killing;
				ctbPlayer.blocking = message.blocking;
				// A parachute opened in the air is put over the player; it holds the fall.
				if (message.parachuteDeployed && !ctbPlayer.parachuteDeployed)
					message.player.field_70170_p.func_72838_d(new EntityParachute(message.player.field_70170_p, message.player));
				ctbPlayer.parachuteDeployed = message.parachuteDeployed;

				final int requestedSide = message.side;

				// Any side change leaves the current squad, looked up in the old side's array (2
				// is axis, anything else ally). This happens before enforceSide may still refuse
				// the change.
				if (requestedSide != ctbPlayer.side)
				{
					Squad[] squads = ctbPlayer.side == 2 ? CTBDataHandler.axisSquads : CTBDataHandler.allySquads;
					// A negative or out-of-range squad index skips the removal, but squad and slot
					// are still reset to -1.
					if (ctbPlayer.squad >= 0 && ctbPlayer.squad < squads.length)
					{
						Squad prev_squad = squads[ctbPlayer.squad];
						prev_squad.removeMember(ctbPlayer.squadSlot);
					}
					ctbPlayer.squadSlot = -1;
					ctbPlayer.squad = -1;
				}

				if (enforceSide)
				{
					// Asking for the side already held only reopens the GUI with ids 12 and 9.
					if (requestedSide == ctbPlayer.side) {
						CTB.ctbChannel.sendTo(new PacketOpenGuiClient(message.player, 12, 9, 0, 0), (EntityPlayerMP)message.player);
					} else {
						// Counts come from the server's main world: players already on
						// requestedSide, and players on side 1 or 2 otherwise, which includes the
						// requester when they are on the other team.
						ArrayList<EntityPlayer> players = (ArrayList<EntityPlayer>)FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_().field_73010_i;
						int requestedPlayerCount = 0, enemyPlayerCount = 0;

						for (int i = 0; i < players.size(); i++)
						{
							final EntityPlayer play = players.get(i);
							final CTBPlayer data = CTBPlayer.get(play);

							if (data.side == requestedSide)
							{
								++requestedPlayerCount;
							}
							else if (data.side > 0 && data.side < 3)
							{
								++enemyPlayerCount;
							}
						}

						// The requester is taken off the enemy count whenever their side is
						// nonzero.
						if(ctbPlayer.side != 0)
						{
							--enemyPlayerCount;
						}

						// Joining is allowed when the requested side is not larger than the other.
						// E.g. from side 0, asking for side 1 with 2 there and 3 on side 2, the
						// check 3 >= 2 passes. PacketTeamCount then gets 2 and 3, since its first
						// argument is the count for the side that is not 2.
						if (enemyPlayerCount >= requestedPlayerCount)
						{
							if (ctbPlayer.side > 0 && ctbPlayer.side < 3)
							{
								--enemyPlayerCount;
							}

							ctbPlayer.side = requestedSide;

							if (message.player instanceof EntityPlayerMP)
							{
								CTB.ctbChannel.sendTo(new PacketOpenGuiClient(message.player, 12, 9, 0, 0), (EntityPlayerMP)message.player);
							}
							CTB.ctbChannel.sendToAll(new PacketTeamCount(requestedSide == 2 ? enemyPlayerCount : requestedPlayerCount, requestedSide == 2 ? requestedPlayerCount : enemyPlayerCount, CTBServerTicker.matchTimer));
						}
						else
						{
							// On refusal the requester gets the ticker's current counts and
							// PacketJoinFailed(1), and their side stays as it was.
							CTB.ctbChannel.sendTo(new PacketTeamCount(CTBServerTicker.allyPlayerCount, CTBServerTicker.axisPlayerCount, CTBServerTicker.matchTimer), (EntityPlayerMP)message.player);
							CTB.ctbChannel.sendTo(new PacketJoinFailed(1), (EntityPlayerMP)message.player);
						}
					}
				}
				else
				{
					// Without enforceSide the client's side is accepted as sent, with no balance
					// check.
					ctbPlayer.side = requestedSide;
				}

				int bipodOut = message.bipodOut;
				// Folding the bipod (1 to 0) deletes every gun stack in the inventory whose tag
				// has mgItem set.
				if (bipodOut == 0 && ctbPlayer.bipodOut == 1)
				{
					for (int inv = 0; inv < message.player.field_71071_by.func_70302_i_(); inv++)
					{
						if (message.player.field_71071_by.func_70301_a(inv) != ItemStack.field_190927_a && message.player.field_71071_by.func_70301_a(inv).func_77973_b() instanceof ItemGun)
						{
							ItemStack s = message.player.field_71071_by.func_70301_a(inv);
							if (s.func_77978_p() != null && s.func_77978_p().func_74767_n("mgItem"))
							{
								message.player.field_71071_by.func_70299_a(inv, ItemStack.field_190927_a);
							}
						}
					}
				}
				ctbPlayer.bipodOut = bipodOut;

				// money and armsLevel can only go down from the client; higher values sent are
				// ignored.
				ctbPlayer.money = Math.min(ctbPlayer.money, message.money);
				ctbPlayer.armsLevel = Math.min(ctbPlayer.armsLevel, message.armsLevel);
				ctbPlayer.selClass = message.selClass;
				ctbPlayer.selKit = message.selKit;
				ctbPlayer.chatType = message.chatType;
				ctbPlayer.selNation = message.selNation;
				ctbPlayer.weaponSwinging = message.weaponSwinging;
				ctbPlayer.weaponSwingType = message.weaponSwingType;

				// sendBack broadcasts the new state to all clients, not just the sender.
				if (sendToClient)
				{
					CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient(message.player));
				}
			}
		}
	}
}
