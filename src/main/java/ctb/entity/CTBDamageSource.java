/*
 * Makes a damage source from its type string alone; the func_76348_h override just returns the
 * parent's result.
 */
package ctb.entity;

import net.minecraft.util.DamageSource;

/**
 * A damage source known only by its type string (suicide, desertion, bleeding, gun, melee...). The
 * type is what the kill feed and the event handler compare.
 */
public class CTBDamageSource extends DamageSource
{
	public CTBDamageSource(String type)
	{
		super(type);
	}

	@Override
	public DamageSource func_76348_h()
	{
		return super.func_76348_h();
	}
}
