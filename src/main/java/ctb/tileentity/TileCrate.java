/*
 * Keeps the crate's slots in a fixed-size NonNullList, 27 unless a subclass passes another size.
 * It serves them through IInventory to the chest-style screen that open brings up. A change
 * through the slot setter or a non-empty take marks the tile changed, and the slots travel in the
 * tile's NBT and so in its update tag.
 */
package ctb.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;

/**
 * A supply crate's storage, opened like a chest.
 */
public class TileCrate extends TileSREntity implements IInventory
{
	/**
	 * Never holds null: an empty slot is the empty stack, and the size is fixed at construction.
	 */
	protected final NonNullList<ItemStack> items;

	public TileCrate()
	{
		this(27);
	}

	protected TileCrate(int size)
	{
		this.items = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
	}

	/**
	 * Shows the crate's slots to the player.
	 */
	public void open(EntityPlayer player)
	{
		player.func_71007_a(this);
	}

	@Override
	public int func_70302_i_()
	{
		return this.items.size();
	}

	@Override
	public boolean func_191420_l()
	{
		for (ItemStack stack : this.items)
		{
			if (!stack.func_190926_b())
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public ItemStack func_70298_a(int index, int count)
	{
		// The returned stack is what was taken. Only a non-empty take marks the tile changed.
		ItemStack stack = ItemStackHelper.func_188382_a(this.items, index, count);
		if (!stack.func_190926_b())
		{
			this.func_70296_d();
		}
		return stack;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public boolean func_94041_b(int index, ItemStack stack)
	{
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
		// With no custom name, this string is used as a translation key.
		return "container.crate";
	}

	@Override
	public boolean func_145818_k_()
	{
		return false;
	}

	@Override
	public ItemStack func_70301_a(int index)
	{
		return this.items.get(index);
	}

	@Override
	public ItemStack func_70304_b(int index)
	{
		// Hands back the slot's old stack and leaves the slot empty, without marking the tile
		// changed.
		return this.items.set(index, ItemStack.field_190927_a);
	}

	@Override
	public void func_70299_a(int index, ItemStack stack)
	{
		this.items.set(index, stack);
		this.func_70296_d();
	}

	@Override
	public boolean func_70300_a(EntityPlayer player)
	{
		// This is a squared distance, so 64 lets a player use the crate from within 8 blocks.
		return player.func_174818_b(this.field_174879_c) <= 64.0D;
	}

	@Override
	public void func_174889_b(EntityPlayer player)
	{
	}

	@Override
	public void func_174886_c(EntityPlayer player)
	{
	}

	@Override
	public void func_174888_l()
	{
		this.items.clear();
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound tag)
	{
		super.func_189515_b(tag);
		ItemStackHelper.func_191282_a(tag, this.items);
		return tag;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag)
	{
		super.func_145839_a(tag);
		// Clearing first means slots absent from the tag end up empty rather than keeping what
		// they held before the read.
		this.items.clear();
		ItemStackHelper.func_191283_b(tag, this.items);
	}
}
