/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.math;

import java.util.*;
import java.io.*;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult
{
    public RayTraceResult() {}
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;
    public Entity field_72308_g;
    public RayTraceResult.Type field_72313_a;
    public RayTraceResult(Entity p0) {}
    public BlockPos func_178782_a() { return null; }
    public enum Type
    {
        BLOCK;
    }
}
