/* Stand-in for the game (Minecraft 1.12.2) with Forge's additions: a player with inventory, capabilities, hunger and a game profile. */
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.client.FMLClientHandler;

public abstract class EntityPlayer extends EntityLivingBase
{
    public static final IAttribute REACH_DISTANCE = new RangedAttribute(null, "generic.reachDistance", 5.0D, 0.0D, 1024.0D);
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71069_bz;
    public Container field_71070_bA;
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    protected FoodStats field_71100_bB = new FoodStats();
    private final GameProfile gameProfile;
    public float field_71107_bF, field_71109_bG;
    public float eyeHeight = getDefaultEyeHeight();

    public EntityPlayer(World world, GameProfile profile)
    {
        super(world);
        this.gameProfile = profile;
        this.field_96093_i = func_146094_a(profile);
        this.field_71069_bz = new ContainerPlayer(field_71071_by, !world.field_72995_K, this);
        this.field_71070_bA = field_71069_bz;
    }

    public static UUID func_146094_a(GameProfile profile)
    {
        UUID id = profile.getId();
        return id != null ? id : UUID.nameUUIDFromBytes(("OfflinePlayer:" + profile.getName()).getBytes(StandardCharsets.UTF_8));
    }

    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
        func_110140_aT().func_111150_b(REACH_DISTANCE);
    }

    public GameProfile func_146103_bH() { return gameProfile; }
    public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }
    public String func_70005_c_() { return gameProfile.getName(); }
    public FoodStats func_71024_bL() { return field_71100_bB; }
    /**
     * This player is never a spectator here; in the game, the player's game mode decides.
     */
    public boolean func_175149_v() { return false; }
    /** isUser: the player this client plays (the local player overrides it) */
    public boolean func_175144_cb() { return false; }
    public float getDefaultEyeHeight() { return 1.62F; }
    /**
     * Only sneaking lowers the eyes here, by 0.08; in the game, sleeping and elytra-flying players
     * also have lower eyes.
     */
    public float func_70047_e() { return func_70093_af() ? eyeHeight - 0.08F : eyeHeight; }
    public double func_70033_W() { return -0.35D; }
    public float func_70689_ay() { return (float) func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(); }

    /** Forge: the spawn point per dimension; nothing respawns here, so it is not kept. */
    public void setSpawnChunk(BlockPos pos, boolean forced, int dimension) { }

    /**
     * Forge: opens a mod's screen through the mod's GUI handler. On the client the screen is shown; on the server the
     * container becomes the open one and this player's client (in this process) opens the same id.
     */
    public void openGui(Object mod, int id, World world, int x, int y, int z)
    {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null)
            return;
        if (world.field_72995_K)
        {
            FMLClientHandler.instance().showGuiScreen(handler.getClientGuiElement(id, this, world, x, y, z));
            return;
        }
        Object container = handler.getServerGuiElement(id, this, world, x, y, z);
        if (!(container instanceof Container))
            return;
        field_71070_bA = (Container) container;
        EntityPlayer local = this == SimpleNetworkWrapper.clientPlayer ? FMLClientHandler.instance().getClient().field_71439_g : null;
        if (local != null)
            local.openGui(mod, id, local.field_70170_p, x, y, z);
    }

    /** displayGUIChest: on the server the chest's container becomes the open one, and this player's client (in this process) shows the chest. */
    public void func_71007_a(IInventory inventory)
    {
        if (field_70170_p.field_72995_K) return;
        field_71070_bA = new ContainerChest(field_71071_by, inventory, this);
        EntityPlayer local = this == SimpleNetworkWrapper.clientPlayer ? FMLClientHandler.instance().getClient().field_71439_g : null;
        if (local != null) local.func_71007_a(inventory);
    }

    /** closeScreen (public: the mod calls it on any player) */
    public void func_71053_j() { field_71070_bA = field_71069_bz; }

    public void func_70071_h_()
    {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        // The game's player tick also handles sleeping, ticks hunger on the server and counts down
        // item cooldowns; none of that happens here.
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && field_71070_bA != null && !field_71070_bA.func_75145_c(this))
        {
            func_71053_j();
            field_71070_bA = field_71069_bz;
        }
        func_70105_a(0.6F, func_70093_af() ? 1.65F : 1.8F); // updateSize: the standing or sneaking size, before the tick's end
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public void func_70636_d()
    {
        field_71107_bF = field_71109_bG;
        if (!field_70170_p.field_72995_K) func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(field_71075_bZ.func_75094_b());
        field_70747_aH = func_70051_ag() ? 0.026F : 0.02F;
        super.func_70636_d();
        field_71071_by.func_70429_k();
        field_71109_bG += ((field_70122_E ? Math.min(0.1F, MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70179_y * field_70179_y)) : 0.0F) - field_71109_bG) * 0.4F;
        if (func_110143_aJ() > 0.0F && !func_175149_v())
        {
            for (Entity e : field_70170_p.func_72839_b(this, func_174813_aQ().func_72314_b(1.0D, 0.5D, 1.0D)))
            {
                if (!e.field_70128_L && e.field_70170_p == field_70170_p) e.func_70100_b_(this); // what it touches in its own world: a client's player, the client's
            }
        }
    }

    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Only the disableDamage capability is checked here; the game also scales
        // difficulty-scaled damage by difficulty: none in peaceful, less on easy, more on hard.
        if (field_71075_bZ.field_75102_a && !source.func_76357_e()) return false;
        return super.func_70097_a(source, amount);
    }

    public void func_180430_e(float distance, float damageMultiplier)
    {
        if (!field_71075_bZ.field_75101_c) super.func_180430_e(distance, damageMultiplier);
    }

    public void func_70645_a(DamageSource cause)
    {
        super.func_70645_a(cause);
        if (!field_70729_aU) return;
        func_70105_a(0.2F, 0.2F);
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        field_70181_x = 0.1D;
        // The inventory is always dropped here; the game keeps it under the keepInventory game
        // rule and destroys items with Curse of Vanishing.
        if (!field_70170_p.field_72995_K) field_71071_by.func_70436_m();
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slot)
    {
        if (slot == EntityEquipmentSlot.MAINHAND) return field_71071_by.func_70448_g();
        if (slot == EntityEquipmentSlot.OFFHAND) return field_71071_by.field_184439_c.get(0);
        return field_71071_by.field_70460_b.get(slot.func_188454_b());
    }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack)
    {
        if (slot == EntityEquipmentSlot.MAINHAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else if (slot == EntityEquipmentSlot.OFFHAND) field_71071_by.field_184439_c.set(0, stack);
        else field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
    }

    public Iterable<ItemStack> func_184193_aE() { return field_71071_by.field_70460_b; }
    public boolean func_191521_c(ItemStack stack) { return field_71071_by.func_70441_a(stack); }

    /** dropItem with Forge's toss hook: the thrown item is posted as ItemTossEvent and enters the world unless that is canceled. */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem)
    {
        // traceItem is ignored here; in the game, it records this player's name as the thrower of
        // the item.
        EntityItem e = makeDrop(stack, false);
        if (e == null || MinecraftForge.EVENT_BUS.post(new ItemTossEvent(e, this))) return null;
        if (!field_70170_p.field_72995_K) field_70170_p.func_72838_d(e);
        return e;
    }

    /** dropItem (the drop key): one of the held stack, or all of it, is tossed. */
    public EntityItem func_71040_bB(boolean dropAll)
    {
        ItemStack held = field_71071_by.func_70448_g();
        if (held.func_190926_b()) return null;
        ItemStack stack = held.func_77946_l();
        stack.func_190920_e(dropAll ? held.func_190916_E() : 1);
        held.func_190918_g(stack.func_190916_E());
        if (held.func_190926_b()) field_71071_by.func_70299_a(field_71071_by.field_70461_c, ItemStack.field_190927_a);
        return func_71019_a(stack, true);
    }

    /** dropItem: throws the stack ahead of the player (or around it). */
    public EntityItem func_146097_a(ItemStack stack, boolean dropAround, boolean traceItem)
    {
        EntityItem e = makeDrop(stack, dropAround);
        if (e != null) field_70170_p.func_72838_d(e);
        return e;
    }

    private EntityItem makeDrop(ItemStack stack, boolean dropAround)
    {
        if (stack.func_190926_b()) return null;
        EntityItem e = new EntityItem(field_70170_p, field_70165_t, field_70163_u - 0.3D + func_70047_e(), field_70161_v, stack);
        e.func_174867_a(40);
        if (dropAround)
        {
            float f = field_70146_Z.nextFloat() * 0.5F, a = field_70146_Z.nextFloat() * ((float) Math.PI * 2.0F);
            e.field_70159_w = -MathHelper.func_76126_a(a) * f;
            e.field_70179_y = MathHelper.func_76134_b(a) * f;
            e.field_70181_x = 0.2D;
        }
        else
        {
            // The throw gets no random spread here; the game adds a small random nudge to each
            // thrown item's motion.
            float yaw = field_70177_z * 0.017453292F, pitch = field_70125_A * 0.017453292F;
            e.field_70159_w = -MathHelper.func_76126_a(yaw) * MathHelper.func_76134_b(pitch) * 0.3F;
            e.field_70179_y = MathHelper.func_76134_b(yaw) * MathHelper.func_76134_b(pitch) * 0.3F;
            e.field_70181_x = -MathHelper.func_76126_a(pitch) * 0.3F + 0.1F;
        }
        return e;
    }
}
