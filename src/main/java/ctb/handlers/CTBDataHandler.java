/*
 * Holds the current map and match configuration in static fields that the rest of the mod reads
 * directly, and moves that configuration between memory, a world NBT compound and network packets.
 * setDefaultValues resets the state, readFile and writeFile load and save everything under a
 * "WWIIData" child compound, and both finish by rebuilding the squad tables from the current
 * countries. As a message, the object encodes one section of the data, chosen by the static type
 * and count fields. On the server, Handler applies a received section when the sender is a map
 * maker and then calls WorldEvents.writeData. The remaining static helpers answer game-mode, side,
 * spawn-distance and forward-point questions from the same shared state.
 */
package ctb.handlers;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.CTBClass;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.gamemodes.SavedBlock;
import ctb.handlers.gamemodes.SavedMG;
import ctb.handlers.squads.Squad;

import ctbextras.CTBExtras;

import io.netty.buffer.ByteBuf;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Every setting lives in static fields shared by server logic and the packet code, and the
 * instance only carries one received packet's bytes until the server thread parses them.
 */
public class CTBDataHandler implements IMessage 
{
	/**
	 * Number of players needed for a match; saved and loaded with the map and reset to 10.
	 */
	public static int requiredPlayerCount = 10;
	/**
	 * Map and match option flags; each one except realismMode is saved to NBT and read back with
	 * readFile.
	 */
	public static boolean 
		shotsFired = false, nametags, zombieReal, giveMoney, placeFlames, explosionBreak, western = false, teamDamage, realismMode = false, bleed,
		breakGlass, tdmenu, fullWeight, infMgs, allowHunger, allowISG = true;
	public static String mapType = "Assault";
	
	public static GameType gameType = null;
	public static String allyIcon = "US", axisIcon = "Germany";
	/**
	 * Positions start at the Position() default and are replaced, not mutated, when loaded from
	 * NBT.
	 */
	public static Position lobbySpawn = new Position(), centralPoint = new Position(); 
	public static ArrayList<Position> spawnPosTDM = new ArrayList<Position>(), defendSpawns = new ArrayList<Position>(), attackSpawns = new ArrayList<Position>(), allySpawns = new ArrayList<Position>(), axisSpawns = new ArrayList<Position>(), allyPathPoints = new ArrayList<Position>(), axisPathPoints = new ArrayList<Position>();
	/**
	 * attackingSide is 1 or 2, and getDefendingSide returns the other one. allyAirborne and
	 * axisAirborne use 0 for none, any positive value for some airborne spawning and 2 for
	 * airborne only.
	 */
	public static int //Assault parameters
						attackingSide, axisBotCount, allyBotCount, allyLifePool, axisLifePool, genBotCount, allyLives, axisLives,
					  //FFA parameters
						ffaKillCount, baseWorth,
						//other
						mapBounds, AIPathWidth = 10, AIPathHeight = 4, allyAirborne, axisAirborne; 
	public static ArrayList<CTBBase> bases = new ArrayList<CTBBase>(); //CP positions and stuff
	public static ArrayList<CTBClass> classes = new ArrayList<CTBClass>(); //class properties
	public static ArrayList<SavedBlock> brokenBlocks = new ArrayList<SavedBlock>();
	public static ArrayList<Position> removeBlocks = new ArrayList<Position>();
	public static ArrayList<SavedMG> brokenMGs = new ArrayList<SavedMG>();
	/**
	 * Each inner list is a [min, max] pair; the write methods skip entries with fewer than two
	 * positions.
	 */
	public static ArrayList<ArrayList<Position>> destructionBounds = new ArrayList<ArrayList<Position>>(); //explosives don't edit terrain if not within these bounds
	public static ArrayList<ArrayList<Position>> physicsBounds = new ArrayList<ArrayList<Position>>(); //explosives push only vehicles outside of these bounds
	public static String mapName = "", playlist = "generic_ambiance";
	public static int fogDistance = 0, nightChance = 0, layer;
	public static int direction = 0, matchTimer = 0;
	public static String allyCountry = "US", axisCountry = "Germany", secondaryAllies = "", secondaryAxis = "";
	public static Position maxBounds = new Position(), minBounds = new Position();
	
	public static String starter = "m1917";
	/**
	 * Support type codes per side, named by getSupportTypeName; setDefaultValues leaves each list
	 * holding a single 0, which names Artillery.
	 */
	public static ArrayList<Integer> alArtyTypes = new ArrayList<Integer>(), axArtyTypes = new ArrayList<Integer>();
	public static int year = 1945, cooldownMarksman = 300, cooldownSpecialist = 120, cooldownUtility = 60, cooldownTransport = 90, cooldownArmoredCar = 120, cooldownLightTank = 120, cooldownMediumTank = 150, cooldownHeavyTank = 250;
	/**
	 * Eleven fireteams per side, sized to match the name tables in createDefaultSquads;
	 * damageForwardPoint looks names up here by squad index.
	 */
	public static Squad[] allySquads = new Squad[11];
	public static Squad[] axisSquads = new Squad[11];
	public static boolean weakWeapons = false;
	/**
	 * Forward points use side 1 for allies and side 2 for axis, as the filter methods below show.
	 */
	public static ArrayList<ForwardPoint> forwardPoints = new ArrayList<ForwardPoint>();
	
