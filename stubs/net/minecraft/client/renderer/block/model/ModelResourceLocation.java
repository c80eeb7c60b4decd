/* Stand-in for the game (Minecraft 1.12.2): a model's location with its variant. */
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation
{
    private final String variant;

    public ModelResourceLocation(String location, String variant)
    {
        super(location);
        // The game lowercases it and turns null into "normal".
        this.variant = variant;
    }

    public ModelResourceLocation(ResourceLocation location, String variant)
    {
        this(location.toString(), variant);
    }

    @Override
    public String toString()
    {
        return super.toString() + "#" + variant;
    }
}
