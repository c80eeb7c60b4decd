/*
 * Holds one player's game state, from side, squad and loadout choices to cooldowns, recoil and
 * animation timers. It is reached through the static get, which also binds the player to the
 * instance. tick, endTick and updateSpecialTickRate advance the timers. saveNBTData and
 * loadNBTData store the lasting part as a fixed 21-int array plus named tags. Nation, class, XP
 * and level lookups all start from side and selNation, read CTBDataHandler and ProgressionSystem,
 * and feed the cooldown, vehicle and equipment rules.
 */
package ctb.ctbplayer;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemBinoculars;
import ctb.items.ItemGun;
import ctb.items.ItemMelee;
import ctb.loading.Settings;
import ctb.packet.client.PacketCTBPlayerClient;
import ctb.packet.client.PacketStanceClient;
import ctb.progression.CTB2Class;
import ctb.progression.ProgressionSystem;
import ctb.renders.RenderAnimateable;
import ctb.renders.anim.Animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;

/**
 * Per-player state, attached to every player as a capability and saved with the player. Sides: 0
 * neutral, 1 allies, 2 axis. Squad and class indices are -1 when none is chosen.
 */
public class CTBPlayer implements ICTBPlayer
{
	public EntityPlayer player;

	/**
	 * side and selNation start at 0; selNation 0 means the side's main country in getNation.
	 */
	public int side, squad = -1, squadSlot = -1, selClass = -1, prevSelClass = -1, selKit = -1, selNation;
	/** Loadout choices: nation, then class name, then the chosen index. Missing entries read as the default. */
	public HashMap<String, HashMap<String, Integer>> selPrim = selMap(0), selSeco = selMap(0), selVehicle = selMap(0), selEquip1 = selMap(-1),
			selEquip2 = selMap(-1), selEquip3 = selMap(-1), selGren = selMap(0), selMel = selMap(0), selUniform = selMap(0);
	/** Experience per "nation:class". */
	public HashMap<String, Integer> xp = new HashMap<String, Integer>();
	public int money, armsLevel, kills, chatType, skin, sighted, battalionRole;
	public String battalion = "";
	/**
	 * Also the value loadNBTData uses when no blood tag is saved.
	 */
	public float blood = 100;
	public boolean dead, respawning, training, statsRecorded, dualWield, killing, blocking, parachuteDeployed;
	/**
	 * stance 1 and 2 are the reduced-size stances endTick reapplies each tick.
	 */
	public int deathTime, fadeOut, bipodOut, stance, prevStance;
	/** Class cooldowns in ticks. */
	public int marksmanCooldown, specialistCooldown, utilityCooldown, transportCooldown, armoredCarCooldown, lightTankCooldown, mediumTankCooldown, heavyTankCooldown;
	public boolean weaponSwinging;
	public int weaponSwingType, weaponSwingTime;
	public long matchId;
	public boolean firing, holster, fancyScopes;
	/**
	 * sProg counts 3 down to 0 after each change of sighted. spawnProtect counts ticks of
	 * protection, and tick refreshes it to at least 40 near an own spawn.
	 */
	public int fireTime, sProg, spawnProtect, supportCooldown, aftershockDuration, levelUpTime;
	/**
	 * The recoil values and the two noFireOff offsets decay in updateSpecialTickRate, not in tick.
	 */
	public float recoil, sRecoil, lrecoil, lsRecoil, noFireOff, noFireOffX, showFlame, lshowFlame, crouchRot, proneRot, eqRot, aftershockIntensity;
	public Item prevItem;
	public Entity lastHit;
	/**
	 * Never null: setArmband maps null to the empty stack, and saveNBTData relies on that when it
	 * tests for emptiness.
	 */
	private ItemStack armband = ItemStack.field_190927_a;
	/**
	 * The sighted value from the previous tick, compared in tick to restart sProg.
	 */
	private int prevSighted;

	/**
	 * Returns null when the player has no such capability. Assigning player on every lookup binds
	 * the instance to the entity passed in. tick, endTick, setMoney and the animation checks
	 * return early or do nothing while player is null.
	 */
	public static CTBPlayer get(EntityPlayer player)
	{
		CTBPlayer data = (CTBPlayer) player.getCapability(CTBPlayerProvider.CTBPLAYER_CAPABILITY, null);
		if (data != null)
			data.player = player;
		return data;
	}

