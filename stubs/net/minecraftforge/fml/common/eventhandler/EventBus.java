/* Stand-in for Forge: calls @SubscribeEvent methods by the event's type, in priority order. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.*;
import java.util.*;

public class EventBus
{
    private static class Listener
    {
        final Object owner;
        final Method method;
        final Class<?> eventType;
        final Type genericArg;
        final SubscribeEvent info;

        Listener(Object owner, Method method)
        {
            this.owner = owner;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            Type param = method.getGenericParameterTypes()[0];
            this.genericArg = param instanceof ParameterizedType ? ((ParameterizedType) param).getActualTypeArguments()[0] : null;
            this.info = method.getAnnotation(SubscribeEvent.class);
            method.setAccessible(true);
        }

        boolean accepts(Event event)
        {
            if (!eventType.isInstance(event))
            {
                return false;
            }
            return !(event instanceof GenericEvent) || !(genericArg instanceof Class) || genericArg == ((GenericEvent<?>) event).getGenericType();
        }
    }

    private final List<Listener> listeners = new ArrayList<Listener>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    /** Registering the same object (or class) again does nothing, as in Forge. */
    public void register(Object target)
    {
        if (!registered.add(target))
        {
            return;
        }
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
        {
            // Non-public handlers are found too, and a method with the wrong parameters is skipped
            // silently; Forge reads only public methods and throws IllegalArgumentException for an
            // annotated method without exactly one argument.
            for (Method m : c.getDeclaredMethods())
            {
                // An overridden handler is called once (virtually), not once per class declaring it.
                if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0]) && Modifier.isStatic(m.getModifiers()) == isClass
                    && seen.add(m.getName() + m.getParameterTypes()[0].getName()))
                {
                    listeners.add(new Listener(isClass ? null : target, m));
                }
            }
        }
        Collections.sort(listeners, new Comparator<Listener>()
        {
            public int compare(Listener a, Listener b)
            {
                return a.info.priority().compareTo(b.info.priority());
            }
        });
    }

    /** Returns true when the event was canceled. */
    public boolean post(Event event)
    {
        for (Listener l : new ArrayList<Listener>(listeners))
        {
            if (l.accepts(event) && (!event.isCanceled() || l.info.receiveCanceled()))
            {
                try
                {
                    l.method.invoke(l.owner, event);
                }
                catch (InvocationTargetException e)
                {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                }
                catch (IllegalAccessException e)
                {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
