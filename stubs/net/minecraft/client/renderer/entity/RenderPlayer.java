/* Stand-in for the game (Minecraft 1.12.2): draws a player with the player model, an armour layer and the held items. Its superclass is raw, as the mod's subclass needs. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RenderPlayer extends RenderLivingBase
{
    public RenderPlayer(RenderManager renderManager, boolean smallArms)
    {
        super(renderManager, new ModelPlayer(0.0F, smallArms), 0.5F);
        func_177094_a(new LayerBipedArmor(this));
        func_177094_a(new LayerHeldItem());
    }

    @Override
    public void func_76986_a(Entity player, double x, double y, double z, float entityYaw, float partialTicks)
    {
        if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre((EntityPlayer) player, this)))
            super.func_76986_a(player, x, y, z, entityYaw, partialTicks);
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
