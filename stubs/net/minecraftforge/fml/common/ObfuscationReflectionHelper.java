/* Stand-in for Forge: reads a private field by any of its names. */
package net.minecraftforge.fml.common;

import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class ObfuscationReflectionHelper
{
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames)
    {
        // Names are used as given; Forge remaps them first.
        return ReflectionHelper.getPrivateValue(classToAccess, instance, fieldNames);
    }
}
