/*
 * A projectile entity for shots, exploding shells and mortar rounds. The constructors place it
 * near the shooter's eyes, and setHeading aims it with random spread. Each tick, func_70071_h_
 * runs detectCollisions before and after adding the step to the position, then turns, slows and
 * drops it. detectCollisions ray-traces blocks, vehicles (through CTBVConnector) and entities
 * along the step, applying damage, block edits and explosions, which go through newExplosion or
 * newFireExplosion. writeSpawnData and readSpawnData carry the mode flags to clients, and
 * func_70014_b and func_70037_a keep them in NBT.
 */
package ctb.entity;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.gamemodes.SavedBlock;
import ctb.packet.client.PacketAftershock;
import ctb.packet.client.PacketExplodeClient;
import ctb.particle.ParticleEffects;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLog;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The behaviour is picked by three flags: explodes, field_190534_ay (saved under the key "fire")
 * and mortar. The mortar constructor sets both explodes and mortar.
 */
public class EntityBullet extends Entity implements IEntityAdditionalSpawnData {

	/**
	 * Coordinates of the last block the ray trace hit; they stay -1 until the server records a
	 * block hit in detectCollisions.
	 */
	private int xTile;
	private int yTile;
	private int zTile;
	private Block inTile;
	private int inData;
	private boolean inGround;

	/**
	 * Set to 7 on a block hit and lowered by one on each detectCollisions call.
	 */
	public int arrowShake;
	public Entity shootingEntity;
	private int ticksInGround;
	public int ticksInAir;

	/**
	 * Set on construction and cleared on a block hit; nothing shown reads it.
	 */
	public boolean field_35140_d;
	/**
	 * Per-hit damage for a direct entity hit; a shot without field_190534_ay halves it after each
	 * entity it hits.
	 */
	public float damage;
	public boolean shotgun;
	public boolean explodes;
	/**
	 * Explosion radius handed to createExplosion; the constructors overwrite it with their r
	 * argument.
	 */
	private float radius = 5;
	public boolean field_190534_ay;
	private boolean gun = true;
	/**
	 * Countdown for the random wobble of non-mortar explosive shots in func_70071_h_; the tick
	 * resets it to 1 after each wobble.
	 */
	public int wildTime = 1;
	/**
	 * Sent with the spawn data; null is written as the string "missing".
	 */
	public String resource;

	/**
	 * Set by the mortar constructor and sent in the spawn data.
	 */
	public boolean impact = false;
	/**
	 * Copied onto every CTBExplosion that newExplosion builds.
	 */
	public boolean destructionPhysics = true;

	public boolean mortar = false;

	/**
	 * Used when the entity is built without a shooter, such as on the client; it keeps the default
	 * damage of 16 and leaves all mode flags off.
	 */
	public EntityBullet(World world) {
		super(world);
		this.xTile = -1;
		this.yTile = -1;
		this.zTile = -1;
		this.inData = 0;
		this.inGround = false;
		this.arrowShake = 0;
		this.arrowShake = 0;
		this.field_35140_d = false;
		this.func_70105_a(0.25F, 0.25F);
		this.damage = 16.0F;
		ticksInAir = 0;
	}

