/* Stand-in for the game (Minecraft 1.12.2): a world on the server, with its entity tracker. */
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityTracker;
import net.minecraft.server.MinecraftServer;

public class WorldServer extends World
{
    private final MinecraftServer server;
    private final EntityTracker entityTracker = new EntityTracker();

    public WorldServer(MinecraftServer server, int dimension)
    {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer func_73046_m() { return server; }
    public EntityTracker func_73039_n() { return entityTracker; }
    protected void func_72923_a(Entity e) { entityTracker.func_72786_a(e); }
    protected void func_72847_b(Entity e) { entityTracker.func_72790_b(e); }
}
