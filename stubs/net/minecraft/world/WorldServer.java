/* Stand-in for the game (Minecraft 1.12.2): a world on the server, with its entity tracker. */
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityTracker;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class WorldServer extends World
{
    private final MinecraftServer server;
    private final EntityTracker entityTracker = new EntityTracker();
    private final List<Object[]> pendingTicks = new ArrayList<Object[]>();

    public WorldServer(MinecraftServer server, int dimension)
    {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer func_73046_m() { return server; }
    public EntityTracker func_73039_n() { return entityTracker; }
    protected void func_72923_a(Entity e) { entityTracker.func_72786_a(e); }
    protected void func_72847_b(Entity e) { entityTracker.func_72790_b(e); }

    /** scheduleUpdate: the block gets updateTick after the delay if it is still there. */
    public void func_175684_a(BlockPos pos, Block block, int delay)
    {
        // Every call adds an entry, even for a position and block already pending; Minecraft's
        // WorldServer skips such a repeat.
        pendingTicks.add(new Object[] {pos, block, func_82737_E() + delay});
    }

    public void func_72835_b()
    {
        super.func_72835_b();
        for (Object[] t : new ArrayList<Object[]>(pendingTicks))
        {
            if ((Long) t[2] > func_82737_E()) continue;
            pendingTicks.remove(t);
            BlockPos pos = (BlockPos) t[0];
            IBlockState state = func_180495_p(pos);
            if (state.func_177230_c() == t[1]) state.func_177230_c().func_180650_b(this, pos, state, field_73012_v);
        }
    }
}
