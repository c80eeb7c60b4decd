/* Stand-in for Forge: a player breaks or places a block; canceling stops it. */
package net.minecraftforge.event.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event
{
    private final EntityPlayer player;

    public BlockEvent(EntityPlayer player)
    {
        // Forge's block events also carry world, position and block state; this stub does not.
        this.player = player;
    }

    public EntityPlayer getPlayer()
    {
        return player;
    }

    @Cancelable
    public static class BreakEvent extends BlockEvent
    {
        public BreakEvent(EntityPlayer player)
        {
            super(player);
        }
    }

    @Cancelable
    public static class PlaceEvent extends BlockEvent
    {
        public PlaceEvent(EntityPlayer player)
        {
            super(player);
        }
    }
}
