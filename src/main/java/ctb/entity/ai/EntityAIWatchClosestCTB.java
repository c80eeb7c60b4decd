/*
 * Makes a mob keep looking at one chosen entity for a limited number of ticks. func_75250_a picks
 * the target: the watcher's func_70638_az result if it is non-null, otherwise the nearest
 * acceptable entity of watchedClass from findNearestEntityWithinAABB, after class and game-type
 * filters and a random roll. func_75249_e then sets lookTime. func_75246_d aims the watcher at the
 * target and counts lookTime down each tick. func_75253_b keeps the task running while the target
 * passes func_70089_S, stays within maxDistanceForPlayer and lookTime is still positive.
 */
package ctb.entity.ai;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;

public class EntityAIWatchClosestCTB extends EntityAIBase
{
    /**
     * The mob doing the looking; its world, random source and func_70671_ap helper are all used by
     * this task.
     */
    private EntityLiving theWatcher;

    /** The closest entity which is being watched by this one. */
    protected Entity closestEntity;

    /** This is the Maximum distance that the AI will look for the Entity */
    private float maxDistanceForPlayer;

    /** Remaining ticks to keep looking at the watched entity. */
    private int lookTime;
    /**
     * Start probability: the task only starts when nextFloat() is below this value, so 0.9 lets
     * draws in [0, 0.9) through, about nine checks in ten.
     */
    private float field_75331_e;
    /**
     * Compared by identity against EntityPlayer and EntitySoldier; any other class goes straight
     * to the box search.
     */
    private Class watchedClass;

    /**
     * Same as the four-argument constructor with the chance fixed at 0.9.
     */
    public EntityAIWatchClosestCTB(EntityLiving entity, Class watchedClass, float maxDistance)
    {
        this.theWatcher = entity;
        this.watchedClass = watchedClass;
        this.maxDistanceForPlayer = maxDistance;
        this.field_75331_e = 0.9F;
        this.func_75248_a(2);
    }

    public EntityAIWatchClosestCTB(EntityLiving entity, Class watchedClass, float maxDistance, float chance)
    {
        this.theWatcher = entity;
        this.watchedClass = watchedClass;
        this.maxDistanceForPlayer = maxDistance;
        this.field_75331_e = chance;
        this.func_75248_a(2);
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean func_75250_a()
    {
    	// A non-null func_70638_az result skips every filter below, including the random roll, so
    	// the task always starts in that case.
    	if (theWatcher.func_70638_az() != null)
    	{
    		closestEntity = theWatcher.func_70638_az();
    		return true;
    	}
    	
    	// With no func_70638_az result, a task configured for players never starts.
    	if (watchedClass == EntityPlayer.class) return false;
     
    	// Soldiers are only watched in ARMSRACE, FINALSTAND and ASSAULT; in every other game type
    	// the task stays idle.
    	if (watchedClass == EntitySoldier.class)
    	{
    		if (CTBDataHandler.gameType != GameType.ARMSRACE && CTBDataHandler.gameType != GameType.FINALSTAND && CTBDataHandler.gameType != GameType.ASSAULT)
    		{
    			return false;
    		}
    	}
        if (this.theWatcher.func_70681_au().nextFloat() >= this.field_75331_e)
        {
            return false;
        }
        if (this.theWatcher.func_70638_az() != null)
        {
            this.closestEntity = this.theWatcher.func_70638_az();
        }
        if (this.watchedClass == EntityPlayer.class)
        {
        	this.closestEntity = this.theWatcher.field_70170_p.func_72890_a(this.theWatcher, (double)this.maxDistanceForPlayer);
        }
        else
        {
        	// The search box comes from func_72314_b with maxDistance on X and Z and only 3.0 on
        	// Y.
        	this.closestEntity = this.findNearestEntityWithinAABB(this.watchedClass, this.theWatcher.func_174813_aQ().func_72314_b((double)this.maxDistanceForPlayer, 3.0D, (double)this.maxDistanceForPlayer), this.theWatcher);
        }
        // Starts only when the search found a target; null means no candidate passed the filters.
        return this.closestEntity != null;
    }
    
	/**
	 * Scans the entities of entityClass inside aabb and keeps the one with the smallest
	 * func_70068_e value, skipping entity itself, and returns null when nothing qualifies.
	 * Soldiers and players count only if their side differs from entity's or equals 0, and players
	 * also must have field_75098_d false. Entity is cast to EntitySoldier for those checks, so
	 * callers pass a soldier. Because the test is <=, the later of two equal distances wins.
	 * Example: candidates at 16 then 9 leave d0 = 9 and return the second.
	 */
	public Entity findNearestEntityWithinAABB(Class entityClass, AxisAlignedBB aabb, Entity entity)
	{
		List list = entity.field_70170_p.func_72872_a(entityClass, aabb);
		Entity entity1 = null;
		double d0 = Double.MAX_VALUE;
		
		for (int i = 0; i < list.size(); ++i)
		{
			Entity entity2 = (Entity)list.get(i);
			
			if (entity2 != entity)
			{
				double d1 = entity.func_70068_e(entity2);
				
				if (entity2 instanceof EntitySoldier)
				{
					EntitySoldier soldier = (EntitySoldier)entity2;
					if (d1 <= d0 && (soldier.getSide() != ((EntitySoldier)entity).getSide() || soldier.getSide() == 0))
					{
						entity1 = entity2;
						d0 = d1;
					}
				}
				else if (entity2 instanceof EntityPlayer)
				{
					EntityPlayer player = (EntityPlayer)entity2;
					CTBPlayer ctbPlayer = CTBPlayer.get(player);
					if (d1 <= d0 && (ctbPlayer.side != ((EntitySoldier)entity).getSide() || ctbPlayer.side == 0) && !player.field_71075_bZ.field_75098_d)
					{
						entity1 = entity2;
						d0 = d1;
					}
				}
				else
				{
					if (d1 <= d0)
					{
						entity1 = entity2;
						d0 = d1;
					}
				}
			}
		}
		return entity1;
	}
    

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    public boolean func_75253_b()
    {
        // The squared distance is compared with maxDistanceForPlayer squared; a limit of 8 gives
        // 64, so a target farther than 8 blocks ends the task even while lookTime remains.
        return !this.closestEntity.func_70089_S() ? false : (this.theWatcher.func_70068_e(this.closestEntity) > (double)(this.maxDistanceForPlayer * this.maxDistanceForPlayer) ? false : this.lookTime > 0);
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    public void func_75249_e()
    {
        // Look duration is 40 to 79 ticks, since nextInt(40) returns 0 to 39.
        this.lookTime = 40 + this.theWatcher.func_70681_au().nextInt(40);
    }

    /**
     * Resets the task
     */
    @Override
    public void func_75251_c()
    {
        // Drops the target so nothing from the last run is kept once the task stops.
        this.closestEntity = null;
    }

    /**
     * Updates the task
     */
    @Override
    public void func_75246_d()
    {
        // Aims at the target's x and z and at its y plus func_70047_e minus 0.1, with yaw speed 10
        // and pitch speed taken from the watcher's func_70646_bf.
        this.theWatcher.func_70671_ap().func_75650_a(this.closestEntity.field_70165_t, 									//x pos
        											this.closestEntity.field_70163_u + (double)this.closestEntity.func_70047_e() - 0.10000000149011612D, 	//y pos
        											this.closestEntity.field_70161_v, 																		//z pos
        											10.0F, 																									//yaw speed
        											this.theWatcher.func_70646_bf() 																		//pitch speed
        											);
        // When this reaches 0, func_75253_b returns false and the task stops.
        --this.lookTime;
    }
}
