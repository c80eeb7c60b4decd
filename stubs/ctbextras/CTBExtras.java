/* Stand-in for the maker's companion mod "ctbextras" (installed, as on a server that runs it): map makers come from a settings file of its own. */
package ctbextras;

import ctb.CTB;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

public class CTBExtras
{
    /**
     * run/config/ctbextras_mapmakers.txt, one player name a line ('#' starts a comment); written
     * empty when missing and read at each call, so an edit counts at once.
     */
    public static boolean isMapMaker(String name)
    {
        if (CTB.mcDir == null || name == null)
            return false;

        File file = new File(CTB.mcDir, "config/ctbextras_mapmakers.txt");

        try
        {
            if (!file.exists())
            {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), Collections.singletonList("# map makers, one player name a line"), StandardCharsets.UTF_8);
            }

            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
            {
                if (!line.startsWith("#") && line.trim().equalsIgnoreCase(name))
                    return true;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * No server is on the companion's list, so logins still ask the kit store.
     */
    public static boolean isServerAllowed()
    {
        return false;
    }
}
