/* Stand-in for the game (Minecraft 1.12.2): a list of entries (bans) keyed by a value. */
package net.minecraft.server.management;

import java.util.HashMap;
import java.util.Map;

public class UserList<K, V extends UserListEntry<K>>
{
    /**
     * Keyed by the whole value here, while Minecraft keys profiles by UUID.
     */
    private final Map<K, V> entries = new HashMap<K, V>();

    /** addEntry */
    public void func_152687_a(V entry) { entries.put(entry.getValue(), entry); }
    /** getEntry */
    public V func_152683_b(K key) { return entries.get(key); }
    /** hasEntry */
    protected boolean func_152692_d(K key) { return entries.containsKey(key); }
}