	/**
	 * Brings every setting back to its starting value. Some lists get new instances and others are
	 * cleared in place. The cooldown values set here differ from the field initializers, so
	 * calling this changes them even when nothing is loaded afterwards.
	 */
	public static void setDefaultValues()
	{
		requiredPlayerCount = 10;
		shotsFired = false;
		nametags = true;
		zombieReal = true;
		giveMoney = false;
		placeFlames = true;
		explosionBreak = false;
		countBotDeaths = true;
		western = false;
		teamDamage = false;
		realismMode = false;
		breakGlass = true;
		tdmenu = false;
		fullWeight = false;
		infMgs = false;
		mapType = "Assault";
		allowHunger = false;
		allowISG = true;
		weakWeapons = false;
		
		matchTimer = 0;
		year = 1945;
		baseWorth = 0;
		direction = 0;
		gameType = null;
		allyIcon = "US";
		allyCountry = "US";
		axisIcon = "Germany";
		axisCountry = "Germany";
		// This later assignment wins, so tdmenu ends as true after a reset.
		tdmenu = true;
		ffaKillCount = 20;
		
		lobbySpawn = new Position();
		
		mapBounds = 100;
		AIPathWidth = 10;
		AIPathHeight = 4;
		allyAirborne = 0;
		axisAirborne = 0;
		spawnPosTDM = new ArrayList<Position>();
		attackSpawns = new ArrayList<Position>();
		defendSpawns = new ArrayList<Position>();
		attackingSide = 1;
		axisBotCount = 8;
		allyBotCount = 8;
		genBotCount = 4;
		allyLifePool = 50;
		allyLives = 50;
		axisLifePool = 50;
		axisLives = 50;
		bases = new ArrayList<CTBBase>();
		classes = new ArrayList<CTBClass>();
		mapName = "";
		playlist = "generic_ambiance";
		fogDistance = 0;
		nightChance = 0;
		layer = 50;
		
		starter = "m1917";
		secondaryAllies = "";
		secondaryAxis = "";
		
		// The arty lists are cleared in place because other code may hold the same list instances;
		// each side keeps one default type code, 0.
		alArtyTypes.clear();
		alArtyTypes.add(0);
		axArtyTypes.clear();
		axArtyTypes.add(0);
		
		bases.clear();
		brokenBlocks.clear();
		removeBlocks.clear();
		brokenMGs.clear();
		destructionBounds.clear();
		physicsBounds.clear();
		//Cooldowns
		cooldownMarksman = 300;
		cooldownSpecialist = 120;
		cooldownUtility = 60;
		cooldownTransport = 30;
		cooldownArmoredCar = 90;
		cooldownLightTank = 90;
		cooldownMediumTank = 120;
		cooldownHeavyTank = 200;
		
		allyPathPoints.clear();
		axisPathPoints.clear();
		forwardPoints.clear();
		// Runs last so the squad names follow the countries that were reset just above.
		createDefaultSquads();
	}
	/**
	 * Replaces all eleven squads on both sides with fresh ones named from a fixed table. The USSR
	 * as allies and Japan as axis each get their own table, and the country match ignores case.
	 * Each table has exactly eleven names, matching allySquads.length and axisSquads.length, so
	 * the loops never index past the table.
	 */
	public static void createDefaultSquads()
	{
		String[] aSquadNames = { "Able", "Baker", "Charlie", "Dog", "Easy", "Fox", "George", "How", "Item", "Jig", "King" };
		if(allyCountry.equalsIgnoreCase("USSR")) aSquadNames = new String[]{"Anna", "Boris", "Vasily", "Gregory", "Dmitri", "Yelena", "Zhenya", "Zinaida", "Ivan", "Konstatin", "Leonid"};
		for(int i = 0; i < allySquads.length; i++) allySquads[i] = new Squad(aSquadNames[i]);
		
		String[] axSquadNames = { "Anton", "Berta", "Casar", "Dora", "Emil", "Friedrich", "Gustav", "Heinrich", "Ida", "Julius", "Konrad" };
		if(axisCountry.equalsIgnoreCase("Japan")) axSquadNames = new String[]{"Dekiru", "Pan-ya", "Chari", "Inu", "Kantan", "Kitsune", "Joji", "Do yatte", "Komoku", "Jigu", "Kingu"};
		for(int i = 0; i < axisSquads.length; i++) axisSquads[i] = new Squad(axSquadNames[i]);
	}
	/**
	 * Public entry that always saves the full data set, including the world-edit lists, bases,
	 * path points and bounds.
	 */
	public static void writeFile(NBTTagCompound cmp)
	{
		writeFile(cmp, true);
	}
	/**
	 * Writes the settings into a new "WWIIData" child of cmp; a null cmp writes nothing. The child
	 * is attached before it is filled, and the later writes still reach cmp because the child is
	 * stored by reference. With full false, only scalar settings, spawn lists and arty types are
	 * written, which is the network section type 0.
	 */
	private static void writeFile(NBTTagCompound cmp, boolean full)
	{
        if(cmp == null) return;
    
		NBTTagCompound compound = new NBTTagCompound();
        cmp.func_74782_a("WWIIData", compound);
        
        compound.func_74757_a("nametags", nametags);
        compound.func_74757_a("realisticZombies", zombieReal);
        compound.func_74757_a("allowMoney", giveMoney);
        compound.func_74757_a("placeFlames", placeFlames);
        compound.func_74757_a("explosionBreak", explosionBreak);
        compound.func_74757_a("countBotDeaths", countBotDeaths);
        compound.func_74757_a("western", western);
        compound.func_74757_a("teamDamage", teamDamage);
        compound.func_74757_a("fullWeight", fullWeight);
        compound.func_74757_a("bleeding", bleed);
        compound.func_74757_a("breakGlass", breakGlass);
        compound.func_74757_a("tdmenu", tdmenu);
        compound.func_74757_a("infMgs", infMgs);
        compound.func_74778_a("mapType", mapType);
        compound.func_74757_a("shotsFired", shotsFired);
        compound.func_74757_a("weakWeapons", weakWeapons);
        compound.func_74757_a("allowHunger", allowHunger);
        compound.func_74757_a("allowISG", allowISG);
        
        // A null game type is stored as "none"; readFile then sets gameType from whatever
        // GameType.fromString returns for that string.
        compound.func_74778_a("gameType", gameType == null ? "none" : gameType.toString());
        compound.func_74778_a("allyIcon", allyIcon);
        compound.func_74778_a("axisIcon", axisIcon);
        compound.func_74778_a("mapName", mapName);
        compound.func_74778_a("playlist", playlist);
        
        compound.func_74778_a("starterWeapon", starter);
        compound.func_74768_a("requiredPlayerCount", requiredPlayerCount);
        
		// Each position becomes three double keys, for example "lobpos" becomes "lobposx",
		// "lobposy" and "lobposz".
		writePos(compound, "lobpos", lobbySpawn);
        writePos(compound, "centralPoint", centralPoint);
        writePos(compound, "boundsMin", minBounds);
    	writePos(compound, "boundsMax", maxBounds);
    	
    	// Each spawn list is stored as three parallel int arrays, one per axis index 0, 1 and 2;
    	// readFile rebuilds the list from the same three keys in the same order.
    	writeArray(compound, "attackSPosX", Position.writeAxisToArray(attackSpawns, 0));
    	writeArray(compound, "attackSPosY", Position.writeAxisToArray(attackSpawns, 1));
    	writeArray(compound, "attackSPosZ", Position.writeAxisToArray(attackSpawns, 2));
    	
    	writeArray(compound, "defendSPosX", Position.writeAxisToArray(defendSpawns, 0));
    	writeArray(compound, "defendSPosY", Position.writeAxisToArray(defendSpawns, 1));
    	writeArray(compound, "defendSPosZ", Position.writeAxisToArray(defendSpawns, 2));
    	
    	writeArray(compound, "allySPosX", Position.writeAxisToArray(allySpawns, 0));
    	writeArray(compound, "allySPosY", Position.writeAxisToArray(allySpawns, 1));
    	writeArray(compound, "allySPosZ", Position.writeAxisToArray(allySpawns, 2));
    	
    	writeArray(compound, "axisSPosX", Position.writeAxisToArray(axisSpawns, 0));
    	writeArray(compound, "axisSPosY", Position.writeAxisToArray(axisSpawns, 1));
    	writeArray(compound, "axisSPosZ", Position.writeAxisToArray(axisSpawns, 2));
    	
    	writeArray(compound, "tdmPosX", Position.writeAxisToArray(spawnPosTDM, 0));
    	writeArray(compound, "tdmPosY", Position.writeAxisToArray(spawnPosTDM, 1));
    	writeArray(compound, "tdmPosZ", Position.writeAxisToArray(spawnPosTDM, 2));
    	
    	writeArray(compound, "alArtyTypes", alArtyTypes);
    	writeArray(compound, "axArtyTypes", axArtyTypes);
    	
        compound.func_74768_a("year", year);
        compound.func_74768_a("axisBots", axisBotCount);
        compound.func_74768_a("allyBots", allyBotCount);
        compound.func_74768_a("attackingSide", attackingSide);
        compound.func_74768_a("axisLifePool", axisLifePool);
        compound.func_74768_a("allyLifePool", allyLifePool);
        compound.func_74768_a("axisLives", axisLives);
        compound.func_74768_a("allyLives", allyLives);
        compound.func_74768_a("baseWorth", baseWorth);
        compound.func_74768_a("makillcount", ffaKillCount);
        compound.func_74768_a("genbcount", genBotCount);
        compound.func_74768_a("mapbounds", mapBounds);
        compound.func_74768_a("fogDistance", fogDistance);
        compound.func_74768_a("nightChance", nightChance);
        compound.func_74768_a("layer", layer);
        // Only these four cooldowns are stored; the armored car and tank cooldowns are neither
        // written nor read.
        compound.func_74768_a("cooldownMarksman", cooldownMarksman);
        compound.func_74768_a("cooldownSpecialist", cooldownSpecialist);
        compound.func_74768_a("cooldownUtility", cooldownUtility);
        compound.func_74768_a("cooldownTransport", cooldownTransport);
        compound.func_74768_a("allyAirborne", allyAirborne);
        compound.func_74768_a("axisAirborne", axisAirborne);
        compound.func_74778_a("secondaryAllies", secondaryAllies);
        compound.func_74778_a("secondaryAxis", secondaryAxis);
        compound.func_74768_a("direction", direction);
        compound.func_74768_a("matchTimer", matchTimer);
        
    	// World-edit records, bases, path points and both bounds lists exist only in the full
    	// form. The network sends bases, bounds and path points as their own packet types instead.
    	if(full)
    	{
    		compound.func_74768_a("AIPathWidth", AIPathWidth);
    		compound.func_74768_a("AIPathHeight", AIPathHeight);
    		
    		NBTTagCompound savedBlocks = new NBTTagCompound();
            // The count is stored first so the reader knows how many indexed "brokenblock_i"
            // entries to load.
            savedBlocks.func_74768_a("savedAmount", brokenBlocks.size());

            for(int i = 0; i < brokenBlocks.size(); i++)
            {
    			brokenBlocks.get(i).writeToNBT("brokenblock_" + i, savedBlocks);
            }
            
    		compound.func_74782_a("savedBlocks", savedBlocks);
    		
    		NBTTagCompound removeBlock = new NBTTagCompound();
    		removeBlock.func_74768_a("removeAmount", removeBlocks.size());

            for(int i = 0; i < removeBlocks.size(); i++)
            {
            	removeBlocks.get(i).writeToNBT("removeblock_" + i, removeBlock);
            }

    		compound.func_74782_a("removeBlocks", removeBlock);
    		
    		NBTTagCompound savedMGs = new NBTTagCompound();
    		savedMGs.func_74768_a("savedMGCount", brokenMGs.size());
    		for(int i = 0; i < brokenMGs.size(); i++)
            {
            	brokenMGs.get(i).writeToNBT("brokenmg_" + i, savedMGs);
            }
    		compound.func_74782_a("savedMGs", savedMGs);
    		
    		NBTTagCompound baseComp = new NBTTagCompound();
    		baseComp.func_74768_a("baseAmount", bases.size());
    		for(int i = 0; i < bases.size(); i++)
            {
            	writeBase(baseComp, "ww2Base" + i, bases.get(i));
            }
    		compound.func_74782_a("bases", baseComp);
    		
    		writePathPoints(compound);
    		
    		writeDestructionBounds(compound);
    		
    		writePhysicsBounds(compound);
    	}
	}
	/**
	 * Stores the entry count plus "min_i" and "max_i" positions for each pair. The count includes
	 * entries skipped for having fewer than two positions, so those indices have no keys.
	 */
	private static void writeDestructionBounds(NBTTagCompound cmp)
	{
		NBTTagCompound destroyComp = new NBTTagCompound();
		destroyComp.func_74768_a("destroyBoundsSize", destructionBounds.size());
		
		for(int i = 0; i < destructionBounds.size(); i++)
		{
			if(destructionBounds.get(i).size() > 1)
			{
				destructionBounds.get(i).get(0).writeToNBT("min_" + i, destroyComp);
				destructionBounds.get(i).get(1).writeToNBT("max_" + i, destroyComp);
			}
		}
		
		cmp.func_74782_a("destructionBounds", destroyComp);
	}
	/**
	 * Same layout as the destruction bounds, under "physicsBounds" with its own size key.
	 */
	private static void writePhysicsBounds(NBTTagCompound cmp)
	{
		NBTTagCompound destroyComp = new NBTTagCompound();
		destroyComp.func_74768_a("physicsBoundsSize", physicsBounds.size());
		
		for(int i = 0; i < physicsBounds.size(); i++)
		{
			if(physicsBounds.get(i).size() > 1)
			{
				physicsBounds.get(i).get(0).writeToNBT("min_" + i, destroyComp);
				physicsBounds.get(i).get(1).writeToNBT("max_" + i, destroyComp);
			}
		}
		cmp.func_74782_a("physicsBounds", destroyComp);
	}
	/**
	 * Path points use the same three-axis int array layout as the spawn lists; section type 4
	 * sends them on their own.
	 */
	private static void writePathPoints(NBTTagCompound compound)
	{
		writeArray(compound, "allyPathPointsX", Position.writeAxisToArray(allyPathPoints, 0));
		writeArray(compound, "allyPathPointsY", Position.writeAxisToArray(allyPathPoints, 1));
		writeArray(compound, "allyPathPointsZ", Position.writeAxisToArray(allyPathPoints, 2));
		writeArray(compound, "axisPathPointsX", Position.writeAxisToArray(axisPathPoints, 0));
		writeArray(compound, "axisPathPointsY", Position.writeAxisToArray(axisPathPoints, 1));
		writeArray(compound, "axisPathPointsZ", Position.writeAxisToArray(axisPathPoints, 2));
	}
	/**
	 * Read-ahead limit for mark and reset in readBoolean and readFloat; a scan that reads more
	 * characters than this before reset makes BufferedReader.reset throw IOException.
	 */
	private static int BUFFER_SIZE = 10000;
	/**
	 * Public entry that always loads the full data set.
	 */
	public static void readFile(NBTTagCompound cmp)
	{
		readFile(cmp, true);
	}
	/**
	 * Reads only the stored game type string without changing any state. It returns "none" for a
	 * null compound and an empty string when the key is missing, since NBT getters return defaults
	 * for absent keys.
	 */
	public static String readType(NBTTagCompound cmp)
	{
		if(cmp == null) return "none";
		
    	NBTTagCompound compound = cmp.func_74775_l("WWIIData");
    	return compound.func_74779_i("gameType");
	}
	/**
	 * Returns 10 for a null compound but 0 when the compound has no stored count.
	 */
	public static int readRequiredPlayerCount(NBTTagCompound cmp)
	{
		if(cmp == null) return 10;

    	NBTTagCompound compound = cmp.func_74775_l("WWIIData");
    	return compound.func_74762_e("requiredPlayerCount");
	}
	/**
	 * A null compound yields the current in-memory timer rather than a stored one.
	 */
	public static int readMatchTimer(NBTTagCompound cmp)
	{
		if(cmp == null) return matchTimer;

		NBTTagCompound compound = cmp.func_74775_l("WWIIData");
		return compound.func_74762_e("matchTimer");
	}
	/**
	 * Overwrites the settings from the "WWIIData" child. Keys that are missing load as false, 0 or
	 * an empty string, not as the setDefaultValues values. In the full form, the broken block,
	 * remove block, broken MG and base lists are appended to, not cleared here, so
	 * setDefaultValues must run first when loading a fresh map.
	 */
	private static void readFile(NBTTagCompound cmp, boolean full)
	{		
		if(cmp == null) return;
		
    	NBTTagCompound compound = cmp.func_74775_l("WWIIData");
    	
    	nametags = compound.func_74767_n("nametags");
    	zombieReal = compound.func_74767_n("realisticZombies");
    	giveMoney = compound.func_74767_n("allowMoney");
        placeFlames = compound.func_74767_n("placeFlames");
        explosionBreak = compound.func_74767_n("explosionBreak");
        countBotDeaths = compound.func_74767_n("countBotDeaths");
        western = compound.func_74767_n("western");
        teamDamage = compound.func_74767_n("teamDamage");
        fullWeight = compound.func_74767_n("fullWeight");
        bleed = compound.func_74767_n("bleeding");
        breakGlass = compound.func_74767_n("breakGlass");
        tdmenu = compound.func_74767_n("tdmenu");
        infMgs = compound.func_74767_n("infMgs");
        // A true "coldMap" flag replaces the stored map type with "snow".
        mapType = compound.func_74767_n("coldMap") ? "snow" : compound.func_74779_i("mapType");
        shotsFired = compound.func_74767_n("shotsFired");
        weakWeapons = compound.func_74767_n("weakWeapons");
        allowHunger = compound.func_74767_n("allowHunger");
        allowISG = compound.func_74767_n("allowISG");
        
        // Any string that GameType.fromString rejects with IllegalArgumentException leaves no game
        // selected.
        try {
			gameType = GameType.fromString(compound.func_74779_i("gameType"));
		} catch (IllegalArgumentException e) {
			gameType = null;
		}
        
        allyIcon = compound.func_74779_i("allyIcon");
        axisIcon = compound.func_74779_i("axisIcon");

        mapName = compound.func_74779_i("mapName");
        playlist = compound.func_74779_i("playlist");
        
        
        starter = compound.func_74779_i("starterWeapon");
        
        requiredPlayerCount = compound.func_74762_e("requiredPlayerCount");
        
        // Empty icons fall back to US and Germany, and the countries are then copied from the
        // icons. This keeps allyCountry equal to allyIcon after every load.
        if(allyIcon == null || allyIcon.equalsIgnoreCase("")) allyIcon = "US";
        if(axisIcon == null || axisIcon.equalsIgnoreCase("")) axisIcon = "Germany";
        axisCountry = axisIcon;
        allyCountry = allyIcon;
        
		lobbySpawn = readPos(compound, "lobpos");
		centralPoint = readPos(compound, "centralPoint");
        minBounds = readPos(compound, "boundsMin");
    	maxBounds = readPos(compound, "boundsMax");
    	
    	// The spawn lists are cleared before the per-axis arrays are read into them.
    	attackSpawns.clear(); defendSpawns.clear();
    	allySpawns.clear(); axisSpawns.clear();
    	spawnPosTDM.clear();
    	Position.readAxisFromArray(attackSpawns, readArray(compound, "attackSPosX"), 0);
    	Position.readAxisFromArray(attackSpawns, readArray(compound, "attackSPosY"), 1);
    	Position.readAxisFromArray(attackSpawns, readArray(compound, "attackSPosZ"), 2);
    	
    	Position.readAxisFromArray(defendSpawns, readArray(compound, "defendSPosX"), 0);
    	Position.readAxisFromArray(defendSpawns, readArray(compound, "defendSPosY"), 1);
    	Position.readAxisFromArray(defendSpawns, readArray(compound, "defendSPosZ"), 2);
    	
    	Position.readAxisFromArray(allySpawns, readArray(compound, "allySPosX"), 0);
    	Position.readAxisFromArray(allySpawns, readArray(compound, "allySPosY"), 1);
    	Position.readAxisFromArray(allySpawns, readArray(compound, "allySPosZ"), 2);
    	
    	Position.readAxisFromArray(axisSpawns, readArray(compound, "axisSPosX"), 0);
    	Position.readAxisFromArray(axisSpawns, readArray(compound, "axisSPosY"), 1);
    	Position.readAxisFromArray(axisSpawns, readArray(compound, "axisSPosZ"), 2);
    	
    	Position.readAxisFromArray(spawnPosTDM, readArray(compound, "tdmPosX"), 0);
    	Position.readAxisFromArray(spawnPosTDM, readArray(compound, "tdmPosY"), 1);
    	Position.readAxisFromArray(spawnPosTDM, readArray(compound, "tdmPosZ"), 2);
    	
    	// These replace the list instances, so any earlier reference to the old arty lists no
    	// longer sees changes.
    	alArtyTypes = readArray(compound, "alArtyTypes");
    	axArtyTypes = readArray(compound, "axArtyTypes");

        year = compound.func_74762_e("year");
        axisBotCount = compound.func_74762_e("axisBots");
        allyBotCount = compound.func_74762_e("allyBots");
        attackingSide = compound.func_74762_e("attackingSide");
        axisLifePool = compound.func_74762_e("axisLifePool");
        allyLifePool = compound.func_74762_e("allyLifePool");
        axisLives = compound.func_74762_e("axisLives");
        allyLives = compound.func_74762_e("allyLives");
        baseWorth = compound.func_74762_e("baseWorth");
        ffaKillCount = compound.func_74762_e("makillcount");
        genBotCount = compound.func_74762_e("genbcount");
        mapBounds = compound.func_74762_e("mapbounds");
        fogDistance = compound.func_74762_e("fogDistance");
        nightChance = compound.func_74762_e("nightChance");
        layer = compound.func_74762_e("layer");
        cooldownMarksman = compound.func_74762_e("cooldownMarksman");
        cooldownSpecialist = compound.func_74762_e("cooldownSpecialist");
        cooldownUtility = compound.func_74762_e("cooldownUtility");
        cooldownTransport = compound.func_74762_e("cooldownTransport");
        allyAirborne = compound.func_74762_e("allyAirborne");
        axisAirborne = compound.func_74762_e("axisAirborne");
        secondaryAllies = compound.func_74779_i("secondaryAllies");
        secondaryAxis = compound.func_74779_i("secondaryAxis");
        direction = compound.func_74762_e("direction");
        matchTimer = compound.func_74762_e("matchTimer");
        
        if(full)
        {
        	AIPathWidth = compound.func_74762_e("AIPathWidth");
        	AIPathHeight = compound.func_74762_e("AIPathHeight");
        	
        	NBTTagCompound savedBlocks = compound.func_74775_l("savedBlocks");
        	int savedSize = savedBlocks.func_74762_e("savedAmount");
        	for(int i = 0; i < savedSize; i++)
        	{
        		SavedBlock block = new SavedBlock();
        		block.readFromNBT("brokenblock_" + i, savedBlocks);
        		brokenBlocks.add(block);
        	}
        	
        	NBTTagCompound removeBlock = compound.func_74775_l("removeBlocks");
        	int removeSize = removeBlock.func_74762_e("removeAmount");
        	for(int i = 0; i < removeSize; i++)
        	{
        		Position block = new Position();
        		block.readFromNBT("removeblock_" + i, removeBlock);
        		removeBlocks.add(block);
        	}
        	
        	NBTTagCompound savedMGs = compound.func_74775_l("savedMGs");
        	int savedMSize = savedMGs.func_74762_e("savedMGCount");
        	for(int i = 0; i < savedMSize; i++)
        	{
        		SavedMG block = new SavedMG();
        		block.readFromNBT("brokenmg_" + i, savedMGs);
        		brokenMGs.add(block);
        	}
        	
        	NBTTagCompound baseComp = compound.func_74775_l("bases");
        	int baseSize = baseComp.func_74762_e("baseAmount");
        	for(int i = 0; i < baseSize; i++)
        	{
        		bases.add(readBase(baseComp, "ww2Base" + i));
        	}
        	
        	readPathPoints(compound);
        	
        	readDestructionBounds(compound);
        	
        	readPhysicsBounds(compound);
        }
        // Rebuilt after the countries are set, so USSR allies or Japan axis get their own squad
        // names.
        createDefaultSquads();
    }

