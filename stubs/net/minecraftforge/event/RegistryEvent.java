/* Stand-in for Forge: registry events; MissingMappings lists saved names the registry no longer knows. */
package net.minecraftforge.event;

import com.google.common.collect.ImmutableList;
import java.util.List;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.GenericEvent;

public class RegistryEvent<T> extends GenericEvent<T>
{
    RegistryEvent(Class<T> type)
    {
        super(type);
    }

    public static class MissingMappings<T> extends RegistryEvent<T>
    {
        private final ImmutableList<Mapping<T>> mappings;

        public MissingMappings(Class<T> type, List<Mapping<T>> mappings)
        {
            super(type);
            this.mappings = ImmutableList.copyOf(mappings);
        }

        public ImmutableList<Mapping<T>> getMappings()
        {
            // Gives every mapping; Forge's getMappings gives only those in the namespace of the
            // mod whose handler is running.
            return mappings;
        }

        public static class Mapping<T>
        {
            public final ResourceLocation key;
            private boolean ignored;

            public Mapping(ResourceLocation key)
            {
                this.key = key;
            }

            public void ignore()
            {
                ignored = true;
            }

            public boolean isIgnored()
            {
                return ignored;
            }
        }
    }
}
