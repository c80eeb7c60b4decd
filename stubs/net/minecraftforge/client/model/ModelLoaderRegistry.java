/* Stand-in for Forge: the registered custom model loaders (models are not baked here). */
package net.minecraftforge.client.model;

import java.util.*;

public class ModelLoaderRegistry
{
    public static final List<ICustomModelLoader> LOADERS = new ArrayList<ICustomModelLoader>();

    public static void registerLoader(ICustomModelLoader loader)
    {
        LOADERS.add(loader);
    }
}
