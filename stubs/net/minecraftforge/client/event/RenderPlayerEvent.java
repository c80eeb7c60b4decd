/* Stand-in for Forge: a player is drawn (Pre: canceling skips it). */
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class RenderPlayerEvent extends PlayerEvent
{
    private final RenderPlayer renderer;

    /**
     * Forge's event also carries the partial tick and the x, y, z position; this stub keeps
     * neither.
     */
    public RenderPlayerEvent(EntityPlayer player, RenderPlayer renderer)
    {
        super(player);
        this.renderer = renderer;
    }

    public RenderPlayer getRenderer()
    {
        return renderer;
    }

    @Cancelable
    public static class Pre extends RenderPlayerEvent
    {
        public Pre(EntityPlayer player, RenderPlayer renderer)
        {
            super(player, renderer);
        }
    }
}
