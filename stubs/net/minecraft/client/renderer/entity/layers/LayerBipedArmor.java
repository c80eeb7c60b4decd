/* Stand-in for the game (Minecraft 1.12.2): the armour layer of two-legged models, with Forge's hook for an item's own armour model. Its superclass is raw, as the mod's subclass needs. */
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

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

    /** Forge: the item's own armour model, if it has one. */
    @Override
    protected ModelBase getArmorModelHook(EntityLivingBase entity, ItemStack stack, EntityEquipmentSlot slot, ModelBase model)
    {
        ModelBiped own = stack.func_77973_b().getArmorModel(entity, stack, slot, (ModelBiped) model);
        return own == null ? model : own;
    }
}
