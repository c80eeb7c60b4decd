/* Stand-in for the game (Minecraft 1.12.2): the connection a packet came by (none here: client and server share one process). */
package net.minecraft.network;

public class NetworkManager
{
}
