/*
 * A client-to-server message carrying a value id and an int for the sending player. The handler
 * queues its work on the server, picks the stack in the relevant hand, then takes one of two
 * paths. It either stores sighted or holster on CTBPlayer and relays them to every client, or it
 * writes gun state for ids 0, 1, 2, 3, 5 and 7. Ids with no branch leave everything unchanged.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemGun;
import ctb.packet.client.PacketGunValueClient;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Repeats on the server a gun or player value the client just changed: 0 fire mode, 1 bolted,
 * 2 usingGScope, 3 usingGL, 4 grenade-launcher load started, 5 jam cleared (value = hand), 6 reload
 * without ammo, 7 folded stock, 8 sighted, 9 holster. Sighted and holster are relayed to the other clients.
 */
public class PacketGunValueServer implements IMessage
{
	private int id, value;

	public PacketGunValueServer() {}

	public PacketGunValueServer(EntityPlayer player, int id, int value)
	{
		// The player argument is not sent; the server takes the sender from the connection in
		// onMessage.
		this.id = id;
		this.value = value;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		id = buf.readInt();
		value = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(id);
		buf.writeInt(value);
	}

	public static class Handler implements IMessageHandler<PacketGunValueServer, IMessage>
	{
		@Override
		public IMessage onMessage(PacketGunValueServer message, MessageContext ctx)
		{
			// The sender is read before the task is queued and captured by the lambda, so
			// readMessage gets the player who sent this message.
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketGunValueServer message, EntityPlayerMP player)
		{
			CTBPlayer ctbPlayer = CTBPlayer.get(player);
			// Id 5 names the hand; every other gun value is about the main hand.
			ItemStack stack = player.func_184586_b(message.id == 5 && message.value == 1 ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND);
			// The gun path needs both an ItemGun and an existing tag compound. With an empty hand
			// or a stack that has no tag, gun is null, and only ids 8 and 9 still take effect.
			ItemGun gun = stack.func_77973_b() instanceof ItemGun && stack.func_77978_p() != null ? (ItemGun) stack.func_77973_b() : null;

			// Sighted and holster are player state, not gun state, so they apply even when no gun
			// is held.
			if (message.id == 8 || message.id == 9)
			{
				if (message.id == 8)
					ctbPlayer.sighted = message.value;
				else
					ctbPlayer.holster = message.value == 1;
				// sendToAll includes the sender; PacketGunValueClient's handler skips the local
				// player, so the sender's own value is not overwritten.
				CTB.ctbChannel.sendToAll(new PacketGunValueClient(player, message.id, message.value));
			}
			else if (gun != null)
			{
				// Example: id 0 with value 2 stores 2 under mode. Id 1 stores true under bolted
				// whatever the value. Id 5 clears the jam whatever the value, since the value only
				// chose the hand above.
				if (message.id == 0)
					stack.func_77978_p().func_74768_a("mode", message.value);
				else if (message.id == 1)
					stack.func_77978_p().func_74757_a("bolted", true);
				else if (message.id == 2)
					stack.func_77978_p().func_74768_a("usingGScope", message.value);
				else if (message.id == 3)
					stack.func_77978_p().func_74768_a("usingGL", message.value);
				else if (message.id == 5)
					gun.setJammed(stack, false);
				else if (message.id == 7)
					gun.setFolded(stack, message.value == 1);
			}
		}
	}
}
