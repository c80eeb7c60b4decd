/*
 * Carries four ints from the map screen to the server, where readMessage turns them into one spawn
 * Position for the sender or seats him on a vehicle, depending on spawnType. Each branch picks
 * from its own list and checks the client's indexes through pick or explicit bounds, leaving pos
 * null when nothing fits. A null pos ends in fail code 3, while some branches fail early with
 * their own code and return. fail sends PacketJoinFailed to the sender only.
 */
package ctb.packet.squad;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.squads.Squad;
import ctb.packet.client.PacketJoinFailed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The spawn chosen on the map screen (GuiMapSpawn's spawnType, selectedSpawn, selectedBase,
 * selectedSquadSpawn). spawnType: 0 base deploy point, 2 fireteam leader, 3 Frontline spawn,
 * 4 forward point, 6 defender spawn, 7 a squad member's vehicle; any other value an attack spawn.
 * The sender is moved there (or seated); otherwise PacketJoinFailed says why.
 */
public class PacketRequestSpawn implements IMessage
{
	/** Enemies within this many blocks of the fireteam leader block spawning on him. */
	private static final int LEADER_RANGE = 15;
	private int spawnType, selectedSpawn, selectedBase, selectedSquadSpawn;

	public PacketRequestSpawn() {}

	public PacketRequestSpawn(int spawnType, int selectedSpawn, int selectedBase, int selectedSquadSpawn)
	{
		this.spawnType = spawnType;
		this.selectedSpawn = selectedSpawn;
		this.selectedBase = selectedBase;
		this.selectedSquadSpawn = selectedSquadSpawn;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		spawnType = buf.readInt();
		selectedSpawn = buf.readInt();
		selectedBase = buf.readInt();
		selectedSquadSpawn = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(spawnType);
		buf.writeInt(selectedSpawn);
		buf.writeInt(selectedBase);
		buf.writeInt(selectedSquadSpawn);
	}

