/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.block;

import java.util.*;
import java.io.*;

public class BlockFire extends Block
{
    public BlockFire() {}
    public void func_180686_a(Block p0, int p1, int p2) { }
}
