/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.server;

import java.util.*;
import java.io.*;
import com.google.common.util.concurrent.ListenableFuture;
import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public abstract class MinecraftServer implements ICommandSender
{
    public MinecraftServer() {}
    public WorldServer[] field_71305_c;
    public World func_130014_f_() { return null; }
    public ListenableFuture<Object> func_152344_a(Runnable p0) { return null; }
    public PlayerList func_184103_al() { return null; }
    public ICommandManager func_71187_D() { return null; }
    public boolean func_71262_S() { return false; }
    public String func_70005_c_() { return "Server"; }
}
