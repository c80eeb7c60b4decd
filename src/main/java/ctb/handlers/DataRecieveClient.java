/*
 * Carries CTB data from the server to clients. Building one with packet set to true sends it right
 * away, once for each requested data type. toBytes hands encoding to the inherited
 * sendCTBDataPacket. On the client, fromBytes reads a type, a count and an NBT tag. Forward points
 * (5) and paths (4) are rebuilt here into fresh lists and handed to func_152344_a for assignment
 * to CTBDataHandler's statics; every other type goes to readPacketNBT.
 */
package ctb.handlers;

import ctb.CTB;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.Position;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Sends CTB data from the server to the clients.
 */
public class DataRecieveClient extends CTBDataHandler implements IMessage 
{
	/**
	 * The framework builds incoming messages through this no-argument constructor. packet is
	 * false, so nothing is sent.
	 */
	public DataRecieveClient() 
	{ 
		this(false, null); 
	}
    public DataRecieveClient(boolean packet, EntityPlayerMP mp) 
    { 
    	this(packet, mp, -1);
    }
	/**
	 * dataType -1 sends three packets in order (types 0, 1 and 2). Types 3, 4 and 5 go out only
	 * when asked for by number. A null mp sends to every client, and otherwise only to that
	 * player.
	 */
	public DataRecieveClient(boolean packet, EntityPlayerMP mp, int dataType)
	{
		if (packet)
		{
			if(dataType == -1 || dataType == 0)
			{
				this.type = 0;
				if (mp == null) 
	            {
	                CTB.ctbChannel.sendToAll(this);
	            } 
	            else 
	            {
	                CTB.ctbChannel.sendTo(this, mp);
	            }
			}
			if(dataType == -1 || dataType == 1)
			{
				this.type = 1;
				// Stores the number of bases before sending, just as count fields are filled for
				// types 2 and 5.
				this.base = bases.size();
				if (mp == null) 
	            {
	                CTB.ctbChannel.sendToAll(this);
	            } 
	            else 
	            {
	                CTB.ctbChannel.sendTo(this, mp);
	            }
			}
			if(dataType == -1 || dataType == 2)
			{
				this.type = 2;
				this.clas = classes.size();
				if (mp == null) 
	            {
	                CTB.ctbChannel.sendToAll(this);
	            } 
	            else 
	            {
	                CTB.ctbChannel.sendTo(this, mp);
	            }
			}
			if(dataType == 3)
			{
				this.type = 3;
				if (mp == null) 
	            {
	                CTB.ctbChannel.sendToAll(this);
	            } 
	            else 
	            {
	                CTB.ctbChannel.sendTo(this, mp);
	            }
			}
			if(dataType == 4)
			{
				this.type = 4;
				if (mp == null) 
	            {
	                CTB.ctbChannel.sendToAll(this);
	            } 
	            else 
	            {
	                CTB.ctbChannel.sendTo(this, mp);
	            }
			}
			if(dataType == 5)//Forwards
			{
				this.type = 5;
				this.points = forwardPoints.size();
				if (mp == null) 
	            {
	                CTB.ctbChannel.sendToAll(this);
	            } 
	            else 
	            {
	                CTB.ctbChannel.sendTo(this, mp);
	            }
			}
			// Puts type, base, clas and points back to 0 after sending. type and base are the same
			// static fields the setup screen writes through CTBDataHandler.
			this.type = 0;
			this.base = 0;
			this.clas = 0;
			this.points = 0;
		} 
	}
	/**
     * Reads the data sent to the client.
     */
	public void fromBytes(ByteBuf buf)
	{
		// Returns before reading anything when there is no client world or its field_72995_K flag
		// is false.
		if (Minecraft.func_71410_x().field_71441_e == null || !Minecraft.func_71410_x().field_71441_e.field_72995_K)
		{
			return;
		}
		int type = buf.readInt();
		// For type 5 this is the number of forward points stored in the tag.
		int id2 = buf.readInt();
		NBTTagCompound cmp = ByteBufUtils.readTag(buf);
		if(type == 5)//Forward
		{
			ArrayList<ForwardPoint> forwardPoints = new ArrayList<ForwardPoint>();
			// Reads tag keys fpoint_0 through fpoint_(id2 - 1); e.g. id2 of 2 reads fpoint_0 and
			// fpoint_1. A count of 0 yields an empty list.
			for (int i = 0; i < id2; i++)
			{
				forwardPoints.add(new ForwardPoint(new Position(), 0));
				forwardPoints.set(i, readFPoint(cmp, "fpoint_" + i));
			}
			// The full list is built first and then swapped in with a single assignment, passed as
			// a lambda to func_152344_a.
			Minecraft.func_71410_x().func_152344_a(() -> CTBDataHandler.forwardPoints = forwardPoints);
		}
		else if(type == 4)//Paths
		{
			ArrayList<Position> allyPathPoints = new ArrayList<Position>();
			ArrayList<Position> axisPathPoints = new ArrayList<Position>();
			// Each axis comes from its own array, and the last argument picks the axis: 0 for X, 1
			// for Y, 2 for Z.
			Position.readAxisFromArray(allyPathPoints, readArray(cmp, "allyPathPointsX"), 0);
			Position.readAxisFromArray(allyPathPoints, readArray(cmp, "allyPathPointsY"), 1);
			Position.readAxisFromArray(allyPathPoints, readArray(cmp, "allyPathPointsZ"), 2);
			Position.readAxisFromArray(axisPathPoints, readArray(cmp, "axisPathPointsX"), 0);
			Position.readAxisFromArray(axisPathPoints, readArray(cmp, "axisPathPointsY"), 1);
			Position.readAxisFromArray(axisPathPoints, readArray(cmp, "axisPathPointsZ"), 2);
			Minecraft.func_71410_x().func_152344_a(() -> { 
				CTBDataHandler.allyPathPoints = allyPathPoints; 
				CTBDataHandler.axisPathPoints = axisPathPoints;
			});
		}
		else
		{
			// Every type other than 4 and 5 is decoded by the inherited readPacketNBT.
			readPacketNBT(type, id2, cmp);
		}
	}
	 /**
     * Writes the data packet.
     */
	public void toBytes(ByteBuf buf)
	{
		sendCTBDataPacket(buf);
	}
	public static class Handler implements IMessageHandler<DataRecieveClient, IMessage>
	{
		@Override
		public IMessage onMessage(DataRecieveClient message, MessageContext ctx) 
		{
			// Returns no reply. All decoding and applying already happened in fromBytes.
			return null;
		}
	}
}
