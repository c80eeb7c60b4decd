/*
 * Runs /ctbGamerule, which writes or reads the static game settings held in CTBDataHandler. Given
 * a name and a value, execute first checks the name against the known rules and the sender's
 * rights. It then sorts the value as boolean, integer or text by its form and assigns the matching
 * field. Each accepted change reports through CTBServerTicker and then constructs a
 * DataRecieveClient(true, null). Given only a name, it prints the current value, mapping some
 * names by hand and finding the rest by reflection on CTBDataHandler. Tab completion offers rule
 * names under the same rights test, then the values that suit the chosen rule.
 */
package ctb.command;

import ctb.CTBServerTicker;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.DataRecieveClient;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;

import ctbextras.CTBExtras;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;

/**
 * CommandCTBGameRules class.
 * Contains all functionality for /ctbGamerule command
 */
public class CommandCTBGameRules extends CommandBase {
    /**
     * Permission level a sender must hold before the server runs the command at all.
     */
    public int func_82362_a() {
        return 2;
    }

    /**
     * Every rule name the setter accepts. A name outside this array is refused before its value is
     * parsed, and the check uses List.contains, so it is case-sensitive even though later branches
     * compare ignoring case.
     */
    private String[] tabCompleteNames = {"aiPathWidth", "aiPathHeight", "allowHunger", "allowISG", "allyAirborne", "allyBotCount", "allyCountry", "allyLifePool", "attackingSide", "axisAirborne", "axisBotCount", "axisCountry", "axisLifePool", "baseWorth", "bleeding", "blockDestruction", "breakGlass", "cooldownMarksman", "cooldownUtility", "cooldownTransport", "cooldownArmoredCar", "cooldownLightTank", "cooldownMediumTank", "cooldownHeavyTank", "cooldownSpecialist", "direction", "ffaKillCount", "fogDistance", "gameType", "giveMoney", "infiniteMgs", "matchTimer", "mapType", "mapBounds", "minBounds", "maxBounds", "nametags", "nightChance", "placeFlames", "playlist", "requiredPlayerCount", "starter", "teamDamage", "fullWeight", "secondaryAllies", "secondaryAxis", "addSupport", "removeSupport", "addSupportAX", "removeSupportAX", "weakWeapons", "year"};
    /**
     * The rules open to any sender who passes the permission level, console included. Every other
     * listed name needs a player whom the extras module reports as a map maker.
     */
    private String[] tabCompleteRG = {"allowHunger", "allowISG", "allyBotCount", "allyCountry", "allyLifePool", "axisBotCount", "axisCountry", "axisLifePool", "bleeding", "blockDestruction", "breakGlass", "infiniteMgs", "placeFlames", "teamDamage", "fullWeight", "weakWeapons"};
    /**
     * Game names accepted for gameType, compared ignoring case. The text is passed to
     * GameType.fromString exactly as the sender typed it.
     */
    private String[] tabCompleteGames = {"none", "ArmsRace", "Assault", "Escort", "Engagement", "FinalStand", "FFA", "Frontline", "TDM", "Isolation", "Warzone", "Wave", "ZombieWave", "ZombieSurv", "ZombieAssault", "ZombieClear", "KOTH"};
    /**
     * Used only as tab-completion suggestions for allyCountry and axisCountry; the setter stores
     * any text for those rules.
     */
    private String[] countries = new String[]{"US", "Germany", "Japan", "UK"};
	ICommandSender send;

    @Override
    public String func_71517_b() {
        // Name the sender types after the slash.
        return "ctbGamerule";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/ctbGamerule <Name> <Value>";
    }

    //Check if String is valid boolean
    public boolean isBoolean(String s) {
        // Only "true" or "false", in any case, count as booleans, so "1" or "yes" fall through to
        // the integer or text paths.
        return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false");
    }

