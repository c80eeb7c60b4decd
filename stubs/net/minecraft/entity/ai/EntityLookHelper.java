/* Stand-in for the game (Minecraft 1.12.2): turns a mob's head and pitch toward a point. */
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.MathHelper;

public class EntityLookHelper
{
    private final EntityLiving entity;
    private float deltaLookYaw, deltaLookPitch;
    private boolean isLooking;
    private double posX, posY, posZ;

    public EntityLookHelper(EntityLiving entity)
    {
        this.entity = entity;
    }

    public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch)
    {
        posX = x;
        posY = y;
        posZ = z;
        deltaLookYaw = deltaYaw;
        deltaLookPitch = deltaPitch;
        isLooking = true;
    }

    /** onUpdateLook */
    public void func_75649_a()
    {
        // Unlike the game, this stub never holds the head within 75 degrees of the body while the
        // mob follows a path.
        entity.field_70125_A = 0.0F;
        if (isLooking)
        {
            isLooking = false;
            double dx = posX - entity.field_70165_t, dy = posY - (entity.field_70163_u + entity.func_70047_e()), dz = posZ - entity.field_70161_v;
            double h = MathHelper.func_76133_a(dx * dx + dz * dz);
            entity.field_70125_A = rotate(entity.field_70125_A, (float) -(Math.atan2(dy, h) * 180.0D / Math.PI), deltaLookPitch);
            entity.field_70759_as = rotate(entity.field_70759_as, (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F, deltaLookYaw);
        }
        else
        {
            entity.field_70759_as = rotate(entity.field_70759_as, entity.field_70761_aq, 10.0F);
        }
    }

    private static float rotate(float angle, float target, float max)
    {
        return angle + MathHelper.func_76131_a(MathHelper.func_76142_g(target - angle), -max, max);
    }
}
