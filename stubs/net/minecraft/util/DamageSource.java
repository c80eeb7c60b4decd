/* Stand-in for the game (Minecraft 1.12.2): a kind of damage and its flags (only fire and creative are read here). */
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource
{
    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource field_76368_d = new DamageSource("inWall").func_76348_h();
    public static final DamageSource field_76367_g = new DamageSource("cactus");
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();
    public String field_76373_n;
    private boolean allowedInCreative, fire;

    public static DamageSource func_76358_a(net.minecraft.entity.EntityLivingBase mob) { return new EntityDamageSource("mob", mob); }

    public static DamageSource func_94539_a(net.minecraft.world.Explosion explosion)
    {
        Entity placer = explosion == null ? null : explosion.func_94613_c();
        return (placer != null ? new EntityDamageSource("explosion.player", placer) : new DamageSource("explosion")).func_76351_m().func_94540_d();
    }

    public DamageSource(String type)
    {
        this.field_76373_n = type;
    }

    /**
     * These four set no flag here, unlike Minecraft, where they mark the damage as ignoring armor,
     * projectile, difficulty-scaled or explosion.
     */
    public DamageSource func_76348_h() { return this; }
    public DamageSource func_76349_b() { return this; }
    public DamageSource func_76351_m() { return this; }
    public DamageSource func_94540_d() { return this; }
    public DamageSource func_76361_j() { fire = true; return this; }
    public DamageSource func_76359_i() { allowedInCreative = true; return this; }
    public boolean func_76347_k() { return fire; }
    public boolean func_76357_e() { return allowedInCreative; }
    public String func_76355_l() { return field_76373_n; }

    /** The entity that caused the damage (the shooter for a projectile). */
    public Entity func_76346_g() { return null; }

    /** The entity that dealt the damage directly (the projectile). */
    public Entity func_76364_f() { return func_76346_g(); }
}
