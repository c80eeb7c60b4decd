/*
 * Backs the attachment bench with five one-item slots whose contents mirror the gun in slot 0.
 * Setting slot 0 rebuilds slots 1 to 4 from that gun, and setting any other slot writes to the
 * gun's NBT, so a gun must be in place before any attachment can change it. Which stacks may go
 * where is left to AttachmentSlot.
 */
package ctb.gui.container;

import ctb.items.AttachmentType;
import ctb.items.ItemGun;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/**
 * The attachment bench: slot 0 holds a gun and slots 1 to 4 show what is fitted on its barrel,
 * rear sight, stock and grip. The fitted items live in the gun's NBT, so putting one in a slot
 * fits it and taking it out removes it.
 */
public class InventoryAttachments implements IInventory
{
	/**
	 * Indexed by slot number. Entry 0 is null because slot 0 takes the gun, and every other entry
	 * gives the NBT key that its slot writes.
	 */
	public static final AttachmentType[] SLOTS = {null, AttachmentType.stock, AttachmentType.sight, AttachmentType.barrel, AttachmentType.grip};

	/**
	 * Never holds null: the constructor fills it with empty stacks, and setting a slot turns null
	 * into an empty stack.
	 */
	private final ItemStack[] stacks = new ItemStack[SLOTS.length];

	public InventoryAttachments()
	{
		func_174888_l();
	}

	@Override
	public int func_70302_i_()
	{
		return stacks.length;
	}

	@Override
	public ItemStack func_70301_a(int index)
	{
		return stacks[index];
	}

	@Override
	public ItemStack func_70304_b(int index)
	{
		ItemStack stack = stacks[index];
		func_70299_a(index, ItemStack.field_190927_a);
		return stack;
	}

	/**
	 * A gun in slot 0 shows its attachments in the other slots; an attachment in slot 1 to 4 is
	 * written to (or, when emptied, removed from) the gun.
	 */
	@Override
	public void func_70299_a(int index, ItemStack stack)
	{
		stacks[index] = stack == null ? ItemStack.field_190927_a : stack;
		if (index == 0)
		{
			for (int i = 1; i < SLOTS.length; i++)
			{
				// A non-gun or an empty stack in slot 0 clears every attachment slot. These clears
				// touch the array only, so a gun that is taken out keeps what it had fitted.
				Item item = stacks[0].func_77973_b() instanceof ItemGun ? ItemGun.getAttached(stacks[0], SLOTS[i]) : null;
				// Each attachment shown is a fresh one-item stack built from the gun's record, not
				// the stack that was fitted.
				stacks[i] = item == null ? ItemStack.field_190927_a : new ItemStack(item);
			}
		}
		else if (stacks[0].func_77973_b() instanceof ItemGun)
		{
			// The gun's NBT is created on the first change so that the write below has a tag to
			// write into.
			if (stacks[0].func_77978_p() == null)
				((ItemGun) stacks[0].func_77973_b()).createNBTData(stacks[0]);
			// An emptied slot writes an empty string under its key, replacing the name that was
			// stored there.
			String name = stacks[index].func_190926_b() ? "" : stacks[index].func_77973_b().getRegistryName().toString();
			stacks[0].func_77978_p().func_74778_a(SLOTS[index].nbtKey, name);
		}
	}

	public boolean func_70300_a(EntityPlayer player)
	{
		return true;
	}

	public void func_174889_b(EntityPlayer player)
	{
	}

	public void func_174886_c(EntityPlayer player)
	{
	}

	public void func_174888_l()
	{
		for (int i = 0; i < stacks.length; i++)
			stacks[i] = ItemStack.field_190927_a;
	}

	@Override
	public boolean func_191420_l()
	{
		for (ItemStack stack : stacks)
			if (!stack.func_190926_b())
				return false;
		return true;
	}

	/**
	 * Each slot holds one item, so taking any count takes it all.
	 */
	@Override
	public ItemStack func_70298_a(int index, int count)
	{
		// A count of zero or less takes nothing.
		return count > 0 ? func_70304_b(index) : ItemStack.field_190927_a;
	}

	@Override
	public int func_70297_j_()
	{
		return 1;
	}

	@Override
	public void func_70296_d()
	{
	}

	@Override
	public boolean func_94041_b(int index, ItemStack stack)
	{
		// Any stack passes here, because AttachmentSlot does the filtering.
		return true;
	}

	@Override
	public int func_174887_a_(int id)
	{
		return 0;
	}

	@Override
	public void func_174885_b(int id, int value)
	{
	}

	@Override
	public int func_174890_g()
	{
		return 0;
	}

	@Override
	public String func_70005_c_()
	{
		return "container.attachments";
	}

	@Override
	public boolean func_145818_k_()
	{
		return false;
	}

	@Override
	public ITextComponent func_145748_c_()
	{
		// The name is shown as literal text; it is not translated.
		return new TextComponentString(func_70005_c_());
	}
}
