/* Stand-in for the game (Minecraft 1.12.2): a mob with AI tasks, navigation, move and look helpers and an attack target. */
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityJumpHelper;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase
{
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    protected EntityLookHelper field_70749_g;
    protected EntityMoveHelper field_70765_h;
    protected EntityJumpHelper field_70767_i;
    protected PathNavigate field_70699_by;
    private EntityLivingBase attackTarget;

    public EntityLiving(World world)
    {
        super(world);
        field_70749_g = new EntityLookHelper(this);
        field_70765_h = new EntityMoveHelper(this);
        field_70767_i = new EntityJumpHelper(this);
        field_70699_by = func_175447_b(world);
        if (world != null && !world.field_72995_K) func_184651_r();
    }

    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }

    protected PathNavigate func_175447_b(World world) { return new PathNavigateGround(this, world); }

    /** initEntityAI: subclasses add their tasks here. */
    protected void func_184651_r() { }

    public EntityLookHelper func_70671_ap() { return field_70749_g; }
    public EntityMoveHelper func_70605_aq() { return field_70765_h; }
    public EntityJumpHelper func_70683_ar() { return field_70767_i; }
    public PathNavigate func_70661_as() { return field_70699_by; }
    public EntityLivingBase func_70638_az() { return attackTarget; }
    /**
     * Sets the target without posting the Forge target event that the game posts here.
     */
    public void func_70624_b(EntityLivingBase target) { attackTarget = target; }
    public int func_70646_bf() { return 40; }
    /**
     * Always true in this stub, whereas the game asks the block beneath whether a mob can spawn on
     * it.
     */
    public boolean func_70601_bi() { return true; }
    /**
     * Returns the data unchanged, whereas the game also adds a random follow-range bonus and
     * left-handedness.
     */
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) { return data; }
    public void func_191989_p(float forward) { field_191988_bg = forward; }

    public void func_70659_e(float speed)
    {
        super.func_70659_e(speed);
        func_191989_p(speed);
    }

    /** updateEntityActionState: target and other tasks, navigation, then the move, look and jump helpers. */
    protected void func_70626_be()
    {
        // The game first counts idle time and checks despawning; this stub does neither.
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        field_70699_by.func_75501_e();
        func_70619_bc();
        field_70765_h.func_75641_c();
        field_70749_g.func_75649_a();
        field_70767_i.func_75661_b();
    }

    /** updateAITasks: for subclasses. */
    protected void func_70619_bc() { }

    public void func_70625_a(Entity e, float maxYawIncrease, float maxPitchIncrease)
    {
        double dx = e.field_70165_t - field_70165_t, dz = e.field_70161_v - field_70161_v;
        double dy = e instanceof EntityLivingBase ? e.field_70163_u + e.func_70047_e() - (field_70163_u + func_70047_e())
            : (e.func_174813_aQ().field_72338_b + e.func_174813_aQ().field_72337_e) / 2.0D - (field_70163_u + func_70047_e());
        double h = MathHelper.func_76133_a(dx * dx + dz * dz);
        field_70125_A = updateRotation(field_70125_A, (float) -(Math.atan2(dy, h) * 180.0D / Math.PI), maxPitchIncrease);
        field_70177_z = updateRotation(field_70177_z, (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F, maxYawIncrease);
    }

    private static float updateRotation(float angle, float target, float max)
    {
        return angle + MathHelper.func_76131_a(MathHelper.func_76142_g(target - angle), -max, max);
    }
}
