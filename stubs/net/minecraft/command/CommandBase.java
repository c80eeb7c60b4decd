/* Stand-in for the game (Minecraft 1.12.2): the base of commands, with the permission check and tab-completion helper. */
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand
{
    /** getListOfStringsMatchingLastWord */
    public static List<String> func_71530_a(String[] args, String... options)
    {
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        List<String> list = new ArrayList<String>();
        for (String option : options) if (option.toLowerCase().startsWith(last)) list.add(option);
        return list;
    }

    public List<String> func_71514_a() { return Collections.emptyList(); }

    /** getRequiredPermissionLevel */
    public int func_82362_a() { return 4; }

    public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
    {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) { return Collections.emptyList(); }
}
