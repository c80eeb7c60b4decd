/* Stand-in for the game (Minecraft 1.12.2): objects kept by key. */
package net.minecraft.util.registry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistrySimple<K, V> implements Iterable<V>
{
    protected final Map<K, V> field_82596_a = new LinkedHashMap<K, V>();

    public V func_82594_a(K key) { return field_82596_a.get(key); }
    public void func_82595_a(K key, V value) { field_82596_a.put(key, value); }
    public Set<K> func_148742_b() { return field_82596_a.keySet(); }
    public boolean func_148741_d(K key) { return field_82596_a.containsKey(key); }
    public Iterator<V> iterator() { return field_82596_a.values().iterator(); }
}
