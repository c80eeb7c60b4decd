/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.command;

import java.util.*;
import java.io.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public interface ICommand
{
    void func_184881_a(MinecraftServer p0, ICommandSender p1, String[] p2) throws CommandException;
    List<String> func_184883_a(MinecraftServer p0, ICommandSender p1, String[] p2, BlockPos p3);
    String func_71517_b();
    String func_71518_a(ICommandSender p0);
    /** checkPermission */
    boolean func_184882_a(MinecraftServer server, ICommandSender sender);
}
