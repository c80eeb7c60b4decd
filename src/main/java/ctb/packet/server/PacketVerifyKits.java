/*
 * Has no payload of its own; the handler only uses the sending player. It calls KitAPI.fetchKits
 * for the player's name and sends the result of KitAPI.getKits back in a PacketKitSync. verify is
 * package-visible so PacketKitSyncServer can run the same check.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.handlers.api.KitAPI;
import ctb.packet.client.PacketKitSync;
import ctb.packet.client.PacketRequestKits;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Asks the server to check the sender's kits with the kit store; the store's answer is what the
 * server keeps, and it goes back to the sender (PacketKitSync). Bodyless like PacketRequestKits.
 */
public class PacketVerifyKits extends PacketRequestKits
{
	public static class Handler implements IMessageHandler<PacketVerifyKits, IMessage>
	{
		@Override
		public IMessage onMessage(PacketVerifyKits message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> verify(player));
			return null;
		}

		static void verify(EntityPlayerMP player)
		{
			String name = player.func_70005_c_();
			// fetchKits is called before getKits, so the reply reads whatever fetchKits stored for
			// that name.
			KitAPI.fetchKits(name, false);
			CTB.ctbChannel.sendTo(new PacketKitSync(name, KitAPI.getKits(name)), player);
		}
	}
}
