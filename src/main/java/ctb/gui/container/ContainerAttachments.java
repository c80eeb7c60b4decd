package ctb.gui.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerAttachments extends Container
{
	private InventoryAttachments inventory;

	public InventoryPlayer playerInv;

	public ContainerAttachments(InventoryPlayer inventoryPlayer)
	{
		playerInv = inventoryPlayer;

		inventory = new InventoryAttachments();

		// Slot 0 is built first and gets null; the four slots around it each receive it as their
		// gun slot.
		AttachmentSlot gunSlot = new AttachmentSlot(inventory, 0, 80, 41, null);
        func_75146_a(gunSlot);
        
        func_75146_a(new AttachmentSlot(inventory, 1, 58, 41, gunSlot));
        func_75146_a(new AttachmentSlot(inventory, 2, 80, 20, gunSlot));
        func_75146_a(new AttachmentSlot(inventory, 3, 101, 41, gunSlot));
        func_75146_a(new AttachmentSlot(inventory, 4, 80, 62, gunSlot));

		bindPlayerInventory(inventoryPlayer);
	}

	/**
	 * Callback for when the crafting gui is closed.
	 */
	@Override
	public void func_75134_a(EntityPlayer player)
	{
		// The stack on the cursor and the one in slot 0 are thrown back to the player on close
		// (the attachments live in the gun). The empty stack is compared by reference.
		super.func_75134_a(player);
		if (!player.field_70170_p.field_72995_K && this.inventory.func_70301_a(0) != ItemStack.field_190927_a)
			player.func_70099_a(this.inventory.func_70301_a(0), 1.0F);
	}

	protected void bindPlayerInventory(InventoryPlayer inventoryPlayer)
	{
		// Main inventory rows use indices 9 to 35. For example, row 2, column 8 is index 35 at
		// (152, 120). The hotbar uses indices 0 to 8.
		for (int i = 0; i < 3; ++i)
			for (int j = 0; j < 9; ++j)
				this.func_75146_a(new Slot(inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));

		for (int i = 0; i < 9; ++i)
			this.func_75146_a(new Slot(inventoryPlayer, i, 8 + i * 18, 142));
	}
	
	@Override
	    public ItemStack func_82846_b(EntityPlayer player, int index)
        {
            // Shift-clicking always returns the empty stack, so nothing is moved.
            return ItemStack.field_190927_a;
        }
	 
	@Override
	public boolean func_75145_c(EntityPlayer entityplayer)
	{
		return true;
	}
}
