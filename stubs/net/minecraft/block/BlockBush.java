/* Stand-in for the game (Minecraft 1.12.2): a plant one can walk through. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockBush extends Block
{
    protected BlockBush()
    {
        super(Material.field_151585_k);
    }

    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }
    /**
     * Unlike Minecraft's bush, this stub keeps a true isFullCube and the SOLID layer and never
     * checks the block below for soil.
     */
    public boolean func_149662_c(IBlockState state) { return false; }
}
