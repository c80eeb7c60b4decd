/* Stand-in for the game (Minecraft 1.12.2): the textures by location; binding one loads it, or the missing texture when its image is absent. */
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureManager
{
    private final Map<ResourceLocation, ITextureObject> textures = new HashMap<>();
    private final IResourceManager resources;

    public TextureManager(IResourceManager resources)
    {
        this.resources = resources;
    }

    public void func_110577_a(ResourceLocation location)
    {
        textures.computeIfAbsent(location, this::load);
    }

    public boolean func_110579_a(ResourceLocation location, ITextureObject texture)
    {
        textures.put(location, texture);
        // Always true, loading nothing; the game loads the texture and, if that fails, stores the
        // missing texture and returns false.
        return true;
    }

    public ITextureObject func_110581_b(ResourceLocation location)
    {
        return textures.get(location);
    }

    private ITextureObject load(ResourceLocation location)
    {
        try (InputStream in = resources.func_110536_a(location).func_110527_b())
        {
            return new DynamicTexture();
        }
        catch (IOException e)
        {
            return TextureUtil.field_111001_a;
        }
    }
}
