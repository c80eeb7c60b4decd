/* Stand-in for the game (Minecraft 1.12.2): a vector of doubles. */
package net.minecraft.util.math;

public class Vec3d
{
    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z)
    {
        field_72450_a = x == -0.0D ? 0.0D : x;
        field_72448_b = y == -0.0D ? 0.0D : y;
        field_72449_c = z == -0.0D ? 0.0D : z;
    }

    public Vec3d(Vec3i v)
    {
        this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
    }

    public Vec3d func_72441_c(double x, double y, double z) { return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z); }
    public Vec3d func_178787_e(Vec3d v) { return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c); }
    public Vec3d func_178788_d(Vec3d v) { return func_72441_c(-v.field_72450_a, -v.field_72448_b, -v.field_72449_c); }
    public Vec3d func_186678_a(double f) { return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f); }

    public double func_72436_e(Vec3d v)
    {
        double dx = v.field_72450_a - field_72450_a, dy = v.field_72448_b - field_72448_b, dz = v.field_72449_c - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_72438_d(Vec3d v) { return Math.sqrt(func_72436_e(v)); }

    public Vec3d func_178789_a(float pitch)
    {
        // Both rotations here use exact double trigonometry, while the game's use MathHelper's
        // float tables, so results can differ in the last digits.
        double c = Math.cos(pitch), s = Math.sin(pitch);
        return new Vec3d(field_72450_a, field_72448_b * c + field_72449_c * s, field_72449_c * c - field_72448_b * s);
    }

    public Vec3d func_178785_b(float yaw)
    {
        double c = Math.cos(yaw), s = Math.sin(yaw);
        return new Vec3d(field_72450_a * c + field_72449_c * s, field_72448_b, field_72449_c * c - field_72450_a * s);
    }

    /** The unit look vector for a pitch and yaw in degrees (fromPitchYaw). */
    public static Vec3d func_189986_a(float pitch, float yaw)
    {
        // Computed in doubles with exact trigonometry; the game works in floats through
        // MathHelper's tables, so the vector can differ slightly.
        double y = Math.toRadians(-yaw) - Math.PI, p = Math.toRadians(-pitch);
        double c = -Math.cos(p);
        return new Vec3d(Math.sin(y) * c, Math.sin(p), Math.cos(y) * c);
    }

    public String toString()
    {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
