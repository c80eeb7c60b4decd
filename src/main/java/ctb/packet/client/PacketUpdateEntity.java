/*
 * Copies an entity's state to clients. The sender writes it into an NBTTagCompound with
 * func_189511_e, and the client applies it with func_70020_e to the entity that has the same id.
 * Only the id and the tag are sent. An id that does not resolve on the client is ignored.
 */
package ctb.packet.client;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketUpdateEntity implements IMessage
{
	// Entity update packet

	public int entityId;
	public NBTTagCompound tagCompound;

	public PacketUpdateEntity() {}

	public PacketUpdateEntity(Entity entity)
	{
		this.entityId = entity.func_145782_y();
		this.tagCompound = new NBTTagCompound();
		// The tag is filled once, at construction, so later changes to the entity are not
		// included.
		entity.func_189511_e(tagCompound);
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		this.entityId = buf.readInt();
		this.tagCompound = ByteBufUtils.readTag(buf);
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(entityId);
		ByteBufUtils.writeTag(buf, tagCompound);
	}
	
	public static class Handler implements IMessageHandler<PacketUpdateEntity, IMessage>
	{
		@Override
		public IMessage onMessage(final PacketUpdateEntity message, MessageContext ctx)
		{
			if(ctx.side == Side.CLIENT)
			{
	        	// Server-side deliveries are dropped. On the client, reading is handed to
	        	// func_152344_a instead of running in this call.
	        	Minecraft.func_71410_x().func_152344_a(() -> Handler.this.readMessage(message));
			}
			
			return null;
		}

		@SideOnly( Side.CLIENT )
		void readMessage( PacketUpdateEntity message )
		{
			Minecraft mc = Minecraft.func_71410_x();
			Entity entity = Minecraft.func_71410_x().field_71441_e.func_73045_a( message.entityId );

			// EntityPlayer instances are skipped even when the id matches.
			if( entity != null && !(entity instanceof EntityPlayer) )
				entity.func_70020_e( message.tagCompound );
		}
	}
}
