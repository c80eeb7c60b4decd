/* Stand-in for the game (Minecraft 1.12.2): an enum-valued block state property. */
package net.minecraft.block.properties;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends PropertyHelper<T>
{
    private final List<T> allowedValues = new ArrayList<T>();

    /**
     * The game's constructor also maps each value by its name and throws when two values share
     * one; this stub does not.
     */
    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowed)
    {
        super(name, valueClass);
        allowedValues.addAll(allowed);
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> clazz)
    {
        return func_177708_a(name, clazz, Predicates.<T>alwaysTrue());
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177708_a(String name, Class<T> clazz, Predicate<T> filter)
    {
        List<T> values = new ArrayList<T>();
        for (T t : clazz.getEnumConstants()) if (filter.apply(t)) values.add(t);
        return new PropertyEnum<T>(name, clazz, values);
    }

    public Collection<T> func_177700_c() { return allowedValues; }
}
