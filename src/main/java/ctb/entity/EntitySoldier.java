/*
 * A soldier mob run by the server. The constructor rolls its defending role and initial spawn
 * picks a skin. Each server tick equips it once and removes it if its match has ended. It then
 * keeps or seeks the nearest visible enemy within 50 blocks and fires its gun or strikes in melee.
 * Last, it sends one snapshot to all clients if a setter or createGun marked it dirty. Death may
 * return the bot to the spawn queue, and tryToSpawn picks where it comes back. Saved fields go
 * through NBT under fixed keys, so the write and read methods must change together.
 */
package ctb.entity;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.ai.CTBNavigate;
import ctb.entity.ai.EntityAIMoveTowardsBase;
import ctb.entity.ai.EntityAIMoveTowardsMG;
import ctb.entity.ai.EntityAISoldierWander;
import ctb.entity.ai.EntityAIWatchClosestCTB;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.ArmorHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.items.AmmoType;
import ctb.items.ItemGun;
import ctb.items.ItemMelee;
import ctb.models.ModelArmor;
import ctb.packet.client.PacketUpdateEntity;
import ctb.progression.CTB2Class;
import ctb.progression.ProgressionSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

/**
 * The bot. It fights for a side with its nation's kit for a class, walks to the objective with
 * the AI in ctb.entity.ai, mans machine guns and shoots through GunHelper. Server-side state is
 * sent to clients as a PacketUpdateEntity snapshot whenever it changes.
 */
public class EntitySoldier extends EntityCreature
{
	/** Every living soldier, kept by the join-world event and pruned by the server ticker. */
	public static ArrayList<EntitySoldier> soldiers = new ArrayList<EntitySoldier>();

	/**
	 * Setters for side, spawnTimer, skin, stance, mounted and armband mark the bot dirty, so those
	 * reach clients on the next server tick; kills, armsLevel, name and interest change silently.
	 * defending is 1 or 0 and is only reassigned by an NBT load.
	 */
	private int side, kills, armsLevel, spawnTimer, skin = 1, stance, mounted, defending, interest;
	private String name;
	private ItemStack armband = ItemStack.field_190927_a;
	/**
	 * dirty starts true so the first server tick broadcasts a snapshot; equipped is not saved, so
	 * a reloaded bot runs the equip check again, which acts only if its main hand is empty.
	 */
	private boolean blocking, equipped, dirty = true;
	/**
	 * Charge destination; x and z both zero means none, and coming within 3 blocks zeroes all
	 * three.
	 */
	private float chargeX, chargeY, chargeZ;

	/**
	 * Compared with the running game's match id every server tick: a mismatch removes the bot, and
	 * only a matching id at death lets it rejoin the spawn queue.
	 */
	public long matchId;
	public boolean charging, movingToBase, parachute, horsey, respawn = true, player, isStatue, hide, ragdoll;
	public int attackTime, crouchTime, offTime, ragdollTime, ragdollAnimType, fallDirection;
	public float showFlame, crouchRot, forwardRot, rightArmRot, leftArmRot, rightLegRot, leftLegRot;
	public float rHandRotX, rHandRotY, rHandRotZ, lHandRotX, lHandRotY, lHandRotZ, rLegRotX, rLegRotY, rLegRotZ,
		lLegRotX, lLegRotY, lLegRotZ, rLeg2RotX, rLeg2RotY, rLeg2RotZ, lLeg2RotX, lLeg2RotY, lLeg2RotZ, headRot;
	public String playerName;
	public EntityMachineGun mg;
	public ModelArmor model;

	public EntitySoldier(World world)
	{
		super(world);
		this.func_70105_a(0.6F, 1.8F);
		// One in three bots holds its side's points in ENGAGEMENT and WARZONE.
		this.defending = this.field_70146_Z.nextInt(3) == 0 ? 1 : 0;
	}

	@Override
	protected void func_110147_ax()
	{
		super.func_110147_ax();
		// The super call registers the attributes, so it must come first; these base values then
		// replace its defaults.
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
	}

	@Override
	protected void func_184651_r()
	{
		// Lower numbers take precedence, so manning a machine gun outranks heading for the base,
		// and wandering is the fallback.
		this.field_70714_bg.func_75776_a(1, new EntityAIMoveTowardsMG(this, 0.5D));
		this.field_70714_bg.func_75776_a(2, new EntityAIMoveTowardsBase(this, 0.5D));
		this.field_70714_bg.func_75776_a(3, new EntityAIWatchClosestCTB(this, EntitySoldier.class, 50.0F));
		this.field_70714_bg.func_75776_a(4, new EntityAISoldierWander(this, 0.5D));
	}

