package ctb.handlers.api;

import java.util.HashMap;

/**
 * The soldier skin sets: ctb:textures/entity/humans/<set><n>.png for n from 1 to the set's count.
 * The counts are the highest skins the class screen and the player model roll.
 */
public class SkinRegistry
{
	private static HashMap<String, Integer> skins = new HashMap<String, Integer>();

	public static void registerSkins()
	{
		skins.clear();
		skins.put("europe/normal", 22);
		skins.put("ja/ja", 5);
	}

	/** 0 for a set not registered. */
	public static int getSkinCount(String set)
	{
		return skins.getOrDefault(set, 0);
	}
}
