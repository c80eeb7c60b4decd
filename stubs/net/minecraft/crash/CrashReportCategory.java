/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.crash;

import java.util.*;
import java.io.*;

public class CrashReportCategory
{
    public CrashReportCategory() {}
    public void func_71507_a(String p0, Object p1) { }
}