	@Override
	protected PathNavigate func_175447_b(World world)
	{
		return new CTBNavigate(this, world);
	}

	@Override
	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data)
	{
		// Skin is 1 to 10 inclusive and is rolled only at initial spawn; after that it comes from
		// NBT.
		this.setSkin(this.field_70146_Z.nextInt(10) + 1);
		return super.func_180482_a(difficulty, data);
	}

	/**
	 * Dresses an unarmed bot in its nation's uniform for a random class and hands it that class's
	 * gun. Bots given a gun by their spawner keep it.
	 */
	private void equip()
	{
		// The class list is looked up by the nation name of the bot's side; with no list the bot
		// stays unarmed, and because equipped is already set it is not retried.
		String nation = CTBDataHandler.getSide(this.side);
		List<CTB2Class> classes = ProgressionSystem.classes.get(nation);
		if (classes == null)
			return;
		// Only classes whose default gun resolves to an item are candidates: with five classes
		// where only indices 1 and 3 have guns, clas is 1 or 3 with equal chance.
		ArrayList<Integer> armed = new ArrayList<Integer>();
		for (int i = 0; i < classes.size(); i++)
			if (classes.get(i).defaultGun != null && classes.get(i).defaultGun.getItem() != null)
				armed.add(i);
		if (armed.isEmpty())
			return;
		int clas = armed.get(this.field_70146_Z.nextInt(armed.size()));
		// Any non-empty stack in these slots clears naked, so armour given by a spawner is never
		// replaced by the class uniform.
		boolean naked = true;
		for (ItemStack stack : this.func_184193_aE())
			if (stack != null && !stack.func_190926_b())
				naked = false;
		if (naked)
			ArmorHandler.setSoldierArmorForClass(this, clas, nation);
		// The held gun is a fresh stack of the class's item; createGun then fills in its NBT and
		// load.
		this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(classes.get(clas).defaultGun.getItem()));
		this.createGun();
	}

	/**
	 * Gives the held gun its NBT and a full load of its last ammo entry, the one GunHelper reloads
	 * to.
	 */
	public void createGun()
	{
		ItemStack stack = this.func_184614_ca();
		if (!GunHelper.isGun(stack))
			return;
		ItemGun gun = (ItemGun) stack.func_77973_b();
		gun.createNBTData(stack);
		if (gun.ammo.length > 0)
		{
			// For ammo entries [A, B] index 1 is set, and the count is the gun's own maximum when
			// B is a bullet type, otherwise B's maxAmmo. A gun with no ammo entries gets only its
			// fresh NBT.
			int last = gun.ammo.length - 1;
			gun.setAmmoType(stack, last);
			gun.setAmmoCount(stack, gun.ammo[last].type == AmmoType.bullet ? gun.getMaxAmmo() : gun.ammo[last].maxAmmo);
		}
		this.dirty = true;
	}

	/**
	 * A spawn point for a bot of the side: the attack or defence spawns in ASSAULT, the spawns of
	 * the side's next (or held) points in base modes (in Warzone, with none held, those of the bases
	 * it first held), the hill's (base 0) in KOTH, then the side's own spawns and the free-for-all
	 * spawns. Null when the map has none.
	 */
	public static Position tryToSpawn(int side)
	{
		// Each source is tried only while the list is still empty, except KOTH, which replaces
		// whatever earlier steps found.
		ArrayList<Position> spawns = new ArrayList<Position>();
		if (CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)
			spawns = side == CTBDataHandler.attackingSide ? CTBServerTicker.getAttackerSpawn() : CTBServerTicker.getDefenderSpawn();
		if (spawns.isEmpty() && CTBDataHandler.isBaseGamemode())
		{
			ArrayList<CTBBase> points = CTBServerTicker.getNextCP(side);
			if (points.isEmpty())
				points = CTBServerTicker.getFriendlyCP(side);
			for (CTBBase base : points)
				spawns.addAll(CTBDataHandler.shotsFired ? base.getSpawnPos() : base.getVehicleSpawnPos());
			// A Warzone side that holds none comes back at the bases it first held, as its players do.
			if (points.isEmpty() && CTBDataHandler.gameType == GameType.WARZONE)
				for (CTBBase base : CTBDataHandler.bases)
					if (base.originalSide == side)
						spawns.addAll(CTBDataHandler.shotsFired ? base.spawns : base.vehicleSpawns);
		}
		if (CTBDataHandler.gameType == GameType.KOTH && !CTBDataHandler.bases.isEmpty())
		{
			// Where a player of the side deploys at the hill, whoever holds it (PacketRequestSpawn):
			// its spawns for the allies, its enemy spawns for the axis; their vehicle lists before the
			// first shot in line formation.
			CTBBase hill = CTBDataHandler.bases.get(0);
			boolean vehicle = CTBDataHandler.useLineFormation() && !CTBDataHandler.shotsFired;
			// Side 2 takes the hill's enemy lists; every other side, including 0 and 3, takes the
			// hill's own lists.
			spawns = side == 2 ? vehicle ? hill.enVehicleSpawns : hill.enSpawns : vehicle ? hill.vehicleSpawns : hill.spawns;
		}
		// Sides other than 1 and 2 go straight to the free-for-all spawns.
		if (spawns.isEmpty())
			spawns = side == 1 ? CTBDataHandler.allySpawns : side == 2 ? CTBDataHandler.axisSpawns : CTBDataHandler.spawnPosTDM;
		if (spawns.isEmpty())
			spawns = CTBDataHandler.spawnPosTDM;
		// Picks uniformly with a new Random on each call; null only when every source was empty.
		return spawns.isEmpty() ? null : spawns.get(new Random().nextInt(spawns.size()));
	}

	/**
	 * An enemy is alive, not on this bot's side, not in creative and, outside a game, not a side-0
	 * player. Zombies are enemies of everyone but side 3. A dying bot has none.
	 */
	private boolean isEnemy(EntityLivingBase e)
	{
		// The general checks come first: null, self, either party dead or dying, then GunHelper's
		// same-side test. The type checks below therefore only see living entities of another
		// side.
		if (e == null || e == this || !this.func_70089_S() || !e.func_70089_S() || GunHelper.sameSide(this, e))
			return false;
		if (e instanceof EntityPlayer)
		{
			CTBPlayer data = CTBPlayer.get((EntityPlayer) e);
			// Players in creative mode or marked dead in CTBPlayer are never targets; a side-0
			// player counts only while a game is running.
			return !((EntityPlayer) e).field_71075_bZ.field_75098_d && !data.dead && (data.side != 0 || CTBDataHandler.hasGame());
		}
		if (e instanceof EntityCTBZombie)
			return this.side != 3;
		// Any other living type is never an enemy, and a soldier lying as a ragdoll is skipped.
		return e instanceof EntitySoldier && !((EntitySoldier) e).isRagdoll();
	}

	private void findTarget()
	{
		EntityLivingBase best = null;
		// 50 is both the search-box margin and a strict distance cutoff, so an enemy exactly 50
		// away is ignored. Each closer visible enemy lowers the cutoff, which leaves the nearest
		// one.
		double bestDist = 50;
		List<EntityLivingBase> list = this.field_70170_p.func_72872_a(EntityLivingBase.class, this.func_174813_aQ().func_186662_g(bestDist));
		for (EntityLivingBase e : list)
		{
			double d = this.func_70032_d(e);
			if (d < bestDist && this.isEnemy(e) && this.func_70685_l(e))
			{
				best = e;
				bestDist = d;
			}
		}
		// With nothing found the current target is left unchanged.
		if (best != null)
			this.func_70624_b(best);
	}

	@Override
	public void func_70636_d()
	{
		super.func_70636_d();
		// These two timers run on both sides, before the client return; showFlame drops 0.25 a
		// tick, so a value of 1.0 lasts four ticks.
		if (this.spawnTimer > 0)
			this.spawnTimer--;
		if (this.showFlame > 0)
			this.showFlame -= 0.25F;
		if (this.field_70170_p.field_72995_K)
			return;
		// Equipping waits for the first server tick so a spawner can set the side and held item
		// first; a bot already holding something keeps it.
		if (!this.equipped)
		{
			this.equipped = true;
			if (this.func_184614_ca().func_190926_b())
				this.equip();
		}
		// A bot from another match is removed at once, and the return skips every later step, the
		// snapshot included.
		if (CTBServerTicker.gamemode != null && CTBDataHandler.hasGame() && this.matchId != CTBServerTicker.gamemode.getMatchID())
		{
			this.func_70106_y();
			return;
		}
		if (this.attackTime > 0)
			this.attackTime--;
		if (this.offTime > 0)
			this.offTime--;
		if (this.interest > 0)
			this.interest--;
		// The decrement runs only while crouchTime is positive, and a bot in stance 1 returns to
		// stance 0 when it reaches zero: crouchTime 3 ends the crouch on the third tick.
		if (this.crouchTime > 0 && --this.crouchTime == 0 && this.stance == 1)
			this.setStance(0);
		if (this.parachute && this.field_70122_E)
			this.parachute = false;

		EntityLivingBase target = this.func_70638_az();
		// A target is dropped beyond 60 blocks, past the 50-block search, so an enemy 50 to 60
		// away is kept but never newly chosen.
		if (target != null && (!this.isEnemy(target) || this.func_70032_d(target) > 60))
			this.func_70624_b(target = null);
		// A new search runs only on every tenth tick.
		if (target == null && this.field_70173_aa % 10 == 0)
		{
			this.findTarget();
			target = this.func_70638_az();
		}

		if (this.charging && (this.chargeX != 0 || this.chargeZ != 0))
		{
			// The path is renewed every 20 ticks until the bot is within 3 blocks; then the
			// destination is cleared and the charge no longer steers it.
			if (this.func_70011_f(this.chargeX, this.chargeY, this.chargeZ) < 3)
				this.chargeX = this.chargeY = this.chargeZ = 0;
			else if (this.field_70173_aa % 20 == 0)
				this.func_70661_as().func_75492_a(this.chargeX, this.chargeY, this.chargeZ, 1.0D);
		}

		ItemStack stack = this.func_184614_ca();
		// A bot with a melee weapon in hand goes to its target.
		if (target != null && stack.func_77973_b() instanceof ItemMelee && this.field_70173_aa % 10 == 0)
			this.func_70661_as().func_75497_a(target, 1.0D);
		if (GunHelper.isGun(stack))
		{
			// Gun state updates every tick even without a target; firing needs a visible target,
			// after turning up to 30 a tick toward it.
			GunHelper.updateGun(this, stack);
			if (target != null && this.func_70685_l(target))
			{
				this.func_70625_a(target, 30.0F, 30.0F);
				GunHelper.fireGun(this, stack);
			}
		}
		// Within 2.5 blocks, with the 20-tick cooldown spent and not mounted, the bot strikes for
		// 8 with a melee item, otherwise for 5 as gun melee, even with an empty hand.
		if (target != null && this.func_70032_d(target) < 2.5F && this.attackTime <= 0 && this.mounted == 0)
		{
			// Close in, a bot stabs with a knife or a bayonet, or clubs with the gun.
			boolean knife = stack.func_77973_b() instanceof ItemMelee;
			target.func_70097_a(knife ? CTB.causeMeleeDamage(this) : CTB.causeGMeleeDamage(this), knife ? 8.0F : 5.0F);
			this.attackTime = 20;
		}
		// Blocking lasts for the first 10 ticks after a melee-item strike, because attackTime
		// starts at 20 and must be above 10, and the target must be within 4 blocks.
		this.blocking = target != null && stack.func_77973_b() instanceof ItemMelee && this.func_70032_d(target) < 4 && this.attackTime > 10;

		// At most one snapshot per tick goes to every client, however many setters ran.
		if (this.dirty)
		{
			this.dirty = false;
			CTB.ctbChannel.sendToAll(new PacketUpdateEntity(this));
		}
	}

	@Override
	public void func_70645_a(DamageSource source)
	{
		// The dead flag is read before and after the super call, so the extra handling runs only
		// on the call that first marks the bot dead, never twice.
		boolean wasDead = this.field_70729_aU;
		super.func_70645_a(source);
		if (wasDead || !this.field_70729_aU)
			return;
		if (this.mg != null)
			this.mg.mountGun(this, false);
		// A bot that dies in the match it was spawned for goes back in the spawn queue.
		if (!this.field_70170_p.field_72995_K && this.respawn && !this.charging && CTBServerTicker.gamemode != null
			&& this.matchId == CTBServerTicker.gamemode.getMatchID() && (this.side == 1 || this.side == 2))
			CTBServerTicker.addBotToSpawnQueueFrom(this);
	}

	@Override
	public String func_70005_c_()
	{
		// Falls back to the standard name when no bot name has been set or loaded.
		return this.name != null ? this.name : super.func_70005_c_();
	}

	/**
	 * A fresh bot from the spawn queue has no name (null), which leaves it without a name tag.
	 */
	@Override
	public void func_96094_a(String name)
	{
		// The super call never receives null; it gets an empty string instead.
		super.func_96094_a(name == null ? "" : name);
	}

	/**
	 * Advances the client-side corpse pose: a random fall and limb spread picked on the first tick.
	 */
	public void updateRagdoll()
	{
		// The post-increment makes only the first call see 0, so the pose is rolled once:
		// animation type 1 to 4, fall direction 0 or 1, arms spread up to 60 and legs up to 30,
		// right positive and left negative.
		if (this.ragdollTime++ == 0)
		{
			Random rand = this.field_70146_Z;
			this.ragdollAnimType = rand.nextInt(4) + 1;
			this.fallDirection = rand.nextInt(2);
			this.rightArmRot = rand.nextFloat() * 60.0F;
			this.leftArmRot = -rand.nextFloat() * 60.0F;
			this.rightLegRot = rand.nextFloat() * 30.0F;
			this.leftLegRot = -rand.nextFloat() * 30.0F;
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag)
	{
		super.func_70014_b(tag);
		// Keys must match those read back; name is written only when set, so its absence loads as
		// null. equipped and dirty are not saved, so a loaded bot re-checks its gun and
		// rebroadcasts.
		tag.func_74768_a("side", this.side);
		tag.func_74768_a("kills", this.kills);
		tag.func_74768_a("armsLevel", this.armsLevel);
		tag.func_74768_a("spawnTimer", this.spawnTimer);
		tag.func_74768_a("skin", this.skin);
		tag.func_74768_a("stance", this.stance);
		tag.func_74768_a("mounted", this.mounted);
		tag.func_74768_a("defending", this.defending);
		tag.func_74772_a("matchId", this.matchId);
		tag.func_74757_a("charging", this.charging);
		tag.func_74757_a("respawn", this.respawn);
		tag.func_74757_a("blocking", this.blocking);
		if (this.name != null)
			tag.func_74778_a("botName", this.name);
		tag.func_74782_a("armband", this.armband.func_77955_b(new NBTTagCompound()));
	}

	@Override
	public void func_70037_a(NBTTagCompound tag)
	{
		super.func_70037_a(tag);
		this.side = tag.func_74762_e("side");
		this.kills = tag.func_74762_e("kills");
		this.armsLevel = tag.func_74762_e("armsLevel");
		this.spawnTimer = tag.func_74762_e("spawnTimer");
		this.skin = tag.func_74762_e("skin");
		this.stance = tag.func_74762_e("stance");
		this.mounted = tag.func_74762_e("mounted");
		this.defending = tag.func_74762_e("defending");
		this.matchId = tag.func_74763_f("matchId");
		this.charging = tag.func_74767_n("charging");
		this.respawn = tag.func_74767_n("respawn");
		this.blocking = tag.func_74767_n("blocking");
		this.name = tag.func_74764_b("botName") ? tag.func_74779_i("botName") : null;
		this.armband = new ItemStack(tag.func_74775_l("armband"));
	}

	public int getSide() { return this.side; }
	public void setSide(int side) { this.side = side; this.dirty = true; }
	public void setName(String name) { this.name = name; }
	public int getKills() { return this.kills; }
	public void setKills(int kills) { this.kills = kills; }
	public int getArmsLevel() { return this.armsLevel; }
	public void setArmsLevel(int level) { this.armsLevel = level; }
	public int getSpawnTimer() { return this.spawnTimer; }
	public void setSpawnTimer(int ticks) { this.spawnTimer = ticks; this.dirty = true; }
	public int getSkin() { return this.skin; }
	public void setSkin(int skin) { this.skin = skin; this.dirty = true; }
	public ItemStack getArmband() { return this.armband; }
	public void setArmband(ItemStack armband) { this.armband = armband; this.dirty = true; }
	public int getStance() { return this.stance; }
	public void setStance(int stance) { this.stance = stance; this.dirty = true; }
	public int getMounted() { return this.mounted; }
	public void setMounted(int mounted) { this.mounted = mounted; this.dirty = true; }
	public int getDefending() { return this.defending; }
	public boolean getBlocking() { return this.blocking; }
	public boolean isRagdoll() { return this.ragdoll; }
	public void setInterest(int interest) { this.interest = interest; }
	/**
	 * The charge destination is set one axis at a time and steers movement only while charging is
	 * true and x or z is non-zero.
	 */
	public void setX(float x) { this.chargeX = x; }
	public void setY(float y) { this.chargeY = y; }
	public void setZ(float z) { this.chargeZ = z; }
}
