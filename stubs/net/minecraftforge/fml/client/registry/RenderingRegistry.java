/* Stand-in for Forge: the renderer of each mod entity class, looked up by the class or its nearest registered superclass. */
package net.minecraftforge.fml.client.registry;

import java.util.*;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;

public class RenderingRegistry
{
    private static final Map<Class<? extends Entity>, Render<?>> RENDERERS = new HashMap<Class<? extends Entity>, Render<?>>();

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, Render<? super T> renderer)
    {
        RENDERERS.put(entityClass, renderer);
    }

    public static Render<?> getRenderer(Class<?> entityClass)
    {
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass())
        {
            if (RENDERERS.containsKey(c))
            {
                return RENDERERS.get(c);
            }
        }
        return null;
    }
}
