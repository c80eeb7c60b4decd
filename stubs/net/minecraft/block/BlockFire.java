/* Stand-in for the game (Minecraft 1.12.2): fire (it does not spread, so how readily blocks burn is not kept). */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockFire extends Block
{
    protected BlockFire()
    {
        super(Material.field_151581_o);
    }

    /**
     * Empty in this stub, unlike the game's fire, which stores these two chances to catch and to
     * burn.
     */
    public void func_180686_a(Block block, int encouragement, int flammability) { }

    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }
    public boolean func_149662_c(IBlockState state) { return false; }
}
