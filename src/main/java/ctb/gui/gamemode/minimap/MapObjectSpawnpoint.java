/*
 * Holds one spawnpoint's screen rectangle, tested against the mouse the same way as a base.
 */
package ctb.gui.gamemode.minimap;

/**
 * The clickable rectangle of a spawnpoint on the map. index is the base index, the squad index,
 * 0 or -1 depending on the list; extraData holds the squad slot of a vehicle driver.
 */
public class MapObjectSpawnpoint
{
	public int x, y, width, height;
	public int index;
	/**
	 * Stays -1 unless the renderer sets it.
	 */
	public int extraData = -1;

	public MapObjectSpawnpoint(int x, int y, int width, int height, int index)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.index = index;
	}

	public boolean contains(int mouseX, int mouseY)
	{
		// Half-open like MapObjectBase: y 20 with height 8 covers 20 to 27.
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}
}
