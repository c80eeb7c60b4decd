/* Stand-in for the game (Minecraft 1.12.2) with Forge's camera hook: draws items; a model with a built-in renderer hands the stack to its item's stack renderer, nothing else is drawn. */
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.ForgeHooksClient;

public class RenderItem
{
    private final ItemModelMesher mesher = new ItemModelMesher();

    public ItemModelMesher func_175037_a()
    {
        return mesher;
    }

    public void func_175042_a(ItemStack stack, int x, int y)
    {
        // x and y are ignored.
        func_184392_a(stack, null, ItemCameraTransforms.TransformType.GUI, false);
    }

    public void func_184392_a(ItemStack stack, EntityLivingBase entity, ItemCameraTransforms.TransformType type, boolean leftHanded)
    {
        // No override is applied; the game first swaps the model by the stack's state.
        if (!stack.func_190926_b())
            func_180454_a(stack, ForgeHooksClient.handleCameraTransforms(mesher.func_178089_a(stack), type, leftHanded));
    }

    public void func_180454_a(ItemStack stack, IBakedModel model)
    {
        if (!stack.func_190926_b() && model.func_188618_c())
            stack.func_77973_b().getTileEntityItemStackRenderer().func_179022_a(stack);
    }
}
