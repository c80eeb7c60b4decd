/*
 * Picks a destination for a zombie soldier and starts it walking there. func_75250_a filters on
 * the soldier's stored coordinates, line formation and base ownership. It then tries to pick a
 * point from CTBDataHandler.axisPathPoints near the soldier that lies closer to the current
 * objective than the soldier does. Failing that, it picks an objective for the game type and turns
 * it into a move target through RandomPositionGenerator.func_75464_a or a small random offset. The
 * result sits in movePosX/Y/Z, which func_75249_e passes to func_75492_a with a speed bonus and
 * which func_75246_d checks for arrival. Every decision reads static game state in CTBDataHandler.
 */
package ctb.entity.ai;

import ctb.CTBServerTicker;
import ctb.entity.EntityCTBZombie;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Random;

import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.RandomPositionGenerator;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;

public class EntityAIZombieMoveTowardsBase extends EntityAIBase
{
    /**
     * The zombie this task moves; its position, func_70638_az result and func_70661_as object
     * drive all choices.
     */
    private EntityCTBZombie soldier;
    /**
     * Move target written by func_75250_a and read by func_75249_e and func_75246_d; targets taken
     * from path points are offset by 0.5 on x and z.
     */
    private double movePosX;
    private double movePosY;
    private double movePosZ;

    /**
     * Base speed; func_75249_e may add 0.3 on top of it.
     */
    private double movementSpeed;

    public EntityAIZombieMoveTowardsBase(EntityCTBZombie ctbZombie, double speed)
    {
        this.soldier = ctbZombie;
        this.movementSpeed = speed;
        this.func_75248_a(1);
    }
    
