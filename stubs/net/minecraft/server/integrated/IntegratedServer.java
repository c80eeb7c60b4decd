/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.server.integrated;

import java.util.*;
import java.io.*;
import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer
{
    public IntegratedServer() {}
    public boolean func_71344_c() { return false; }
}
