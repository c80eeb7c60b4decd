/* Stand-in for the game (Minecraft 1.12.2): data a mob keeps from its first spawn. */
package net.minecraft.entity;

public interface IEntityLivingData
{
}
