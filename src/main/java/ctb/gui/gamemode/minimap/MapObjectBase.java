/*
 * Holds one base's screen rectangle so clicks can be tested against it.
 */
package ctb.gui.gamemode.minimap;

/**
 * The clickable rectangle of a capture base on the map, with its owning side.
 */
public class MapObjectBase
{
	public int x, y, width, height;
	public int side;

	public MapObjectBase(int x, int y, int width, int height, int side, boolean active)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.side = side;
	}

	public boolean contains(int mouseX, int mouseY)
	{
		// The left and top edges are inside and the right and bottom edges are outside: x 10 with
		// width 5 covers 10 to 14.
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}
}
