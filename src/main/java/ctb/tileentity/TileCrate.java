package ctb.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/**
 * A supply crate's storage, opened like a chest.
 */
public class TileCrate extends TileSREntity implements IInventory
{
	protected final NonNullList<ItemStack> items;

	public TileCrate()
	{
		this(27);
	}

	protected TileCrate(int size)
	{
		this.items = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
	}

	@Override
	public int func_70302_i_()
	{
		return this.items.size();
	}

	@Override
	public ItemStack func_70301_a(int index)
	{
		return this.items.get(index);
	}

	@Override
	public ItemStack func_70304_b(int index)
	{
		return this.items.set(index, ItemStack.field_190927_a);
	}

	public ItemStack func_70298_a(int index, int count)
	{
		ItemStack stack = ItemStackHelper.func_188382_a(this.items, index, count);
		this.func_70296_d();
		return stack;
	}

	public void func_70299_a(int index, ItemStack stack)
	{
		this.items.set(index, stack);
		this.func_70296_d();
	}

	public int func_70297_j_()
	{
		return 64;
	}

	public boolean func_70300_a(EntityPlayer player)
	{
		return !this.func_145837_r() && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
	}

	public ITextComponent func_145748_c_()
	{
		return new TextComponentString(this.func_145838_q().func_149732_F());
	}

	/**
	 * Shows the crate's slots to the player.
	 */
	public void open(EntityPlayer player)
	{
		player.func_71007_a(this);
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
		this.items.clear();
		ItemStackHelper.func_191283_b(tag, this.items);
	}
}
