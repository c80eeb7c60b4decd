/* Stand-in for the game (Minecraft 1.12.2): objects kept by key. */
package net.minecraft.util.registry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistrySimple<K, V> implements Iterable<V>
{
    protected final Map<K, V> field_82596_a = new LinkedHashMap<K, V>();

    public V func_82594_a(K key) { return field_82596_a.get(key); }
    /**
     * No null checks here; the game throws on a null key or value.
     */
    public void func_82595_a(K key, V value) { field_82596_a.put(key, value); }
    public Iterator<V> iterator() { return field_82596_a.values().iterator(); }
}