	/**
	 * Builds a two-level map whose get never returns null for a String nation. A missing nation
	 * gets a fresh inner map, stored on first read, and that inner map answers def for any class
	 * without an entry. For example, with def -1, selEquip1.get("US").get("Rifleman") on an empty
	 * map stores an empty US map and returns -1. A non-String key still yields null.
	 */
	private static HashMap<String, HashMap<String, Integer>> selMap(final int def)
	{
		return new HashMap<String, HashMap<String, Integer>>()
		{
			@Override
			public HashMap<String, Integer> get(Object nation)
			{
				HashMap<String, Integer> map = super.get(nation);
				if (map == null && nation instanceof String)
				{
					map = new HashMap<String, Integer>()
					{
						@Override
						public Integer get(Object className)
						{
							Integer value = super.get(className);
							return value == null ? def : value;
						}
					};
					// super.put is used because the put override below calls this get, and going
					// through it here would recurse.
					super.put((String) nation, map);
				}
				return map;
			}

			/**
			 * Keeps the defaults: the entries are copied into the nation's own map.
			 */
			@Override
			public HashMap<String, Integer> put(String nation, HashMap<String, Integer> entries)
			{
				// get creates the nation's map on demand, so entries always land in the map that
				// carries the default. The return value is that map, not the previous value
				// HashMap.put would give.
				HashMap<String, Integer> map = get(nation);
				map.putAll(entries);
				return map;
			}
		};
	}

	/**
	 * Start of the player tick on both sides: timers run down, and on the server a player who
	 * bleeds out dies, and a neutral player follows the running match.
	 */
	public void tick()
	{
		// Nothing runs until get has bound a player.
		if (player == null)
			return;
		marksmanCooldown = down(marksmanCooldown);
		specialistCooldown = down(specialistCooldown);
		utilityCooldown = down(utilityCooldown);
		transportCooldown = down(transportCooldown);
		armoredCarCooldown = down(armoredCarCooldown);
		lightTankCooldown = down(lightTankCooldown);
		mediumTankCooldown = down(mediumTankCooldown);
		heavyTankCooldown = down(heavyTankCooldown);
		spawnProtect = down(spawnProtect);
		supportCooldown = down(supportCooldown);
		levelUpTime = down(levelUpTime);
		// Flame visibility fades by 0.5 per tick, so a value of 1.0 is gone after two ticks.
		showFlame = Math.max(0.0F, showFlame - 0.5F);
		lshowFlame = Math.max(0.0F, lshowFlame - 0.5F);
		// A swing winds up by 4 per tick to a cap of 120 and unwinds at 8 per tick, so from 120 it
		// reaches 0 in 15 ticks.
		weaponSwingTime = weaponSwinging ? Math.min(120, weaponSwingTime + 4) : Math.max(0, weaponSwingTime - 8);
		// Aiming in or out eases the sight offset over three ticks.
		sProg = sighted != prevSighted ? 3 : down(sProg);
		prevSighted = sighted;

		if (player.field_70170_p.field_72995_K)
		{
			fadeOut = down(fadeOut);
			// The local player aims while the sights key is held with a gun in the main hand (one
			// in the off hand fires on that key instead) or binoculars; a screen keeps the state.
			if (player.func_175144_cb() && Minecraft.func_71410_x().field_71462_r == null)
			{
				Item held = player.func_184614_ca().func_77973_b();
				sighted = Settings.sightsPressed() && !reloading() && (held instanceof ItemBinoculars
					|| held instanceof ItemGun && !(player.func_184592_cb().func_77973_b() instanceof ItemGun)) ? 1 : 0;
			}
			// The local player's first-person animations step on once a tick, before the held
			// items tick (a grenade reads its throw frame there).
			if (player.func_175144_cb() && RenderAnimateable.fpRW != null)
				RenderAnimateable.fpRW.updateAnim(player, EnumHand.MAIN_HAND);
			if (player.func_175144_cb() && RenderAnimateable.lfpRW != null)
				RenderAnimateable.lfpRW.updateAnim(player, EnumHand.OFF_HAND);
			// A swing ends when the weapon is put away, or no gun could fire after it.
			if (weaponSwinging && !(player.func_184614_ca().func_77973_b() instanceof ItemMelee))
				weaponSwinging = false;
			// Returning here keeps client worlds out of the bleed-out damage, matchId update and
			// spawn protection below.
			return;
		}
		// The decrement happens only while fadeOut is above 0. On the tick it reaches exactly 0,
		// the player takes 10000 damage, credited to lastHit when set, but only if a game type
		// exists and the player is not already dead.
		if (fadeOut > 0 && --fadeOut == 0 && CTBDataHandler.hasGame() && !dead)
			player.func_70097_a(lastHit != null ? CTB.causeGunDamage(lastHit) : CTB.gun, 10000.0F);
		// Only neutral players are re-stamped each tick; a player on a side keeps the matchId
		// saved with them.
		if (side == 0 && CTBServerTicker.gamemode != null)
			matchId = CTBServerTicker.gamemode.getMatchID();
		// Standing at an own spawn keeps the player protected for two more seconds.
		if (CTBDataHandler.hasGame() && (side == 1 || side == 2) && CTBDataHandler.nearSpawnProtection(player, spawnsOf(side)))
			spawnProtect = Math.max(spawnProtect, 40);
	}

