/* Stand-in for the game (Minecraft 1.12.2): a command's failure, shown to its sender. */
package net.minecraft.command;

public class CommandException extends Exception
{
    public CommandException(String message, Object... args) { super(String.format(message, args)); }
}
