/* Stand-in for the game (Minecraft 1.12.2): the layer that draws what a living entity holds, in third-person view of each hand. */
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class LayerHeldItem implements LayerRenderer<EntityLivingBase>
{
    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Unlike the game, the main hand is always drawn on the right here. The game swaps hands
        // for left-handed entities and first moves to the model's arm.
        render(entity, entity.func_184614_ca(), ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND);
        render(entity, entity.func_184592_cb(), ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND);
    }

    private static void render(EntityLivingBase entity, ItemStack stack, ItemCameraTransforms.TransformType type)
    {
        if (!stack.func_190926_b())
            Minecraft.func_71410_x().func_175599_af().func_184392_a(stack, entity, type, type == ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND);
    }
}
