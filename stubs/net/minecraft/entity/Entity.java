/* Stand-in for the game (Minecraft 1.12.2) with Forge's capabilities: something in the world with a position, motion and box. */
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import net.minecraft.block.state.IBlockState;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICommandSender, ICapabilitySerializable<NBTTagCompound>
{
    private static int nextEntityID;
    private int entityId;
    protected UUID field_96093_i;
    public World field_70170_p;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    public boolean field_70122_E;
    public boolean field_70123_F;
    public boolean field_70124_G;
    public boolean field_70128_L;
    public boolean field_70145_X;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public float field_70141_P, field_70140_Q, field_82151_R;
    public float field_70143_R;
    public float field_70138_W;
    protected Random field_70146_Z = new Random();
    public int field_70173_aa;
    private int fire;
    protected boolean field_70178_ae;
    public int field_70172_ad;
    public int field_71093_bK;
    private Entity ridingEntity;
    private final List<Entity> riddenByEntities = new ArrayList<Entity>();
    private String customName = "";
    private boolean sneaking, sprinting, isInWeb;
    private Map<ResourceLocation, ICapabilityProvider> capabilities = Collections.emptyMap();

    public Entity(World world)
    {
        this.entityId = nextEntityID++;
        this.field_70170_p = world;
        this.field_96093_i = MathHelper.func_188210_a(field_70146_Z);
        func_70107_b(0.0D, 0.0D, 0.0D);
        if (world != null) field_71093_bK = world.field_73011_w.getDimension();
        func_70088_a();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<Entity>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        if (!event.getCapabilities().isEmpty()) capabilities = event.getCapabilities();
    }

    protected abstract void func_70088_a();

    protected abstract void func_70037_a(NBTTagCompound tag);

    protected abstract void func_70014_b(NBTTagCompound tag);

    public int func_145782_y() { return entityId; }
    public void func_145769_d(int id) { entityId = id; }
    public UUID func_110124_au() { return field_96093_i; }
    /**
     * Ignored here, whereas the game keeps the weight, which scales how far entities are drawn.
     */
    public static void func_184227_b(double weight) { }

    /**
     * Without a custom name this gives the simple class name, while the game gives the translated
     * name of the entity's registered type.
     */
    public String func_70005_c_() { return func_145818_k_() ? customName : getClass().getSimpleName(); }
    public void func_96094_a(String name) { customName = name; }
    public boolean func_145818_k_() { return !customName.isEmpty(); }
    public boolean func_70003_b(int permLevel, String commandName) { return false; }
    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }
    public MinecraftServer func_184102_h() { return field_70170_p.func_73046_m(); }

    public void func_70106_y() { field_70128_L = true; }
    /** A player's client begins to hold this entity (its spawn was sent). */
    public void func_184178_b(EntityPlayerMP player) { }
    public boolean func_70089_S() { return !field_70128_L; }
    public boolean func_70067_L() { return false; }
    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean b) { sneaking = b; }
    public boolean func_70051_ag() { return sprinting; }
    public void func_70031_b(boolean b) { sprinting = b; }
    /**
     * The flag is dropped here, whereas the game keeps it in the entity's synced data.
     */
    public void func_82142_c(boolean b) { }

    protected void func_70105_a(float width, float height)
    {
        // Any new size extends from the box's min corner. The game instead re-centres a narrower
        // box on the position and, on the server after the first tick, moves a wider one back by
        // the width gained.
        if (width != field_70130_N || height != field_70131_O)
        {
            field_70130_N = width;
            field_70131_O = height;
            AxisAlignedBB b = boundingBox;
            boundingBox = new AxisAlignedBB(b.field_72340_a, b.field_72338_b, b.field_72339_c, b.field_72340_a + width, b.field_72338_b + height, b.field_72339_c + width);
        }
    }

    public AxisAlignedBB func_174813_aQ() { return boundingBox; }
    public void func_174826_a(AxisAlignedBB box) { boundingBox = box; }

    /** The box that other entities collide with; none by default. */
    public AxisAlignedBB func_70046_E() { return null; }

    public void func_70107_b(double x, double y, double z)
    {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        float w = field_70130_N / 2.0F;
        boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch)
    {
        field_70169_q = field_70142_S = x;
        field_70167_r = field_70137_T = y;
        field_70166_s = field_70136_U = z;
        field_70126_B = field_70177_z = yaw;
        field_70127_C = field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    public void func_70080_a(double x, double y, double z, float yaw, float pitch)
    {
        field_70169_q = x;
        field_70167_r = y;
        field_70166_s = z;
        field_70126_B = field_70177_z = MathHelper.func_76142_g(yaw);
        field_70127_C = field_70125_A = MathHelper.func_76131_a(pitch, -90.0F, 90.0F);
        func_70107_b(x, y, z);
    }

    public void func_70634_a(double x, double y, double z)
    {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    public void func_70016_h(double x, double y, double z)
    {
        field_70159_w = x;
        field_70181_x = y;
        field_70179_y = z;
    }

    public void func_70071_h_() { func_70030_z(); }

    /** onEntityUpdate: previous positions, fire, falling out of the world. */
    public void func_70030_z()
    {
        field_70141_P = field_70140_Q;
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70127_C = field_70125_A;
        field_70126_B = field_70177_z;
        // Lava never sets the entity alight or halves its fall distance here, as it does in the
        // game's update.
        if (func_70090_H())
        {
            field_70143_R = 0.0F;
            fire = 0;
        }
        if (field_70170_p.field_72995_K) fire = 0;
        else if (fire > 0)
        {
            if (field_70178_ae) fire = Math.max(0, fire - 4);
            else
            {
                if (fire % 20 == 0) func_70097_a(DamageSource.field_76370_b, 1.0F);
                fire--;
            }
        }
        if (field_70163_u < -64.0D) func_70076_C();
    }

    /** outOfWorld */
    protected void func_70076_C() { func_70106_y(); }

    public void func_70015_d(int seconds)
    {
        // Immune entities are skipped here. The game sets the fire time on them too, and for
        // living entities it shortens the time by fire protection.
        if (!field_70178_ae) fire = Math.max(fire, seconds * 20);
    }

    public void func_70066_B() { fire = 0; }
    /**
     * Checked afresh on each call with no current push. The game updates the water state once a
     * tick and lets flowing water push the entity.
     */
    public boolean func_70090_H() { return field_70170_p.func_72875_a(boundingBox.func_72314_b(0.0D, -0.4D, 0.0D).func_186662_g(-0.001D), net.minecraft.block.material.Material.field_151586_h); }

    public boolean func_70094_T()
    {
        if (field_70145_X) return false;
        // Only the block at the eye point is tested, while the game tests eight points spread a
        // little around the eyes.
        IBlockState s = field_70170_p.func_180495_p(new BlockPos(field_70165_t, field_70163_u + func_70047_e(), field_70161_v));
        return s.func_185914_p() && s.func_185904_a().func_76230_c();
    }

    public boolean func_70097_a(DamageSource source, float amount)
    {
        return false;
    }

    /** move: moves by the given amounts, stopping at block collision boxes and stepping up low ones. */
    public void func_70091_d(MoverType type, double x, double y, double z)
    {
        if (field_70145_X)
        {
            func_174826_a(boundingBox.func_72317_d(x, y, z));
            func_174829_m();
            return;
        }
        if (isInWeb)
        {
            isInWeb = false;
            x *= 0.25D;
            y *= 0.05000000074505806D;
            z *= 0.25D;
            field_70159_w = field_70181_x = field_70179_y = 0.0D;
        }
        // Sneaking does not keep a player from moving off an edge here, as it does in the game.
        double ox = x, oy = y, oz = z;
        AxisAlignedBB start = boundingBox;
        List<AxisAlignedBB> boxes = field_70170_p.func_184144_a(this, start.func_72321_a(x, y, z));
        AxisAlignedBB bb = start;
        for (AxisAlignedBB b : boxes) y = b.func_72323_b(bb, y);
        bb = bb.func_72317_d(0.0D, y, 0.0D);
        for (AxisAlignedBB b : boxes) x = b.func_72316_a(bb, x);
        bb = bb.func_72317_d(x, 0.0D, 0.0D);
        for (AxisAlignedBB b : boxes) z = b.func_72322_c(bb, z);
        bb = bb.func_72317_d(0.0D, 0.0D, z);
        boolean grounded = field_70122_E || oy != y && oy < 0.0D;
        if (field_70138_W > 0.0F && grounded && (ox != x || oz != z))
        {
            double sy = field_70138_W, sx = ox, sz = oz;
            AxisAlignedBB sb = start;
            List<AxisAlignedBB> stepBoxes = field_70170_p.func_184144_a(this, start.func_72321_a(ox, sy, oz));
            for (AxisAlignedBB b : stepBoxes) sy = b.func_72323_b(sb, sy);
            sb = sb.func_72317_d(0.0D, sy, 0.0D);
            for (AxisAlignedBB b : stepBoxes) sx = b.func_72316_a(sb, sx);
            sb = sb.func_72317_d(sx, 0.0D, 0.0D);
            for (AxisAlignedBB b : stepBoxes) sz = b.func_72322_c(sb, sz);
            sb = sb.func_72317_d(0.0D, 0.0D, sz);
            double down = -sy;
            for (AxisAlignedBB b : stepBoxes) down = b.func_72323_b(sb, down);
            sb = sb.func_72317_d(0.0D, down, 0.0D);
            if (sx * sx + sz * sz > x * x + z * z)
            {
                x = sx;
                z = sz;
                y = sy + down;
                bb = sb;
            }
        }
        func_174826_a(bb);
        func_174829_m();
        field_70123_F = ox != x || oz != z;
        field_70124_G = oy != y;
        field_70122_E = field_70124_G && oy < 0.0D;
        if (field_70122_E)
        {
            // Goes to fall directly, whereas the game first lets the block landed on handle the
            // landing, as hay and slime blocks do.
            if (field_70143_R > 0.0F) func_180430_e(field_70143_R, 1.0F);
            field_70143_R = 0.0F;
        }
        else if (y < 0.0D)
        {
            field_70143_R -= (float) y;
        }
        if (ox != x) field_70159_w = 0.0D;
        if (oz != z) field_70179_y = 0.0D;
        if (oy != y) field_70181_x = 0.0D;
        if (ridingEntity == null) field_70140_Q += (float) Math.sqrt(x * x + z * z) * 0.6F;
        func_145775_I();
    }

    /** setInWeb: slows the next move as a cobweb does. */
    public void func_70110_aj()
    {
        isInWeb = true;
        field_70143_R = 0.0F;
    }

    /** resetPositionToBB */
    public void func_174829_m()
    {
        field_70165_t = (boundingBox.field_72340_a + boundingBox.field_72336_d) / 2.0D;
        field_70163_u = boundingBox.field_72338_b;
        field_70161_v = (boundingBox.field_72339_c + boundingBox.field_72334_f) / 2.0D;
    }

    /** fall: lands after falling this far. */
    public void func_180430_e(float distance, float damageMultiplier)
    {
        for (Entity e : riddenByEntities) e.func_180430_e(distance, damageMultiplier);
    }

    /** doBlockCollisions: tells each block the entity is in. */
    protected void func_145775_I()
    {
        AxisAlignedBB b = boundingBox;
        BlockPos min = new BlockPos(b.field_72340_a + 0.001D, b.field_72338_b + 0.001D, b.field_72339_c + 0.001D);
        BlockPos max = new BlockPos(b.field_72336_d - 0.001D, b.field_72337_e - 0.001D, b.field_72334_f - 0.001D);
        for (int i = min.func_177958_n(); i <= max.func_177958_n(); i++)
            for (int j = min.func_177956_o(); j <= max.func_177956_o(); j++)
                for (int k = min.func_177952_p(); k <= max.func_177952_p(); k++)
                {
                    BlockPos p = new BlockPos(i, j, k);
                    IBlockState s = field_70170_p.func_180495_p(p);
                    s.func_177230_c().func_180634_a(field_70170_p, p, s, this);
                }
    }

    /** moveRelative: turns strafe/up/forward input into motion along the yaw. */
    public void func_191958_b(float strafe, float up, float forward, float friction)
    {
        float f = strafe * strafe + up * up + forward * forward;
        if (f >= 1.0E-4F)
        {
            f = friction / Math.max(1.0F, MathHelper.func_76129_c(f));
            float sin = MathHelper.func_76126_a(field_70177_z * 0.017453292F), cos = MathHelper.func_76134_b(field_70177_z * 0.017453292F);
            field_70159_w += (strafe * cos - forward * sin) * f;
            field_70181_x += up * f;
            field_70179_y += (forward * cos + strafe * sin) * f;
        }
    }

    public float func_70032_d(Entity e) { return (float) Math.sqrt(func_70068_e(e)); }
    public double func_70068_e(Entity e) { return func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v); }
    public double func_70011_f(double x, double y, double z) { return Math.sqrt(func_70092_e(x, y, z)); }

    public double func_70092_e(double x, double y, double z)
    {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_174818_b(BlockPos pos) { return pos.func_177954_c(field_70165_t, field_70163_u, field_70161_v); }
    public double func_174831_c(BlockPos pos) { return pos.func_177957_d(field_70165_t, field_70163_u, field_70161_v); }

    public float func_70047_e() { return field_70131_O * 0.85F; }

    public Vec3d func_174824_e(float partialTicks)
    {
        if (partialTicks == 1.0F) return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
        return new Vec3d(field_70169_q + (field_70165_t - field_70169_q) * partialTicks, field_70167_r + (field_70163_u - field_70167_r) * partialTicks + func_70047_e(),
            field_70166_s + (field_70161_v - field_70166_s) * partialTicks);
    }

    public Vec3d func_70676_i(float partialTicks)
    {
        if (partialTicks == 1.0F) return Vec3d.func_189986_a(field_70125_A, field_70177_z);
        return Vec3d.func_189986_a(field_70127_C + (field_70125_A - field_70127_C) * partialTicks, field_70126_B + (field_70177_z - field_70126_B) * partialTicks);
    }

    public RayTraceResult func_174822_a(double distance, float partialTicks)
    {
        Vec3d eyes = func_174824_e(partialTicks);
        Vec3d look = func_70676_i(partialTicks);
        return field_70170_p.func_147447_a(eyes, eyes.func_178787_e(look.func_186678_a(distance)), false, false, true);
    }

    public EnumFacing func_174811_aO()
    {
        return EnumFacing.func_176731_b(MathHelper.func_76128_c(field_70177_z * 4.0F / 360.0F + 0.5D) & 3);
    }

    /**
     * Both values are fixed here. The game reads the light of the block at the entity's eyes, and
     * gives 0 where that block is not loaded.
     */
    public int func_70070_b() { return 15728880; }
    public float func_70013_c() { return 1.0F; }

    /**
     * Plays nothing here, whereas the game plays the sound at the entity unless it is silent.
     */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) { }

    public Entity func_184187_bx() { return ridingEntity; }
    public List<Entity> func_184188_bt() { return new ArrayList<Entity>(riddenByEntities); }
    public boolean func_184207_aI() { return !riddenByEntities.isEmpty(); }
    public boolean func_184218_aH() { return ridingEntity != null; }
    public boolean func_184196_w(Entity e) { return riddenByEntities.contains(e); }
    public Entity func_184179_bs() { return riddenByEntities.isEmpty() ? null : riddenByEntities.get(0); }
    /**
     * Always true here, whereas the game refuses while the entity's ride cooldown runs.
     */
    protected boolean func_184228_n(Entity e) { return true; }
    protected boolean func_184219_q(Entity passenger) { return riddenByEntities.isEmpty(); }
    public boolean func_184220_m(Entity e) { return func_184205_a(e, false); }

    public boolean func_184205_a(Entity e, boolean force)
    {
        for (Entity m = e; m != null; m = m.ridingEntity) if (m == this) return false;
        if (!force && (!func_184228_n(e) || !e.func_184219_q(this))) return false;
        if (ridingEntity != null) func_184210_p();
        ridingEntity = e;
        e.func_184200_o(this);
        return true;
    }

    public void func_184210_p()
    {
        if (ridingEntity != null)
        {
            Entity e = ridingEntity;
            ridingEntity = null;
            e.func_184225_p(this);
        }
    }

    public void func_184226_ay()
    {
        for (int i = riddenByEntities.size() - 1; i >= 0; i--) riddenByEntities.get(i).func_184210_p();
    }

    protected void func_184200_o(Entity passenger)
    {
        if (passenger.func_184187_bx() != this) throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        // Always appended here; on the server the game puts a player first when no player controls
        // the mount yet.
        riddenByEntities.add(passenger);
    }

    protected void func_184225_p(Entity passenger) { riddenByEntities.remove(passenger); }

    /** updateRidden: a passenger ticks and is put on its mount. */
    public void func_70098_U()
    {
        field_70159_w = field_70181_x = field_70179_y = 0.0D;
        func_70071_h_();
        if (ridingEntity != null) ridingEntity.func_184232_k(this);
    }

    public void func_184232_k(Entity passenger)
    {
        if (func_184196_w(passenger)) passenger.func_70107_b(field_70165_t, field_70163_u + func_70042_X() + passenger.func_70033_W(), field_70161_v);
    }

    public double func_70042_X() { return field_70131_O * 0.75D; }
    public double func_70033_W() { return 0.0D; }

    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }
    public void func_70100_b_(EntityPlayer player) { }
    public void func_70074_a(EntityLivingBase killed) { }

    public EntityItem func_70099_a(ItemStack stack, float offsetY)
    {
        if (stack.func_190926_b()) return null;
        EntityItem e = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        e.func_174869_p();
        field_70170_p.func_72838_d(e);
        return e;
    }

    public NBTTagCompound func_189511_e(NBTTagCompound tag)
    {
        tag.func_74782_a("Pos", list(new NBTTagDouble(field_70165_t), new NBTTagDouble(field_70163_u), new NBTTagDouble(field_70161_v)));
        tag.func_74782_a("Motion", list(new NBTTagDouble(field_70159_w), new NBTTagDouble(field_70181_x), new NBTTagDouble(field_70179_y)));
        tag.func_74782_a("Rotation", list(new NBTTagFloat(field_70177_z), new NBTTagFloat(field_70125_A)));
        tag.func_74776_a("FallDistance", field_70143_R);
        tag.func_74777_a("Fire", (short) fire);
        tag.func_74757_a("OnGround", field_70122_E);
        tag.func_74768_a("Dimension", field_71093_bK);
        tag.func_186854_a("UUID", field_96093_i);
        if (func_145818_k_()) tag.func_74778_a("CustomName", customName);
        NBTTagCompound caps = new NBTTagCompound();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet())
        {
            if (e.getValue() instanceof INBTSerializable) caps.func_74782_a(e.getKey().toString(), ((INBTSerializable<?>) e.getValue()).serializeNBT());
        }
        if (!caps.func_82582_d()) tag.func_74782_a("ForgeCaps", caps);
        func_70014_b(tag);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void func_70020_e(NBTTagCompound tag)
    {
        NBTTagList pos = tag.func_150295_c("Pos", 6), motion = tag.func_150295_c("Motion", 6), rotation = tag.func_150295_c("Rotation", 5);
        // Taken as stored here, while the game sets any motion component above 10 in size to zero.
        field_70159_w = motion.func_150309_d(0);
        field_70181_x = motion.func_150309_d(1);
        field_70179_y = motion.func_150309_d(2);
        func_70012_b(pos.func_150309_d(0), pos.func_150309_d(1), pos.func_150309_d(2), rotation.func_150308_e(0), rotation.func_150308_e(1));
        field_70143_R = tag.func_74760_g("FallDistance");
        fire = tag.func_74765_d("Fire");
        field_70122_E = tag.func_74767_n("OnGround");
        field_71093_bK = tag.func_74762_e("Dimension");
        if (tag.func_186855_b("UUID")) field_96093_i = tag.func_186857_a("UUID");
        customName = tag.func_74779_i("CustomName");
        NBTTagCompound caps = tag.func_74775_l("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet())
        {
            NBTBase t = caps.func_74781_a(e.getKey().toString());
            if (t != null && e.getValue() instanceof INBTSerializable) ((INBTSerializable<NBTBase>) e.getValue()).deserializeNBT(t);
        }
        func_70037_a(tag);
    }

    private static NBTTagList list(NBTBase... tags)
    {
        NBTTagList l = new NBTTagList();
        for (NBTBase t : tags) l.func_74742_a(t);
        return l;
    }

    public NBTTagCompound serializeNBT() { return func_189511_e(new NBTTagCompound()); }
    public void deserializeNBT(NBTTagCompound tag) { func_70020_e(tag); }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing)
    {
        for (ICapabilityProvider p : capabilities.values()) if (p.hasCapability(capability, facing)) return true;
        return false;
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing)
    {
        for (ICapabilityProvider p : capabilities.values())
        {
            T t = p.getCapability(capability, facing);
            if (t != null) return t;
        }
        return null;
    }

    public boolean equals(Object o) { return o instanceof Entity && ((Entity) o).entityId == entityId; }
    public int hashCode() { return entityId; }

    public String toString()
    {
        return String.format("%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), func_70005_c_(), entityId, field_70165_t, field_70163_u, field_70161_v);
    }
}
