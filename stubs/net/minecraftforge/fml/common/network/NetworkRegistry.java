/* Stand-in for Forge: makes message channels and keeps each mod's GUI handler (EntityPlayer.openGui asks it). */
package net.minecraftforge.fml.common.network;

import java.util.*;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry
{
    INSTANCE;

    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();

    public SimpleNetworkWrapper newSimpleChannel(String name)
    {
        return new SimpleNetworkWrapper(name);
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler)
    {
        // Any key is accepted here; Forge throws unless the key is a loaded mod.
        guiHandlers.put(mod, handler);
    }

    public IGuiHandler getGuiHandler(Object mod)
    {
        return guiHandlers.get(mod);
    }
}
