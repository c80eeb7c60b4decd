/* Stand-in for the game (Minecraft 1.12.2): left or right. */
package net.minecraft.util;

public enum EnumHandSide
{
    LEFT, RIGHT;
}
