/*
 * Checks a reported hit on the server: melee types get a short reach plus a line of sight test,
 * and all other types a long one.
 */
package ctb.handlers.raytrace;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Server check of a hit a client reports in PacketAttackEntities.
 */
public class Validation
{
	/**
	 * Reach in blocks of melee hits ("melee", "gmelee"): a 2.2 swing plus room for lag.
	 */
	private static final double MELEE_REACH = 6, GUN_REACH = 300;

	private final HitEntity hit;

	public Validation(HitEntity hit)
	{
		this.hit = hit;
	}

	/**
	 * True when the target is another living entity in the attacker's world within the reach of
	 * the hit's type; a melee hit also needs sight of the target.
	 */
	public boolean validate(EntityPlayer attacker, Entity target)
	{
		// "gmelee" contains "melee", so gun-butt hits get melee reach.
		boolean melee = hit.damageType.toLowerCase().contains("melee");
		double reach = melee ? MELEE_REACH : GUN_REACH;

		if (target == attacker || !target.func_70089_S() || target.field_70170_p != attacker.field_70170_p)
			return false;

		// Squared distances avoid a root: melee allows up to 36, guns up to 90000.
		return attacker.func_70068_e(target) <= reach * reach && (!melee || attacker.func_70685_l(target));
	}
}
