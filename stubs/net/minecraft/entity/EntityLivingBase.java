/* Stand-in for the game (Minecraft 1.12.2) with Forge's living events: a living entity with health, attributes, potion effects and equipment. */
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity
{
    private AbstractAttributeMap attributeMap;
    private final NonNullList<ItemStack> handInventory = NonNullList.func_191197_a(2, ItemStack.field_190927_a);
    private final NonNullList<ItemStack> armorArray = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    private final Map<Potion, PotionEffect> activePotionsMap = new HashMap<Potion, PotionEffect>();
    private float health;
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    public int field_70737_aN;
    public int field_70725_aQ;
    public int field_70771_an = 20;
    public int field_70720_be;
    protected float field_110153_bc;
    protected boolean field_70729_aU;
    protected boolean field_70703_bu;
    private int jumpTicks;
    private float landMovementFactor;
    public float field_70702_br, field_70701_bs, field_191988_bg;
    public float field_70747_aH = 0.02F;
    public float field_70761_aq, field_70760_ar, field_70759_as, field_70758_at;
    public float field_70726_aT, field_70727_aS;
    public float field_184618_aE, field_70721_aZ, field_184619_aG;

    public EntityLivingBase(World world)
    {
        super(world);
        func_110147_ax();
        func_70606_j(func_110138_aP());
        field_70177_z = (float) (Math.random() * 360.0D);
        field_70759_as = field_70761_aq = field_70177_z;
        field_70138_W = 0.6F;
    }

    /** applyEntityAttributes */
    protected void func_110147_ax()
    {
        // The game also registers armor and armor toughness here; this stub does not.
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111266_c);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111263_d);
    }

    public AbstractAttributeMap func_110140_aT()
    {
        if (attributeMap == null) attributeMap = new AbstractAttributeMap();
        return attributeMap;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) { return func_110140_aT().func_111151_a(attribute); }
    public final float func_110143_aJ() { return health; }
    public final float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }
    public void func_70606_j(float h) { health = MathHelper.func_76131_a(h, 0.0F, func_110138_aP()); }
    public boolean func_70089_S() { return !field_70128_L && health > 0.0F; }
    public Random func_70681_au() { return field_70146_Z; }
    public boolean func_70067_L() { return !field_70128_L; }

    public void func_70691_i(float amount)
    {
        // No Forge heal event is posted here, unlike the game, where a listener can change or
        // cancel the amount.
        if (health > 0.0F) func_70606_j(health + amount);
    }

    /** isServerWorld: whether this side moves the entity. */
    public boolean func_70613_aW() { return !field_70170_p.field_72995_K; }

    public boolean func_70097_a(DamageSource source, float amount)
    {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (field_70170_p.field_72995_K || health <= 0.0F) return false;
        // Checks the fire-immunity flag, where the game checks the fire resistance effect; shields
        // and the totem are ignored here.
        if (source.func_76347_k() && field_70178_ae) return false;
        boolean fresh = true;
        if (field_70172_ad > field_70771_an / 2.0F)
        {
            if (amount <= field_110153_bc) return false;
            func_70665_d(source, amount - field_110153_bc);
            field_110153_bc = amount;
            fresh = false;
        }
        else
        {
            field_110153_bc = amount;
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
            field_70737_aN = 10;
        }
        Entity attacker = source.func_76346_g();
        if (fresh)
        {
            if (attacker != null)
            {
                double dx = attacker.field_70165_t - field_70165_t, dz = attacker.field_70161_v - field_70161_v;
                if (dx * dx + dz * dz < 1.0E-4D)
                {
                    dx = (Math.random() - Math.random()) * 0.01D;
                    dz = (Math.random() - Math.random()) * 0.01D;
                }
                func_70653_a(attacker, 0.4F, dx, dz);
            }
        }
        if (health <= 0.0F) func_70645_a(source);
        return true;
    }

    /** damageEntity: takes the damage after Forge's hurt event. */
    protected void func_70665_d(DamageSource source, float amount)
    {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) return;
        // Health drops by the full amount here, whereas the game first applies armor, resistance
        // and absorption.
        func_70606_j(health - event.getAmount());
    }

    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio)
    {
        if (field_70146_Z.nextDouble() < func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e()) return;
        float f = MathHelper.func_76133_a(xRatio * xRatio + zRatio * zRatio);
        field_70159_w = field_70159_w / 2.0D - xRatio / f * strength;
        field_70179_y = field_70179_y / 2.0D - zRatio / f * strength;
        if (field_70122_E) field_70181_x = Math.min(0.4D, field_70181_x / 2.0D + strength);
    }

    public void func_70645_a(DamageSource cause)
    {
        // Drops no loot here, unlike the game.
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause)) || field_70729_aU) return;
        Entity killer = cause.func_76346_g();
        if (killer != null) killer.func_70074_a(this);
        field_70729_aU = true;
    }

    /** onDeathUpdate: the body stays for 20 ticks. */
    protected void func_70609_aI()
    {
        // The game also drops experience orbs at this point.
        if (++field_70725_aQ == 20) func_70106_y();
    }

    protected void func_70076_C() { func_70097_a(DamageSource.field_76380_i, 4.0F); }

    public void func_180430_e(float distance, float damageMultiplier)
    {
        super.func_180430_e(distance, damageMultiplier);
        // The game also subtracts jump boost and posts Forge's fall event first.
        int damage = MathHelper.func_76128_c(Math.ceil((distance - 3.0F) * damageMultiplier));
        if (damage > 0) func_70097_a(DamageSource.field_76379_h, damage);
    }

    public void func_70071_h_()
    {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        func_184608_ct();
        func_70636_d();
        // Body yaw snaps to yaw here, whereas the game turns the body gradually.
        field_70761_aq = field_70177_z;
    }

    public void func_70030_z()
    {
        field_70727_aS = field_70726_aT;
        super.func_70030_z();
        // Drowning is not handled in this stub.
        if (func_70089_S() && func_70094_T()) func_70097_a(DamageSource.field_76368_d, 1.0F);
        if (field_70737_aN > 0) field_70737_aN--;
        if (field_70172_ad > 0) field_70172_ad--;
        if (health <= 0.0F) func_70609_aI();
        func_70679_bo();
        field_70760_ar = field_70761_aq;
        field_70758_at = field_70759_as;
    }

    /** onLivingUpdate: jumping, AI on the server side, then travel. */
    public void func_70636_d()
    {
        if (jumpTicks > 0) jumpTicks--;
        if (Math.abs(field_70159_w) < 0.003D) field_70159_w = 0.0D;
        if (Math.abs(field_70181_x) < 0.003D) field_70181_x = 0.0D;
        if (Math.abs(field_70179_y) < 0.003D) field_70179_y = 0.0D;
        if (health <= 0.0F)
        {
            field_70703_bu = false;
            field_70702_br = field_191988_bg = 0.0F;
        }
        else if (func_70613_aW())
        {
            func_70626_be();
        }
        if (field_70703_bu)
        {
            // Lava gets no upward jump push here, unlike the game.
            if (func_70090_H()) field_70181_x += 0.04D;
            else if (field_70122_E && jumpTicks == 0)
            {
                func_70664_aZ();
                jumpTicks = 10;
            }
        }
        else
        {
            jumpTicks = 0;
        }
        field_70702_br *= 0.98F;
        field_191988_bg *= 0.98F;
        func_191986_a(field_70702_br, field_70701_bs, field_191988_bg);
    }

    /** updateEntityActionState: the AI of subclasses. */
    protected void func_70626_be() { }

    public void func_191986_a(float strafe, float vertical, float forward)
    {
        if (func_70613_aW())
        {
            if (func_70090_H())
            {
                func_191958_b(strafe, vertical, forward, 0.02F);
                func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
                field_70159_w *= 0.8D;
                field_70181_x = field_70181_x * 0.8D - 0.02D;
                field_70179_y *= 0.8D;
            }
            else
            {
                // Every surface slides like a plain block here, whereas the game reads the block
                // beneath, so ice keeps more speed.
                float slip = field_70122_E ? 0.54600006F : 0.91F;
                func_191958_b(strafe, vertical, forward, field_70122_E ? func_70689_ay() * (0.16277136F / (slip * slip * slip)) : field_70747_aH);
                boolean ladder = func_70617_f_();
                if (ladder)
                {
                    field_70159_w = MathHelper.func_151237_a(field_70159_w, -0.15D, 0.15D);
                    field_70179_y = MathHelper.func_151237_a(field_70179_y, -0.15D, 0.15D);
                    field_70143_R = 0.0F;
                    // Sneaking stops the ladder slide for any entity here, whereas the game allows
                    // this only for players.
                    field_70181_x = Math.max(field_70181_x, func_70093_af() ? 0.0D : -0.15D);
                }
                func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
                if (field_70123_F && ladder) field_70181_x = 0.2D;
                field_70181_x = (field_70181_x - 0.08D) * 0.98D;
                field_70159_w *= slip;
                field_70179_y *= slip;
            }
        }
        field_184618_aE = field_70721_aZ;
        double dx = field_70165_t - field_70169_q, dz = field_70161_v - field_70166_s;
        field_70721_aZ += (Math.min(1.0F, MathHelper.func_76133_a(dx * dx + dz * dz) * 4.0F) - field_70721_aZ) * 0.4F;
        field_184619_aG += field_70721_aZ;
    }

    public float func_70689_ay() { return landMovementFactor; }
    public void func_70659_e(float speed) { landMovementFactor = speed; }
    public void func_70637_d(boolean jumping) { field_70703_bu = jumping; }

    protected void func_70664_aZ()
    {
        // The game adds height for jump boost; this stub always uses the same jump speed.
        field_70181_x = 0.42D;
        if (func_70051_ag())
        {
            float f = field_70177_z * 0.017453292F;
            field_70159_w -= MathHelper.func_76126_a(f) * 0.2F;
            field_70179_y += MathHelper.func_76134_b(f) * 0.2F;
        }
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    public boolean func_70617_f_()
    {
        BlockPos pos = new BlockPos(this);
        IBlockState s = field_70170_p.func_180495_p(pos);
        return s.func_177230_c().isLadder(s, field_70170_p, pos, this);
    }

    public boolean func_70685_l(Entity e)
    {
        return field_70170_p.func_147447_a(new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v), new Vec3d(e.field_70165_t, e.field_70163_u + e.func_70047_e(), e.field_70161_v), false, true, false) == null;
    }

    public boolean func_70644_a(Potion potion) { return activePotionsMap.containsKey(potion); }
    public PotionEffect func_70660_b(Potion potion) { return activePotionsMap.get(potion); }
    public void func_70674_bp() { activePotionsMap.clear(); }
    public void func_184589_d(Potion potion) { activePotionsMap.remove(potion); }

    public void func_70690_d(PotionEffect effect)
    {
        PotionEffect old = activePotionsMap.get(effect.func_188419_a());
        // The game also checks whether the effect can apply and makes its attribute changes; this
        // stub does neither.
        if (old == null) activePotionsMap.put(effect.func_188419_a(), effect);
        else old.func_76452_a(effect);
    }

    /** updatePotionEffects: counts effects down and drops those that ran out. */
    protected void func_70679_bo()
    {
        for (Iterator<PotionEffect> it = activePotionsMap.values().iterator(); it.hasNext();)
        {
            if (!it.next().func_76455_a(this) && !field_70170_p.field_72995_K) it.remove();
        }
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slot)
    {
        return (slot.func_188453_a() == EntityEquipmentSlot.Type.HAND ? handInventory : armorArray).get(slot.func_188454_b());
    }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack)
    {
        (slot.func_188453_a() == EntityEquipmentSlot.Type.HAND ? handInventory : armorArray).set(slot.func_188454_b(), stack);
    }

    public Iterable<ItemStack> func_184193_aE() { return armorArray; }
    public ItemStack func_184614_ca() { return func_184582_a(EntityEquipmentSlot.MAINHAND); }
    public ItemStack func_184592_cb() { return func_184582_a(EntityEquipmentSlot.OFFHAND); }
    public ItemStack func_184586_b(EnumHand hand) { return hand == EnumHand.MAIN_HAND ? func_184614_ca() : func_184592_cb(); }

    public void func_184611_a(EnumHand hand, ItemStack stack)
    {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    /** setActiveHand: starts using the item in that hand (eating, drinking, aiming). */
    public void func_184598_c(EnumHand hand)
    {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr())
        {
            field_184627_bm = stack;
            // No Forge item-use start event is posted, so the use duration cannot be changed or
            // cancelled as in the game.
            field_184628_bn = stack.func_77988_m();
            activeHand = hand;
        }
    }

    public boolean func_184587_cr() { return !field_184627_bm.func_190926_b(); }
    public int func_184605_cv() { return field_184628_bn; }

    public void func_184597_cx()
    {
        field_184627_bm = ItemStack.field_190927_a;
        field_184628_bn = 0;
    }

    /** updateActiveHand: counts the use down and finishes it. */
    protected void func_184608_ct()
    {
        if (!func_184587_cr()) return;
        if (func_184586_b(activeHand) != field_184627_bm) func_184597_cx();
        else if (--field_184628_bn <= 0 && !field_70170_p.field_72995_K) func_71036_o();
    }

    /** onItemUseFinish */
    protected void func_71036_o()
    {
        if (!func_184587_cr()) return;
        ItemStack result = field_184627_bm.func_77950_b(field_70170_p, this);
        func_184611_a(activeHand, result);
        func_184597_cx();
    }

    public void func_70014_b(NBTTagCompound tag)
    {
        // The game also saves attributes, effects and absorption.
        tag.func_74776_a("Health", health);
        tag.func_74777_a("HurtTime", (short) field_70737_aN);
        tag.func_74777_a("DeathTime", (short) field_70725_aQ);
    }

    public void func_70037_a(NBTTagCompound tag)
    {
        if (tag.func_150297_b("Health", 99)) func_70606_j(tag.func_74760_g("Health"));
        field_70737_aN = tag.func_74765_d("HurtTime");
        field_70725_aQ = tag.func_74765_d("DeathTime");
    }

    protected void func_70088_a() { }
}
