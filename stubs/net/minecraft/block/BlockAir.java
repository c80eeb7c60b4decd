/* Stand-in for the game (Minecraft 1.12.2): the empty block. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockAir extends Block
{
    protected BlockAir()
    {
        super(Material.field_151579_a);
    }

    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }
    public boolean func_176209_a(IBlockState state, boolean hitIfLiquid) { return false; }
    /**
     * This stub keeps the MODEL render type and a true isFullCube, while Minecraft's air is
     * INVISIBLE and not a full cube.
     */
    public boolean func_149662_c(IBlockState state) { return false; }
}
