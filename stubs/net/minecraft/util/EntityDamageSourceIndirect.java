/* Stand-in for the game (Minecraft 1.12.2): damage dealt by a projectile on behalf of an entity. */
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource
{
    private final Entity indirectEntity;

    public EntityDamageSourceIndirect(String type, Entity direct, Entity indirect)
    {
        super(type, direct);
        this.indirectEntity = indirect;
    }

    public Entity func_76364_f()
    {
        return field_76386_o;
    }

    public Entity func_76346_g()
    {
        return indirectEntity;
    }
}
