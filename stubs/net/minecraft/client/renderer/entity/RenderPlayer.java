/* Stand-in for the game (Minecraft 1.12.2): draws a player with the player model, an armour layer and the held items. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class RenderPlayer extends RenderLivingBase<AbstractClientPlayer>
{
    public RenderPlayer(RenderManager renderManager, boolean smallArms)
    {
        super(renderManager, new ModelPlayer(0.0F, smallArms), 0.5F);
        func_177094_a(new LayerBipedArmor(this));
        func_177094_a(new LayerHeldItem());
    }

    @Override
    public void func_76986_a(AbstractClientPlayer player, double x, double y, double z, float entityYaw, float partialTicks)
    {
        // No Post event follows, and no part visibility, arm pose or sneak lowering is set, unlike
        // the game.
        if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this)))
            super.func_76986_a(player, x, y, z, entityYaw, partialTicks);
    }

    @Override
    public ModelPlayer func_177087_b()
    {
        return (ModelPlayer) super.func_177087_b();
    }

    @Override
    protected ResourceLocation func_110775_a(AbstractClientPlayer player)
    {
        return player.func_110306_p();
    }
}