	/**
	 * Replaces the list with one [min, max] pair per stored index. An index written without keys
	 * still produces a pair, built from positions read from the missing keys.
	 */
	private static void readDestructionBounds(NBTTagCompound cmp)
	{
		destructionBounds.clear();
		NBTTagCompound destroyComp = cmp.func_74775_l("destructionBounds");
		int desroyBoundsSize = destroyComp.func_74762_e("destroyBoundsSize");
		for(int i = 0; i < desroyBoundsSize; i++)
		{
			ArrayList<Position> bounds = new ArrayList<Position>();
			Position min = new Position(); min.readFromNBT("min_" + i, destroyComp);
			Position max = new Position(); max.readFromNBT("max_" + i, destroyComp);
			bounds.add(min);
			bounds.add(max);
			destructionBounds.add(bounds);
		}
	}

	/**
	 * Clears both path lists first, so the per-axis arrays rebuild the lists from empty.
	 */
	private static void readPathPoints(NBTTagCompound compound)
	{
		allyPathPoints.clear();
		axisPathPoints.clear();
		Position.readAxisFromArray(allyPathPoints, readArray(compound, "allyPathPointsX"), 0);
    	Position.readAxisFromArray(allyPathPoints, readArray(compound, "allyPathPointsY"), 1);
    	Position.readAxisFromArray(allyPathPoints, readArray(compound, "allyPathPointsZ"), 2);
    	
    	Position.readAxisFromArray(axisPathPoints, readArray(compound, "axisPathPointsX"), 0);
    	Position.readAxisFromArray(axisPathPoints, readArray(compound, "axisPathPointsY"), 1);
    	Position.readAxisFromArray(axisPathPoints, readArray(compound, "axisPathPointsZ"), 2);
	}
	private static void readPhysicsBounds(NBTTagCompound cmp)
	{
		physicsBounds.clear();
		NBTTagCompound destroyComp = cmp.func_74775_l("physicsBounds");
		int desroyBoundsSize = destroyComp.func_74762_e("physicsBoundsSize");
		for(int i = 0; i < desroyBoundsSize; i++)
		{
			ArrayList<Position> bounds = new ArrayList<Position>();
			Position min = new Position(); min.readFromNBT("min_" + i, destroyComp);
			Position max = new Position(); max.readFromNBT("max_" + i, destroyComp);
			bounds.add(min);
			bounds.add(max);
			physicsBounds.add(bounds);
		}
	}
	/**
	 * Stores the list as a primitive int array under the given key.
	 */
	private static void writeArray(NBTTagCompound compound, String name, ArrayList<Integer> list)
	{
		compound.func_74783_a(name, convertIntegers(list));
	}
	/**
	 * Unboxes each element into a new int array of the same length.
	 */
	private static int[] convertIntegers(List<Integer> integers)
    {
        int[] ret = new int[integers.size()];
        for (int i=0; i < ret.length; i++)
        {
            ret[i] = integers.get(i).intValue();
        }
        return ret;
    }
	/**
	 * A missing key gives an empty int array, so the result is an empty list. Wrapping
	 * Arrays.asList in a new ArrayList makes the result resizable, unlike the fixed-size view.
	 */
	protected static ArrayList<Integer> readArray(NBTTagCompound compound, String name)
	{
		return new ArrayList<Integer>(Arrays.asList(toObject(compound.func_74759_k(name))));
	}
	private static Integer[] toObject(int[] intArray)
	{
		final Integer[] result = new Integer[intArray.length];
		for (int i = 0; i < intArray.length; i++) {
		    result[i] = Integer.valueOf(intArray[i]);
		}
		return result;
	}
	/**
	 * Writes one "name: value;" line, the format readBoolean and readFloat parse.
	 */
	public static void writeBoolean(BufferedWriter writer, String name, boolean value) throws IOException
	{
		writer.write(name + ": " + value + ";");
		writer.newLine();
	}
	/**
	 * Scans forward from the current reader position and stops at end of input or at the first
	 * empty line. The first line that contains name anywhere as a substring supplies the value
	 * between ':' and ';'. For example, "nametags: false;" gives false. The reader is reset to its
	 * mark either way, so later reads start from the same place. When no line matches, the result
	 * is true.
	 */
	public static boolean readBoolean(BufferedReader reader, String name) throws IOException
	{
		reader.mark(BUFFER_SIZE);
        String line;
        while((line = reader.readLine()) != null)
        {
            if(line.isEmpty()) break;
            if(line.contains(name))
            {
            	boolean value = Boolean.parseBoolean(line.substring(line.indexOf(":") + 1, line.indexOf(";")).trim());
            	reader.reset();
            	return value;
            }
        }
        reader.reset();
		return true;
	}
	private static void writePos(NBTTagCompound compound, String name, Position pos)
	{
		compound.func_74780_a(name + "x", pos.x);
		compound.func_74780_a(name + "y", pos.y);
		compound.func_74780_a(name + "z", pos.z);
	}
	/**
	 * Missing keys read as 0, so an absent position comes back as the origin.
	 */
	private static Position readPos(NBTTagCompound compound, String name)
	{
		Position pos = new Position(0, 0, 0);
		pos.x = compound.func_74769_h(name + "x");
		pos.y = compound.func_74769_h(name + "y");
		pos.z = compound.func_74769_h(name + "z");
		return pos;
	}
	public static void writeFloat(BufferedWriter writer, String name, float value) throws IOException
	{
		writer.write(name + ": " + value + ";");
		writer.newLine();
	}
	/**
	 * Same scan and reset as readBoolean, but when no line matches it returns 0 instead of true.
	 */
	public static float readFloat(BufferedReader reader, String name) throws IOException
	{
		reader.mark(BUFFER_SIZE);
        String line;
        while((line = reader.readLine()) != null)
        {
            if(line.isEmpty()) break;
            if(line.contains(name))
            {
            	float value = Float.parseFloat(line.substring(line.indexOf(":") + 1, line.indexOf(";")).trim());
            	reader.reset();
            	return value;
            }
        }
		reader.reset();
		return 0F;
	}
	/**
	 * Writes a forward point as its own child compound under name, with side, squad index, float
	 * health, delay and a "pos" position.
	 */
	private static void writeFPoint(NBTTagCompound cmp, String name, ForwardPoint point)
	{
		NBTTagCompound compound = new NBTTagCompound();
        cmp.func_74782_a(name, compound);
        
        compound.func_74768_a("side", point.side);
        compound.func_74768_a("squad", point.squad);
        compound.func_74776_a("health", point.health);
        compound.func_74768_a("delay", point.delay);
        writePos(compound, "pos", point.position);
	}
	/**
	 * Inverse of writeFPoint; the constructor arguments are overwritten right after construction.
	 */
	protected static ForwardPoint readFPoint(NBTTagCompound cmp, String name)
	{
		NBTTagCompound compound = cmp.func_74775_l(name);
		ForwardPoint point = new ForwardPoint(new Position(0.0D, 0.0D, 0.0D), 0);
		
		point.side = compound.func_74762_e("side");
		point.squad = compound.func_74762_e("squad");
		point.health = compound.func_74760_g("health");
		point.delay = compound.func_74762_e("delay");
		
		point.position = readPos(compound, "pos");
		return point;
	}
	/**
	 * Writes a base as a child compound. Each spawn list stores its size under its own key,
	 * followed by indexed positions; for example, two spawns give "spawn0x" through "spawn1z".
	 * Note that base.progress is stored under the key "health".
	 */
	private static void writeBase(NBTTagCompound cmp, String name, CTBBase base)
	{
		NBTTagCompound compound = new NBTTagCompound();
        cmp.func_74782_a(name, compound);
        
        compound.func_74768_a("originalSide", base.originalSide);
        compound.func_74768_a("side", base.side);
        compound.func_74768_a("health", base.progress);
        compound.func_74768_a("layer", base.layer);
        compound.func_74778_a("name", base.name);
        writePos(compound, "pos", base.position);
        compound.func_74768_a("spawns", base.spawns.size());
        compound.func_74768_a("enSpawns", base.enSpawns.size());
        compound.func_74768_a("vehicleSpawns", base.vehicleSpawns.size());
        compound.func_74768_a("enVehicleSpawns", base.enVehicleSpawns.size());
        compound.func_74768_a("garrison", base.garrison);

        for(int i = 0; i < base.spawns.size(); i++) writePos(compound, "spawn" + i, base.spawns.get(i));
        for(int i = 0; i < base.enSpawns.size(); i++) writePos(compound, "enSpawn" + i, base.enSpawns.get(i));
        
        for(int i = 0; i < base.vehicleSpawns.size(); i++) writePos(compound, "vehicleSpawn" + i, base.vehicleSpawns.get(i));
        for(int i = 0; i < base.enVehicleSpawns.size(); i++) writePos(compound, "enVehicleSpawn" + i, base.enVehicleSpawns.get(i));
        
        writePos(compound, "min", base.min);
        writePos(compound, "max", base.max);
	}
	/**
	 * Rebuilds a base from writeBase's keys, reading each stored count to know how many indexed
	 * positions to load into the new base's spawn lists.
	 */
	private static CTBBase readBase(NBTTagCompound cmp, String name)
	{
		NBTTagCompound compound = cmp.func_74775_l(name);
        CTBBase base = new CTBBase(new Position(0.0D, 0.0D, 0.0D), 0);
        
        base.originalSide = compound.func_74762_e("originalSide");
        base.side = compound.func_74762_e("side");
        base.progress = compound.func_74762_e("health");
        base.layer = compound.func_74762_e("layer");
        
        base.name = compound.func_74779_i("name");
        base.position = readPos(compound, "pos");
        
        int sSize = compound.func_74762_e("spawns");
        for(int i = 0; i < sSize; i++)
        {
        	Position pos = readPos(compound, "spawn" + i);
        	base.spawns.add(pos);
        }
        
        int esSize = compound.func_74762_e("enSpawns");
        for(int i = 0; i < esSize; i++)
        {
        	Position pos = readPos(compound, "enSpawn" + i);
        	base.enSpawns.add(pos);
        }
        
        int vhSize = compound.func_74762_e("vehicleSpawns");
        for(int i = 0; i < vhSize; i++)
        {
        	Position pos = readPos(compound, "vehicleSpawn" + i);
        	base.vehicleSpawns.add(pos);
        }
        
        int evhSize = compound.func_74762_e("enVehicleSpawns");
        for(int i = 0; i < evhSize; i++)
        {
        	Position pos = readPos(compound, "enVehicleSpawn" + i);
        	base.enVehicleSpawns.add(pos);
        }
        
        base.garrison = compound.func_74762_e("garrison");
        
        base.min = readPos(compound, "min");
        base.max = readPos(compound, "max");
        
        return base;
	}
	
