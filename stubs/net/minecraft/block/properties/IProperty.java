/* Stand-in for the game (Minecraft 1.12.2): a named property of a block state with its allowed values. */
package net.minecraft.block.properties;

import java.util.Collection;

/**
 * Lacks the game's value naming and parsing.
 */
public interface IProperty<T extends Comparable<T>>
{
    String func_177701_a();

    Collection<T> func_177700_c();

    Class<T> func_177699_b();
}
