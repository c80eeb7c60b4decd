/*
 * Runs the server side of a match. At the end of each server tick, onServerTick calls sTick. sTick
 * counts players per side, prunes soldiers and markers, fires queued artillery volleys, updates
 * the current Gamemode, matches the bot spawn queue to the allowed bot count, and turns queued
 * bots into entities every 20 ticks. resetGame rebuilds a match from the settings that loadMap
 * reads into CTBDataHandler. It sets the timer, base ownership and block lookup tables, then
 * queues the starting bots. Almost all state is static and shared with other classes, so these
 * methods depend on one another's fields rather than on return values. onPlayerTick separately
 * adjusts each player's movement modifiers and gun counters.
 */
package ctb;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityArtillery;
import ctb.entity.EntityCTBHorse;
import ctb.entity.EntityFallschirmjagerCrate;
import ctb.entity.EntityMachineGun;
import ctb.entity.EntityParachute;
import ctb.entity.EntitySoldier;
import ctb.handlers.Artillery;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.CTBEventHandler;
import ctb.handlers.CTBEvents;
import ctb.handlers.DataRecieveClient;
import ctb.handlers.VoteHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.api.GameEvent;
import ctb.handlers.api.MarkedPosition;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Gamemode;
import ctb.handlers.gamemodes.GamemodeIsolation;
import ctb.handlers.gamemodes.GamemodeQuickSkirmish;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.gamemodes.SavedBlock;
import ctb.handlers.gamemodes.SavedMG;
import ctb.handlers.raytrace.AttackHelper;
import ctb.handlers.squads.Squad;
import ctb.items.ItemGun;
import ctb.loading.SoundLoader;
import ctb.packet.client.PacketCTBPlayerClient;
import ctb.packet.client.PacketJoinFailed;
import ctb.packet.client.PacketSoundClient;
import ctb.packet.client.PacketVoteClient;
import ctb.packet.server.PacketMarkedPositions;
import ctb.packet.squad.PacketMemberPositions;
import ctb.packet.squad.PacketSendSquads;
import ctb.renders.utility.VideoTools;

import ctbextras.CTBExtras;
import ctbextras.ExtrasServer;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketSpawnPlayer;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Match state lives in static fields so other classes can read and change it directly. The
 * instance only holds the per-player modifier data used by the tick handlers.
 */
public class CTBServerTicker
{
    public static final Map<UUID, Long> loginTimes = new HashMap<>();
    public static VoteHandler voteHandler = new VoteHandler();
    public static List<MarkedPosition> markedPositions = new ArrayList<>();
    /**
     * Allowed ally bot count seen on the previous tick. sTick compares it with the current
     * allowance to decide whether to queue more bots or to mark queued ones for removal.
     */
    public static int prevBotsPerSide = 0;
    public static int prevBotsPerSideAx = 0;
    /**
     * Number of queued ally bots still to drop from spawnQueue. sTick removes at most one per tick
     * while this stays above zero.
     */
    public static int allyBotsToRemove = 0;
    public static int axisBotsToRemove = 0;
    /**
     * Rebuilt each tick as the position of each non-training player in the player list, and passed
     * with that player to the extras stats call.
     */
    public static int index = 0;
    public static boolean extrasAvailable;
    public static CTBServerTicker instance;
    public static ArrayList<String> specialNames = new ArrayList<>();
    /**
     * Strikes still in progress. sTick advances each one by one tick and removes it once its
     * shells run out; startVote and resetGame empty the list.
     */
    public static ArrayList<Artillery> artys = new ArrayList<>();
    public static boolean search = true;
    public static EntityPlayer vip;
    /**
     * Starts at -1, which the tick leaves alone. A positive value counts down, and once it reaches
     * 0 it is held at 1.
     */
    private static int nextMatchTime = -1;

    public static int spawnTime = 150;

    public static int zombies = 0;
    private static Random rand = new Random();
    /**
     * Counted down by sTick while a gamemode exists; resetGame sets it to 600 at the start of each
     * match.
     */
    public static int timeTillNextAirdrop = 0;

    public static int country = 0;

    public static int sendTime = 0;

    public static int winner = 0;

    /**
     * Per-side cooldowns that sTick counts down to 0 once per tick, but only on ticks that get
     * past the pause and vote checks. resetGame zeroes both.
     */
    private static int allyArtyCool = 0;
    private static int axisArtyCool = 0;

    public static int xpMultiplyer = 1;
    
    /**
     * Drops a crate and parachute over suitable spawn points. In attacker-spawn modes it uses the
     * attacker spawns; otherwise it uses the spawns of side 2's next bases. Points without enough
     * open space below them are filtered out. A ConcurrentModificationException while gathering or
     * spawning ends that loop quietly.
     */
    public static void spawnFGCrate(World world)
    {
        ArrayList<Position> spawns = new ArrayList<>();
        
        if (CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)
        {
            spawns.addAll(CTBServerTicker.getAttackerSpawn());
        }
        else
        {
            // A base still held by its original side gives its own spawns; a captured base gives
            // its enSpawns list instead.
            ArrayList<CTBBase> bases = CTBServerTicker.getNextCP(2);

            try
            {
                for (CTBBase base : bases)
                    spawns.addAll(base.originalSide == base.side ? base.spawns : base.enSpawns);
            }
            catch (ConcurrentModificationException e)
            {
            }

            // In WARZONE, when no next base gave a point, every base that originally belonged to
            // side 2 supplies its spawns.
            if (CTBDataHandler.gameType == GameType.WARZONE && spawns.isEmpty())
            {
                ArrayList<CTBBase> bases2 = CTBDataHandler.bases;

                for (CTBBase bs : bases2)
                {
                    if(bs.originalSide == 2)
                    {
                        spawns.addAll(bs.spawns);
                    }
                }
            }
        }

        for (int sp = 0; sp < spawns.size(); sp++)
        {
            Position spawn = spawns.get(sp);

            int air = 0;
            // Counts how many of the 25 blocks from the spawn height downward pass the world
            // check. For a spawn at y=100 that covers y=100 down to y=76.
            for (int i = 0; i < 25; i++)
            {
                if (world.func_175623_d(new BlockPos((int) spawn.x, (int) spawn.y - i, (int) spawn.z)))
                    air++;
            }
            // A point is kept only when at least 23 of the 25 blocks counted. Removing it and
            // stepping sp back one makes the loop re-read the element that moved into this index.
            if (air <= 22)
            {
                spawns.remove(spawn);
                sp--;
            }
        }

        if (!spawns.isEmpty())
        {
            try
            {
                for (Position spawn : spawns)
                {
                    EntityFallschirmjagerCrate crate = new EntityFallschirmjagerCrate(world);
                    crate.addItems();
                    // The crate starts 20 blocks under the spawn point, inside the column that the
                    // filter above required to be open.
                    crate.func_70107_b(spawn.x, spawn.y - 20, spawn.z);
                    // Both the crate and its parachute are added only when the world check on the
                    // crate's block position passes.
                    if (world.func_175667_e(new BlockPos((int) crate.field_70165_t, (int) crate.field_70163_u, (int) crate.field_70161_v)))
                    {
                        world.func_72838_d(crate);

                        world.func_72838_d(new EntityParachute(world, crate));
                    }
                }
            }
            catch (ConcurrentModificationException e)
            {
            }
        }
    }
    
    /**
     * A bot waiting in spawnQueue. sTick copies its fields onto the EntitySoldier it creates
     * later.
     */
    public static class QueueSoldier
    {
        public String name;
        public int side;
        public int killCount;
        public int armsLevel;
        public boolean respawns;
        public int rotationYawHead;

        /**
         * A fresh bot: only the side is set, so the name is null and the counters are zero.
         */
        public QueueSoldier(int side)
        {
            this.side = side;
        }

        /**
         * Copies name, side, kills and arms level from a live soldier, so a requeued bot comes
         * back with the same identity and progress.
         */
        public QueueSoldier(EntitySoldier soldier)
        {
            this.name = soldier.func_70005_c_();
            this.side = soldier.getSide();
            this.killCount = soldier.getKills();
            this.armsLevel = soldier.getArmsLevel();
        }
    }
    
