/*
 * Builds resource locations of numbered music sound events for each playlist name.
 */
package ctb.handlers.music;

import net.minecraft.util.ResourceLocation;

/**
 * The playlists MusicHandler picks from: the menu's and one per CTBDataHandler.playlist name. Each
 * entry names a sound event.
 */
public class MusicList
{
	public static ResourceLocation[] main = tracks("main", 2);
	public static ResourceLocation[] wind = tracks("wind", 1);
	public static ResourceLocation[] normandy = tracks("normandy", 2);
	public static ResourceLocation[] pacific = tracks("pacific", 2);
	public static ResourceLocation[] stalingrad = tracks("stalingrad", 2);
	public static ResourceLocation[] europe = tracks("europe", 2);

	/**
	 * Example: tracks("main", 2) gives "ctb:music.main1" and "ctb:music.main2"; numbering starts
	 * at 1.
	 */
	private static ResourceLocation[] tracks(String name, int count)
	{
		ResourceLocation[] list = new ResourceLocation[count];

		for (int i = 0; i < count; i++)
			list[i] = new ResourceLocation("ctb:music." + name + (i + 1));

		return list;
	}
}
