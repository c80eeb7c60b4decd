/*
 * An AI task that drives a horse carrying an EntitySoldier toward an objective chosen from the
 * game mode held in CTBDataHandler and CTBServerTicker. func_75250_a finds the first soldier
 * passenger, picks a target point, asks RandomPositionGenerator for a position toward it, and
 * stores a path to that position. func_75249_e then starts the stored path, adding a speed bonus
 * for attackers, and func_75253_b keeps the task running until the navigator's func_75500_f
 * returns true. The path field is shared between the check and the start, so starting relies on a
 * check having just succeeded.
 */
package ctb.entity.ai;

import ctb.CTBServerTicker;
import ctb.entity.EntityCTBHorse;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.RandomPositionGenerator;
import net.minecraft.pathfinding.Path;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.math.Vec3d;

public class EntityAIMoveHorseTowardsBase extends EntityAIBase
{
    /** The creature that is performing the action */
    private EntityCTBHorse horse;
    private double movePosX;
    private double movePosY;
    private double movePosZ;
    private double movementSpeed;
    private int cooldown = 0;
    private Path path;
    private final PathNavigate navigation;
	
    public EntityAIMoveHorseTowardsBase(EntityCTBHorse horseIn, double speedIn)
    {
        this.horse = horseIn;
        this.movementSpeed = speedIn;
        this.navigation = horseIn.func_70661_as();
        this.func_75248_a(1);
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean func_75250_a()
    {
		EntitySoldier soldier = null;
		// Only the first EntitySoldier passenger is used; any other passengers are ignored.
		for(int i = 0; i < horse.func_184188_bt().size(); ++i)
		{
			Entity passenger = (Entity)horse.func_184188_bt().get(i);
			if(passenger instanceof EntitySoldier)
			{
				soldier = (EntitySoldier)passenger;
				break;
			}
		}
		if(soldier == null) return false;
		else if(soldier.func_70638_az() != null || soldier.mg != null) return false;
		Position point = null;
		Random rand = new Random();
		// Quick skirmish uses the central point only when it is non-zero; otherwise no point is
		// chosen and the task does not start.
		if(CTBDataHandler.gameType == GameType.QUICKSKIRMISH && !CTBDataHandler.centralPoint.isZero()) point = CTBDataHandler.centralPoint;
		else if(CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)
		{
			// By default the defending side's next points are used; a defender switches to the
			// attacking side's points, and if those are empty falls back to a random attack spawn.
			ArrayList<CTBBase> points = CTBServerTicker.getNextCP(CTBDataHandler.getDefendingSide());
			if(soldier.getSide() == CTBDataHandler.getDefendingSide())
			{
				points = CTBServerTicker.getNextCP(CTBDataHandler.attackingSide);
				if(points.isEmpty() && !CTBDataHandler.attackSpawns.isEmpty()) point = CTBDataHandler.attackSpawns.get(rand.nextInt(CTBDataHandler.attackSpawns.size()));
			}
			if(!points.isEmpty())
			{
				CTBBase base = points.get(rand.nextInt(points.size()));
				// A base with zero bounds gives its own position; otherwise each axis wider than 8
				// is sampled inside the box. For max.x 20 and min.x 4 the width is 16, so x = 20 -
				// 3.5 - nextInt(9), which lies between 8.5 and 16.5, keeping 3.5 from the max edge
				// and at least 4.5 from the min edge.
				if(base.max.isZero() && base.min.isZero()) point = base.position;
				else
				{
					double x = Math.abs(base.max.x - base.min.x);
					double z = Math.abs(base.max.z - base.min.z);
					if(x > 8) if(base.max.x > base.min.x) x = base.max.x - 3.5D - rand.nextInt((int)x - 7); else x = base.min.x - 3.5D - rand.nextInt((int)x - 7);
					else x = base.position.x;
					if(z > 8) if(base.max.z > base.min.z) z = base.max.z - 3.5D - rand.nextInt((int)z - 7); else z = base.min.z - 3.5D - rand.nextInt((int)z - 7);
					else z = base.position.z;
					point = new Position(x, base.position.y, z);
				}
			}
		}
		else if(CTBDataHandler.gameType == GameType.ENGAGEMENT || CTBDataHandler.gameType == GameType.WARZONE)
		{
			// With getDefending() at 0 the opposite side's points are requested, swapping 1 and 2;
			// otherwise the soldier's own side is passed.
			ArrayList<CTBBase> points = CTBServerTicker.getNextCP(soldier.getDefending() == 0 ? (soldier.getSide() == 1 ? 2 : 1) : soldier.getSide());
			if(!points.isEmpty())
			{
				CTBBase base = points.get(rand.nextInt(points.size()));
				if(base.max.isZero() && base.min.isZero()) point = base.position;
				else
				{
					double x = Math.abs(base.max.x - base.min.x);
					double z = Math.abs(base.max.z - base.min.z);
					if(x > 8) if(base.max.x > base.min.x) x = base.max.x - 3.5D - rand.nextInt((int)x - 7); else x = base.min.x - 3.5D - rand.nextInt((int)x - 7);
					else x = base.position.x;
					if(z > 8) if(base.max.z > base.min.z) z = base.max.z - 3.5D - rand.nextInt((int)z - 7); else z = base.min.z - 3.5D - rand.nextInt((int)z - 7);
					else z = base.position.z;
					point = new Position(x, base.position.y, z);
				}
			}
		}
		if(point == null) return false;
    	int distance = (int)(Math.abs(point.x - this.horse.field_70165_t) + Math.abs(point.y - this.horse.field_70163_u) + Math.abs(point.z - this.horse.field_70161_v));
        int width = CTBDataHandler.AIPathWidth;
        int height = CTBDataHandler.AIPathHeight;
        // A candidate position is generated with the arguments 10 and 4, aimed at the chosen
        // point.
        Vec3d vec3d = RandomPositionGenerator.func_75464_a(this.horse, 10, 4, new Vec3d(point.x, point.y, point.z));
        if(--this.cooldown > 0) return false;
        else if(vec3d == null) return false;
        else if(vec3d.func_72438_d(new Vec3d(point.x, point.y, point.z)) > horse.func_70011_f(point.x, point.y, point.z)) return false;
		else
        {
        	// The path is kept so that func_75249_e can start it.
        	this.path = this.navigation.func_75488_a(vec3d.field_72450_a, vec3d.field_72448_b, vec3d.field_72449_c);
        	if(path != null)
        	{
            	return true;
            }
        	return false;
        }
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    public boolean func_75253_b()
    {
        return !this.navigation.func_75500_f();
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    public void func_75249_e()
    {
		EntitySoldier soldier = null;
		for(int i = 0; i < horse.func_184188_bt().size(); ++i)
		{
			Entity passenger = (Entity)horse.func_184188_bt().get(i);
			if(passenger instanceof EntitySoldier)
			{
				soldier = (EntitySoldier)passenger;
				break;
			}
		}
		// Without a soldier passenger, the stored path is never started.
		if(soldier == null) return;
		float mod = 0;
		// Attackers in assault or final stand, and engagement soldiers whose getDefending() is 0,
		// get 0.3 extra, so a speed of 1.0 becomes 1.3; warzone gets no bonus.
		if(soldier.getSide() == CTBDataHandler.attackingSide && (CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)) mod = 0.3F;
		else if(CTBDataHandler.gameType == GameType.ENGAGEMENT && soldier.getDefending() == 0) mod = 0.3F;
		this.navigation.func_75484_a(this.path, this.movementSpeed + mod);
    }
}