	public static class Handler implements IMessageHandler<PacketRequestSpawn, IMessage>
	{
		@Override
		public IMessage onMessage(PacketRequestSpawn message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketRequestSpawn message, EntityPlayerMP player)
		{
			CTBPlayer ctbPlayer = CTBPlayer.get(player);
			// Side 2 uses the axis squads, any other side the allied ones.
			Squad[] squads = ctbPlayer.side == 2 ? CTBDataHandler.axisSquads : CTBDataHandler.allySquads;
			Position pos = null;

			// Vehicle classes may not spawn on the leader or a squad vehicle; code 14 is sent
			// before any branch runs.
			if ((message.spawnType == 2 || message.spawnType == 7) && ctbPlayer.isVehicleClass())
			{
				fail(player, 14);
				return;
			}

			if (message.spawnType == 0)
			{
				if (message.selectedBase >= 0 && message.selectedBase < CTBDataHandler.bases.size())
				{
					CTBBase base = CTBDataHandler.bases.get(message.selectedBase);
					// The chosen point of the list the map draws for the base (RenderMap): the enemy
					// spawns for a base the side took from its original owner, for the axis at a KOTH
					// hill (deployed from whoever holds it) or at a neutral Warzone base; the vehicle
					// spawns for a vehicle class or before the first shot in line formation.
					boolean koth = CTBDataHandler.gameType == GameType.KOTH;
					boolean vehicle = ctbPlayer.isVehicleClass() || CTBDataHandler.useLineFormation() && !CTBDataHandler.shotsFired;
					// The conditional binds looser than ||, so for KOTH or a neutral Warzone base
					// en is simply whether the player is axis. Otherwise it is true only when the
					// base has changed hands and the player's side now holds it.
					boolean en = koth || CTBDataHandler.gameType == GameType.WARZONE && base.originalSide == 0 ? ctbPlayer.side == 2 : base.side != base.originalSide && base.side == ctbPlayer.side;
					// Also the base the map forces on a side that holds none: in Warzone one it first owned, else
					// base 0 for the attackers before the first shot in line formation.
					boolean forced = CTBDataHandler.getNextCP(ctbPlayer.side).isEmpty() && (CTBDataHandler.gameType == GameType.WARZONE ? base.originalSide == ctbPlayer.side
							: CTBDataHandler.gameType != GameType.FRONTLINE && ctbPlayer.side == CTBDataHandler.attackingSide && message.selectedBase == 0 && CTBDataHandler.useLineFormation() && !CTBDataHandler.shotsFired);
					// A base neither held by the side nor forced yields no pos and so code 3,
					// while KOTH bases are always open. vehicle and en together choose one of four
					// lists.
					if (koth || base.side == ctbPlayer.side || forced)
						pos = pick(en ? vehicle ? base.enVehicleSpawns : base.enSpawns : vehicle ? base.vehicleSpawns : base.spawns, message.selectedSpawn);
				}
			}
			else if (message.spawnType == 2)
			{
				// Squad member 0 is taken as the leader; an out-of-range squad index gives null.
				EntityLivingBase leader = ctbPlayer.squad >= 0 && ctbPlayer.squad < squads.length ? squads[ctbPlayer.squad].getMember(0) : null;
				// No leader, a dead leader or the sender himself falls through to code 3.
				if (leader != null && leader != player && leader.func_70089_S())
				{
					// Checked before the position is taken, so any live enemy within LEADER_RANGE
					// blocks sends code 2 instead.
					if (enemiesNear(leader, ctbPlayer.side))
					{
						fail(player, 2);
						return;
					}
					pos = new Position(leader.field_70165_t, leader.field_70163_u, leader.field_70161_v);
				}
			}
			else if (message.spawnType == 3)
				pos = pick(ctbPlayer.side == 2 ? CTBDataHandler.axisSpawns : CTBDataHandler.allySpawns, message.selectedSpawn);
			else if (message.spawnType == 4)
			{
				// Ordered as the map draws them (RenderMap): by x or z, largest first.
				ArrayList<ForwardPoint> points = ctbPlayer.side == 2 ? CTBDataHandler.getAxisPoints() : CTBDataHandler.getAlliedPoints();
				int battleDirection = CTBDataHandler.getBattleDirection();
				// Largest coordinate first: x values 10, 40, 25 become 40, 25, 10, so
				// selectedSpawn 0 is the point at x 40.
				points.sort((lhs, rhs) -> battleDirection == 1 ? Double.compare(rhs.position.x, lhs.position.x) : Double.compare(rhs.position.z, lhs.position.z));
				if (message.selectedSpawn >= 0 && message.selectedSpawn < points.size())
					pos = points.get(message.selectedSpawn).position;
			}
			else if (message.spawnType == 6)
				pos = pick(CTBDataHandler.defendSpawns, message.selectedSpawn);
			else if (message.spawnType == 7)
			{
				// In this branch selectedSpawn is the squad index and selectedSquadSpawn the
				// member slot, 0 to 4.
				if (message.selectedSpawn < 0 || message.selectedSpawn >= squads.length)
				{
					fail(player, 13);
					return;
				}
				EntityLivingBase target = message.selectedSquadSpawn >= 0 && message.selectedSquadSpawn < 5 ? squads[message.selectedSpawn].getMember(message.selectedSquadSpawn) : null;
				// An empty slot or a non-player member gives code 12 before the vehicle mod check
				// is made.
				if (!(target instanceof EntityPlayer))
					fail(player, 12);
				else if (!CTB.ctbvInstalled)
					fail(player, 11);
				else
				{
					int seated = CTBVConnector.tryToSpawnOnVehicle((EntityPlayer) target, player);
					// Only a result of 1 sends nothing; 0 maps to code 11 and any other value to
					// 10.
					if (seated != 1)
						fail(player, seated == 0 ? 11 : 10);
				}
				// This branch never moves the player, so it returns before the shared pos
				// handling.
				return;
			}
			else
				pos = pick(CTBDataHandler.attackSpawns, message.selectedSpawn);

			if (pos == null)
				fail(player, 3);
			else
				player.field_71135_a.func_147364_a(pos.x, pos.y, pos.z, player.field_70177_z, player.field_70125_A);
		}

		private static Position pick(List<Position> spawns, int index)
		{
			// Negative or too large indexes give null, which the caller turns into code 3.
			return index >= 0 && index < spawns.size() ? spawns.get(index) : null;
		}

		private static boolean enemiesNear(EntityLivingBase leader, int side)
		{
			int r = LEADER_RANGE;
			// A cube of side 2 times LEADER_RANGE, 30 blocks, centred on the leader.
			AxisAlignedBB box = new AxisAlignedBB(leader.field_70165_t - r, leader.field_70163_u - r, leader.field_70161_v - r, leader.field_70165_t + r, leader.field_70163_u + r, leader.field_70161_v + r);
			for (EntityLivingBase e : leader.field_70170_p.func_175647_a(EntityLivingBase.class, box, null))
			{
				// Anything neither player nor soldier gets side 0 and never counts as an enemy;
				// dead entities are skipped too.
				int eSide = e instanceof EntityPlayer ? CTBPlayer.get((EntityPlayer) e).side : e instanceof EntitySoldier ? ((EntitySoldier) e).getSide() : 0;
				if (eSide > 0 && eSide != side && e.func_70089_S())
					return true;
			}
			return false;
		}

		private static void fail(EntityPlayerMP player, int code)
		{
			CTB.ctbChannel.sendTo(new PacketJoinFailed(code), player);
		}
	}
}
