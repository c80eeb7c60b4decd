/* Stand-in for the game (Minecraft 1.12.2): a texture made of image layers drawn over each other. */
package net.minecraft.client.renderer.texture;

public class LayeredTexture extends AbstractTexture
{
    /**
     * The layer names are dropped here, while the game keeps them to draw.
     */
    public LayeredTexture(String... layers)
    {
    }
}
