/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.block.state;

import java.util.*;
import java.io.*;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer
{
    public BlockStateContainer() {}
    public BlockStateContainer(Block p0, IProperty<?>... p1) {}
    public IBlockState func_177621_b() { return null; }
}
