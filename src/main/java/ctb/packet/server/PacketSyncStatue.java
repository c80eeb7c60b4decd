/*
 * Carries a soldier entity id, the statue and hide flags and 19 pose floats from a client. The
 * server handler looks the id up in the sender's world and copies the values onto that entity
 * through apply. It then broadcasts a PacketSyncStatueClient built from the updated soldier. apply
 * is the one place that maps the array back onto fields, in the same order the constructor fills
 * it.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.entity.EntitySoldier;
import ctb.packet.client.PacketSyncStatueClient;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * A soldier statue's pose (statue and hidden flags, limb rotations in degrees, head rotation) set
 * on a client; the server applies it and sends it to every client (PacketSyncStatueClient).
 */
public class PacketSyncStatue implements IMessage
{
	protected int pid;
	protected boolean isStatue, hide;
	/**
	 * Index order: 0 to 2 right hand X, Y, Z, 3 to 5 left hand, 6 to 8 right leg, 9 to 11 left
	 * leg, 12 to 14 rLeg2, 15 to 17 lLeg2, 18 headRot. The constructor, apply and both serializers
	 * must agree on it.
	 */
	protected float[] pose = new float[19];

	public PacketSyncStatue() {}

	public PacketSyncStatue(EntitySoldier s)
	{
		pid = s.func_145782_y();
		isStatue = s.isStatue;
		hide = s.hide;
		pose = new float[] {s.rHandRotX, s.rHandRotY, s.rHandRotZ, s.lHandRotX, s.lHandRotY, s.lHandRotZ, s.rLegRotX, s.rLegRotY, s.rLegRotZ,
				s.lLegRotX, s.lLegRotY, s.lLegRotZ, s.rLeg2RotX, s.rLeg2RotY, s.rLeg2RotZ, s.lLeg2RotX, s.lLeg2RotY, s.lLeg2RotZ, s.headRot};
	}

	/**
	 * Puts the carried pose on the soldier with the carried id, if that entity is one; returns it.
	 */
	protected EntitySoldier apply(Entity e)
	{
		// Any other entity type, or null for an id not found, returns null, so the handler skips
		// the broadcast.
		if (!(e instanceof EntitySoldier))
			return null;
		EntitySoldier s = (EntitySoldier) e;
		float[] p = pose;
		s.isStatue = isStatue;
		s.hide = hide;
		s.rHandRotX = p[0]; s.rHandRotY = p[1]; s.rHandRotZ = p[2];
		s.lHandRotX = p[3]; s.lHandRotY = p[4]; s.lHandRotZ = p[5];
		s.rLegRotX = p[6]; s.rLegRotY = p[7]; s.rLegRotZ = p[8];
		s.lLegRotX = p[9]; s.lLegRotY = p[10]; s.lLegRotZ = p[11];
		s.rLeg2RotX = p[12]; s.rLeg2RotY = p[13]; s.rLeg2RotZ = p[14];
		s.lLeg2RotX = p[15]; s.lLeg2RotY = p[16]; s.lLeg2RotZ = p[17];
		s.headRot = p[18];
		return s;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		pid = buf.readInt();
		isStatue = buf.readBoolean();
		hide = buf.readBoolean();
		// Fills the array allocated at construction, so exactly 19 floats are read whatever the
		// sender built.
		for (int i = 0; i < pose.length; i++)
			pose[i] = buf.readFloat();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(pid);
		buf.writeBoolean(isStatue);
		buf.writeBoolean(hide);
		for (float f : pose)
			buf.writeFloat(f);
	}

	public static class Handler implements IMessageHandler<PacketSyncStatue, IMessage>
	{
		@Override
		public IMessage onMessage(PacketSyncStatue message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketSyncStatue message, EntityPlayerMP player)
		{
			EntitySoldier soldier = message.apply(player.field_70170_p.func_73045_a(message.pid));
			if (soldier != null)
				CTB.ctbChannel.sendToAll(new PacketSyncStatueClient(soldier));
		}
	}
}
