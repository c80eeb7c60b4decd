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
		public String name;
		/** 1 allies, 2 axis, as CTBPlayer.side. */
		public int alignment;

		public Battalion(String name, int alignment)
		{
			this.name = name;
			this.alignment = alignment;
		}
	}

	private static HashMap<String, Battalion> battalions = new HashMap<String, Battalion>();

	/**
	 * Starts the registry afresh. No battalion is known in this tree (nothing assigns
	 * CTBPlayer.battalion), so none is registered until register is called.
	 */
	public static void registerBattalions()
	{
		battalions.clear();
	}

	public static void register(String name, int alignment)
	{
		battalions.put(name, new Battalion(name, alignment));
	}

	/** Null for a name not registered. */
	public static Battalion getBattalion(String name)
	{
		return battalions.get(name);
	}
}
