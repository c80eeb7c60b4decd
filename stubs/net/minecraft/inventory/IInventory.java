/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.inventory;

import java.util.*;
import java.io.*;
import net.minecraft.item.ItemStack;

public interface IInventory
{
    void func_70296_d();
    ItemStack func_70301_a(int p0);
    int func_70302_i_();
    ItemStack func_70304_b(int p0);
}
