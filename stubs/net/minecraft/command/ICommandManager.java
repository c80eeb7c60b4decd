/* Stand-in for the game (Minecraft 1.12.2): runs command lines. */
package net.minecraft.command;

import java.util.Map;

public interface ICommandManager
{
    /** executeCommand */
    int func_71556_a(ICommandSender sender, String line);

    /** getCommands: by name and alias. */
    Map<String, ICommand> func_71555_a();
}
