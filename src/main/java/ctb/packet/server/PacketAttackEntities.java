/*
 * Reports a client's hits to the server and applies them as damage there. The client packs its own
 * position, yaw, pitch and a list of HitEntity records, and fromBytes rebuilds the list from a
 * count prefix. On the server thread readMessage syncs the shooter's pose, then resolves each
 * record to a live entity and drops those it cannot find. For each remaining record it either
 * sends a near-miss sound for suppression or validates the hit. A valid gun hit has its damage
 * scaled by weapon and parachute state. The damage is then dealt, and the target's motion, hurt
 * timers and fade-out state are adjusted.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityGrenade;
import ctb.entity.EntityParachute;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.raytrace.HitEntity;
import ctb.handlers.raytrace.Validation;
import ctb.items.ItemGun;
import ctb.packet.client.PacketCTBPlayerClient;
import ctb.packet.client.PacketMGClient;
import ctb.packet.client.PacketSoundClient;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketAttackEntities implements IMessage
{
	/**
	 * Shooter pose at the moment of the hit; rotation travels as doubles and is cast back to float
	 * when applied.
	 */
	double posX, posY, posZ, yaw, pitch;
	ArrayList<HitEntity> hitEntities;

	public PacketAttackEntities()
    { }

	public PacketAttackEntities(ArrayList<HitEntity> entities, EntityPlayer player)
	{
		posX = player.field_70165_t;
		posY = player.field_70163_u;
		posZ = player.field_70161_v;
		yaw = player.field_70177_z;
		pitch = player.field_70125_A;
		hitEntities = entities;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		posX = buf.readDouble();
		posY = buf.readDouble();
		posZ = buf.readDouble();
		yaw = buf.readDouble();
		pitch = buf.readDouble();

		// The count comes first; each record's six fields must then be read in the order toBytes
		// writes them.
		int size = buf.readInt();
		hitEntities = new ArrayList<HitEntity>();
		for(int i=0; i<size; i++)
		{
			hitEntities.add(new HitEntity(buf.readInt(),
										  buf.readFloat(),
										  buf.readBoolean(),
										  buf.readBoolean(),
										  ByteBufUtils.readUTF8String(buf),
										  ByteBufUtils.readUTF8String(buf)
										  ));
		}
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeDouble(posX);
		buf.writeDouble(posY);
		buf.writeDouble(posZ);
		buf.writeDouble(yaw);
		buf.writeDouble(pitch);

		buf.writeInt(hitEntities.size());
		for(HitEntity e : hitEntities)
		{
			buf.writeInt(e.entityID);
			buf.writeFloat(e.damage);
			buf.writeBoolean(e.fadeOut);
			buf.writeBoolean(e.isPlayer);
			ByteBufUtils.writeUTF8String(buf, e.username);
			ByteBufUtils.writeUTF8String(buf, e.damageType);
		}
	}

	public static class Handler implements IMessageHandler<PacketAttackEntities, IMessage>
	{
		@Override
		public IMessage onMessage(final PacketAttackEntities message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(final PacketAttackEntities message, EntityPlayerMP player) {
			if (player != null)
			{
				CTBPlayer ctbPlayer = CTBPlayer.get(player);
				// Any reported attack ends the shooter's spawn protection at once.
				ctbPlayer.spawnProtect = 0;

				double posX = message.posX;
				double posY = message.posY;
				double posZ = message.posZ;
				// The client's position is adopted only when within 2 of where the server has the
				// player; rotation is always adopted.
				if (player.func_70011_f(posX, posY, posZ) < 2)
				{
					player.field_70165_t = posX;
					player.field_70163_u = posY;
					player.field_70161_v = posZ;
				}
				player.field_70177_z = (float)message.yaw;
				player.field_70125_A = (float)message.pitch;

				ArrayList<HitEntity> entities = message.hitEntities;
				for(int ind = 0; ind < entities.size(); ind++)
				{
					HitEntity hitEntity = entities.get(ind);
					// Each ID is looked up in every loaded world, and the last world that knows it
					// wins.
					for (int i=0; i<FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c.length; i++)
					{
						if (FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[i].func_73045_a(hitEntity.entityID) != null)
						{
							hitEntity.hitEntity = FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[i].func_73045_a(hitEntity.entityID);
						}
					}
					// For player records the username match overrides the ID lookup.
					if (hitEntity.isPlayer)
					{
						PlayerList list = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al();
						for(EntityPlayerMP p : list.func_181057_v())
						{
							if (p.func_70005_c_().equalsIgnoreCase(hitEntity.username))
							{
								hitEntity.hitEntity = p;
								break;
							}
						}
					}
					if (hitEntity.hitEntity == null)
					{
						// remove(ind--) steps the index back so the record that slid into this
						// slot is not skipped; this also shrinks message.hitEntities itself.
						entities.remove(ind--);
					}
				}
				if (!entities.isEmpty())
				{
					for(HitEntity hitEntity : entities)
					{
						DamageSource source;
						Entity entity = hitEntity.hitEntity;

						Validation validation = new Validation(hitEntity);

						// Suppression records on players only play a near-miss sound to the
						// target, with no validation or damage; on non-players they fall through
						// and are dealt as melee damage.
						if (hitEntity.damageType.equalsIgnoreCase("suppression") && entity instanceof EntityPlayerMP)
						{
							CTB.ctbChannel.sendTo(new PacketSoundClient("bulletfly"), (EntityPlayerMP)entity);
						}
						else
						{
							// Records that fail Validation for this shooter are skipped with no
							// notice to either side.
							if (!validation.validate(player, entity))
							{
								continue;
							}

							if (hitEntity.damageType.equalsIgnoreCase("gun"))
							{
								boolean hasParachute = false;
								// hasParachute looks at the shooter's own passengers, not the
								// target's.
								List<Entity> passengers = player.func_184188_bt();
								for(int i=0; i<passengers.size(); i++)
								{
									if (passengers.get(i) instanceof EntityParachute)
									{
										hasParachute = true;
										break;
									}
								}

								ItemStack heldItem = player.func_184614_ca();
								if (heldItem.func_77973_b() instanceof ItemGun)
								{
									ItemGun gun = (ItemGun)heldItem.func_77973_b();
									// For mg and lmg guns the cuts multiply. With a parachute on
									// the defending side, damage drops to 0.25 for guns holding
									// more than 47 rounds, otherwise to 0.75. A further 0.5
									// applies when bipodOut is not 1, but only to guns holding
									// more than 47 rounds other than rpd, rd44 and dtm.
									if(gun.gType == ItemGun.GunType.mg || gun.gType == ItemGun.GunType.lmg)
									{
										CTBPlayer data = CTBPlayer.get(player);
										if (hasParachute && data.side == CTBDataHandler.getDefendingSide())
										{
											hitEntity.damage *= gun.getMaxAmmo() > 47 ? 0.25F : 0.75F;
										}
										if (data.bipodOut != 1)
										{
											if (gun.getMaxAmmo() > 47 && gun != CTB.rpd && gun != CTB.rd44 && gun != CTB.dtm)
											{
												hitEntity.damage *= 0.50F;
											}
										}
									}
								}

								// This parachute cut applies to every gun on top of the above,
								// e.g. 10 damage from a 50-round mg with parachute, defending side
								// and bipod not out gives 10 × 0.25 × 0.5 × 0.75 ≈ 0.94.
								if (hasParachute)
								{
									hitEntity.damage *= 0.75F;
								}

								source = CTB.causeGunDamage(player);
							}
							else if (hitEntity.damageType.equalsIgnoreCase("gmelee"))
							{
								source = CTB.causeGMeleeDamage(player);
							}
							else
							{
								source = CTB.causeMeleeDamage(player);
							}

							entity.func_70097_a(source, hitEntity.damage);
							if (entity instanceof EntityLivingBase)
							{
								EntityLivingBase elb = (EntityLivingBase)entity;
								// Motion is zeroed, and field_70172_ad is set from field_70771_an:
								// half minus 1 for gun damage, or divided by 1.5 minus 1
								// otherwise, e.g. 20 gives 9 or 12.
								elb.field_70159_w = 0;
								elb.field_70181_x = 0;
								elb.field_70179_y = 0;
								elb.field_70720_be ++;
								elb.field_70172_ad = (elb.field_70771_an / 2) - 1;

								if (!source.func_76355_l().equalsIgnoreCase("gun"))
								{
									elb.field_70172_ad = (int)(elb.field_70771_an / 1.5F) - 1;
								}

								// A living player in a running game is put into fade-out for 100
								// when the hit asked for it or left them below 3 health.
								// Spawn-protected, training or dead players are exempt, and the
								// target's own client is then synced.
								if (CTBDataHandler.hasGame() && entity instanceof EntityPlayer &&
									(hitEntity.fadeOut || elb.func_110143_aJ() < 3) && elb.func_110143_aJ() > 0 &&
									CTBPlayer.get((EntityPlayer)entity).spawnProtect <= 0 &&
									!CTBPlayer.get((EntityPlayer)entity).training &&
									!CTBPlayer.get((EntityPlayer)entity).dead)
								{
									CTBPlayer.get((EntityPlayer)entity).fadeOut = 100;
									CTB.ctbChannel.sendTo(new PacketCTBPlayerClient((EntityPlayer)entity), (EntityPlayerMP)entity);
								}
							}
							else if (entity instanceof EntityGrenade)
							{
								// A grenade that is hit is announced to every client with
								// PacketMGClient code 1.
								CTB.ctbChannel.sendToAll(new PacketMGClient(1, entity));
							}
						}
					}
				}
			}
		}
	}
}
