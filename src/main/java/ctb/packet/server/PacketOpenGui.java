package ctb.packet.server;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import ctbextras.CTBExtras;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Asks the server to open GUI id for the sender (7 attachments, 36 inventory). Id 2016 is no GUI:
 * it moves the sender to the chosen spawn x, y, z, when it is one.
 */
public class PacketOpenGui implements IMessage
{
	private int id;
	private double x, y, z;

	public PacketOpenGui() {}

	public PacketOpenGui(EntityPlayer player, int id)
	{
		this(player, id, 0, 0, 0);
	}

	public PacketOpenGui(EntityPlayer player, int id, double x, double y, double z)
	{
		this.id = id;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		id = buf.readInt();
		x = buf.readDouble();
		y = buf.readDouble();
		z = buf.readDouble();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(id);
		buf.writeDouble(x);
		buf.writeDouble(y);
		buf.writeDouble(z);
	}

	public static class Handler implements IMessageHandler<PacketOpenGui, IMessage>
	{
		@Override
		public IMessage onMessage(PacketOpenGui message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketOpenGui message, EntityPlayerMP player)
		{
			if (message.id == 2016)
			{
				// Only to a spawn the server holds, but anywhere for a map maker: his base editor
				// shows spawns it has not uploaded yet.
				if (isSpawn(message.x, message.y, message.z) || CTBServerTicker.extrasAvailable && CTBExtras.isMapMaker(player.func_70005_c_()))
					player.field_71135_a.func_147364_a(message.x, message.y, message.z, player.field_70177_z, player.field_70125_A);
			}
			else
				player.openGui(CTB.instance, message.id, player.field_70170_p, (int) message.x, (int) message.y, (int) message.z);
		}

		/**
		 * Whether x, y, z lies within a block of the lobby, a side's, attack or defence spawn, or a
		 * base's spawn (a client may hold them as whole blocks).
		 */
		private static boolean isSpawn(double x, double y, double z)
		{
			List<Position> spawns = new ArrayList<Position>(Arrays.asList(CTBDataHandler.lobbySpawn));
			for (List<Position> list : Arrays.asList(CTBDataHandler.allySpawns, CTBDataHandler.axisSpawns, CTBDataHandler.attackSpawns, CTBDataHandler.defendSpawns))
				spawns.addAll(list);
			for (CTBBase base : CTBDataHandler.bases)
				for (List<Position> list : Arrays.asList(base.spawns, base.enSpawns, base.vehicleSpawns, base.enVehicleSpawns))
					spawns.addAll(list);
			for (Position pos : spawns)
				if (Math.abs(pos.x - x) <= 1 && Math.abs(pos.y - y) <= 1 && Math.abs(pos.z - z) <= 1)
					return true;
			return false;
		}
	}
}
