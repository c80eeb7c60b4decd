package ctb.gui.container;

import net.minecraft.inventory.Slot;

/**
 * A slot of the attachment bench; gunSlot is the bench's gun slot (null for that slot itself).
 */
public class AttachmentSlot extends Slot
{
	public AttachmentSlot(InventoryAttachments inventory, int index, int x, int y, AttachmentSlot gunSlot)
	{
		super(inventory, index, x, y);
	}
}
