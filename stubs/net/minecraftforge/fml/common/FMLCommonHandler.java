/* Stand-in for Forge: the side this process runs and the current server (both set by the start). */
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler
{
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;
    /**
     * Stays SERVER until setSide is called; Forge takes the side from the running environment.
     */
    private Side side = Side.SERVER;

    public static FMLCommonHandler instance()
    {
        return INSTANCE;
    }

    public MinecraftServer getMinecraftServerInstance()
    {
        return server;
    }

    public void setMinecraftServerInstance(MinecraftServer server)
    {
        this.server = server;
    }

    public Side getSide()
    {
        return side;
    }

    public void setSide(Side side)
    {
        this.side = side;
    }

    public EventBus bus()
    {
        return MinecraftForge.EVENT_BUS;
    }
}
