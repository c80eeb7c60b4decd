/* Stand-in for the game (Minecraft 1.12.2): a mob that picks places to walk to. */
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving
{
    public EntityCreature(World world)
    {
        super(world);
    }

    /** getBlockPathWeight: how much the mob likes a place; all alike here. */
    public float func_180484_a(BlockPos pos)
    {
        return 0.0F;
    }
}
