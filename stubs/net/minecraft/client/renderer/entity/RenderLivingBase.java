/* Stand-in for the game (Minecraft 1.12.2) with Forge's name-tag ranges: draws a living entity with its model and layers. */
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T>
{
    public static float NAME_TAG_RANGE = 64.0F;
    public static float NAME_TAG_RANGE_SNEAK = 32.0F;
    public ModelBase field_77045_g;
    public List<LayerRenderer<T>> field_177097_h = new ArrayList<>();

    public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize)
    {
        super(renderManager);
        field_77045_g = model;
        field_76989_e = shadowSize;
    }

    public ModelBase func_177087_b()
    {
        return field_77045_g;
    }

    @SuppressWarnings("unchecked")
    public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean func_177094_a(U layer)
    {
        return field_177097_h.add((LayerRenderer<T>) layer);
    }

    protected void func_77043_a(T entity, float ageInTicks, float rotationYaw, float partialTicks)
    {
    }
}
