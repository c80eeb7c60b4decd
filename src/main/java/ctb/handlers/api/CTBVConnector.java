/*
 * Connects the game code to the vehicle module through static helpers. These answer questions
 * about seats, drivers and vehicles, spawn vehicles with crews of bot soldiers, and resolve shell
 * hits against vehicle hitboxes. Most player checks start from the entity returned by
 * func_184187_bx and go through inSeat, which guards the EntitySeat casts that follow. A seat
 * reaches its vehicle through getParentVehicle, which may be null. Spawning adds entities to the
 * world only when field_72995_K is false, in a fixed order: the vehicle, then addSeats, then
 * spawnSeats, then the match ID from CTBServerTicker.gamemode when one is set.
 */
package ctb.handlers.api;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityBullet;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.progression.CTB2Class;
import ctb.progression.CTBClassVehicle;

import ctb_vehicles.CTBVehicles;
import ctb_vehicles.client.GuiChooseVehicle;
import ctb_vehicles.client.renders.RenderVehicle;
import ctb_vehicles.common.CTBVItemRegistry;
import ctb_vehicles.common.entity.EntitySeat;
import ctb_vehicles.common.entity.EntityVehicle;
import ctb_vehicles.common.entity.hitboxes.VehicleHitbox;
import ctb_vehicles.common.items.ItemSpawnVehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class CTBVConnector
{
	//BASIC

	public static boolean isSeat(Entity entity) {
		return entity instanceof EntitySeat;
	}

	//ENTITY

	//gets the entity sitting in the drivers seat
	public static Entity getDriver(Entity entity) {
		// Returns null when entity is not an EntityVehicle, has no driversSeat, or that seat's
		// func_184188_bt list is empty; otherwise returns the first entry of that list.
		Entity d;
		if(entity instanceof EntityVehicle) {
			EntityVehicle vehicle = (EntityVehicle) entity;
			if(vehicle.driversSeat != null && !vehicle.driversSeat.func_184188_bt().isEmpty()) {
				d = vehicle.driversSeat.func_184188_bt().get(0);
			} else {
				d = null;
			}
			return d;
		}
		return null;
	}

	public static Entity getSeatRider(Entity entity)
	{
		Entity rider;
		// The emptiness check must pass before get(0) runs; a non-seat or an unoccupied seat
		// yields null.
		if(entity instanceof EntitySeat && ! entity.func_184188_bt().isEmpty())
		{
			rider = entity.func_184188_bt().get(0);
		}
		else
		{
			rider = null;
		}
		return rider;
	}
	
	public static Item getMGItem(Entity entity)
	{
		// Non-seats get Items.field_190931_a rather than null, so callers can use the result
		// directly.
		return entity instanceof EntitySeat ? ((EntitySeat) entity).getMGItem() : Items.field_190931_a;
	}

	public static int getMGAmmo(Entity entity) {
		// Non-seats report 0 rounds.
		return entity instanceof EntitySeat ? ((EntitySeat) entity).mgAmmo : 0;
	}
	
	public static boolean isVehicle(Entity ent) {
		return ent instanceof EntityVehicle;
	}

	//PLAYER

	public static boolean inSeat(Entity e) {
    	// A null from func_184187_bx fails the instanceof test in isSeat, so an entity riding
    	// nothing counts as not in a seat.
    	return isSeat(e.func_184187_bx());
    }

    public static boolean inMGSeat(Entity e) {
    	// The short-circuit on inSeat keeps the EntitySeat cast from running on anything else;
    	// each of the in*Seat checks below relies on the same guard.
    	return inSeat(e) && ((EntitySeat) e.func_184187_bx()).isMGSeat(); 
    }
    
    public static boolean inInvisibleSeat(Entity e) {
    	return inSeat(e) && ((EntitySeat) e.func_184187_bx()).playerInvisible;
    }
	
	public static boolean inStandingSeat(Entity e) {
    	return inSeat(e) && ((EntitySeat) e.func_184187_bx()).standingSeat;
    }

	public static boolean inCrouchingSeat(Entity e) {
    	return inSeat(e) && ((EntitySeat) e.func_184187_bx()).crouchingSeat;
    }

	public static boolean inTurretSeat(Entity e)
	{
		return inSeat(e) && ((EntitySeat) e.func_184187_bx()).isTurret;
	}
	
	public static boolean inScopedSeat(Entity e) {
    	return inSeat(e) && ((EntitySeat) e.func_184187_bx()).isScoped;
    }
	
	/**
	 * Callers must already know the entity is in a seat, because this cast is unchecked. A seat
	 * with no parent vehicle, or a resourceName matching no case, gives "def"; for example
	 * "sdkfz250" maps to "leig".
	 */
	public static String getScopeTexture(Entity entity) {
    	EntityVehicle vehicle = ((EntitySeat) entity.func_184187_bx()).getParentVehicle();
    	
    	String scope = "def";
    	if(vehicle == null) {
    		return scope;
    	}
	   	 	
    	switch(vehicle.resourceName) {
			case "type92bat": scope = "ja"; break;
			case "leig18": case "panzer1": case "sdkfz250": scope = "leig"; break;
			case "kp.j": case "hoha": scope = "ja2"; break;
			case "m1pack": case "ucarrier": case "ucarrier_at": case "cardenloyd": case "cardenloydf": case "cardenloydfr": case "cardenloydb": case "cardenloydn": scope = "us"; break;
			case "l335": scope = "it"; break;
			case "m1927reg": case "m1927regcap": case "t27":  scope = "ru"; break;
		}
		
		return scope;
    }

    public static void damageRidingVehicle(EntityLivingBase ent, DamageSource source, float dmg) {
    	// Damage goes to the parent vehicle through func_70097_a, not to the rider; riders outside
    	// a seat, or in a seat without a vehicle, are ignored.
    	if(CTBVConnector.inSeat(ent)) {
    		EntitySeat seat = (EntitySeat) ent.func_184187_bx();
    		if(seat.getParentVehicle() != null) {
    			seat.getParentVehicle().func_70097_a(source, dmg);
    		}
    	}
    }
    
    public static Vec3d getGunPos(EntityPlayer pl) {
    	// Eye level of the player: feet y plus getDefaultEyeHeight, at the player's own x and z.
    	return new Vec3d(pl.field_70165_t, pl.field_70163_u + pl.getDefaultEyeHeight(), pl.field_70161_v);
    }

    public static float getGunYaw(EntityPlayer pl) {
    	return pl.field_70177_z;
    }

    public static float getGunPitch(EntityPlayer pl) {
    	return pl.field_70125_A;
    }

    //VEHICLE UTILS

    public static boolean inVehicle(Entity v, EntityPlayer pl) {
    	// v must be an EntityVehicle or this cast throws; the result is true only when pl's seat
    	// has v itself, by reference, as its parent vehicle.
    	EntityVehicle vehicle = (EntityVehicle) v;
    	
    	if(inSeat(pl)) {
    		EntitySeat seat = (EntitySeat) pl.func_184187_bx();
    		return seat.getParentVehicle() == v;
    	}
		return false;
    }
		
	public static boolean drivingVehicle(EntityPlayer pl) {
    	if(inSeat(pl)) {
    		// Only the isDriver flag on the player's current seat decides this.
    		return ((EntitySeat) pl.func_184187_bx()).isDriver;
    	}
    	return false;
    }
	
	public static boolean drivingVehicleWithEmptySeats(EntityPlayer pl) {
    	// Requires pl to drive a vehicle with more than one seat. The loop then returns true at
    	// the first seat that is empty or held by an EntitySoldier; a one-seat vehicle always
    	// gives false.
    	if(inSeat(pl) && ((EntitySeat) pl.func_184187_bx()).isDriver) {
    		EntitySeat seat = (EntitySeat) pl.func_184187_bx();
    		if(seat.getParentVehicle() != null && seat.getParentVehicle().seats.size() > 1) {
				for(int i = 0; i < ((EntitySeat) pl.func_184187_bx()).getParentVehicle().seats.size(); i++) {
					if(seat.getParentVehicle().seats.get(i).func_184188_bt().isEmpty() || seat.getParentVehicle().seats.get(i).func_184188_bt().get(0) instanceof EntitySoldier) {
						return true;
					}
				}
			}
    		return false;
    	}
		return false;
    }
	
	public static boolean isISG(EntityPlayer pl)
	{
		if(inSeat(pl))
		{
			// Same test as inTurretSeat, but only for players.
			return ((EntitySeat) pl.func_184187_bx()).isTurret;
		}
		return false;
	}
	
	public static boolean checkRaycast(Entity entity, Vec3d start, Vec3d end) {
		// Both raycast helpers require an EntityVehicle and leave the geometry to it.
		EntityVehicle vehicle = (EntityVehicle) entity;

		return vehicle.rayCastIntersect(start, end);
    }
    
    public static ArrayList<Vec3d> getIntersections(Entity entity, Vec3d start, Vec3d end) {
    	EntityVehicle vehicle = (EntityVehicle) entity;

		return vehicle.getIntersectionsComplex(start, end);
    }
    
    //also removes the vehicle the entity is riding
    public static void destroy(Entity entity) {
    	// The seat first sheds its riders through func_184226_ay, then its vehicle is removed with
    	// func_70106_y, and only then the entity itself. An entity not in a seat is simply
    	// removed.
    	if(entity.func_184187_bx() instanceof EntitySeat) {
    		EntitySeat seat = (EntitySeat) entity.func_184187_bx();
    		seat.func_184226_ay();
    		if(seat.getParentVehicle() != null) {
    			seat.getParentVehicle().func_70106_y();
			}
		}
    	entity.func_70106_y();
    }

    //CLIENT

	public static Object getChooseVehicleGUI(boolean isAA) {
		return new GuiChooseVehicle(isAA);
	}

	//SPAWNING

	public static void spawnISG(EntityPlayer p, BlockPos pos, String N)
	{
		ItemSpawnVehicle itc;
		
		// Maps a nation name to a spawn item; any unlisted name gets m1927reg. For Finland,
		// nextInt(3) == 0 is a 1 in 3 chance of m1897f, otherwise m1927regcap.
		switch(N) {
			case "US": case "UK": itc = (ItemSpawnVehicle) CTBVItemRegistry.m1pack; break;
			case "Japan": itc = (ItemSpawnVehicle) CTBVItemRegistry.type92bat; break;
			case "Germany": itc = (ItemSpawnVehicle) CTBVItemRegistry.leig18; break;
			case "Italy": itc = (ItemSpawnVehicle) CTBVItemRegistry.m1897f; break;
			case "France": case "Norway": itc = (ItemSpawnVehicle) CTBVItemRegistry.m1897fr; break;
			case "Romania": itc = (ItemSpawnVehicle) CTBVItemRegistry.m1897r; break;
			case "Belgium": itc = (ItemSpawnVehicle) CTBVItemRegistry.m1897b; break;
			case "Netherlands": itc = (ItemSpawnVehicle) CTBVItemRegistry.m1897n; break;
			case "Poland": case "Greece": itc = (ItemSpawnVehicle) CTBVItemRegistry.m1897p; break;
			case "Finland": if (new Random().nextInt(3) == 0) itc = (ItemSpawnVehicle) CTBVItemRegistry.m1897f; 
			else itc = (ItemSpawnVehicle) CTBVItemRegistry.m1927regcap; break;
			default: itc = (ItemSpawnVehicle) CTBVItemRegistry.m1927reg; 
		}
		// The vehicle object is built on both sides but joins the world only in the server branch
		// below.
		EntityVehicle vehicle = itc.getVehicleToSpawn(p.field_70170_p, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());

		if(!p.field_70170_p.field_72995_K)
		{
			// Turned 90 degrees from the player's yaw: a player facing 180 places the vehicle at
			// 90.
			vehicle.field_70177_z = p.field_70177_z - 90;
			p.field_70170_p.func_72838_d(vehicle);
			
			// Seats are added and spawned only after the vehicle is in the world.
			vehicle.addSeats(p.field_70170_p);
			vehicle.spawnSeats();
			
			if(CTBServerTicker.gamemode != null) {
				vehicle.matchId = CTBServerTicker.gamemode.getMatchID();
			}
			
		}
	}
	
	public static void spawnVehicleClass(EntityPlayer pl, CTB2Class clas, int selVehicle)
	{
		// Out-of-range indices, negatives included, do nothing.
		if(selVehicle >= 0 && selVehicle < clas.getVehicleList().size()) {
			CTBClassVehicle cvehicle = clas.getVehicleList().get(selVehicle);
			ItemSpawnVehicle itc = (ItemSpawnVehicle) cvehicle.getVehicleItem();
			EntityVehicle vehicle = itc.getVehicleToSpawn(pl.field_70170_p, pl.field_70165_t, pl.field_70163_u, pl.field_70161_v);
	
			if(!pl.field_70170_p.field_72995_K)
			{
				CTBPlayer player = CTBPlayer.get(pl);
	
				// face the vehicle away from a random next capture point of the enemy side
				float rotationYaw = 0.0F;
				// Side 1 looks up the capture points of side 2; any other side looks up side 1.
				ArrayList<CTBBase> bases = CTBDataHandler.getNextCP(player.side == 1 ? 2 : 1);
				if(!bases.isEmpty()) {
					Random rand = new Random();
					CTBBase base = bases.get(rand.nextInt(bases.size()));
					double deltaX = base.position.x - vehicle.field_70165_t;
					double deltaZ = base.position.z - vehicle.field_70161_v;
					// atan2 gives the base's angle from the vehicle in degrees, and 180 is added.
					// A base straight along +x (deltaZ 0) gives 0 + 180 = 180. With no bases the
					// yaw stays 0.
					rotationYaw = (float) (Math.atan2(deltaZ, deltaX) * (180D / Math.PI)) + 180;
				}
				vehicle.field_70177_z = rotationYaw;
				
				pl.field_70170_p.func_72838_d(vehicle);
				vehicle.addSeats(pl.field_70170_p);
				vehicle.spawnSeats();
				if(CTBServerTicker.gamemode != null) {
					vehicle.matchId = CTBServerTicker.gamemode.getMatchID();
				}

				EntitySeat seat = vehicle.driversSeat;
				if(seat != null) {
					
					// Each seat from index 1 upward gets a newly spawned bot of the player's side,
					// tagged with the match ID and with respawn off; the seat at index 0 gets no
					// bot.
					List<EntitySoldier> botPassengers = new ArrayList<EntitySoldier>();
					if(vehicle.seats.size() > 1)
					{
						for(int i = 1; i < vehicle.seats.size(); i++) {
							EntitySoldier soldier = new EntitySoldier(pl.field_70170_p);
							soldier.setSide(player.side);
							soldier.func_70107_b(vehicle.field_70165_t, vehicle.field_70163_u, vehicle.field_70161_v);
							soldier.func_180482_a(pl.field_70170_p.func_175649_E(new BlockPos(soldier)), null);
							soldier.setSide(CTBPlayer.get(pl).side);
							if(CTBServerTicker.gamemode != null) {
								soldier.matchId = CTBServerTicker.gamemode.getMatchID();
							}
							soldier.respawn = false;
							pl.field_70170_p.func_72838_d(soldier);
							
							botPassengers.add(soldier);
							
							// The bot mounts its seat only after it has joined the world. On an MG
							// seat it is handed that seat's MG item, and createGun is called.
							soldier.func_184220_m(vehicle.seats.get(i));
							if(vehicle.seats.get(i).isMGSeat())
							{							
								soldier.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(vehicle.seats.get(i).getMGItem()));
								soldier.createGun();
							}
						}
					}
					// The driver seat takes the same yaw as the vehicle.
					seat.field_70177_z = rotationYaw;
					// The player mounts the driver seat after a 100 ms delay; the mount itself
					// is scheduled on the server thread.
					new Thread(() ->
					{
						try 
						{
							Thread.sleep(100);
						} 
						catch (InterruptedException e) 
						{
							// An interrupt cuts the wait short and is only printed; the mount is
							// still scheduled.
							e.printStackTrace();
						}
						FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(() -> pl.func_184220_m(seat));
					}).start();
				}
	
			}
		}
	}
	
	/**
	 * Returns 0 when target is not a driver in a seat with a vehicle, 1 once pl is placed, and -1
	 * when no seat is empty or bot-held. An empty seat is taken first; failing that, the first
	 * bot-held seat is cleared with func_184226_ay and given to pl.
	 */
	public static int tryToSpawnOnVehicle(EntityPlayer target, EntityPlayer pl) {
		if(target.func_184187_bx() instanceof EntitySeat) {
			EntitySeat seat = (EntitySeat) target.func_184187_bx();
			if(seat.isDriver && seat.getParentVehicle() != null) {
				EntityVehicle vehicle = seat.getParentVehicle();
				EntitySeat aiSeat = null;
				for(int i = 0; i < vehicle.seats.size(); i++) {
					EntitySeat s = vehicle.seats.get(i);
					if(s.func_184188_bt().isEmpty()) {
						// The seat is looked up again by entity ID in the world from
						// func_130014_f_; if it is not found there, the loop moves on.
						Entity sheet = FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_()
								.func_73045_a(s.func_145782_y());
						if(sheet != null) {
							((EntitySeat) sheet).func_184230_a(pl, EnumHand.MAIN_HAND);
							((EntitySeat) sheet).updateRiderPosition();
							return 1;
						}
					} else {
						if(s.func_184188_bt().get(0) instanceof EntitySoldier) {
							if(aiSeat == null) {
								aiSeat = s;
							}
						}
					}
					
				}
				if(aiSeat != null) {
					Entity sheet = FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_()
							.func_73045_a(aiSeat.func_145782_y());
					if(sheet != null) {
						sheet.func_184226_ay();
						sheet.func_184230_a(pl, EnumHand.MAIN_HAND);
						((EntitySeat) sheet).updateRiderPosition();
						return 1;
					}
				}
				return -1;
			}
		}

		return 0;
	}

	private static float updateRotation(float angle, float targetAngle, float maxIncrease)
	{
		// Moves angle toward targetAngle by at most maxIncrease. The func_76142_g result of the
		// difference is clamped to ±maxIncrease, so a result of 30 with maxIncrease 5 gives angle
		// + 5.
		float f = MathHelper.func_76142_g(targetAngle - angle);
		
		if (f > maxIncrease)
        {
            f = maxIncrease;
        }

        if (f < -maxIncrease)
        {
            f = -maxIncrease;
        }

		return angle + f;
	}

	public static void detectCollisionWithShell(EntityBullet bullet, boolean firstEvent)
	{
		Random rand = new Random();
		// Candidates are vehicles inside the bullet's box grown by 20 blocks on every axis; the
		// exact test then checks the bullet's position against each main hitbox.
		List vehicles = bullet.field_70170_p.func_72872_a(EntityVehicle.class, bullet.func_174813_aQ().func_72314_b(20D,20D,20D));
		Vec3d bulletPos = new Vec3d(bullet.field_70165_t, bullet.field_70163_u, bullet.field_70161_v);
		if(!bullet.field_70170_p.field_72995_K && vehicles != null && !vehicles.isEmpty())
		{
			for(Object tar: vehicles)
			{
				EntityVehicle target = (EntityVehicle) tar;
				// A vehicle never takes its own shell.
				if(target != bullet.shootingEntity)
				{
					for(int i = 0; i < target.mainHitboxes.size(); i++) {
						VehicleHitbox hitbox = target.mainHitboxes.get(i);

						if (hitbox.pointIntersects(bulletPos))
						{
							// The dead check stops a shell already spent on one vehicle from
							// hitting another vehicle in the same call.
							if(!bullet.field_70128_L)
							{
								// base shell damage, randomly varied by up to a quarter either way
								float homeDamage = 180F;
								int maxDevSize = (int) Math.floor(homeDamage / 4);
								maxDevSize = maxDevSize > 0 ? maxDevSize : 1;
								// Worked range: 180 / 4 = 45, and nextInt(45) gives 0 to 44 with a
								// random sign, so damage lands between 136 and 224. The guard
								// above keeps nextInt's bound positive if the base ever drops
								// below 4.
								homeDamage = homeDamage + rand.nextInt(maxDevSize) * (rand.nextInt(2) == 0 ? 1 : -1);
								
								target.func_70097_a(CTB.causeIndirectDamage(bullet, bullet.shootingEntity), homeDamage);
								// Motion is zeroed only on the first event.
								if(firstEvent)
								{
									bullet.field_70159_w = 0.0D;
									bullet.field_70181_x = 0.0D;
									bullet.field_70179_y = 0.0D;
								}

								// Explodes with strength 5, credited to the shooter or, without
								// one, to the bullet; whether blocks break follows
								// CTBDataHandler.explosionBreak.
								bullet.createExplosion(bullet.shootingEntity != null ? bullet.shootingEntity : bullet, bullet.field_70165_t, bullet.field_70163_u, bullet.field_70161_v, 5F, CTBDataHandler.explosionBreak);
								bullet.func_70106_y();
							}
							// One hit per vehicle: the remaining hitboxes of this vehicle are
							// skipped.
							break;
						}
					}
				}
			}
		}
	}

	public static ArrayList<Item> getAllVehicleItems() {
		return CTBVItemRegistry.itemList;
	}
	
	public static String getVehicleVersion() {
		return CTBVehicles.getVehiclesVersion();
	}
	
	public static Item getVehicleItem(Entity entity) {
		if(entity instanceof EntitySeat) {
			EntitySeat ent = (EntitySeat) entity;
			if(ent.getParentVehicle() != null) {
				EntityVehicle vehicle = ent.getParentVehicle();
				
				// The vehicle's resourceName is compared case-insensitively with each entry and
				// the first match wins. No seat, no parent, or no match gives
				// Items.field_190931_a.
				for(ItemSpawnVehicle vItem : ItemSpawnVehicle.vehicles) {
					if(vehicle.resourceName.equalsIgnoreCase(vItem.resourceName)) {
						return vItem;
					}
				}
			}
		}
		return Items.field_190931_a;
	}

	public static void refreshModels() {
		RenderVehicle.refreshModels();
	}
}
