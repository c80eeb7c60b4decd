/*
 * Defines a firearm item whose per-stack state lives entirely in the stack's NBT tag. Getters and
 * setters each read or write a single key, attachment lookups resolve item names stored under each
 * AttachmentType key, and rate, mode and damage queries combine the GunBuilder stats with those
 * attachments. A shot runs twice: fireClient spends a round, applies recoil and sound, and reports
 * hit-scan hits before sending PacketGunFire. fireServer then rechecks rate and jam, spends the
 * server's round, wears oil, may jam, and spawns projectiles or hands off to a ShootHandler.
 * Stacks get their default tag on their first inventory update.
 */
package ctb.items;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityBullet;
import ctb.entity.EntityMachineGun;
import ctb.handlers.raytrace.AttackHelperClient;
import ctb.handlers.raytrace.HitEntity;
import ctb.items.GunBuilder.FireModes;
import ctb.loading.ItemLoader;
import ctb.loading.Settings;
import ctb.loading.SoundLoader;
import ctb.models.ModelBeardieBase;
import ctb.packet.client.PacketSoundClient;
import ctb.packet.server.PacketAttackEntities;
import ctb.packet.server.PacketGunFire;
import ctb.packet.server.PacketGunValueServer;
import ctb.renders.anim.Animation;
import ctb.renders.item.RenderGun;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A firearm. Each stack keeps its rounds, ammo type, fire mode, jam, dirt and attachments in its
 * NBT (see createNBTData). The client fires (recoil, sound, hit scan reported through
 * PacketAttackEntities) and sends PacketGunFire, and the server fires again for real: it uses up
 * the round and sends the bullet, the sound and the smoke.
 */
public class ItemGun extends CTBItem
{
	public enum GunType
	{
		pistol, revolver, smg, rifle, shotgun, lmg, mg, rocket, flamethrower, mortar
	}

	/**
	 * Fires a gun in place of the default bullet, for a player or a bot.
	 */
	public interface ShootHandler
	{
		void shoot(ItemStack stack, EntityLivingBase shooter);
	}

	public static final String GLOBAL_GUN_RESOURCE_LOCATION = "ctb";
	/**
	 * Every constructed gun adds itself here.
	 */
	public static ArrayList<ItemGun> guns = new ArrayList<ItemGun>();

	public ItemAmmo[] ammo;
	public GunType gType;
	public GunBuilder stats;
	public String resourceName;
	public String baseName;
	public String extra = "";
	public String shortName;
	public float weight;
	public boolean foldingStock, meleeSwap, hmg, tripod;
	public ShootHandler shootHandler;
	public ModelBeardieBase model;
	public RenderGun renderGun;
	public Animation reloadAnimation, reloadAnimation2;
	private final String domain = GLOBAL_GUN_RESOURCE_LOCATION;

	public ItemGun(String resourceName, String shortName, GunType type, GunBuilder stats, ItemAmmo... ammo)
	{
		super(new ResourceLocation(GLOBAL_GUN_RESOURCE_LOCATION, resourceName), CTB.guntab);
		this.resourceName = resourceName;
		this.baseName = resourceName;
		this.shortName = shortName;
		this.gType = type;
		this.stats = stats;
		this.ammo = ammo;
		// Weight grows with length, e.g. a rifle's 2.2 gives 4.4, but never drops under 1.
		this.weight = Math.max(1F, stats.length * 2F);
		this.func_77625_d(1);
		ItemLoader.addName(domain, resourceName, shortName);
		guns.add(this);
		CTB.itemList.add(this);
	}

	// ---- NBT state ----

	private static NBTTagCompound tag(ItemStack stack)
	{
		// Creates an empty tag on demand so setters work on a stack with no state. That tag lacks
		// the defaults of createNBTData, so its ammo type reads 0 rather than 25.
		if (stack.func_77978_p() == null)
			stack.func_77982_d(new NBTTagCompound());
		return stack.func_77978_p();
	}

