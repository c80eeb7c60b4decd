/* Stand-in for the game (Minecraft 1.12.2): what a block state answers about itself (asks its block). */
package net.minecraft.block.state;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * This stub has only six of the game's many state queries.
 */
public interface IBlockProperties
{
    Material func_185904_a();

    boolean func_185913_b();

    boolean func_185914_p();

    AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos);

    AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos);

    IBlockState func_185899_b(IBlockAccess world, BlockPos pos);
}
