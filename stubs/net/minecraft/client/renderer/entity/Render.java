/* Stand-in for the game (Minecraft 1.12.2): draws one kind of entity; nothing is drawn, textures are bound by location. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity>
{
    public float field_76989_e;

    /**
     * The manager is dropped; the game keeps it for subclasses.
     */
    protected Render(RenderManager renderManager)
    {
    }

    /** Every entity is in view: there is no frustum. */
    public boolean func_177071_a(T entity, ICamera camera, double camX, double camY, double camZ)
    {
        return true;
    }

    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
    }

    protected abstract ResourceLocation func_110775_a(T entity);

    protected boolean func_180548_c(T entity)
    {
        ResourceLocation texture = func_110775_a(entity);
        if (texture == null)
            return false;
        func_110776_a(texture);
        return true;
    }

    public void func_110776_a(ResourceLocation texture)
    {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
    }
}
