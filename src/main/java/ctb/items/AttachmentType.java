/*
 * Names the four gun mounting points, each tied to the NBT key under which a gun stack stores its
 * attached item.
 */
package ctb.items;

/**
 * Where an attachment sits on a gun; each has its own NBT key on the gun stack.
 */
public enum AttachmentType
{
	sight("rsightAttach"), barrel("barrelAttach"), grip("gripAttach"), stock("stockAttach");

	public final String nbtKey;

	AttachmentType(String nbtKey)
	{
		this.nbtKey = nbtKey;
	}
}
