/* Stand-in for the game (Minecraft 1.12.2): the world as the client holds it. */
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class WorldClient extends World
{
    public WorldClient(int dimension)
    {
        super(dimension, true);
    }

    /** The server world of this process: the client sees its blocks, tile entities and entities as the game's connection would send them. */
    private World server()
    {
        MinecraftServer s = FMLCommonHandler.instance().getMinecraftServerInstance();
        return s == null || s.field_71305_c.length == 0 ? null : s.func_130014_f_();
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos)
    {
        World s = server();
        return s != null ? s.func_180495_p(pos) : super.func_180495_p(pos);
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos)
    {
        World s = server();
        return s != null ? s.func_175625_s(pos) : super.func_175625_s(pos);
    }

    /** Its own entities (the local player) and the server's, less the server's twin of the local player. */
    @Override
    protected List<Entity> entities()
    {
        World s = server();
        if (s == null)
            return field_72996_f;
        List<Entity> all = new ArrayList<Entity>(field_72996_f);
        for (Entity e : s.field_72996_f)
            if (e != SimpleNetworkWrapper.clientPlayer)
                all.add(e);
        return all;
    }

    @Override
    public Entity func_73045_a(int id)
    {
        Entity e = super.func_73045_a(id);
        World s = server();
        return e != null || s == null ? e : s.func_73045_a(id);
    }

    /** Tells the server the client leaves; nothing to send in one process. */
    public void func_72882_A()
    {
    }
}
