/* Stand-in for the game (Minecraft 1.12.2): the world as the client holds it. */
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World
{
    public WorldClient(int dimension)
    {
        super(dimension, true);
    }

    /** Tells the server the client leaves; nothing to send in one process. */
    public void func_72882_A()
    {
    }
}
