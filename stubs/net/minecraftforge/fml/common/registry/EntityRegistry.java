/* Stand-in for Forge: the mod's entity classes, kept by name. */
package net.minecraftforge.fml.common.registry;

import java.util.*;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry
{
    public static final Map<ResourceLocation, Class<? extends Entity>> ENTITIES = new LinkedHashMap<ResourceLocation, Class<? extends Entity>>();

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates)
    {
        // The id and tracking arguments are ignored, unlike in Forge.
        ENTITIES.put(registryName, entityClass);
    }
}
