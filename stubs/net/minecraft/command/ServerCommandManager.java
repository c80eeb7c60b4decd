/* Stand-in for the game (Minecraft 1.12.2): the server's command manager. */
package net.minecraft.command;

public class ServerCommandManager extends CommandHandler
{
}
