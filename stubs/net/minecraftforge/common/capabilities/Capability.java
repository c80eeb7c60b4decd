/* Stand-in for Forge: a capability type, made by CapabilityManager.register. */
package net.minecraftforge.common.capabilities;

import java.util.concurrent.Callable;
import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;

public class Capability<T>
{
    public interface IStorage<T>
    {
        NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side);

        void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt);
    }

    private final IStorage<T> storage;
    private final Callable<? extends T> factory;

    Capability(IStorage<T> storage, Callable<? extends T> factory)
    {
        this.storage = storage;
        this.factory = factory;
    }

    public IStorage<T> getStorage()
    {
        return storage;
    }

    public T getDefaultInstance()
    {
        try
        {
            return factory.call();
        }
        catch (Exception e)
        {
            // Forge rethrows unchecked exceptions unwrapped; this stub wraps every one, unchecked
            // ones too.
            throw new RuntimeException(e);
        }
    }
}
