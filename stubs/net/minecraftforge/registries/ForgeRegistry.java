/* Stand-in for Forge: a registry kept in a map keyed by registry name. */
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V>
{
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<ResourceLocation, V>();
    private final net.minecraft.util.registry.RegistryNamespaced<ResourceLocation, V> vanilla;

    public ForgeRegistry()
    {
        this(null);
    }

    /** A registry whose entries also go into the game's own one (numeric ids, names, iteration). */
    public ForgeRegistry(net.minecraft.util.registry.RegistryNamespaced<ResourceLocation, V> vanilla)
    {
        this.vanilla = vanilla;
    }

    public void register(V value)
    {
        if (value.getRegistryName() == null)
        {
            throw new IllegalArgumentException("Registering an object without a registry name: " + value);
        }
        // A repeated name silently replaces the earlier entry here, whereas Forge throws when a
        // name is registered twice.
        entries.put(value.getRegistryName(), value);
        if (vanilla != null) vanilla.func_82595_a(value.getRegistryName(), value);
    }

    public V getValue(ResourceLocation key)
    {
        return entries.get(key);
    }
}
