/* Stand-in for the game (Minecraft 1.12.2) with Forge's item model locations: finds an item's baked model. */
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.model.ModelLoader;

public class ItemModelMesher
{
    private final ModelManager manager = new ModelManager();

    public ModelManager func_178083_a()
    {
        return manager;
    }

    public IBakedModel func_178089_a(ItemStack stack)
    {
        // Keyed by item only; the game also keys by metadata.
        return manager.func_174953_a(ModelLoader.ITEM_MODELS.get(stack.func_77973_b()));
    }
}
