/* Stand-in for the game (Minecraft 1.12.2): the item for a slab block and its double form. */
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;

public class ItemSlab extends ItemBlock
{
    private final BlockSlab singleSlab;

    /**
     * doubleSlab is ignored, so unlike the game, slabs placed here never merge into the double
     * form.
     */
    public ItemSlab(Block block, BlockSlab singleSlab, BlockSlab doubleSlab)
    {
        super(block);
        this.singleSlab = singleSlab;
        func_77627_a(true);
    }

    public int func_77647_b(int damage) { return damage; }
    public String func_77667_c(ItemStack stack) { return singleSlab.func_150002_b(stack.func_77960_j()); }
}