    /**
     * Pending bots in insertion order. sTick trims this list when the bot allowance drops and
     * turns entries into soldiers on every 20th tick.
     */
    private static ArrayList<QueueSoldier> spawnQueue = new ArrayList<>();
    /**
     * Keyed by "x - y - z" strings for every block inside a configured destruction region. Each
     * key maps to that region's corner list, giving a single map lookup per block.
     */
    public static HashMap<String, ArrayList<Position>> destroyBounds = new HashMap<>();
    public static HashMap<String, ArrayList<Position>> physicsBounds = new HashMap<>();

    /**
     * Registering sets the static instance, so the ticker constructed last is the one held there.
     */
    public CTBServerTicker()
    {
        timeTillNextAirdrop = 0;
        instance = this;
    }

    /**
     * Replaces the current Gamemode. Squads are reset and the soldier list emptied first, so the
     * new mode starts without stale members; clients are then sent the new squads. A null type
     * leaves everything unchanged.
     */
    private static void createGamemode(GameType gameType)
    {
        if(gameType == null)
            return;
        
        CTBDataHandler.createDefaultSquads();

        EntitySoldier.soldiers.clear();

        gamemode = gameType.createGamemode();

        CTB.ctbChannel.sendToAll(new PacketSendSquads());
    }

    /**
     * When the block at (i, j, k) is of the Blocks.field_150432_aD type, it is removed on the
     * server and recorded in brokenBlocks, which lets resetBlocks put it back. The player also
     * gets a 10-tick effect at amplifier 3 if they do not already have it.
     */
    private void checkForIce(EntityPlayer player, int i, int j, int k)
    {
        World world = player.field_70170_p;

        BlockPos pos = new BlockPos(i, j, k);
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (block == Blocks.field_150432_aD)
        {
            SavedBlock bl = new SavedBlock();
            bl.blockState = state;
            bl.pos = new Position(i, j, k);
            // The block is recorded only during a game, and only when its position is not already
            // listed in removeBlocks, so resetBlocks does not restore a block it is meant to
            // clear.
            if (!CTBDataHandler.removeContains(bl.pos) && CTBDataHandler.hasGame() && bl.blockState.func_177230_c() != Blocks.field_150350_a)
            {
                CTBDataHandler.brokenBlocks.add(bl);
            }
            if (!world.field_72995_K)
            {
                world.func_175698_g(pos);
                if (fsIce)
                {
                    // World event 2001 is played with the state id of the block taken before
                    // removal.
                    world.func_175718_b(2001, pos, Block.func_176210_f(state));
                    fsIce = true;
                }
            }
            if (!player.func_70644_a(MobEffects.field_76421_d))
                player.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 10, 3, false, false));
        }
    }

    private boolean fsIce = true;


    /**
     * Runs in the START phase for each player. It handles the block checks under the player on the
     * "bulge" map, hunger refill, the gun fire counter, and the two speed modifiers.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        if (event.phase == TickEvent.Phase.START)
        {
            EntityPlayer player = event.player;
            if (CTBDataHandler.hasGame() && CTBDataHandler.mapName.equalsIgnoreCase("bulge"))
            {
                // Block directly under the player's feet. Only when it matches the block type are
                // that block and its four side neighbours passed to checkForIce.
                Block block = player.field_70170_p.func_180495_p(new BlockPos((int) player.field_70165_t, (int) player.field_70163_u - 1, (int) player.field_70161_v)).func_177230_c();
                if (block == Blocks.field_150432_aD)
                {
                    checkForIce(player, (int) (player.field_70165_t), (int) player.field_70163_u - 1, (int) (player.field_70161_v));
                    checkForIce(player, (int) (player.field_70165_t + 1), (int) player.field_70163_u - 1, (int) (player.field_70161_v));
                    checkForIce(player, (int) (player.field_70165_t - 1), (int) player.field_70163_u - 1, (int) (player.field_70161_v));
                    checkForIce(player, (int) (player.field_70165_t), (int) player.field_70163_u - 1, (int) (player.field_70161_v + 1));
                    checkForIce(player, (int) (player.field_70165_t), (int) player.field_70163_u - 1, (int) (player.field_70161_v - 1));
                }
            }
            fsIce = true;

            if (CTBDataHandler.hasGame())
            {
                // During a game with hunger disabled, any food value below 20 is raised by the
                // exact shortfall. A value of 14 gets 6 added.
                if (player.func_71024_bL().func_75116_a() < 20 && !CTBDataHandler.allowHunger)
                    player.func_71024_bL().func_75122_a(20 - player.func_71024_bL().func_75116_a(), 0);
            }

            // The "firef" tag on a held gun drops by one per player tick and stops at 0. A value
            // of 5 reaches 0 after five ticks.
            if (player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemGun && player.func_184614_ca().func_77978_p() != null)
            {
                ItemStack stack = player.func_184614_ca();
                if (stack.func_77978_p().func_74762_e("firef") > 0)
                    stack.func_77978_p().func_74768_a("firef", stack.func_77978_p().func_74762_e("firef") - 1);
            }

            // The modifier is looked up by its UUID before it is added, so it is applied once per
            // player rather than stacked each tick.
            if(player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(xSpeedUUID) == null)
            {
                AttributeModifier modifier = new AttributeModifier(xSpeedUUID, "ww2xSpeed", 0.01d, 0);
                modifier.func_111168_a(false);
                player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111121_a(modifier);
            }
            // Built lazily on the first player tick and shared by all players. Add and remove
            // below use the same object, and the lookup uses the bipSpeed UUID.
            if(bipModifier == null)
            {
                bipModifier = new AttributeModifier(bipSpeed, "ww2bipod", -0.1d, 0);
                bipModifier.func_111168_a(false);
            }

            // A held gun tagged "mgItem" counts as mounted. With the vehicle mod installed, this
            // holds only while the player is not in a seat.
            boolean mounted = false;
            if(player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemGun && player.func_184614_ca().func_77978_p() != null)
            {
                //mount gun
                if(player.func_184614_ca().func_77978_p().func_74767_n("mgItem"))
                {
                    if(CTB.ctbvInstalled)
                    {
                        if(!CTBVConnector.inSeat(player))
                            mounted = true;
                    }
                    else
                        mounted = true;
                }
            }

            // Each branch checks the UUID before changing the attribute, so the bipod modifier is
            // present exactly while mounted and is never added twice.
            if(!mounted)
            {
                if (player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(bipSpeed) != null)
                    player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111124_b(bipModifier);
            }
            else
            {
                if (player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(bipSpeed) == null)
                    player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111121_a(bipModifier);
            }
        }

    }

    /**
     * Both UUIDs must stay fixed, because they are the keys used to find and remove the modifiers
     * that earlier ticks added.
     */
    private AttributeModifier bipModifier = null;
    private UUID bipSpeed = UUID.fromString("B9366B59-9566-4102-BC3F-2EE3A246D632");
    private UUID xSpeedUUID = UUID.fromString("B9366B59-9566-4102-BC6F-2EE3A246D636");

    /**
     * Filters to the END phase, so sTick runs once per server tick.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event)
    {
        if (event.phase == TickEvent.Phase.END)
            sTick();
    }

    /**
     * Starts a new match on the current map settings. The steps run in order: new gamemode, timers
     * and cooldowns, base ownership, world time, block lookup tables, voting stopped, queue
     * cleared, startMatch, starting bots queued, and finally the broken blocks restored. Nothing
     * happens if the world has no server.
     */
    public static void resetGame(World world){
        MinecraftServer server = world.func_73046_m();

        if(server == null)
            return;

        CTBDataHandler.shotsFired = false;
        CTB.ctbChannel.sendToAll(new PacketSoundClient("anthem"));
        createGamemode(CTBDataHandler.gameType);
        artys.clear();
        allyArtyCool = 0;
        axisArtyCool = 0;
        timeTillNextAirdrop = 600;

        // A positive setting is multiplied by 20, so 600 gives 12000 ticks. A negative setting
        // gives 1728000. Zero picks 15600 for ENGAGEMENT and WARZONE and 21600 for the other
        // modes.
        if(CTBDataHandler.matchTimer > 0)
            matchTimer = CTBDataHandler.matchTimer * 20;
        else if(CTBDataHandler.matchTimer < 0)
            matchTimer = 1728000;
        else
        {
            if(CTBDataHandler.gameType == GameType.ENGAGEMENT || CTBDataHandler.gameType == GameType.WARZONE)
                matchTimer = 15600;
            else
                matchTimer = 21600;
        }

        // Every base goes back to its original owner, so captures from the last match are undone.
        for(int i = 0; i < CTBDataHandler.bases.size(); i++)
        {
            CTBBase ctbBase = CTBDataHandler.bases.get(i);
            ctbBase.side = ctbBase.originalSide;
        }

        // A chance of -1 forces time 16000. Otherwise a roll from 1 to 100 picks 16000 when it is
        // below the chance, and 1000 in all other cases. With a chance of 30, rolls 1 to 29 give
        // 16000.
        if (CTBDataHandler.nightChance == -1)
            world.func_72877_b(16000);
        else
        {
            int night = rand.nextInt(100) + 1;

            if (CTBDataHandler.nightChance > 0 && night < CTBDataHandler.nightChance)
                world.func_72877_b(16000);
            else
                world.func_72877_b(1000);
        }

        destroyBounds.clear();
        // Each region's first two positions are corners, in any order. Every block from the lower
        // bound inclusive to the upper bound exclusive on each axis gets a key. Corners (0,0,0)
        // and (2,1,1) give "0 - 0 - 0" and "1 - 0 - 0"; a region that is flat on any axis adds
        // nothing.
        if(CTBDataHandler.destructionBounds != null && !CTBDataHandler.destructionBounds.isEmpty())
        {
            for(int i = 0; i < CTBDataHandler.destructionBounds.size(); i++)
            {
                Position min = CTBDataHandler.destructionBounds.get(i).get(0);
                Position max = CTBDataHandler.destructionBounds.get(i).get(1);

                int mix = (int) Math.min(min.x, max.x);
                int mx = (int) Math.max(min.x, max.x);
                int miy = (int) Math.min(min.y, max.y);
                int my = (int) Math.max(min.y, max.y);
                int miz = (int) Math.min(min.z, max.z);
                int mz = (int) Math.max(min.z, max.z);

                for (int x = mix; x < mx; x++)
                {
                    for (int y = miy; y < my; y++)
                    {
                        for (int z = miz; z < mz; z++)
                        {
                            destroyBounds.put(x + " - " + y + " - " + z, CTBDataHandler.destructionBounds.get(i));
                        }
                    }
                }
            }
        }

        // Built the same way as destroyBounds, but from the physics regions.
        physicsBounds.clear();
        if(CTBDataHandler.physicsBounds != null && !CTBDataHandler.physicsBounds.isEmpty())
        {
            for(int i = 0; i < CTBDataHandler.physicsBounds.size(); i++)
            {
                Position min = CTBDataHandler.physicsBounds.get(i).get(0);
                Position max = CTBDataHandler.physicsBounds.get(i).get(1);

                int mix = (int) Math.min(min.x, max.x);
                int mx = (int) Math.max(min.x, max.x);
                int miy = (int) Math.min(min.y, max.y);
                int my = (int) Math.max(min.y, max.y);
                int miz = (int) Math.min(min.z, max.z);
                int mz = (int) Math.max(min.z, max.z);

                for (int x = mix; x < mx; x++)
                {
                    for (int y = miy; y < my; y++)
                    {
                        for (int z = miz; z < mz; z++)
                        {
                            physicsBounds.put(x + " - " + y + " - " + z, CTBDataHandler.physicsBounds.get(i));
                        }
                    }
                }
            }
        }

        voteHandler.stopVoting();
        spawnTime = 300;
        // Bots still queued from the last match (and its vote) are not carried into this one.
        spawnQueue.clear();
        allyBotsToRemove = axisBotsToRemove = 0;

        // startMatch runs before any bot is queued.
        if(gamemode != null)
            gamemode.startMatch();

        // FFA and ZOMBIESURV queue genBotCount bots with side 0. The side check below is separate
        // from this one, so these modes also reach the per-side branch.
        if(CTBDataHandler.isFFA())
        {
            for(int i = 0; i < CTBDataHandler.genBotCount; i++)
                spawnSoldier(0);
        }
        else if(CTBDataHandler.gameType == GameType.ZOMBIESURV)
        {
            for(int i = 0; i < CTBDataHandler.genBotCount; i++)
                spawnSoldier(0);
        }

        // ZOMBIEASSAULT puts all genBotCount bots on side 1. Every other mode queues each side's
        // current allowance from getAllowedBotsPerSide.
        if(CTBDataHandler.gameType == GameType.ZOMBIEASSAULT)
        {
            for(int i = 0; i < CTBDataHandler.genBotCount; i++)
                spawnSoldier(1);
        }
        else
        {
            int botsToAdd = getAllowedBotsPerSide(world, 1);
            int botsToAddAx = getAllowedBotsPerSide(world, 2);

            for(int i = 0; i < botsToAdd; i++)
                spawnSoldier(1);
            for(int i = 0; i < botsToAddAx; i++)
                spawnSoldier(2);
        }
        // The queued counts are this match's targets, so the next tick adds none of its own.
        prevBotsPerSide = getAllowedBotsPerSide(world, 1);
        prevBotsPerSideAx = getAllowedBotsPerSide(world, 2);

        // Restores recorded blocks and machine guns, then empties those lists for the new match.
        resetBlocks();

        new DataRecieveClient(true, null);
        new DataRecieveClient(true, null, 3);
    }

    /**
     * Picks a spawn position for a side and, when one is found, queues amount bots for it, with
     * respawns set on the even-numbered ones (0, 2, 4 and so on). Before the first shot, vehicle
     * spawns are used; after it, infantry spawns. The method returns early in base modes when the
     * side holds no usable base.
     */
    public static void spawnSoldierFormation(World world, int side, int amount) {
        Position pos = null;

        // In ASSAULT, the attacking side starts at the enemy vehicle spawns of a random next base
        // of the defenders, falling back to bases the defenders already hold. Once shots are
        // fired, it uses the attacker spawns.
        if (CTBDataHandler.gameType == GameType.ASSAULT && side == CTBDataHandler.attackingSide)
        {
            if (!CTBDataHandler.shotsFired)
            {
                ArrayList<CTBBase> points = CTBServerTicker.getNextCP(CTBDataHandler.getDefendingSide());
                if (points.isEmpty())
                {
                    points = CTBServerTicker.getFriendlyCP(CTBDataHandler.getDefendingSide());
                }
                ArrayList<Position> spawns = points.get(rand.nextInt(points.size())).enVehicleSpawns;
                if (!spawns.isEmpty())
                    pos = spawns.get(rand.nextInt(spawns.size()));
            }
            else
            {
                ArrayList<Position> points = CTBServerTicker.getAttackerSpawn();
                if (!points.isEmpty())
                    pos = points.get(rand.nextInt(points.size()));
            }
        }
        else if (CTBDataHandler.isBaseGamemode())
        {
            // In base modes the side's next bases are tried first, then the bases it already
            // holds.
            ArrayList<CTBBase> points = CTBServerTicker.getNextCP(side);
            if (points.isEmpty())
            {
                points = CTBServerTicker.getFriendlyCP(side);
            }
            ArrayList<Position> spawns;
            if(points.isEmpty())
                return;

            if (!CTBDataHandler.shotsFired)
                spawns = points.get(rand.nextInt(points.size())).getVehicleSpawnPos();
            else
                spawns = points.get(rand.nextInt(points.size())).getSpawnPos();

            if(!spawns.isEmpty())
                pos = spawns.get(rand.nextInt(spawns.size()));
        }
        if (pos != null){
            int direction = CTBDataHandler.direction;
            int column = 0;
            int row = 1;
            for(int i = 0; i < amount; i++)
            {
                QueueSoldier queueSoldier = new QueueSoldier(side);
                queueSoldier.respawns = i % 2 == 0;

                spawnQueue.add(queueSoldier);

                if(column++ == 9)
                {
                    column = 0;
                    row++;
                }


            }
        }
    }

    /**
     * Only queues the bot. sTick creates the entity on a later tick. Without a gamemode the
     * request is dropped.
     */
    public static void spawnSoldier(int side)
    {
        if (gamemode == null)
            return;

        spawnQueue.add(new QueueSoldier(side));
    }

    /**
     * Returns a player to the unassigned state: vehicle destroyed, armband removed, squad
     * membership, side, nation, blood, money, arms level and kills reset. All clients are then
     * updated and the player entity is re-sent to the other players. Training players lose only
     * the armband and vehicle, because the method returns after those steps.
     */
    public static void resetPlayer(EntityPlayer p) {
        if (CTB.ctbvInstalled && p.func_184187_bx() != null)
            CTBVConnector.destroy(p.func_184187_bx());

        CTBPlayer ctbPlayer = CTBPlayer.get(p);
        ctbPlayer.setArmband(ItemStack.field_190927_a);

        if (ctbPlayer.training)
            return;

        Squad[] squads = ctbPlayer.side == 2 ? CTBDataHandler.axisSquads : CTBDataHandler.allySquads;

        // The squad index is checked against the array of the player's side (2 for axis, any other
        // value for ally) before the slot is freed, so an unset index of -1 is skipped.
        if (ctbPlayer.squad >= 0 && ctbPlayer.squad < squads.length) {
            Squad prev_squad = squads[ctbPlayer.squad];

            prev_squad.removeMember(ctbPlayer.squadSlot);
        }

        ctbPlayer.squadSlot = -1;

        ctbPlayer.squad = -1;
        ctbPlayer.side = 0;
        ctbPlayer.selNation = 0;

        ctbPlayer.blood = 100;
        ctbPlayer.money = 0;

        ctbPlayer.armsLevel = 0;
        ctbPlayer.kills = 0;

        // Broadcast after the fields are reset, so clients receive the cleared values.
        CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient(p));

        p.func_71024_bL().func_75122_a(20 - p.func_71024_bL().func_75116_a(), 0);
        p.func_70674_bp();

        // Skipped when field_70128_L is set or field_70725_aQ is positive.
        if (!p.field_70128_L && p.field_70725_aQ <= 0)
            p.func_70606_j(20);

        // Passengers are removed first, then the player leaves whatever it is riding.
        if(p.func_184187_bx() != null){
            p.func_184187_bx().func_184226_ay();
            p.func_184210_p();
        }

        // ISOLATION passes false here and every other mode passes true. Side was reset to 0 above,
        // so the mode-specific branches below also pass true.
        CTBEventHandler.setSpawnLob(p, (CTBDataHandler.gameType == GameType.ISOLATION ? false : true));
        if (CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND) {
            if (ctbPlayer.side == 0)
                CTBEventHandler.setSpawnLob(p, true);
        }
        else if (CTBDataHandler.gameType == GameType.ENGAGEMENT || CTBDataHandler.gameType == GameType.WARZONE || CTBDataHandler.gameType == GameType.FRONTLINE) {

            if (ctbPlayer.side == 0) {
                CTBEventHandler.setSpawnLob(p, true);
            }
        }

        // The player goes through two calls on the main world's func_73039_n result, and every
        // other online player receives SPacketSpawnPlayer for them. This makes clients rebuild the
        // player entity after the reset.
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        WorldServer entityWorld = (WorldServer) server.func_130014_f_();
        entityWorld.func_73039_n().func_72790_b(p);
        entityWorld.func_73039_n().func_72786_a(p);
        for (EntityPlayer otherPlayer : entityWorld.field_73010_i) {
            if (otherPlayer != p && otherPlayer instanceof EntityPlayerMP) {
                ((EntityPlayerMP) otherPlayer).field_71135_a.func_147359_a(new SPacketSpawnPlayer(p));
            }
        }
    }

    public static ArrayList<CTBBase> getNextCP(int side)
    {
        return CTBDataHandler.getNextCP(side);
    }

    /**
     * Bases whose current side equals the given side, in base-list order. The list is empty when
     * no base matches.
     */
    public static ArrayList<CTBBase> getFriendlyCP(int side)
    {
        ArrayList<CTBBase> points = new ArrayList<CTBBase>();

        if (!CTBDataHandler.bases.isEmpty())
        {
            for (int i = 0; i < CTBDataHandler.bases.size(); i++)
            {
                CTBBase cp = CTBDataHandler.bases.get(i);
                if (cp.side == side)
                    points.add(cp);
            }
        }

        return points;
    }

    /**
     * Collects the spawn positions of the attacking side's next bases. When those give none, it
     * falls back to the configured attackSpawns.
     */
    public static ArrayList<Position> getAttackerSpawn()
    {
        ArrayList<Position> points = new ArrayList<Position>();
        ArrayList<CTBBase> b = getNextCP(CTBDataHandler.attackingSide);

        if (!b.isEmpty())
            for (CTBBase base : b)
                points.addAll(base.getSpawnPos());
            
        if(points.isEmpty())
            points.addAll(CTBDataHandler.attackSpawns);
        return points;
    }

    /**
     * Returns a new list holding defendSpawns, so callers can change the list without altering
     * CTBDataHandler's copy.
     */
    public static ArrayList<Position> getDefenderSpawn()
    {
        ArrayList<Position> points = new ArrayList<Position>();
        if (points.isEmpty())
            points.addAll(CTBDataHandler.defendSpawns);
        return points;
    }

    public static void loadMap(String name)
    {
        loadMap(name, false);
    }

    /**
     * Loads "<name>_settings.dat" from the ctb/maps folder of the save root into CTBDataHandler.
     * When that file is missing or fails to parse, it tries "<name>_settings.dat_old" from a
     * second base folder. Defaults are set first, so if neither file loads, the handler keeps
     * default values. The st flag only changes the success message.
     */
    public static void loadMap(String name, boolean st)
    {
        boolean failed = false;

        NBTTagCompound compound = null;

        CTBDataHandler.setDefaultValues();

        String fileName = "/ctb/maps/" + name + "_settings";

        //  Root World Directory
        File dir = DimensionManager.getCurrentSaveRootDirectory();

        File folder = new File(dir, "/ctb/maps/");
        // Creates the maps folder if needed, so a later save has a place to write.
        folder.mkdirs();
        File file1 = new File(dir, fileName + ".dat");

        if (file1.exists())
        {
            try
            {
                compound = CompressedStreamTools.func_74796_a(new FileInputStream(file1));
            }
            catch (Exception exception1)
            {
                failed = true;
                // An unreadable primary file is deleted before the backup is tried.
                file1.delete();
                System.out.println("<<<ERROR>>> Call to Battle settings.dat failed to load. Switching to backup. It is recommended to save a copy of the backup");
            }
        }
        else
            failed = true;

        if (failed)
        {
            // The backup's base folder is CTB.mcDir when CTB.cauldron is set and CTB.saves
            // otherwise, not the save root used above.
            file1 = new File(CTB.cauldron ? CTB.mcDir : CTB.saves, fileName + ".dat_old");
            if (file1.exists())
            {
                try
                {
                    compound = CompressedStreamTools.func_74796_a(new FileInputStream(file1));
                }
                catch (Exception exception1)
                {
                    System.out.println("<<<ERROR>>> Call to Battle backup settings.dat failed to load! I hope you made your own backup.....");
                }
            }
            else
                sendMessage("File not found!", TextFormatting.RED);
        }

        // Settings are read and success is announced only when one of the two files parsed. The
        // final flag reset and broadcast happen in every case.
        if (compound != null)
        {
            if(st)
                sendMessage("Map changed to \"" + name + "\"", TextFormatting.GREEN);
            else
                sendMessage("Map \"" + name + "\" successfully loaded", TextFormatting.GREEN);

            CTBDataHandler.readFile(compound);
        }

        search = true;
        CTB.ctbChannel.sendToAll(new DataRecieveClient(true, null));
    }

    /**
     * Sends all clients one string of "x,y,z,side" entries joined by " ~ ". Markers without a
     * player are skipped, and an empty string is still sent when no entry remains.
     */
    public static void sendMarkedPositions()
    {
        StringBuilder markedPosString = new StringBuilder();

        for (MarkedPosition pos : markedPositions)
        {
            if (pos.player == null)
                continue;

            if (markedPosString.length() > 0)
                markedPosString.append(" ~ ");

            markedPosString.append(pos.posX).append(",").append(pos.posY).append(",").append(pos.posZ).append(",").append(pos.side);
        }

        CTB.ctbChannel.sendToAll(new PacketMarkedPositions(markedPosString.toString()));
    }


    /**
     * Sends one " ~ "-joined entry per player, with nine comma-separated fields: name, side,
     * squad, squad slot, x, y, z, a flag for driving a vehicle with empty seats that is not ISG,
     * and class name. Entries go out only when at least one player is in the list. Every element
     * must be an EntityPlayer.
     */
    public static void sendSquadPositions(List players)
    {
        StringBuilder playerPositionString = new StringBuilder();

        for (Object o : players)
        {
            EntityPlayer player = (EntityPlayer) o;
            CTBPlayer ctbPlayer = CTBPlayer.get(player);

            if (playerPositionString.length() > 0)
                playerPositionString.append(" ~ ");

            playerPositionString.append(player.func_70005_c_()).append(",").append(ctbPlayer.side).append(",").append(ctbPlayer.squad).append(",").append(ctbPlayer.squadSlot).append(",").
                    append(player.field_70165_t).append(",").append(player.field_70163_u).append(",").append(player.field_70161_v).append(",").append(CTB.ctbvInstalled && CTBVConnector.drivingVehicleWithEmptySeats(player) && !CTBVConnector.isISG(player)).append(",").append(ctbPlayer.getClassName());
        }

        if (playerPositionString.length() > 0)
            CTB.ctbChannel.sendToAll(new PacketMemberPositions(playerPositionString.toString()));
    }

    /**
     * The per-tick match loop. Steps run in order: vote bootstrap, bookkeeping that runs every
     * tick, then a pause or vote exit, then artillery, gamemode update, bot budget, spawn queue,
     * and match end. An early return skips everything after it, including the timer countdowns at
     * the end.
     */
    private void sTick()
    {
        // On an official server with no game and no vote running, it sets winner to 1, sets
        // ASSAULT as the mode, and starts a vote.
        if (CTB.officialServer && !CTBDataHandler.hasGame() && !voteHandler.isVoting())
        {
            winner = 1;
            CTBDataHandler.gameType = GameType.ASSAULT;
            new DataRecieveClient(true, null);
            new DataRecieveClient(true, null, 3);
            startVote();
        }

        if(VideoTools.recordedPlayer != null)
            VideoTools.update(VideoTools.recordedPlayer);

        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        WorldServer world = (WorldServer)server.func_130014_f_();

        // Using the class literal throws a LinkageError when the extras classes are absent. That
        // error is caught, so extrasAvailable stays false in that case.
        try
        {
            if(CTBExtras.class != null)
                extrasAvailable = true;
        }
        catch (LinkageError e)
        {

        }

        if (fixLightTimer > 0)
            fixLightTimer--;

        if(banTimer > 0)
            banTimer--;

        List players = server.func_130014_f_().field_73010_i;

        if(extrasAvailable)
            ExtrasServer.handleToggles(world);

        // matchTimer only changes while a gamemode runs. When it sits at a multiple of 150 such as
        // 0, the entity-list check runs every tick.
        boolean checkEntityList = matchTimer % 150 == 0;

        for (int i = 0; i < EntitySoldier.soldiers.size(); i++)
        {
            EntitySoldier soldier = EntitySoldier.soldiers.get(i);

            // Soldiers that fail func_70089_S, or that are missing from the world's loaded entity
            // list on check ticks, are dropped. Stepping i back keeps the next element from being
            // skipped.
            if (!soldier.func_70089_S() || (checkEntityList && !world.field_72996_f.contains(soldier)))
            {
                EntitySoldier.soldiers.remove(i);
                i--;
            }
        }

        axisPlayerCount = 0;
        allyPlayerCount = 0;

        // A ConcurrentModificationException from any loop in this block silently ends the block
        // for this tick. The side counts then hold whatever was counted up to that point.
        try
        {
            index = 0;
            for (Object o : players)
            {
                EntityPlayer player = (EntityPlayer) o;
                CTBPlayer ctbPlayer = CTBPlayer.get(player);

                // Training players are not counted, indexed, or sent to the lobby.
                if (ctbPlayer != null && !ctbPlayer.training)
                {
                    // In team modes, a player with no side or with a match id from an earlier
                    // match is put back in the spawn lobby on every tick.
                    if (player.field_70170_p != null && gamemode != null && !player.field_70170_p.field_72995_K && CTBDataHandler.hasGame() && !CTBDataHandler.isCoOp() && !CTBDataHandler.isFFA())
                    {
                        if(ctbPlayer.side == 0 || ctbPlayer.matchId != gamemode.getMatchID())
                            CTBEventHandler.setSpawnLob(player, true);
                    }

                    if (ctbPlayer.side == 1)
                        allyPlayerCount++;
                    else if (ctbPlayer.side == 2)
                        axisPlayerCount++;

                    if (extrasAvailable)
                    {
                        ExtrasServer.sendStats(ctbPlayer, index);
                    }

                    index++;
                }
            }

            if(matchTimer % 60 == 0)
                sendSquadPositions(players);

            // Every 900 ticks, when balancing is idle and the sides differ by two or more, a
            // 400-tick countdown starts and all clients receive notice 100. With 5 axis and 2 ally
            // players the difference is 3, so it starts.
            if(matchTimer % 900 == 0 && autoBalanceTimer == 0 && Math.abs(axisPlayerCount - allyPlayerCount) >= 2)
            {
                autoBalanceTimer = 400;
                CTB.ctbChannel.sendToAll(new PacketJoinFailed(100));
            }

            if(autoBalanceTimer > 0)
            {
                // The countdown is cancelled as soon as the sides come within one player of each
                // other.
                if(Math.abs(axisPlayerCount - allyPlayerCount) < 2)
                {
                    autoBalanceTimer = 0;
                    balancingPlayer = null;
                }
                else
                {
                    autoBalanceTimer--;

                    // Once fewer than 200 ticks remain, one random player from the larger side is
                    // chosen and sent notice 101. When the countdown reaches 0 that player is
                    // reset to no side.
                    if(autoBalanceTimer < 200 && balancingPlayer == null)
                    {
                        int balanceSide = axisPlayerCount > allyPlayerCount ? 2 : 1;
                        List<EntityPlayer> balancePlayers = new ArrayList<>();

                        for (Object o : players)
                        {
                            EntityPlayer player = (EntityPlayer)o;
                            CTBPlayer ctbPlayer = CTBPlayer.get(player);
                            if(ctbPlayer.side == balanceSide)
                                balancePlayers.add(player);
                        }

                        if(!balancePlayers.isEmpty())
                        {
                            balancingPlayer = balancePlayers.get(rand.nextInt(balancePlayers.size()));
                            CTB.ctbChannel.sendTo(new PacketJoinFailed(101), (EntityPlayerMP)balancingPlayer);
                        }
                    }

                    if(autoBalanceTimer == 0 && balancingPlayer != null)
                    {
                        resetPlayer(balancingPlayer);
                        balancingPlayer = null;
                    }
                }
            }

            // Each entry is a per-player countdown. When it drops to 1, that player receives every
            // other player's data and the entry is removed; entries at 0 or below are removed at
            // once. A starting value of 3 sends on the second tick.
            for(EntityPlayer p : sendPlayers.keySet())
            {
                if(sendPlayers.get(p) > 0)
                {
                    sendPlayers.put(p, sendPlayers.get(p) - 1);

                    if(sendPlayers.get(p) == 1)
                    {
                        for(Object player : players)
                        {
                            EntityPlayer play = (EntityPlayer)player;
                            if(play != p)
                                CTB.ctbChannel.sendTo(new PacketCTBPlayerClient(play), (EntityPlayerMP)p);
                        }
                        sendPlayers.remove(p);
                    }
                }
                else
                    sendPlayers.remove(p);
            }
        }
        catch (ConcurrentModificationException e){}

        for(int i = 0; i < markedPositions.size(); i++){
            // The counter is compared before it is incremented, so a marker is removed on the tick
            // it is seen at 400 or more.
            if(markedPositions.get(i).existedTime++ >= 400){
                markedPositions.remove(i);
                i--;
            }
        }

        // With extras loaded, a stopped match during a game freezes everything below: artillery,
        // gamemode, bots and timers. running is set false when an Isolation match ends.
        if (!running && CTBDataHandler.hasGame() && extrasAvailable)
            return;

        // While a vote runs, only the vote handler ticks, and the rest of the match loop waits.
        if(voteHandler.isVoting()){
            voteHandler.tick(world);
            return;
        }

        if(!artys.isEmpty()){
            for(int i = 0; i < artys.size(); i++){

                Artillery arty = artys.get(i);

                // fDelay holds off the first volley. After that, delay is reset to delayBase plus
                // a random value from 0 to delayMax minus 1 between volleys. With base 20 and max
                // 10 the gap is 20 to 29 ticks. delayMax must be positive for Random.nextInt.
                if(arty.fDelay > 0){
                    arty.fDelay--;
                    continue;
                }

                if(arty.delay > 0)
                    arty.delay--;
                else
                {
                    arty.delay = arty.delayBase + rand.nextInt(arty.delayMax);
                    arty.shells--;

                    // Type 4 runs four AttackHelper passes with width 2 and range 200. They
                    // alternate between the target and a point 10 blocks lower on x, restoring x
                    // after each, and rp drops by 0.5 twice. A volley uses two shells, so shells
                    // can fall below zero.
                    if(arty.type == 4){
                        AttackHelper helper = new AttackHelper(CTB.m2Browning);
                        helper.arty = arty;
                        helper.width = 2;
                        helper.attack(arty.caller, 200);

                        double ppos = arty.pos.x;
                        arty.pos.x -= 10;
                        helper.attack(arty.caller, 200);
                        arty.pos.x = ppos;

                        world.func_184134_a(arty.pos.x, arty.pos.y + 20, arty.pos.z, SoundLoader.getSoundEvent("ctb:support4Distant"), SoundCategory.PLAYERS, 10f, 1f, false);
                        arty.rp -= 0.5f;
                        helper.attack(arty.caller, 200);

                        arty.pos.x -= 10;
                        helper.attack(arty.caller, 200);
                        arty.pos.x = ppos;
                        arty.rp -= 0.5f;
                        arty.shells--;
                    }
                    else if(arty.type == 3){
                        double ppos = arty.pos.x;
                        arty.pos.x -= 10;
                        EntityArtillery ea = arty.caller != null ? new EntityArtillery(world, arty.caller) : new EntityArtillery(world);
                        ea.type = arty.type;
                        ea.smoke = arty.smoke;
                        Random rand = new Random(System.currentTimeMillis() * System.nanoTime());
                        Random rand2 = new Random(System.currentTimeMillis() + System.nanoTime());
                        ea.func_70080_a(arty.pos.x + (rand.nextInt(arty.accuracy) - (arty.accuracy/2f)), arty.pos.y + 100, arty.pos.z + (rand2.nextInt(arty.accuracy) - (arty.accuracy / 2f)), 1f, 1f);
                        if(!world.field_72995_K)
                            world.func_72838_d(ea);
                        arty.pos.x = ppos;

                        arty.pos.x -= 10;
                        EntityArtillery eax = arty.caller != null ? new EntityArtillery(world, arty.caller) : new EntityArtillery(world);
                        eax.type = arty.type;
                        eax.smoke = arty.smoke;
                        rand = new Random(System.currentTimeMillis() * System.nanoTime());
                        rand2 = new Random(System.currentTimeMillis() + System.nanoTime());
                        eax.func_70080_a(arty.pos.x + (rand.nextInt(arty.accuracy) - (arty.accuracy/2f)), arty.pos.y + 110, arty.pos.z + (rand2.nextInt(arty.accuracy) - (arty.accuracy / 2f)), 1f, 1f);
                        if(!world.field_72995_K)
                            world.func_72838_d(eax);
                        arty.pos.x = ppos;
                        arty.pos.z += 10;
                    }
                    else if (arty.type == 6)
                    {
                        if (arty.caller != null)
                    {
                        String country = arty.side == 2 ? CTBDataHandler.axisCountry : CTBDataHandler.getAllyCountry();
                        EntitySoldier soldier = new EntitySoldier(world);
                        soldier.func_180482_a(world.func_175649_E(new BlockPos(soldier)), (IEntityLivingData)null);
                        soldier.setSide(arty.side);

                        if(gamemode != null)
                            soldier.matchId = gamemode.getMatchID();

                        soldier.charging = true;
                        for (int x = 0; x < 100; x++)
                        {
                            soldier.func_70107_b(arty.caller.field_70165_t + (rand.nextInt(3) * (rand.nextInt(2) == 0 ? 1 : -1)), arty.caller.field_70163_u + rand.nextInt(2), arty.caller.field_70161_v + (rand.nextInt(3) * (rand.nextInt(2) == 0 ? 1 : -1)));
                            if (soldier.func_70601_bi())
                                break;
                        }

                        if (arty.type == 6)
                        {
                            // Only these two country strings get a loadout here, and a bayonet is
                            // attached to the first one's rifle.
                            if (country.equalsIgnoreCase("Japan"))
                            {
                                soldier.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(CTB.jaHelm));
                                soldier.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(CTB.jaShirtRifleman));
                                soldier.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(CTB.jaPants));
                                soldier.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(CTB.jaBoots));
                                soldier.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.arisaka99));

                                soldier.createGun();
                                soldier.func_184614_ca().func_77978_p().func_74778_a("barrelAttach", ((ResourceLocation) Item.field_150901_e.func_177774_c(CTB.t30Bayo)).toString());
                            }
                            else if (country.equalsIgnoreCase("USSR"))
                            {
                                soldier.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(rand.nextInt(3) == 0 ? CTB.ushanka : CTB.ruHelm));
                                soldier.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(CTB.ruPants));
                                soldier.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(CTB.ruBoots));

                                Random rand2 = new Random();

                                // The first roll gives the PP kit one time in three. Otherwise a
                                // second roll gives the pistol one time in four, so the chances
                                // are 1/3, 1/6 and 1/2 for the rifle, which also gets a bayonet.
                                if(rand.nextInt(3) == 0)
                                {
                                    soldier.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(CTB.ruShirtPP));
                                    soldier.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.ppsh));
                                }
                                else if(rand2.nextInt(4) == 0)
                                {
                                    soldier.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(CTB.ruShirt));
                                    soldier.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.tt33));
                                }
                                else
                                {
                                    soldier.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(CTB.ruShirtRi));
                                    soldier.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.mosin));
                                }

                                soldier.createGun();
                                if(soldier.func_184614_ca().func_77973_b() == CTB.mosin)
                                    soldier.func_184614_ca().func_77978_p().func_74778_a("barrelAttach", ((ResourceLocation) Item.field_150901_e.func_177774_c(CTB.mosBayo)).toString());
                            }
                        }

                        world.func_72838_d(soldier);
                        // The soldier appears near the caller, but these setters receive the
                        // strike's target position.
                        soldier.setX((float)arty.pos.x);
                        soldier.setY((float)arty.pos.y);
                        soldier.setZ((float)arty.pos.z);

                    }
                }
                    else{
                        EntityArtillery ea = arty.caller != null ? new EntityArtillery(world, arty.caller) : new EntityArtillery(world);
                        ea.type = arty.type;
                        ea.smoke = arty.smoke;
                        Random rand = new Random(System.currentTimeMillis() * System.nanoTime());
                        Random rand2 = new Random(System.currentTimeMillis() + System.nanoTime());

                        int startOffset = 100;

                        if(arty.type == 777)
                            startOffset = 40;

                        ea.func_70080_a(arty.pos.x + (rand.nextInt(arty.accuracy) - (arty.accuracy/2f)), arty.pos.y + startOffset, arty.pos.z + (rand2.nextInt(arty.accuracy) - (arty.accuracy / 2f)), 1f, 1f);
                        if(!world.field_72995_K)
                            world.func_72838_d(ea);

                        if(arty.type != 3)
                            world.func_184134_a(ea.field_70165_t, ea.field_70163_u, ea.field_70161_v, SoundLoader.getSoundEvent("ctb:support" + arty.type), SoundCategory.PLAYERS, 20f, 1f, false);
                    }

                    // The strike is removed once its shells reach zero or less, and the index
                    // steps back so the next strike is not skipped.
                    if(arty.shells <= 0){
                        artys.remove(i);
                        i--;
                    }
                }
            }
        }

        if(allyArtyCool > 0)
            allyArtyCool--;
        if(axisArtyCool > 0)
            axisArtyCool--;

        if(gamemode != null)
        {
            gamemode.update();

            // This flag is forced on every tick while a gamemode exists.
            if (!CTBDataHandler.infMgs)
                CTBDataHandler.infMgs = true;

            // A shrinking allowance sets the removal count to the drop, replacing any earlier
            // count. A growing allowance queues the difference. For example, with 10 configured
            // ally bots, 4 players allow 8; at 6 players the allowance is 7, so one queued ally
            // bot is marked for removal.
            int botsPerSide = getAllowedBotsPerSide(world, 1);
            int botsPerSideAx = getAllowedBotsPerSide(world, 2);

            if(prevBotsPerSide > botsPerSide)
                allyBotsToRemove = prevBotsPerSide - botsPerSide;
            else if(prevBotsPerSide < botsPerSide)
            {
                int botsToAdd = botsPerSide - prevBotsPerSide;

                for(int i = 0; i < botsToAdd; i++)
                    spawnSoldier(1);
                prevBotsPerSide = getAllowedBotsPerSide(world, 1);
            }

            if(prevBotsPerSideAx > botsPerSideAx)
                axisBotsToRemove = prevBotsPerSideAx - botsPerSideAx;
            else if(prevBotsPerSideAx < botsPerSideAx)
            {
                int botsToAdd = botsPerSideAx - prevBotsPerSideAx;

                for(int i = 0; i < botsToAdd; i++)
                    spawnSoldier(2);

                prevBotsPerSideAx = getAllowedBotsPerSide(world, 2);
            }

            if(timeTillNextAirdrop > 0)
                timeTillNextAirdrop--;

            // At most one queued bot per side is dropped per tick, the earliest in the queue.
            // Removal only touches the queue, so bots already in the world stay, and the count
            // waits until a queued bot of that side exists.
            if(!spawnQueue.isEmpty())
            {
                if(allyBotsToRemove > 0)
                {
                    for(int i = 0; i < spawnQueue.size(); i++)
                    {
                        QueueSoldier soldier = spawnQueue.get(i);

                        if(soldier.side == 1)
                        {
                            spawnQueue.remove(i);
                            allyBotsToRemove--;
                            break;
                        }
                    }
                }

                if(axisBotsToRemove > 0)
                {
                    for(int i = 0; i < spawnQueue.size(); i++)
                    {
                        QueueSoldier soldier = spawnQueue.get(i);

                        if(soldier.side == 2)
                        {
                            spawnQueue.remove(i);
                            axisBotsToRemove--;
                            break;
                        }
                    }
                }
            }

            // Every 600 ticks the next special event is checked. If it should start and names a
            // different map, that map is loaded, the match is reset, voting stops, and clients
            // receive the vote-closing packet.
            if (matchTimer % 600 == 0)
            {
                GameEvent event = CTBEvents.getNextEvent();
                if (event != null && event.shouldEventStart() && !CTBDataHandler.mapName.equalsIgnoreCase(event.getMapName()))
                {
                    sendMessage("Special Event Starting!! Map: " + event.getMapName(), TextFormatting.GREEN);
                    loadMap(event.getMapName());
                    resetGame(world);
                    voteHandler.stopVoting();
                    CTB.ctbChannel.sendToAll(new PacketVoteClient(1, 0));
                }
            }

            // Every 20 ticks each queued bot tries to spawn. Entries whose position is missing or
            // fails the world check, or that are blocked in FRONTLINE, stay queued for the next
            // pass. Only bots that spawn are removed.
            if(matchTimer % 20 == 0)
            {
                for(int i = 0; i < spawnQueue.size(); i++)
                {
                    QueueSoldier queueSoldier = spawnQueue.get(i);

                    int range = 15;

                    Position pos = EntitySoldier.tryToSpawn(queueSoldier.side);
                    if(pos != null && world.func_175667_e(new BlockPos(pos.x, pos.y, pos.z)))
                    {
                        if(CTBDataHandler.gameType == GameType.FRONTLINE)
                        {
                            boolean enemiesNear = false;

                            // In FRONTLINE a spawn is skipped when any player inside the 15-block
                            // cube around the point has a different side, players with side 0
                            // included.
                            ArrayList<EntityLivingBase> nearbyPlayers = CTBDataHandler.getEntitiesWithinBoundingBox(world.field_73010_i, new AxisAlignedBB(pos.x - range, pos.y - range, pos.z - range, pos.x + range, pos.y + range, pos.z + range));

                            for(Object pObj : nearbyPlayers)
                            {
                                EntityPlayer nearbyPlayer = (EntityPlayer)pObj;
                                CTBPlayer nbP = CTBPlayer.get(nearbyPlayer);
                                if(nbP.side != queueSoldier.side)
                                    enemiesNear = true;
                            }

                            if(enemiesNear)
                                continue;
                        }

                        EntitySoldier soldier = new EntitySoldier(world);
                        soldier.setSide(queueSoldier.side);
                        soldier.setName(queueSoldier.name);
                        soldier.func_96094_a(queueSoldier.name);
                        soldier.setKills(queueSoldier.killCount);
                        soldier.setArmsLevel(queueSoldier.armsLevel);
                        // New bots carry the current match id, which ties them to this match.
                        soldier.setSpawnTimer(160);
                        soldier.matchId = CTBServerTicker.gamemode.getMatchID();

                        soldier.func_70107_b(pos.x, pos.y, pos.z);

                        int air = 0;
                        for (int by = 0; by < 25; by++)
                        {
                            if (world.func_175623_d(new BlockPos((int) soldier.field_70165_t, (int) soldier.field_70163_u - by, (int) soldier.field_70161_v)))
                                air++;
                        }

                        // If more than 20 of the 25 blocks below the spawn count as open, the bot
                        // starts 20 blocks lower with a parachute. The map "remagen" is excluded.
                        if (air > 20 && !CTBDataHandler.mapName.equalsIgnoreCase("remagen"))
                        {
                            soldier.func_70107_b(soldier.field_70165_t, soldier.field_70163_u - 20, soldier.field_70161_v);
                            soldier.parachute = true;
                        }

                        soldier.func_180482_a(world.func_175649_E(new BlockPos(soldier)), (IEntityLivingData)null);

                        if(CTBDataHandler.mapName.equalsIgnoreCase("Krojanty") && CTBDataHandler.getSide(soldier.getSide()).equalsIgnoreCase("Poland"))
                            soldier.horsey = true;

                        // The zombie modes override the queued side with 3 and give every bot the
                        // knife.
                        if(CTBDataHandler.gameType == GameType.ZOMBIESURV || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT)
                        {
                            soldier.setSide(3);
                            soldier.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.knifeBoot));
                        }

                        world.func_72838_d(soldier);

                        if (soldier.parachute)
                            world.func_72838_d(new EntityParachute(world, soldier));

                        // A Polish bot on "Krojanty" gets a horse with the same match id, health
                        // raised by 20 through a fixed-UUID modifier and healed by 20, and then
                        // rides it.
                        if(soldier.horsey)
                        {
                            UUID healthUUID = UUID.fromString("B9366B59-9577-4102-BC6F-2EE2A276D816");
                            EntityCTBHorse horse = new EntityCTBHorse(world);
                            horse.matchId = CTBServerTicker.gamemode.getMatchID();
                            horse.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111121_a(new AttributeModifier(healthUUID, "ww2health", 20, 0));
                            horse.func_70691_i(20);
                            horse.func_70107_b(soldier.field_70165_t, soldier.field_70163_u, soldier.field_70161_v);
                            if(!world.field_72995_K)world.func_72838_d(horse);
                            soldier.func_184220_m(horse);
                        }

                        spawnQueue.remove(i);
                        i--;
                    }
                }
            }

            if(matchTimer > 0)
                matchTimer--;

            // When the gamemode reports the match finished, the match is ended. Isolation then
            // pauses the loop, QuickSkirmish resets straight into a new match, and every other
            // mode starts a vote.
            if (gamemode.checkMatchStatus())
            {
                gamemode.startMatch(false);
                gamemode.endMatch();

                if(gamemode instanceof GamemodeIsolation)
                    running = false;
                else if(!(gamemode instanceof GamemodeQuickSkirmish))
                    startVote();
                else
                    resetGame(server.func_130014_f_());
            }

            // Stored every tick, so the next tick's budget check only sees changes made since this
            // tick.
            prevBotsPerSide = getAllowedBotsPerSide(world, 1);
            prevBotsPerSideAx = getAllowedBotsPerSide(world, 2);
        }
        else if (CTBDataHandler.hasGame())
        {
            createGamemode(CTBDataHandler.gameType);
        }

        if (sendTime > 0)
            sendTime--;

        if (nextMatchTime > 0)
            nextMatchTime--;

        if (nextMatchTime == 0)
            nextMatchTime = 1;
    }

    /**
     * Countdown per player before that player is sent the other players' data. sTick handles it as
     * described there.
     */
    public static HashMap<EntityPlayer, Integer> sendPlayers = new HashMap<>();
    public static boolean running = true;
    public static int axisPlayerCount = 0;
    public static int allyPlayerCount = 0;
    public static int fixLightTimer = 0;
    /**
     * Remaining match time in ticks. It is set by resetGame and counted down once per running
     * tick. Its value modulo 20, 60, 150, 600 and 900 schedules the periodic tasks.
     */
    public static int matchTimer = 21600;
    private static int banTimer = 18000;

    /**
     * 0 means no balancing is running; a positive value is the remaining countdown described in
     * sTick.
     */
    private static int autoBalanceTimer = 0;
    private static EntityPlayer balancingPlayer;

    /**
     * Puts the map back after a match. Positions in removeBlocks become empty, each broken block
     * gets its saved state with flag 2, and each recorded machine gun is spawned again unless a
     * live one is still at its block. All three lists are then cleared, so nothing is restored
     * twice.
     */
    public static void resetBlocks()
    {
        World world = FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_();

        for (int i = 0; i < CTBDataHandler.removeBlocks.size(); i++)
        {
            Position pos = CTBDataHandler.removeBlocks.get(i);
            world.func_175698_g(new BlockPos((int) pos.x, (int) pos.y, (int) pos.z));
        }

        for (int i = 0; i < CTBDataHandler.brokenBlocks.size(); i++)
        {
            SavedBlock block = CTBDataHandler.brokenBlocks.get(i);

            // For a saved lower door half, the saved state goes back at its position and a state
            // with the half set to UPPER goes one block above, so both halves return. Entries for
            // upper halves do nothing, because the lower-half entry rebuilds them.
            if (block.blockState.func_177230_c() instanceof BlockDoor)
            {
                if (block.blockState.func_177229_b(BlockDoor.field_176523_O) == BlockDoor.EnumDoorHalf.LOWER)
                {
                    block.blockState.func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER);
                    world.func_180501_a(new BlockPos((int) block.pos.x, (int) block.pos.y, (int) block.pos.z), block.blockState, 2);

                    IBlockState ibs = block.blockState;
                    ibs.func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER);

                    world.func_180501_a(new BlockPos((int) block.pos.x, (int) block.pos.y + 1, (int) block.pos.z), ibs.func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER), 2);
                }
            }
            else
                world.func_180501_a(new BlockPos((int) block.pos.x, (int) block.pos.y, (int) block.pos.z), block.blockState, 2);
        }

        mgLoop:
        for (int i = 0; i < CTBDataHandler.brokenMGs.size(); i++)
        {
            SavedMG mg = CTBDataHandler.brokenMGs.get(i);

            // Entries whose stack is empty or is not a gun are skipped.
            if(mg.gunStack == ItemStack.field_190927_a || !(mg.gunStack.func_77973_b() instanceof ItemGun))
                continue;

            Position pos = mg.pos;

            ChunkPos chunk = new ChunkPos(new BlockPos((int) pos.x, (int) pos.y, (int) pos.z));
            // The chunk is force-loaded with chunkLoadTicket before the gun is spawned into it.
            ForgeChunkManager.forceChunk(chunkLoadTicket, chunk);

            // skip positions that still have a live machine gun
            for (EntityMachineGun mg2 : EntityMachineGun.placed_mgs)
            {
                if (mg2.blockX == (int) pos.x && mg2.blockY == (int) pos.y && mg2.blockZ == (int) pos.z && !mg2.field_70128_L)
                    continue mgLoop;
            }

            EntityMachineGun emg = new EntityMachineGun(world, (int) pos.x, (int) pos.y, (int) pos.z, mg.dir);
            emg.gunStack = mg.gunStack;
            world.func_72838_d(emg);
        }

        // Cleared only after everything is restored, so the lists start empty for the next match.
        CTBDataHandler.removeBlocks.clear();
        CTBDataHandler.brokenBlocks.clear();
        CTBDataHandler.brokenMGs.clear();
    }

    /**
     * Ticket used to force-load chunks for machine guns in resetBlocks.
     */
    public static ForgeChunkManager.Ticket chunkLoadTicket = null;

    /**
     * The current match mode. When it is null, sTick skips all match logic and spawnSoldier drops
     * its requests.
     */
    public static Gamemode gamemode = null;

    /**
     * Pending artillery is cleared before voting starts, so no strike carries across the vote.
     */
    public static void startVote()
    {
        artys.clear();
        voteHandler.startVote();
    }

    public static void sendMessage(String s)
    {
        sendMessage(s, TextFormatting.RESET);
    }

    /**
     * Sends the text with the given formatting to every player on the server. Any exception is
     * printed, not thrown.
     */
    public static void sendMessage(String s, TextFormatting formatting)
    {
        try
        {
            TextComponentString tex = new TextComponentString(s);
            Style st = new Style();
            st.func_150238_a(formatting);
            tex.func_150255_a(st);
            FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a(tex);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Requeues a soldier with its name, side, kills and arms level, so it spawns again on a later
     * 20-tick pass.
     */
    public static void addBotToSpawnQueueFrom(EntitySoldier soldier)
    {
        spawnQueue.add(new QueueSoldier(soldier));
    }

    /**
     * Returns the configured bot count for the side minus half the players in the world, rounded
     * down, and never below 0. With 10 configured and 5 players it returns 8. The player count
     * includes training players.
     */
    public static int getAllowedBotsPerSide(World world, int side)
    {
        int amount = side == 1 ? CTBDataHandler.allyBotCount : CTBDataHandler.axisBotCount;

        if(world.field_73010_i.isEmpty())
            return Math.max(0, amount);

        return Math.max(0, amount - (world.field_73010_i.size() / 2));
    }
}
