/*
 * Sends an explosion's centre as three doubles plus a float size and a float damage; the receiving
 * client rebuilds a CTBExplosion from them and runs it locally. The handler acts only for
 * client-side contexts and hands the work to func_152344_a as a Runnable. fromBytes and toBytes
 * must keep the same order: three doubles, then two floats.
 */
package ctb.packet.client;

import ctb.entity.CTBExplosion;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketExplodeClient implements IMessage
{
	private double x;
	private double y;
	private double z;
	private float size;
	private float damage;
	
	public PacketExplodeClient() {}
	
	public PacketExplodeClient(double x,double y,double z,float size,float damage)
	{
		this.x=x;
		this.y=y;
		this.z=z;
		this.size=size;
		this.damage=damage;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		this.x=buf.readDouble();
		this.y=buf.readDouble();
		this.z=buf.readDouble();
		this.size=buf.readFloat();
		this.damage=buf.readFloat();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeDouble(x);
		buf.writeDouble(y);
		buf.writeDouble(z);
		buf.writeFloat(size);
		buf.writeFloat(damage);
	}
	
	public static class Handler implements IMessageHandler<PacketExplodeClient, IMessage>
	{
		@Override
		public IMessage onMessage(final PacketExplodeClient message, final MessageContext ctx)
		{
			if(ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(new Runnable()
				{
					@Override
					public void run()
					{
						readMessage(message);
					}
				});
			return null;
		}
		
		@SideOnly(value=Side.CLIENT)
		public void readMessage(PacketExplodeClient message) {
			Minecraft mc=Minecraft.func_71410_x();
			// The flags and damage are set between construction and the two func_7727x calls, so
			// those calls already use the values from the message. mc.field_71439_g is passed as
			// the second constructor argument.
			CTBExplosion explosion=new CTBExplosion(mc.field_71441_e,mc.field_71439_g,message.x,message.y,message.z,message.size);
			explosion.destructionPhysics=false;
			explosion.field_77286_a=false;
			explosion.field_82755_b=true;
			explosion.damage=message.damage;
			// Whatever value the constructor gave this field is divided by three; for example, 6.0
			// becomes 2.0.
			explosion.field_77280_f/=3.0F;
			explosion.func_77278_a();
			explosion.func_77279_a(true);
		}
	}
}
