/* Stand-in for the game (Minecraft 1.12.2): one face of a baked model. */
package net.minecraft.client.renderer.block.model;

public class BakedQuad
{
}
