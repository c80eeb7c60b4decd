/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.pathfinding;

import java.util.*;
import java.io.*;
import net.minecraft.world.IBlockAccess;

public class WalkNodeProcessor extends NodeProcessor
{
    public WalkNodeProcessor() {}
    protected PathNodeType func_189553_b(IBlockAccess p0, int p1, int p2, int p3) { return null; }
}
