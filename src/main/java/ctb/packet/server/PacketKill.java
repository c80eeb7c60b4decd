/*
 * Carries a numbered death or damage request from client to server and carries it out on the
 * server thread for the sending player. The id picks the branch in readMessage. 0 is suicide, 1
 * clears a held gun's "killing" tag, and 2 kills the player and spawns a zombie in their place. 3
 * calls setSpawnLob, 4 credits the death to another player, and 5 to 7 apply fixed damage or
 * bleeding. Only id 4 adds killType and killerID to the wire format, so fromBytes and toBytes must
 * branch on the same id.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityCTBZombie;
import ctb.handlers.CTBEventHandler;
import ctb.items.ItemGun;
import ctb.loading.SoundLoader;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketKill implements IMessage
{
	private int id;
	private EntityPlayer player;
	/**
	 * 1 selects a melee source and 2 a gmelee source; any other value selects a gun source.
	 */
	private int killType;
	private int killerID;

	public PacketKill()
	{
	}

	/**
	 * Only id is stored; p is not kept. killType and killerID stay 0, so an id 4 message built
	 * here sends 0 for both.
	 */
	public PacketKill( EntityPlayer p, int id )
	{
		this.id = id;
	}

	@Override
	public void fromBytes( ByteBuf buf )
	{
		this.id = buf.readInt();
		// The id is read first because it decides whether two more ints follow. The packet is 4
		// bytes, or 12 bytes for id 4.
		if ( this.id == 4 )
		{
			killType = buf.readInt();
			killerID = buf.readInt();
		}
	}

	@Override
	public void toBytes( ByteBuf buf )
	{
		buf.writeInt( this.id );
		if ( this.id == 4 )
		{
			buf.writeInt( this.killType );
			buf.writeInt( this.killerID );
		}
	}

	public static class Handler implements IMessageHandler<PacketKill, IMessage>
	{
		@Override
		public IMessage onMessage( PacketKill message, MessageContext ctx )
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

			player.func_184102_h().func_152344_a( () -> readMessage( message, player ) );

			return null;
		}

		private static void readMessage( PacketKill message, EntityPlayerMP player )
		{
			message.player = player;
			if ( message.player != null )
			{
				// Read once before branching; ids 0 and 1 use it.
				ItemStack stack = message.player.func_184614_ca();
				if ( message.id == 0 )
				{
					// Suicide, with a gunshot if a gun is held
					CTBPlayer.get( message.player ).killing = false;
					if ( stack != ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun )
					{
						ItemGun gun = (ItemGun) stack.func_77973_b();
						message.player.field_70170_p.func_184133_a( message.player,
								new BlockPos( message.player ),
								SoundLoader
										.getSoundEvent(
												"ctb:" + gun.resourceName + "Fire" ),
								SoundCategory.PLAYERS,
								( gun == CTB.hiStandard ) ? 1 : 10, 1 );
						// The "ammo" value is read, reduced by one and written back before the 100
						// damage is applied.
						stack.func_77978_p().func_74768_a( "ammo",
								stack.func_77978_p().func_74762_e( "ammo" ) - 1 );
						message.player.func_70097_a( CTB.causeSuicDamage( message.player ),
								100.0F );
					}
					else
					{
						message.player.func_70097_a( CTB.causeSuicDamage( message.player ),
								100.0F );
					}
				}
				else if ( message.id == 1 )
				{
					if ( stack != ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun )
					{
						// Writes false under the key "killing" in the held gun's tag; nothing
						// happens when no gun is held.
						boolean k = false;
						stack.func_77978_p().func_74757_a( "killing", k );
					}
				}
				else if ( message.id == 2 )
				{
					// The player dies and rises again as a zombie wearing their armour
					EntityLivingBase entityLiving = message.player;
					// Damage is applied first. The zombie is then built from the player's name,
					// position, rotations and armour.
					entityLiving.func_70097_a( CTB.zombies, 100.0F );
					EntityCTBZombie zombie = new EntityCTBZombie( message.player.field_70170_p );
					zombie.func_96094_a( message.player.func_70005_c_() );
					zombie.func_180482_a( message.player.field_70170_p
							.func_175649_E( new BlockPos( zombie ) ),
							(IEntityLivingData) null );
					zombie.func_70080_a( entityLiving.field_70165_t, entityLiving.field_70163_u,
							entityLiving.field_70161_v, entityLiving.field_70177_z,
							entityLiving.field_70125_A );
					// Adds an "Xtra Speed" modifier of 0.5 with operation 2 to the field_111263_d
					// attribute.
					zombie.func_110148_a( SharedMonsterAttributes.field_111263_d )
							.func_111121_a( new AttributeModifier( "Xtra Speed",
									0.5D, 2 ) );
					// nextInt(n) + 1 gives an overlay from 1 to 10 and a skin from 1 to 16.
					zombie.setOverlay( zombie.func_70681_au().nextInt( 10 ) + 1 );
					zombie.setSkin( zombie.func_70681_au().nextInt( 16 ) + 1 );
					zombie.func_184201_a( EntityEquipmentSlot.FEET,
							entityLiving.func_184582_a( EntityEquipmentSlot.FEET ) );
					zombie.func_184201_a( EntityEquipmentSlot.LEGS,
							entityLiving.func_184582_a( EntityEquipmentSlot.LEGS ) );
					zombie.func_184201_a( EntityEquipmentSlot.CHEST,
							entityLiving.func_184582_a( EntityEquipmentSlot.CHEST ) );
					zombie.func_184201_a( EntityEquipmentSlot.HEAD,
							entityLiving.func_184582_a( EntityEquipmentSlot.HEAD ) );
					// The zombie is spawned only when field_72995_K is false.
					if ( ! message.player.field_70170_p.field_72995_K )
					{
						message.player.field_70170_p.func_72838_d( zombie );
					}
				}
				else if ( message.id == 3 )
				{
					CTBEventHandler.setSpawnLob( message.player, true );
				}
				else if ( message.id == 4 )
				{
					// Look the killer up in every loaded world
					EntityPlayer killer = null;
					// Searches every world in field_71305_c for killerID. When more than one world
					// matches, the last one wins.
					for ( int i = 0; i < FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c.length; i++ )
					{
						if ( FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[i]
								.func_73045_a( message.killerID ) instanceof EntityPlayer )
						{
							killer = (EntityPlayer) FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[i]
									.func_73045_a( message.killerID );
						}
					}
					if ( killer != null )
					{
						// killType 1 gives melee damage and 2 gives gmelee damage; anything else,
						// such as 0 or 5, gives gun damage, all credited to killer.
						message.player.func_70097_a(
								message.killType == 1 ? CTB.causeMeleeDamage( killer ) : ( message.killType == 2 ? CTB.causeGMeleeDamage( killer ) : CTB.causeGunDamage( killer ) ),
								10000.0F );
					}
					else
					{
						CTBPlayer ctb = CTBPlayer.get( message.player );
						// With no killer found, a gun kill falls back to ctb.lastHit. Otherwise a
						// fixed source with no attacker is used.
						if ( message.killType == 0 && ctb.lastHit != null )
						{
							message.player.func_70097_a( CTB.causeGunDamage( ctb.lastHit ),
									10000.0F );
						}
						else
						{
							message.player.func_70097_a(
									message.killType == 1 ? CTB.melee : ( message.killType == 2 ? CTB.gmelee : CTB.gun ),
									10000.0F );
						}
					}
				}
				else if ( message.id == 5 )
				{
					message.player.func_70097_a( CTB.desert, 100.0F );
				}
				else if ( message.id == 6 )
				{
					// A light hit of 2 damage from DamageSource.field_76367_g.
					message.player.func_70097_a( DamageSource.field_76367_g, 2.0F );
				}
				else if ( message.id == 7 )
				{
					// Bleeding stacks: extend and intensify an active effect
					if ( message.player.func_70644_a( CTB.blood ) )
					{
						// The PotionEffect constructor takes duration, then amplifier. If
						// func_76459_b returns 200 and func_76458_c returns 1, the new effect gets
						// 500 and 2.
						message.player.func_70690_d( new PotionEffect( CTB.blood, message.player
								.func_70660_b( CTB.blood ).func_76459_b() + 300, message.player
										.func_70660_b( CTB.blood ).func_76458_c() + 1 ) );
					}
					else
					{
						// A first bleed lasts 300 ticks at amplifier 0.
						message.player.func_70690_d( new PotionEffect( CTB.blood, 300, 0 ) );
					}
				}
			}
		}
	}
}
