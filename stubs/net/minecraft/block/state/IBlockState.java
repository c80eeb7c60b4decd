/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.block.state;

import java.util.*;
import java.io.*;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public interface IBlockState extends IBlockProperties
{
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> p0, V p1);
    <T extends Comparable<T>> T func_177229_b(IProperty<T> p0);
    Block func_177230_c();
}
