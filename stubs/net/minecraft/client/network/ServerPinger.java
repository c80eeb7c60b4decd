/* Stand-in for the game (Minecraft 1.12.2): pings servers of the multiplayer list; no connection is made here. */
package net.minecraft.client.network;

import java.net.UnknownHostException;
import net.minecraft.client.multiplayer.ServerData;

public class ServerPinger
{
    /** No server is asked: the ping stays unanswered. */
    public void func_147224_a(ServerData server) throws UnknownHostException
    {
        server.field_78844_e = -1L;
    }

    /**
     * Empty; the game ticks open ping connections here.
     */
    public void func_147226_b()
    {
    }
}
