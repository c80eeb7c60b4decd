/*
 * Placement helpers that put a stack into the main inventory list of an InventoryPlayer, with the
 * free-slot search leaving out slots 0 to 8. Both public add methods zero or shrink the passed
 * stack in place and return a boolean result. Stacks that pass func_77951_h go whole into one free
 * slot. Other stacks are merged through storePartialItemStack and addResource, repeating until a
 * pass stores nothing. Any failure is rethrown as a ReportedException.
 */
package ctb.items;

import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ReportedException;

public class InventoryHelper
{
	public static int getLastEmptyStack(InventoryPlayer ip)
	{
		// Counts down from the last slot and stops before slot 0; returns -1 when no slot passes
		// func_190926_b.
		for (int j = ip.field_70462_a.size() - 1; j > 0; j--)
		{
			if (ip.field_70462_a.get(j).func_190926_b())
			{
				return j;
			}
		}

		return -1;
	}

	public static int getFirstEmptyStack(InventoryPlayer ip)
	{
		// The scan starts at 9, so the first nine slots are never chosen; returns -1 when none is
		// found.
		for (int i = 9; i < ip.field_70462_a.size(); ++i)
		{
			if (ip.field_70462_a.get(i).func_190926_b())
			{
				return i;
			}
		}

		return -1;
	}

	/*checks for free slots, also checks partial stacks. Adds the item if one can be found*/
	public static boolean addItemStackPastHotbar(ItemStack itemStack, InventoryPlayer ip) {
		if (itemStack != null && itemStack.func_190916_E() != 0) {
			try {
				if (itemStack.func_77951_h()) {
					int i = InventoryHelper.getFirstEmptyStack(ip);

					if (i >= 0) {
						// The slot receives a copy of the stack, and the source count is then set
						// to 0, so the caller's stack is used up.
						ip.field_70462_a.set(i, itemStack.func_77946_l());
						((ItemStack) ip.field_70462_a.get(i)).func_190915_d(5);
						itemStack.func_190920_e(0);
						return true;
					} else if (ip.field_70458_d.field_71075_bZ.field_75098_d) {
						itemStack.func_190920_e(0);
						return true;
					} else {
						return false;
					}
				} else {
					int i;

					// Each pass stores what fits and keeps the remainder as the new count. The
					// loop ends when the count reaches 0 or a pass changes nothing. For example, a
					// count of 64 that is stored in full ends at 0, and 0 < 64 returns true.
					do {
						i = itemStack.func_190916_E();
						itemStack.func_190920_e(InventoryHelper.storePartialItemStack(itemStack, ip));
					} while (itemStack.func_190916_E() > 0 && itemStack.func_190916_E() < i);

					if (itemStack.func_190916_E() == i && ip.field_70458_d.field_71075_bZ.field_75098_d) {
						itemStack.func_190920_e(0);
						return true;
					} else {
						return itemStack.func_190916_E() < i;
					}
				}
			} catch (Throwable throwable) {
				// The crash report records the item's numeric id and its func_77960_j value before
				// being rethrown.
				CrashReport crashreport = CrashReport.func_85055_a(throwable, "Adding item to inventory");
				CrashReportCategory crashreportcategory = crashreport.func_85058_a("Item being added");
				crashreportcategory.func_71507_a("Item ID", Integer.valueOf(Item.func_150891_b(itemStack.func_77973_b())));
				crashreportcategory.func_71507_a("Item data", Integer.valueOf(itemStack.func_77960_j()));
				throw new ReportedException(crashreport);
			}
		} else {
			return false;
		}
	}
	
