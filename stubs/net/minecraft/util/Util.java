/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util;

import java.util.*;
import java.io.*;

public class Util
{
    public Util() {}
    public static Util.EnumOS func_110647_a() { return null; }
    public enum EnumOS
    {
        LINUX, OSX, WINDOWS;
    }
}
