/* Stand-in for the game (Minecraft 1.12.2): what makes an entity move. */
package net.minecraft.entity;

public enum MoverType
{
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER;
}
