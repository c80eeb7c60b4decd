/*
 * Steers a soldier toward the current objective. The decision method picks a destination from one
 * of several sources, chosen by game type: the side's path points, objective bases, forward points
 * or a central point. It stores that destination in the three move fields. The start method then
 * hands those fields to the soldier's func_70661_as() object, with a speed adjusted by role and
 * mode, and the task keeps running until that object's func_75500_f() returns true. While path
 * points are in use, the tick method checks for arrival within 1 block, then either crouches near
 * an objective or stops the path so a new point gets picked. All mode and map data comes from
 * static state in CTBDataHandler and CTBServerTicker.
 */
package ctb.entity.ai;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Random;

import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.RandomPositionGenerator;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;

/**
 * One instance belongs to one soldier. The move fields carry the destination from func_75250_a
 * into the start and tick methods, so they keep stale values until func_75250_a next returns true.
 */
public class EntityAIMoveTowardsBase extends EntityAIBase
{
    private EntitySoldier soldier;
    /**
     * Destination written only by func_75250_a. On the path-point route, x and z get 0.5 added; on
     * the other routes they come straight from the jitter or from RandomPositionGenerator.
     */
    private double movePosX;
    private double movePosY;
    private double movePosZ;
    /**
     * Base speed from the constructor. func_75249_e adds its modifiers to a local copy and never
     * changes this field.
     */
    private double movementSpeed;

