/* Stand-in for the game (Minecraft 1.12.2): whether tooltips show advanced details. */
package net.minecraft.client.util;

public interface ITooltipFlag
{
}
