/* Stand-in for the game (Minecraft 1.12.2): a value with a name for block state files (no file asks for the name here). */
package net.minecraft.util;

public interface IStringSerializable
{
}
