/* Stand-in for Forge: chunk-loading tickets, recorded as plain objects (the stand-in world keeps every chunk loaded). */
package net.minecraftforge.common;

import java.util.*;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class ForgeChunkManager
{
    public enum Type
    {
        NORMAL, ENTITY
    }

    /** Forge hands out tickets only to a mod that set one; no tickets are kept from an earlier run to hand back to it. */
    public interface LoadingCallback
    {
        /** A world loads with the mod's tickets of an earlier run. */
        void ticketsLoaded(List<Ticket> tickets, World world);
    }

    public static class Ticket
    {
        public final World world;
        public final Type type;
        public final List<ChunkPos> chunks = new ArrayList<ChunkPos>();

        Ticket(World world, Type type)
        {
            this.world = world;
            this.type = type;
        }
    }

    public static final List<Ticket> TICKETS = new ArrayList<Ticket>();
    private static final Map<Object, LoadingCallback> CALLBACKS = new HashMap<Object, LoadingCallback>();

    public static void setForcedChunkLoadingCallback(Object mod, LoadingCallback callback)
    {
        CALLBACKS.put(mod, callback);
    }

    public static Ticket requestTicket(Object mod, World world, Type type)
    {
        if (!CALLBACKS.containsKey(mod))
        {
            return null;
        }
        Ticket ticket = new Ticket(world, type);
        TICKETS.add(ticket);
        return ticket;
    }

    public static void forceChunk(Ticket ticket, ChunkPos chunk)
    {
        if (ticket != null && !ticket.chunks.contains(chunk))
        {
            ticket.chunks.add(chunk);
        }
    }

    public static void releaseTicket(Ticket ticket)
    {
        TICKETS.remove(ticket);
    }
}
