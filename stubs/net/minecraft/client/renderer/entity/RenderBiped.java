/* Stand-in for the game (Minecraft 1.12.2): draws a two-legged mob and its held items. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.entity.EntityLiving;

public abstract class RenderBiped<T extends EntityLiving> extends RenderLiving<T>
{
    public RenderBiped(RenderManager renderManager, ModelBiped model, float shadowSize)
    {
        super(renderManager, model, shadowSize);
        // The game also adds head and elytra layers.
        func_177094_a(new LayerHeldItem());
    }
}
