/* Stand-in for the game (Minecraft 1.12.2): finds an item's baked model; no models are baked, so none is found. */
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.item.ItemStack;

public class ItemModelMesher
{
    private final ModelManager manager = new ModelManager();

    public ModelManager func_178083_a()
    {
        return manager;
    }

    public IBakedModel func_178089_a(ItemStack stack)
    {
        return manager.func_174953_a(null);
    }
}