    @Override
    public boolean func_75250_a()
    {
        // A soldier whose getX/getY/getZ are not all zero is skipped, except on the "czom" map
        // while its func_70638_az result is null.
        if ((soldier.getX() != 0 || soldier.getY() != 0 || soldier.getZ() != 0) && !(CTBDataHandler.mapName.equals("czom") && soldier.func_70638_az() == null)) return false;

        // In line formation nobody moves until CTBDataHandler.shotsFired is set.
        if (CTBDataHandler.useLineFormation() && !CTBDataHandler.shotsFired) return false;
        
        // In line formation, a soldier with a func_70638_az target moves only once some base's
        // side differs from its originalSide; if every base still holds its original side, the
        // task does not start.
        if (CTBDataHandler.useLineFormation() && soldier.func_70638_az() != null)
        {
        	boolean originalSide = true;
        	for (int i = 0; i < CTBDataHandler.bases.size(); i++)
        	{
        		CTBBase base = CTBDataHandler.bases.get(i);
        		if (base.side != base.originalSide)
        		{
        			originalSide = false;
        			break;
        		}
        	}
        	if (originalSide) return false;
        }
        
        Position point = null;
        Random rand = new Random();
        
        // QUICKSKIRMISH seeds point with centralPoint; no later game-type branch matches that
        // mode, so if the path-point search does not return first, this point is used at the end.
        if (CTBDataHandler.gameType == GameType.QUICKSKIRMISH && !CTBDataHandler.centralPoint.isZero())
        {
        	point = CTBDataHandler.centralPoint;
        }
        
        ArrayList<Position> pathPoints = CTBDataHandler.axisPathPoints;
        
        // Path-point routing runs whenever path points exist, except in ZOMBIEASSAULT.
        if (!pathPoints.isEmpty() && CTBDataHandler.gameType != GameType.ZOMBIEASSAULT)
        {
        	// Returns false outright, without trying the game-type targets, unless func_75500_f on
        	// the soldier's func_70661_as object is true.
        	if (!soldier.func_70661_as().func_75500_f()) return false;
        	
        	// A ConcurrentModificationException from iterating the shared lists abandons the
        	// path-point attempt and falls through to the game-type targets below.
        	try
        	{
        		// Candidates are path points within 15 blocks of the soldier, widened to 25 if
        		// none are that close. Example: with points at 12 and 20 only the first is kept;
        		// with only the 20 one, the second pass keeps it.
        		ArrayList<Position> nearbyPoints = new ArrayList<Position>();
        		Iterator i = pathPoints.iterator();
        		while (i.hasNext())
        		{
        			Position pathPoint = (Position)i.next();
        			if (soldier.func_70011_f(pathPoint.x, pathPoint.y, pathPoint.z) <= 15)
        			{
        				nearbyPoints.add(pathPoint);
        			}
        		}
        		if (nearbyPoints.isEmpty())
        		{
        			i = pathPoints.iterator();
            		while (i.hasNext())
            		{
            			Position pathPoint = (Position)i.next();
            			if (soldier.func_70011_f(pathPoint.x, pathPoint.y, pathPoint.z) <= 25)
            			{
            				nearbyPoints.add(pathPoint);
            			}
            		}
        		}
        		
        		// Starts at 1000 and becomes the soldier's distance to the chosen objective, so
        		// the later tests keep only path points nearer the objective than the soldier.
        		// Example: soldier 40 from the base, a point 30 from it is kept and one 45 away is
        		// not. Objectives 1000 or more away are never chosen.
        		double currentDist = 1000;
        		ArrayList<Position> pointsTowardsBase = new ArrayList<Position>();
        		
        		if (CTBDataHandler.gameType == GameType.FRONTLINE)
        		{
        			ForwardPoint forwardPoint = null;
        			// Axis forward points are preferred; the full forwardPoints list is used only
        			// when getAxisPoints() is empty.
        			ArrayList<ForwardPoint> forwardPoints = CTBDataHandler.getAxisPoints();
        			if (forwardPoints.isEmpty()) forwardPoints = CTBDataHandler.forwardPoints;
        			if (!forwardPoints.isEmpty())
        			{
        				Iterator e = forwardPoints.iterator();
            			while (e.hasNext())
            			{
            				ForwardPoint fp = (ForwardPoint)e.next();
            				
            				double soldierDist = soldier.func_70011_f(fp.position.x, fp.position.y, fp.position.z);
            				if (soldierDist < currentDist)
            				{
            					currentDist = soldierDist;
            					forwardPoint = fp;
            				}
            			}
        			}
        			// Only the forward point nearest the soldier is used as the goal for filtering
        			// path points.
        			if (forwardPoint != null)
        			{
        				Iterator e = nearbyPoints.iterator();
            			while (e.hasNext())
            			{
            				Position pathPoint = (Position)e.next();
            				
            				double dX = forwardPoint.position.x - pathPoint.x;
            				double dY = forwardPoint.position.y - pathPoint.y;
            				double dZ = forwardPoint.position.z - pathPoint.z;
    						double pointDist = MathHelper.func_76133_a(dX * dX + dY * dY + dZ * dZ);
    						
    						if (pointDist < currentDist)
    						{
    							pointsTowardsBase.add(pathPoint);
    						}
            			}
            			
            			// If no nearby point was closer to the goal, all path points within 25
            			// blocks are tried against the same rule.
            			if (pointsTowardsBase.isEmpty())
                		{
            				e = pathPoints.iterator();
                    		while (e.hasNext())
                    		{
                    			Position pathPoint = (Position)e.next();
                    			if (soldier.func_70011_f(pathPoint.x, pathPoint.y, pathPoint.z) <= 25)
                    			{
                    				double dX = forwardPoint.position.x - pathPoint.x;
                    				double dY = forwardPoint.position.y - pathPoint.y;
                    				double dZ = forwardPoint.position.z - pathPoint.z;
            						double pointDist = MathHelper.func_76133_a(dX * dX + dY * dY + dZ * dZ);
            						
            						if (pointDist < currentDist)
            						{
            							pointsTowardsBase.add(pathPoint);
            						}
                    			}
                    		}
                		}
        			}
        		}
        		else
        		{
        			// Per-base offsets that shift the goal position; they belong to whichever base
        			// ends up nearest.
        			int offX = 0;
                	int offY = 0;
                	int offZ = 0;
                	
        			CTBBase ctbBase = null;
        			ArrayList<CTBBase> bases;
        			// Assault-style modes head for the defending side's next control point; other
        			// modes use side 1, and WARZONE also adds side 0's points to that list.
        			if (CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)
        			{
        				bases = CTBServerTicker.getNextCP(CTBDataHandler.getDefendingSide());
        			}
        			else
        			{
        				bases = CTBServerTicker.getNextCP(1);
        				if (CTBDataHandler.gameType == GameType.WARZONE) bases.addAll(CTBServerTicker.getNextCP(0));
        			}
        			
        			if (!bases.isEmpty())
        			{
        				Iterator e = bases.iterator();
            			while (e.hasNext())
            			{
            				CTBBase base = (CTBBase)e.next();
            				
            				int offXTemp = 0;
                        	int offYTemp = 0;
                        	int offZTemp = 0;
                        	
                        	// side is fixed at 2, so the first three offset cases apply only when
                        	// getDefendingSide() returns 2.
                        	int side = 2;
                        	
                        	// Map and base names select fixed offsets, in blocks, for particular
                        	// objectives; unmatched bases keep zero offsets.
                        	if (CTBDataHandler.mapName.equalsIgnoreCase("omaha") && (base.name.equalsIgnoreCase("Lower Bunker") || base.name.equalsIgnoreCase("Trench Keep")) && side == CTBDataHandler.getDefendingSide())
                        	{
                        		offZTemp = -20;
                        	}
                        	else if (CTBDataHandler.mapName.equalsIgnoreCase("saipan") && base.name.equalsIgnoreCase("Town Center") && side == CTBDataHandler.getDefendingSide())
                        	{
                        		offZTemp = -30;
                        	}
                        	else if (CTBDataHandler.mapName.equalsIgnoreCase("grain_elevator") && (base.name.equalsIgnoreCase("Ground Floor") || base.name.equalsIgnoreCase("Top Floor")) && side == CTBDataHandler.getDefendingSide())
                        	{
                        		offZTemp = -30;
                        	}
                        	else if (CTBDataHandler.mapName.equalsIgnoreCase("grain_elevator") && base.name.equalsIgnoreCase("2nd Floor Back"))
                        	{
                        		offXTemp = 20;
                        	}
                        	else if (CTBDataHandler.mapName.equalsIgnoreCase("lexington_and_concord") && base.name.equalsIgnoreCase("Meriam House"))
                        	{
                        		offYTemp = -20;
                        	}
                        	else if (CTBDataHandler.mapName.equalsIgnoreCase("hurtgen") && base.name.equalsIgnoreCase("Hill"))
                        	{
                        		offZTemp = 15;
                        	}
            				
            				// Selection uses the unshifted base position; offsets affect only the
            				// path-point comparisons below.
            				double soldierDist = soldier.func_70011_f(base.position.x, base.position.y, base.position.z);
            				if (soldierDist < currentDist)
            				{
            					currentDist = soldierDist;
            					ctbBase = base;
            					offX = offXTemp;
            					offY = offYTemp;
            					offZ = offZTemp;
            				}
            			}
        			}
        			
        			if (ctbBase != null)
        			{
        				Iterator e = nearbyPoints.iterator();
            			while (e.hasNext())
            			{
            				Position pathPoint = (Position)e.next();
            				
            				// Distance from a path point to the shifted base position, compared
            				// with the soldier's own distance to the base.
            				double dX = ctbBase.position.x + offX - pathPoint.x;
            				double dY = ctbBase.position.y + offY - pathPoint.y;
            				double dZ = ctbBase.position.z + offZ - pathPoint.z;
    						double pointDist = MathHelper.func_76133_a(dX * dX + dY * dY + dZ * dZ);
    						
    						if (pointDist < currentDist)
    						{
    							pointsTowardsBase.add(pathPoint);
    						}
            			}
            			
            			if (pointsTowardsBase.isEmpty())
                		{
                    		e = pathPoints.iterator();
                    		while (e.hasNext())
                    		{
                    			Position pathPoint = (Position)e.next();
                    			if (soldier.func_70011_f(pathPoint.x, pathPoint.y, pathPoint.z) <= 25)
                    			{
                    				double dX = ctbBase.position.x + offX - pathPoint.x;
                    				double dY = ctbBase.position.y + offY - pathPoint.y;
                    				double dZ = ctbBase.position.z + offZ - pathPoint.z;
            						double pointDist = MathHelper.func_76133_a(dX * dX + dY * dY + dZ * dZ);
            						
            						if (pointDist < currentDist)
            						{
            							pointsTowardsBase.add(pathPoint);
            						}
                    			}
                    		}
                		}
        			}
        		}
        		
        		// Points that lead toward the objective are preferred, picked at random; otherwise
        		// any nearby point. If both lists are empty, point keeps its earlier value, only
        		// the QUICKSKIRMISH centralPoint or null, and selection continues below.
        		if (!pointsTowardsBase.isEmpty()) point = pointsTowardsBase.get(rand.nextInt(pointsTowardsBase.size()));
        		else if (!nearbyPoints.isEmpty()) point = nearbyPoints.get(rand.nextInt(nearbyPoints.size()));
        		
        		if (point != null)
    			{
    				// A path point wins directly and returns without the random-position step; the
    				// 0.5 offsets put x and z at the block's centre.
    				movePosX = point.x + 0.5D;
    				movePosY = point.y;
    				movePosZ = point.z + 0.5D;
    				return true;
    			}
        	}
        	catch (ConcurrentModificationException e)
        	{
        		
        	}
        }
        
        // Fallback objective by game type; KOTH always uses the first base.
        if (CTBDataHandler.gameType == GameType.KOTH)
        {
        	if (!CTBDataHandler.bases.isEmpty())
			{
				CTBBase base = CTBDataHandler.bases.get(0);
				// A base with zero min and max has no area, so its position is the target.
				if (base.max.isZero() && base.min.isZero())
				{
					point = base.position;
				}
				else
				{
					// For spans over 8 blocks a random coordinate is drawn from the larger edge
					// inward. Example: min 100, max 120 gives span 20, nextInt(13) yields 0 to 12,
					// so x falls between 104.5 and 116.5. Spans of 8 or less use the base
					// position.
					double x = Math.abs(base.max.x - base.min.x);
					double z = Math.abs(base.max.z - base.min.z);
					if (x > 8)
					{
						if (base.max.x > base.min.x)
						{
							x = base.max.x - 3.5D - rand.nextInt((int)x - 7);
						}
						else
						{
							x = base.min.x - 3.5D - rand.nextInt((int)x - 7);
						}
					}
					else
					{
						x = base.position.x;
					}
					if (z > 8)
					{
						if (base.max.z > base.min.z)
						{
							z = base.max.z - 3.5D - rand.nextInt((int)z - 7);
						}
						else
						{
							z = base.min.z - 3.5D - rand.nextInt((int)z - 7);
						}
					}
					else
					{
						z = base.position.z;
					}
					point = new Position(x, base.position.y, z);
				}
			}
        }
        else if (CTBDataHandler.gameType == GameType.FRONTLINE)
        {
        	// FRONTLINE targets a random forward point, preferring Axis ones as above.
        	ArrayList<ForwardPoint> points = CTBDataHandler.getAxisPoints();
        	if (points.isEmpty()) points = CTBDataHandler.forwardPoints;
			if (!points.isEmpty())
			{
				point = points.get(rand.nextInt(points.size())).position;
			}
        }
        else if (CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)
        {
        	// Assault-style modes target a random next control point of the defending side, spread
        	// over its area as in KOTH.
        	ArrayList<CTBBase> points = CTBServerTicker.getNextCP(CTBDataHandler.getDefendingSide());
        	
			if (!points.isEmpty())
			{
				CTBBase base = points.get(rand.nextInt(points.size()));
				if (base.max.isZero() && base.min.isZero())
				{
					point = base.position;
				}
				else
				{
					double x = Math.abs(base.max.x - base.min.x);
					double z = Math.abs(base.max.z - base.min.z);
					if (x > 8)
					{
						if (base.max.x > base.min.x)
						{
							x = base.max.x - 3.5D - rand.nextInt((int)x - 7);
						}
						else
						{
							x = base.min.x - 3.5D - rand.nextInt((int)x - 7);
						}
					}
					else
					{
						x = base.position.x;
					}
					if (z > 8)
					{
						if (base.max.z > base.min.z)
						{
							z = base.max.z - 3.5D - rand.nextInt((int)z - 7);
						}
						else
						{
							z = base.min.z - 3.5D - rand.nextInt((int)z - 7);
						}
					}
					else
					{
						z = base.position.z;
					}
					point = new Position(x, base.position.y, z);
				}
			}
        }
        else if (CTBDataHandler.gameType == GameType.ENGAGEMENT || CTBDataHandler.gameType == GameType.WARZONE)
        {
        	// ENGAGEMENT and WARZONE target a random next control point for side 1 only.
        	ArrayList<CTBBase> points = CTBServerTicker.getNextCP(1);
        	
			if (!points.isEmpty())
			{
				CTBBase base = points.get(rand.nextInt(points.size()));
				if (base.max.isZero() && base.min.isZero())
				{
					point = base.position;
				}
				else
				{
					double x = Math.abs(base.max.x - base.min.x);
					double z = Math.abs(base.max.z - base.min.z);
					if (x > 8)
					{
						if (base.max.x > base.min.x)
						{
							x = base.max.x - 3.5D - rand.nextInt((int)x - 7);
						}
						else
						{
							x = base.min.x - 3.5D - rand.nextInt((int)x - 7);
						}
					}
					else
					{
						x = base.position.x;
					}
					if (z > 8)
					{
						if (base.max.z > base.min.z)
						{
							z = base.max.z - 3.5D - rand.nextInt((int)z - 7);
						}
						else
						{
							z = base.min.z - 3.5D - rand.nextInt((int)z - 7);
						}
					}
					else
					{
						z = base.position.z;
					}
					point = new Position(x, base.position.y, z);
				}
			}
        }
        
        // No objective was found, so the task does not start.
        if (point == null) return false;
		
		// Manhattan distance truncated to int. Example: offsets of 10, 2 and 4 give 16.
		int distance = (int)(Math.abs(point.x - soldier.field_70165_t) + Math.abs(point.y - soldier.field_70163_u) + Math.abs(point.z - soldier.field_70161_v));
		
		int width = CTBDataHandler.AIPathWidth;
		int height = CTBDataHandler.AIPathHeight;
		
		Vec3d moveVec;
		// RandomPositionGenerator.func_75464_a is used when AIPathWidth is configured (above -1)
		// or the target is 15 or more away; width and height of 0 or less fall back to 10 and 4.
		// Closer targets get a random x and z offset of -5 to 4 and one block up.
		if (width > -1 || distance >= 15)
		{
			moveVec = RandomPositionGenerator.func_75464_a(this.soldier, width > 0 ? width : 10, height > 0 ? height : 4, new Vec3d((double)point.x, (double)point.y, (double)point.z));
		}
		else
		{
			moveVec = new Vec3d(point.x + (rand.nextInt(10) - 5), point.y + 1, point.z + (rand.nextInt(10) - 5));
		}

        // func_75464_a found no position, so the task does not start.
        if (moveVec == null)
        {
            return false;
        }
        this.movePosX = moveVec.field_72450_a;
        this.movePosY = moveVec.field_72448_b;
        this.movePosZ = moveVec.field_72449_c;
        return true;
    }

