/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.crash;

import java.util.*;
import java.io.*;

public class CrashReport
{
    public CrashReport() {}
    public static CrashReport func_85055_a(Throwable p0, String p1) { return null; }
    public CrashReportCategory func_85058_a(String p0) { return null; }
}
