/* Stand-in for the game (Minecraft 1.12.2): an item frame hanging on a block (it holds nothing here). */
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItemFrame extends Entity
{
    public EntityItemFrame(World world)
    {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    protected void func_70088_a() { }
    protected void func_70014_b(NBTTagCompound tag) { }
    protected void func_70037_a(NBTTagCompound tag) { }
}
