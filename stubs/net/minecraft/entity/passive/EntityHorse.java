/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.passive;

import java.util.*;
import java.io.*;
import net.minecraft.item.ItemStack;

public class EntityHorse extends AbstractHorse
{
    public EntityHorse() {}
    public String[] func_110212_cp() { return null; }
    public void func_110235_q(int p0) { }
    public String func_110264_co() { return null; }
    public void func_146086_d(ItemStack p0) { }
}
