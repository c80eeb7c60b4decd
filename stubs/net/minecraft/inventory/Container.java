/* Stand-in for the game (Minecraft 1.12.2): the slots of an open inventory screen, and clicks on them. */
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class Container
{
    public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
    public List<Slot> field_75151_b = new ArrayList<Slot>();

    protected Slot func_75146_a(Slot slot)
    {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(ItemStack.field_190927_a);
        return slot;
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    /** detectAndSendChanges: takes a fresh copy of every slot that changed (no client to tell here). */
    public void func_75142_b()
    {
        for (int i = 0; i < field_75151_b.size(); i++)
        {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            if (!ItemStack.func_77989_b(field_75153_a.get(i), now)) field_75153_a.set(i, now.func_190926_b() ? ItemStack.field_190927_a : now.func_77946_l());
        }
    }

    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        Slot s = field_75151_b.get(index);
        return s != null ? s.func_75211_c() : ItemStack.field_190927_a;
    }

    /** slotClick, picking up: the stack in the slot goes onto the player's cursor, what the cursor holds goes into the slot (both: they swap); a stack the slot does not take stays on the cursor. */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, EntityPlayer player)
    {
        if (type != ClickType.PICKUP || slotId < 0 || slotId >= field_75151_b.size())
            return ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(slotId);
        InventoryPlayer inv = player.field_71071_by;
        ItemStack carried = inv.func_70445_o(), in = slot.func_75211_c();
        if (!carried.func_190926_b() && !slot.func_75214_a(carried))
            return ItemStack.field_190927_a;
        inv.func_70437_b(in);
        slot.func_75215_d(carried);
        return in;
    }

    /** The player lets go of the screen: the stack on the cursor is dropped. */
    public void func_75134_a(EntityPlayer player)
    {
        InventoryPlayer inv = player.field_71071_by;
        if (!inv.func_70445_o().func_190926_b())
        {
            player.func_71019_a(inv.func_70445_o(), false);
            inv.func_70437_b(ItemStack.field_190927_a);
        }
    }
}
