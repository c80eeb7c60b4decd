/* Stand-in for the game (Minecraft 1.12.2): common entity filters. */
package net.minecraft.util;

import com.google.common.base.Predicate;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public final class EntitySelectors
{
    public static final Predicate<Entity> field_94557_a = new Predicate<Entity>()
    {
        public boolean apply(Entity e)
        {
            return e.func_70089_S();
        }
    };

    public static final Predicate<Entity> field_180132_d = new Predicate<Entity>()
    {
        public boolean apply(Entity e)
        {
            return !(e instanceof EntityPlayer) || !((EntityPlayer) e).func_175149_v();
        }
    };
}
