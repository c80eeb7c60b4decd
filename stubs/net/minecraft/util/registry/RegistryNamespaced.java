/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.registry;

import java.util.*;
import java.io.*;

public class RegistryNamespaced<K, V> extends RegistrySimple
{
    public RegistryNamespaced() {}
    public K func_177774_c(V p0) { return null; }
}
