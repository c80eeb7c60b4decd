/*
 * Carries a grenade action from client to server as three ints and applies it to the sending
 * player on the server. The handler takes the player from the connection and passes readMessage to
 * func_152344_a as a lambda. readMessage acts only when the stack from func_184614_ca holds an
 * ItemGrenade. Action 0 spawns an EntityGrenade with the fuse the client sent, and action 1
 * explodes one at once and deals 10000 damage to the sender.
 */
package ctb.packet.server;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityGrenade;
import ctb.items.ItemGrenade;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EntityDamageSource;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketGrenade implements IMessage
{
	/**
	 * Selects the action: 0 throws and 1 explodes in hand. Any other value only clears
	 * spawnProtect.
	 */
	private int id;
	/**
	 * Not serialized; readMessage fills it with the player from the connection, not from pID.
	 */
	private EntityPlayer player;
	private int fuse;
	private int pID;

	/**
	 * The no-argument form is what fromBytes fills. All fields start at 0 or null.
	 */
	public PacketGrenade()
	{
		
	}

	public PacketGrenade( EntityPlayer p, int id )
	{
		this.id = id;
		this.player = p;
		this.pID = player.func_145782_y();
	}

	/**
	 * Without this constructor, fuse stays 0.
	 */
	public PacketGrenade( EntityPlayer p, int id, int f )
	{
		this( p, id );
		this.fuse = f;
	}

	@Override
	public void fromBytes( ByteBuf buf )
	{
		// Must read the same three ints in the same order that toBytes writes them: 12 bytes in
		// all.
		this.id = buf.readInt();
		this.pID = buf.readInt();
		this.fuse = buf.readInt();
	}

	@Override
	public void toBytes( ByteBuf buf )
	{
		buf.writeInt( this.id );
		buf.writeInt( this.pID );
		buf.writeInt( this.fuse );
	}

	public static class Handler implements IMessageHandler<PacketGrenade, IMessage>
	{
		@Override
		public IMessage onMessage( PacketGrenade message, MessageContext ctx )
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

			// Returning null means no reply message is sent back to the client.
			player.func_184102_h().func_152344_a( () -> readMessage( message, player ) );

			return null;
		}

		private static void readMessage( PacketGrenade message, EntityPlayerMP player )
		{
			message.player = player;
			if ( message.player != null )
			{
				ItemStack heldStack = message.player.func_184614_ca();
				if ( heldStack != ItemStack.field_190927_a && heldStack.func_77973_b() instanceof ItemGrenade )
				{
					ItemGrenade itemGrenade = (ItemGrenade) heldStack.func_77973_b();
					CTBPlayer ctbPlayer = CTBPlayer.get( message.player );
					// Cleared for any grenade packet, before the action id is checked.
					ctbPlayer.spawnProtect = 0;
					if ( message.id == 0 )
					{
						// Throw the grenade with the fuse time sent by the client
						EntityGrenade grenade = new EntityGrenade( message.player.field_70170_p, message.player,
								itemGrenade.shrapnel, itemGrenade.stick, message.player.func_70093_af(), itemGrenade );
						// One item is used up unless field_75098_d or the player's training flag
						// is set. A stack of 3 drops to 2.
						if ( ! ( message.player.field_71075_bZ.field_75098_d || ctbPlayer.training ) )
						{
							heldStack.func_190920_e( heldStack.func_190916_E() - 1 );
						}
						// The client's fuse is copied onto the grenade before it is added to the
						// world.
						grenade.fuse = message.fuse;
						if ( ! message.player.field_70170_p.field_72995_K )
						{
							message.player.field_70170_p.func_72838_d( grenade );
						}
					}
					else if ( message.id == 1 )
					{
						// The grenade goes off in the player's hand and kills them
						if ( ! ( message.player.field_71075_bZ.field_75098_d || ctbPlayer.training ) )
						{
							heldStack.func_190920_e( heldStack.func_190916_E() - 1 );
						}
						if ( ! message.player.field_70170_p.field_72995_K )
						{
							// This grenade is never added to the world. explode() runs on it
							// directly, and then the holder takes 10000 damage from an
							// "explosion.player" source.
							EntityGrenade grenade = new EntityGrenade( message.player.field_70170_p, message.player,
									itemGrenade.shrapnel, itemGrenade.stick,
									message.player.func_70093_af(), itemGrenade );
							grenade.explode();
							message.player.func_70097_a( new EntityDamageSource( "explosion.player", message.player )
										.func_76351_m().func_94540_d(), 10000.0F );
						}
					}
				}
			}
		}
	}
}
