/* Stand-in for Forge: player events of the game's own flow (login, logout, respawn, pick-up). */
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerEvent extends Event
{
    public final EntityPlayer player;

    public PlayerEvent(EntityPlayer player)
    {
        this.player = player;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent
    {
        public PlayerLoggedInEvent(EntityPlayer player)
        {
            super(player);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent
    {
        public PlayerLoggedOutEvent(EntityPlayer player)
        {
            super(player);
        }
    }

    /** A dead player came back as a new player entity. */
    public static class PlayerRespawnEvent extends PlayerEvent
    {
        public final boolean endConquered;

        public PlayerRespawnEvent(EntityPlayer player, boolean endConquered)
        {
            super(player);
            this.endConquered = endConquered;
        }
    }

    public static class ItemPickupEvent extends PlayerEvent
    {
        private final ItemStack stack;

        public ItemPickupEvent(EntityPlayer player, ItemStack stack)
        {
            super(player);
            // Only the stack is kept; Forge's event also holds the picked-up item entity.
            this.stack = stack;
        }

        public ItemStack getStack()
        {
            return stack;
        }
    }
}
