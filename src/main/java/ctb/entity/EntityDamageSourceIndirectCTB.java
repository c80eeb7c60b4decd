/*
 * Builds an indirect damage source from a type name, the entity that struck and the entity
 * credited, passing them straight to EntityDamageSourceIndirect; its single override only returns
 * the parent's result.
 */
package ctb.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;

/**
 * Damage dealt through another entity (a bullet, a grenade, a shell) and credited to the one who
 * fired or threw it. The kill feed reads the direct entity to pick the icon.
 */
public class EntityDamageSourceIndirectCTB extends EntityDamageSourceIndirect
{
	public EntityDamageSourceIndirectCTB(String type, Entity direct, Entity indirect)
	{
		super(type, direct, indirect);
	}

	@Override
	public DamageSource func_76348_h()
	{
		return super.func_76348_h();
	}
}
