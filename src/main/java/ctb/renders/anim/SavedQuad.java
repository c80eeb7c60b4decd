/*
 * A small value holder pairing a model piece's name with its offset and turn. The reload
 * animations create these and store them in a Frame's sq list.
 */
package ctb.renders.anim;

/**
 * Where one named model piece sits in a frame: an offset from its rest position in model units
 * and a turn in degrees. wasFound marks a piece that an earlier frame already named.
 */
public class SavedQuad
{
	public String name = "";
	public float posX, posY, posZ, rotX, rotY, rotZ;
	public boolean wasFound;

	/**
	 * Leaves the name empty and every number zero.
	 */
	public SavedQuad()
	{
	}

	public SavedQuad(String name, float posX, float posY, float posZ, float rotX, float rotY, float rotZ)
	{
		this.name = name;
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		this.rotX = rotX;
		this.rotY = rotY;
		this.rotZ = rotZ;
	}
}
