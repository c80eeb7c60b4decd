/*
 * Saves the offer as three ints, with the item stored by its registry id and 0 standing for no
 * item.
 */
package ctb.tileentity;

import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A shop offer: stackSize of item for price match money (no item: nothing for sale).
 */
public class TileBuy extends TileSREntity
{
	public Item item;
	public int stackSize = 1, price;

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound tag)
	{
		super.func_189515_b(tag);
		tag.func_74768_a("item", this.item == null ? 0 : Item.func_150891_b(this.item));
		tag.func_74768_a("stackSize", this.stackSize);
		tag.func_74768_a("price", this.price);
		return tag;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag)
	{
		super.func_145839_a(tag);
		int id = tag.func_74762_e("item");
		// Any id of 0 reads back as null. A missing stackSize reads as 0, not the field's default
		// of 1.
		this.item = id == 0 ? null : Item.func_150899_d(id);
		this.stackSize = tag.func_74762_e("stackSize");
		this.price = tag.func_74762_e("price");
	}
}
