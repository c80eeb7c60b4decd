/* Stand-in for the game (Minecraft 1.12.2): makes a mob jump on its next tick. */
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityJumpHelper
{
    private final EntityLiving entity;
    protected boolean field_75662_b;

    public EntityJumpHelper(EntityLiving entity)
    {
        this.entity = entity;
    }

    public void func_75660_a() { field_75662_b = true; }

    public void func_75661_b()
    {
        entity.func_70637_d(field_75662_b);
        field_75662_b = false;
    }
}
