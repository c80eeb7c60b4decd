/* Stand-in for the game (Minecraft 1.12.2): the name and value class of a block state property. */
package net.minecraft.block.properties;

/**
 * Equality is identity in this stub; the game's compares name and value class.
 */
public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T>
{
    private final Class<T> valueClass;
    private final String name;

    protected PropertyHelper(String name, Class<T> valueClass)
    {
        this.valueClass = valueClass;
        this.name = name;
    }

    public String func_177701_a() { return name; }
    public Class<T> func_177699_b() { return valueClass; }
    public String toString() { return name; }
}
