/* Stand-in for the game (Minecraft 1.12.2): drops an inventory's items into the world. */
package net.minecraft.inventory;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class InventoryHelper
{
    public static void func_180175_a(World world, BlockPos pos, IInventory inventory)
    {
        for (int i = 0; i < inventory.func_70302_i_(); i++)
        {
            ItemStack stack = inventory.func_70301_a(i);
            if (!stack.func_190926_b()) func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), stack);
        }
    }

    public static void func_180173_a(World world, double x, double y, double z, ItemStack stack)
    {
        EntityItem e = new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack.func_77946_l());
        stack.func_190920_e(0);
        world.func_72838_d(e);
    }
}
