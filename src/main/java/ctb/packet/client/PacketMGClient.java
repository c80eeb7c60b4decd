/*
 * Tells clients, by entity ids, that a gunner took or left a machine gun. For id 0, the client's
 * copy of the gun either runs mountGun for an EntitySoldier gunner or has its gunner field set or
 * cleared directly. When the gunner is the local player, CTBClientTicker.mg and the bipod follow
 * as well. All three ints and the flag are always written, even when a constructor leaves some at
 * their defaults.
 */
package ctb.packet.client;

import ctb.CTBClientTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityMachineGun;
import ctb.entity.EntitySoldier;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Id 0: a gunner manned (flag true) or left a machine gun; the client copy of the gun follows, and
 * the local player's manned gun is CTBClientTicker.mg (leaving it, his bipod is in). Id 1: an
 * entity (a grenade) was hit.
 */
public class PacketMGClient implements IMessage
{
	private int id, gunnerId, entityId;
	private boolean flag;

	public PacketMGClient() {}

	public PacketMGClient(EntityLivingBase gunner, int id, boolean flag, EntityMachineGun mg)
	{
		this.id = id;
		this.gunnerId = gunner.func_145782_y();
		this.flag = flag;
		this.entityId = mg.func_145782_y();
	}

	/**
	 * This form sets only id and the entity id; gunnerId stays 0 and flag stays false, and both
	 * are still sent.
	 */
	public PacketMGClient(int id, Entity e)
	{
		this.id = id;
		this.entityId = e.func_145782_y();
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		id = buf.readInt();
		gunnerId = buf.readInt();
		entityId = buf.readInt();
		flag = buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(id);
		buf.writeInt(gunnerId);
		buf.writeInt(entityId);
		buf.writeBoolean(flag);
	}

	public static class Handler implements IMessageHandler<PacketMGClient, IMessage>
	{
		@Override
		public IMessage onMessage(PacketMGClient message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketMGClient message)
		{
			Minecraft mc = Minecraft.func_71410_x();
			Entity mg = mc.field_71441_e.func_73045_a(message.entityId);
			Entity gunner = mc.field_71441_e.func_73045_a(message.gunnerId);
			// Any id other than 0 ends here, as does an entity id that is not an EntityMachineGun
			// on this client.
			if (message.id != 0 || !(mg instanceof EntityMachineGun))
				return;

			// A soldier bot goes through mountGun with the flag. Any other gunner, a player or a
			// lookup that found nothing, is stored directly, and a false flag stores null instead.
			if (gunner instanceof EntitySoldier)
				((EntityMachineGun) mg).mountGun((EntitySoldier) gunner, message.flag);
			else
				((EntityMachineGun) mg).gunner = message.flag ? gunner : null;
			// Only the local player's own gun is tracked in the static: manning stores the gun,
			// and leaving clears it and sets the bipod to 0.
			if (gunner == mc.field_71439_g)
			{
				CTBClientTicker.mg = message.flag ? (EntityMachineGun) mg : null;
				if (!message.flag)
					CTBPlayer.get(mc.field_71439_g).setBipod(0);
			}
		}
	}
}
