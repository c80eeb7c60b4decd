/* Stand-in for the game (Minecraft 1.12.2): navigation for mobs that walk. */
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class PathNavigateGround extends PathNavigate
{
    public PathNavigateGround(EntityLiving entity, World world)
    {
        super(entity, world);
    }

    protected PathFinder func_179679_a()
    {
        field_179695_a = new WalkNodeProcessor();
        field_179695_a.func_186317_a(true);
        return new PathFinder(field_179695_a);
    }

    protected boolean func_75485_k()
    {
        // Water always counts here, where the game allows liquids only when the navigator may
        // swim.
        return field_75515_a.field_70122_E || field_75515_a.func_70090_H() || field_75515_a.func_184218_aH();
    }
}
