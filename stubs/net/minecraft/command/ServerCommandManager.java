/* Stand-in for the game (Minecraft 1.12.2): the server's command manager, with the game's own commands that a map maker uses. */
package net.minecraft.command;

import net.minecraft.command.server.CommandServerKick;

public class ServerCommandManager extends CommandHandler
{
    public ServerCommandManager()
    {
        func_71560_a(new CommandGameMode());
        func_71560_a(new CommandGive());
        func_71560_a(new CommandTP());
        func_71560_a(new CommandServerKick());
    }
}
