/*
 * The horse adds a base-seeking task on top of the normal horse behaviour. On the server it
 * removes itself whenever a game is running whose match id differs from its stored matchId. That
 * id is saved with the horse's own data, so the check still holds after a reload.
 */
package ctb.entity;

import ctb.CTBServerTicker;
import ctb.entity.ai.EntityAIMoveHorseTowardsBase;
import ctb.handlers.CTBDataHandler;

import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * A cavalry horse of one match. Ridden by a bot, it carries it towards the objective; once the
 * match it was spawned for is over it leaves the field.
 */
public class EntityCTBHorse extends EntityHorse
{
	public long matchId;

	public EntityCTBHorse(World world)
	{
		super(world);
	}

	@Override
	protected void func_184651_r()
	{
		super.func_184651_r();
		this.field_70714_bg.func_75776_a(1, new EntityAIMoveHorseTowardsBase(this, 1.0D));
	}

	@Override
	public void func_70636_d()
	{
		super.func_70636_d();
		// A horse whose matchId was never set keeps 0, so it disappears as soon as a running match
		// has any other id.
		if (!this.field_70170_p.field_72995_K && CTBServerTicker.gamemode != null && CTBDataHandler.hasGame() && this.matchId != CTBServerTicker.gamemode.getMatchID())
			this.func_70106_y();
	}

	@Override
	public void func_70014_b(NBTTagCompound tag)
	{
		super.func_70014_b(tag);
		tag.func_74772_a("matchId", this.matchId);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag)
	{
		super.func_70037_a(tag);
		this.matchId = tag.func_74763_f("matchId");
	}
}
