/* Stand-in for the game (Minecraft 1.12.2): which operating system this is. */
package net.minecraft.util;

public class Util
{
    public static Util.EnumOS func_110647_a()
    {
        String s = System.getProperty("os.name").toLowerCase();
        // Solaris gives UNKNOWN here, while Minecraft has a SOLARIS value.
        return s.contains("win") ? EnumOS.WINDOWS : s.contains("mac") ? EnumOS.OSX : s.contains("linux") || s.contains("unix") ? EnumOS.LINUX : EnumOS.UNKNOWN;
    }

    public enum EnumOS
    {
        LINUX, WINDOWS, OSX, UNKNOWN;
    }
}
