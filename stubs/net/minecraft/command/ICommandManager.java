/* Stand-in for the game (Minecraft 1.12.2): runs command lines. */
package net.minecraft.command;

public interface ICommandManager
{
}