    /**
     * Keeps running until func_75500_f on the soldier's func_70661_as object is true.
     */
    public boolean func_75253_b()
    {
        return !this.soldier.func_70661_as().func_75500_f();
    }

    /**
     * Adds 0.3 to the speed in assault-style modes when attackingSide is 2, and in ENGAGEMENT for
     * either side. Example: speed 1.0 becomes 1.3.
     */
    @Override
    public void func_75249_e()
    {
    	float mod = 0;
    	boolean is_axis = 2 == CTBDataHandler.attackingSide;
    	if (is_axis && (CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND))
    	{
    		mod = 0.3F;
    	}
    	else if (CTBDataHandler.gameType == GameType.ENGAGEMENT)
    	{
    		mod = 0.3F;
    	}
        this.soldier.func_70661_as().func_75492_a(this.movePosX, this.movePosY, this.movePosZ, this.movementSpeed + mod);
    }

    @Override
    public void func_75246_d()
    {
    	ArrayList<Position> pathPoints = CTBDataHandler.axisPathPoints;
		
		// Arrival handling applies only when path points exist and func_75505_d returns non-null.
		if (!pathPoints.isEmpty() && soldier.func_70661_as().func_75505_d() != null)
		{
			// The soldier counts as arrived within 1 block of the target, or of the spots one
			// block above or below it.
			if (soldier.func_70011_f(movePosX, movePosY, movePosZ) < 1 || soldier.func_70011_f(movePosX, movePosY - 1, movePosZ) < 1 || soldier.func_70011_f(movePosX, movePosY + 1, movePosZ) < 1)
			{
				boolean crouch = false;
				ArrayList<CTBBase> bases;
				// Same control-point source as the selection, without WARZONE's side-0 points.
				if (CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)
				{
					bases = CTBServerTicker.getNextCP(CTBDataHandler.getDefendingSide());
				}
				else
				{
					bases = CTBServerTicker.getNextCP(1);
				}
				if (!bases.isEmpty())
				{
					Iterator e = bases.iterator();
					while (e.hasNext())
					{
						CTBBase base = (CTBBase)e.next();
								
						double soldierDist = soldier.func_70011_f(base.position.x, base.position.y, base.position.z);
						// Within 50 blocks of any next control point, the current path is left in
						// place.
						if (soldierDist < 50)
						{
							crouch = true;
							break;
						}
					}
				}

				if (crouch || CTBDataHandler.gameType == GameType.KOTH)
				{
					new Random();
				}
				else
				{
					// Reached the path point away from any objective, so drop the current path
					soldier.func_70661_as().func_75499_g();
				}
			}
		}
    }
}
