/* Stand-in for the game (Minecraft 1.12.2): fire, with how readily each block catches and burns (fire does not spread). */
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockFire extends Block
{
    private final Map<Block, Integer> encouragements = new HashMap<Block, Integer>();
    private final Map<Block, Integer> flammabilities = new HashMap<Block, Integer>();

    protected BlockFire()
    {
        super(Material.field_151581_o);
    }

    public void func_180686_a(Block block, int encouragement, int flammability)
    {
        encouragements.put(block, encouragement);
        flammabilities.put(block, flammability);
    }

    public int getEncouragement(Block block)
    {
        Integer i = encouragements.get(block);
        return i == null ? 0 : i;
    }

    public int getFlammability(Block block)
    {
        Integer i = flammabilities.get(block);
        return i == null ? 0 : i;
    }

    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185506_k; }
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
}
