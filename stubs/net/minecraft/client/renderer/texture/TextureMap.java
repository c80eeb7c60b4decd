/* Stand-in for the game (Minecraft 1.12.2) with Forge's lookup: the block and item texture atlas; no sprites are stitched. */
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureMap extends AbstractTexture
{
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");

    public TextureAtlasSprite getTextureExtry(String name)
    {
        return null;
    }
}
