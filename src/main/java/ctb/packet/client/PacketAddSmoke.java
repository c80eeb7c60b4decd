/*
 * Carries one smoke effect's position, size, rotation and a gun flag from sender to client, where
 * it becomes a particle handed to ClientProxy.addSmoke. fromBytes reads exactly what toBytes
 * writes, in the same order and types: three floats for the position, a float size, an int
 * rotation, then the boolean. The Handler wraps the work in a Runnable passed to func_152344_a
 * instead of running it inline, and sends no reply.
 */
package ctb.packet.client;

import ctb.ClientProxy;
import ctb.particle.ParticleGunSmoke;
import ctb.particle.ParticleSmoke;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketAddSmoke implements IMessage
{
	private float x;
	private float y;
	private float z;
	private float size;
	private int rotation;
	/**
	 * The five-argument constructor never sets this, so a sender must assign it afterwards to get
	 * gun smoke; otherwise it travels as false.
	 */
	public boolean gun=false;
	
	public PacketAddSmoke() {}
	
	public PacketAddSmoke(float x,float y,float z,float size,int rotation) {
		this.x=x;
		this.y=y;
		this.z=z;
		this.size=size;
		this.rotation=rotation;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		this.x=buf.readFloat();
		this.y=buf.readFloat();
		this.z=buf.readFloat();
		this.size=buf.readFloat();
		this.rotation=buf.readInt();
		this.gun=buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeFloat(x);
		buf.writeFloat(y);
		buf.writeFloat(z);
		buf.writeFloat(size);
		buf.writeInt(rotation);
		buf.writeBoolean(gun);
	}

	public static class Handler implements IMessageHandler<PacketAddSmoke, IMessage>
	{
		@Override
		public IMessage onMessage(final PacketAddSmoke message, final MessageContext ctx)
		{
			Minecraft.func_71410_x().func_152344_a(new Runnable()
			{
				@Override
				public void run()
				{
					readMessage(message);
				}
			});
			
			// Returning null means no reply message is sent back.
			return null;
		}
		
		@SideOnly(value=Side.CLIENT)
		public void readMessage(PacketAddSmoke message) {
			Minecraft mc=Minecraft.func_71410_x();
			// The two particle types take rotation differently: ParticleGunSmoke gets it as a
			// constructor argument, while ParticleSmoke gets it written to rotationPitch after
			// construction.
			if(message.gun) {
				ParticleGunSmoke smoke=new ParticleGunSmoke(mc.field_71441_e,message.x,message.y,message.z,0.0,0.0,message.rotation,message.size);
				ClientProxy.addSmoke(smoke);
			} else {
				ParticleSmoke smoke=new ParticleSmoke(mc.field_71441_e,message.x,message.y,message.z,0.0,0.0,0.0,message.size);
				smoke.rotationPitch=message.rotation;
				ClientProxy.addSmoke(smoke);
			}
		}
	}
}
