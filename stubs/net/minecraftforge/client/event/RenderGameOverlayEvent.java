/* Stand-in for Forge: a part of the in-game overlay is drawn (Pre: canceling hides it; Post: after it). */
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event
{
    public enum ElementType
    {
        /**
         * Forge's list has more elements, such as HELMET, PORTAL and BOSSHEALTH.
         */
        ALL, CROSSHAIRS, ARMOR, HEALTH, FOOD, HOTBAR, EXPERIENCE, TEXT, JUMPBAR, CHAT
    }

    private final ElementType type;

    public RenderGameOverlayEvent(ElementType type)
    {
        this.type = type;
    }

    public ElementType getType()
    {
        return type;
    }

    @Cancelable
    public static class Pre extends RenderGameOverlayEvent
    {
        public Pre(ElementType type)
        {
            super(type);
        }
    }

    public static class Post extends RenderGameOverlayEvent
    {
        public Post(ElementType type)
        {
            super(type);
        }
    }
}
