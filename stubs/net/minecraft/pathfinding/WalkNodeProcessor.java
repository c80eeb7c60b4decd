/* Stand-in for the game (Minecraft 1.12.2): node kinds for walking mobs. */
package net.minecraft.pathfinding;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockFire;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class WalkNodeProcessor extends NodeProcessor
{
    /** getPathNodeTypeRaw: the kind of the block itself. */
    protected PathNodeType func_189553_b(IBlockAccess world, int x, int y, int z)
    {
        BlockPos pos = new BlockPos(x, y, z);
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        Material material = state.func_185904_a();
        if (material == Material.field_151579_a) return PathNodeType.OPEN;
        if (block instanceof BlockFire) return PathNodeType.DAMAGE_FIRE;
        if (block instanceof BlockDoor)
        {
            if (state.func_185899_b(world, pos).func_177229_b(BlockDoor.field_176519_b)) return PathNodeType.DOOR_OPEN;
            return material == Material.field_151573_f ? PathNodeType.DOOR_IRON_CLOSED : PathNodeType.DOOR_WOOD_CLOSED;
        }
        if (material == Material.field_151586_h) return PathNodeType.WATER;
        // Only air, fire, doors and water get kinds of their own here, where the game also tells
        // fences, trapdoors, rails, lava and cactus apart.
        return state.func_185890_d(world, pos) == Block.field_185506_k ? PathNodeType.OPEN : PathNodeType.BLOCKED;
    }

    /** The kind of the block, and walkable when it is open above solid ground. */
    public PathNodeType func_186319_a(IBlockAccess world, int x, int y, int z)
    {
        PathNodeType type = func_189553_b(world, x, y, z);
        if (type == PathNodeType.OPEN && y >= 1 && func_189553_b(world, x, y - 1, z) == PathNodeType.BLOCKED) return PathNodeType.WALKABLE;
        return type;
    }
}
