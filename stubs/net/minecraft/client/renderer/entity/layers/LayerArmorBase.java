/* Stand-in for the game (Minecraft 1.12.2): the armour layer with its leggings and armour models; armour is not drawn. */
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;

public abstract class LayerArmorBase<T extends ModelBase> implements LayerRenderer<EntityLivingBase>
{
    public T field_177189_c;
    public T field_177186_d;

    public LayerArmorBase(RenderLivingBase<?> renderer)
    {
        func_177177_a();
    }

    protected abstract void func_177177_a();

    public T func_188360_a(EntityEquipmentSlot slot)
    {
        return slot == EntityEquipmentSlot.LEGS ? field_177189_c : field_177186_d;
    }

    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
    }
}
