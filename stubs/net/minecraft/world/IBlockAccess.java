/* Stand-in for the game (Minecraft 1.12.2): read access to blocks. */
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;

public interface IBlockAccess
{
    IBlockState func_180495_p(BlockPos pos);
}