    public EntityAIMoveTowardsBase(EntitySoldier entitySoldier, double speed)
    {
        this.soldier = entitySoldier;
        this.movementSpeed = speed;
        // Passes 1, the same value the MG task passes, while the wander task passes 199.
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a()
    {
        // In line-formation mode nobody advances until CTBDataHandler.shotsFired is set.
        if(CTBDataHandler.useLineFormation() && !CTBDataHandler.shotsFired)
            return false;
        // With line formation and a non-null func_70638_az(), the soldier stays put while every
        // base still has its original side. A single base that has changed side is enough to let
        // it move.
        if(CTBDataHandler.useLineFormation() && this.soldier.func_70638_az() != null)
        {
            boolean originalSide = true;
            for(int i = 0; i < CTBDataHandler.bases.size(); i ++)
            {
                CTBBase ctbBase = CTBDataHandler.bases.get(i);
                if(ctbBase.side != ctbBase.originalSide)
                {
                    originalSide = false;
                    break;
                }
            }
            if(originalSide)
                return false;
        }
        // The connector is only consulted when CTBV is installed; a soldier in a seat never takes
        // this task.
        if(CTB.ctbvInstalled)
        {
            if(CTBVConnector.inSeat(soldier))
                return false;
        }
        // Soldiers with mg set, or with a stance above 0, are never moved by this task.
        if(this.soldier.mg == null && this.soldier.getStance() <= 0)
        {
            Position point = null;
            final Random rand = new Random();
            // In QUICKSKIRMISH a non-zero central point is the default target. It survives to the
            // end if neither the path-point route nor a mode branch below replaces it.
            if(CTBDataHandler.gameType == GameType.QUICKSKIRMISH && !CTBDataHandler.centralPoint.isZero())
                point = CTBDataHandler.centralPoint;
            // Side 2 reads the axis list; any other side value reads the allied list.
            final ArrayList<Position> pathPoints = this.soldier.getSide() == 2 ? CTBDataHandler.axisPathPoints : CTBDataHandler.allyPathPoints;
            if(!pathPoints.isEmpty())
            {
                // The path-point route only repicks once func_75500_f() returns true. Until then
                // the method returns false without trying the mode branches below.
                if(!this.soldier.func_70661_as().func_75500_f())
                    return false;
                try
                {
                    // Candidates are the path points within 15 of the soldier, widening to 25 only
                    // if none are that close.
                    ArrayList<Position> nearbyPoints = new ArrayList<>();
                    for(Position pathPoint : pathPoints)
                    {
                        if(this.soldier.func_70011_f(pathPoint.x, pathPoint.y, pathPoint.z) <= 15)
                            nearbyPoints.add(pathPoint);
                    }
                    if(nearbyPoints.isEmpty())
                    {
                        for(Position pathPoint : pathPoints)
                            if(this.soldier.func_70011_f(pathPoint.x, pathPoint.y, pathPoint.z) <= 25)
                                nearbyPoints.add(pathPoint);
                    }
                    // Starts at 1000, so an objective 1000 or more away is never chosen. After the
                    // nearest-objective search it holds the soldier's distance to that objective,
                    // which is the bar a path point must beat.
                    double currentDist = 1000;
                    double soldierDist;
                    ArrayList<Position> pointsTowardsBase = new ArrayList<>();
                    if(CTBDataHandler.gameType == GameType.FRONTLINE)
                    {
                        ForwardPoint forwardPoint = null;
                        // Prefers the side's own forward points and falls back to all forward
                        // points when the side has none.
                        ArrayList<ForwardPoint> forwardPoints = soldier.getSide() == 2 ? CTBDataHandler.getAxisPoints() : CTBDataHandler.getAlliedPoints();
                        if(forwardPoints.isEmpty())
                            forwardPoints = CTBDataHandler.forwardPoints;
                        if(!forwardPoints.isEmpty())
                        {
                            for(ForwardPoint fp : forwardPoints)
                            {
                                soldierDist = this.soldier.func_70011_f(fp.position.x, fp.position.y, fp.position.z);
                                if(soldierDist < currentDist)
                                {
                                    currentDist = soldierDist;
                                    forwardPoint = fp;
                                }
                            }
                        }
                        if(forwardPoint != null)
                        {
                            // Keeps the path points that are closer to the forward point than the
                            // soldier is, i.e. points that lead towards it. Example: with the
                            // soldier 30 away, a path point 22 from the forward point is kept and
                            // one 35 away is not.
                            for(Position pathPoint : nearbyPoints)
                            {
                                double d3 = forwardPoint.position.x - pathPoint.x;
                                double d4 = forwardPoint.position.y - pathPoint.y;
                                double d5 = forwardPoint.position.z - pathPoint.z;
                                double pointDist = MathHelper.func_76133_a(d3 * d3 + d4 * d4 + d5 * d5);
                                if(pointDist < currentDist)
                                    pointsTowardsBase.add(pathPoint);
                            }
                            // If no candidate leads forward, every path point within 25 of the
                            // soldier is tested the same way. This widens the search when the
                            // nearby list came from the 15 radius.
                            if(pointsTowardsBase.isEmpty())
                            {
                                for(Position pathPoint : pathPoints)
                                {
                                    if(this.soldier.func_70011_f(pathPoint.x, pathPoint.y, pathPoint.z) <= 25)
                                    {
                                        double d3 = forwardPoint.position.x - pathPoint.x;
                                        double d4 = forwardPoint.position.y - pathPoint.y;
                                        double d5 = forwardPoint.position.z - pathPoint.z;
                                        double pointDist = MathHelper.func_76133_a(d3 * d3 + d4 * d4 + d5 * d5);
                                        if(pointDist < currentDist)
                                            pointsTowardsBase.add(pathPoint);
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        int offX = 0;
                        int offY = 0;
                        int offZ = 0;
                        CTBBase ctbBase = null;
                        ArrayList<CTBBase> bases;
                        // Attack-style modes target the defending side's next points. Other modes
                        // target the opposite side's (side 1 gets 2, any other side gets 1), and
                        // WARZONE also adds side 0's.
                        if(CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)
                            bases = CTBServerTicker.getNextCP(CTBDataHandler.getDefendingSide());
                        else
                        {
                            bases = CTBServerTicker.getNextCP(soldier.getSide() == 1 ? 2 : 1);
                            if(CTBDataHandler.gameType == GameType.WARZONE)
                                bases.addAll(CTBServerTicker.getNextCP(0));
                        }
                        if(!bases.isEmpty())
                        {
                            for(CTBBase base : bases)
                            {
                                // Per-map offsets applied to certain objective positions
                                int offXTemp = 0;
                                int offYTemp = 0;
                                int offZTemp = 0;
                                if(CTBDataHandler.mapName.equalsIgnoreCase("omaha") && (base.name.equalsIgnoreCase("Lower Bunker") || base.name.equalsIgnoreCase("Trench Keep")) && soldier.getSide() == CTBDataHandler.getDefendingSide())
                                    offZTemp = -20;
                                else if(CTBDataHandler.mapName.equalsIgnoreCase("saipan") && base.name.equalsIgnoreCase("Town Center") && soldier.getSide() == CTBDataHandler.getDefendingSide())
                                    offZTemp = -30;
                                else if(CTBDataHandler.mapName.equalsIgnoreCase("grain_elevator") && (base.name.equalsIgnoreCase("Ground Floor") || base.name.equalsIgnoreCase("Top Floor")) && soldier.getSide() == CTBDataHandler.getDefendingSide())
                                    offZTemp = -30;
                                else if(CTBDataHandler.mapName.equalsIgnoreCase("grain_elevator") && base.name.equalsIgnoreCase("2nd Floor Back"))
                                    offXTemp = 20;
                                else if(CTBDataHandler.mapName.equalsIgnoreCase("lexington_and_concord") && base.name.equalsIgnoreCase("Meriam House"))
                                    offYTemp = -20;
                                else if(CTBDataHandler.mapName.equalsIgnoreCase("hurtgen") && base.name.equalsIgnoreCase("Hill"))
                                    offZTemp = 15;
                                // The nearest base is chosen by its unshifted position, and
                                // currentDist uses that too. Its map offsets are saved alongside
                                // it and only affect the path-point test below.
                                soldierDist = this.soldier.func_70011_f(base.position.x, base.position.y, base.position.z);
                                if(soldierDist < currentDist)
                                {
                                    currentDist = soldierDist;
                                    ctbBase = base;
                                    offX = offXTemp;
                                    offY = offYTemp;
                                    offZ = offZTemp;
                                }
                            }
                        }
                        if(ctbBase != null)
                        {
                            for(Position pathPoint : nearbyPoints)
                            {
                                // Same forward test as the FRONTLINE branch, but against the base
                                // position shifted by the saved offsets. For example, an omaha
                                // defender heading for Lower Bunker is measured against the
                                // bunker's z minus 20.
                                double d3 = ctbBase.position.x + offX - pathPoint.x;
                                double d4 = ctbBase.position.y + offY - pathPoint.y;
                                double d5 = ctbBase.position.z + offZ - pathPoint.z;
                                double pointDist = MathHelper.func_76133_a(d3 * d3 + d4 * d4 + d5 * d5);
                                if(pointDist < currentDist)
                                    pointsTowardsBase.add(pathPoint);
                            }
                            if(pointsTowardsBase.isEmpty())
                            {
                                for(Position pathPoint : pathPoints)
                                {
                                    if(this.soldier.func_70011_f(pathPoint.x, pathPoint.y, pathPoint.z) <= 25)
                                    {
                                        double d3 = ctbBase.position.x + offX - pathPoint.x;
                                        double d4 = ctbBase.position.y + offY - pathPoint.y;
                                        double d5 = ctbBase.position.z + offZ - pathPoint.z;
                                        double pointDist = MathHelper.func_76133_a(d3 * d3 + d4 * d4 + d5 * d5);
                                        if(pointDist < currentDist)
                                            pointsTowardsBase.add(pathPoint);
                                    }
                                }
                            }
                        }
                    }
                    // A random forward-leading point is preferred, else any nearby point. If both
                    // lists are empty, point keeps its earlier value: the QUICKSKIRMISH central
                    // point or null.
                    if(!pointsTowardsBase.isEmpty())
                        point = pointsTowardsBase.get(rand.nextInt(pointsTowardsBase.size()));
                    else if(!nearbyPoints.isEmpty())
                        point = nearbyPoints.get(rand.nextInt(nearbyPoints.size()));
                    // A point reaching here becomes the exact destination, skipping
                    // RandomPositionGenerator. This includes the central point when no path point
                    // was found.
                    if(point != null)
                    {
                        this.movePosX = point.x + 0.5;
                        this.movePosY = point.y;
                        this.movePosZ = point.z + 0.5;
                        return true;
                    }
                }
                catch(ConcurrentModificationException e){}
            }
            // Reached when there are no path points or the path-point attempt chose nothing. Each
            // branch overwrites point only when it finds a target, and KOTH always uses the first
            // base in the list.
            if(CTBDataHandler.gameType == GameType.KOTH)
            {
                if(!CTBDataHandler.bases.isEmpty())
                {
                    CTBBase base = CTBDataHandler.bases.get(0);
                    // A base with both bounds at zero has no area, so its stored position is used
                    // directly.
                    if(base.max.isZero() && base.min.isZero())
                        point = base.position;
                    else
                    {
                        // A random x inside the area stays 3.5 in from the upper edge and at least
                        // 4.5 from the lower. Example: min.x 100 and max.x 120 give width 20 and x
                        // = 116.5 - nextInt(13), so 104.5 to 116.5. Widths of 8 or less use the
                        // base's own x, and z works the same way.
                        double x = Math.abs(base.max.x - base.min.x);
                        double z = Math.abs(base.max.z - base.min.z);
                        if(x > 8)
                        {
                            if(base.max.x > base.min.x)
                                x = (base.max.x - 3.5) - rand.nextInt((int) x - 7);
                            else
                                x = (base.min.x - 3.5) - rand.nextInt((int) x - 7);
                        }
                        else x = base.position.x;
                        if(z > 8)
                        {
                            if(base.max.z > base.min.z)
                                z = (base.max.z - 3.5) - rand.nextInt((int) z - 7);
                            else
                                z = (base.min.z - 3.5) - rand.nextInt((int) z - 7);
                        }
                        else z = base.position.z;
                        // y always comes from the base position, not from the bounds.
                        point = new Position(x, base.position.y, z);
                    }
                }
            }
            else if(CTBDataHandler.gameType == GameType.FRONTLINE)
            {
                // Picks a random forward point of the side, not the nearest, falling back to all
                // forward points.
                ArrayList<ForwardPoint> points = soldier.getSide() == 2 ? CTBDataHandler.getAxisPoints() : CTBDataHandler.getAlliedPoints();
                if(points.isEmpty())
                    points = CTBDataHandler.forwardPoints;
                if(!points.isEmpty())
                    point = points.get(rand.nextInt(points.size())).position;
            }
            else if(CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)
            {
                // Same area sampling as KOTH, but on a random one of the defending side's next
                // points.
                ArrayList<CTBBase> points = CTBServerTicker.getNextCP(CTBDataHandler.getDefendingSide());
                if(!points.isEmpty())
                {
                    CTBBase base = points.get(rand.nextInt(points.size()));
                    if(base.max.isZero() && base.min.isZero())
                        point = base.position;
                    else
                    {
                        double x = Math.abs(base.max.x - base.min.x);
                        double z = Math.abs(base.max.z - base.min.z);
                        if(x > 8)
                        {
                            if(base.max.x > base.min.x)
                                x = (base.max.x - 3.5) - rand.nextInt((int) x - 7);
                            else
                                x = (base.min.x - 3.5) - rand.nextInt((int) x - 7);
                        }
                        else x = base.position.x;
                        if(z > 8)
                        {
                            if(base.max.z > base.min.z)
                                z = (base.max.z - 3.5) - rand.nextInt((int) z - 7);
                            else
                                z = (base.min.z - 3.5) - rand.nextInt((int) z - 7);
                        }
                        else z = base.position.z;
                        point = new Position(x, base.position.y, z);
                    }
                }
            }
            else if(CTBDataHandler.gameType == GameType.ENGAGEMENT || CTBDataHandler.gameType == GameType.WARZONE)
            {
                // Attackers (getDefending() 0) head for the opposite side's next points, defenders
                // for their own side's.
                ArrayList<CTBBase> points = CTBServerTicker.getNextCP(soldier.getDefending() == 0 ? soldier.getSide() == 1 ? 2 : 1 : soldier.getSide());
                if(!points.isEmpty())
                {
                    CTBBase base = points.get(rand.nextInt(points.size()));
                    if(base.max.isZero() && base.min.isZero())
                        point = base.position;
                    else
                    {
                        double x = Math.abs(base.max.x - base.min.x);
                        double z = Math.abs(base.max.z - base.min.z);
                        if(x > 8)
                        {
                            if(base.max.x > base.min.x)
                                x = (base.max.x - 3.5) - rand.nextInt((int) x - 7);
                            else
                                x = (base.min.x - 3.5) - rand.nextInt((int) x - 7);
                        }
                        else x = base.position.x;
                        if(z > 8)
                        {
                            if(base.max.z > base.min.z)
                                z = (base.max.z - 3.5) - rand.nextInt((int) z - 7);
                            else
                                z = (base.min.z - 3.5) - rand.nextInt((int) z - 7);
                        }
                        else z = base.position.z;
                        point = new Position(x, base.position.y, z);
                    }
                }
            }
            if(point == null)
                return false;
            // Axis offsets are summed and then truncated. Example: offsets of 3, 1 and 4.7 give 8.
            int distance = (int) (Math.abs(point.x - this.soldier.field_70165_t) + Math.abs(point.y - this.soldier.field_70163_u) + Math.abs(point.z - this.soldier.field_70161_v));
            // An AIPathWidth of -1 or below enables the jitter for close targets. Otherwise a
            // width or height of 0 or below falls back to 10 and 4.
            int width = CTBDataHandler.AIPathWidth;
            int height = CTBDataHandler.AIPathHeight;
            Vec3d vec3;
            // A close target gets a random offset of -5 to 4 on x and z, plus one block up, built
            // directly rather than through RandomPositionGenerator.
            if(width <= -1 && distance < 15)
                vec3 = new Vec3d(point.x + (rand.nextInt(10) - 5), point.y + 1, point.z + (rand.nextInt(10) - 5));
            else vec3 = RandomPositionGenerator.func_75464_a(this.soldier, width > 0 ? width : 10, height > 0 ? height : 4, new Vec3d(point.x, point.y, point.z));
            // A null result from RandomPositionGenerator.func_75464_a cancels the task for this
            // call.
            if(vec3 == null)
                return false;
            this.movePosX = vec3.field_72450_a;
            this.movePosY = vec3.field_72448_b;
            this.movePosZ = vec3.field_72449_c;
            return true;
        }
        // Reached only when the soldier has mg set or a stance above 0.
        return false;
    }

    @Override
    public boolean func_75253_b()
    {
        // Runs until func_75500_f() returns true; the path-point route in func_75250_a waits on
        // the same check before repicking.
        return !this.soldier.func_70661_as().func_75500_f();
    }

    @Override
    public void func_75249_e()
    {
        // Adds 0.3 for the attacking side in ASSAULT, ZOMBIEASSAULT and FINALSTAND, and for
        // non-defenders in ENGAGEMENT; WARZONE gets no boost. ZOMBIEASSAULT halves the speed after
        // the boost. Example: speed 0.5 for an attacker gives (0.5 + 0.3) / 2 = 0.4.
        float mod = (soldier.getSide() == CTBDataHandler.attackingSide && (CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)) ? 0.3f : (CTBDataHandler.gameType == GameType.ENGAGEMENT && soldier.getDefending() == 0) ? 0.3f : 0f;
        double moveSpeed = this.movementSpeed + mod;
        if(CTBDataHandler.gameType == GameType.ZOMBIEASSAULT)
            moveSpeed = moveSpeed / 2;
        this.soldier.func_70661_as().func_75492_a(this.movePosX, this.movePosY, this.movePosZ, moveSpeed);
    }

    @Override
    public void func_75246_d()
    {
		// Arrival handling only applies while the side has path points and the soldier's stance is
		// 0 or below.
		ArrayList<Position> pathPoints = this.soldier.getSide() == 2 ? CTBDataHandler.axisPathPoints : CTBDataHandler.allyPathPoints;
        if(!pathPoints.isEmpty() && soldier.getStance() <= 0)
        {
            if(soldier.func_70661_as().func_75505_d() != null)
            {
                // Arrival means being within 1 of the destination, or of the spots one block above
                // or below it, which absorbs small height differences.
                if(soldier.func_70011_f(this.movePosX, this.movePosY, this.movePosZ) < 1 || soldier.func_70011_f(this.movePosX, this.movePosY - 1, this.movePosZ) < 1 || soldier.func_70011_f(this.movePosX, this.movePosY + 1, this.movePosZ) < 1)
                {
                    // Crouch when close to the next objective, otherwise stop so a new point gets picked
                    boolean crouch = false;
                    ArrayList<CTBBase> bases;
                    if(CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)
                        bases = CTBServerTicker.getNextCP(CTBDataHandler.getDefendingSide());
                    else
                    {
                        // Same side rule as the ENGAGEMENT branch of func_75250_a: attackers check
                        // the opposite side's next points, defenders their own.
                        int side = soldier.getDefending() == 0 ? soldier.getSide() == 1 ? 2 : 1 : soldier.getSide();
                        bases = CTBServerTicker.getNextCP(side);
                    }
                    if(!bases.isEmpty())
                    {
                        for(CTBBase base : bases)
                        {
                            double soldierDist = this.soldier.func_70011_f(base.position.x, base.position.y, base.position.z);
                            // Any next point within 50 is enough to crouch.
                            if(soldierDist < 50)
                            {
                                crouch = true;
                                break;
                            }
                        }
                    }
                    // KOTH always crouches on arrival. crouchTime becomes 40 to 139, and while the
                    // stance stays above 0, func_75250_a returns false and this tick does nothing.
                    if(crouch || CTBDataHandler.gameType == GameType.KOTH)
                    {
                        final Random rand = new Random();
                        soldier.setStance(1);
                        soldier.crouchTime = 40 + rand.nextInt(100);
                    }
                    else soldier.func_70661_as().func_75499_g();
                }
            }
        }
    }
}
