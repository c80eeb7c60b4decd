/* Stand-in for Forge: the list of loaded mods (the start adds them) and the mod being loaded. */
package net.minecraftforge.fml.common;

import java.util.*;

public class Loader
{
    private static final Loader INSTANCE = new Loader();
    private final List<ModContainer> mods = new ArrayList<ModContainer>();
    private ModContainer activeContainer;

    public static Loader instance()
    {
        return INSTANCE;
    }

    public List<ModContainer> getModList()
    {
        return mods;
    }

    public ModContainer activeModContainer()
    {
        return activeContainer;
    }

    public void setActiveModContainer(ModContainer container)
    {
        activeContainer = container;
    }
}
