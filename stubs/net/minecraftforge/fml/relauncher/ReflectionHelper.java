/* Stand-in for Forge: finds a field by any of the names given and reads it. */
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper
{
    public static Field findField(Class<?> clazz, String... fieldNames)
    {
        for (String name : fieldNames)
        {
            try
            {
                Field f = clazz.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            }
            catch (NoSuchFieldException e)
            {
                // try the next name
            }
        }
        // Forge throws its UnableToFindFieldException here, a subclass of RuntimeException.
        throw new RuntimeException("Unable to find any of the fields " + String.join(", ", fieldNames) + " in " + clazz.getName());
    }

    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames)
    {
        try
        {
            return (T) findField(classToAccess, fieldNames).get(instance);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }
}
