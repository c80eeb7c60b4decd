/* Stand-in for Forge: camera and fog set-up for the view entity. */
package net.minecraftforge.client.event;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityViewRenderEvent extends Event
{
    private final Entity entity;
    private final double renderPartialTicks;

    public EntityViewRenderEvent(Entity entity, double renderPartialTicks)
    {
        this.entity = entity;
        this.renderPartialTicks = renderPartialTicks;
    }

    public Entity getEntity()
    {
        return entity;
    }

    public double getRenderPartialTicks()
    {
        return renderPartialTicks;
    }

    public static class CameraSetup extends EntityViewRenderEvent
    {
        public CameraSetup(Entity entity, double renderPartialTicks)
        {
            super(entity, renderPartialTicks);
        }

        /** Nothing is drawn, so the camera's roll is not kept. */
        public void setRoll(float roll)
        {
        }
    }

    /** The new density is used only when the event is canceled. */
    @Cancelable
    public static class FogDensity extends EntityViewRenderEvent
    {
        private float density;

        public FogDensity(Entity entity, double renderPartialTicks, float density)
        {
            super(entity, renderPartialTicks);
            this.density = density;
        }

        public float getDensity()
        {
            return density;
        }

        public void setDensity(float density)
        {
            this.density = density;
        }
    }
}
