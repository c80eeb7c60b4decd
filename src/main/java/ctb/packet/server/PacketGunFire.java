/*
 * Sends a fire or release event, with the shooter's pitch, yaw and hand and two flags, from client
 * to server. On the server, readMessage always stores the fancy-scope flag in CTBPlayer. When fire
 * is set and the chosen hand holds an ItemGun, readMessage copies the sent angles onto the player
 * and calls fireServer. It then runs attractEnemies and raises the static shotsFired and
 * VideoTools.firing flags. When fire is false it only clears CTBPlayer.firing. attractEnemies
 * turns nearby zombies toward the shot and, in zombie game types, may set soldiers' targets.
 */
package ctb.packet.server;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityCTBZombie;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import ctb.items.ItemGun;
import ctb.renders.utility.VideoTools;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketGunFire implements IMessage
{
	public boolean fire = false;
	public boolean autoBolt = false;
	public boolean fs = false;
	public float pitch;
	public float yaw;
	/**
	 * Hand encoded as an int: 1 for the off hand, 0 for the main hand.
	 */
	public int hand;

	/**
	 * Passes a null player, so pitch and yaw stay 0. fire and fs default to true, and fromBytes
	 * overwrites every field anyway.
	 */
	public PacketGunFire(){
		this( null, true, false, true, EnumHand.MAIN_HAND );
	}

	public PacketGunFire( EntityPlayer p, boolean fire, boolean autoBolt, boolean fancyScopes, EnumHand hand )
	{
		this.fire = fire;
		this.autoBolt = autoBolt;
		this.fs = fancyScopes;
		if ( p != null )
		{
			this.pitch = p.field_70125_A;
			this.yaw = p.field_70177_z;
		}
		this.hand = ( hand == EnumHand.OFF_HAND ) ? 1 : 0;
	}

	@Override
	public void fromBytes( ByteBuf buf )
	{
		// Order must match toBytes: three booleans, two floats and an int, which makes 3 + 4 + 4 +
		// 4 = 15 bytes.
		this.fire = buf.readBoolean();
		this.autoBolt = buf.readBoolean();
		this.fs = buf.readBoolean();
		this.pitch = buf.readFloat();
		this.yaw = buf.readFloat();
		this.hand = buf.readInt();
	}

	@Override
	public void toBytes( ByteBuf buf )
	{
		buf.writeBoolean( this.fire );
		buf.writeBoolean( this.autoBolt );
		buf.writeBoolean( this.fs );
		buf.writeFloat( this.pitch );
		buf.writeFloat( this.yaw );
		buf.writeInt( this.hand );
	}

	public static class Handler implements IMessageHandler<PacketGunFire, IMessage>
	{
		@Override
		public IMessage onMessage( PacketGunFire message, MessageContext ctx )
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

			player.func_184102_h().func_152344_a( () -> PacketGunFire.readMessage( message, player ) );

			return null;
		}
	}

	private static void readMessage( PacketGunFire message, EntityPlayerMP player )
	{
		CTBPlayer data = CTBPlayer.get( player );
		data.fancyScopes = message.fs;
		if ( message.fire )
		{
			// Any value except 1 maps to the main hand, so a received 2 is treated as 0.
			EnumHand hand = ( message.hand == 1 ) ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;
			ItemStack stack = player.func_184586_b( hand );
			if ( stack.func_77973_b() instanceof ItemGun )
			{
				ItemGun gun = (ItemGun)stack.func_77973_b();
				// The client's angles are written onto the player before fireServer runs, so the
				// shot uses the aim the client sent.
				player.field_70125_A = message.pitch;
				player.field_70177_z = message.yaw;
				gun.fireServer( stack, player, message.autoBolt, hand );
				// A suppressed gun draws enemies from a range of 15 blocks, any other gun from
				// 100.
				PacketGunFire.attractEnemies( player, ( gun.stats.suppressed ? 15 : 100 ) );
				CTBDataHandler.shotsFired = true;
				if ( VideoTools.recording )
				{
					VideoTools.firing = true;
				}
			}
		}
		else
		{
			data.firing = false;
		}
	}

	/**
	 * Searches an axis-aligned cube of side 2*range centred on p. With range 15 and x = 100, the
	 * box spans x from 85 to 115.
	 */
	public static void attractEnemies( EntityPlayer p, int range )
	{
		// Nothing is attracted while field_75098_d is set.
		if ( p.field_71075_bZ.field_75098_d )
		{
			return;
		}
		CTBPlayer ctbPlayer = CTBPlayer.get( p );
		Random rand = new Random();
		// Zombies in range walk towards the shot's origin
		List list = p.field_70170_p.func_72872_a( EntityCTBZombie.class,
				new AxisAlignedBB( p.field_70165_t - range, p.field_70163_u - range, p.field_70161_v - range, p.field_70165_t + range, p.field_70163_u + range, p.field_70161_v + range ) );
		if ( ! list.isEmpty() )
		{
			for ( int i = 0; i < list.size(); ++i )
			{
				EntityCTBZombie zombie = (EntityCTBZombie) list.get( i );
				// A zombie is redirected when func_70638_az() is null, or on a 1-in-6 roll of
				// nextInt(6), but never when func_70638_az() is already p.
				if ( ( zombie.func_70638_az() == null || p.func_70681_au().nextInt( 6 ) == 0 ) && zombie.func_70638_az() != p )
				{
					// The int cast truncates toward zero, so 12.7 becomes 12 and -3.4 becomes -3.
					zombie.setX( (int) p.field_70165_t );
					zombie.setY( (int) p.field_70163_u );
					zombie.setZ( (int) p.field_70161_v );
					zombie.func_70624_b( null );
					zombie.func_70661_as().func_75499_g();
				}
			}

		}
		// Soldiers are considered only in the ZOMBIESURV and ZOMBIEASSAULT game types.
		if ( CTBDataHandler.gameType == GameType.ZOMBIESURV
				|| CTBDataHandler.gameType == GameType.ZOMBIEASSAULT )
		{
			ArrayList<EntityLivingBase> nearbySoldiers = CTBDataHandler.getEntitiesWithinBoundingBox(
					EntitySoldier.soldiers,
					new AxisAlignedBB( p.field_70165_t - range, p.field_70163_u - range, p.field_70161_v - range,
							p.field_70165_t + range, p.field_70163_u + range, p.field_70161_v + range ) );
			if ( ! nearbySoldiers.isEmpty() )
			{
				if ( p.field_71075_bZ.field_75098_d )
				{
					return;
				}
				for ( int i = 0; i < nearbySoldiers.size(); ++i )
				{
					EntitySoldier soldier = (EntitySoldier) nearbySoldiers.get( i );
					CTBDataHandler.distBetween( soldier, p );
					// The first soldier whose side is not 3 ends the whole method, so soldiers
					// after it in the list are not visited.
					if ( soldier.getSide() != 3 )
					{
						return;
					}
					// Same rule as for zombies: func_70624_b(p) is called when the soldier has no
					// func_70638_az() or on a 1-in-6 roll.
					if ( soldier.func_70638_az() == null || p.func_70681_au().nextInt( 6 ) == 0 )
					{
						soldier.func_70624_b( p );
					}
				}
			}
		}
	}
}
