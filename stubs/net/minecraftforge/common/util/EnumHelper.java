/* Stand-in for Forge: adds a constant to a game enum at run time (only its name is kept). */
package net.minecraftforge.common.util;

import java.lang.reflect.Field;
import net.minecraft.item.ItemArmor;
import net.minecraft.util.SoundEvent;

public class EnumHelper
{
    public static ItemArmor.ArmorMaterial addArmorMaterial(String name, String textureName, int durability, int[] reductionAmounts, int enchantability, SoundEvent soundOnEquip, float toughness)
    {
        // Only the name is set. The other arguments are ignored, the ordinal stays 0, and the
        // constant is not added to values(), unlike in Forge.
        return addEnum(ItemArmor.ArmorMaterial.class, name);
    }

    /** A new instance of the enum with the given name, made through Unsafe (looked up by reflection). */
    private static <T extends Enum<T>> T addEnum(Class<T> type, String name)
    {
        try
        {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            T value = type.cast(unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, type));
            Object offset = unsafeClass.getMethod("objectFieldOffset", Field.class).invoke(unsafe, Enum.class.getDeclaredField("name"));
            unsafeClass.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, value, offset, name);
            return value;
        }
        catch (ReflectiveOperationException e)
        {
            throw new RuntimeException("Cannot add " + name + " to " + type.getName(), e);
        }
    }
}