	/**
	 * Gives the stack a fresh state: empty, no ammo type chosen (25), first fire mode, bolt closed,
	 * scope in use and no attachments.
	 */
	public void createNBTData(ItemStack stack)
	{
		// Replaces any existing tag outright, so all earlier state, attachments included, is lost.
		NBTTagCompound t = new NBTTagCompound();
		for (String key : new String[] {"ammo", "reload", "delay", "mode", "usingGL", "secAmmo", "prevAmmo", "sType"})
			t.func_74768_a(key, 0);
		t.func_74768_a("ammoType", 25);
		// useRound clears "bolted" after a bolt or pump shot.
		t.func_74757_a("bolted", true);
		t.func_74757_a("mgItem", false);
		t.func_74757_a("killing", false);
		t.func_74768_a("usingGScope", 1);
		for (AttachmentType a : AttachmentType.values())
			t.func_74778_a(a.nbtKey, "");
		stack.func_77982_d(t);
	}

	private static int getInt(ItemStack stack, String key)
	{
		// A missing tag reads 0 for every key, so a gun without state reads empty with ammo type
		// 0.
		return stack.func_77978_p() == null ? 0 : stack.func_77978_p().func_74762_e(key);
	}

	public int getAmmoCount(ItemStack stack) { return getInt(stack, "ammo"); }
	public void setAmmoCount(ItemStack stack, int count) { tag(stack).func_74768_a("ammo", count); }
	public int getMaxAmmo() { return stats.maxAmmo; }
	public int getAmmoType(ItemStack stack) { return getInt(stack, "ammoType"); }
	public void setAmmoType(ItemStack stack, int type) { tag(stack).func_74768_a("ammoType", type); }
	public int getMode(ItemStack stack) { return getInt(stack, "mode"); }
	public boolean isJammed(ItemStack stack) { return stack.func_77978_p() != null && stack.func_77978_p().func_74767_n("jammed"); }
	public void setJammed(ItemStack stack, boolean jammed) { tag(stack).func_74757_a("jammed", jammed); }
	public boolean isFolded(ItemStack stack) { return stack.func_77978_p() != null && stack.func_77978_p().func_74767_n("folded"); }
	public void setFolded(ItemStack stack, boolean folded) { tag(stack).func_74757_a("folded", folded); }
	public int getMudAmount(ItemStack stack) { return getInt(stack, "mud"); }
	public void setMudAmount(ItemStack stack, int amount) { tag(stack).func_74768_a("mud", amount); }
	public int getOilAmount(ItemStack stack) { return getInt(stack, "oil"); }
	public void setOilAmount(ItemStack stack, int amount) { tag(stack).func_74768_a("oil", amount); }
	public int getBloodAmount(ItemStack stack) { return getInt(stack, "blood"); }
	public void setBloodAmount(ItemStack stack, int amount) { tag(stack).func_74768_a("blood", amount); }

	/**
	 * The ammo item of the current ammo type, or null for none (type 25 means none chosen yet).
	 */
	public ItemAmmo getAmmo(ItemStack stack)
	{
		int type = getAmmoType(stack);
		// The bounds check turns type 25, or any index past the gun's ammo list, into null.
		return type >= 0 && type < ammo.length ? ammo[type] : null;
	}

	// ---- attachments ----

	/**
	 * The item named under key in the stack's NBT, or null.
	 */
	public static Item getAttached(ItemStack stack, AttachmentType type)
	{
		if (stack == null || stack.func_77978_p() == null)
			return null;
		String name = stack.func_77978_p().func_74779_i(type.nbtKey);
		// An empty name means nothing is attached; otherwise the name is looked up in the Forge
		// item registry.
		return name == null || name.isEmpty() ? null : ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
	}

	private static ItemAttachment attachment(ItemStack stack, AttachmentType type)
	{
		Item item = getAttached(stack, type);
		// An attached item that is not an ItemAttachment counts as none for these getters.
		return item instanceof ItemAttachment ? (ItemAttachment) item : null;
	}

	public ItemAttachment getRearSight(ItemStack stack) { return attachment(stack, AttachmentType.sight); }
	public ItemAttachment getBarrel(ItemStack stack) { return attachment(stack, AttachmentType.barrel); }
	public ItemAttachment getGrip(ItemStack stack) { return attachment(stack, AttachmentType.grip); }
	public ItemAttachment getStock(ItemStack stack) { return attachment(stack, AttachmentType.stock); }

	public boolean hasScope(ItemStack stack)
	{
		return getRearSight(stack) != null && getRearSight(stack).scope;
	}

