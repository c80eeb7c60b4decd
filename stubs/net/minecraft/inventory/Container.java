/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.inventory;

import java.util.*;
import java.io.*;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container
{
    public Container() {}
    public void func_75134_a(EntityPlayer p0) { }
    public void func_75142_b() { }
    public boolean func_75145_c(EntityPlayer p0) { return false; }
    protected Slot func_75146_a(Slot p0) { return null; }
    public ItemStack func_82846_b(EntityPlayer p0, int p1) { return null; }
}
