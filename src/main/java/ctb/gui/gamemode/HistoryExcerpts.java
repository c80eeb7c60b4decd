/*
 * Looks up a fixed note for a map and returns it as display lines: the title as one line, then the
 * body split by the game's font renderer to fit the given width. Lookups go through
 * CTBDataHandler.getURLString and then lower case, so every stored key must be in lower case.
 */
package ctb.gui.gamemode;

import ctb.handlers.CTBDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Short historical notes for some maps, keyed by the map's URL name. The first line returned is
 * the title; the text follows, wrapped to the given width. A map without a note gives an empty
 * list, which hides the history view.
 */
@SideOnly(Side.CLIENT)
public class HistoryExcerpts
{
	/**
	 * Each value holds the title at index 0 and the body at index 1, and the map is filled once
	 * when the class loads.
	 */
	private static final Map<String, String[]> excerpts = new HashMap<String, String[]>();

	static
	{
		excerpts.put("omaha", new String[] {"Omaha Beach, 6 June 1944", "American troops landed on the most heavily defended of the Normandy beaches and fought their way up the bluffs."});
		excerpts.put("saipan", new String[] {"Saipan, June - July 1944", "American marines and soldiers took the island from its Japanese garrison, bringing the home islands within bomber range."});
		excerpts.put("bulge", new String[] {"The Ardennes, December 1944", "A German offensive through the snow-covered forests pushed a bulge into the Allied lines before it was stopped."});
		excerpts.put("remagen", new String[] {"Remagen, March 1945", "American troops captured the Ludendorff Bridge intact and made the first crossing of the Rhine."});
		excerpts.put("hurtgen", new String[] {"Hurtgen Forest, 1944 - 1945", "A long and costly battle was fought in the dense woods on the German border."});
	}

	public static ArrayList<String> getDescriptionForMap(String mapName, int maxWidthPx)
	{
		ArrayList<String> lines = new ArrayList<String>();
		// The map name is turned into its URL form and lowered before the lookup, so names in
		// mixed case still match.
		String[] excerpt = excerpts.get(CTBDataHandler.getURLString(mapName).toLowerCase());

		if (excerpt != null)
		{
			lines.add(excerpt[0]);
			// Wrapping uses the client font, so the width is measured in screen pixels.
			lines.addAll(Minecraft.func_71410_x().field_71466_p.func_78271_c(excerpt[1], maxWidthPx));
		}

		return lines;
	}
}
