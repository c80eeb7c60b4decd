/* Stand-in for the game (Minecraft 1.12.2): picks random places near a mob, optionally toward or away from a point. */
package net.minecraft.entity.ai;

import java.util.Random;
import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public class RandomPositionGenerator
{
    public static Vec3d func_75463_a(EntityCreature e, int xz, int y)
    {
        return find(e, xz, y, null);
    }

    public static Vec3d func_75464_a(EntityCreature e, int xz, int y, Vec3d target)
    {
        return find(e, xz, y, target.func_178788_d(e.func_174791_d()));
    }

    /** Ten tries; with a direction only offsets on its side count; the best path weight wins. */
    private static Vec3d find(EntityCreature e, int xz, int y, Vec3d dir)
    {
        Random rand = e.func_70681_au();
        BlockPos best = null;
        float bestWeight = -99999.0F;
        for (int i = 0; i < 10; i++)
        {
            int dx = rand.nextInt(2 * xz + 1) - xz, dy = rand.nextInt(2 * y + 1) - y, dz = rand.nextInt(2 * xz + 1) - xz;
            if (dir != null && dx * dir.field_72450_a + dz * dir.field_72449_c < 0.0D) continue;
            // Unlike the game, no home-area limit or check that the mob can stand at the spot
            // applies before weighing.
            BlockPos p = new BlockPos(dx + e.field_70165_t, dy + e.field_70163_u, dz + e.field_70161_v);
            float w = e.func_180484_a(p);
            if (w > bestWeight)
            {
                bestWeight = w;
                best = p;
            }
        }
        return best == null ? null : new Vec3d(best.func_177958_n(), best.func_177956_o(), best.func_177952_p());
    }
}