	/**
	 * Machine guns carry their own bipod or tripod; other guns need a bipod attachment.
	 */
	public boolean hasBipod(ItemStack stack)
	{
		if (gType == GunType.mg || gType == GunType.lmg)
			return true;
		// The bipod may sit on any mounting point.
		for (AttachmentType type : AttachmentType.values())
			if (attachment(stack, type) != null && attachment(stack, type).isBipod)
				return true;
		return false;
	}

	// ---- fire modes ----

	/**
	 * Mode index fireModes.length is the extra mode a grip may bring.
	 */
	public FireModes getFireMode(ItemStack stack, int mode)
	{
		if (mode >= 0 && mode < stats.fireModes.length)
			return stats.fireModes[mode];
		// Example: with modes {single} and a grip bringing auto, mode 1 gives auto. Without such a
		// grip, any out-of-range index falls back to the first mode.
		ItemAttachment grip = getGrip(stack);
		return grip != null && grip.fMode != null ? grip.fMode : stats.fireModes[0];
	}

	/**
	 * Rounds per second in this mode. Each point of an attachment's delay takes 5% off.
	 */
	public float getRPM(ItemStack stack, int mode)
	{
		ItemAttachment grip = getGrip(stack);
		// Uses the same fallback as getFireMode, picking the grip's own rate for the extra mode.
		float rpm = mode >= 0 && mode < stats.rpm.length ? stats.rpm[mode] : grip != null && grip.fMode != null ? grip.rpm : stats.rpm[0];
		for (AttachmentType type : AttachmentType.values())
		{
			ItemAttachment a = attachment(stack, type);
			// Example: 10 rounds a second with a barrel of delay 2 and a stock of delay 1 gives 10
			// × 0.9 × 0.95 = 8.55.
			if (a != null)
				rpm *= 1 - a.delay * 0.05F;
		}
		// The floor keeps the rate positive, so fireServer's 20 / rate stays finite even when
		// delays add up to 20 points or more.
		return Math.max(rpm, 0.1F);
	}

	public float getDamage(ItemStack stack)
	{
		// The ammo type is clamped into the damage table, so type 25 with a single row reads row
		// 0.
		return stats.balDamage[Math.max(0, Math.min(getAmmoType(stack), stats.balDamage.length - 1))][0];
	}

	public boolean isMG() { return gType == GunType.mg || gType == GunType.lmg; }
	public boolean isPistol() { return gType == GunType.pistol || gType == GunType.revolver; }

	public boolean canFireRunning(ItemStack stack)
	{
		return isPistol() || gType == GunType.smg || isFolded(stack);
	}

	public String getResourceLocation() { return domain; }
	public String getShortName() { return shortName; }

	// ---- animations ----

	private Animation anim(String name)
	{
		// Builds a path such as ctb:animations/rifle/<resourceName>/fire.anib from the gun kind
		// and name.
		return Animation.readAnim(new ResourceLocation(domain + ":animations/" + gType + "/" + resourceName + "/" + name + ".anib"));
	}

	/**
	 * The reload for ammo type index type - 1: a built-in animation when the gun has one, else
	 * reload<type>.anib, else the generic reload.
	 */
	public Animation getReloadAnimation(ItemStack stack, int type, EnumHand hand)
	{
		// Type 2 picks the second built-in animation when there is one.
		Animation built = type == 2 && reloadAnimation2 != null ? reloadAnimation2 : reloadAnimation;
		if (built != null)
		{
			// A code-built animation makes its frames anew on each use.
			built.buildAnimation();
			// Rewinds to the start so a reused animation object plays from its first frame.
			built.frame = 0;
			return built;
		}
		Animation a = anim("reload" + type);
		return a != null ? a : Animation.readAnim(new ResourceLocation("ctb:animations/generic/reload.anib"));
	}

	/**
	 * The bolt or pump stroke after a shot: fire.anib of this gun, or a generic stroke.
	 */
	public Animation getFireAnimation(EnumHand hand)
	{
		Animation a = anim("fire");
		// Without its own stroke, one of four generic fast strokes is picked at random on each
		// call.
		return a != null ? a : Animation.readAnim(new ResourceLocation("ctb:animations/generic/bolt/fire_fast" + (new Random().nextInt(4) + 1) + ".anib"));
	}

