/* Stand-in for the game (Minecraft 1.12.2): what a ray hit. */
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult
{
    private BlockPos blockPos;
    public RayTraceResult.Type field_72313_a;
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;
    public Entity field_72308_g;

    public RayTraceResult(Vec3d hit, EnumFacing side, BlockPos pos)
    {
        this(RayTraceResult.Type.BLOCK, hit, side, pos);
    }

    public RayTraceResult(Vec3d hit, EnumFacing side)
    {
        this(RayTraceResult.Type.BLOCK, hit, side, BlockPos.field_177992_a);
    }

    public RayTraceResult(Entity entity)
    {
        this(entity, new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v));
    }

    public RayTraceResult(Entity entity, Vec3d hit)
    {
        // An entity hit gets the origin as its block position here, so func_178782_a gives 0, 0,
        // 0; the game leaves it null.
        this(RayTraceResult.Type.ENTITY, hit, null, BlockPos.field_177992_a);
        this.field_72308_g = entity;
    }

    public RayTraceResult(RayTraceResult.Type type, Vec3d hit, EnumFacing side, BlockPos pos)
    {
        this.field_72313_a = type;
        this.blockPos = pos;
        this.field_178784_b = side;
        this.field_72307_f = hit;
    }

    public BlockPos func_178782_a()
    {
        return blockPos;
    }

    public String toString()
    {
        return "HitResult{type=" + field_72313_a + ", blockpos=" + blockPos + ", f=" + field_178784_b + ", pos=" + field_72307_f + ", entity=" + field_72308_g + '}';
    }

    public enum Type
    {
        MISS, BLOCK, ENTITY;
    }
}
