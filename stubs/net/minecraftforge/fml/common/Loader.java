/* Stand-in for Forge: the list of loaded mods (the start adds them). */
package net.minecraftforge.fml.common;

import java.util.*;

public class Loader
{
    private static final Loader INSTANCE = new Loader();
    private final List<ModContainer> mods = new ArrayList<ModContainer>();

    public static Loader instance()
    {
        return INSTANCE;
    }

    public List<ModContainer> getModList()
    {
        return mods;
    }
}
