/* Stand-in for the game (Minecraft 1.12.2) with Forge's armour hooks: the armour layer with its leggings and armour models; the worn armour's model is posed and drawn in its texture (no GL). */
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public abstract class LayerArmorBase<T extends ModelBase> implements LayerRenderer<EntityLivingBase>
{
    public T field_177189_c;
    public T field_177186_d;
    private final RenderLivingBase<?> field_177190_a;

    public LayerArmorBase(RenderLivingBase<?> renderer)
    {
        this.field_177190_a = renderer;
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
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] {EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET, EntityEquipmentSlot.HEAD})
            func_188361_a(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, slot);
    }

    /** renderArmorLayer: armour worn in its own slot is drawn by the model for the slot (or the item's own), posed as the entity's, in the item's texture. */
    private void func_188361_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale, EntityEquipmentSlot slot)
    {
        ItemStack stack = entity.func_184582_a(slot);
        if (!(stack.func_77973_b() instanceof ItemArmor) || ((ItemArmor) stack.func_77973_b()).field_77881_a != slot)
            return;
        T model = getArmorModelHook(entity, stack, slot, func_188360_a(slot));
        model.func_178686_a(field_177190_a.func_177087_b());
        model.func_78086_a(entity, limbSwing, limbSwingAmount, partialTicks);
        // the game's default texture is named by the armour material, which the stand-in does not keep
        String texture = stack.func_77973_b().getArmorTexture(stack, entity, slot, null);
        // The game first shows only the slot's parts of the model; here its visibility is left as
        // it is.
        if (texture != null)
            field_177190_a.func_110776_a(new ResourceLocation(texture));
        // Drawn once, untinted; the game also tints dyed armour, draws its overlay and the
        // enchantment glint.
        model.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    /** Forge: the model to draw the armour with. */
    protected T getArmorModelHook(EntityLivingBase entity, ItemStack stack, EntityEquipmentSlot slot, T model)
    {
        // The game asks the item for its own model first.
        return model;
    }
}
