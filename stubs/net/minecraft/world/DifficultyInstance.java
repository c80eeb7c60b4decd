/* Stand-in for the game (Minecraft 1.12.2): how hard a place is (difficulty is not simulated). */
package net.minecraft.world;

public class DifficultyInstance
{
}
