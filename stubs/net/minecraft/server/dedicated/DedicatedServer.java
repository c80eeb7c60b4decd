/* Stand-in for the game (Minecraft 1.12.2): the dedicated server. */
package net.minecraft.server.dedicated;

import net.minecraft.server.MinecraftServer;

public class DedicatedServer extends MinecraftServer
{
    public boolean func_71262_S() { return true; }
}
