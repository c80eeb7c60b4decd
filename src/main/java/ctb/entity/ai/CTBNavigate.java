/*
 * A ground navigator whose path finder uses a SoldierNodeProcessor, and which remembers the last
 * block position it was asked to reach, either given directly or taken from an entity. When
 * func_75497_a gets no path, it still stores that position and the speed and returns true.
 * func_75501_e can then steer the move helper straight at the stored position, or at a ladder next
 * to it, while func_75500_f is true and the entity passes func_70617_f_. The stored target is set
 * by the two path requests and cleared once the distance checks fail.
 */
package ctb.entity.ai;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLadder;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.pathfinding.Path;
import net.minecraft.pathfinding.PathFinder;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class CTBNavigate extends PathNavigateGround
{
	private BlockPos targetPosition;
	
	public CTBNavigate(EntityLiving entityLivingIn, World worldIn) 
	{
		super(entityLivingIn, worldIn);
	}

	protected PathFinder func_179679_a()
    {
		// The processor is kept in the field and is the same instance the returned PathFinder
		// wraps, and func_186317_a(true) is applied before wrapping.
		this.field_179695_a = new SoldierNodeProcessor();
        this.field_179695_a.func_186317_a(true);
        return new PathFinder(this.field_179695_a);
    }
	
	protected boolean func_75485_k()
    {
		return super.func_75485_k();
    }
	
	public Path func_179680_a(BlockPos pos)
    {
		// The target is recorded before delegating, so it is set even when the superclass returns
		// no path.
		this.targetPosition = pos;
        return super.func_179680_a(pos);
    }
	
	public Path func_75494_a(Entity entityIn)
    {
		this.targetPosition = new BlockPos(entityIn);
        return super.func_75494_a(entityIn);
    }

	public boolean func_75497_a(Entity entityIn, double speedIn)
    {
        Path path = this.func_75494_a(entityIn);

        if (path != null)
        {
            return this.func_75484_a(path, speedIn);
        }
        else
        {
        	// With no path, the entity's position and the speed are kept and true is returned,
        	// leaving func_75501_e to do the fallback steering.
        	this.targetPosition = new BlockPos(entityIn);
            this.field_75511_d = speedIn;
            return true;
        }
    }
	
	public void func_75501_e()
    {
		// The normal update runs only while func_75500_f is false; the fallback below applies only
		// when it is true, a target is stored and the entity passes func_70617_f_.
		if (!this.func_75500_f())
        {
			super.func_75501_e();
        }
		else if (this.targetPosition != null && this.field_75515_a.func_70617_f_())
        {
        	// d0 is the squared width, e.g. a width of 0.6 gives 0.36.
        	double d0 = (double)(this.field_75515_a.field_70130_N * this.field_75515_a.field_70130_N);
        	// Steering continues while the target is at least d0 away and either the entity is not
        	// above the target's y or the target column at the entity's floored height is still at
        	// least d0 away; otherwise the target is dropped.
        	if (this.field_75515_a.func_174831_c(this.targetPosition) >= d0 && (this.field_75515_a.field_70163_u <= (double)this.targetPosition.func_177956_o() || this.field_75515_a.func_174831_c(new BlockPos(this.targetPosition.func_177958_n(), MathHelper.func_76128_c(this.field_75515_a.field_70163_u), this.targetPosition.func_177952_p())) >= d0))
        	{
        		// A copy keeps the search anchored at the original target even though
        		// targetPosition may be reassigned inside the loop.
        		BlockPos targetPos = new BlockPos(this.targetPosition);
        		Block block = this.field_75513_b.func_180495_p(this.targetPosition).func_177230_c();
        		boolean foundLadder = false;
        		// When neither the target nor the block below it is a ladder, look for one nearby
        		if(!(block instanceof BlockLadder) && !(this.field_75513_b.func_180495_p(this.targetPosition.func_177982_a(0, -1, 0)).func_177230_c() instanceof BlockLadder))
        		{
        			// This scans 3 by 2 by 3, or 18, positions at the target's level and one
        			// above, in x, y, z order; the first ladder found wins and break loop1 leaves
        			// all three loops, and with none found the target stays unchanged.
        			loop1:
        			for(int x = -1; x <= 1; ++x)
        			{
        				for(int y = 0; y <= 1; ++y)
        				{
        					for(int z = -1; z <= 1; ++z)
        					{
        						BlockPos blockPos = targetPos.func_177982_a(x, y, z);
        						block = this.field_75513_b.func_180495_p(blockPos).func_177230_c();
        						if(block instanceof BlockLadder)
        						{
        							this.targetPosition = blockPos;
        							break loop1;
        						}
        					}
        				}
        			}	
        		}
        		// The block's integer coordinates are used, not its centre, with the speed saved
        		// in field_75511_d.
        		this.field_75515_a.func_70605_aq().func_75642_a((double)this.targetPosition.func_177958_n(), (double)this.targetPosition.func_177956_o(), (double)this.targetPosition.func_177952_p(), this.field_75511_d);
        	}
        	else
        	{
        		// Clearing stops the fallback from steering again on later calls.
        		this.targetPosition = null;
        	}
        }
    }
}