    //Check if String is valid integer
    public boolean isInteger(String s) {
        // Any parse failure counts as not an integer, including values outside the int range such
        // as 3000000000, which then go on to the text path.
        try {
            Integer.parseInt(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] split) {
    	send = sender;
        // This instance is used only as the target of the reflective read near the end; every
        // field written here is static.
        CTBDataHandler data = new CTBDataHandler();
        // Two or more words set a rule; any words after the value are ignored.
        if (split.length >= 2) {
            String name = split[0];
            if (Arrays.asList(tabCompleteNames).contains(name)) {
                // Map makers may set every listed rule; all other senders may set only the
                // tabCompleteRG ones. CTBExtras is asked only when extrasAvailable is true,
                // because && stops at the first false operand.
                if ((sender instanceof EntityPlayer && CTBServerTicker.extrasAvailable && CTBExtras.isMapMaker(sender.func_70005_c_())) || Arrays.asList(tabCompleteRG).contains(name)) {
                    // Set boolean or integer value
                    if (isInteger(split[1]) || isBoolean(split[1])) {
                        // The form of the value, not the rule, picks the branch. "matchTimer true"
                        // enters the boolean chain, finds no match there and answers "Invalid
                        // value", and "allyCountry 5" ends the same way in the integer chain.
                        if (isBoolean(split[1])) {
                            boolean value = Boolean.parseBoolean(split[1]);
                            if (name.equalsIgnoreCase("oldwest")) {
                                CTBDataHandler.western = value;
                            } else if (name.equalsIgnoreCase("tdmmenu")) {
                                CTBDataHandler.tdmenu = value;
                            } else if (name.equalsIgnoreCase("giveMoney")) {
                                CTBDataHandler.giveMoney = value;
                            } else if (name.equalsIgnoreCase("bleeding")) {
                                CTBDataHandler.bleed = value;
                            } else if (name.equalsIgnoreCase("allowHunger")) {
                                CTBDataHandler.allowHunger = value;
                            } else if (name.equalsIgnoreCase("allowISG")) {
                                CTBDataHandler.allowISG = value;
                            } else if (name.equalsIgnoreCase("blockDestruction")) {
                                CTBDataHandler.explosionBreak = value;
                            } else if (name.equalsIgnoreCase("nametags")) {
                                CTBDataHandler.nametags = value;
                            } else if (name.equalsIgnoreCase("realisticZombies")) {
                                CTBDataHandler.zombieReal = value;
                            } else if (name.equalsIgnoreCase("placeFlames")) {
                                CTBDataHandler.placeFlames = value;
                            } else if (name.equalsIgnoreCase("infiniteMgs")) {
                                CTBDataHandler.infMgs = value;
                            } else if (name.equalsIgnoreCase("fullWeight")) {
                                CTBDataHandler.fullWeight = value;
                            } else if (name.equalsIgnoreCase("weakWeapons")) {
                                CTBDataHandler.weakWeapons = value;
                            } else if (name.equalsIgnoreCase("breakGlass")) {
                                CTBDataHandler.breakGlass = value;
                            } else if (name.equalsIgnoreCase("countBotDeaths")) {
                                CTBDataHandler.countBotDeaths = value;
                            } else if (name.equalsIgnoreCase("teamDamage")) {
                                CTBDataHandler.teamDamage = value;
                            } else {
                                // A boolean for a rule this chain does not handle is rejected
                                // before the success message and before the DataRecieveClient is
                                // built.
                                CTBServerTicker.sendMessage(TextFormatting.RED + "Invalid value");
                                return;
                            }
                            // Reached only after a branch above has assigned a field.
                            CTBServerTicker.sendMessage("CTB Gamerule updated");
                            // Built only after an accepted change, so rejected input never reaches
                            // this step.
                            new DataRecieveClient(true, null);
                        } else {
                            int value;
                            if (isInteger(split[1])) {
                                value = Integer.parseInt(split[1]);
                            } else {
                                CTBServerTicker.sendMessage(TextFormatting.RED + "Invalid value");
                                return;
                            }
                            // Set integer value
                            if (name.equalsIgnoreCase("ffaKillCount")) {
                                // No range is enforced on any integer rule; zero and negative
                                // values are stored as given.
                                CTBDataHandler.ffaKillCount = value;
                            } else if (name.equalsIgnoreCase("matchTimer")) {
                                CTBDataHandler.matchTimer = value;
                            } else if (name.equalsIgnoreCase("nightChance")) {
                                CTBDataHandler.nightChance = value;
                            } else if (name.equalsIgnoreCase("fogDistance")) {
                                CTBDataHandler.fogDistance = value;
                            } else if (name.equalsIgnoreCase("year")) {
                                CTBDataHandler.year = value;
                            } else if (name.equalsIgnoreCase("allyLifePool")) {
                                CTBDataHandler.allyLifePool = value;
                            } else if (name.equalsIgnoreCase("axisLifePool")) {
                                CTBDataHandler.axisLifePool = value;
                            } else if (name.equalsIgnoreCase("requiredPlayerCount")) {
                                CTBDataHandler.requiredPlayerCount = value;
                            } else if (name.equalsIgnoreCase("baseWorth")) {
                                CTBDataHandler.baseWorth = value;
                            } else if (name.equalsIgnoreCase("attackingSide")) {
                                CTBDataHandler.attackingSide = value;
                            } else if (name.equalsIgnoreCase("axisAirborne")) {
                                CTBDataHandler.axisAirborne = value;
                            } else if (name.equalsIgnoreCase("allyAirborne")) {
                                CTBDataHandler.allyAirborne = value;
                            } else if (name.equalsIgnoreCase("direction")) {
                                CTBDataHandler.direction = value;
                            } else if (name.equalsIgnoreCase("cooldownMarksman")) {
                                CTBDataHandler.cooldownMarksman = value;
                            } else if (name.equalsIgnoreCase("cooldownSpecialist")) {
                                CTBDataHandler.cooldownSpecialist = value;
                            } else if (name.equalsIgnoreCase("cooldownUtility")) {
                                CTBDataHandler.cooldownUtility = value;
                            } else if (name.equalsIgnoreCase("cooldownTransport")) {
                                CTBDataHandler.cooldownTransport = value;
                            } else if (name.equalsIgnoreCase("cooldownArmoredCar")) {
                                CTBDataHandler.cooldownArmoredCar = value;
                            } else if (name.equalsIgnoreCase("cooldownLightTank")) {
                                CTBDataHandler.cooldownLightTank = value;
                            } else if (name.equalsIgnoreCase("cooldownMediumTank")) {
                                CTBDataHandler.cooldownMediumTank = value;
                            } else if (name.equalsIgnoreCase("cooldownHeavyTank")) {
                                CTBDataHandler.cooldownHeavyTank = value;
                            } else if (name.equalsIgnoreCase("genericBotCount")) {
                                CTBDataHandler.genBotCount = value;
                            } else if (name.equalsIgnoreCase("axisBotCount")) {
                                CTBDataHandler.axisBotCount = value;
                            } else if (name.equalsIgnoreCase("allyBotCount")) {
                                CTBDataHandler.allyBotCount = value;
                            } else if (name.equalsIgnoreCase("layer")) {
                                CTBDataHandler.layer = value;
                            } else if (name.equalsIgnoreCase("addSupport")) {
                                // Duplicates are kept: running addSupport 3 twice leaves two
                                // entries of 3.
                                CTBDataHandler.alArtyTypes.add(value);
                            }else if (name.equalsIgnoreCase("mapBounds")) {
                                CTBDataHandler.mapBounds = value;
                            }else if (name.equalsIgnoreCase("aiPathWidth")) {
                                CTBDataHandler.AIPathWidth = value;
                            }else if (name.equalsIgnoreCase("aiPathHeight")) {
                                CTBDataHandler.AIPathHeight = value;
                            } else if (name.equalsIgnoreCase("removeSupport")) {
                                if(CTBDataHandler.alArtyTypes.contains(value)){
                                    // Removing at the position from indexOf drops only the first
                                    // equal entry, so [3, 5, 3] becomes [5, 3]. A value that is
                                    // absent leaves the list as it was, yet the command still
                                    // reports success.
                                    CTBDataHandler.alArtyTypes.remove(CTBDataHandler.alArtyTypes.indexOf(value));
                                }
                            } else if (name.equalsIgnoreCase("addSupportAX")) {
                                // Same add and remove rules as the allied list, applied to the
                                // axis list.
                                CTBDataHandler.axArtyTypes.add(value);
                            } else if (name.equalsIgnoreCase("removeSupportAX")) {
                                if(CTBDataHandler.axArtyTypes.contains(value)){
                                    CTBDataHandler.axArtyTypes.remove(CTBDataHandler.axArtyTypes.indexOf(value));
                                }
                            } else {
                                CTBServerTicker.sendMessage(TextFormatting.RED + "Invalid value");
                                return;
                            }
                            CTBServerTicker.sendMessage("CTB Gamerule updated");
                            new DataRecieveClient(true, null);
                        }

                    } else {
                        // Stays true unless some entry of tabCompleteGames matches the typed
                        // value.
                        boolean failed = true;
                        if (name.equalsIgnoreCase("gameType")) {
                            for (int i = 0; i < tabCompleteGames.length; i++) {
                                if (split[1].equalsIgnoreCase(tabCompleteGames[i])) {
                                    try {
                                        // fromString may still refuse a listed name. In that case
                                        // the rule is cleared to null, which the read path shows
                                        // as "none".
                                        CTBDataHandler.gameType = GameType.fromString(split[1]);
                                    } catch (IllegalArgumentException e) {
                                        CTBDataHandler.gameType = null;
                                    }
                                    // Make sure game is fully weighted if needed
                                    if(CTBDataHandler.gameType != null && CTBDataHandler.gameType != GameType.QUICKSKIRMISH) {
                                        CTBDataHandler.fullWeight = true;
                                    }
                                    // The game names differ from one another even when case is
                                    // ignored, so at most one loop pass reaches this point and
                                    // sends one message.
                                    CTBServerTicker.sendMessage("CTB Gamerule updated");
                                    new DataRecieveClient(true, null);
                                    failed = false;
                                }
                            }
                            if (failed) {
                                CTBServerTicker.sendMessage(TextFormatting.RED + "Invalid game name");
                            }
                        } else if (name.equalsIgnoreCase("maxBounds")) {
                            // Only a player has a position to record. For any other sender the
                            // rule stays unchanged and no message is sent.
                            if (sender instanceof EntityPlayer) {
                                EntityPlayer p = (EntityPlayer) sender;
                                // The corner is the player's current x, y and z.
                                CTBDataHandler.maxBounds = new Position(p.field_70165_t, p.field_70163_u, p.field_70161_v);
                                if (CTBDataHandler.minBounds != null) {
                                    // Size in whole blocks along x and z, truncated by the cast: a
                                    // max x of 110.7 and a min x of 10.2 give 100.
                                    int width = (int) Math.abs(CTBDataHandler.maxBounds.x - CTBDataHandler.minBounds.x);
                                    int length = (int) Math.abs(CTBDataHandler.maxBounds.z - CTBDataHandler.minBounds.z);
                                    // Red marks a non-square area such as 100x80 and blue a square
                                    // one. No size is shown until both corners exist.
                                    if (width != length) {
                                        CTBServerTicker.sendMessage(TextFormatting.RED + "Size: " + width + "x" + length);
                                    } else {
                                        CTBServerTicker.sendMessage(TextFormatting.BLUE + "Size: " + width + "x" + length);
                                    }
                                }
                                new DataRecieveClient(true, null);
                            }
                        } else if (name.equalsIgnoreCase("minBounds")) {
                            if (sender instanceof EntityPlayer) {
                                EntityPlayer p = (EntityPlayer) sender;
                                // Mirrors maxBounds, so the two corners may be set in either
                                // order; the size appears once the second one is set.
                                CTBDataHandler.minBounds = new Position(p.field_70165_t, p.field_70163_u, p.field_70161_v);
                                if (CTBDataHandler.maxBounds != null) {
                                    int width = (int) Math.abs(CTBDataHandler.maxBounds.x - CTBDataHandler.minBounds.x);
                                    int length = (int) Math.abs(CTBDataHandler.maxBounds.z - CTBDataHandler.minBounds.z);
                                    if (width != length) {
                                        CTBServerTicker.sendMessage(TextFormatting.RED + "Size: " + width + "x" + length);
                                    } else {
                                        CTBServerTicker.sendMessage(TextFormatting.BLUE + "Size: " + width + "x" + length);
                                    }
                                }
                                new DataRecieveClient(true, null);
                            }
                        } else {
                            //Set string value
                            String value = split[1];
                            if (name.equalsIgnoreCase("starter")) {
                                CTBDataHandler.starter = value;
                            } else if (name.equalsIgnoreCase("allyCountry")) {
                                // The country text also becomes the team icon.
                                CTBDataHandler.allyIcon = value;
                                CTBDataHandler.allyCountry = value;
                            } else if (name.equalsIgnoreCase("axisCountry")) {
                                CTBDataHandler.axisIcon = value;
                                CTBDataHandler.axisCountry = value;
                            } else if (name.equalsIgnoreCase("secondaryAllies")) {
                                CTBDataHandler.secondaryAllies = value;
                                // "none" in any case clears the secondary side to an empty string.
                                if(value.equalsIgnoreCase("none")){
                                    CTBDataHandler.secondaryAllies = "";
                                }
                            } else if (name.equalsIgnoreCase("secondaryAxis")) {
                                CTBDataHandler.secondaryAxis = value;
                                if(value.equalsIgnoreCase("none")){
                                    CTBDataHandler.secondaryAxis = "";
                                }
                            } else if (name.equalsIgnoreCase("playlist")) {
                                CTBDataHandler.playlist = value;
                            } else if (name.equalsIgnoreCase("mapType")) {
                                CTBDataHandler.mapType = value;
                            } else {
                                // Text sent for a rule that expects a number, such as "matchTimer
                                // abc", ends here.
                                CTBServerTicker.sendMessage(TextFormatting.RED + "Invalid gamerule name!");
                                return;
                            }
                            // Text and bounds rules are applied without the "CTB Gamerule updated"
                            // message.
                            new DataRecieveClient(true, null);
                        }
                    }
                } else {
                    CTBServerTicker.sendMessage("This gamerule is not available.", TextFormatting.RED);
                }
            } else {
                CTBServerTicker.sendMessage(TextFormatting.RED + "Invalid gamerule name");
            }
        } else if (split.length >= 1) {
            String name = split[0];
            // These names are answered from fields with different names, or need formatting, so
            // they are mapped by hand before the reflective lookup.
            if(name.equalsIgnoreCase("realisticZombies")){
                CTBServerTicker.sendMessage(name + ": " + CTBDataHandler.zombieReal);
            } else if (name.equalsIgnoreCase("blockDestruction")) {
                CTBServerTicker.sendMessage(name + ": " + CTBDataHandler.explosionBreak);
            } else if (name.equalsIgnoreCase("bleeding")) {
                CTBServerTicker.sendMessage(name + ": " + CTBDataHandler.bleed);
            } else if (name.equalsIgnoreCase("ffaKillCount")) {
                CTBServerTicker.sendMessage(name + ": " + CTBDataHandler.ffaKillCount);
            } else if (name.equalsIgnoreCase("genericBotCount")) {
                CTBServerTicker.sendMessage(name + ": " + CTBDataHandler.genBotCount);
            } else if (name.equalsIgnoreCase("oldwest")) {
                CTBServerTicker.sendMessage(name + ": " + CTBDataHandler.western);
            } else if (name.equalsIgnoreCase("tdmmenu")) {
                CTBServerTicker.sendMessage(name + ": " + CTBDataHandler.tdmenu);
            } else if (name.equalsIgnoreCase("infiniteMgs")) {
                CTBServerTicker.sendMessage(name + ": " + CTBDataHandler.infMgs);
            } else if (name.equalsIgnoreCase("aiPathWidth")) {
                CTBServerTicker.sendMessage(name + ": " + CTBDataHandler.AIPathWidth);
            } else if (name.equalsIgnoreCase("aiPathHeight")) {
                CTBServerTicker.sendMessage(name + ": " + CTBDataHandler.AIPathHeight);
            } else if (name.equalsIgnoreCase("gameType")) {
                // A null game type prints as "none".
                CTBServerTicker.sendMessage(name + ": " + (CTBDataHandler.gameType != null ? CTBDataHandler.gameType.toString() : "none"));
            } else {
                //Find field and print its value
                try {
                    // getField finds public fields of CTBDataHandler by exact, case-sensitive
                    // name, and static fields read the same way through the instance. So
                    // "allyCountry" prints its value, while "allycountry" is reported as an
                    // invalid name.
                    CTBServerTicker.sendMessage(name + ": " + data.getClass().getField(name).get(data));
                } catch (NoSuchFieldException e) {
                    CTBServerTicker.sendMessage(TextFormatting.RED + "Invalid gamerule name!");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // No arguments at all.
            CTBServerTicker.sendMessage(TextFormatting.RED + "Usage: /ctbGamerule <Name> <Value>");
        }
    }

    //generate tab completes
    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        // The same rights test as the setter, used here to choose which rule names to offer.
        boolean beardie = (sender instanceof EntityPlayer && CTBServerTicker.extrasAvailable && CTBExtras.isMapMaker(sender.func_70005_c_()));
        // For the first word it offers the rule names the sender may set. For the second it offers
        // game names for gameType, the four countries for the country rules, and true/false for
        // every other rule, integer rules included. Later words get no suggestions.
        return args.length == 1 ? func_71530_a(args, beardie ? tabCompleteNames : tabCompleteRG) : (args.length == 2) ? (args[0].equalsIgnoreCase("gameType") ? func_71530_a(args, tabCompleteGames) : (args[0].equalsIgnoreCase("allyCountry") || args[0].equalsIgnoreCase("axisCountry")) ? func_71530_a(args, countries) : func_71530_a(args, new String[]{"true", "false"})) : null;
    }
}
