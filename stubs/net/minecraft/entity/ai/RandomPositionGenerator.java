/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.ai;

import java.util.*;
import java.io.*;
import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.Vec3d;

public class RandomPositionGenerator
{
    public RandomPositionGenerator() {}
    public static Vec3d func_75463_a(EntityCreature p0, int p1, int p2) { return null; }
    public static Vec3d func_75464_a(EntityCreature p0, int p1, int p2, Vec3d p3) { return null; }
}
