/*
 * Drives a soldier's gunfire from three values kept in the held stack's tag ("ammo", "reload",
 * "delay", with "ammoType" set on refill) and from def.attackTime. updateGun runs the countdowns
 * and the automatic refill, and fireGun reads them as its gate. Once both cooldowns are zero,
 * fireGun broadcasts sound and smoke packets. It then either hands the shot to the gun's
 * shootHandler or rolls a random hit with its own damage rules, and finally sets recoil, ammo and
 * the next delay. Every shot also calls attractEnemies, which turns nearby zombies or soldiers
 * toward the shooter.
 */
package ctb.entity;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.gamemodes.GameType;
import ctb.items.AmmoType;
import ctb.items.GunBuilder;
import ctb.items.ItemGun;
import ctb.items.ItemGun.GunType;
import ctb.packet.client.PacketAddSmoke;
import ctb.packet.client.PacketSoundClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class GunHelper {

	/**
	 * The stack is compared to field_190927_a by reference, so only that shared instance is
	 * rejected before the item type is checked.
	 */
	public static boolean isGun(ItemStack stack)
	{
		return stack != ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun;
	}

	/**
	 * Side 0 counts as a shared side only in co-op; otherwise both sides must be equal and
	 * nonzero. Entities that are neither players nor soldiers always give false.
	 */
	public static boolean sameSide(EntitySoldier def, Entity e) 
	{
		if (e instanceof EntityPlayer) {
			CTBPlayer player = CTBPlayer.get((EntityPlayer) e);
			if ((player.side != 0 || CTBDataHandler.isCoOp()) && player.side == def.getSide()) 
			{
				return true;
			}
		} else if (e instanceof EntitySoldier) {
			EntitySoldier other = (EntitySoldier) e;
			if ((other.getSide() != 0 || CTBDataHandler.isCoOp()) && other.getSide() == def.getSide()) 
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The order matters: "reload" is read before it is restarted, and the decrement runs last.
	 * From ammo 0 and reload 0, the first call sets 80 and drops it to 79. Each later call reads
	 * one less, so the refill happens on the 80th call, when the value read is 1.
	 */
	static void updateGun(EntitySoldier def, ItemStack stack) 
	{
		ItemGun gun = (ItemGun) stack.func_77973_b();
		
		// Initialize NBT data if not already present
        if (stack.func_77978_p() == null)
        {
            // Every tag read below depends on this; without it the reads would run on a null tag.
            gun.createNBTData(stack);
        }
        
        // Handle automatic reload for non-flamethrower guns
        if (gun.gType != ItemGun.GunType.flamethrower)
        {
            int ammo = stack.func_77978_p().func_74762_e("ammo");
            int reload = stack.func_77978_p().func_74762_e("reload");
            
            // Checking reload <= 0 keeps an empty gun from restarting a reload that is already
            // counting down.
            if (ammo <= 0 && reload <= 0)
            {
                stack.func_77978_p().func_74768_a("reload", 80);
            }
            
            // The refill always uses the last entry of gun.ammo and stores its index as
            // "ammoType". Bullets take the gun's getMaxAmmo, other types take that entry's own
            // maxAmmo.
            if (reload == 1 && gun.ammo.length > 0)
            {
            	int lastAmmoIndex = gun.ammo.length - 1;
                AmmoType lastAmmoType = gun.ammo[lastAmmoIndex].type;
                
                int newAmmoValue = (lastAmmoType == AmmoType.bullet) ? gun.getMaxAmmo() : gun.ammo[lastAmmoIndex].maxAmmo;
                stack.func_77978_p().func_74768_a("ammo", newAmmoValue);
                stack.func_77978_p().func_74768_a("ammoType", lastAmmoIndex);
            }
        }
        
        // Both countdowns stop at zero and never go negative. Flamethrowers skip the refill above
        // but still count their delay down here.
        int delayValue = stack.func_77978_p().func_74762_e("delay");
        if (delayValue > 0)
        {
            stack.func_77978_p().func_74768_a("delay", delayValue - 1);
        }
        
        int reloadValue = stack.func_77978_p().func_74762_e("reload");
        if (reloadValue > 0)
        {
            stack.func_77978_p().func_74768_a("reload", reloadValue - 1);
        }
    }
	
	@SuppressWarnings("unlikely-arg-type")
	static void fireGun(EntitySoldier def, ItemStack stack) 
	{
		if(stack == ItemStack.field_190927_a || !(stack.func_77973_b() instanceof ItemGun))
		{
			return;
		}
		ItemGun gun = (ItemGun) stack.func_77973_b();
		EntityLivingBase target = def.func_70638_az();
		// The cast truncates the distance to whole blocks before it is stored, so every distance
		// test below works on integers; with no target it is 0.
		double distance = target != null ? (int) CTBDataHandler.distBetween(def, target) : 0;
		boolean mount = def.getMounted() == 1;
		// When mounted, the mounted gun replaces the held one for every stat below. Ammo is not a
		// limit while mounted, because the test further down is ammo > 0 || mount.
		if (mount && def.mg.getGun() == null) 
		{
			return;
		}
		int ammo = mount ? def.mg.getGun().getAmmoCount(stack) : gun.getAmmoCount(stack);
		if (mount) 
		{
			gun = def.mg.getGun();
		}
		// Soldiers compare sides directly here, unlike sameSide, so a target on side 0 is skipped
		// by a side-0 shooter even outside co-op. A player whose parachute is deployed is never
		// fired on.
		if(target instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer)target;
			if(CTBPlayer.get(player).parachuteDeployed)
				return;
		}
		else if(target instanceof EntitySoldier) {
			EntitySoldier soldier = (EntitySoldier) target;
			if(soldier.getSide() == def.getSide()) return;
		}
		if(stack.func_77978_p() == null) return;
		if (ammo > 0 || mount) 
		{
			if ((stack.func_77978_p().func_74762_e("delay") <= 0) && (def.attackTime <= 0) && !def.field_70170_p.field_72995_K) 
			{           
				// A world only has to match the soldier's dimension, and sendToAll still sends the
				// packets to every client.
				for(int i = 0; i < FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c.length;i++) 
				{
					WorldServer world = FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c[i];
					if(world.field_73011_w.getDimension() == def.field_71093_bK) {
						boolean suppressed = gun == CTB.hiStandard || gun == CTB.welrod;
						// For example, resource "ctb" and baseName "m1" give "ctb:m1Fire", or
						// "ctb:m1FireSuppressed" for the two suppressed guns.
						String sName = gun.getResourceLocation() + ":" + gun.baseName + "Fire" + (suppressed ? "Suppressed" : "");
						PacketSoundClient psc = new PacketSoundClient(sName, def);
						psc.x = def.field_70165_t;
						psc.y = def.field_70163_u;
						psc.z = def.field_70161_v;
						psc.gunSound = true;
						// Rockets and flamethrowers leave airsoftName unset. A rifle whose first
						// fire mode is not bolt reports "smg", and every other gun reports its
						// type name.
						if (gun.gType != GunType.rocket && gun.gType != GunType.flamethrower) 
						{
							if (gun.gType == GunType.rifle && gun.stats.fireModes[0] != GunBuilder.FireModes.bolt) 
							{
								psc.airsoftName = "smg";
							} else 
							{
								psc.airsoftName = gun.gType.toString();
							}
						}
						CTB.ctbChannel.sendToAll(psc);
						if(gun.getResourceLocation().equalsIgnoreCase("ctb_revolution")) {
							if(gun.gType.equals(GunType.rifle)) {
								PacketAddSmoke smokePacket = new PacketAddSmoke((float)def.field_70165_t, (float)def.field_70163_u + 1, (float)def.field_70161_v, 2.5f, (int)def.field_70177_z);
								smokePacket.gun = true;
								CTB.ctbChannel.sendToAll(smokePacket);
							}
						}
					}
				}
			}
			// This check repeats the cooldown test without the field_72995_K condition, so the
			// shot itself does not depend on that flag.
			if (stack.func_77978_p().func_74762_e("delay") <= 0 && def.attackTime <= 0) 
			{
				int range = gun == CTB.hiStandard ? 15 : 50;
				attractEnemies(def, range);
				CTBDataHandler.shotsFired = true;
				Random rand = new Random();
				if (gun.shootHandler != null) 
				{
					// The shootHandler path fires only when the target rides nothing or rides an
					// animal. It adds a random offset of up to accuracy/3 in either direction to
					// both aim values before the handler shoots.
					if (target != null && (target.func_184187_bx() == null || target.func_184187_bx() instanceof EntityAnimal)) 
					{
						def.func_70625_a(target, 300, 300);
						def.field_70177_z += (rand.nextFloat() * gun.stats.accuracy / 3)
							* (rand.nextInt(2) == 0 ? 1 : -1);
						def.field_70125_A += (rand.nextFloat() * gun.stats.accuracy / 3)
							* (rand.nextInt(2) == 0 ? 1 : -1);
						gun.shootHandler.shoot(stack, def);
					}
				} 
				else 
				{
					
					if (target != null && (target.func_184187_bx() == null || (target.func_184187_bx() instanceof EntityAnimal) || (CTB.ctbvInstalled && CTBVConnector.inSeat(target)))) 
					{
						// When the target rides an animal, the animal takes the shot half the
						// time.
						if (rand.nextInt(2) == 0 && target.func_184187_bx() instanceof EntityAnimal) 
						{
							target = (EntityLivingBase) target.func_184187_bx();
						}
						// A higher chance means fewer hits, since a hit needs nextInt(chance) ==
						// 0. For example, a bolt rifle with delay 20, accuracy 6 and distance 20,
						// unmounted: disMod = 22/15 = 1.47, halved to 0.73. The non-auto,
						// non-pistol branch doubles it to 1.47, truncated to 1, doubled to 2, plus
						// 3 gives 5, so one shot in five hits.
						double disMod = ((double) (distance + gun.stats.accuracy / 3)) / (15 + (def.getMounted() == 1 ? 5 : 0));
                        if(disMod < 0) disMod = .1;
                        disMod /= 2;
                        int chance = (int)(gun.stats.fireModes[0] == GunBuilder.FireModes.auto && def.getMounted() != 1 ? (3 - gun.stats.delay[0]) * disMod : (gun.gType == ItemGun.GunType.pistol ? 3 * disMod : 1 * (disMod * (gun.stats.delay[0] < 12 && def.getMounted() != 1 ? 1 : 2))));
                        chance *= 2;
                        // Unless the shooter is charging, a soldier target with stance <= 0
                        // divides chance by 5. For example, 7 becomes 1, and after the +3 it is 4.
                        if(target instanceof EntitySoldier && !def.charging && ((EntitySoldier)target).getStance() <= 0) chance /= 5;
                        chance += 3;
                        if(gun.gType == ItemGun.GunType.smg && gun.stats.delay[0] <= 1) chance += 5;
                        boolean hasParachute = false;
                        List<Entity> passengers = target.func_184188_bt();
                        for(int i = 0; i < passengers.size(); i++)
                        {
                        	Entity e = passengers.get(i);
                        	if(e instanceof EntityParachute)
                        	{
                        		hasParachute = true;
                        		break;
                        	}
                        }
                        if(hasParachute)
                        	chance += 10;
                        // Chance is clamped to at least 1 both before and after the two divisions,
                        // so nextInt always gets a positive bound.
                        if(chance <= 0) chance = 1;
                        if(gun.gType == ItemGun.GunType.smg && distance < 5) chance /= 2;
                        if(target instanceof EntityCTBZombie) chance /= 3;
                        if(chance <= 0) chance = 1;
                        boolean hitVehicle = false;
                        // CTBV CHECK
                        if(CTB.ctbvInstalled && CTBVConnector.inSeat(target))
                        {
                        	// Two in three shots hit the vehicle instead of the rider
                        	if(rand.nextInt(3) != 0)
                        	{
                        		float dmg = gun.stats.balDamage[0][0];
                                if (gun.gType == GunType.pistol || gun.gType == GunType.smg || gun.gType == GunType.shotgun) 
                                {
                                    dmg /= 12;
                                } 
                                else 
                                {
                                    dmg /= 7;
                                }
                                CTBVConnector.damageRidingVehicle(target, CTB.causeGunDamage(def), dmg);
                                hitVehicle = true;
                        	}
                        	if(CTBVConnector.inInvisibleSeat(target))
                        	{
                        		hitVehicle = true;
                        	}
                        }
                        if(!hitVehicle)
                        {
                        	// Charging adds 40 to the bound, so a charging shooter with chance 5
                        	// hits one time in 45.
                        	if (rand.nextInt(chance + (def.charging ? 40 : 0)) == 0) 
                            {
                            	int part = rand.nextInt(5);
                                // Non-soldier targets take half damage. With a negative
                                // fogDistance, players also take damage divided by (1 -
                                // fogDistance), so -2 divides by 3.
                                float dmg = gun.stats.balDamage[0][0] / (target instanceof EntitySoldier ? 1 : 2);
                                if (target instanceof EntityPlayer && CTBDataHandler.fogDistance < 0) {
                                    dmg /= (-CTBDataHandler.fogDistance + 1);
                                }

                                if (CTBDataHandler.mapName.equalsIgnoreCase("omaha") && gun.isMG()) {
                                    dmg *= 2;
                                }

                                // Shotgun damage falls off in steps of the truncated distance:
                                // below 5 blocks it multiplies by 7 to 9, below 10 by 5 to 9,
                                // below 15 by 3 to 9, beyond that by 1 to 9.
                                if (gun.gType == GunType.shotgun) 
                                {
                                    if (distance < 5) 
                                    {
                                        dmg *= (7 + rand.nextInt(3));
                                    } else if (distance < 10) 
                                    {
                                        dmg *= (5 + rand.nextInt(5));
                                    } else if (distance < 15) 
                                    {
                                        dmg *= (3 + rand.nextInt(7));
                                    } else {
                                        dmg *= (1 + rand.nextInt(9));
                                    }
                                }
                                // part ranges over 0 to 4. In this branch, three in five hits do
                                // full damage, one does 1.5x and one does half. The other branch
                                // gives two full, one 1.5x and two half.
                                if ((gun.stats.fireModes[0] == GunBuilder.FireModes.single && gun.gType != ItemGun.GunType.pistol) || (def.getMounted() == 1 && target instanceof EntitySoldier)) 
                                {
                                	if (part <= 2) 
                                	{
                                        target.func_70097_a(CTB.causeGunDamage(def), dmg);
                                    } else if (part <= 3) 
                                    {
                                        target.func_70097_a(CTB.causeGunDamage(def), dmg + (dmg / 2));
                                    } else 
                                    {
                                        target.func_70097_a(CTB.causeGunDamage(def), dmg / 2);
                                    }
                                } 
                                else {
                                	if (part <= 1) 
                                	{
                                        target.func_70097_a(CTB.causeGunDamage(def), dmg);
                                    } 
                                	else if (part == 2) 
                                	{
                                        target.func_70097_a(CTB.causeGunDamage(def), dmg + (dmg / 2));
                                    } 
                                	else 
                                	{
                                        target.func_70097_a(CTB.causeGunDamage(def), dmg / 2);
                                    }
                                }
                                // These target updates run after every hit, whatever the damage
                                // call did.
                                target.field_70720_be += 1;
                                target.field_70172_ad = (target.field_70771_an / 2);
                                target.field_70159_w = 0;
                                target.field_70181_x = 0;
                                target.field_70179_y = 0;
                            } 
                            else if (target instanceof EntityPlayer && rand.nextInt(5) == 0) 
                            {
                                // On a miss, a player target hears "bulletfly" one time in five;
                                // the cast assumes a server-side player.
                                CTB.ctbChannel.sendTo(new PacketSoundClient("bulletfly"), (EntityPlayerMP) target);
                            }
                        }
                    }
				}
				// After any shot, one in (20 + current ammo maxAmmo) starts a pause of 40 to 159
				// on attackTime. For example, a 30-round ammo gives one chance in 50.
				if (rand.nextInt(20 + (gun.getAmmo(stack) != null ? gun.getAmmo(stack).maxAmmo : 0)) == 0)
					def.attackTime = (40 + rand.nextInt(120));
				def.field_70125_A += gun.stats.fireModes[0] == GunBuilder.FireModes.single ? gun.stats.vertRecoil / 3.0f
					: gun.stats.vertRecoil / 2.0f;
				// Only the held gun's ammo is spent; a mounted shot leaves the stack's "ammo"
				// unchanged.
				if (!mount)
					stack.func_77978_p().func_74768_a("ammo", stack.func_77978_p().func_74762_e("ammo") - 1);
				if(gun.getResourceLocation().equalsIgnoreCase("ctb_revolution")) {
					// The ctb_revolution guns use a fixed delay of 120 for pistols and 160 for all
					// others.
					stack.func_77978_p().func_74768_a("delay", 20 * (gun.gType == GunType.pistol ? 6 : 8));
				}
				else {
					if (mount && rand.nextInt(gun.stats.delay[0] <= 1 ? 5 : 10) == 0)
						stack.func_77978_p().func_74768_a("delay", 5 + rand.nextInt(20));
					// Any rifle with bolt among its fire modes waits 18 to 32. Other guns whose
					// first mode is not single, and that are not revolvers, wait delay[0]; the
					// rest wait delay[0] + 4 to 8. For example, a single-shot gun with delay 10
					// waits 14 to 18.
					if (gun.gType == GunType.rifle && Arrays.asList(gun.stats.fireModes).contains(GunBuilder.FireModes.bolt))
						stack.func_77978_p().func_74768_a("delay", 18 + rand.nextInt(15));
					else
						stack.func_77978_p().func_74768_a("delay", gun.stats.fireModes[0] != GunBuilder.FireModes.single
							&& gun.gType != GunType.revolver ? gun.stats.delay[0] : gun.stats.delay[0] + 4 + rand.nextInt(5));
				}
			}
		}
	}
	
	public static void playSound(WorldServer world, Entity p, String name, float volume, float pitch, float distance) 
	{
		
	}

	/**
	 * The search area is a cube of ±range around the shooter. During a game only the two zombie
	 * modes react, and other game types do nothing here.
	 */
	public static void attractEnemies(EntitySoldier p, int range) 
	{
		Random rand = new Random();
		if(CTBDataHandler.hasGame()) 
		{
			if (CTBDataHandler.gameType == GameType.ZOMBIESURV || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT) 
			{
				List list = p.field_70170_p.func_72872_a(EntityCTBZombie.class, new AxisAlignedBB(p.field_70165_t - range , 
						p.field_70163_u - range, 
						p.field_70161_v - range, 
						p.field_70165_t + range, 
						p.field_70163_u + range, 
						p.field_70161_v + range));
				if (!list.isEmpty()) 
				{
					for (int i = 0; i < list.size(); i++) 
					{
						EntityCTBZombie zombie = (EntityCTBZombie) list.get(i);
						// A zombie with no target, or one in six that already has a target, unless
						// it is already targeting the shooter, gets its stored X/Y/Z set to the
						// shooter's truncated position and its target cleared.
						if (zombie.func_70638_az() == null || p.func_70681_au().nextInt(6) == 0) 
						{
							if (zombie.func_70638_az() != p) 
							{
								zombie.setX((int) p.field_70165_t);
								zombie.setY((int) p.field_70163_u);
								zombie.setZ((int) p.field_70161_v);
								zombie.func_70624_b(null);
								zombie.func_70661_as().func_75499_g();
							}
						}
					}
				}
				ArrayList<EntityLivingBase> nearbySoldiers = CTBDataHandler.getEntitiesWithinBoundingBox(EntitySoldier.soldiers, new AxisAlignedBB(
						p.field_70165_t - range, p.field_70163_u - range, p.field_70161_v - range, p.field_70165_t + range, p.field_70163_u + range,
						p.field_70161_v + range));
				if (!nearbySoldiers.isEmpty()) 
				{
					for (int i = 0; i < nearbySoldiers.size(); i++) 
					{
						EntitySoldier soldier = (EntitySoldier) nearbySoldiers.get(i);
						// Only side-3 soldiers react in zombie modes; they take the shooter as
						// target when idle, or one time in six when already busy.
						if (soldier.getSide() == 3) 
						{
							if (soldier.func_70638_az() == null || p.func_70681_au().nextInt(6) == 0) 
							{
								soldier.func_70624_b(p);
							}
						}
					}
				}
			} 
		}
		else
		{
			ArrayList<EntityLivingBase> nearbySoldiers = CTBDataHandler.getEntitiesWithinBoundingBox(EntitySoldier.soldiers, new AxisAlignedBB(
					p.field_70165_t - range, p.field_70163_u - range, p.field_70161_v - range, p.field_70165_t + range, p.field_70163_u + range,
					p.field_70161_v + range));
			if (!nearbySoldiers.isEmpty()) 
			{
				for (int i = 0; i < nearbySoldiers.size(); i++) 
				{
					EntitySoldier soldier = (EntitySoldier) nearbySoldiers.get(i);
					// The distance test trims the cube to a sphere for the first condition. Any
					// soldier on a different side from the shooter turns and targets it whatever
					// the other conditions are.
					double distance = CTBDataHandler.distBetween(soldier, p);
					if ((!soldier.charging && distance < range && soldier.func_70685_l(p) && soldier.func_70638_az() == null && p.getSide() == 0 && CTBDataHandler.gameType != GameType.ZOMBIESURV && CTBDataHandler.gameType != GameType.ZOMBIEASSAULT) || p.getSide() != soldier.getSide()) 
					{
						soldier.func_70625_a(p, 300, 300);
						soldier.func_70624_b(p);
					}
				}
			}
		}
	}

}
