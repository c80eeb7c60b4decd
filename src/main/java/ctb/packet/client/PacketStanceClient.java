/*
 * Sends a player's stance and entity id to clients. There, the matching remote player gets its
 * CTBPlayer stance, collision size, bounding box and eye height updated. Only the stance and id go
 * over the wire, and the player reference is looked up again on the client. forceSetSize calls
 * Entity's size setter by reflection and caches the Method in a static field.
 */
package ctb.packet.client;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketStanceClient implements IMessage
{
	private int stance;
	/**
	 * Not serialized; filled on the client from pid.
	 */
	private EntityPlayer player;
	private int pid;
	
	public PacketStanceClient() {}

	/**
	 * p must not be null, since its id is read at once.
	 */
	public PacketStanceClient( EntityPlayer p, int st	)
	{
		stance = st;
		player = p;
		pid = p.func_145782_y();
	}

	@Override
	public void fromBytes( ByteBuf buf )
	{
		stance = buf.readInt();
		pid = buf.readInt();
	}

	@Override
	public void toBytes( ByteBuf buf )
	{
		buf.writeInt( stance );
		buf.writeInt( pid );
	}
	
	public static class Handler implements IMessageHandler<PacketStanceClient, IMessage>
	{
		@Override
		public IMessage onMessage( final PacketStanceClient message, MessageContext ctx )
		{
			if( ctx.side == Side.CLIENT )
			{
	        	Minecraft.func_71410_x().func_152344_a(() -> readMessage( message ));
			}
			
			return null;
		}

		@SideOnly( Side.CLIENT )
		void readMessage(PacketStanceClient message)
		{
			if( Minecraft.func_71410_x().field_71441_e.func_73045_a( message.pid ) instanceof EntityPlayer )
				message.player = (EntityPlayer) Minecraft.func_71410_x().field_71441_e.func_73045_a( message.pid );
        	
			if ( message.player != null )
			{
				// The local client's own player is left unchanged, so a packet about yourself does
				// nothing here.
				if( message.player == Minecraft.func_71410_x().field_71439_g )
					return;
				
				CTBPlayer wwp = CTBPlayer.get( message.player );
				wwp.setStance( message.stance );
				// Taken before the resize, so the new box is built from the current field_72338_b.
				AxisAlignedBB boundingBox = message.player.func_174813_aQ();
				
				// Stance 1 gives a 0.6 by 0.6 size, and stance 2 gives 0.6 by 1.3; any other value
				// only updates the CTBPlayer stance. The new box uses field_72338_b plus the
				// height, so 64.0 becomes 64.6 for stance 1.
				if(message.stance == 1)
				{
					forceSetSize(message.player, 0.6F, 0.6F);
					message.player.func_174826_a( boundingBox.func_186666_e( boundingBox.field_72338_b + 0.6000000238418579D ) );
					message.player.field_70747_aH = 0.0F;
					// Eye height is lowered from the default by func_70033_W() divided by 2.05;
					// stance 2 restores the default.
					message.player.eyeHeight = message.player.getDefaultEyeHeight() - (float)(message.player.func_70033_W()) / 2.05F;
				}
				else if(message.stance == 2)
				{
					forceSetSize(message.player, 0.6F, 1.3F);
					message.player.func_174826_a( boundingBox.func_186666_e( boundingBox.field_72338_b + 1.2999999523162842D ) );
					message.player.field_70747_aH = 0.0F;
					message.player.eyeHeight = message.player.getDefaultEyeHeight();
				}
			}
		}

	    /**
	     * Public and static, so the cached Method is shared by every call.
	     */
	    public static Method setSizeMethod;
	    
	    public static void forceSetSize(Entity ent, float width, float height) 
	    {
	        // The lookup name depends on CTB.developerEnvironment. If the method is missing, width
	        // and height are written to the fields directly. The cache then stays null, so the
	        // lookup is tried again on the next call.
	        if (setSizeMethod == null) 
	        {
	            try 
	            {
	                Method e;
	                e = Entity.class.getDeclaredMethod(CTB.developerEnvironment
	                        ? "setSize" : "func_70105_a", float.class, float.class);

	                setSizeMethod = e;
	            } 
	            catch (NoSuchMethodException missing) 
	            {
	                ent.field_70130_N = width;
	                ent.field_70131_O = height;
	            } 
	            catch (Exception ex) 
	            {
	                ex.printStackTrace();
	            }
	        }

	        if (setSizeMethod != null) 
	        {
	            try 
	            {
	                // getDeclaredMethod can return a non-public method, so access is enabled
	                // before invoking, on every call.
	                setSizeMethod.setAccessible(true);
	                setSizeMethod.invoke(ent, width, height);
	            } 
	            catch (Exception ex) 
	            {
	                ex.printStackTrace();
	            }
	        }
	    }
	}
}
