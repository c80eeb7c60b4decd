/* Stand-in for Forge: a message channel between the client and the server of this one process; what the server sends reaches the client at the client's next tick, as over a connection. */
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper
{
    /** The server-side player of the client running in this process, set by the client start; null when no client runs. */
    public static EntityPlayerMP clientPlayer;
    /** What was sent to the client since its last tick, handled at its next (see Minecraft.runTick). */
    private static final Queue<Runnable> toClient = new ArrayDeque<Runnable>();

    private final String name;
    private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>>(Side.class);

    public SimpleNetworkWrapper(String name)
    {
        this.name = name;
        handlers.put(Side.CLIENT, new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>());
        handlers.put(Side.SERVER, new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>());
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side)
    {
        // The discriminator is ignored; Forge writes it as each message's id byte.
        handlers.get(side).put(requestMessageType, (IMessageHandler<IMessage, IMessage>) newInstance(messageHandler));
    }

    public void sendToServer(IMessage message)
    {
        deliver(message, Side.SERVER, clientPlayer);
    }

    public void sendTo(IMessage message, EntityPlayerMP player)
    {
        // Only this process's own client receives; messages to any other player are dropped, where
        // Forge would send them over that player's connection.
        deliver(message, Side.CLIENT, player == clientPlayer ? player : null);
    }

    public void sendToAll(IMessage message)
    {
        // On a dedicated server nothing is handled here, where Forge sends to every player.
        deliver(message, Side.CLIENT, clientPlayer);
    }

    public void sendToDimension(IMessage message, int dimensionId)
    {
        deliver(message, Side.CLIENT, clientPlayer != null && clientPlayer.field_71093_bK == dimensionId ? clientPlayer : null);
    }

    /** Serialises the message and, when someone is on the other side, hands a copy to that side's handler. */
    private void deliver(IMessage message, Side to, EntityPlayerMP player)
    {
        IMessageHandler<IMessage, IMessage> handler = handlers.get(to).get(message.getClass());
        if (handler == null && !handlers.get(to == Side.SERVER ? Side.CLIENT : Side.SERVER).containsKey(message.getClass()))
        {
            throw new IllegalArgumentException(name + ": unregistered message " + message.getClass().getName());
        }
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        if (player == null || handler == null)
        {
            if (player != null)
            {
                System.err.println(name + ": the " + to + " side has no handler for " + message.getClass().getName() + ", dropped");
            }
            return;
        }
        // Handlers run on the game thread, the server's inside this very call; Forge runs them on
        // a network thread.
        if (to == Side.CLIENT)
            toClient.add(() -> handle(handler, message.getClass(), buf, to, player));
        else
            handle(handler, message.getClass(), buf, to, player);
    }

    /** The client's tick: what the server sent arrives. */
    public static void receive()
    {
        for (Runnable r; (r = toClient.poll()) != null;)
            r.run();
    }

    /** The other side reads the message and its handler takes it; a reply goes back. */
    private void handle(IMessageHandler<IMessage, IMessage> handler, Class<? extends IMessage> type, ByteBuf buf, Side to, EntityPlayerMP player)
    {
        IMessage received = newInstance(type);
        received.fromBytes(buf);
        IMessage reply = handler.onMessage(received, new MessageContext(to, to == Side.SERVER ? player.field_71135_a : null));
        if (reply != null)
        {
            deliver(reply, to == Side.SERVER ? Side.CLIENT : Side.SERVER, player);
        }
    }

    private static <T> T newInstance(Class<T> type)
    {
        try
        {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new RuntimeException("Cannot make " + type.getName() + " with its no-arg constructor", e);
        }
    }
}
