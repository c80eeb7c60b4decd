/* Stand-in for the game (Minecraft 1.12.2): turns a mob toward a point and walks it there at a speed. */
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.math.MathHelper;

public class EntityMoveHelper
{
    protected final EntityLiving field_75648_a;
    protected double field_75646_b, field_75647_c, field_75644_d;
    protected double field_75645_e;
    protected EntityMoveHelper.Action field_188491_h = EntityMoveHelper.Action.WAIT;

    public EntityMoveHelper(EntityLiving entity)
    {
        this.field_75648_a = entity;
    }

    public void func_75642_a(double x, double y, double z, double speed)
    {
        field_75646_b = x;
        field_75647_c = y;
        field_75644_d = z;
        field_75645_e = speed;
        field_188491_h = Action.MOVE_TO;
    }

    /** onUpdateMoveHelper */
    public void func_75641_c()
    {
        EntityLiving e = field_75648_a;
        // STRAFE has no branch here, so it falls to the final else and stops forward movement; the
        // game sidesteps the mob instead.
        if (field_188491_h == Action.MOVE_TO)
        {
            field_188491_h = Action.WAIT;
            double dx = field_75646_b - e.field_70165_t, dz = field_75644_d - e.field_70161_v, dy = field_75647_c - e.field_70163_u;
            if (dx * dx + dy * dy + dz * dz < 2.5E-7D)
            {
                e.func_191989_p(0.0F);
                return;
            }
            e.field_70177_z = func_75639_a(e.field_70177_z, (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F, 90.0F);
            e.func_70659_e((float) (field_75645_e * e.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e()));
            if (dy > e.field_70138_W && dx * dx + dz * dz < Math.max(1.0F, e.field_70130_N))
            {
                e.func_70683_ar().func_75660_a();
                field_188491_h = Action.JUMPING;
            }
        }
        else if (field_188491_h == Action.JUMPING)
        {
            e.func_70659_e((float) (field_75645_e * e.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e()));
            if (e.field_70122_E) field_188491_h = Action.WAIT;
        }
        else
        {
            e.func_191989_p(0.0F);
        }
    }

    /** limitAngle */
    protected float func_75639_a(float angle, float target, float max)
    {
        float f = MathHelper.func_76131_a(MathHelper.func_76142_g(target - angle), -max, max);
        float a = angle + f;
        if (a < 0.0F) a += 360.0F;
        else if (a > 360.0F) a -= 360.0F;
        return a;
    }

    public enum Action
    {
        WAIT, MOVE_TO, STRAFE, JUMPING;
    }
}
