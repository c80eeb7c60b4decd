/* Stand-in for the game (Minecraft 1.12.2): saves and loads the item stacks of an inventory. */
package net.minecraft.inventory;


import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

public class ItemStackHelper
{
    /** Writes the non-empty stacks to "Items", each with its "Slot". */
    public static NBTTagCompound func_191282_a(NBTTagCompound tag, NonNullList<ItemStack> stacks)
    {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < stacks.size(); i++)
            if (!stacks.get(i).func_190926_b())
            {
                NBTTagCompound item = new NBTTagCompound();
                item.func_74774_a("Slot", (byte) i);
                stacks.get(i).func_77955_b(item);
                list.func_74742_a(item);
            }
        tag.func_74782_a("Items", list);
        return tag;
    }

    /** Takes up to count from the stack at index. */
    public static ItemStack func_188382_a(NonNullList<ItemStack> stacks, int index, int count)
    {
        return index >= 0 && index < stacks.size() && !stacks.get(index).func_190926_b() && count > 0 ? stacks.get(index).func_77979_a(count) : ItemStack.field_190927_a;
    }

    public static void func_191283_b(NBTTagCompound tag, NonNullList<ItemStack> stacks)
    {
        NBTTagList list = tag.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++)
        {
            NBTTagCompound item = list.func_150305_b(i);
            int slot = item.func_74771_c("Slot") & 255;
            if (slot < stacks.size())
                stacks.set(slot, new ItemStack(item));
        }
    }
}
