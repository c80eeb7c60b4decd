/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.registry;

import java.util.*;
import java.io.*;

public class RegistrySimple<K, V>
{
    public RegistrySimple() {}
    public Iterator<V> iterator() { return null; }
}
