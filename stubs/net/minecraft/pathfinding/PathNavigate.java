/* Stand-in for the game (Minecraft 1.12.2): keeps a mob's path and steers it from point to point. */
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class PathNavigate
{
    protected EntityLiving field_75515_a;
    protected World field_75513_b;
    protected Path field_75514_c;
    protected double field_75511_d;
    protected NodeProcessor field_179695_a;
    private final PathFinder pathFinder;

    public PathNavigate(EntityLiving entity, World world)
    {
        this.field_75515_a = entity;
        this.field_75513_b = world;
        this.pathFinder = func_179679_a();
    }

    protected abstract PathFinder func_179679_a();

    protected abstract boolean func_75485_k();

    public float func_111269_d()
    {
        return (float) field_75515_a.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e();
    }

    public Path func_179680_a(BlockPos pos)
    {
        return func_75485_k() ? pathFinder.func_186336_a(field_75513_b, field_75515_a, pos, func_111269_d()) : null;
    }

    public final Path func_75488_a(double x, double y, double z) { return func_179680_a(new BlockPos(x, y, z)); }
    public Path func_75494_a(Entity e) { return func_179680_a(new BlockPos(e)); }
    public boolean func_75492_a(double x, double y, double z, double speed) { return func_75484_a(func_75488_a(x, y, z), speed); }

    public boolean func_75497_a(Entity e, double speed)
    {
        Path path = func_75494_a(e);
        return path != null && func_75484_a(path, speed);
    }

    public boolean func_75484_a(Path path, double speed)
    {
        if (path == null || path.func_75874_d() == 0)
        {
            field_75514_c = null;
            return false;
        }
        field_75514_c = path;
        field_75511_d = speed;
        return true;
    }

    public Path func_75505_d() { return field_75514_c; }
    public boolean func_75500_f() { return field_75514_c == null || field_75514_c.func_75879_b(); }
    public void func_75499_g() { field_75514_c = null; }

    /** onUpdateNavigation: passes points the mob has reached and steers it at the next one. */
    public void func_75501_e()
    {
        // No stuck check runs here, where the game drops a path when the mob makes too little
        // progress over a span of ticks.
        if (func_75500_f() || !func_75485_k()) return;
        double reach = field_75515_a.field_70130_N > 0.75F ? field_75515_a.field_70130_N / 2.0F : 0.75F - field_75515_a.field_70130_N / 2.0F;
        while (!field_75514_c.func_75879_b())
        {
            PathPoint p = field_75514_c.func_75877_a(field_75514_c.func_75873_e());
            double dx = p.field_75839_a + 0.5D - field_75515_a.field_70165_t, dz = p.field_75838_c + 0.5D - field_75515_a.field_70161_v;
            if (Math.abs(dx) >= reach || Math.abs(dz) >= reach || Math.abs(field_75515_a.field_70163_u - p.field_75837_b) >= 1.0D) break;
            field_75514_c.func_75875_a();
        }
        if (func_75500_f()) return;
        PathPoint p = field_75514_c.func_75877_a(field_75514_c.func_75873_e());
        field_75515_a.func_70605_aq().func_75642_a(p.field_75839_a + 0.5D, p.field_75837_b, p.field_75838_c + 0.5D, field_75511_d);
    }
}
