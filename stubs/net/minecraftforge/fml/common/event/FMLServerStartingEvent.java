/* Stand-in for Forge: fired when a server (dedicated or integrated) starts. */
package net.minecraftforge.fml.common.event;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLServerStartingEvent extends FMLStateEvent
{
    private final MinecraftServer server;

    public FMLServerStartingEvent(Side side, MinecraftServer server)
    {
        super(side);
        this.server = server;
    }

    public MinecraftServer getServer()
    {
        return server;
    }
}
