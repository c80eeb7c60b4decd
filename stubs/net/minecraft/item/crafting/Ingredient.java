/* Stand-in for the game (Minecraft 1.12.2): what a recipe slot accepts. */
package net.minecraft.item.crafting;

import com.google.common.base.Predicate;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Ingredient implements Predicate<ItemStack>
{
    private final ItemStack[] matchingStacks;

    protected Ingredient(ItemStack... stacks)
    {
        this.matchingStacks = stacks;
    }

    public static Ingredient func_193367_a(Item item)
    {
        return new Ingredient(new ItemStack(item, 1, 32767));
    }


    public boolean apply(ItemStack stack)
    {
        if (stack == null) return false;
        for (ItemStack s : matchingStacks)
        {
            if (s.func_77973_b() == stack.func_77973_b() && (s.func_77960_j() == 32767 || s.func_77960_j() == stack.func_77960_j())) return true;
        }
        return false;
    }
}
