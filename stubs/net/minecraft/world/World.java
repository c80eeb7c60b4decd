/* Stand-in for the game (Minecraft 1.12.2) with Forge's join event: block states in a map, tile entities and entities in lists, ticked in turn; no generation, lighting or chunks. */
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public abstract class World implements IBlockAccess
{
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    public final List<TileEntity> field_147482_g = new ArrayList<TileEntity>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<BlockPos, TileEntity>();
    private final Map<Integer, Entity> entitiesById = new HashMap<Integer, Entity>();
    private long totalTime;
    private long worldTime;
    /** The flat ground of a new world (the start sets it): within its reach of x 0, z 0 and up to its top, stone under three layers of dirt, down to the bottom. */
    public int groundReach = -1, groundTop;

    protected World(int dimension, boolean isRemote)
    {
        this.field_72995_K = isRemote;
        this.field_73011_w = new WorldProvider() {};
        this.field_73011_w.setDimension(dimension);
    }

    public MinecraftServer func_73046_m() { return null; }

    public IBlockState func_180495_p(BlockPos pos)
    {
        IBlockState s = blocks.get(pos);
        return s != null ? s : ground(pos);
    }

    /** What a block not set since the world began is: the ground's, else air. */
    private IBlockState ground(BlockPos pos)
    {
        int y = pos.func_177956_o();
        if (Math.abs(pos.func_177958_n()) > groundReach || Math.abs(pos.func_177952_p()) > groundReach || y < 0 || y > groundTop) return Blocks.field_150350_a.func_176223_P();
        return (y < groundTop - 2 ? Blocks.field_150348_b : Blocks.field_150346_d).func_176223_P();
    }

    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_185904_a() == Material.field_151579_a; }
    /**
     * Always true here, even outside heights 0 to 255; the game is true only for a valid height in
     * a loaded chunk.
     */
    public boolean func_175667_e(BlockPos pos) { return true; }
    /** No spawn protection or world border here. */
    public boolean func_175660_a(EntityPlayer player, BlockPos pos) { return true; }
    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }
    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3); }

    /** setBlockState: a changed block is told it is replaced, loses its tile entity, and the new one gets its own. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags)
    {
        // flags is ignored here: no neighbour notification, client update or relighting follows,
        // whereas in the game bit 1 notifies neighbours and bit 2 sends the change to clients.
        if (pos.func_177956_o() < 0 || pos.func_177956_o() >= 256) return false;
        IBlockState old = func_180495_p(pos);
        if (old == state) return false;
        if (state == ground(pos)) blocks.remove(pos);
        else blocks.put(pos, state);
        Block oldBlock = old.func_177230_c(), newBlock = state.func_177230_c();
        if (oldBlock != newBlock)
        {
            if (!field_72995_K) oldBlock.func_180663_b(this, pos, old);
            if (oldBlock.hasTileEntity(old)) func_175713_t(pos);
            if (newBlock.hasTileEntity(state) && func_175625_s(pos) == null)
            {
                TileEntity te = newBlock.createTileEntity(this, state);
                if (te != null) func_175690_a(pos, te);
            }
            if (!field_72995_K) newBlock.func_176213_c(this, pos, state);
        }
        return true;
    }

    /** scheduleUpdate: only server worlds tick blocks. */
    public void func_175684_a(BlockPos pos, Block block, int delay) { }

    /** destroyBlock: removes the block, dropping its item if asked. */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock)
    {
        IBlockState state = func_180495_p(pos);
        if (state.func_185904_a() == Material.field_151579_a) return false;
        func_175718_b(2001, pos, Block.func_176210_f(state));
        if (dropBlock) state.func_177230_c().func_176226_b(this, pos, state, 0);
        return func_175698_g(pos);
    }

    public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }

    public void func_175690_a(BlockPos pos, TileEntity te)
    {
        te.func_145834_a(this);
        te.func_174878_a(pos);
        te.func_145829_t();
        TileEntity old = tileEntities.put(pos, te);
        if (old != null)
        {
            old.func_145843_s();
            field_147482_g.remove(old);
        }
        field_147482_g.add(te);
    }

    public void func_175713_t(BlockPos pos)
    {
        TileEntity te = tileEntities.remove(pos);
        if (te != null)
        {
            te.func_145843_s();
            field_147482_g.remove(te);
        }
    }

    /** The blocks' collision boxes (and entities' own ones) that reach into the box; the blocks as this world sees them. */
    public List<AxisAlignedBB> func_184144_a(Entity entity, AxisAlignedBB box)
    {
        // Each block gives at most its one collision box, so shapes the game builds from several
        // boxes, such as stairs or fences, count as one here, and no world-border boxes are added.
        List<AxisAlignedBB> list = new ArrayList<AxisAlignedBB>();
        for (int x = MathHelper.func_76128_c(box.field_72340_a) - 1; x <= MathHelper.func_76128_c(box.field_72336_d) + 1; x++)
            for (int y = MathHelper.func_76128_c(box.field_72338_b) - 1; y <= MathHelper.func_76128_c(box.field_72337_e) + 1; y++)
                for (int z = MathHelper.func_76128_c(box.field_72339_c) - 1; z <= MathHelper.func_76128_c(box.field_72334_f) + 1; z++)
                {
                    BlockPos pos = new BlockPos(x, y, z);
                    IBlockState s = func_180495_p(pos);
                    AxisAlignedBB b = s.func_185890_d(this, pos);
                    if (b != Block.field_185506_k && (b = b.func_186670_a(pos)).func_72326_a(box)) list.add(b);
                }
        for (Entity e : func_72839_b(entity, box.func_186662_g(0.25D)))
        {
            AxisAlignedBB b = e.func_70046_E();
            if (b != null && b.func_72326_a(box) && (entity == null || !entity.func_184196_w(e) && entity.func_184187_bx() != e)) list.add(b);
        }
        return list;
    }

    public boolean func_72875_a(AxisAlignedBB box, Material material)
    {
        for (int x = MathHelper.func_76128_c(box.field_72340_a); x < Math.ceil(box.field_72336_d); x++)
            for (int y = MathHelper.func_76128_c(box.field_72338_b); y < Math.ceil(box.field_72337_e); y++)
                for (int z = MathHelper.func_76128_c(box.field_72339_c); z < Math.ceil(box.field_72334_f); z++)
                    if (func_180495_p(new BlockPos(x, y, z)).func_185904_a() == material) return true;
        return false;
    }

    /** getBlockDensity: the share of points in the box that see the position unblocked. */
    public float func_72842_a(Vec3d vec, AxisAlignedBB box)
    {
        // Sample points start at the box's corner; the game shifts them in x and z to centre the
        // grid, so the share can differ slightly.
        double sx = 1.0D / ((box.field_72336_d - box.field_72340_a) * 2.0D + 1.0D), sy = 1.0D / ((box.field_72337_e - box.field_72338_b) * 2.0D + 1.0D), sz = 1.0D / ((box.field_72334_f - box.field_72339_c) * 2.0D + 1.0D);
        int seen = 0, all = 0;
        for (double a = 0.0D; a <= 1.0D; a += sx)
            for (double b = 0.0D; b <= 1.0D; b += sy)
                for (double c = 0.0D; c <= 1.0D; c += sz)
                {
                    Vec3d p = new Vec3d(box.field_72340_a + (box.field_72336_d - box.field_72340_a) * a, box.field_72338_b + (box.field_72337_e - box.field_72338_b) * b, box.field_72339_c + (box.field_72334_f - box.field_72339_c) * c);
                    if (func_72933_a(p, vec) == null) seen++;
                    all++;
                }
        return all == 0 ? 0.0F : (float) seen / all;
    }

    public RayTraceResult func_72933_a(Vec3d start, Vec3d end) { return func_147447_a(start, end, false, false, false); }
    public RayTraceResult func_72901_a(Vec3d start, Vec3d end, boolean stopOnLiquid) { return func_147447_a(start, end, stopOnLiquid, false, false); }

    /** rayTraceBlocks: walks the blocks along the segment and returns the first hit of a block's box. */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock)
    {
        if (Double.isNaN(start.field_72450_a + start.field_72448_b + start.field_72449_c + end.field_72450_a + end.field_72448_b + end.field_72449_c)) return null;
        int ex = MathHelper.func_76128_c(end.field_72450_a), ey = MathHelper.func_76128_c(end.field_72448_b), ez = MathHelper.func_76128_c(end.field_72449_c);
        int x = MathHelper.func_76128_c(start.field_72450_a), y = MathHelper.func_76128_c(start.field_72448_b), z = MathHelper.func_76128_c(start.field_72449_c);
        RayTraceResult last = null;
        Vec3d at = start;
        EnumFacing side = null;
        for (int steps = 0; steps <= 200; steps++)
        {
            BlockPos pos = new BlockPos(x, y, z);
            IBlockState state = func_180495_p(pos);
            // The game also stops on portal material even when it has no box and
            // ignoreBlockWithoutBoundingBox is set; this one skips such a portal.
            if (!ignoreBlockWithoutBoundingBox || state.func_185890_d(this, pos) != Block.field_185506_k)
            {
                if (state.func_177230_c().func_176209_a(state, stopOnLiquid))
                {
                    RayTraceResult r = state.func_177230_c().func_180636_a(state, this, pos, start, end);
                    if (r != null) return r;
                }
                else if (side != null)
                {
                    last = new RayTraceResult(RayTraceResult.Type.MISS, at, side, pos);
                }
            }
            if (x == ex && y == ey && z == ez) break;
            double dx = end.field_72450_a - at.field_72450_a, dy = end.field_72448_b - at.field_72448_b, dz = end.field_72449_c - at.field_72449_c;
            double tx = ex == x ? 999.0D : ((ex > x ? x + 1.0D : x) - at.field_72450_a) / dx;
            double ty = ey == y ? 999.0D : ((ey > y ? y + 1.0D : y) - at.field_72448_b) / dy;
            double tz = ez == z ? 999.0D : ((ez > z ? z + 1.0D : z) - at.field_72449_c) / dz;
            if (tx < ty && tx < tz)
            {
                side = ex > x ? EnumFacing.WEST : EnumFacing.EAST;
                at = new Vec3d(ex > x ? x + 1.0D : x, at.field_72448_b + dy * tx, at.field_72449_c + dz * tx);
                x += ex > x ? 1 : -1;
            }
            else if (ty < tz)
            {
                side = ey > y ? EnumFacing.DOWN : EnumFacing.UP;
                at = new Vec3d(at.field_72450_a + dx * ty, ey > y ? y + 1.0D : y, at.field_72449_c + dz * ty);
                y += ey > y ? 1 : -1;
            }
            else
            {
                side = ez > z ? EnumFacing.NORTH : EnumFacing.SOUTH;
                at = new Vec3d(at.field_72450_a + dx * tz, at.field_72448_b + dy * tz, ez > z ? z + 1.0D : z);
                z += ez > z ? 1 : -1;
            }
        }
        return returnLastUncollidableBlock ? last : null;
    }

    /** spawnEntity: Forge's join event may keep anything but a player out. */
    public boolean func_72838_d(Entity e)
    {
        boolean player = e instanceof EntityPlayer;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(e)) && !player) return false;
        if (player) field_73010_i.add((EntityPlayer) e);
        field_72996_f.add(e);
        entitiesById.put(e.func_145782_y(), e);
        func_72923_a(e);
        return true;
    }

    /** onEntityAdded */
    protected void func_72923_a(Entity e) { }

    /** onEntityRemoved */
    protected void func_72847_b(Entity e) { }

    /** removeEntity: the entity is marked dead and leaves at the next tick; a player leaves the player list at once. */
    public void func_72900_e(Entity e)
    {
        // The game also calls onEntityRemoved at once for a player; here that happens only when
        // the next update drops the entity.
        e.func_184226_ay();
        e.func_184210_p();
        e.func_70106_y();
        if (e instanceof EntityPlayer) field_73010_i.remove(e);
    }

    public Entity func_73045_a(int id) { return entitiesById.get(id); }

    /** The entities that the queries below look through. */
    protected List<Entity> entities() { return field_72996_f; }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> clazz, AxisAlignedBB box) { return func_175647_a(clazz, box, EntitySelectors.field_180132_d); }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB box, Predicate<? super T> filter)
    {
        List<T> list = new ArrayList<T>();
        for (Entity e : entities())
        {
            if (clazz.isInstance(e) && e.func_174813_aQ().func_72326_a(box))
            {
                T t = clazz.cast(e);
                if (filter == null || filter.apply(t)) list.add(t);
            }
        }
        return list;
    }

    public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) { return func_175674_a(except, box, EntitySelectors.field_180132_d); }

    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter)
    {
        List<Entity> list = new ArrayList<Entity>();
        for (Entity e : entities())
        {
            if (e != except && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.apply(e))) list.add(e);
        }
        return list;
    }

    public EntityPlayer func_72890_a(Entity e, double distance)
    {
        EntityPlayer best = null;
        double bestSq = -1.0D;
        for (EntityPlayer p : field_73010_i)
        {
            double d = p.func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v);
            if (EntitySelectors.field_180132_d.apply(p) && (distance < 0.0D || d < distance * distance) && (bestSq == -1.0D || d < bestSq))
            {
                bestSq = d;
                best = p;
            }
        }
        return best;
    }

    public EntityPlayer func_72924_a(String name)
    {
        for (EntityPlayer p : field_73010_i) if (name.equals(p.func_70005_c_())) return p;
        return null;
    }

    /** tick: the clocks move on. */
    public void func_72835_b()
    {
        // worldTime moves on every tick, with no doDaylightCycle rule to stop it, and no weather,
        // spawning or block ticks happen here.
        totalTime++;
        worldTime++;
    }

    /** updateEntities: ticks every entity (riders through their mounts), drops the dead, then ticks tile entities. */
    public void func_72939_s()
    {
        for (Entity e : new ArrayList<Entity>(field_72996_f))
        {
            Entity mount = e.func_184187_bx();
            if (mount != null)
            {
                if (!mount.field_70128_L && mount.func_184196_w(e)) continue;
                e.func_184210_p();
            }
            // Players are ticked here like any entity; the game skips server-side players in this
            // loop, as their connection ticks them.
            if (!e.field_70128_L) func_72870_g(e);
            if (e.field_70128_L)
            {
                field_72996_f.remove(e);
                if (entitiesById.get(e.func_145782_y()) == e) entitiesById.remove(e.func_145782_y());
                if (e instanceof EntityPlayer) field_73010_i.remove(e);
                func_72847_b(e);
            }
        }
        for (TileEntity te : new ArrayList<TileEntity>(field_147482_g))
        {
            if (!te.func_145837_r() && te instanceof ITickable) ((ITickable) te).func_73660_a();
            if (te.func_145837_r()) field_147482_g.remove(te);
        }
    }

    /** updateEntity: one tick of an entity, then of its passengers. */
    public void func_72870_g(Entity e)
    {
        // The game also saves rotationYaw and rotationPitch into their prev fields before the
        // tick; this one copies only the position.
        e.field_70142_S = e.field_70165_t;
        e.field_70137_T = e.field_70163_u;
        e.field_70136_U = e.field_70161_v;
        e.field_70173_aa++;
        if (e.func_184218_aH()) e.func_70098_U();
        else e.func_70071_h_();
        for (Entity p : e.func_184188_bt())
        {
            if (!p.field_70128_L && p.func_184187_bx() == e) func_72870_g(p);
            else p.func_184210_p();
        }
    }

    public long func_82737_E() { return totalTime; }
    public long func_72820_D() { return worldTime; }
    public void func_72877_b(long time) { worldTime = time; }
    /**
     * pos is ignored and each call gives a fresh instance, where the game weighs difficulty, time
     * of day and the chunk's inhabited time.
     */
    public DifficultyInstance func_175649_E(BlockPos pos) { return new DifficultyInstance(); }

    /**
     * These do nothing here; the game passes each to its world event listeners, which render or
     * send them.
     */
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) { }
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... params) { }
    public void func_175718_b(int type, BlockPos pos, int data) { }
    public void func_180498_a(EntityPlayer player, int type, BlockPos pos, int data) { }
    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) { }
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) { }
    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) { }
}
