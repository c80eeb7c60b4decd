/* Stand-in for the game (Minecraft 1.12.2) with Forge's addition: swaps an item's model by its state; the empty list swaps nothing. */
package net.minecraft.client.renderer.block.model;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemOverrideList
{
    public static final ItemOverrideList field_188022_a = new ItemOverrideList();

    public IBakedModel handleItemState(IBakedModel model, ItemStack stack, World world, EntityLivingBase entity)
    {
        return model;
    }
}
