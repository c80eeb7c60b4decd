/* Stand-in for the game (Minecraft 1.12.2): tells a path finder what each block is like for one mob. */
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.IBlockAccess;

public abstract class NodeProcessor
{
    protected boolean field_176180_f;
    protected boolean field_176181_g;

    /**
     * Stores neither the world nor the mob, unlike the game.
     */
    public void func_186315_a(IBlockAccess world, EntityLiving entity) { }
    public void func_186317_a(boolean canEnterDoors) { field_176180_f = canEnterDoors; }

    /** The kind of node at a block for a mob. */
    public abstract PathNodeType func_186319_a(IBlockAccess world, int x, int y, int z);
}
