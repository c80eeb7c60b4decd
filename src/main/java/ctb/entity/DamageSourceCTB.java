/*
 * Creates a damage source under a given type name, credited to one entity; the single override
 * only returns the parent's result, so it behaves like EntityDamageSource.
 */
package ctb.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;

/**
 * Damage dealt directly by an entity (a shot, a stab, a run-over), credited to that entity.
 */
public class DamageSourceCTB extends EntityDamageSource
{
	public DamageSourceCTB(String type, Entity source)
	{
		super(type, source);
	}

	@Override
	public DamageSource func_76348_h()
	{
		return super.func_76348_h();
	}
}
