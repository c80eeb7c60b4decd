/* Stand-in for the game (Minecraft 1.12.2): a server entry of the multiplayer list, with its last ping. */
package net.minecraft.client.multiplayer;

public class ServerData
{
    public long field_78844_e;

    /**
     * Name, address and LAN flag are ignored; the game stores them.
     */
    public ServerData(String name, String ip, boolean lan)
    {
    }
}
