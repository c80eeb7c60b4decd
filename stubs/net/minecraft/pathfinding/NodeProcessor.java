/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.pathfinding;

import java.util.*;
import java.io.*;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.IBlockAccess;

public abstract class NodeProcessor
{
    public NodeProcessor() {}
    protected boolean field_176180_f;
    protected boolean field_176181_g;
    public void func_186315_a(IBlockAccess p0, EntityLiving p1) { }
    public void func_186317_a(boolean p0) { }
}
