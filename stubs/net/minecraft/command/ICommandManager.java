/* Stand-in for the game (Minecraft 1.12.2): runs command lines (the mod only casts it to ServerCommandManager). */
package net.minecraft.command;

public interface ICommandManager
{
}
