/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.command;

import java.util.*;
import java.io.*;

public abstract class CommandBase implements ICommand
{
    public CommandBase() {}
    public static List<String> func_71530_a(String[] p0, String... p1) { return null; }
    public int func_82362_a() { return 0; }
}
