/*
 * Makes a soldier walk to a random nearby spot when it has no func_70638_az() value, with much
 * lower odds during most active games. The chosen spot is kept in the position fields and handed
 * to the soldier's func_70661_as() object when the task starts. Starting the task also clears
 * movingToBase and sets interest to 100.
 */
package ctb.entity.ai;

import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.RandomPositionGenerator;
import net.minecraft.util.math.Vec3d;

public class EntityAISoldierWander extends EntityAIBase
{
	private EntitySoldier entity;
	private double xPosition;
	private double yPosition;
	private double zPosition;
	private double speed;

	public EntityAISoldierWander(EntityCreature creature, double walkSpeed)
	{
		// The creature must be an EntitySoldier; any other type fails this cast.
		this.entity = (EntitySoldier) creature;
		this.speed = walkSpeed;
		this.func_75248_a(199);
	}

	@Override
	public boolean func_75250_a()
	{
		// During a game other than ZOMBIESURV, this gate passes with odds of 1 in 100, 1 in 60 in
		// ARMSRACE, or 1 in 30 when func_70638_az() is non-null.
		if(CTBDataHandler.hasGame() && CTBDataHandler.gameType != GameType.ZOMBIESURV && this.entity.func_70681_au().nextInt(100 - (this.entity.func_70638_az() != null ? 70 : (CTBDataHandler.gameType == GameType.ARMSRACE ? 40 : 0))) != 0)
			return false;
		// Requires func_70638_az() to be null, so during a game the 1 in 30 case never leads to
		// wandering. This second roll lets 99 in 100 through; ARMSRACE with no value gives 1/60 ×
		// 99/100 overall.
		if(this.entity.func_70638_az() == null && this.entity.func_70681_au().nextInt(100) != 0)
		{
			Vec3d vec3 = RandomPositionGenerator.func_75463_a(this.entity, 10, 7);
			if(vec3 == null)
				return false;
			this.xPosition = vec3.field_72450_a;
			this.yPosition = vec3.field_72448_b;
			this.zPosition = vec3.field_72449_c;
			return true;
		}
		return false;
	}

	@Override
	public boolean func_75253_b()
	{
		return !this.entity.func_70661_as().func_75500_f();
	}

	@Override
	public void func_75249_e()
	{
		EntitySoldier soldier = this.entity;
		soldier.movingToBase = false;
		soldier.func_70661_as().func_75492_a(this.xPosition, this.yPosition, this.zPosition, this.speed);
		soldier.setInterest(100);
	}
}
