/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.item;

import java.util.*;
import java.io.*;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity
{
    public EntityItem() {}
    public EntityItem(World p0, double p1, double p2, double p3, ItemStack p4) {}
    public void func_174867_a(int p0) { }
    public ItemStack func_92059_d() { return null; }
}
