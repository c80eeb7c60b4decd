/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.network.play.server;

import java.util.*;
import java.io.*;
import net.minecraft.network.Packet;

public class SPacketUpdateTileEntity implements Packet
{
    public SPacketUpdateTileEntity() {}
}
