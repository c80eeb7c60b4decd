/* Stand-in for the maker's companion mod "ctbextras": its server hooks, which do nothing here. */
package ctbextras;

import ctb.ctbplayer.CTBPlayer;

import net.minecraft.world.WorldServer;

public class ExtrasServer
{
    public static void handleToggles(WorldServer world)
    {
    }

    public static void sendStats(CTBPlayer player, int index)
    {
    }
}
