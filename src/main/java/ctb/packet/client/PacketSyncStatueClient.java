/*
 * Reuses PacketSyncStatue's fields and encoding to send a soldier's statue data to the client.
 * There, the entity with the carried pid is passed to the inherited apply.
 */
package ctb.packet.client;

import ctb.entity.EntitySoldier;
import ctb.packet.server.PacketSyncStatue;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A soldier statue's pose (the fields of PacketSyncStatue), put on the client's copy of the soldier.
 */
public class PacketSyncStatueClient extends PacketSyncStatue
{
	public PacketSyncStatueClient() {}

	public PacketSyncStatueClient(EntitySoldier soldier)
	{
		// Collecting the data from the soldier is left entirely to the parent constructor.
		super(soldier);
	}

	public static class Handler implements IMessageHandler<PacketSyncStatueClient, IMessage>
	{
		@Override
		public IMessage onMessage(PacketSyncStatueClient message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketSyncStatueClient message)
		{
			// The entity is looked up by pid in the client world and handed straight to apply,
			// with no type check in this handler.
			message.apply(Minecraft.func_71410_x().field_71441_e.func_73045_a(message.pid));
		}
	}
}
