/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.pathfinding;

import java.util.*;
import java.io.*;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class PathNavigate
{
    public PathNavigate() {}
    protected NodeProcessor field_179695_a;
    protected double field_75511_d;
    protected World field_75513_b;
    protected EntityLiving field_75515_a;
    protected PathFinder func_179679_a() { return null; }
    public Path func_179680_a(BlockPos p0) { return null; }
    public boolean func_75484_a(Path p0, double p1) { return false; }
    protected boolean func_75485_k() { return false; }
    public final Path func_75488_a(double p0, double p1, double p2) { return null; }
    public boolean func_75492_a(double p0, double p1, double p2, double p3) { return false; }
    public Path func_75494_a(Entity p0) { return null; }
    public boolean func_75497_a(Entity p0, double p1) { return false; }
    public void func_75499_g() { }
    public boolean func_75500_f() { return false; }
    public void func_75501_e() { }
    public Path func_75505_d() { return null; }
}
