/*
 * On the server, a tick counts towards 600 only while the list is non-empty and
 * CTBDataHandler.hasGame() holds, so the timer pauses between games instead of resetting. At 600
 * the timer restarts, and the spawner drops its items at the top centre of its block, unless an
 * item already lies in the block space above. The list and type are saved as ids. The timer is not
 * saved, so a reloaded spawner counts from 0.
 */
package ctb.tileentity;

import ctb.handlers.CTBDataHandler;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;

/**
 * An item spawner. While a game runs it puts out, every 30 seconds and only when nothing lies on
 * it, one random item of its list (type 0) or one of each (any other type).
 */
public class TileItemS extends TileSREntity implements ITickable
{
	public ArrayList<Item> items = new ArrayList<Item>();
	public int type;
	private int timer;

	@Override
	public void func_73660_a()
	{
		// The ++ runs only when the checks before it pass, because || stops at the first true
		// condition.
		if (this.field_145850_b.field_72995_K || this.items.isEmpty() || !CTBDataHandler.hasGame() || ++this.timer < 600)
			return;
		this.timer = 0;
		AxisAlignedBB above = new AxisAlignedBB(this.field_174879_c.func_177984_a());
		// The timer has already restarted here, so an occupied spot waits a full 600 ticks before
		// the next try.
		if (!this.field_145850_b.func_72872_a(EntityItem.class, above).isEmpty())
			return;
		for (Item item : this.type == 0 ? Collections.singletonList(this.items.get(this.field_145850_b.field_73012_v.nextInt(this.items.size()))) : this.items)
		{
			EntityItem drop = new EntityItem(this.field_145850_b, this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 1.0D, this.field_174879_c.func_177952_p() + 0.5D, new ItemStack(item));
			// Zero motion keeps the item where it was spawned.
			drop.field_70159_w = drop.field_70181_x = drop.field_70179_y = 0;
			this.field_145850_b.func_72838_d(drop);
		}
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound tag)
	{
		super.func_189515_b(tag);
		int[] ids = new int[this.items.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = Item.func_150891_b(this.items.get(i));
		tag.func_74783_a("items", ids);
		tag.func_74768_a("type", this.type);
		return tag;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag)
	{
		super.func_145839_a(tag);
		this.items.clear();
		for (int id : tag.func_74759_k("items"))
			this.items.add(Item.func_150899_d(id));
		this.type = tag.func_74762_e("type");
	}
}
