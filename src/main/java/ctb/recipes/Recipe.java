/*
 * Pairs a crafted stack with the stacks it needs and checks those needs against a player's
 * inventory.
 */
package ctb.recipes;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class Recipe
{
    protected ItemStack craftedItem = ItemStack.field_190927_a;
    protected ItemStack[] requirements;

    protected Recipe(ItemStack craftedItem, ItemStack[] requirements)
    {
        this.craftedItem = craftedItem;
        this.requirements = requirements;
    }

    /**
     * For each requirement, sums func_190916_E over the inventory slots whose func_77973_b
     * matches, stopping once the required amount is reached, and returns false at the first
     * requirement left short. An empty requirements array yields true. Each requirement scans the
     * inventory on its own, so two requirements for the same item can both be met by the same
     * slots.
     */
    public boolean canCraft(EntityPlayer p)
    {
        InventoryPlayer invP = p.field_71071_by;
        boolean[] enoughFound = new boolean[requirements.length];
        int[] amountFound = new int[requirements.length];
        for (int requirementIndex = 0; requirementIndex < requirements.length; requirementIndex++)
        {
            for (int slot = 0; slot < invP.func_70302_i_(); slot++)
            {
                if (invP.func_70301_a(slot).func_77973_b() == requirements[requirementIndex].func_77973_b())
                {
                    amountFound[requirementIndex] += invP.func_70301_a(slot).func_190916_E();
                    if (amountFound[requirementIndex] >= requirements[requirementIndex].func_190916_E())
                    {
                        enoughFound[requirementIndex] = true;
                        break;
                    }
                }
            }
            if (!enoughFound[requirementIndex])
            {
                return false;
            }
        }
        return true;
    }

    public ItemStack getCrafted()
    {
        return craftedItem;
    }

    public ItemStack[] getRequirements()
    {
        return requirements;
    }
}
