/* Stand-in for the game (Minecraft 1.12.2): an axis-aligned box. */
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB
{
    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        field_72340_a = Math.min(x1, x2);
        field_72338_b = Math.min(y1, y2);
        field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2);
        field_72337_e = Math.max(y1, y2);
        field_72334_f = Math.max(z1, z2);
    }

    public AxisAlignedBB(BlockPos pos)
    {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    public AxisAlignedBB func_186666_e(double maxY)
    {
        return new AxisAlignedBB(field_72340_a, field_72338_b, field_72339_c, field_72336_d, maxY, field_72334_f);
    }

    /** Extends the box toward the given motion (addCoord). */
    public AxisAlignedBB func_72321_a(double x, double y, double z)
    {
        return new AxisAlignedBB(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
            field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
    }

    /** Grows the box on every side (expand). */
    public AxisAlignedBB func_72314_b(double x, double y, double z)
    {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186662_g(double v) { return func_72314_b(v, v, v); }

    public AxisAlignedBB func_72317_d(double x, double y, double z)
    {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186670_a(BlockPos pos) { return func_72317_d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()); }

    public boolean func_72326_a(AxisAlignedBB o)
    {
        return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a && field_72338_b < o.field_72337_e && field_72337_e > o.field_72338_b
            && field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c;
    }

    public boolean func_72318_a(Vec3d v)
    {
        return v.field_72450_a > field_72340_a && v.field_72450_a < field_72336_d && v.field_72448_b > field_72338_b && v.field_72448_b < field_72337_e
            && v.field_72449_c > field_72339_c && v.field_72449_c < field_72334_f;
    }

    /** How far a box moving by dx along X may go before it hits this box (calculateXOffset; Y and Z alike). */
    public double func_72316_a(AxisAlignedBB o, double dx)
    {
        return offset(dx, o.field_72340_a, o.field_72336_d, field_72340_a, field_72336_d, overlaps(o, 1) && overlaps(o, 2));
    }

    public double func_72323_b(AxisAlignedBB o, double dy)
    {
        return offset(dy, o.field_72338_b, o.field_72337_e, field_72338_b, field_72337_e, overlaps(o, 0) && overlaps(o, 2));
    }

    public double func_72322_c(AxisAlignedBB o, double dz)
    {
        return offset(dz, o.field_72339_c, o.field_72334_f, field_72339_c, field_72334_f, overlaps(o, 0) && overlaps(o, 1));
    }

    private boolean overlaps(AxisAlignedBB o, int axis)
    {
        return o.max(axis) > min(axis) && o.min(axis) < max(axis);
    }

    private static double offset(double d, double oMin, double oMax, double min, double max, boolean overlap)
    {
        if (!overlap) return d;
        if (d > 0.0D && oMax <= min) return Math.min(d, min - oMax);
        if (d < 0.0D && oMin >= max) return Math.max(d, max - oMin);
        return d;
    }

    private double min(int axis) { return axis == 0 ? field_72340_a : axis == 1 ? field_72338_b : field_72339_c; }
    private double max(int axis) { return axis == 0 ? field_72336_d : axis == 1 ? field_72337_e : field_72334_f; }

    /** Where the segment a-b first enters this box, and through which side; null if it misses. */
    public RayTraceResult func_72327_a(Vec3d a, Vec3d b)
    {
        double[] from = {a.field_72450_a, a.field_72448_b, a.field_72449_c};
        double[] d = {b.field_72450_a - from[0], b.field_72448_b - from[1], b.field_72449_c - from[2]};
        double best = Double.MAX_VALUE;
        EnumFacing side = null;
        for (int axis = 0; axis < 3; axis++)
        {
            if (d[axis] * d[axis] < 1.0E-7D) continue;
            for (int hi = 0; hi < 2; hi++)
            {
                double t = ((hi == 0 ? min(axis) : max(axis)) - from[axis]) / d[axis];
                if (t < 0.0D || t > 1.0D || t >= best) continue;
                boolean inside = true;
                for (int o = 0; o < 3; o++)
                {
                    double p = from[o] + d[o] * t;
                    if (o != axis && (p < min(o) || p > max(o))) inside = false;
                }
                if (inside)
                {
                    best = t;
                    side = EnumFacing.fromAxis(axis, hi == 1);
                }
            }
        }
        return side == null ? null : new RayTraceResult(new Vec3d(from[0] + d[0] * best, from[1] + d[1] * best, from[2] + d[2] * best), side);
    }

    public String toString()
    {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
