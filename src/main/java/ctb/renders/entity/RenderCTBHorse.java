/*
 * Client-side renderer that draws the horse entity with ModelCTBHorse and a shadow size of 0.75.
 * Its texture lookup maps the entity's texture key string to a ResourceLocation, and registers a
 * LayeredTexture built from the entity's layer list the first time it sees a key.
 */
package ctb.renders.entity;

import com.google.common.collect.Maps;

import ctb.entity.EntityCTBHorse;
import ctb.models.entities.ModelCTBHorse;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.LayeredTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RenderCTBHorse extends RenderLiving<EntityCTBHorse>
{
    /**
     * The cache is static, so every instance of this renderer shares it, and no code here ever
     * removes an entry.
     */
    private static final Map<String, ResourceLocation> LAYERED_LOCATION_CACHE = Maps.<String, ResourceLocation>newHashMap();

    public RenderCTBHorse(RenderManager renderManager)
    {
        super(renderManager, new ModelCTBHorse(), 0.75F);
    }

    /**
     * Returns the location of an entity's texture.
     */
    protected ResourceLocation func_110775_a(EntityCTBHorse entity)
    {
        String s = entity.func_110264_co();
        ResourceLocation resourcelocation = (ResourceLocation)LAYERED_LOCATION_CACHE.get(s);

        // On a miss, the location is created, the layered texture is registered under it and the
        // location is cached. A later call with the same key string returns the cached location
        // without registering the texture again.
        if (resourcelocation == null)
        {
            resourcelocation = new ResourceLocation(s);
            Minecraft.func_71410_x().func_110434_K().func_110579_a(resourcelocation, new LayeredTexture(entity.func_110212_cp()));
            LAYERED_LOCATION_CACHE.put(s, resourcelocation);
        }

        return resourcelocation;
    }
}