	/**
	 * Side 1 attacking means 2 defends; any other attackingSide value makes side 1 the defender.
	 */
	public static int getDefendingSide()
	{
		return attackingSide == 1 ? 2 : 1;
	}
	/**
	 * Reads three doubles in x, y, z order, so the sender must write them in that order.
	 */
	public static Position getPosition(ByteBuf stream)
	{
		Position pos = new Position();
		pos.x = stream.readDouble();
		pos.y = stream.readDouble();
		pos.z = stream.readDouble();
		return pos;
	}
	/**
	 * Encodes the section chosen by the static type field.
	 */
	static void sendCTBDataPacket(ByteBuf buffer)
	{
		sendCTBDataPacket(buffer, type);
	}
	/**
	 * Packet layout: an int section type, an int entry count, then one NBT compound. The count
	 * comes from the static base, clas or points fields for types 1, 2 and 5 and is -1 otherwise.
	 * The loops index the lists up to that count, so each count must not exceed its list's size.
	 * Types 0 to 5 are settings, bases, classes, destruction bounds, path points and forward
	 * points; other types send an empty compound.
	 */
	static void sendCTBDataPacket(ByteBuf buffer, int type)
	{
		PacketBuffer buf = new PacketBuffer(buffer);
		buf.writeInt(type);
		buf.writeInt(type == 1 ? base : type == 2 ? clas : type == 5 ? points : -1);
		NBTTagCompound cmp = new NBTTagCompound();
		if(type == 0)
		{
			writeFile(cmp, false);
		}
		else if(type == 1)
		{
			for(int i = 0; i < base; i++) CTBDataHandler.writeBase(cmp, "base_" + i, CTBDataHandler.bases.get(i));
		}
		else if(type == 2)
		{
			for(int i = 0; i < clas; i++) CTBDataHandler.classes.get(i).write(cmp, "class_" + i);
		}
		else if(type == 3)
		{
			CTBDataHandler.writeDestructionBounds(cmp);
		}
		else if(type == 4)
		{
			CTBDataHandler.writePathPoints(cmp);
		}
		else if(type == 5)
		{
			for(int i = 0; i < points; i++) CTBDataHandler.writeFPoint(cmp, "fpoint_" + i, CTBDataHandler.forwardPoints.get(i));
		}
		buf.func_150786_a(cmp);
	}
	/**
	 * The no-argument form sends nothing and is the form the network layer needs in order to
	 * create a message before fromBytes fills it.
	 */
	public CTBDataHandler()
	{
		this(false);
	}
	/**
	 * With packet true, sends three messages to the server: settings, then bases, then classes.
	 * toBytes reads the static type and counts, so they are set before each send and put back to
	 * zero afterwards.
	 */
	public CTBDataHandler(boolean packet)
	{
		if(packet)
		{
			type = 0;
			CTB.ctbChannel.sendToServer(this);
			type = 1;
			base = bases.size();
			CTB.ctbChannel.sendToServer(this);
			type = 2;
			clas = classes.size();
			CTB.ctbChannel.sendToServer(this);
			type = 0;
			base = 0;
			clas = 0;
		}
	}
	/**
	 * Shared encoder state: the section type and the entry counts for bases, forward points and
	 * classes that toBytes writes.
	 */
	public static int base = 0, points = 0, clas = 0, type = 0;
	/**
	 * Copy of the received bytes, kept until the scheduled task parses them.
	 */
	private ByteBuf byteBuf;
	/**
	 * Reads the fields in the same order sendCTBDataPacket writes them: type, count, compound.
	 */
	static void readPacket(ByteBuf buf)
	{
		int type = buf.readInt();
		int count = buf.readInt();
		NBTTagCompound cmp = ByteBufUtils.readTag(buf);
		readPacketNBT(type, count, cmp);
	}
	/**
	 * Applies one received section to the shared state. Types 1, 2 and 5 clear their list and
	 * rebuild exactly count entries; the placeholder added at each index is immediately replaced
	 * by the decoded one. Unknown types change nothing.
	 */
	static void readPacketNBT(int type, int count, NBTTagCompound cmp)
	{
		if(type == 0)
		{
			// Settings only: the full-only lists are left untouched, though the squads are
			// rebuilt.
			readFile(cmp, false);
		}
		else if(type == 1)
		{
			bases.clear();
			for(int i = 0; i < count; i++)
			{
				bases.add(new CTBBase(new Position(), 0));
				bases.set(i, readBase(cmp, "base_" + i));
			}
		}
		else if(type == 2)
		{
			classes.clear();
			for(int i = 0; i < count; i++)
			{
				classes.add(new CTBClass());
				classes.get(i).read(cmp, "class_" + i);
			}
		}
		
		else if(type == 3)
		{
			CTBDataHandler.readDestructionBounds(cmp);
		}
		else if(type == 4)
		{
			CTBDataHandler.readPathPoints(cmp);
		}
		else if(type == 5)
		{
			forwardPoints.clear();
			for(int i = 0; i < count; i++)
			{
				forwardPoints.add(new ForwardPoint(new Position(), 0));
				forwardPoints.set(i, readFPoint(cmp, "fpoint_" + i));
			}
		}
	}
    @Override
    public void fromBytes(ByteBuf buf)
    {
    	// Skips storing the bytes when the server's world reports itself as client-side.
    	if(FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_().field_72995_K) return;
        // A copy is kept because decoding happens here but parsing happens later in a scheduled
        // task.
        byteBuf = buf.copy();
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        // Encodes using the static type, so the static state at encode time decides what is sent.
        sendCTBDataPacket(buf, type);
    }

