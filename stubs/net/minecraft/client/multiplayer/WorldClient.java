/* Stand-in for the game (Minecraft 1.12.2): the world as the client holds it; its blocks and tile entities are the server's, its entities twins of the server's as the game's entity tracking would send them. */
package net.minecraft.client.multiplayer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

public class WorldClient extends World
{
    /** The twin of each server entity by id, with what was last sent of it. */
    private final Map<Integer, Twin> twins = new HashMap<Integer, Twin>();

    public WorldClient(int dimension)
    {
        super(dimension, true);
    }

    /** The server world of this process: the client sees its blocks and tile entities as the game's connection would send them. */
    private World server()
    {
        MinecraftServer s = FMLCommonHandler.instance().getMinecraftServerInstance();
        // Always the server's first world, whatever dimension this one has; the game's client
        // world holds the player's current dimension.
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
        // The server's own tile entity object is returned, so changes made to it on the client
        // reach the server at once; the game's client holds its own copies.
        return s != null ? s.func_175625_s(pos) : super.func_175625_s(pos);
    }

    /** tick: what the server's entity tracking sent since the last tick arrives: new entities spawn, changes are copied, gone ones leave. */
    @Override
    public void func_72835_b()
    {
        super.func_72835_b();
        World s = server();
        if (s == null)
            return;
        Set<Integer> ids = new HashSet<Integer>();
        for (Entity e : new ArrayList<Entity>(s.field_72996_f))
        {
            ids.add(e.func_145782_y());
            Twin t = track(e);
            if (t != null)
                t.update();
        }
        // the local player's passengers (a parachute) come as any entity's do
        Entity me = SimpleNetworkWrapper.clientPlayer, local = me == null ? null : super.func_73045_a(me.func_145782_y());
        if (local != null && me.func_184188_bt().size() != local.func_184188_bt().size())
            seat(me, local);
        for (Iterator<Twin> it = twins.values().iterator(); it.hasNext();)
        {
            Twin t = it.next();
            // There is no tracking range: every entity of the server world gets a twin however far
            // away, while the game sends only those within tracking distance.
            if (!ids.contains(t.server.func_145782_y()))
            {
                func_72900_e(t.client);
                it.remove();
            }
        }
    }

    /** An entity the server spawned since the last tick is here already: the game sends its spawn before anything said about it. */
    @Override
    public Entity func_73045_a(int id)
    {
        Entity e = super.func_73045_a(id);
        World s = server();
        if (e == null && s != null && track(s.func_73045_a(id)) != null)
            e = super.func_73045_a(id);
        return e;
    }

    /**
     * The twin of a server entity, spawned here the first time; none for the local player (the start keeps it) or an entity the game would not spawn so.
     * A new server entity with a twin's id (a respawned player) replaces the twin, as the game drops the old entity and spawns the new one.
     */
    private Twin track(Entity e)
    {
        if (e == null)
            return null;
        Twin t = twins.get(e.func_145782_y());
        if (t != null && t.server != e && !e.field_70128_L)
            func_72900_e(t.client);
        else if (t != null || e == SimpleNetworkWrapper.clientPlayer || e.field_70128_L || super.func_73045_a(e.func_145782_y()) != null)
            return t;
        Entity c;
        try
        {
            c = e instanceof EntityPlayer ? new EntityOtherPlayerMP(this, ((EntityPlayer) e).func_146103_bH()) : e.getClass().getConstructor(World.class).newInstance(this);
        }
        catch (ReflectiveOperationException x)
        {
            return null;
        }
        c.func_145769_d(e.func_145782_y());
        c.func_70012_b(e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_70177_z, e.field_70125_A);
        if (e instanceof IEntityAdditionalSpawnData)
        {
            ByteBuf buf = Unpooled.buffer();
            ((IEntityAdditionalSpawnData) e).writeSpawnData(buf);
            ((IEntityAdditionalSpawnData) c).readSpawnData(buf);
        }
        t = new Twin(e, c);
        twins.put(e.func_145782_y(), t);
        t.update();
        func_72838_d(c);
        if (SimpleNetworkWrapper.clientPlayer != null)
            e.func_184178_b(SimpleNetworkWrapper.clientPlayer);
        return t;
    }

    /** The passengers of the server's entity, as their twins, ride the entity here. */
    private void seat(Entity s, Entity c)
    {
        for (Entity p : c.func_184188_bt())
            p.func_184210_p();
        for (Entity p : s.func_184188_bt())
        {
            Entity twin = func_73045_a(p.func_145782_y());
            if (twin != null)
                twin.func_184205_a(c, true);
        }
    }

    /** Tells the server the client leaves; nothing to send in one process. */
    public void func_72882_A()
    {
    }

    /** A server entity and its twin here; a value is sent again only when the server's has changed, so what client code sets on the twin otherwise stays. */
    private class Twin
    {
        final Entity server, client;
        private final Map<Object, Object> sent = new HashMap<Object, Object>();

        Twin(Entity server, Entity client)
        {
            this.server = server;
            this.client = client;
        }

        private boolean changed(Object part, Object... values)
        {
            return !Arrays.asList(values).equals(sent.put(part, Arrays.asList(values)));
        }

        /** Place, look, motion, flags, name and passengers; for a living entity also health and equipment. */
        void update()
        {
            Entity s = server, c = client;
            if (changed("position", s.field_70165_t, s.field_70163_u, s.field_70161_v, s.field_70177_z, s.field_70125_A))
                c.func_70080_a(s.field_70165_t, s.field_70163_u, s.field_70161_v, s.field_70177_z, s.field_70125_A);
            if (changed("motion", s.field_70159_w, s.field_70181_x, s.field_70179_y))
                c.func_70016_h(s.field_70159_w, s.field_70181_x, s.field_70179_y);
            // Only sneaking and sprinting; the game's flag byte also carries burning,
            // invisibility, glowing and elytra flight.
            if (changed("flags", s.func_70093_af(), s.func_70051_ag()))
            {
                c.func_70095_a(s.func_70093_af());
                c.func_70031_b(s.func_70051_ag());
            }
            if (changed("name", s.func_145818_k_() ? s.func_70005_c_() : ""))
                c.func_96094_a(s.func_145818_k_() ? s.func_70005_c_() : "");
            if (changed("passengers", s.func_184188_bt()))
                seat(s, c);
            if (!(s instanceof EntityLivingBase))
                return;
            EntityLivingBase ls = (EntityLivingBase) s, lc = (EntityLivingBase) c;
            if (changed("head", ls.field_70759_as))
                lc.field_70759_as = ls.field_70759_as;
            if (changed("health", ls.func_110143_aJ()))
                lc.func_70606_j(ls.func_110143_aJ());
            for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
            {
                ItemStack now = ls.func_184582_a(slot), last = (ItemStack) sent.get(slot);
                if (last == null || !ItemStack.func_77989_b(last, now))
                {
                    sent.put(slot, now.func_77946_l());
                    lc.func_184201_a(slot, now.func_77946_l());
                }
            }
        }
    }
}
