/* Stand-in for Forge: an object that is registered under a name. */
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public interface IForgeRegistryEntry<V>
{
    ResourceLocation getRegistryName();

    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T>
    {
        private ResourceLocation registryName;

        /** A name without a domain takes the id of the mod being loaded ("minecraft" when none is). */
        public final T setRegistryName(String name)
        {
            ModContainer mod = Loader.instance().activeModContainer();
            return setRegistryName(name.indexOf(':') >= 0 || mod == null ? new ResourceLocation(name) : new ResourceLocation(mod.getModId(), name));
        }

        @SuppressWarnings("unchecked")
        public final T setRegistryName(ResourceLocation name)
        {
            // This overwrites any earlier name, whereas Forge throws IllegalStateException when a
            // name is already set.
            registryName = name;
            return (T) this;
        }

        public final ResourceLocation getRegistryName()
        {
            return registryName;
        }
    }
}
