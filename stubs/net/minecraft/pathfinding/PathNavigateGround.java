/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.pathfinding;

import java.util.*;
import java.io.*;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class PathNavigateGround extends PathNavigate
{
    public PathNavigateGround() {}
    public PathNavigateGround(EntityLiving p0, World p1) {}
}
