/* Stand-in for the game (Minecraft 1.12.2): the server a client runs for its own world. */
package net.minecraft.server.integrated;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer
{
    public boolean func_71262_S() { return false; }
    /** getPublic: the world is not opened to the network. */
    public boolean func_71344_c() { return false; }
}
