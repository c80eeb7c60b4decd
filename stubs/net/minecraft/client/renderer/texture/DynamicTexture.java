/* Stand-in for the game (Minecraft 1.12.2): a texture made in memory. */
package net.minecraft.client.renderer.texture;

public class DynamicTexture extends AbstractTexture
{
}
