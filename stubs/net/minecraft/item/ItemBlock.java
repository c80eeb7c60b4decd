/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.item;

import java.util.*;
import java.io.*;
import net.minecraft.block.Block;

public class ItemBlock extends Item
{
    public ItemBlock() {}
    public ItemBlock(Block p0) {}
    public Block func_179223_d() { return null; }
}
