/* Stand-in for Forge: base of events about an entity. */
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityEvent extends Event
{
    private final Entity entity;

    public EntityEvent(Entity entity)
    {
        this.entity = entity;
    }

    public Entity getEntity()
    {
        return entity;
    }

    /** Asks whether an entity outside the loaded area may still update. */
    public static class CanUpdate extends EntityEvent
    {
        public CanUpdate(Entity entity)
        {
            super(entity);
        }

        /** Every chunk stays loaded here, so the answer is not kept. */
        public void setCanUpdate(boolean canUpdate)
        {
        }
    }
}
