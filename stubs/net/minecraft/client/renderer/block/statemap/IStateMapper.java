/* Stand-in for the game (Minecraft 1.12.2): maps block states to model locations. */
package net.minecraft.client.renderer.block.statemap;

public interface IStateMapper
{
}
