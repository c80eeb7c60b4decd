/*
 * Traces the player's look from the eye out to reach through AttackHelper.trace and turns each hit
 * into a HitEntity. The hit carries the damage and a type string ("gun", "gmelee" or "melee") that
 * Validation later reads to pick the reach.
 */
package ctb.handlers.raytrace;

import ctb.items.ItemGun;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;

/**
 * Client hit scan along the player's look; the hits go to the server in a PacketAttackEntities.
 */
public class AttackHelperClient
{
	/**
	 * The hits count as gun hits when gun is set, else as gun-butt hits when gunm is set, else as
	 * melee.
	 */
	public boolean gun, gunm;
	/**
	 * Damage of each hit; the gun's own damage until the caller sets it.
	 */
	public float damage;

	public AttackHelperClient(ItemGun weapon)
	{
		// Takes the first balDamage entry.
		damage = weapon.stats.balDamage[0][0];
	}

	/**
	 * What the player's look hits within reach before a block: the nearest entity, or every one
	 * when all is set. The player's mount is never hit.
	 */
	public ArrayList<HitEntity> attack(EntityPlayer player, float reach, boolean all)
	{
		// Turns degrees into radians and builds the look vector. Example: yaw 0, pitch 0 gives
		// sin(-pi) = 0, cos(-pi) = -1, horizontal -1, so the end lies reach blocks along +z.
		float yaw = -player.field_70177_z * 0.017453292F - (float) Math.PI;
		float pitch = -player.field_70125_A * 0.017453292F;
		float horizontal = -MathHelper.func_76134_b(pitch);
		Vec3d eye = new Vec3d(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
		Vec3d end = eye.func_72441_c(MathHelper.func_76126_a(yaw) * horizontal * reach, MathHelper.func_76126_a(pitch) * reach, MathHelper.func_76134_b(yaw) * horizontal * reach);
		String type = gun ? "gun" : gunm ? "gmelee" : "melee";
		ArrayList<HitEntity> hits = new ArrayList<HitEntity>();

		// The trace lists every entity, nearest first, so the mount is passed over before the
		// nearest is taken.
		for (Entity entity : AttackHelper.trace(player.field_70170_p, player, eye, end, true))
		{
			if (entity != player.func_184187_bx())
			{
				hits.add(new HitEntity(entity, damage, entity.func_70005_c_(), type));
				if (!all)
					break;
			}
		}

		return hits;
	}
}
