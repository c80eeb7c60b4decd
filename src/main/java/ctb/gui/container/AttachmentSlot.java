/*
 * Limits what each slot of the attachment bench accepts, and reads the gun slot on every check so
 * the rule follows whatever gun is there now.
 */
package ctb.gui.container;

import ctb.items.AttachmentType;
import ctb.items.ItemAttachment;
import ctb.items.ItemGun;

import java.util.Arrays;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * A slot of the attachment bench; gunSlot is the bench's gun slot (null for that slot itself).
 * The gun slot takes a gun; the others an attachment of their type that fits the gun in it.
 */
public class AttachmentSlot extends Slot
{
	private final AttachmentSlot gunSlot;
	/**
	 * Taken from InventoryAttachments.SLOTS at this slot's index, so it is null for slot 0.
	 */
	private final AttachmentType type;

	public AttachmentSlot(InventoryAttachments inventory, int index, int x, int y, AttachmentSlot gunSlot)
	{
		super(inventory, index, x, y);
		this.gunSlot = gunSlot;
		this.type = InventoryAttachments.SLOTS[index];
	}

	@Override
	public boolean func_75214_a(ItemStack stack)
	{
		if (gunSlot == null)
			return stack.func_77973_b() instanceof ItemGun;
		// An attachment needs the matching type and a guns entry equal to the item now in the gun
		// slot, so swapping the gun changes which attachments fit.
		return stack.func_77973_b() instanceof ItemAttachment && ((ItemAttachment) stack.func_77973_b()).type == type && Arrays.asList(((ItemAttachment) stack.func_77973_b()).guns).contains(gunSlot.func_75211_c().func_77973_b());
	}
}
