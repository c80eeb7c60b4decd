/* Stand-in for the game (Minecraft 1.12.2): the armour layer of two-legged models. Its superclass is raw, as the mod's subclass needs. */
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;

@SuppressWarnings("rawtypes")
public class LayerBipedArmor extends LayerArmorBase
{
    public LayerBipedArmor(RenderLivingBase<?> renderer)
    {
        super(renderer);
    }

    @Override
    protected void func_177177_a()
    {
        field_177189_c = new ModelBiped(0.5F);
        field_177186_d = new ModelBiped(1.0F);
    }
}
