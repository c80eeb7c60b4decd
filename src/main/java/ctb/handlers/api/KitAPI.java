/*
 * Fetches synchronously on the calling thread and caches each answer in playerKits; getKits only
 * reads that cache.
 */
package ctb.handlers.api;

import ctb.CTB;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * Asks the kit store which kit and pack ids a player has bought. The store answers
 * "GET <storeAddress>kits?player=<name>" with the ids separated by commas; an empty answer, an
 * error or no answer at all means the player owns no kit.
 */
public class KitAPI
{
	/** This machine; the start points it at the store that it opened. */
	public static String storeAddress = "http://127.0.0.1:8765/";
	/** Owned kit and pack ids by player name, as the store last answered. */
	public static Map<String, ArrayList<Integer>> playerKits = new HashMap<String, ArrayList<Integer>>();

	/**
	 * The local player's lookup: CTB.localKits gets the answer too.
	 */
	public static boolean fetchKits(String playerName)
	{
		return fetchKits(playerName, true);
	}

	/**
	 * Replaces playerName's entry in playerKits with the store's answer (and CTB.localKits when
	 * local). False when the store could not be asked or its answer not read.
	 */
	public static boolean fetchKits(String playerName, boolean local)
	{
		ArrayList<Integer> kits = new ArrayList<Integer>();
		boolean answered = false;
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(storeAddress + "kits?player=" + URLEncoder.encode(playerName, "UTF-8")).openConnection();
			// Connect and read each time out after 3 seconds, so an unreachable store costs a few
			// seconds instead of hanging.
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			try (InputStream in = connection.getInputStream())
			{
				// An answer of "3, 7,,12" gives [3, 7, 12]: spaces are trimmed and empty entries
				// skipped.
				for (String id : IOUtils.toString(in, StandardCharsets.UTF_8).split(","))
				{
					if (!id.trim().isEmpty())
					{
						kits.add(Integer.parseInt(id.trim()));
					}
				}
			}
			// Reached only after the whole answer was read and parsed.
			answered = true;
		}
		catch (IOException | NumberFormatException e)
		{
			// One bad id voids the whole answer instead of keeping the ids parsed before it.
			kits.clear();
		}
		// Stored even on failure, so after any lookup getKits returns a list, which is empty when
		// the store was not reached.
		playerKits.put(playerName, kits);
		if (local)
		{
			CTB.localKits.clear();
			CTB.localKits.addAll(kits);
		}
		return answered;
	}

	/**
	 * Null when the player was never looked up.
	 */
	public static ArrayList<Integer> getKits(String playerName)
	{
		return playerKits.get(playerName);
	}
}
