/*
 * Classifies blocks for soldier pathfinding on top of WalkNodeProcessor. func_186315_a sets two
 * extra parent flags after the normal setup. func_189553_b checks blocks in order, and the first
 * match decides the node type. Barbed wire counts as DAMAGE_FIRE, bunker doors as open or closed
 * doors by their state, brick piles, sandbags and supply boxes as WALKABLE, spawnProtect as OPEN
 * and three vanilla blocks as BLOCKED. Any other block gets the parent's type.
 */
package ctb.entity.ai;

import ctb.CTB;
import ctb.blocks.BlockBunkerDoor;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Blocks;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.pathfinding.WalkNodeProcessor;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class SoldierNodeProcessor extends WalkNodeProcessor
{
	@Override
	public void func_186315_a(IBlockAccess sourceIn, EntityLiving mob)
    {
        // Parent setup runs first, then field_176180_f and field_176181_g are set to true for
        // every mob using this processor.
        super.func_186315_a(sourceIn, mob);
        field_176180_f = true;
        field_176181_g = true;
    }
	
	@Override
    protected PathNodeType func_189553_b(IBlockAccess blockAccess, int posX, int posY, int posZ)
    {
		// Checks run in order and the first match returns; blocks matching none of them fall
		// through to the parent at the end.
		BlockPos pos = new BlockPos(posX, posY, posZ);
		IBlockState state = blockAccess.func_180495_p(pos);
		Block block = state.func_177230_c();
		// Barbed wire is treated as a damaging node so soldiers path around it
        if (block == CTB.barbedWire || block == CTB.barbedWireFence)
        {
        	return PathNodeType.DAMAGE_FIRE;
        }
        if (block instanceof BlockBunkerDoor)
        {
        	// The door's boolean property chooses between DOOR_OPEN and DOOR_WOOD_CLOSED.
        	boolean flag = ((Boolean)state.func_177229_b((IProperty)BlockBunkerDoor.field_176519_b)).booleanValue();
            return flag ? PathNodeType.DOOR_OPEN : PathNodeType.DOOR_WOOD_CLOSED;
        }
        // These blocks are typed WALKABLE, so the path may cross them.
        if (block == CTB.brick_pile_small || block == CTB.sbrick_pile_small || 
		block == CTB.brick_pile_medium || block == CTB.sbrick_pile_medium || 
		block == CTB.brick_pile_large || block == CTB.sbrick_pile_large || 
		block == CTB.sandbaghf || block == CTB.ammoBox || block == CTB.medicalBox)	{
			return PathNodeType.WALKABLE;
		}
        if (block == Blocks.field_150468_ap || block == CTB.stepLadder)
        {
        	return PathNodeType.WALKABLE;
        }
		// spawnProtect is typed OPEN.
		if (block == CTB.spawnProtect || block == Blocks.field_150468_ap || block == CTB.stepLadder)
    	{
    		return PathNodeType.OPEN;
    	}
        // These three vanilla blocks are typed BLOCKED whatever the parent would return.
        if (block == Blocks.field_150415_aT || block == Blocks.field_180400_cw || block == Blocks.field_150392_bi)
    	{
    		return PathNodeType.BLOCKED;
    	}
		
        return super.func_189553_b(blockAccess, posX, posY, posZ);
    }
}
