/* Stand-in for the game (Minecraft 1.12.2): a message between client and server. */
package net.minecraft.network;

public interface Packet<T extends INetHandler>
{
}
