/* Stand-in for Forge: registers capability types and fills @CapabilityInject fields of the classes handed to inject(). */
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;

public enum CapabilityManager
{
    INSTANCE;

    private final Map<String, Capability<?>> capabilities = new HashMap<String, Capability<?>>();
    private final List<Class<?>> holders = new ArrayList<Class<?>>();

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, final Class<? extends T> implementation)
    {
        // A second registration of the same type replaces the first here; Forge throws
        // IllegalArgumentException.
        capabilities.put(type.getName(), new Capability<T>(storage, () -> implementation.newInstance()));
        for (Class<?> holder : holders)
        {
            fill(holder);
        }
    }

    /** Fills the holder's static @CapabilityInject fields now and whenever a capability is registered later (Forge finds these by scanning). */
    public void inject(Class<?> holder)
    {
        holders.add(holder);
        fill(holder);
    }

    private void fill(Class<?> holder)
    {
        for (Field f : holder.getDeclaredFields())
        {
            CapabilityInject inject = f.getAnnotation(CapabilityInject.class);
            Capability<?> cap = inject == null ? null : capabilities.get(inject.value().getName());
            if (cap != null && Modifier.isStatic(f.getModifiers()))
            {
                try
                {
                    f.setAccessible(true);
                    f.set(null, cap);
                }
                catch (IllegalAccessException e)
                {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
