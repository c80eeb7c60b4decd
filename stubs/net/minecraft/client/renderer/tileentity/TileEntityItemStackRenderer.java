/* Stand-in for the game (Minecraft 1.12.2) with Forge's partial-ticks form: draws items that have their own renderer. */
package net.minecraft.client.renderer.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityItemStackRenderer
{
    public void func_179022_a(ItemStack stack)
    {
        func_192838_a(stack, 1.0F);
    }

    /**
     * Draws nothing, unlike the game's renderer.
     */
    public void func_192838_a(ItemStack stack, float partialTicks)
    {
    }
}
