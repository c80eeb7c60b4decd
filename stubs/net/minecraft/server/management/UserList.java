/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.server.management;

import java.util.*;
import java.io.*;

public class UserList<K, V extends UserListEntry<K>>
{
    public UserList() {}
    public V func_152683_b(K p0) { return null; }
}