	/**
	 *
	 * @param accuracy scatter of bullets
	 * @param sPoint spawn point of the shot; 1 and 2 use their own height offsets, anything else the default one
	 */
	public EntityBullet(World world, EntityLivingBase shooter, float f, float accuracy, float damage, int sPoint,
			boolean explodes, float r) {
		// For a non-exploding shot, positive damage sets field_190534_ay. The player offsets then
		// use 0.4 for that flag or 0.5 for an explosive, instead of any crouch check.
		super(world);
		this.explodes = explodes;
		field_190534_ay = false;
		radius = r;
		this.xTile = -1;
		this.yTile = -1;
		this.zTile = -1;
		this.inData = 0;
		this.inGround = false;
		this.arrowShake = 0;
		this.field_35140_d = false;
		this.shootingEntity = shooter;
		if (!explodes) {
			if (damage > 0) {
				field_190534_ay = true;
			} else {
				gun = true;
			}
		}
		// Height taken off the spawn point. Players get 0.5 for explosives or 0.4 when
		// field_190534_ay is set; other shooters get 0.45 only when func_70093_af is true.
		double sneak = 0;
		if (shooter instanceof EntityPlayer) {
			CTBPlayer.get((EntityPlayer) shooter);
			if (explodes) {
				sneak += .5D;
			} else if (field_190534_ay) {
				sneak += .4F;
			}
			// Spawn point 1 starts 0.1 below the eye height for players, and 0.25 below it for
			// other shooters. Spawn point 2 starts 0.25 above it in both branches. The step
			// direction is derived the same way from the shooter angles, converted from degrees by
			// dividing by 180 and multiplying by pi.
			if (sPoint == 1 && !explodes) {
				Vec3d vector = new Vec3d(shooter.field_70165_t,
						shooter.field_70163_u + shooter.func_70047_e() - 0.1000000149011612D - sneak,
						shooter.field_70161_v);
				this.func_70012_b(vector.field_72450_a, vector.field_72448_b, vector.field_72449_c, shooter.field_70177_z,
						shooter.field_70125_A);
				this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
				this.field_70159_w = (-MathHelper.func_76126_a((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70179_y = (MathHelper.func_76134_b((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70181_x = -MathHelper.func_76126_a((this.field_70125_A / 180F) * 3.141593F);
			} else if (sPoint == 2) {
				Vec3d vector = new Vec3d(shooter.field_70165_t,
						shooter.field_70163_u + shooter.func_70047_e() + 0.2500000149011612D - sneak,
						shooter.field_70161_v);
				this.func_70012_b(vector.field_72450_a, vector.field_72448_b, vector.field_72449_c, shooter.field_70177_z,
						shooter.field_70125_A);
				this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
				this.field_70159_w = (-MathHelper.func_76126_a((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70179_y = (MathHelper.func_76134_b((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70181_x = -MathHelper.func_76126_a((this.field_70125_A / 180F) * 3.141593F);
			} else {
				// Default spawn point: start at eye height minus the offset, then move 0.15 along
				// the horizontal axes, driven by field_70177_z, and lower it by 0.15 (0.2 for
				// non-players), so the shot does not start inside the shooter's view line.
				this.func_70012_b(shooter.field_70165_t,
						(shooter.field_70163_u + shooter.func_70047_e()) - sneak,
						shooter.field_70161_v, shooter.field_70177_z, shooter.field_70125_A);
				this.field_70165_t -= (MathHelper.func_76134_b((this.field_70177_z / 180F) * 3.1415927F) * 0.15F);
				this.field_70163_u -= 0.1500000014901161D;
				this.field_70161_v -= (MathHelper.func_76126_a((this.field_70177_z / 180F) * 3.1415927F) * 0.15F);
				this.field_70159_w = (-MathHelper.func_76126_a((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70179_y = (MathHelper.func_76134_b((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70181_x = -MathHelper.func_76126_a((this.field_70125_A / 180F) * 3.1415927F);
			}
		} else {
			if (shooter.func_70093_af()) {
				sneak = 0.4500000014901161D;
			}
			if (sPoint == 1 && !explodes) {
				Vec3d vector = new Vec3d(shooter.field_70165_t,
						shooter.field_70163_u + shooter.func_70047_e() - 0.25000000149011614D - sneak,
						shooter.field_70161_v);
				this.func_70012_b(vector.field_72450_a, vector.field_72448_b, vector.field_72449_c, shooter.field_70177_z,
						shooter.field_70125_A);
				this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
				this.field_70159_w = (-MathHelper.func_76126_a((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70179_y = (MathHelper.func_76134_b((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70181_x = -MathHelper.func_76126_a((this.field_70125_A / 180F) * 3.141593F);
			} else if (sPoint == 2) {
				Vec3d vector = new Vec3d(shooter.field_70165_t,
						shooter.field_70163_u + shooter.func_70047_e() + 0.2500000149011612D - sneak,
						shooter.field_70161_v);
				this.func_70012_b(vector.field_72450_a, vector.field_72448_b, vector.field_72449_c, shooter.field_70177_z,
						shooter.field_70125_A);
				this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
				this.field_70159_w = (-MathHelper.func_76126_a((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70179_y = (MathHelper.func_76134_b((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70181_x = -MathHelper.func_76126_a((this.field_70125_A / 180F) * 3.141593F);
			} else {
				this.func_70012_b(shooter.field_70165_t,
						(shooter.field_70163_u + shooter.func_70047_e()) - sneak,
						shooter.field_70161_v, shooter.field_70177_z, shooter.field_70125_A);
				this.field_70165_t -= (MathHelper.func_76134_b((this.field_70177_z / 180F) * 3.1415927F) * 0.15F);
				this.field_70163_u -= 0.20000000149011612D;
				this.field_70161_v -= (MathHelper.func_76126_a((this.field_70177_z / 180F) * 3.1415927F) * 0.15F);
				this.field_70159_w = (-MathHelper.func_76126_a((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70179_y = (MathHelper.func_76134_b((this.field_70177_z / 180F) * 3.1415927F)
						* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
				this.field_70181_x = -MathHelper.func_76126_a((this.field_70125_A / 180F) * 3.1415927F);
			}
		}
		// setHeading turns the unit direction just computed into the real step, with speed f and
		// spread accuracy.
		this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
		setHeading(this.field_70159_w, this.field_70181_x, this.field_70179_y, f, accuracy);
		this.damage = damage;
		// A non-exploding shot is checked for hits at its spawn point, moved part of a step, and
		// checked again, so targets close to the muzzle are not skipped. Spawn point 1 moves half
		// a step; for example, a step of 4 on z moves it 2 blocks. Other spawn points move
		// step/3.5, about 1.14 blocks. The true argument keeps a block hit from removing the shot
		// here.
		if (!explodes) {
			detectCollisions(true);
			if (sPoint == 1) {
				this.field_70165_t += field_70159_w / 2D;
				this.field_70163_u += field_70181_x / 2D;
				this.field_70161_v += field_70179_y / 2D;
			} else {
				this.field_70165_t += field_70159_w / 3.5D;
				this.field_70163_u += field_70181_x / 3.5D;
				this.field_70161_v += field_70179_y / 3.5D;
			}
			detectCollisions(true);
			this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
		} else {
			// Explosive shots move a full step forward without a collision check at spawn.
			this.field_70165_t += field_70159_w;
			this.field_70163_u += field_70181_x;
			this.field_70161_v += field_70179_y;
			this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
		}
	}

	// mortarshells
	public EntityBullet(World world, EntityLivingBase shooter, float f, float accuracy, float r, float extraDrop,
			float extraViewH) {
		// Mortar shell: the damage is fixed at 50, extraDrop replaces dropAmount as the per-tick
		// fall, and the pitch used is the shooter's field_70125_A minus extraViewH.
		super(world);
		mortar = true;
		impact = true;
		this.explodes = true;
		field_190534_ay = false;
		radius = r;
		dropAmount = extraDrop;
		this.xTile = -1;
		this.yTile = -1;
		this.zTile = -1;
		this.inData = 0;
		this.inGround = false;
		this.arrowShake = 0;
		this.field_35140_d = false;
		this.shootingEntity = shooter;
		double sneak = 0;
		// Only a player in stance 0 lowers the start point, by 0.5.
		if (shooter instanceof EntityPlayer) {
			CTBPlayer player = CTBPlayer.get((EntityPlayer) shooter);
			if (player.getStance() == 0) {
				sneak += .5D;
			}
		}
		float extraViewV = shooter.field_70125_A - extraViewH;
		this.func_70012_b(shooter.field_70165_t,
				(shooter.field_70163_u + shooter.func_70047_e()) - sneak,
				shooter.field_70161_v, shooter.field_70177_z, extraViewV);
		this.field_70165_t -= (MathHelper.func_76134_b((this.field_70177_z / 180F) * 3.1415927F) * 0.15F);
		this.field_70163_u -= 0.1500000014901161;
		this.field_70161_v -= (MathHelper.func_76126_a((this.field_70177_z / 180F) * 3.1415927F) * 0.15F);
		this.field_70159_w = (-MathHelper.func_76126_a((this.field_70177_z / 180F) * 3.1415927F)
				* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
		this.field_70179_y = (MathHelper.func_76134_b((this.field_70177_z / 180F) * 3.1415927F)
				* MathHelper.func_76134_b((this.field_70125_A / 180F) * 3.1415927F));
		this.field_70181_x = -MathHelper.func_76126_a((this.field_70125_A / 180F) * 3.1415927F);
		this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
		setHeading(this.field_70159_w, this.field_70181_x, this.field_70179_y, f, accuracy);
		this.damage = 50F;
		// After aiming, the shell moves one full step away from the muzzle without a collision
		// check.
		this.field_70165_t += field_70159_w;
		this.field_70163_u += field_70181_x;
		this.field_70161_v += field_70179_y;
		this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
	}

	/**
	 * Left empty; the state clients need goes through writeSpawnData instead.
	 */
	@Override
	protected void func_70088_a() {
	}

	/**
	 * Normalises (x, y, z), adds Gaussian noise with standard deviation 0.0075 × accuracy to each
	 * part, then scales by speed. For example, (0, 0, 3) with speed 4 becomes about (0, 0, 4). The
	 * angles are then taken from the final step: atan2(x, z) gives 0 degrees, and the pitch from y
	 * against the horizontal length also gives 0. The current and previous angle fields both get
	 * these values, so the first tick does not interpolate from stale angles.
	 */
	public void setHeading(double x, double y, double z, float speed, float accuracy) {
		// A zero vector makes f zero, and the divisions then give NaN parts.
		float f = MathHelper.func_76133_a((x * x) + (y * y) + (z * z));
		x /= f;
		y /= f;
		z /= f;
		// The random sign flip on a symmetric Gaussian does not change its spread.
		x += (field_70146_Z.nextGaussian() * (field_70146_Z.nextBoolean() ? -1D : 1D) * 0.007499999832361937D
				* accuracy);
		y += (field_70146_Z.nextGaussian() * (field_70146_Z.nextBoolean() ? -1D : 1D) * 0.007499999832361937D
				* accuracy);
		z += (field_70146_Z.nextGaussian() * (field_70146_Z.nextBoolean() ? -1D : 1D) * 0.007499999832361937D
				* accuracy);
		x *= speed;
		y *= speed;
		z *= speed;
		this.field_70159_w = x;
		this.field_70181_x = y;
		this.field_70179_y = z;
		float f1 = MathHelper.func_76133_a(x * x + z * z);
		this.field_70177_z = this.field_70126_B = (float) ((Math.atan2(x, z) * 180D) / Math.PI);
		this.field_70125_A = this.field_70127_C = (float) ((Math.atan2(y, f1) * 180D) / Math.PI);
		ticksInGround = 0;
	}

	/**
	 * Client-side step update. The angles are derived from the new step only while both previous
	 * angles are still 0, which means the entity has not been aimed yet.
	 */
	@SideOnly(Side.CLIENT)
	public void func_70016_h(double x, double y, double z) {
		this.field_70159_w = x;
		this.field_70181_x = y;
		this.field_70179_y = z;
		if (this.field_70127_C == 0.0F && this.field_70126_B == 0.0F) {
			float f = MathHelper.func_76133_a(x * x + z * z);
			this.field_70177_z = this.field_70126_B = (float) ((Math.atan2(x, z) * 180D) / Math.PI);
			this.field_70125_A = this.field_70127_C = (float) ((Math.atan2(y, f) * 180D) / Math.PI);
			this.field_70127_C = this.field_70125_A;
			this.field_70126_B = this.field_70177_z;
			this.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70177_z,
					this.field_70125_A);
			ticksInGround = 0;
		}
	}

	public int wallPen = 0;

	/**
	 * Only player shooters damage a ForwardPoint. The search radius is 3 + 7 = 10 around the shot,
	 * and a shooter on side 2 targets side 1, while any other side targets side 2. The damage
	 * falls off by distance as 63 minus the distance; for example, a point 4 blocks away takes 59.
	 */
	public void damageNearbyFP() {
		if (!(shootingEntity instanceof EntityPlayer)) {
			return;
		}
		Position pos = new Position(field_70165_t, field_70163_u, field_70161_v);
		EntityPlayer shooter = (EntityPlayer) shootingEntity;
		float fpDamage = 7;
		ForwardPoint point = CTBDataHandler.getFPInRange(pos, 3 + fpDamage,
				CTBPlayer.get(shooter).side == 2 ? 1 : 2);
		if (point != null) {
			float damage = (fpDamage * 9) - (float) pos.distanceFrom(point.position);
			CTBDataHandler.damageForwardPoint(point, shooter, damage);
		}
	}

	/**
	 * Used by the tick, so block hits remove the shot.
	 */
	public float detectCollisions() {
		return detectCollisions(false);
	}

	/**
	 * Runs once per call. Blocks along the current step are traced first; then, for explosives,
	 * vehicle hulls within 10 blocks; then entities near the step. The nearest entity replaces a
	 * block result. It returns the step length found at the impact, or 0 when nothing set it. With
	 * start true, block hits do not remove the shot, and explosives zero their step before blowing
	 * up.
	 */
	public float detectCollisions(boolean start) {
		// Explosive shots never keep field_190534_ay. With CTBV installed, shells are first handed
		// to CTBVConnector for its own collision check.
		if (explodes) {
			field_190534_ay = false;
			if (CTB.ctbvInstalled) {
				CTBVConnector.detectCollisionWithShell(this, start);
			}
		}
		float moved = 0;
		// The block at the stored tile; when its collision box holds the current position,
		// inGround is set.
		BlockPos blockpos = new BlockPos(new BlockPos(this.xTile, this.yTile, this.zTile));
		IBlockState iblockstate = this.field_70170_p.func_180495_p(blockpos);
		if (iblockstate.func_185904_a() != Material.field_151579_a) {
			AxisAlignedBB axisalignedbb = iblockstate.func_185890_d(this.field_70170_p, blockpos);

			if (axisalignedbb != Block.field_185506_k && axisalignedbb.func_186670_a(blockpos)
					.func_72318_a(new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v))) {
				this.inGround = true;
			}
		}
		if (this.arrowShake > 0) {
			this.arrowShake--;
		}
		// The segment from the current position to position plus step. vec31 is cut back to the
		// block hit point, so the entity and vehicle tests below only count targets in front of
		// the block.
		Vec3d vec3 = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
		Vec3d vec31 = new Vec3d(this.field_70165_t + this.field_70159_w, this.field_70163_u + this.field_70181_x,
				this.field_70161_v + this.field_70179_y);
		RayTraceResult movingobjectposition = this.field_70170_p.func_147447_a(vec3, vec31, false, true, false);
		vec3 = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
		vec31 = new Vec3d(this.field_70165_t + this.field_70159_w, this.field_70163_u + this.field_70181_x,
				this.field_70161_v + this.field_70179_y);
		if (movingobjectposition != null) {
			vec31 = new Vec3d(movingobjectposition.field_72307_f.field_72450_a,
					movingobjectposition.field_72307_f.field_72448_b, movingobjectposition.field_72307_f.field_72449_c);
		}
		// A block was hit and no entity is attached to the result, and this is the server. The
		// tile is recorded, then an explosive detonates with its radius, while a field_190534_ay
		// shot makes a radius-2 fire explosion.
		if (movingobjectposition != null && movingobjectposition.field_72308_g == null && !this.field_70170_p.field_72995_K) {
			this.xTile = movingobjectposition.func_178782_a().func_177958_n();
			this.yTile = movingobjectposition.func_178782_a().func_177956_o();
			this.zTile = movingobjectposition.func_178782_a().func_177952_p();
			if (explodes) {
				if (start) {
					this.field_70159_w = this.field_70181_x = this.field_70179_y = 0;
				}
				createExplosion(this.shootingEntity != null ? this.shootingEntity : this, field_70165_t, field_70163_u,
						field_70161_v, radius, CTBDataHandler.explosionBreak);
			} else if (field_190534_ay) {
				if (start) {
					this.field_70159_w = this.field_70181_x = this.field_70179_y = 0;
				}
				createFireExplosion(this.shootingEntity != null ? this.shootingEntity : this, field_70165_t, field_70163_u,
						field_70161_v, 2, true);
			}
			IBlockState blockState2 = field_70170_p.func_180495_p(movingobjectposition.func_178782_a());
			Block block = blockState2.func_177230_c();
			Material material = blockState2.func_185904_a();

			if (material != Material.field_151579_a) {
				this.field_70170_p.func_175718_b(2001, blockpos, Block.func_176210_f(iblockstate));
			}
			// Blocks of Material.field_151592_s are broken by plain shots, and the shot keeps its
			// step and is not removed in this branch.
			if (material == Material.field_151592_s && !field_190534_ay && !this.explodes) {
				this.field_70170_p.func_175655_b(movingobjectposition.func_178782_a(), true);
			} else {
				// With block breaking enabled, a field_190534_ay shot records the block for
				// restoring and breaks it if it is Material.field_151584_j. It turns any BlockLog
				// other than CTB.burnLog into CTB.burnPlank.
				if (field_190534_ay && CTBDataHandler.explosionBreak) {
					if (material == Material.field_151584_j) {
						saveBlock(field_70170_p, movingobjectposition.func_178782_a());
						this.field_70170_p.func_175655_b(movingobjectposition.func_178782_a(), true);
					} else {
						if ((block instanceof BlockLog) && block != CTB.burnLog) {
							saveBlock(field_70170_p, movingobjectposition.func_178782_a());
							this.field_70170_p.func_180501_a(movingobjectposition.func_178782_a(),
									CTB.burnPlank.func_176223_P(), 2);
						}
					}
				}
				// The step is cut to reach the hit point, then pulled back 0.05 blocks along its
				// own direction, so the shot rests just outside the block face. moved is that
				// shortened length.
				this.field_70159_w = (float) (movingobjectposition.field_72307_f.field_72450_a - this.field_70165_t);
				this.field_70181_x = (float) (movingobjectposition.field_72307_f.field_72448_b - this.field_70163_u);
				this.field_70179_y = (float) (movingobjectposition.field_72307_f.field_72449_c - this.field_70161_v);
				moved = MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70181_x * field_70181_x
						+ field_70179_y * field_70179_y);
				this.field_70165_t -= this.field_70159_w / moved * 0.05000000074505806D;
				this.field_70163_u -= this.field_70181_x / moved * 0.05000000074505806D;
				this.field_70161_v -= this.field_70179_y / moved * 0.05000000074505806D;
				this.inGround = true;
				this.arrowShake = 7;
				field_35140_d = false;
				if (!start) {
					func_70106_y();
				}
			}
		}
		// Explosive shots still alive check vehicles in a box grown by 10 blocks, skipping any
		// vehicle that holds the shooter. The intersection closest to the segment start wins, and
		// the shot then explodes, is removed and returns at once.
		if (explodes) {
			if (!this.field_70128_L) {
				@SuppressWarnings("unchecked")
				List<Entity> vlist = this.field_70170_p.func_72839_b(this, this.func_174813_aQ()
						.func_72321_a(this.field_70159_w, this.field_70181_x, this.field_70179_y).func_72314_b(10, 10, 10));
				Vec3d vehicleIntersect = null;
				Entity closestVehicle = null;
				for (int i = vlist.size() - 1; i >= 0; --i) {
					Entity entity = (Entity) vlist.get(i);
					if (CTB.ctbvInstalled && CTBVConnector.isVehicle(entity)) {
						if (shootingEntity instanceof EntityPlayer) {
							if (CTBVConnector.inVehicle(entity, (EntityPlayer) shootingEntity)) {
								continue;
							}
						}
						ArrayList<Vec3d> intersections = CTBVConnector.getIntersections(entity,
								new Vec3d(vec3.field_72450_a, vec3.field_72448_b, vec3.field_72449_c),
								new Vec3d(vec31.field_72450_a, vec31.field_72448_b, vec31.field_72449_c));
						for (Vec3d intersect : intersections) {
							if (intersect != null) {
								if (vehicleIntersect == null) {
									vehicleIntersect = intersect;
									closestVehicle = entity;
								} else if (vec3.func_72438_d(intersect) < vec3.func_72438_d(vehicleIntersect)) {
									vehicleIntersect = intersect;
									closestVehicle = entity;
								}
							}
						}
					}
				}
				if (closestVehicle != null) {
					if (start) {
						this.field_70159_w = this.field_70181_x = this.field_70179_y = 0;
					}
					createExplosion(this.shootingEntity != null ? this.shootingEntity : this, field_70165_t,
							field_70163_u, field_70161_v, radius, CTBDataHandler.explosionBreak);
					func_70106_y();
					return moved;
				}
			}
		}
		// Entity candidates sit in the swept box grown by 1. A candidate must return true from
		// func_70067_L, must not be the shooter or the shooter's func_184187_bx result, and needs
		// a non-null shooter; an EntityGrenade always counts. Each box is grown by 0.3 and
		// ray-traced, and the hit nearest to vec3 is kept.
		Entity entity = null;
		List list = this.field_70170_p.func_72839_b(this, this.func_174813_aQ()
				.func_72321_a(this.field_70159_w, this.field_70181_x, this.field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D));
		double d0 = 0.0D;

		for (int l = 0; l < list.size(); ++l) {
			Entity entity1 = (Entity) list.get(l);

			if (entity1 != null
					&& (entity1.func_70067_L()
							&& this.shootingEntity != null && entity1 != this.shootingEntity
							&& (shootingEntity.func_184187_bx() == null
									|| entity1 != this.shootingEntity.func_184187_bx())
							|| entity1 instanceof EntityGrenade)) {
				AxisAlignedBB axisalignedbb1 = entity1.func_174813_aQ().func_186662_g(0.3D);
				RayTraceResult el = axisalignedbb1.func_72327_a(vec3, vec31);
				if (el != null) {
					double d1 = vec3.func_72436_e(el.field_72307_f);
					// d0 equal to 0 means nothing has been taken yet, so the first hit is accepted
					// whatever its distance.
					if (d1 < d0 || d0 == 0.0D) {
						entity = entity1;
						d0 = d1;
					}
				}
			}
		}
		if (entity != null) {
			movingobjectposition = new RayTraceResult(entity);
		}
		if (movingobjectposition != null) {
			// A grenade on the path is set off on both sides, before the server-only damage below.
			if (movingobjectposition.field_72308_g instanceof EntityGrenade) {
				((EntityGrenade) movingobjectposition.field_72308_g).explode();
			}
			if (movingobjectposition.field_72308_g != null && !this.field_70170_p.field_72995_K) {
				moved = MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70181_x * field_70181_x
						+ field_70179_y * field_70179_y);
				// field_70172_ad is zeroed first, so hits on following ticks are not ignored. A
				// vehicle struck by a shot without field_190534_ay takes a flat 100 instead of
				// damage.
				if (field_190534_ay || !CTB.ctbvInstalled
						|| !CTBVConnector.isVehicle(movingobjectposition.field_72308_g)) {
					movingobjectposition.field_72308_g.field_70172_ad = 0;
					movingobjectposition.field_72308_g.func_70097_a(CTB.causeIndirectDamage(this, shootingEntity),
							damage);
				} else {
					movingobjectposition.field_72308_g.func_70097_a(CTB.causeIndirectDamage(this, shootingEntity),
							100);
				}
				// The target's three step fields are zeroed, so the hit leaves it no leftover
				// speed.
				movingobjectposition.field_72308_g.field_70159_w = 0;
				movingobjectposition.field_72308_g.field_70181_x = 0;
				movingobjectposition.field_72308_g.field_70179_y = 0;
				// Side -1 is used for anything that is neither a player nor an EntitySoldier. The
				// func_70015_d(100) call applies across sides, when both sides are 0 outside
				// co-op, or always when team damage is on. For example, side 1 against side 2
				// applies, and side 1 against side 1 applies only with teamDamage.
				if (field_190534_ay) {
					int s1 = -1;
					int s2 = -1;
					entity = movingobjectposition.field_72308_g;
					if (shootingEntity instanceof EntityPlayer) {
						s1 = CTBPlayer.get((EntityPlayer) shootingEntity).side;
					}
					if (entity instanceof EntityPlayer) {
						s2 = CTBPlayer.get((EntityPlayer) entity).side;
					}
					if (shootingEntity instanceof EntitySoldier) {
						s1 = ((EntitySoldier) shootingEntity).getSide();
					}
					if (entity instanceof EntitySoldier) {
						s2 = ((EntitySoldier) entity).getSide();
					}
					if (s1 != s2 || (s1 == 0 && !CTBDataHandler.isCoOp()) || CTBDataHandler.teamDamage) {
						movingobjectposition.field_72308_g.func_70015_d(100);
					}
				}

				if (explodes) {
					if (!this.field_70128_L) {
						if (start) {
							this.field_70159_w = this.field_70181_x = this.field_70179_y = 0;
						}
						createExplosion(this.shootingEntity != null ? this.shootingEntity : this, field_70165_t,
								field_70163_u, field_70161_v, radius, CTBDataHandler.explosionBreak);
						func_70106_y();
					}
				}
				// Halving per hit lets a plain bullet pass through with weaker damage, for example
				// 16, then 8, then 4.
				if (!field_190534_ay) {
					damage /= 2;
				}
			}
		}
		return moved;
	}

	/**
	 * Stores the block state for later restoring. It is skipped outside a game, for air, and when
	 * the position is already listed for removal or already saved.
	 */
	public void saveBlock(World world, BlockPos blockPos) {
		SavedBlock bl = new SavedBlock();
		bl.blockState = world.func_180495_p(blockPos);
		bl.pos = new Position(blockPos);
		if (CTBDataHandler.hasGame() && !CTBDataHandler.removeContains(bl.pos) && !CTBDataHandler.savedBlocksContains(bl.pos)
				&& bl.blockState.func_177230_c() != Blocks.field_150350_a) {
			CTBDataHandler.brokenBlocks.add(bl);
		}
	}

	/**
	 * Matches entities accepted by both EntitySelectors predicates whose func_70067_L returns
	 * true.
	 */
	private static final Predicate<Entity> BULLET_TARGETS = Predicates.<Entity>and(
			new Predicate[] { EntitySelectors.field_180132_d, EntitySelectors.field_94557_a, new Predicate<Entity>() {
				@Override
				public boolean apply(@Nullable Entity p_apply_1_) {
					return p_apply_1_.func_70067_L();
				}
			} });

	/**
	 * Returns the entity whose 0.3-grown box the start–end segment meets nearest to start. The
	 * shooter is skipped until ticksInAir reaches 5.
	 */
	@Nullable
	protected Entity findEntityOnPath(Vec3d start, Vec3d end) {
		Entity entity = null;
		List<Entity> list = this.field_70170_p.func_175674_a(this,
				this.func_174813_aQ().func_72321_a(this.field_70159_w, this.field_70181_x, this.field_70179_y)
						.func_186662_g(1.0D),
				BULLET_TARGETS);
		double d0 = 0.0D;

		for (int i = 0; i < list.size(); ++i) {
			Entity entity1 = (Entity) list.get(i);

			if (entity1 != this.shootingEntity || this.ticksInAir >= 5) {
				AxisAlignedBB axisalignedbb = entity1.func_174813_aQ().func_186662_g((double) 0.3F);
				RayTraceResult raytraceresult = axisalignedbb.func_72327_a(start, end);

				if (raytraceresult != null) {
					double d1 = start.func_72436_e(raytraceresult.field_72307_f);

					if (d1 < d0 || d0 == 0.0D) {
						entity = entity1;
						d0 = d1;
					}
				}
			}
		}

		return entity;
	}

	/**
	 * Per-tick order: wobble, lifetime, particles, collision check, move, collision check again,
	 * angle wrap and smoothing, drag, the ceiling rule, drop, then the final position update.
	 */
	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// field_190534_ay shots call func_70105_a(1, 1) while field_70130_N is below 1, the same
		// call the first constructor makes with 0.25F.
		if (field_190534_ay && field_70130_N < 1) {
			func_70105_a(1, 1);
		}
		// The countdown starts at 1, so a wobble happens every second tick. Each step part moves
		// by a uniform amount in [-1/12, 1/12).
		if (explodes && !mortar) {
			if (wildTime-- <= 0) {
				this.field_70159_w += (field_70146_Z.nextFloat() - 0.5F) / 6;
				this.field_70181_x += (field_70146_Z.nextFloat() - 0.5F) / 6;
				this.field_70179_y += (field_70146_Z.nextFloat() - 0.5F) / 6;
				wildTime = 1;
			}
		}
		// Past 8 on field_70173_aa, non-explosive shots are removed; explosives last until it
		// passes 300.
		if (field_70173_aa > 8) {
			if (!explodes || field_70173_aa > 300) {
				func_70106_y();
			}
		}
		if (field_190534_ay) {
			if (field_70170_p.field_72995_K) {
				ParticleEffects.spawnParticle("FlameThrower", this.field_70165_t,
						this.field_70163_u + this.field_70131_O / 2F, this.field_70161_v, 0d, 0d, 0d);
			}

			if (field_70170_p.field_72995_K) {
				ParticleEffects.spawnParticle("FlameThrower", this.field_70165_t + (this.field_70159_w) / 2,
						this.field_70163_u + this.field_70131_O / 2F + (this.field_70181_x) / 2,
						this.field_70161_v + (this.field_70179_y) / 2, 0d, 0d, 0d);
			}
		}
		if (explodes) {
			this.field_70170_p.func_175688_a(EnumParticleTypes.EXPLOSION_NORMAL, field_70165_t, field_70163_u,
					field_70161_v, 0, 0, 0, new int[0]);
			this.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_LARGE, field_70165_t, field_70163_u,
					field_70161_v, 0, 0, 0, new int[0]);
		}
		// An unaimed entity, with both previous angles at 0, takes its angles from the step before
		// moving.
		if (this.field_70127_C == 0.0F && this.field_70126_B == 0.0F) {
			float f = MathHelper.func_76133_a(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y);
			this.field_70177_z = this.field_70126_B = (float) ((Math.atan2(this.field_70159_w, this.field_70179_y) * 180.0D)
					/ Math.PI);
			this.field_70125_A = this.field_70127_C = (float) ((Math.atan2(this.field_70181_x, f) * 180.0D) / Math.PI);
		}
		// The first check tests the step from the current spot. The second one tests again after
		// the move, so a target is caught at both ends of the tick.
		float moved = detectCollisions();
		this.field_70165_t += this.field_70159_w;
		this.field_70163_u += this.field_70181_x;
		this.field_70161_v += this.field_70179_y;
		moved = detectCollisions();
		moved = MathHelper.func_76133_a(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y);
		this.field_70177_z = (float) ((Math.atan2(this.field_70159_w, this.field_70179_y) * 180D) / Math.PI);
		// These loops shift the previous angles by 360 until the gap to the new angle lies in
		// [-180, 180). For example, a new angle of 170 and a previous one of -175 gives a gap of
		// 345, so the previous angle becomes 185 and the gap becomes -15.
		for (this.field_70125_A = (float) ((Math.atan2(this.field_70181_x, moved) * 180D) / Math.PI); this.field_70125_A
				- this.field_70127_C < -180F; this.field_70127_C -= 360F) {
		}
		for (; this.field_70125_A - this.field_70127_C >= 180F; this.field_70127_C += 360F) {
		}

		for (; this.field_70177_z - this.field_70126_B < -180F; this.field_70126_B -= 360F) {
		}

		for (; this.field_70177_z - this.field_70126_B >= 180F; this.field_70126_B += 360F) {
		}

		// The per-tick fall; in water it becomes 0.4 for this tick, and bubbles are spawned a
		// quarter step behind the shot.
		float drop = dropAmount;

		if (this.func_70090_H()) {
			for (int i = 0; i < 4; i++) {
				float f5 = 0.25F;
				this.field_70170_p.func_175688_a(EnumParticleTypes.WATER_BUBBLE, field_70165_t - this.field_70159_w * f5,
						field_70163_u - this.field_70181_x * f5, field_70161_v - this.field_70179_y * f5, field_70159_w,
						field_70181_x, field_70179_y, new int[0]);
			}

			drop = 0.4F;
		}

		// Each tick moves the angles 20% of the way toward the new value. With the example above,
		// that gives 185 + (-15 × 0.2) = 182.
		this.field_70125_A = this.field_70127_C + (this.field_70125_A - this.field_70127_C) * 0.2F;
		this.field_70177_z = this.field_70126_B + (this.field_70177_z - this.field_70126_B) * 0.2F;
		// Only explosives lose speed, by a factor of 0.999999 per tick.
		float drag = 1;
		if (explodes) {
			drag = .999999f;
		}
		this.field_70159_w *= drag;
		this.field_70181_x *= drag;
		this.field_70179_y *= drag;
		// Upward motion stops above a height of 240, so shots cannot climb further; only
		// explosives fall by drop.
		if (this.field_70181_x > 0 && this.field_70163_u > 240) {
			this.field_70181_x = 0;
		}
		if (explodes) {
			this.field_70181_x -= drop;
		}
		this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
		this.func_145775_I();
	}

	/**
	 * Per-tick amount taken off field_70181_x for explosive shots. Mortars replace it with
	 * extraDrop, and water replaces it with 0.4 for that tick.
	 */
	public float dropAmount = .0125f;

	/**
	 * Tile coordinates are stored as shorts and inData, shake and inGround as bytes. impact,
	 * destructionPhysics and resource are not part of this tag.
	 */
	public void func_70014_b(NBTTagCompound nbttagcompound) {
		nbttagcompound.func_74777_a("xTile", (short) this.xTile);
		nbttagcompound.func_74777_a("yTile", (short) this.yTile);
		nbttagcompound.func_74777_a("zTile", (short) this.zTile);
		nbttagcompound.func_74768_a("inTile", Block.func_149682_b(this.inTile));
		nbttagcompound.func_74774_a("inData", (byte) this.inData);
		nbttagcompound.func_74774_a("shake", (byte) this.arrowShake);
		nbttagcompound.func_74774_a("inGround", (byte) (this.inGround ? 1 : 0));
		nbttagcompound.func_74776_a("damage", this.damage);
		nbttagcompound.func_74757_a("explodes", this.explodes);
		nbttagcompound.func_74757_a("fire", this.field_190534_ay);
		nbttagcompound.func_74757_a("mortar", this.mortar);
		nbttagcompound.func_74776_a("dropAmount", this.dropAmount);
	}

	/**
	 * The byte fields are read back as 0–255 through the & 255 masks, and inGround is true only
	 * for a stored 1.
	 */
	public void func_70037_a(NBTTagCompound nbttagcompound) {
		this.xTile = nbttagcompound.func_74765_d("xTile");
		this.yTile = nbttagcompound.func_74765_d("yTile");
		this.zTile = nbttagcompound.func_74765_d("zTile");
		this.inTile = Block.func_149729_e(nbttagcompound.func_74762_e("inTile") & 255);
		this.inData = nbttagcompound.func_74771_c("inData") & 255;
		this.arrowShake = nbttagcompound.func_74771_c("shake") & 255;
		this.inGround = nbttagcompound.func_74771_c("inGround") == 1;
		this.damage = nbttagcompound.func_74760_g("damage");
		this.explodes = nbttagcompound.func_74767_n("explodes");
		this.field_190534_ay = nbttagcompound.func_74767_n("fire");
		this.mortar = nbttagcompound.func_74767_n("mortar");
		this.dropAmount = nbttagcompound.func_74760_g("dropAmount");
	}

	/**
	 * readSpawnData must read the fields in this exact order: five booleans, the dropAmount float,
	 * then the resource string.
	 */
	@Override
	public void writeSpawnData(ByteBuf data) {
		data.writeBoolean(explodes);
		data.writeBoolean(field_190534_ay);
		data.writeBoolean(impact);
		data.writeBoolean(destructionPhysics);
		data.writeBoolean(mortar);
		data.writeFloat(dropAmount);
		ByteBufUtils.writeUTF8String(data, resource != null ? resource : "missing");
	}

	/**
	 * Reading stops at the first failure, and the entity is then removed, keeping any fields
	 * already read.
	 */
	@Override
	public void readSpawnData(ByteBuf data) {
		try {
			explodes = data.readBoolean();
			field_190534_ay = data.readBoolean();
			impact = data.readBoolean();
			destructionPhysics = data.readBoolean();
			mortar = data.readBoolean();
			dropAmount = data.readFloat();
			resource = ByteBufUtils.readUTF8String(data);
		} catch (Exception e) {
			super.func_70106_y();
			e.printStackTrace();
		}

	}

	/**
	 * Always passes false as the second flag of newExplosion.
	 */
	public Explosion createExplosion(Entity entityPlayer, double x, double y, double z, float radius, boolean b) {
		return newExplosion(entityPlayer, x, y, z, radius, false, b);
	}

	/**
	 * Forward points are damaged first. The explosion uses this shot as its source, not
	 * par1Entity, and deals 2 damage. Only the server runs the explosion and sends the packets.
	 */
	public Explosion newExplosion(Entity par1Entity, double par2, double par4, double par6, float par8, boolean par9,
			boolean par10) {
		damageNearbyFP();
		CTBExplosion explosion = new CTBExplosion(field_70170_p, this, par2, par4, par6, par8);
		explosion.field_77286_a = par9;
		explosion.field_82755_b = par10;
		explosion.damage = 2;
		explosion.destructionPhysics = destructionPhysics;
		if (!field_70170_p.field_72995_K) {
			explosion.func_77278_a();
			explosion.func_77279_a(true);
			// The aftershock packet gets radius × 20 and radius / 2, so radius 5 gives 100 and
			// 2.5.
			CTB.ctbChannel.sendToAll(new PacketAftershock((float) field_70165_t, (float) field_70163_u, (float) field_70161_v,
					(int) (par8 * 20), par8 / 2));
			CTB.ctbChannel.sendToAll(new PacketExplodeClient(par2, par4, par6, par8, explosion.damage));

		}

		return explosion;
	}

	public Explosion createFireExplosion(Entity entityPlayer, double x, double y, double z, float radius, boolean b) {
		return newFireExplosion(entityPlayer, x, y, z, radius, false, b);
	}

	/**
	 * The FlameSplosion gets par1Entity and an empty list. Unlike newExplosion, it runs on
	 * whichever side calls it and sends -1 as the damage value in the client packet.
	 */
	public Explosion newFireExplosion(Entity par1Entity, double par2, double par4, double par6, float par8, boolean par9,
			boolean par10) {
		FlameSplosion explosion = new FlameSplosion(field_70170_p, par1Entity, par2, par4, par6, par8,
				new ArrayList<>());
		explosion.func_77278_a();
		explosion.func_77279_a(true);
		CTB.ctbChannel.sendToAll(new PacketExplodeClient(par2, par4, par6, par8, -1));

		return explosion;
	}

}
