/* Stand-in for the game (Minecraft 1.12.2): makes a straight path of block steps toward the target, climbing or dropping a block where it must, ending in the target's column at the height walked to (for a target beyond the mob's range, where the range ends), and cut short where the mob's node processor forbids a step (no search around obstacles). */
package net.minecraft.pathfinding;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;

public class PathFinder
{
    private final NodeProcessor nodeProcessor;

    public PathFinder(NodeProcessor processor)
    {
        this.nodeProcessor = processor;
    }

    /** findPath */
    public Path func_186336_a(IBlockAccess world, EntityLiving entity, BlockPos target, float maxDistance)
    {
        double dx = target.func_177958_n() + 0.5D - entity.field_70165_t, dz = target.func_177952_p() + 0.5D - entity.field_70161_v;
        double length = Math.sqrt(dx * dx + dz * dz);
        nodeProcessor.func_186315_a(world, entity);
        List<PathPoint> points = new ArrayList<PathPoint>();
        int steps = MathHelper.func_76128_c(Math.min(length, maxDistance));
        int y = MathHelper.func_76128_c(entity.field_70163_u);
        for (int i = 1; i <= (length > maxDistance ? steps : steps + 1); i++)
        {
            int x = i > steps ? target.func_177958_n() : MathHelper.func_76128_c(entity.field_70165_t + dx * i / length);
            int z = i > steps ? target.func_177952_p() : MathHelper.func_76128_c(entity.field_70161_v + dz * i / length);
            PathNodeType t = nodeProcessor.func_186319_a(world, x, y, z);
            if (t.func_186289_a() < 0.0F)
            {
                if (blocked(world, x, y + 1, z) || blocked(world, x, y + 2, z)) break;
                y++;
            }
            else
            {
                for (int d = 0; d < 3 && t != PathNodeType.WALKABLE && !blocked(world, x, y - 1, z); d++) t = nodeProcessor.func_186319_a(world, x, --y, z);
            }
            points.add(new PathPoint(x, y, z));
        }
        return points.isEmpty() ? null : new Path(points.toArray(new PathPoint[0]));
    }

    private boolean blocked(IBlockAccess world, int x, int y, int z)
    {
        return nodeProcessor.func_186319_a(world, x, y, z).func_186289_a() < 0.0F;
    }
}
