/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.math;

import java.util.*;
import java.io.*;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i
{
    public BlockPos() {}
    public BlockPos(int p0, int p1, int p2) {}
    public BlockPos(Vec3d p0) {}
    public BlockPos(double p0, double p1, double p2) {}
    public BlockPos(Entity p0) {}
    public BlockPos(Vec3i p0) {}
    public BlockPos func_177972_a(EnumFacing p0) { return null; }
    public BlockPos func_177982_a(int p0, int p1, int p2) { return null; }
}
