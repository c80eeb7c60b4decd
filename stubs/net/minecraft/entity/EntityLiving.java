/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity;

import java.util.*;
import java.io.*;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.DifficultyInstance;

public abstract class EntityLiving extends EntityLivingBase
{
    public EntityLiving() {}
    public IEntityLivingData func_180482_a(DifficultyInstance p0, IEntityLivingData p1) { return null; }
    public boolean func_70601_bi() { return false; }
    public EntityMoveHelper func_70605_aq() { return null; }
    public void func_70624_b(EntityLivingBase p0) { }
    public void func_70625_a(Entity p0, float p1, float p2) { }
    public EntityLivingBase func_70638_az() { return null; }
    public int func_70646_bf() { return 0; }
    public PathNavigate func_70661_as() { return null; }
    public EntityLookHelper func_70671_ap() { return null; }
}
