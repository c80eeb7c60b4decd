/* Stand-in for the game (Minecraft 1.12.2): the texture given for a missing image. */
package net.minecraft.client.renderer.texture;

public class TextureUtil
{
    public static final DynamicTexture field_111001_a = new DynamicTexture();
}
