package ctb.renders;

/**
 * Tile-entity render state of the client.
 */
public class RenderTileEntities
{
	/**
	 * Set to 100 when the local player joins a world, so tile-entity renders refresh for a while
	 * as the world's tile entities arrive.
	 */
	public static int canUpdate;
}
