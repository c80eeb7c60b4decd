/*
 * Maps battalion names to their side. The registry is static and shared; registerBattalions fills
 * it and getBattalion reads it.
 */
package ctb.handlers.api;

import java.util.HashMap;

/**
 * Battalions players can belong to (CTBPlayer.battalion names one). A teammate's badge,
 * ctb:textures/gui/battalions/<name>.png, shows only when the battalion fights for the player's
 * side.
 */
public class BattalionRegistry
{
	public static class Battalion
	{
		/** 1 allies, 2 axis, as CTBPlayer.side. */
		public int alignment;
	}

	/**
	 * Keyed by exact name, so lookups are case-sensitive.
	 */
	private static HashMap<String, Battalion> battalions = new HashMap<String, Battalion>();

	/**
	 * Starts the registry afresh. No battalion is known in this tree (nothing assigns
	 * CTBPlayer.battalion), so none is registered.
	 */
	public static void registerBattalions()
	{
		battalions.clear();
	}

	/** Null for a name not registered. */
	public static Battalion getBattalion(String name)
	{
		return battalions.get(name);
	}
}
