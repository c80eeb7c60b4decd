/* Stand-in for the game (Minecraft 1.12.2): kinds of particle (none are drawn). */
package net.minecraft.util;

public enum EnumParticleTypes
{
    EXPLOSION_NORMAL, EXPLOSION_LARGE, EXPLOSION_HUGE, WATER_BUBBLE, SMOKE_LARGE, FLAME;
}
