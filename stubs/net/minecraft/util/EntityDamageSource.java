/* Stand-in for the game (Minecraft 1.12.2): damage dealt by an entity. */
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource
{
    protected Entity field_76386_o;

    public EntityDamageSource(String type, Entity source)
    {
        super(type);
        this.field_76386_o = source;
    }

    public Entity func_76346_g()
    {
        return field_76386_o;
    }
}
