/* Stand-in for the game (Minecraft 1.12.2): a server with its worlds, players and commands; the console is its command sender. */
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public abstract class MinecraftServer implements ICommandSender
{
    public WorldServer[] field_71305_c = new WorldServer[0];
    private final PlayerList playerList = new PlayerList(this);
    private final ServerCommandManager commandManager = new ServerCommandManager();
    private final Queue<Runnable> tasks = new ArrayDeque<Runnable>();
    private Thread serverThread;

    public World func_130014_f_() { return field_71305_c[0]; }
    public PlayerList func_184103_al() { return playerList; }
    public ICommandManager func_71187_D() { return commandManager; }
    public MinecraftServer func_184102_h() { return this; }
    public abstract boolean func_71262_S();
    /** getOpPermissionLevel */
    public int func_110455_j() { return 4; }
    public String func_70005_c_() { return "Server"; }
    /** The console may run every command. */
    public boolean func_70003_b(int permLevel, String commandName) { return true; }
    public void func_145747_a(ITextComponent component) { System.out.println(TextFormatting.func_110646_a(component.func_150260_c())); }

    /** addScheduledTask: runs at once on the server's thread, otherwise at the start of the next tick. */
    public ListenableFuture<Object> func_152344_a(Runnable task)
    {
        if (serverThread == null || Thread.currentThread() == serverThread)
        {
            task.run();
        }
        else
        {
            synchronized (tasks)
            {
                tasks.add(task);
            }
        }
        // The future is already done even when the task was only queued, unlike Minecraft, whose
        // future completes once the task has run.
        return Futures.immediateFuture(null);
    }

    /** One server tick (plain helper of the stand-in): queued tasks, Forge's tick events, the worlds and their entities. */
    public void tick()
    {
        serverThread = Thread.currentThread();
        Runnable task;
        while ((task = pollTask()) != null) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        // No per-world tick events are posted here, unlike Forge, which posts one around each
        // world's tick.
        for (WorldServer world : field_71305_c)
        {
            world.func_72835_b();
            world.func_72939_s();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    private Runnable pollTask()
    {
        synchronized (tasks)
        {
            return tasks.poll();
        }
    }
}
