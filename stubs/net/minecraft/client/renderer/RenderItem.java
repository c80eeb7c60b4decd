/* Stand-in for the game (Minecraft 1.12.2): draws items; nothing is drawn. */
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.item.ItemStack;

public class RenderItem
{
    private final ItemModelMesher mesher = new ItemModelMesher();

    public ItemModelMesher func_175037_a()
    {
        return mesher;
    }

    public void func_175042_a(ItemStack stack, int x, int y) {}
    public void func_180454_a(ItemStack stack, IBakedModel model) {}
}
