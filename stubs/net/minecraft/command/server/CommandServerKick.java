/* Stand-in for the game (Minecraft 1.12.2): /kick PLAYER [REASON]: the player's connection is closed and it logs out. */
package net.minecraft.command.server;

import java.util.Arrays;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandServerKick extends CommandBase
{
    public String func_71517_b() { return "kick"; }
    public String func_71518_a(ICommandSender sender) { return "/kick <player> [reason ...]"; }
    public int func_82362_a() { return 3; }

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
    {
        EntityPlayerMP player = null;
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v())
            if (args.length > 0 && p.func_70005_c_().equals(args[0]))
                player = p;
        // An unknown or missing player gets a plain chat reply here, unlike the game's command,
        // which throws a command exception.
        if (player == null)
        {
            sender.func_145747_a(new TextComponentString(args.length == 0 ? "Usage: " + func_71518_a(sender) : "Player '" + args[0] + "' cannot be found"));
            return;
        }
        String reason = args.length > 1 ? String.join(" ", Arrays.copyOfRange(args, 1, args.length)) : "Kicked by an operator";
        player.field_71135_a.func_194028_b(new TextComponentString(reason));
        sender.func_145747_a(new TextComponentString("Kicked " + player.func_70005_c_() + " from the game"));
    }
}
