/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util;

import java.util.*;
import java.io.*;
import com.google.common.base.Predicate;

public enum EnumFacing implements IStringSerializable
{
    DOWN, UP, NORTH, SOUTH, WEST, EAST;
    public String func_176610_l() { return name().toLowerCase(); }
    public static EnumFacing func_176731_b(int p0) { return null; }
    public int func_176736_b() { return 0; }
    public EnumFacing func_176746_e() { return null; }
    public enum Plane implements Predicate<EnumFacing>
    {
        HORIZONTAL, VERTICAL;
        public boolean apply(EnumFacing f) { return f != null && (this == HORIZONTAL) == (f != UP && f != DOWN); }
    }
}