    /**
     * Receives a data section from a client and hands it to the server's main thread, so the
     * shared static lists are changed there rather than on the network thread.
     */
    public static class Handler implements IMessageHandler<CTBDataHandler, IMessage> {

		@Override
		public IMessage onMessage(CTBDataHandler message, MessageContext ctx) {
    		EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
    		// The handler returns no reply message.
    		player.func_184102_h().func_152344_a(() -> readMessage(message, player));
            return null;
		}
		
	/**
	 * Applies the packet only when the extras module is available, the sender is a map maker
	 * according to CTBExtras and the sender's world is not client-side. After applying it,
	 * WorldEvents.writeData is called.
	 */
	private static void readMessage(final CTBDataHandler message, EntityPlayerMP player)
    {
    	if(!CTBServerTicker.extrasAvailable || !(CTBExtras.isMapMaker(player.func_70005_c_()) && !player.field_70170_p.field_72995_K)) return;
    	readPacket(message.byteBuf);
        WorldEvents.writeData();
    }
    }
	/**
	 * No game is selected while gameType is null, as after a reset or a failed parse.
	 */
	public static boolean hasGame() {
		return gameType != null;
	}
	public static boolean isCoOp() {
		return gameType == GameType.ZOMBIESURV || gameType == GameType.ZOMBIEASSAULT;
	}
	/**
	 * Decides by whether the game type's name contains "zombie". Call only when hasGame() is true,
	 * because the check goes through gameType.toString().
	 */
	public static boolean isZombieMode() {
		return gameType.toString().toLowerCase().contains("zombie");
	}
	public static boolean isFFA() {
		return gameType == GameType.ARMSRACE || gameType == GameType.ISOLATION;
	}

