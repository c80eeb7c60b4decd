/* Stand-in for the game (Minecraft 1.12.2): the six directions. */
package net.minecraft.util;

import com.google.common.base.Predicate;
import java.util.Arrays;
import java.util.Iterator;

public enum EnumFacing implements IStringSerializable
{
    DOWN(1, -1, 0, -1, 0), UP(0, -1, 0, 1, 0), NORTH(3, 2, 0, 0, -1), SOUTH(2, 0, 0, 0, 1), WEST(5, 1, -1, 0, 0), EAST(4, 3, 1, 0, 0);

    private static final EnumFacing[] HORIZONTALS = {SOUTH, WEST, NORTH, EAST};
    private final int opposite;
    private final int horizontalIndex;
    private final int dx, dy, dz;

    EnumFacing(int opposite, int horizontalIndex, int dx, int dy, int dz)
    {
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public String func_176610_l() { return name().toLowerCase(); }
    public int func_176745_a() { return ordinal(); }
    public int func_176736_b() { return horizontalIndex; }
    public EnumFacing func_176734_d() { return values()[opposite]; }
    public int func_82601_c() { return dx; }
    public int func_96559_d() { return dy; }
    public int func_82599_e() { return dz; }

    public static EnumFacing func_82600_a(int index) { return values()[Math.abs(index % 6)]; }
    public static EnumFacing func_176731_b(int index) { return HORIZONTALS[Math.abs(index % 4)]; }

    /** rotateY: clockwise seen from above. */
    public EnumFacing func_176746_e()
    {
        if (horizontalIndex < 0) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return func_176731_b(horizontalIndex + 1);
    }

    public EnumFacing func_176735_f()
    {
        if (horizontalIndex < 0) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return func_176731_b(horizontalIndex + 3);
    }

    public EnumFacing.Axis func_176740_k()
    {
        return dx != 0 ? Axis.X : dy != 0 ? Axis.Y : Axis.Z;
    }

    /** The facing along axis 0/1/2 (x/y/z), toward plus or minus. */
    public static EnumFacing fromAxis(int axis, boolean positive)
    {
        return axis == 0 ? (positive ? EAST : WEST) : axis == 1 ? (positive ? UP : DOWN) : (positive ? SOUTH : NORTH);
    }

    public String toString() { return func_176610_l(); }

    /**
     * Axis prints as X, Y or Z and is nothing more; the game's Axis prints lower case (x, y, z)
     * and is also a predicate.
     */
    public enum Axis
    {
        X, Y, Z;
    }

    public enum Plane implements Predicate<EnumFacing>, Iterable<EnumFacing>
    {
        HORIZONTAL, VERTICAL;

        public EnumFacing[] func_179516_a()
        {
            return this == HORIZONTAL ? new EnumFacing[] {NORTH, EAST, SOUTH, WEST} : new EnumFacing[] {UP, DOWN};
        }

        public boolean apply(EnumFacing f) { return f != null && (this == HORIZONTAL) == (f.horizontalIndex >= 0); }
        public Iterator<EnumFacing> iterator() { return Arrays.asList(func_179516_a()).iterator(); }
    }
}