	/**
	 * End of the player tick: the game has reset the player's size by now, so a crouched or prone
	 * stance is applied again.
	 */
	public void endTick()
	{
		// Width is 0.6 in both stances; height is 0.6 for stance 1 and 1.3 for stance 2. Any other
		// stance is left at the game's own size.
		if (player != null && (stance == 1 || stance == 2))
			PacketStanceClient.Handler.forceSetSize(player, 0.6F, stance == 1 ? 0.6F : 1.3F);
	}

	/**
	 * Called at the client's fixed update rate: recoil and the lowered-gun offsets settle.
	 */
	public void updateSpecialTickRate()
	{
		// settle cuts each value by 15% per call and snaps it to 0 once below 0.05: a recoil of
		// 1.0 falls under 0.05 after 19 calls and is zeroed on the 20th.
		recoil = settle(recoil);
		sRecoil = settle(sRecoil);
		lrecoil = settle(lrecoil);
		lsRecoil = settle(lsRecoil);
		// Both no-fire offsets move toward 0 by 3 per call from either sign and clamp there, so -7
		// goes -4, -1, 0.
		noFireOff = noFireOff > 0 ? Math.max(0, noFireOff - 3) : Math.min(0, noFireOff + 3);
		noFireOffX = noFireOffX > 0 ? Math.max(0, noFireOffX - 3) : Math.min(0, noFireOffX + 3);
		fireTime = down(fireTime);
	}

	private static int down(int value)
	{
		// Counts down to 0 and stays there; negative values are left unchanged.
		return value > 0 ? value - 1 : value;
	}

	private static float settle(float value)
	{
		return Math.abs(value) < 0.05F ? 0.0F : value * 0.85F;
	}

	/**
	 * The int array's order is the save format: loadNBTData reads the same 21 positions back, so a
	 * new field has to be appended at the end of both lists, not inserted.
	 */
	public NBTTagCompound saveNBTData(NBTTagCompound nbt)
	{
		int[] ints = {side, squad, squadSlot, selClass, prevSelClass, selKit, selNation, money, armsLevel, kills, chatType, battalionRole, marksmanCooldown,
				specialistCooldown, utilityCooldown, transportCooldown, armoredCarCooldown, lightTankCooldown, mediumTankCooldown, heavyTankCooldown, supportCooldown};
		nbt.func_74783_a("ints", ints);
		nbt.func_74776_a("blood", blood);
		nbt.func_74757_a("training", training);
		nbt.func_74772_a("matchId", matchId);
		nbt.func_74778_a("battalion", battalion);
		// The armband is stored by registry name, with an empty string written for an empty
		// armband.
		ResourceLocation band = armband.func_190926_b() ? null : Item.field_150901_e.func_177774_c(armband.func_77973_b());
		nbt.func_74778_a("armband", band != null ? band.toString() : "");
		NBTTagCompound xpTag = new NBTTagCompound();
		for (Map.Entry<String, Integer> entry : xp.entrySet())
			xpTag.func_74768_a(entry.getKey(), entry.getValue());
		nbt.func_74782_a("xp", xpTag);
		// Each selection map is written as tag "sel" plus its index in selMaps order, with one
		// sub-tag per nation holding class-to-index ints. Only stored entries are written, never
		// the defaults.
		HashMap<String, HashMap<String, Integer>>[] maps = selMaps();
		for (int i = 0; i < maps.length; i++)
		{
			NBTTagCompound mapTag = new NBTTagCompound();
			for (Map.Entry<String, HashMap<String, Integer>> nation : maps[i].entrySet())
			{
				NBTTagCompound nationTag = new NBTTagCompound();
				for (Map.Entry<String, Integer> entry : nation.getValue().entrySet())
					nationTag.func_74768_a(entry.getKey(), entry.getValue());
				mapTag.func_74782_a(nation.getKey(), nationTag);
			}
			nbt.func_74782_a("sel" + i, mapTag);
		}
		return nbt;
	}

