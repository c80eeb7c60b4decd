/* Stand-in for Forge: a living entity is drawn (Pre: canceling skips it; Post: after it). */
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderLivingEvent<T extends EntityLivingBase> extends Event
{
    private final T entity;
    private final RenderLivingBase<T> renderer;

    /**
     * Unlike Forge's event, this stub carries no drawing position (x, y, z) or partial tick.
     */
    public RenderLivingEvent(T entity, RenderLivingBase<T> renderer)
    {
        this.entity = entity;
        this.renderer = renderer;
    }

    public T getEntity()
    {
        return entity;
    }

    public RenderLivingBase<T> getRenderer()
    {
        return renderer;
    }

    @Cancelable
    public static class Pre<T extends EntityLivingBase> extends RenderLivingEvent<T>
    {
        public Pre(T entity, RenderLivingBase<T> renderer)
        {
            super(entity, renderer);
        }
    }

    public static class Post<T extends EntityLivingBase> extends RenderLivingEvent<T>
    {
        public Post(T entity, RenderLivingBase<T> renderer)
        {
            super(entity, renderer);
        }
    }
}
