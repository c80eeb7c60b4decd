/* Stand-in for the game (Minecraft 1.12.2): an armour stand. */
package net.minecraft.entity.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityArmorStand extends EntityLivingBase
{
    public EntityArmorStand(World world)
    {
        super(world);
        func_70105_a(0.5F, 1.975F);
    }
}