	/*checks from back to front instead of front to back*/
	public static boolean addItemStackToBackInventory(ItemStack itemStack, InventoryPlayer ip) {
		// Same flow as addItemStackPastHotbar, but the whole-stack branch picks the free slot
		// nearest the end through getLastEmptyStack. The merging branch still searches forward
		// from slot 9 through storePartialItemStack.
		if (itemStack.func_190926_b()) {
			return false;
		} 
		else if (itemStack.func_190916_E()==0) {
			return false;
		} 
		else {
			try {
				if (itemStack.func_77951_h()) {
					int i = InventoryHelper.getLastEmptyStack(ip);

					if (i >= 0) {
						ip.field_70462_a.set(i, itemStack.func_77946_l());
						((ItemStack) ip.field_70462_a.get(i)).func_190915_d(5);
						itemStack.func_190920_e(0);
						return true;
					} else if (ip.field_70458_d.field_71075_bZ.field_75098_d) {
						itemStack.func_190920_e(0);
						return true;
					} else {
						return false;
					}
				} 
				else {
					int i;

					do {
						i = itemStack.func_190916_E();
						itemStack.func_190920_e(InventoryHelper.storePartialItemStack(itemStack, ip));
					} while (itemStack.func_190916_E() > 0 && itemStack.func_190916_E() < i);

					if (itemStack.func_190916_E() == i && ip.field_70458_d.field_71075_bZ.field_75098_d) {
						itemStack.func_190920_e(0);
						return true;
					} else {
						return itemStack.func_190916_E() < i;
					}
				}
			} catch (Throwable throwable) {
				CrashReport crashreport = CrashReport.func_85055_a(throwable, "Adding item to inventory");
				CrashReportCategory crashreportcategory = crashreport.func_85058_a("Item being added");
				crashreportcategory.func_71507_a("Item ID", Integer.valueOf(Item.func_150891_b(itemStack.func_77973_b())));
				throw new ReportedException(crashreport);
			}
		}
	}
	
	private static int storePartialItemStack(ItemStack itemStackIn, InventoryPlayer ip) {
		// Uses the slot that func_70432_d finds for this stack, else the first free slot from 9.
		// If neither exists, the full count comes back unchanged, which ends the caller's loop.
		int i = ip.func_70432_d(itemStackIn);
		if (i == -1) {
			i = InventoryHelper.getFirstEmptyStack(ip);
		}
		return i == -1 ? itemStackIn.func_190916_E() : InventoryHelper.addResource(i, itemStackIn, ip);
	}

	private static int addResource(int slot, ItemStack stack, InventoryPlayer ip) {
		int i = stack.func_190916_E();
		ItemStack itemstack = ip.func_70301_a(slot);

		// An empty target is first replaced by a zero-count copy that carries a copy of the tag,
		// so the addition below builds it up from 0.
		if (itemstack.func_190926_b()) {
			itemstack = stack.func_77946_l();
			itemstack.func_190920_e(0);
			if (stack.func_77942_o()) {
				itemstack.func_77982_d(stack.func_77978_p().func_74737_b());
			}

			ip.func_70299_a(slot, itemstack);
		}

		int j = i;
		// The amount moved, j, is the smallest of three values: the count, the room left under the
		// stack's func_77976_d limit, and the room left under the inventory's func_70297_j_ limit.
		// For example, 20 incoming onto 50 with both limits at 64 moves 14 and returns 6; with no
		// room, the count is returned as is.
		if (i > itemstack.func_77976_d() - itemstack.func_190916_E()) {
			j = itemstack.func_77976_d() - itemstack.func_190916_E();
		}

		if (j > ip.func_70297_j_() - itemstack.func_190916_E()) {
			j = ip.func_70297_j_() - itemstack.func_190916_E();
		}

		if (j == 0) {
			return i;
		} else {
			i -= j;
			itemstack.func_190917_f(j);
			itemstack.func_190915_d(5);
			return i;
		}
	}

	private static int storeItemStack(ItemStack stack, InventoryPlayer ip)
	{
		for (int i = 0; i < ip.field_70462_a.size(); ++i)
		{
			ItemStack itemStack = ip.field_70462_a.get(i);
			if (itemStack != ItemStack.field_190927_a && itemStack.func_77973_b() == stack.func_77973_b() && itemStack.func_77985_e() && itemStack.func_190916_E() < itemStack.func_77976_d()
					&& itemStack.func_190916_E() < ip.func_70297_j_() && (!itemStack.func_77981_g() || itemStack.func_77952_i() == stack.func_77952_i())
					&& ItemStack.func_77970_a(itemStack, stack))
			{
				return i;
			}
		}

		return -1;
	}
}