	public static boolean isBaseGamemode() {
		return gameType == GameType.ASSAULT || gameType == GameType.ZOMBIEASSAULT || gameType == GameType.ENGAGEMENT || gameType == GameType.WARZONE || gameType == GameType.FINALSTAND;
	}
	/**
	 * Side 2 is axis and any other value means allies; a value of 2 means airborne only.
	 */
	public static boolean airborneOnly(int side) {
		return side == 2 ? axisAirborne == 2 : allyAirborne == 2;
	}
	public static boolean hasAirborne(int side) {
		return side == 2 ? axisAirborne > 0 : allyAirborne > 0;
	}
	
	/**
	 * Whether bot deaths count; saved with the map and reset to true.
	 */
	public static boolean countBotDeaths = true;
	/**
	 * Side 2 maps to the axis country and anything else to the ally country.
	 */
	public static String getSide(int s) {
		return s == 2 ? axisCountry : allyCountry;
	}
	/**
	 * Linear scan using Position.isEqualTo. If the list changes during the scan, the resulting
	 * ConcurrentModificationException is swallowed and the answer is false.
	 */
	public static boolean removeContains(Position pos)
	{
		try {
			for (Position removeBlock : removeBlocks) {
				if (removeBlock.isEqualTo(pos)) return true;
			}
		} catch (ConcurrentModificationException ignored) {}
		return false;
	}
	/**
	 * Same scan and fallback as removeContains, matched against each saved block's position.
	 */
	public static boolean savedBlocksContains(Position pos)
	{
		try {
			for (SavedBlock brokenBlock : brokenBlocks) {
				if (brokenBlock.pos.isEqualTo(pos)) return true;
			}
		} catch (ConcurrentModificationException ignored) {}
		return false;
	}
	/**
	 * Codes 1 to 6 have their own names, and every other code, including the default 0, is
	 * "Artillery".
	 */
	public static String getSupportTypeName(int i) {
		return i == 1 ? "Mortar" : i == 2 ? "Naval Strike" : i == 3 ? "Bombing Run" : i == 4 ? "Strafing Run" : i == 5 ? "Nebelwerfer" : i == 6 ? "Banzai Charge" : "Artillery";
	}
	/**
	 * Returns the bases a side should act on next. In WARZONE that is every base the side holds.
	 * Otherwise the held bases are sorted and only those in the first base's layer are kept: the
	 * captured ones, or all of them if the first base is not captured.
	 */
	public static ArrayList<CTBBase> getNextCP(int side) {
		ArrayList<CTBBase> points = new ArrayList<>();
		
		ArrayList<CTBBase> allyBases = new ArrayList<>();
		for (int i = 0; i < bases.size(); i++) {
			CTBBase cp = bases.get(i);
			if (cp != null && cp.side == side) allyBases.add(cp);
		}
    	
    	if(gameType == GameType.WARZONE)
    	{
    		points.addAll(allyBases);
    		return points;
    	}
    	
    	// captured bases first, then ordered by layer
    	Collections.sort(allyBases, new Comparator<CTBBase>() {
    	    @Override
    	    public int compare(CTBBase is1, CTBBase is2) {
    	    	if(is1.side != is1.originalSide && is2.side == is2.originalSide) return -1;
    	    	if(is1.side == is1.originalSide && is2.side != is2.originalSide) return 1;
    	    	if(is1.side != is1.originalSide) {
    	    		if(is1.layer < is2.layer) return 1;
    	    		if(is1.layer > is2.layer) return -1;
    	    	}
    	    	else {
    	    		if(is1.layer > is2.layer) return 1;
    	    		if(is1.layer < is2.layer) return -1;
    	    	}
    	    	return is1.side != is1.originalSide ? 1 : -1;
    	    }
    	});

    	// With no captured bases, og is true and every held base in the lowest layer is returned;
    	// for the example without C that is [B].
    	if(!allyBases.isEmpty()) {
    		int lowest = allyBases.get(0).layer;
    		boolean og = allyBases.get(0).side == allyBases.get(0).originalSide;
    		for(CTBBase base : allyBases)
    		{
    			if(base.layer == lowest && (base.side != base.originalSide || og)) points.add(base);
    		}
    	}
		return points;
	}
	/**
	 * Keeps only entities strictly inside the box on all three axes, so an entity exactly on a
	 * face is excluded. Every element must be an EntityLivingBase, or the cast throws
	 * ClassCastException.
	 */
	@SuppressWarnings("rawtypes")
	public static ArrayList<EntityLivingBase> getEntitiesWithinBoundingBox(List entitiesToCheck, AxisAlignedBB aabb)
    {
        ArrayList<EntityLivingBase> collidingEntities = new ArrayList<EntityLivingBase>();
        for(int i=0; i<entitiesToCheck.size(); i++){
            EntityLivingBase elb = (EntityLivingBase) entitiesToCheck.get(i);
            if(elb.field_70165_t > aabb.field_72340_a && elb.field_70165_t < aabb.field_72336_d &&
                    elb.field_70163_u > aabb.field_72338_b && elb.field_70163_u < aabb.field_72337_e &&
                    elb.field_70161_v > aabb.field_72339_c && elb.field_70161_v < aabb.field_72334_f){
                collidingEntities.add(elb);
            }
        }
        return collidingEntities;
    }
	/**
	 * Straight-line distance between two entity positions.
	 */
	public static double distBetween(Entity entity, Entity entity2) {
		double xDiff = entity.field_70165_t - entity2.field_70165_t;
		double yDiff = entity.field_70163_u - entity2.field_70163_u;
		double zDiff = entity.field_70161_v - entity2.field_70161_v;
		return Math.sqrt(xDiff * xDiff + yDiff * yDiff + zDiff * zDiff);
	}
	public static double distBetween(Entity entity, Position pos)
	{
		double xDiff = entity.field_70165_t - pos.x;
		double yDiff = entity.field_70163_u - pos.y;
		double zDiff = entity.field_70161_v - pos.z;
		return Math.sqrt(xDiff * xDiff + yDiff * yDiff + zDiff * zDiff);
	}
	public static double distBetween(Position pos1, Position pos2)
	{
		double xDiff = pos1.x - pos2.x;
		double yDiff = pos1.y - pos2.y;
		double zDiff = pos1.z - pos2.z;
		return Math.sqrt(xDiff * xDiff + yDiff * yDiff + zDiff * zDiff);
	}
	/**
	 * Measures to the block's corner coordinates, not to the block's center.
	 */
	public static double distBetween(Entity entity, TileEntity te) {
		BlockPos pos = te.func_174877_v();
		double xDiff = entity.field_70165_t - pos.func_177958_n();
		double yDiff = entity.field_70163_u - pos.func_177956_o();
		double zDiff = entity.field_70161_v - pos.func_177952_p();
		return Math.sqrt(xDiff * xDiff + yDiff * yDiff + zDiff * zDiff);
	}
	/**
	 * Uses |dx| + |dy|/2 + |dz|, which halves the weight of height. A player offset by (4, 6, 2)
	 * scores 4 + 3 + 2 = 9, which is under 10, so the player counts as near. In ZOMBIEASSAULT, or
	 * with a null player, the result is always false.
	 */
	public static boolean nearSpawn(EntityPlayer player, ArrayList<Position> spawns) {
		if(gameType == GameType.ZOMBIEASSAULT || player == null) return false;

		for(Position pos : spawns)
		{
			double dist = Math.abs(player.field_70165_t - pos.x) + (Math.abs(player.field_70163_u - pos.y) / 2.0D) + Math.abs(player.field_70161_v - pos.z);
			if(dist < 10D) return true;
		}
		return false;
	}
	/**
	 * Same weighted distance as nearSpawn with a threshold of 5 and no game-mode check; the player
	 * must not be null.
	 */
	public static boolean nearSpawnProtection(EntityPlayer player, ArrayList<Position> spawns) {
		for(Position pos : spawns) {
			double dist = Math.abs(player.field_70165_t - pos.x) + (Math.abs(player.field_70163_u - pos.y) / 2.0D) + Math.abs(player.field_70161_v - pos.z);
			if(dist < 5D) return true;
		}
		return false;
	}
	/**
	 * Same weighted distance with a wider threshold of 20.
	 */
	public static boolean nearSpawnArty(EntityPlayer player, ArrayList<Position> spawns) {
		for(Position pos : spawns) {
			double dist = Math.abs(player.field_70165_t - pos.x) + (Math.abs(player.field_70163_u - pos.y) / 2.0D) + Math.abs(player.field_70161_v - pos.z);
			if(dist < 20D) return true;
		}
		return false;
	}
	public static boolean isSnowMap() {
		return mapType.equalsIgnoreCase("snow");
	}
	public static boolean isDesertMap() {
		return mapType.equalsIgnoreCase("desert");
	}
	public static String getAllyCountry() {
		return getAllyCountry(false);
	}
	/**
	 * Unless getSubNation is true, Australia and Canada are reported as UK.
	 */
	public static String getAllyCountry(boolean getSubNation) {
		return !getSubNation && (CTBDataHandler.allyCountry.equalsIgnoreCase("Australia") || CTBDataHandler.allyCountry.equalsIgnoreCase("Canada")) ? "UK" : CTBDataHandler.allyCountry;
	}
	public static String getBaseAllyCountry() {
		return CTBDataHandler.allyCountry;
	}
	/**
	 * The Finland and USSR pairing is checked before the Britain case.
	 */
	public static String getAlliesName() {
		if(axisCountry.equalsIgnoreCase("Finland") && allyCountry.equalsIgnoreCase("USSR")) return "Soviet Invaders";
		if(axisCountry.equalsIgnoreCase("Britain")) return "Thirteen Colonies";
		return "Allies";
	}
	public static String getAxisName() {
		if(axisCountry.equalsIgnoreCase("Finland") && allyCountry.equalsIgnoreCase("USSR")) return "Finland";
		if(axisCountry.equalsIgnoreCase("USSR")) return "Soviet Invaders";
		if(axisCountry.equalsIgnoreCase("Britain")) return "Great Britain";
		return "Axis";
	}
	
