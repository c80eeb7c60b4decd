/* Stand-in for the game (Minecraft 1.12.2): tells a client that a player appeared. */
package net.minecraft.network.play.server;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.Packet;

public class SPacketSpawnPlayer implements Packet
{
    /**
     * Stores none of the player's data, unlike the game's packet.
     */
    public SPacketSpawnPlayer(EntityPlayer player)
    {
    }
}
