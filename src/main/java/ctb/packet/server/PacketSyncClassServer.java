/*
 * Carries a player's loadout choices for one class of one nation from client to server, where they
 * are stored and the player gets a squad slot if they lack one. The client-side constructor copies
 * the nine current selections out of the player's CTBPlayer maps. toBytes and fromBytes move them
 * as a nation string followed by ten ints. The Handler's readMessage then writes them back into
 * the same maps, keyed by nation and by the class name that getClassNameFor derives from classID.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.squads.Squad;
import ctb.packet.client.PacketCTBPlayerClient;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketSyncClassServer implements IMessage
{
	//client -> server
	private EntityPlayer player;
	
	NBTTagCompound classData;
	String nation = "";
	int classID = 0;
	
	int selPrim = 0;
	int selVehicle = 0;
	int selSeco = 0;
	int selEquip1 = 0;
	int selEquip2 = 0;
	int selEquip3 = 0;
	int selGren = 0;
	int selMel = 0;
	int selUniform = 0;
	
	public PacketSyncClassServer()
	{
	
	}
	
	/**
	 * Each selection map is indexed first by nation and then by class name, so this constructor
	 * and readMessage must resolve the same name from the same nation and classID for the values
	 * to land where they were read.
	 */
	public PacketSyncClassServer(EntityPlayer playerIn, String nation, int classID)
	{		
		this.player = playerIn;
		this.pID = playerIn.func_145782_y();
		CTBPlayer ctbPlayer = CTBPlayer.get(player);
		String name = ctbPlayer.getClassNameFor(nation, classID);
		this.nation = nation;
		this.classID = classID;
		selPrim = ctbPlayer.selPrim.get(nation).get(name);
		selSeco= ctbPlayer.selSeco.get(nation).get(name);
		selVehicle = ctbPlayer.selVehicle.get(nation).get(name);
		selEquip1 = ctbPlayer.selEquip1.get(nation).get(name);
		selEquip2 = ctbPlayer.selEquip2.get(nation).get(name);
		selEquip3 = ctbPlayer.selEquip3.get(nation).get(name);
		selGren= ctbPlayer.selGren.get(nation).get(name);
		selMel = ctbPlayer.selMel.get(nation).get(name);
		selUniform = ctbPlayer.selUniform.get(nation).get(name);
	}
	
	private int pID = 0;
	public static int times;

	@Override
	public void fromBytes(ByteBuf buf)
	{
		// Read order must match toBytes exactly: nation, classID, then primary, vehicle,
		// secondary, the three equipment slots, grenade, melee and uniform.
		nation = ByteBufUtils.readUTF8String(buf);
		classID = buf.readInt();
		selPrim = buf.readInt();
		selVehicle = buf.readInt();
		selSeco = buf.readInt();
		selEquip1 = buf.readInt();
		selEquip2 = buf.readInt();
		selEquip3 = buf.readInt();
		selGren = buf.readInt();
		selMel = buf.readInt();
		selUniform = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		ByteBufUtils.writeUTF8String(buf, nation);
		buf.writeInt(classID);
		buf.writeInt(selPrim);
		buf.writeInt(selVehicle);
		buf.writeInt(selSeco);
		buf.writeInt(selEquip1);
		buf.writeInt(selEquip2);
		buf.writeInt(selEquip3);
		buf.writeInt(selGren);
		buf.writeInt(selMel);
		buf.writeInt(selUniform);
	}

	
	public static class Handler implements IMessageHandler<PacketSyncClassServer, IMessage>
	{
		@Override
		public IMessage onMessage(PacketSyncClassServer message, MessageContext ctx)
		{
			EntityPlayerMP player1 = ctx.getServerHandler().field_147369_b;
			// No work is done here; readMessage runs later through the lambda, and returning null
			// means no reply message is sent.
			player1.func_184102_h().func_152344_a(() -> readMessage(message, player1));
			return null;
		}

		private static void readMessage(PacketSyncClassServer message, EntityPlayerMP player1)
		{
			message.player = player1;
			if (message.player != null)
			{
				CTBPlayer ctbPlayer = CTBPlayer.get(message.player);
				String nation = message.nation;
				String name = ctbPlayer.getClassNameFor(nation, message.classID);
				ctbPlayer.selPrim.get(nation).put(name, message.selPrim);
				ctbPlayer.selSeco.get(nation).put(name, message.selSeco);
				ctbPlayer.selVehicle.get(nation).put(name, message.selVehicle);
				ctbPlayer.selEquip1.get(nation).put(name, message.selEquip1);
				ctbPlayer.selEquip2.get(nation).put(name, message.selEquip2);
				ctbPlayer.selEquip3.get(nation).put(name, message.selEquip3);
				ctbPlayer.selGren.get(nation).put(name, message.selGren);
				ctbPlayer.selMel.get(nation).put(name, message.selMel);
				ctbPlayer.selUniform.get(nation).put(name, message.selUniform);
				
				//this makes sure the player has a squad, if not then add them to one
				if(ctbPlayer.squad < 0 || ctbPlayer.squadSlot < 0)
				{
					Squad[] squads;
					// Side 2 draws from the axis squads; any other side value falls back to the
					// allied squads.
					if(ctbPlayer.side == 2)
					{
						squads = CTBDataHandler.axisSquads;
					}
					else
					{
						squads = CTBDataHandler.allySquads;
					}
					for(int i = 0; i < squads.length; i++)
					{
						Squad squad = squads[i];
						// Only slots 1 to 4 are scanned, so slot 0 is never handed out here; the
						// first open slot in the lowest-indexed squad wins, e.g. squad 0 full and
						// squad 1 with only slot 1 taken gives squad 1, slot 2.
						for(int j = 1; j < 5; j++)
						{
							if(squad.isSlotOpen(j))
							{
								// Reached when only squadSlot was negative but squad still indexes
								// a real squad; the player is taken out of that squad before being
								// placed in the new one.
								if(ctbPlayer.squad >= 0 && ctbPlayer.squad < squads.length)
								{
									Squad prev_squad = squads[ctbPlayer.squad];
									prev_squad.removeMember(ctbPlayer.squadSlot);
								}
								ctbPlayer.squad = i;
								ctbPlayer.squadSlot = j;
								squad.setMember(message.player, ctbPlayer.squadSlot);								
								
								CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient(message.player));
								CTBServerTicker.sendSquadPositions(FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_().field_73010_i);
								// Returning after the first placement stops the scan from claiming
								// further slots; if no slot is open anywhere, the player keeps the
								// negative squad values.
								return;
							}
						}
					}
				}
			}
		}
	}
}