	/**
	 * True when the allies are "Colonies" or the axis is "Britain".
	 */
	public static boolean useLineFormation() {
		return allyCountry.equalsIgnoreCase("Colonies") || axisCountry.equalsIgnoreCase("Britain");
	}
	/**
	 * Reads the nations from a stored map compound, not from the current statics. USSR or Poland
	 * as allies, or Finland as axis, select "war-in-the-east", and anything else, including a null
	 * map, selects "classic".
	 */
	public static String getMapSection(NBTTagCompound map) {
		if(map != null) {
			NBTTagCompound compound = map.func_74775_l("WWIIData");
			String allyNation = compound.func_74779_i("allyIcon");
			String axisNation = compound.func_74779_i("axisIcon");
			if(allyNation.equalsIgnoreCase("USSR") || allyNation.equalsIgnoreCase("Poland") || axisNation.equalsIgnoreCase("Finland")) {
				return "war-in-the-east";
			}
		}
		return "classic";
	}
	/**
	 * Strips accents, then replaces spaces with underscores; for example, "Île de France" becomes
	 * "Ile_de_France".
	 */
	public static String getURLString(String string) {
		return getNormalizedString(string).replace(" ", "_");
	}
	// strips accents and all other non-ASCII characters
	private static String getNormalizedString(String string) {
	    char[] out = new char[string.length()];
	    string = Normalizer.normalize(string, Normalizer.Form.NFD);
	    int j = 0;
	    int n = string.length();
	    for(int i=0; i<n; ++i) {
	        char c = string.charAt(i);
	        if(c <= '\u007F') out[j++] = c;
	    }
	    return new String(out, 0, j);
	}
	/**
	 * Compares only the first ally and first axis spawn. It returns 1 when they are farther apart
	 * on z than on x, and 0 otherwise or when either list is empty. For example, ally (0, 100) and
	 * axis (20, -50) in x, z give |xDiff| = 20 and |zDiff| = 150, so the result is 1. Differences
	 * are truncated to int first.
	 */
	public static int getBattleDirection()
	{
		if(allySpawns.isEmpty() || axisSpawns.isEmpty()) return 0;
		int xDiff = (int)(allySpawns.get(0).x - axisSpawns.get(0).x);
		int zDiff = (int)(allySpawns.get(0).z - axisSpawns.get(0).z);
		return Math.abs(zDiff) > Math.abs(xDiff) ? 1 : 0;
	}
	public static Position getAverageAlliedLine()
	{
		return getAveragePosition(CTBDataHandler.allySpawns);
	}
	public static Position getAverageAxisLine()
	{
		return getAveragePosition(CTBDataHandler.axisSpawns);
	}
	/**
	 * Averages the positions of allied (side 1) forward points only.
	 */
	public static Position getAverageAlliedFrontline()
	{
		ArrayList<Position> positions = new ArrayList<Position>();
		for(int i = 0; i < CTBDataHandler.forwardPoints.size(); i++)
		{
			if(forwardPoints.get(i).side != 1) continue;
			positions.add(forwardPoints.get(i).position);
		}
		return getAveragePosition(positions);
	}
	public static Position getAverageAxisFrontline()
	{
		ArrayList<Position> positions = new ArrayList<Position>();
		for(int i = 0; i < CTBDataHandler.forwardPoints.size(); i++)
		{
			if(forwardPoints.get(i).side != 2) continue;
			positions.add(forwardPoints.get(i).position);
		}
		return getAveragePosition(positions);
	}
	/**
	 * Sums each coordinate and divides by the count. If the list changes during the sum, the
	 * partial, undivided sum is returned instead.
	 */
	private static Position getAveragePosition(ArrayList<Position> positions)
	{
		Position average = new Position();
		try {
			for (Position position : positions) {
				average.x += position.x;
				average.y += position.y;
				average.z += position.z;
			}
		} catch (ConcurrentModificationException e) {
			return average;
		}
		average.x /= positions.size();
		average.y /= positions.size();
		average.z /= positions.size();
		return average;
	}
	