	public void loadNBTData(NBTTagCompound nbt)
	{
		int[] ints = nbt.func_74759_k("ints");
		// An array shorter than 21 leaves every one of those fields at its current value rather
		// than reading only part of them.
		if (ints.length >= 21)
		{
			side = ints[0]; squad = ints[1]; squadSlot = ints[2]; selClass = ints[3]; prevSelClass = ints[4]; selKit = ints[5]; selNation = ints[6];
			money = ints[7]; armsLevel = ints[8]; kills = ints[9]; chatType = ints[10]; battalionRole = ints[11]; marksmanCooldown = ints[12];
			specialistCooldown = ints[13]; utilityCooldown = ints[14]; transportCooldown = ints[15]; armoredCarCooldown = ints[16];
			lightTankCooldown = ints[17]; mediumTankCooldown = ints[18]; heavyTankCooldown = ints[19]; supportCooldown = ints[20];
		}
		blood = nbt.func_74764_b("blood") ? nbt.func_74760_g("blood") : 100;
		training = nbt.func_74767_n("training");
		matchId = nbt.func_74763_f("matchId");
		battalion = nbt.func_74779_i("battalion");
		// A name that resolves to no item gives an empty armband.
		Item band = Item.func_111206_d(nbt.func_74779_i("armband"));
		setArmband(band != null ? new ItemStack(band) : ItemStack.field_190927_a);
		NBTTagCompound xpTag = nbt.func_74775_l("xp");
		// xp and each selection map are cleared first, so loading replaces the earlier contents
		// instead of merging with them.
		xp.clear();
		for (String key : xpTag.func_150296_c())
			xp.put(key, xpTag.func_74762_e(key));
		HashMap<String, HashMap<String, Integer>>[] maps = selMaps();
		for (int i = 0; i < maps.length; i++)
		{
			NBTTagCompound mapTag = nbt.func_74775_l("sel" + i);
			maps[i].clear();
			// Going through get creates the nation's defaulting inner map, so classes that were
			// not saved still read the default after loading.
			for (String nation : mapTag.func_150296_c())
			{
				NBTTagCompound nationTag = mapTag.func_74775_l(nation);
				for (String className : nationTag.func_150296_c())
					maps[i].get(nation).put(className, nationTag.func_74762_e(className));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private HashMap<String, HashMap<String, Integer>>[] selMaps()
	{
		// This order fixes the tag names: sel0 is selPrim through sel8, which is selUniform, for
		// both save and load.
		return new HashMap[] {selPrim, selSeco, selVehicle, selEquip1, selEquip2, selEquip3, selGren, selMel, selUniform};
	}

	public int getStance()
	{
		return stance;
	}

	public void setStance(int stance)
	{
		this.stance = stance;
	}

	public void setBipod(int bipodOut)
	{
		this.bipodOut = bipodOut;
	}

	/**
	 * On the server the new amount is sent to every client.
	 */
	public void setMoney(int money)
	{
		this.money = money;
		// Calls on a client only change the local value.
		if (player != null && !player.field_70170_p.field_72995_K)
			CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient(player));
	}

	public ItemStack getArmband()
	{
		return armband;
	}

	public void setArmband(ItemStack armband)
	{
		this.armband = armband == null ? ItemStack.field_190927_a : armband;
	}

	public String getNation()
	{
		return getNation(false);
	}

	/**
	 * The nation of the player's side: the map's country, or the secondary nation chosen with
	 * selNation (1 = first of the comma list). Australia and Canada count as UK unless the
	 * sub-nation is asked for. Empty for a player without a side.
	 */
	public String getNation(boolean subNation)
	{
		if (side != 1 && side != 2)
			return "";
		String nation = side == 2 ? CTBDataHandler.axisCountry : CTBDataHandler.allyCountry;
		// The secondary list is split on commas and each entry trimmed. An index past the list or
		// a blank entry falls back to the map's country. With "Australia, Canada" and selNation 2,
		// the nation is "Canada", reported as "UK" unless subNation is true.
		String[] secondary = (side == 2 ? CTBDataHandler.secondaryAxis : CTBDataHandler.secondaryAllies).split(",");
		if (selNation > 0 && selNation <= secondary.length && !secondary[selNation - 1].trim().isEmpty())
			nation = secondary[selNation - 1].trim();
		return !subNation && (nation.equalsIgnoreCase("Australia") || nation.equalsIgnoreCase("Canada")) ? "UK" : nation;
	}

	public String getNationFullName()
	{
		return getNationFullName(getNation(true));
	}

	public static String getNationFullName(String nation)
	{
		// Checked first because switching on a null String throws. Unlisted codes, including the
		// empty name of a player without a side, come back as given.
		if (nation == null)
			return "";
		switch (nation)
		{
		case "US": return "United States";
		case "UK": return "United Kingdom";
		case "USSR": return "Soviet Union";
		case "Britain": return "Great Britain";
		case "Colonies": return "Thirteen Colonies";
		case "Volkssturm": return "Volkssturm";
		default: return nation;
		}
	}

	public String getClassName()
	{
		return getClassNameFor(getNation(), selClass);
	}

	/**
	 * The name of the nation's class at that index, "" when there is none.
	 */
	public String getClassNameFor(String nation, int classId)
	{
		// An unknown nation or an index outside the class list both give "", which the name-based
		// checks below treat as a class with no cooldown, no vehicle and two equipment slots.
		List<CTB2Class> classes = nation == null ? null : ProgressionSystem.classes.get(nation);
		return classes != null && classId >= 0 && classId < classes.size() ? classes.get(classId).name : "";
	}

	public String getClassIcon()
	{
		// For example, "Armored Car" becomes "armored_car"; slashes are dropped.
		return getClassName().toLowerCase().replace(" ", "_").replace("/", "");
	}

	public int getXP(String nation, String className)
	{
		// XP is keyed "nation:class", so nation "US" and class "Rifleman" read the entry
		// "US:Rifleman", or 0 when there is none.
		Integer value = xp.get(nation + ":" + className);
		return value == null ? 0 : value;
	}

	public void addXP(String nation, String className, int amount)
	{
		xp.put(nation + ":" + className, getXP(nation, className) + amount);
	}

	/**
	 * Level 1 at 0 XP; level n needs 25 * n * (n - 1) / 2 XP (25, 75, 150, ...).
	 */
	public static int getLevelForXP(int amount)
	{
		// Inverts the threshold formula with the quadratic formula and floors the result. 100 XP
		// gives sqrt(33) ≈ 5.74, then (5.74 - 1) / 2 ≈ 2.37, so level 3. Negative amounts count as
		// 0.
		return 1 + (int) ((Math.sqrt(1.0D + 8.0D * Math.max(0, amount) / 25.0D) - 1.0D) / 2.0D);
	}

	public int getClassLevel()
	{
		return getClassLevel(getNation(), getClassName());
	}

	public int getClassLevel(String nation, String className)
	{
		return getLevelForXP(getXP(nation, className));
	}

	/**
	 * The level of all the nation's classes' experience together.
	 */
	public int getNationalLevel(String nation)
	{
		// Sums every key with the nation's prefix before taking the level. 50 XP in each of two
		// classes makes 100 XP, level 3, though each class alone is level 2.
		int total = 0;
		for (Map.Entry<String, Integer> entry : xp.entrySet())
			if (entry.getKey().startsWith(nation + ":"))
				total += entry.getValue();
		return getLevelForXP(total);
	}

	public int getCooldownForClass()
	{
		return getCooldownForClass(getClassName());
	}

	public int getCooldownForClass(String className)
	{
		// Matched on the lowercased name; any other class, including "", has no cooldown.
		switch (className.toLowerCase())
		{
		case "marksman": return marksmanCooldown;
		case "specialist": return specialistCooldown;
		case "utility vehicle": return utilityCooldown;
		case "transport vehicle": return transportCooldown;
		case "armored car": return armoredCarCooldown;
		case "light tank": return lightTankCooldown;
		case "medium tank": return mediumTankCooldown;
		case "heavy tank": return heavyTankCooldown;
		default: return 0;
		}
	}

	public boolean isVehicleClass()
	{
		return isVehicleClass(getClassName());
	}

	public boolean isVehicleClass(String className)
	{
		// Case-sensitive substring tests, so "Light Tank" and "Armored Car" count but "light tank"
		// does not.
		return className.contains("Vehicle") || className.contains("Tank") || className.contains("Car");
	}

	public boolean isTankClass()
	{
		return getClassName().contains("Tank");
	}

	/**
	 * Rifleman carries three pieces of equipment, Marksman one, every other class two.
	 */
	public int getEquipmentSlots()
	{
		String className = getClassName();
		// Compared case-insensitively, unlike the vehicle checks.
		return className.equalsIgnoreCase("Rifleman") ? 3 : className.equalsIgnoreCase("Marksman") ? 1 : 2;
	}

	public boolean canFire(ItemStack stack)
	{
		// Also false for a null or empty stack. On the server, reloading and the animation part of
		// suiciding are always false, so only the flags decide there.
		return stack != null && !stack.func_190926_b() && !dead && !holster && !weaponSwinging && !suiciding() && !reloading();
	}

	/**
	 * Client only: a reload animation of the local player's gun is playing.
	 */
	public boolean reloading()
	{
		return animPlaying(true);
	}

	public boolean suiciding()
	{
		ItemStack stack = player == null ? ItemStack.field_190927_a : player.func_184614_ca();
		// A held stack whose NBT has killing set counts, as well as the player's own flag.
		return killing || (stack.func_77978_p() != null && stack.func_77978_p().func_74767_n("killing")) || animPlaying(false);
	}

	private boolean animPlaying(boolean reload)
	{
		// Animations are read only on a client world, so this is always false on the server or
		// without a player.
		if (player == null || !player.field_70170_p.field_72995_K)
			return false;
		// Checks both first-person renderers and both animation fields of each; the first active
		// animation of the asked kind answers true.
		for (RenderAnimateable renderer : new RenderAnimateable[] {RenderAnimateable.fpRW, RenderAnimateable.lfpRW})
			if (renderer != null)
				for (Animation anim : new Animation[] {renderer.anim, renderer.lanim})
					if (anim != null && anim.active && (reload ? anim.reload : anim.suicide))
						return true;
		return false;
	}

	public boolean drivingVehicle()
	{
		// CTBVConnector is consulted only when CTB.ctbvInstalled is set.
		return CTB.ctbvInstalled && player != null && CTBVConnector.drivingVehicle(player);
	}

	/**
	 * During a team game: within the nearSpawn distance of a spawn of the other side.
	 */
	public boolean nearEnemySpawnZone()
	{
		// Always false in free-for-all games, outside a game and for neutral players.
		if (player == null || !CTBDataHandler.hasGame() || CTBDataHandler.isFFA() || (side != 1 && side != 2))
			return false;
		return CTBDataHandler.nearSpawn(player, spawnsOf(side == 1 ? 2 : 1));
	}

	/**
	 * The side's spawn list, the attack or defend spawns, and the spawns of its next bases.
	 */
	private static ArrayList<Position> spawnsOf(int side)
	{
		// A fresh list is built, so adding the attack, defend and base spawns never changes the
		// stored side list.
		ArrayList<Position> spawns = new ArrayList<Position>(side == 2 ? CTBDataHandler.axisSpawns : CTBDataHandler.allySpawns);
		// The side equal to CTBDataHandler.attackingSide gets the attack spawns; the other side
		// gets the defend spawns.
		spawns.addAll(side == CTBDataHandler.attackingSide ? CTBDataHandler.attackSpawns : CTBDataHandler.defendSpawns);
		for (CTBBase base : CTBDataHandler.getNextCP(side))
			spawns.addAll(base.getSpawnPos());
		return spawns;
	}
}
