/* Stand-in for the game (Minecraft 1.12.2): an explosion that breaks blocks by resistance along rays and hurts and pushes entities in range (fields widened for the mod's subclasses). */
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;

public class Explosion
{
    public boolean field_77286_a;
    public boolean field_82755_b;
    private final Random random = new Random();
    public World field_77287_j;
    public double field_77284_b, field_77285_c, field_77282_d;
    public Entity field_77283_e;
    public float field_77280_f;
    private final List<BlockPos> affectedBlockPositions = new ArrayList<BlockPos>();

    public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean causesFire, boolean damagesTerrain)
    {
        this.field_77287_j = world;
        this.field_77283_e = exploder;
        this.field_77280_f = size;
        this.field_77284_b = x;
        this.field_77285_c = y;
        this.field_77282_d = z;
        this.field_77286_a = causesFire;
        this.field_82755_b = damagesTerrain;
    }

    /** doExplosionA: finds the blocks to break and damages and pushes the entities in range. */
    public void func_77278_a()
    {
        Set<BlockPos> set = new HashSet<BlockPos>();
        for (int i = 0; i < 16; i++)
            for (int j = 0; j < 16; j++)
                for (int k = 0; k < 16; k++)
                {
                    if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) continue;
                    double dx = i / 15.0F * 2.0F - 1.0F, dy = j / 15.0F * 2.0F - 1.0F, dz = k / 15.0F * 2.0F - 1.0F;
                    double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= len;
                    dy /= len;
                    dz /= len;
                    double px = field_77284_b, py = field_77285_c, pz = field_77282_d;
                    for (float f = field_77280_f * (0.7F + field_77287_j.field_73012_v.nextFloat() * 0.6F); f > 0.0F; f -= 0.22500001F)
                    {
                        BlockPos pos = new BlockPos(px, py, pz);
                        IBlockState state = field_77287_j.func_180495_p(pos);
                        if (state.func_185904_a() != Material.field_151579_a)
                        {
                            f -= (state.func_177230_c().getExplosionResistance(field_77287_j, pos, field_77283_e, this) + 0.3F) * 0.3F;
                            // Only non-air blocks are kept here; the game also keeps air positions
                            // the ray reaches with force left, and lets the exploder veto each
                            // block.
                            if (f > 0.0F) set.add(pos);
                        }
                        px += dx * 0.30000001192092896D;
                        py += dy * 0.30000001192092896D;
                        pz += dz * 0.30000001192092896D;
                    }
                }
        affectedBlockPositions.addAll(set);
        float r = field_77280_f * 2.0F;
        AxisAlignedBB box = new AxisAlignedBB(field_77284_b - r - 1.0D, field_77285_c - r - 1.0D, field_77282_d - r - 1.0D, field_77284_b + r + 1.0D, field_77285_c + r + 1.0D, field_77282_d + r + 1.0D);
        Vec3d centre = new Vec3d(field_77284_b, field_77285_c, field_77282_d);
        for (Entity e : field_77287_j.func_72839_b(field_77283_e, box))
        {
            // Unlike the game, there is no immunity check, no blast-protection scaling of the push
            // and no player knockback record.
            double dist = e.func_70011_f(field_77284_b, field_77285_c, field_77282_d) / r;
            if (dist > 1.0D) continue;
            double dx = e.field_70165_t - field_77284_b, dy = e.field_70163_u + e.func_70047_e() - field_77285_c, dz = e.field_70161_v - field_77282_d;
            double len = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
            if (len == 0.0D) continue;
            dx /= len;
            dy /= len;
            dz /= len;
            double impact = (1.0D - dist) * field_77287_j.func_72842_a(centre, e.func_174813_aQ());
            e.func_70097_a(DamageSource.func_94539_a(this), (float) (int) ((impact * impact + impact) / 2.0D * 7.0D * r + 1.0D));
            e.field_70159_w += dx * impact;
            e.field_70181_x += dy * impact;
            e.field_70179_y += dz * impact;
        }
    }

    /** doExplosionB: breaks the found blocks (when it damages terrain) and lights fires (when it causes fire). */
    public void func_77279_a(boolean spawnParticles)
    {
        if (field_82755_b)
        {
            for (BlockPos pos : affectedBlockPositions)
            {
                IBlockState state = field_77287_j.func_180495_p(pos);
                if (state.func_185904_a() == Material.field_151579_a) continue;
                // One roll covers all the block's drops and the block is set to air; the game
                // rolls per item, asks canDropFromExplosion and calls onBlockExploded. No sound or
                // particles, so spawnParticles is ignored.
                if (field_77287_j.field_73012_v.nextFloat() <= 1.0F / field_77280_f) state.func_177230_c().func_176226_b(field_77287_j, pos, state, 0);
                field_77287_j.func_175698_g(pos);
            }
        }
        if (field_77286_a)
        {
            for (BlockPos pos : affectedBlockPositions)
            {
                if (field_77287_j.func_175623_d(pos) && field_77287_j.func_180495_p(pos.func_177977_b()).func_185913_b() && random.nextInt(3) == 0)
                {
                    field_77287_j.func_175656_a(pos, Blocks.field_150480_ab.func_176223_P());
                }
            }
        }
    }


    public EntityLivingBase func_94613_c()
    {
        return field_77283_e instanceof EntityLivingBase ? (EntityLivingBase) field_77283_e : null;
    }
}