	/**
	 * Filters side 1 points into a new list. A ConcurrentModificationException ends the scan and
	 * returns whatever was collected up to that point.
	 */
	public static ArrayList<ForwardPoint> getAlliedPoints() {
		ArrayList<ForwardPoint> fPoints = new ArrayList<ForwardPoint>();
		try {
			for (ForwardPoint forwardPoint : forwardPoints) {
				if (forwardPoint.side == 1) fPoints.add(forwardPoint);
			}
		} catch (ConcurrentModificationException ignored) {}
		return fPoints;
	}
	
	public static ArrayList<ForwardPoint> getAxisPoints() {
		ArrayList<ForwardPoint> fPoints = new ArrayList<ForwardPoint>();
		try {
			for (ForwardPoint forwardPoint : forwardPoints) {
				if (forwardPoint.side == 2) fPoints.add(forwardPoint);
			}
		} catch (ConcurrentModificationException ignored) {}
		return fPoints;
	}
	
	/**
	 * Returns the first point of the given side within range of pos, by list order rather than by
	 * nearest distance, or null if none is in range.
	 */
	public static ForwardPoint getFPInRange(Position pos, float range, int side) {
		for(int i = 0; i < forwardPoints.size(); i++)
		{
			ForwardPoint point = forwardPoints.get(i);
			if(forwardPoints.get(i).side == side && (float)pos.distanceFrom(point.position) < range) return point;
		}
		return null;
	}
	/**
	 * Subtracts damage from the point's health, then builds the squad's display name and notifies
	 * players. The name falls back to the numeric squad index when the index is negative or beyond
	 * the side's squad table.
	 */
	public static void damageForwardPoint(ForwardPoint point, EntityPlayer damager, float damage) {
		point.health -= damage;
		new DataRecieveClient(true, null, 5);
		ArrayList<EntityPlayer> players = (ArrayList<EntityPlayer>) FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_().field_73010_i;
		
		String squadName = "" + point.squad;
		if(point.squad >= 0) {
			if(point.side == 2) {
				if(point.squad < axisSquads.length) squadName = axisSquads[point.squad].name;
				
			} else if(point.squad < allySquads.length) squadName = allySquads[point.squad].name;
		}

		// Messages go out only while the point survives and the hit is over 1 or health lands on a
		// multiple of 10. For example, 0.5-point hits from 100 stay silent until health reaches
		// exactly 90.
		if(point.health > 0 && (damage > 1 || point.health % 10 == 0)) {
			try {
				// The point's own side gets a red warning; the damager gets a blue confirmation
				// only when not on that side.
				for (EntityPlayer player : players) {
					if (CTBPlayer.get(player).side == point.side) {
						player.func_145747_a(new TextComponentString(TextFormatting.RED + "Fireteam " + squadName + "'s Forward Point took damage! " + Math.round(point.health) + "% remains."));
					} else if (player == damager) {
						player.func_145747_a(new TextComponentString(TextFormatting.BLUE + "You damaged Fireteam " + squadName + "'s Forward Point! " + Math.round(point.health) + "% remains."));
					}
				}
			} catch (ConcurrentModificationException ignored) {}
		}
	}
}
