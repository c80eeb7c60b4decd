/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.block.state;

import java.util.*;
import java.io.*;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockProperties
{
    AxisAlignedBB func_185890_d(IBlockAccess p0, BlockPos p1);
    AxisAlignedBB func_185900_c(IBlockAccess p0, BlockPos p1);
    Material func_185904_a();
    boolean func_185913_b();
}
