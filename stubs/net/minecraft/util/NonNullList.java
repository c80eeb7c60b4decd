/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util;

import java.util.*;
import java.io.*;

public class NonNullList<E> extends AbstractList<E>
{
    public NonNullList() {}
    public E get(int p0) { return null; }
    public E set(int p0, E p1) { return null; }
    public int size() { return 0; }
}
