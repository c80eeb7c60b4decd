/* Stand-in for the game (Minecraft 1.12.2) with Forge's growing tab array: a tab of the creative inventory. */
package net.minecraft.creativetab;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class CreativeTabs
{
    public static CreativeTabs[] field_78032_a = new CreativeTabs[0];
    /**
     * Index 0 here, while the game's search tab is index 5 among its built-in tabs.
     */
    public static final CreativeTabs field_78027_g = new CreativeTabs(0, "search")
    {
        public ItemStack func_78016_d()
        {
            return new ItemStack(Items.field_151055_y);
        }
    };
    private final int field_78033_n;

    public CreativeTabs(int index, String label)
    {
        if (index >= field_78032_a.length)
        {
            CreativeTabs[] grown = new CreativeTabs[index + 1];
            System.arraycopy(field_78032_a, 0, grown, 0, field_78032_a.length);
            field_78032_a = grown;
        }
        this.field_78033_n = index;
        field_78032_a[index] = this;
    }

    public static int getNextID()
    {
        return field_78032_a.length;
    }


    public abstract ItemStack func_78016_d();

    public void func_78018_a(NonNullList<ItemStack> items)
    {
        for (Item item : Item.field_150901_e) item.func_150895_a(this, items);
    }
}
