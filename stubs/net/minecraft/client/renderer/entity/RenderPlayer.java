/* Stand-in for the game (Minecraft 1.12.2): draws a player with the player model and an armour layer. Its superclass is raw, as the mod's subclass needs. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RenderPlayer extends RenderLivingBase
{
    public RenderPlayer(RenderManager renderManager, boolean smallArms)
    {
        super(renderManager, new ModelPlayer(0.0F, smallArms), 0.5F);
        func_177094_a(new LayerBipedArmor(this));
    }

    @Override
    public ModelPlayer func_177087_b()
    {
        return (ModelPlayer) super.func_177087_b();
    }

    @Override
    protected ResourceLocation func_110775_a(Entity player)
    {
        return ((AbstractClientPlayer) player).func_110306_p();
    }
}
