/*
 * Takes a client's request for a support strike at a block position and, on the server, turns it
 * into an Artillery entry queued on CTBServerTicker.artys. The client builds the packet from a
 * support type id and target coordinates, and toBytes and fromBytes move five ints in a fixed
 * order. The Handler hands the work to the server thread. There readMessage checks binoculars,
 * training state and cooldown, then queues the strike, plays an inbound sound for some types and
 * sets the player's supportCooldown. The sender always comes from the connection, never from the
 * packet.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.Artillery;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;
import ctb.loading.SoundLoader;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketArty implements IMessage
{
	/**
	 * id selects the support type; pID is written and read but never used by the handler, and
	 * player is not serialized at all.
	 */
	private int id, x, y, z, pID;
	private EntityPlayer player;

	public PacketArty() { }

	public PacketArty(EntityPlayer p, int id_, int x_, int y_, int z_)
	{
		this();
		id = id_;
		player = p;
		pID = player.func_145782_y();
		x = x_;
		y = y_;
		z = z_;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		// The five ints must be read in exactly the order toBytes writes them, or every later
		// field shifts.
		id = buf.readInt();
		pID = buf.readInt();
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(id);
		buf.writeInt(pID);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
	}

	public static class Handler implements IMessageHandler<PacketArty, IMessage>
	{
		@Override
		public IMessage onMessage(final PacketArty message, MessageContext ctx)
		{
			// onMessage runs on the network thread, so the game-state work is queued onto the
			// server thread and no reply is returned.
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(final PacketArty message, EntityPlayerMP player) {
			message.player = player;

			int type = message.id;

			// Type 1000 passes without the binocular item; any other type needs it in the sender's
			// inventory, otherwise the request is dropped with no message.
			if (message.player != null && (message.player.field_71071_by.func_70431_c(new ItemStack(CTB.binocsUS)) || type == 1000))
			{
				EntityPlayer p = message.player;
				CTBPlayer ctbPlayer = CTBPlayer.get(p);

				if (ctbPlayer.training)
				{
					p.func_145747_a(new TextComponentString(TextFormatting.RED + "Sorry, artillery can't be used at the training grounds."));
					return;
				}

				// supportCooldown counts ticks, so the message divides by 20 for seconds, e.g.
				// 3600 shows as 180s; type 1000 and players whose field_75098_d flag is set skip
				// this check.
				if (ctbPlayer.supportCooldown > 0 && !p.field_71075_bZ.field_75098_d && type != 1000)
				{
					p.func_145747_a(new TextComponentString(TextFormatting.RED + "Next barrage available in " + (ctbPlayer.supportCooldown / 20) + "s"));
					return;
				}

				// Type 777 fires with no delay and sets a fixed 3600 cooldown, skipping the
				// distance check, sounds and confirmation message below.
				if (type == 777)
				{
					Artillery arty = new Artillery(p, new Position(message.x, message.y, message.z), type);
					arty.delay = 0;
					CTBServerTicker.artys.add(arty);
					ctbPlayer.supportCooldown = 3600;
					return;
				}

				// Type 6 is refused when the target is farther than 36 from the player (the limit
				// is written 6 * 6).
				if (type == 6)
				{
					if (p.func_70011_f(message.x, message.y, message.z) > 6 * 6)
					{
						p.func_145747_a(new TextComponentString(TextFormatting.RED + CTBDataHandler.getSupportTypeName(type) + " must be called at a closer location!"));
						return;
					}
				}

				Artillery arty = new Artillery(p, new Position(message.x, message.y, message.z), type);
				// Type 6 fires at once and every other type waits a delay of 150; the strike is
				// queued before any sound or cooldown is set.
				arty.delay = (type == 6 ? 0 : 150);
				CTBServerTicker.artys.add(arty);

				if (type == 3)
				{
					// Germany before 1942 gets a separate sound event for type 3; both sounds play
					// 40 above the target.
					if (ctbPlayer.getNation().equalsIgnoreCase("Germany") && CTBDataHandler.year < 1942)
					{
						p.field_70170_p.func_184148_a(p, message.x, message.y + 40, message.z, SoundLoader.getSoundEvent("ctb:support3German"), SoundCategory.PLAYERS, 20.0F, 1.0F);
					}
					else
					{
						p.field_70170_p.func_184148_a(p, message.x, message.y + 40, message.z, SoundLoader.getSoundEvent("ctb:support3"), SoundCategory.PLAYERS, 20.0F, 1.0F);
					}
				}
				else if (type == 4)
				{
					p.field_70170_p.func_184148_a(p, message.x, message.y + 40, message.z, SoundLoader.getSoundEvent("ctb:support4"), SoundCategory.PLAYERS, 20.0F, 1.0F);
				}

				// Type 4 recharges in 300 ticks (15s); every other type that reaches here takes
				// 3600 (180s).
				ctbPlayer.supportCooldown = (type == 4 ? 300 : 3600);
				p.func_145747_a(new TextComponentString(TextFormatting.GREEN + CTBDataHandler.getSupportTypeName(type) + " Called in at selected location!"));
			}
		}
	}
}
