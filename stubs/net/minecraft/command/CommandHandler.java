/* Stand-in for the game (Minecraft 1.12.2): finds a command by its name and runs it if the sender may. */
package net.minecraft.command;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public abstract class CommandHandler implements ICommandManager
{
    private final Map<String, ICommand> commands = new TreeMap<String, ICommand>();

    /** registerCommand */
    public ICommand func_71560_a(ICommand command)
    {
        commands.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a()) if (!commands.containsKey(alias)) commands.put(alias, command);
        return command;
    }

    /** executeCommand: 1 when the command ran, 0 otherwise; failures are told to the sender in red. */
    public int func_71556_a(ICommandSender sender, String line)
    {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).trim().split(" +");
        ICommand command = commands.get(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null)
        {
            tell(sender, "Unknown command. Try /help for a list of commands");
            return 0;
        }
        if (!command.func_184882_a(sender.func_184102_h(), sender))
        {
            tell(sender, "You do not have permission to use this command");
            return 0;
        }
        // Exceptions thrown by the command are not caught here, whereas the game's handler catches
        // them and tells the sender in red.
        command.func_184881_a(sender.func_184102_h(), sender, args);
        return 1;
    }

    private static void tell(ICommandSender sender, String text)
    {
        sender.func_145747_a(new TextComponentString(TextFormatting.RED + text));
    }
}
