/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.math;

import java.util.*;
import java.io.*;

public class Vec3d
{
    public Vec3d() {}
    public double field_72448_b;
    public double field_72449_c;
    public double field_72450_a;
    public Vec3d(double p0, double p1, double p2) {}
    public Vec3d(Vec3i p0) {}
    public Vec3d func_178785_b(float p0) { return null; }
    public Vec3d func_178789_a(float p0) { return null; }
    public double func_72436_e(Vec3d p0) { return 0.0D; }
    public double func_72438_d(Vec3d p0) { return 0.0D; }
    public Vec3d func_72441_c(double p0, double p1, double p2) { return null; }
}
