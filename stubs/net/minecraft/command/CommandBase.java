/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.command;

import java.util.*;
import java.io.*;

public abstract class CommandBase implements ICommand
{
    public CommandBase() {}
    public static List<String> func_71530_a(String[] p0, String... p1) { return null; }
    public int func_82362_a() { return 0; }
    public List<String> func_184883_a(net.minecraft.server.MinecraftServer p0, ICommandSender p1, String[] p2, net.minecraft.util.math.BlockPos p3) { return Collections.emptyList(); }
}
