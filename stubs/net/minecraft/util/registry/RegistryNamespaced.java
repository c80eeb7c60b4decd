/* Stand-in for the game (Minecraft 1.12.2): objects kept by key and by number; putObject numbers them in order. */
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> extends RegistrySimple<K, V>
{
    private final Map<Integer, V> byId = new HashMap<Integer, V>();
    private final Map<V, Integer> ids = new HashMap<V, Integer>();
    private final Map<V, K> keys = new HashMap<V, K>();
    private int nextId;

    public void func_177775_a(int id, K key, V value)
    {
        byId.put(id, value);
        ids.put(value, id);
        nextId = Math.max(nextId, id + 1);
        func_82595_a(key, value);
    }

    public void func_82595_a(K key, V value)
    {
        super.func_82595_a(key, value);
        keys.put(value, key);
        // putObject alone numbers a new value here; in the game only register gives ids, so such a
        // value gets -1. Lookups use equals, not identity as in the game.
        if (!ids.containsKey(value))
        {
            byId.put(nextId, value);
            ids.put(value, nextId++);
        }
    }

    public K func_177774_c(V value) { return keys.get(value); }
    public V func_148754_a(int id) { return byId.get(id); }

    public int func_148757_b(V value)
    {
        Integer id = ids.get(value);
        return id == null ? -1 : id;
    }
}
