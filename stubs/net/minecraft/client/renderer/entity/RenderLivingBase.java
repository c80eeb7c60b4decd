/* Stand-in for the game (Minecraft 1.12.2) with Forge's name-tag ranges and render events: draws a living entity with its model and layers. */
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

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

    /** Poses the model (living animations, then angles), draws it in the entity's texture, then its layers; Forge's events around it. */
    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<T>(entity, this)))
            return;
        // Linear, unlike the game, which wraps the step into -180..180: from 350 to 10 at
        // partialTicks 0.5 this gives 180, the game 360.
        float bodyYaw = entity.field_70760_ar + (entity.field_70761_aq - entity.field_70760_ar) * partialTicks;
        float headYaw = entity.field_70758_at + (entity.field_70759_as - entity.field_70758_at) * partialTicks - bodyYaw;
        float pitch = entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks;
        float age = entity.field_70173_aa + partialTicks;
        float swingAmount = Math.min(1.0F, entity.field_184618_aE + (entity.field_70721_aZ - entity.field_184618_aE) * partialTicks);
        float swing = entity.field_184619_aG - entity.field_70721_aZ * (1.0F - partialTicks);
        // The game also sets swing progress and the child flag before posing.
        field_77045_g.field_78093_q = entity.func_184218_aH();
        func_77043_a(entity, age, bodyYaw, partialTicks);
        field_77045_g.func_78086_a(entity, swing, swingAmount, partialTicks);
        field_77045_g.func_78087_a(swing, swingAmount, age, headYaw, pitch, 0.0625F, entity);
        if (func_180548_c(entity))
            field_77045_g.func_78088_a(entity, swing, swingAmount, age, headYaw, pitch, 0.0625F);
        for (LayerRenderer<T> layer : field_177097_h)
            layer.func_177141_a(entity, swing, swingAmount, partialTicks, age, headYaw, pitch, 0.0625F);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<T>(entity, this));
    }
}
