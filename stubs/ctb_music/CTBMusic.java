/* Stand-in for the maker's companion mod "ctb_music": its two playlists, one placeholder track each. */
package ctb_music;

import net.minecraft.util.ResourceLocation;

public class CTBMusic
{
    public static ResourceLocation[] main_menu = { new ResourceLocation("ctb_music:main_menu") };
    public static ResourceLocation[] all = { new ResourceLocation("ctb_music:track") };
}
