/* Stand-in for the game (Minecraft 1.12.2): leaves (they do not decay). */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public abstract class BlockLeaves extends Block
{
    public BlockLeaves()
    {
        super(Material.field_151584_j);
    }

    public boolean func_149662_c(IBlockState state)
    {
        return false;
    }
}
