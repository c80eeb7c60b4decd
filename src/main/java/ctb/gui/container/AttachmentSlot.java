package ctb.gui.container;

import ctb.items.ItemAttachment;
import ctb.items.ItemGun;

import java.util.Arrays;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * A slot of the attachment bench. The gun slot (no gunSlot) takes any gun; the others take an
 * attachment of their kind made for the gun in the gun slot.
 */
public class AttachmentSlot extends Slot
{
	private final AttachmentSlot gunSlot;
	private final int index;

	public AttachmentSlot(InventoryAttachments inventory, int index, int x, int y, AttachmentSlot gunSlot)
	{
		super(inventory, index, x, y);
		this.index = index;
		this.gunSlot = gunSlot;
	}

	@Override
	public boolean func_75214_a(ItemStack stack)
	{
		if (gunSlot == null)
			return stack.func_77973_b() instanceof ItemGun;
		if (!gunSlot.func_75216_d() || !(stack.func_77973_b() instanceof ItemAttachment))
			return false;
		ItemAttachment attachment = (ItemAttachment) stack.func_77973_b();
		return attachment.type == InventoryAttachments.SLOTS[index] && Arrays.asList(attachment.guns).contains(gunSlot.func_75211_c().func_77973_b());
	}

	@Override
	public int func_75219_a()
	{
		return 1;
	}
}