	public Animation getSwappedMeleeAnimation()
	{
		Animation a = anim("melee");
		return a != null ? a : Animation.readAnim(new ResourceLocation("ctb:animations/generic/bayonet.anib"));
	}

	// ---- firing ----

	private String fireSound(ItemStack stack)
	{
		ItemAttachment barrel = getBarrel(stack);
		boolean suppressed = stats.suppressed || barrel != null && barrel.suppressor;
		// Gives "ctb:<baseName>Fire", or "ctb:<baseName>FireSuppressed" when the gun is built
		// suppressed or carries a suppressor on the barrel.
		return domain + ":" + baseName + "Fire" + (suppressed ? "Suppressed" : "");
	}

	private boolean usingGL(ItemStack stack)
	{
		return getInt(stack, "usingGL") == 1;
	}

	/**
	 * Uses up one round of the barrel in use; false when it is empty.
	 */
	private boolean useRound(ItemStack stack)
	{
		// The second barrel keeps its own count under "secAmmo".
		String key = usingGL(stack) ? "secAmmo" : "ammo";
		int rounds = getInt(stack, key);
		if (rounds <= 0)
			return false;
		tag(stack).func_74768_a(key, rounds - 1);
		// After a bolt or pump shot the gun needs cycling again, except for a flamethrower.
		if ((getFireMode(stack, getMode(stack)) == FireModes.bolt || getFireMode(stack, getMode(stack)) == FireModes.pump) && gType != GunType.flamethrower)
			tag(stack).func_74757_a("bolted", false);
		return true;
	}

	/**
	 * The local player's shot: rounds, recoil, sound, hits on what the shot reaches and the
	 * message that makes the server fire too.
	 */
	@SideOnly(Side.CLIENT)
	public void fireClient(ItemStack stack, EntityPlayer player, EnumHand hand)
	{
		boolean grenade = usingGL(stack) && getBarrel(stack) != null && getBarrel(stack).gl;
		// An empty gun stops here, with no recoil, sound or packet.
		if (!useRound(stack))
			return;
		CTBPlayer data = CTBPlayer.get(player);
		// Held fire: the fire handler ends it when the button is let go (a burst sets it itself).
		if (getFireMode(stack, getMode(stack)) == FireModes.auto)
			data.firing = true;
		data.fireTime = 10;
		Random rand = new Random();
		// A stock and sighting each cut recoil by a quarter: 4 × 0.75 × 0.75 = 2.25.
		float recoil = stats.vertRecoil * (getStock(stack) != null ? 0.75F : 1F) * (data.sighted == 1 ? 0.75F : 1F);
		// The sideways kick is random, within half the recoil either way.
		float side = (rand.nextFloat() - 0.5F) * recoil;
		// Each hand keeps its own recoil, so an off-hand gun adds to the l-prefixed values.
		if (hand == EnumHand.OFF_HAND)
		{
			data.lrecoil += recoil;
			data.lsRecoil = side;
		}
		else
		{
			data.recoil += recoil;
			data.sRecoil = side;
		}
		// The view itself moves up by half the recoil and sideways by a quarter of the side kick;
		// onUpdateClient only decays the stored recoil.
		player.field_70125_A -= recoil / 2F;
		player.field_70177_z += side / 4F;
		player.func_184185_a(SoundLoader.getSoundEvent(fireSound(stack)), 1F, 1F);
		// Only plain guns hit-scan; explosive, grenade and flame shots leave their harm to the
		// server's projectiles.
		if (!grenade && stats.explosion <= 0 && gType != GunType.flamethrower)
		{
			AttackHelperClient helper = new AttackHelperClient(this);
			helper.gun = true;
			// The report carries the damage of all pellets together, e.g. a default shotgun's 3 ×
			// 8 = 24.
			helper.damage = getDamage(stack) * stats.pellets;
			ArrayList<HitEntity> hits = helper.attack(player, stats.range, false);
			if (hits != null && !hits.isEmpty())
				CTB.ctbChannel.sendToServer(new PacketAttackEntities(hits, player));
		}
		// Sent for every fired round, hit or not, so that the server spends its own round and
		// spawns the projectile.
		CTB.ctbChannel.sendToServer(new PacketGunFire(player, true, Settings.autoBolt, Settings.fancyScopes, hand));
	}

