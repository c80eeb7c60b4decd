/* Stand-in for the game (Minecraft 1.12.2): how a container's slot is clicked. */
package net.minecraft.inventory;

public enum ClickType
{
    PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL;
}
