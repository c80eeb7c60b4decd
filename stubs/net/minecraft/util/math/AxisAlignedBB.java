/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.math;

import java.util.*;
import java.io.*;

public class AxisAlignedBB
{
    public AxisAlignedBB() {}
    public double field_72334_f;
    public double field_72336_d;
    public double field_72337_e;
    public double field_72338_b;
    public double field_72339_c;
    public double field_72340_a;
    public AxisAlignedBB(double p0, double p1, double p2, double p3, double p4, double p5) {}
    public AxisAlignedBB func_186662_g(double p0) { return null; }
    public AxisAlignedBB func_186666_e(double p0) { return null; }
    public AxisAlignedBB func_186670_a(BlockPos p0) { return null; }
    public AxisAlignedBB func_72314_b(double p0, double p1, double p2) { return null; }
    public AxisAlignedBB func_72317_d(double p0, double p1, double p2) { return null; }
    public boolean func_72318_a(Vec3d p0) { return false; }
    public AxisAlignedBB func_72321_a(double p0, double p1, double p2) { return null; }
    public RayTraceResult func_72327_a(Vec3d p0, Vec3d p1) { return null; }
}