	/**
	 * The server side of a shot: checks rounds, jam and rate (counted in the shooter's ticks),
	 * uses up the round, may jam a dirty gun, and sends the bullet (a harmless tracer for plain
	 * guns, whose hits the client reports; burning for flamethrowers; exploding for rockets,
	 * mortars and grenade launchers) and the sound to everyone.
	 */
	public void fireServer(ItemStack stack, EntityPlayerMP player, boolean autoBolt, EnumHand hand)
	{
		if (stack.func_77978_p() == null)
			createNBTData(stack);
		NBTTagCompound t = stack.func_77978_p();
		int now = player.field_70173_aa;
		int last = t.func_74762_e("lastShot");
		// The gap since the last shot must reach 20 / rate ticks, less one. At 1 a second a shot
		// within 19 ticks of the last is dropped; at 10 a second only a second shot in the same
		// tick is. A tick count below the stored one skips the check.
		if (isJammed(stack) || t.func_74764_b("lastShot") && now >= last && now - last < (int) (20F / getRPM(stack, getMode(stack))) - 1)
			return;
		boolean gl = usingGL(stack);
		if (!useRound(stack))
			return;
		// The time is stored only after a round was spent, so an empty click does not reset the
		// rate window.
		t.func_74768_a("lastShot", now);
		Random rand = new Random();
		int shots = t.func_74762_e("shots") + 1;
		t.func_74768_a("shots", shots);
		// Oil wears by one every gunMaintenanceTime shots; the max keeps a zero setting from
		// making the modulus divide by zero.
		if (shots % Math.max(CTB.gunMaintenanceTime, 1) == 0 && getOilAmount(stack) > 0)
			setOilAmount(stack, getOilAmount(stack) - 1);
		// The jam odds out of 400 are twice the mud plus how far oil is below 2: mud 0 and oil 0
		// give 2 in 400, while mud 3 and oil 7 give 6.
		if (!CTB.disableJamming && rand.nextInt(400) < getMudAmount(stack) * 2 + Math.max(0, 2 - getOilAmount(stack)))
			setJammed(stack, true);
		// A ShootHandler replaces the projectiles entirely; the sound below is sent either way.
		if (shootHandler != null)
			shootHandler.shoot(stack, player);
		else
			spawnBullets(stack, player, gl);
		PacketSoundClient sound = new PacketSoundClient(fireSound(stack), player);
		sound.x = player.field_70165_t;
		sound.y = player.field_70163_u;
		sound.z = player.field_70161_v;
		sound.gunSound = true;
		// airsoftName is "smg" for rifles whose first mode is not bolt, and otherwise the gun
		// kind's name.
		sound.airsoftName = gType == GunType.rifle && stats.fireModes[0] != FireModes.bolt ? "smg" : gType.toString();
		CTB.ctbChannel.sendToAll(sound);
	}

	private void spawnBullets(ItemStack stack, EntityPlayer player, boolean gl)
	{
		ItemAttachment barrel = getBarrel(stack);
		boolean grenade = gl && barrel != null && barrel.gl;
		// A grenade always bursts with radius 2.5, whatever the gun's own explosion.
		float radius = grenade ? 2.5F : stats.explosion;
		boolean flame = gType == GunType.flamethrower && !gl;
		// Plain bullets carry no damage, since the client's hit report deals it; only explosive
		// and flame shots hurt on their own.
		float damage = radius > 0 || flame ? getDamage(stack) : 0;
		// Speed always comes from the first ammo row, while a grenade flies at 2.
		float speed = grenade ? 2 : stats.balDamage[0][1];
		// Sighting halves the spread.
		float spread = stats.accuracy * (CTBPlayer.get(player).sighted == 1 ? 0.5F : 1F);
		// An explosive shot fires one projectile even from a gun with several pellets.
		for (int i = 0; i < (radius > 0 ? 1 : stats.pellets); i++)
		{
			// A mortar firing its main barrel gets its own constructor.
			EntityBullet bullet = gType == GunType.mortar && !gl ? new EntityBullet(player.field_70170_p, player, speed, spread, radius, 0.05F, 45F)
				: new EntityBullet(player.field_70170_p, player, speed, spread, damage, CTBPlayer.get(player).sighted == 1 ? 1 : 0, radius > 0, radius);
			bullet.shotgun = stats.pellets > 1;
			bullet.resource = domain;
			player.field_70170_p.func_72838_d(bullet);
		}
	}

