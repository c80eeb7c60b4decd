/* Stand-in for the game (Minecraft 1.12.2): an integer position. */
package net.minecraft.util.math;

public class Vec3i implements Comparable<Vec3i>
{
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3i(double x, double y, double z)
    {
        this(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
    }

    public int func_177958_n() { return x; }
    public int func_177956_o() { return y; }
    public int func_177952_p() { return z; }

    /** distanceSq to a point */
    public double func_177954_c(double px, double py, double pz)
    {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** distanceSqToCenter */
    public double func_177957_d(double px, double py, double pz)
    {
        return func_177954_c(px - 0.5D, py - 0.5D, pz - 0.5D);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof Vec3i)) return false;
        Vec3i v = (Vec3i) o;
        return x == v.x && y == v.y && z == v.z;
    }

    public int hashCode()
    {
        return (y + z * 31) * 31 + x;
    }

    public int compareTo(Vec3i o)
    {
        // Returns only -1, 0 or 1, where the game returns the coordinate difference.
        return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x);
    }

    /**
     * The game wraps this in the class name, as BlockPos{x=1, y=2, z=3}.
     */
    public String toString()
    {
        return "x=" + x + ", y=" + y + ", z=" + z;
    }
}
