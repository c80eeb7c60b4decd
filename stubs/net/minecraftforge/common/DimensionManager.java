/* Stand-in for Forge: the current world's save folder (the start points it under run/). */
package net.minecraftforge.common;

import java.io.File;

public class DimensionManager
{
    private static File saveRoot = new File("run", "world");

    public static File getCurrentSaveRootDirectory()
    {
        // Never null here; Forge returns null when no server is running.
        return saveRoot;
    }

    public static void setCurrentSaveRootDirectory(File dir)
    {
        saveRoot = dir;
    }
}