	/**
	 * Swaps between the main barrel and the second one (a grenade launcher on the barrel, the
	 * drilling's rifle barrel or the mp40i's second magazine); the client tells the server.
	 */
	public void toggleGrenadeLauncher(EntityPlayer player, ItemStack stack)
	{
		ItemAttachment barrel = getBarrel(stack);
		// Only these two guns, or a barrel attachment with a grenade launcher, have a second
		// barrel.
		boolean second = this == CTB.m30Drilling || this == CTB.mp40i || barrel != null && barrel.gl;
		// Switches to the second barrel only from the main one and only when it exists; any other
		// press, or a gun without one, sets the main barrel.
		int value = !usingGL(stack) && second ? 1 : 0;
		tag(stack).func_74768_a("usingGL", value);
		// Only the client sends, and only for the main-hand stack, compared by identity.
		if (player.field_70170_p.field_72995_K && stack == player.func_184614_ca())
			CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 3, value));
	}

	/**
	 * A standing or crouching player can rest the bipod on a block in front at waist height with
	 * room above it; placing sets the gun up there (the place-MG key) for anyone to man.
	 */
	public boolean deployMG(ItemStack stack, World world, EntityPlayer player, boolean place)
	{
		if (!hasBipod(stack))
			return false;
		// Quarter turns of yaw: 0 is south (+z), 1 west (-x), 2 north (-z) and 3 east (+x). Yaw 90
		// gives floor(1.5) = 1, so the block at x − 1.
		int dir = MathHelper.func_76128_c((double) (player.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;
		int dx = dir == 1 ? -1 : dir == 3 ? 1 : 0;
		int dz = dir == 0 ? 1 : dir == 2 ? -1 : 0;
		// The front block is taken at the player's feet level.
		BlockPos front = new BlockPos(MathHelper.func_76128_c(player.field_70165_t) + dx, MathHelper.func_76128_c(player.field_70163_u), MathHelper.func_76128_c(player.field_70161_v) + dz);
		// The front block must not be air, and the block above it must be air.
		boolean free = !world.func_175623_d(front) && world.func_175623_d(front.func_177984_a());
		// Only the server spawns the gun entity; the client just gets the answer.
		if (free && place && !world.field_72995_K)
		{
			EntityMachineGun mg = new EntityMachineGun(world, front.func_177958_n(), front.func_177956_o() + 1, front.func_177952_p(), dir);
			// The placed gun keeps a copy of the stack, rounds and attachments included.
			mg.gunStack = stack.func_77946_l();
			world.func_72838_d(mg);
			if (!player.field_71075_bZ.field_75098_d)
				stack.func_190918_g(1);
		}
		// Returns whether a spot exists even when place is false, so callers can test before
		// placing.
		return free;
	}

	/**
	 * Runs every frame for a held gun before its fire mode is handled: the recoil settles.
	 */
	@SideOnly(Side.CLIENT)
	public void onUpdateClient(ItemStack stack, EntityPlayer player, EnumHand hand)
	{
		CTBPlayer data = CTBPlayer.get(player);
		// Each call sheds a tenth, e.g. recoil 2 becomes 1.8, then 1.62.
		data.recoil *= 0.9F;
		data.sRecoil *= 0.9F;
		data.lrecoil *= 0.9F;
		data.lsRecoil *= 0.9F;
	}

	/**
	 * A gun stack that has no state yet gets it, empty.
	 */
	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held)
	{
		// Runs for every inventory slot each tick, so a gun gets its state as soon as it sits in
		// an inventory.
		if (stack.func_77978_p() == null)
			createNBTData(stack);
	}

	/**
	 * Use does nothing: a gun fires through the fire key.
	 */
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
	{
		return new ActionResult(EnumActionResult.FAIL, player.func_184586_b(hand));
	}

	@Override
	public void func_77624_a(ItemStack stack, World world, List<String> list, ITooltipFlag flag)
	{
		ItemAmmo current = getAmmo(stack);
		// Shows e.g. "Ammo: 8 (<name>)", without the name while no ammo type is chosen.
		list.add("Ammo: " + getAmmoCount(stack) + (current != null ? " (" + current.sName + ")" : ""));
		list.add("Type: " + gType);
	}
}
