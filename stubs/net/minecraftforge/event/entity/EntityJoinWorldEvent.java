/* Stand-in for Forge: an entity is about to join a world; canceling keeps it out. */
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class EntityJoinWorldEvent extends EntityEvent
{
    public EntityJoinWorldEvent(Entity entity)
    {
        super(entity);
    }
}
