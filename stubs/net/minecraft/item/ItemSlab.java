/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.item;

import java.util.*;
import java.io.*;
import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;

public class ItemSlab extends ItemBlock
{
    public ItemSlab() {}
    public ItemSlab(Block p0, BlockSlab p1, BlockSlab p2) {}
}
