/* Stand-in for the game (Minecraft 1.12.2): one image on the texture atlas. */
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite
{
}
