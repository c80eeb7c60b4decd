/*
 * Acts as the mod's Forge entry point: it holds, as static fields, the items, blocks, creative
 * tabs, damage sources, potions and settings that the rest of the mod reads, and it drives startup
 * through three lifecycle handlers. preInit creates the packet channel and registers every
 * message, reads the config file, runs the block, item, recipe and entity loaders, and sets up the
 * potions, tabs and registries. load then registers renderers, the GUI handler, a ticker and the
 * event handlers, and serverStart adds the chat commands each time a server starts. Item and block
 * fields are null until something assigns them, and config-backed fields keep their initializers
 * until preInit reads the file.
 */
package ctb;

import com.mojang.authlib.GameProfile;

import ctb.command.CommandCTBGameRules;
import ctb.command.CommandPlayback;
import ctb.command.CommandRemapSchematic;
import ctb.command.CommandResetValues;
import ctb.command.CommandSetSide;
import ctb.command.CommandSpawnBots;
import ctb.command.CommandStartGame;
import ctb.command.CommandStopGame;
import ctb.ctbplayer.CTBPlayer;
import ctb.ctbplayer.CTBPlayerStorage;
import ctb.ctbplayer.ICTBPlayer;
import ctb.entity.CTBDamageSource;
import ctb.entity.DamageSourceCTB;
import ctb.entity.EntityDamageSourceIndirectCTB;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.CTBEventHandler;
import ctb.handlers.DataRecieveClient;
import ctb.handlers.WorldEvents;
import ctb.handlers.api.BattalionRegistry;
import ctb.handlers.api.KitAPI;
import ctb.handlers.api.KitRegistry;
import ctb.handlers.api.SkinRegistry;
import ctb.items.CTBTab;
import ctb.lib.ServerInjector;
import ctb.loading.BlockLoader;
import ctb.loading.EntityLoader;
import ctb.loading.ItemLoader;
import ctb.loading.RecipeLoader;
import ctb.loading.SoundLoader;
import ctb.packet.client.PacketAddSmoke;
import ctb.packet.client.PacketAftershock;
import ctb.packet.client.PacketCTBPlayerClient;
import ctb.packet.client.PacketExplodeClient;
import ctb.packet.client.PacketGunValueClient;
import ctb.packet.client.PacketIsolationBorder;
import ctb.packet.client.PacketJoinFailed;
import ctb.packet.client.PacketKillFeed;
import ctb.packet.client.PacketKitSync;
import ctb.packet.client.PacketLevelUp;
import ctb.packet.client.PacketMGClient;
import ctb.packet.client.PacketOpenGuiClient;
import ctb.packet.client.PacketParticle;
import ctb.packet.client.PacketRagdollClient;
import ctb.packet.client.PacketRequestKits;
import ctb.packet.client.PacketSoundClient;
import ctb.packet.client.PacketSpawnClient;
import ctb.packet.client.PacketStanceClient;
import ctb.packet.client.PacketSyncClass;
import ctb.packet.client.PacketSyncMatchData;
import ctb.packet.client.PacketSyncStatueClient;
import ctb.packet.client.PacketTeamCount;
import ctb.packet.client.PacketTileClient;
import ctb.packet.client.PacketUpdateEntity;
import ctb.packet.client.PacketVoteClient;
import ctb.packet.client.PacketXPClient;
import ctb.packet.frontline.PacketRequestForwardPoint;
import ctb.packet.server.PacketArty;
import ctb.packet.server.PacketAttackEntities;
import ctb.packet.server.PacketCTBPlayer;
import ctb.packet.server.PacketClass;
import ctb.packet.server.PacketGrenade;
import ctb.packet.server.PacketGunFire;
import ctb.packet.server.PacketGunValueServer;
import ctb.packet.server.PacketKill;
import ctb.packet.server.PacketKitSyncServer;
import ctb.packet.server.PacketMGServer;
import ctb.packet.server.PacketMarkPosition;
import ctb.packet.server.PacketMarkedPositions;
import ctb.packet.server.PacketMelee;
import ctb.packet.server.PacketMisc;
import ctb.packet.server.PacketOpenGui;
import ctb.packet.server.PacketReload;
import ctb.packet.server.PacketRequestPlayerData;
import ctb.packet.server.PacketSound;
import ctb.packet.server.PacketStance;
import ctb.packet.server.PacketSyncClassServer;
import ctb.packet.server.PacketSyncStatue;
import ctb.packet.server.PacketTile;
import ctb.packet.server.PacketVerifyKits;
import ctb.packet.server.PacketVoteServer;
import ctb.packet.squad.PacketMemberPositions;
import ctb.packet.squad.PacketRequestSpawn;
import ctb.packet.squad.PacketRequestSquad;
import ctb.packet.squad.PacketSendSquads;
import ctb.physics.RagdollEventHandler;
import ctb.progression.ProgressionSystem;

import ctb_music.CTBMusic;

import ctbextras.CTBExtras;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.client.Minecraft;
import net.minecraft.command.ICommandManager;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.potion.Potion;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Forge builds the mod from this annotation. The version value must be a compile-time constant, so
 * it refers to ctb_version. The dependencies string loads this mod after the three listed optional
 * mods and before the vehicles mod, and acceptedMinecraftVersions limits it to exactly 1.12.2.
 */
@Mod(modid = "ctb", name = "Call to Battle 2", version = CTB.ctb_version, dependencies = "after:ctbupdater;after:ctbadministration;after:ctbextras;before:ctb_vehicles", acceptedMinecraftVersions = "[1.12.2]")
public class CTB {
    
    public static final String ctb_version = "3.10";
    /**
     * Matches the modid and the OBJ model domain that preInit adds on the client.
     */
    public static final String RESOURCE_LOCATION = "ctb";
    public static final String VEHICLE_RESOURCE_LOCATION = "ctb_vehicles";
    /**
     * This is read once, during class initialization. The cast unboxes the launch blackboard
     * entry, so loading CTB needs that key to be present. When the value is true, preInit skips
     * the music-mod probe.
     */
    public static final boolean developerEnvironment = (boolean)Launch.blackboard.get("fml.deobfuscatedEnvironment");
    
    /**
     * Forge injects ClientProxy in a client process and CommonProxy on a dedicated server before
     * preInit runs. Every proxy call in the handlers below therefore reaches the side-specific
     * class.
     */
    @SidedProxy(clientSide = "ctb.ClientProxy", serverSide = "ctb.CommonProxy")
    public static CommonProxy proxy;
    
    public static boolean isServer() {
        
        // Compares the physical side of the running process. A client that hosts a singleplayer
        // world still gets false, and only a dedicated server process returns true.
        return FMLCommonHandler.instance().getSide() == Side.SERVER;
    }
    
    /**
     * Adds the mod's commands to each server as it starts. It then marks the server as official
     * when the server is dedicated and the extras mod is on the classpath.
     */
    @Mod.EventHandler
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void serverStart(FMLServerStartingEvent event) {
        
        MinecraftServer server = event.getServer();
        ICommandManager command = server.func_71187_D();
        // The cast assumes the server's command manager is a ServerCommandManager. Any other
        // implementation throws ClassCastException here, and then none of the commands below is
        // added.
        final ServerCommandManager manager = (ServerCommandManager) command;
        
        // Each of the eight command objects is handed to the manager through func_71560_a. A new
        // command needs another line in this block.
        manager.func_71560_a(new CommandCTBGameRules());
        manager.func_71560_a(new CommandSetSide());
        manager.func_71560_a(new CommandStartGame());
        manager.func_71560_a(new CommandSpawnBots());
        manager.func_71560_a(new CommandResetValues());
        manager.func_71560_a(new CommandRemapSchematic());
        manager.func_71560_a(new CommandStopGame());
        manager.func_71560_a(new CommandPlayback());
        
        // The probe runs only when func_71262_S() on the server returns true. Otherwise
        // officialServer keeps the value it had after load.
        if (event.getServer().func_71262_S()) {
            
            try {
                
                // A class literal is never null, so this test always passes once the class
                // resolves. The real check is that touching CTBExtras.class throws
                // NoClassDefFoundError, a LinkageError, when that mod is absent. The empty catch
                // then swallows it and officialServer stays false.
                if (CTBExtras.class != null) {
                    
                    officialServer = true;
                }
            } catch (LinkageError e) {
            
            }
        }
    }
    
    /**
     * These item fields, and those below, are never assigned in this class and stay null until
     * other code sets them. registerCreativeTabs reads usIcon, sClip, finShirtRi, wirecutters,
     * elitekatana and fragGrenade, so those must be set before it runs near the end of preInit.
     */
    public static Item anim, placeISG;
    public static Item thompsonM1921, thompsonM1928, m2flame, flammenwerfer35, flammenwerfer;
    public static Item thompsonM1A1, thompsoninline;
    public static Item colt, cm1903, coltvest, hiStandard, springfield, springfieldA1, springfieldA1ex, springfieldA4, springfieldA4ex, springfieldex, springfieldBush, springfieldped, springfieldpedmag;
    public static Item enfieldM1917, wm70;
    public static Item m30Drilling, m2hyde, thompsonT2, bar, barAA, monitor, johnsonLMG;
    public static Item garand, garandt26, garandt20, garandt20E2, garandt20E2S, t31bullpup;
    public static Item m45a;
    public static Item mp18, mp28, mp34, mp38, mp40, mp40i, mp41, mp41r, vmp26, ermaemp, conders, volkspistole, mp3008, gewehr98, vg1, vk98, vg15, vg152, geha, einstoss, k31, k31k, kar98, kar98krieg, kar98b, kar98c, kar98az, gewehr41, gewehr41m, gewehr43;
    public static Item luger, lugerww1, lugerSwiss, lugernaval, fp45;
    public static Item greasegun, m3a1, m1carbine, m1carbinel, m1a1carbine, wm1907, wm1907fr, johnson, m2carbine, t3carbine;
    public static Item m2Browning, m2Browning_jeep, anm2, m1917Browning, m1919a4, m1919a4_jeep, m1919a6;
    public static Item boysAT, grnb41, solothurn, ptrd, pznb39, ptrdammo, pznbammo, mm20, soloMag, tokarevBayo;
    public static Item shashka;
    public static Item mg08, mg0815, mg13, mg13_dual, mg30, mg34, mg34lafette, mg34_folded, mg42, mg42lafette, mg42_folded;
    public static Item granatwerf36, hiPower, walp38, ppk, bazooka, bazookaA1, brandt, panzershreck;
    public static Item sturmgewehr, gerat06h, mkb42;
    public static Item c96, c969, c96bolo, m712, c96Carbine;
    public static Item m1917, ccom, swm10, fixbase, reising, reising55, panzerfaust, fg42, fg42v1;
    public static Item webley, enfieldRev, enfieldRevN2, enfieldRevN, welrod, sten, stenmk3, stenmkivb, stenmkv, stenmkvi, austen, lanchester, owen, normgun, welgun, enfield1, enfield4, enfield5;
    public static Item ross, delisle, howell, farquhar, charlton, huot, bren, brenMK1, brenMK3, lewis, lewism20, lewisdrum, lewisdrum97, vickersMG, p14, vickersberthier, piat, lifebuoy;
    public static Item bayard, mas35, maba, lebel, lebelM27, lebelR35, berthier, berthier16, berthier1902, berthier1907, berthier0716, berthier34, berthierChaut, mas36, mas40, cr39, etvs, mas38, vanophem, cr1918, cr19182, rsc, rscb, chauchat, fm2429, benetMercie, hotchkiss14, hot22;
    public static Item berthierClip, berthierClip5, berthierClip8, mas38Mag, vanDrum, chauchatMag, fm2429Mag, chauchat27Mag;
    public static Item b1889, b1889c, b1889c16, b1889c16c, b1889c36, b1935, fn35, barfnmd;
    public static Item chauchat1527, mannM95, mannM95c3, mannM95c4, mannM95c5, berthier190732, hot26, gras;
    public static Item mann03, mann0314, mann031427, mann031430, yatahan, nagant, tt33, korovin, obrez, obrez2, ppd34, ppd40, ppsh, korovin41, ppk42, pps42, pps43;
    public static Item mosin, mosinLong, mosinM38, mosinM44, mosinPU, mosinCb, dp28, dp28_hopper, dpm, dtm, rpd, rd44, pm1910, dshk, dshktall, svt38, svt40, avt40, svt40k, avtomat, avs36, as44, ap44;
    public static Item mosinSnow;
    public static Item doublebarrel, trenchgun, trenchgunlong, trenchgunso, waltog, bauto5;
    public static Item type14, type14a, type14b, type26, hamada, hinoKomP, tokyoM1927, arisaka30, arisaka99, arisaka99Long, arisaka38, arisaka38Cav, arisaka38Carbine, arisaka97, arisaka99Sniper, arisaka44;
    public static Item carcanoI, ndr, type4, type4jungle, type11, type96, type97, type97tank, type99, type92, type100, type10044, miroku;
    public static Item typehei, type89mortar;
    public static Item twoinchpara;
    public static Item nagantwz, vis, ruby, wz29, wz29c, wz98a, wz35, karabinek26, karabinek269, mors38, mors, blyskawica, bechowiec, pmsitka, kbsp, wz28, wz30, nkm38, granat36, coltkb;
    public static Item krag, kragcar, krag1904e, kragcarb, krag1930;
    public static Item ag42;
    public static Item brondby37, madsen, madsen14n, madsenShort, eriksen25, colt29, mannM93;
    public static Item vz24, orita, zb26, zb30, fn30, fn1900, l35;
    public static Item drupal8, m27, m27ph, m27rv, m39, m28, m33;
    public static Item suomi, suomitrench, suomikpist;
    public static Item lahti, lahti31;;
    public static Item bodeo, bodeoOff;
    public static Item beretta17, beretta34, glisenti, sosso, brixia30, beretta1918, beretta1930, beretta38, beretta42, berettamod1, fnab43, tz45, tz45s;
    public static Item og43, og44, ovp;
    public static Item armaguerra, beaumont88, carcano91, carcano38, carcanoTerni, carcanoCavalry, carcano24, carcanoTs, carcano41;
    public static Item beretta37, bredapgcr, breda30, breda5c, breda38, fiatmods, fiatrev35;
    public static Item kaiShek, obregon, mendoza, thompsonann, g98trench, type2, type2b, type64;
    public static Item thomM, thomS, cheG, cheGC, ppsG, m2S, werke, mosinS, tgrip, cutts;
    public static Item ltSight, collimator, unertlScope, weaverScope, m82scope, m84scope, otoScope, t3Scope, m1gren, m7gren, m1convert;
    public static Item t3grip, m1scope, repara, barbipod, barhandle, c96stock, sighthood, zf41Scope, zf39Scope, zf42Scope, zf4Scope, zfg42Scope, vampirScope, goluchScope, schies, hub23, m3Supp, heavyMGBolt, stenSupp, leeScope, kragScope, bramit, puScope, pemScope;
    public static Item svtconvert, t100bipod, ari2x, ari4x, tperiscope, t97scope, monopod, t2g;
    public static Item m91bayonet, b30bayo, cavaSword;
    public static Item zz4xScope, phScope, soloScope;
    /**
     * Like the weapon fields above, these magazine, clip, belt and drum fields default to null.
     */
    public static Item lugMag, lugDrum, gClip, t20Mag, t30Mag, t50Drum, t100Drum, coltMag, chMag, coltvestMag, hsMag, barMag, bar40Mag, joMag, mp40Mag, vmpDrum, ermaMag,
            trShell, m3Mag, m1Mag, m2Mag, sturmMag, mg13Mag, mg30Mag, fedMag, browningBelt, browningBelt100, vickersBelt, vickersBelt100, mg42Drum, mg42Belt100, mg42Belt, condersBelt,
            hpMag, gewMag, p38Mag, ppkMag, sClip, kClip, k31Clip, c96Clip, c96Clip9, c96Mag10, c96Mag, c96Mag40, revClip, spClip,
            reiMag, fgMag10, fgMag, boyMag, webClip, enfieldClip, leeMag, leeMag20, leeMag30, farDrum, huotMag, wellMag, stenMag, clip303, brenMag, tt33Mag, tkMag,
            ppdMag, ppshMag, ppshDrum, dp28Drum, dtmDrum, maximBelt, dshkBox, svtMag, avsMag, mClip;
    public static Item type14Mag, type14bMag, hamadaMag, hinoKomPMag, toMag, toDrum;
    public static Item type2Mag, type96Mag, type99Mag, type92Strip, type100Mag;
    public static Item ari50Clip, ari58Clip;
    public static Item owenMag, rpdDrum, fromMag, fromMagEx, unionHorseMag, coltMagEx, gras11mm, frn7554,
            frn7554clip, gre6554, gre6554clip, mendozaMag, mp28mag20, mp28mag, k31bull, l35Mag, suomiMag,suomiMag2, suomiDrum,
            lahtiMag, lahtiDrum, ruMag, visMag, morsMag, b34Mag, zbMag, type97mag, lebel8mm, hotchStrip24, hotchStrip30, b17Mag, sossoMag,
            glisentiMag, berettaMag25, berettaMag20, berettaMag30, berettaMag40, carcanoClip, carcanoClip735, bredaMag, bredaAmmo20, bredaAmmo30, fiatrevelliBox;
    public static Item acp45, sp38, lr22, sBullet, cb30, mm9, ma30, acp32, acp25, kBullet, mm33, mmR74,
        pnzrRock, m6a1Rocket, m6a3Rocket, web455, rev38, brit303, piatBomb, boys55, beau11350, tokB, nagant762, as44Mag, mosB, bayardMag, namB, namB7, ari50Bullet, ari58Bullet,
        krBullet, krClip, ds792, kpistMag56, madsen25, madsen30, madsen40, r6553, r6553Clip, wm0710, wm0720, l76520mm, m1935Mag, bel76553, bel76553clip, bodeo1035, mm65, mm735;
    public static Item g17, scar, etechrifle, musketpistol, usIcon;

    /**
     * The grenade and explosive fields follow the same rule: null until assigned outside this
     * class. fragGrenade is also the icon of the explosives tab.
     */
    public static Item fragGrenade, m18Smoke;

public static Item millBomb, no69Grenade, no79Smoke, rgdGrenade, f1Grenade, sGrenade, rgd2;
    public static Item frnF1Grenade, man39, stielGrenade, nebelGrenade;
    public static Item eggGrenade, eggGrenadeY, eggGrenadeR;
    public static Item type97Grenade, gran33, srcm35, srcm35smoke, rookGranaat, eiGranaat, schokGranaat;
    public static Item satchelCharge;
    public static Item bamSpear, katana, elitekatana;
    public static Item knifeUS, knifeUS3, sprinBayo, garaBayo, garaBayo1, carbBayo, johnBayo, remBayo;
    public static Item g98Bayo, m71Bayo, trenBayo, knifeBoot, karaBayo, germachete, leeBayo, marBayo, leeBayo1907, farBayo, masClub, lebelBayo, berthierBayo, masBayo;
    public static Item smachete, ricepaddle, uruSword, broom, shield, mosBayo, mosCBayo, t30Bayo, kragBayo, etool, getool;
    public static Item puuko;
    public static Item wz27Bayo, psaber, psaber34, plance;
    public static Item eMarHelm, eMarTunic, eMarPants, usFieldCap, ossWinter, usHelm, usMHelm, usHelmSni, usHelmMar, usHelmGas;
    public static Item usSki, usParkaHoodSki, usParkaHood, usParka;
    public static Item usShirt, usShirtRi, usShirtSupport, usShirtNCO, usShirtSni;
    public static Item usShirtSP, usLShirt, usMarShirt, usMarRi, usMarSupport, usMarSP, usMarNCO;
    public static Item usPants, usLPants, usLBoots, usBPants, usPantsSni;
    public static Item usBoots;
    public static Item usHelmPara, usShirtPara, usPantsPara, usBootsPara;
    public static Item mxAdrianHelm, mxUniform, mxTrousers;
    public static Item brodieHelm, usShirtWW1, usPantsWW1;
    public static Item germanM38Cap, germanCapCamo, germanKriegHelm, germanLCap,germanMHelm, germanHelm, germanHelmGas, germanGasMask, wssHelm, wssHelmAlt;
    public static Item germanShirt, germanShirtAward, germanKriegShirt, germanShirtRifleman, germanLShirtRifleman, germanShirtSupport, germanLShirtSupport, germanShirtSpecial, germanShirtCamo, germanShirtNCO, germanLShirtNCO, germanHelmFal, germanShirtFal, germanPantsFal, germanHelmGW, germanShirtGW, germanPantsGW, wssShirtHBT, wssShirtHBTAlt;
    public static Item germanPants, germanKriegPants, germanBoots, gerJckBoots, germanPantsCamo, germanLShirt, germanLPants, wssPantsHBT, wssPantsHBTAlt;
    public static Item stalhelmAK, germanCapAK, m43feldbluseAK, m43riflemanAK, m43supportAK, m43ncoAK, gePantsAK;

    public static Item vfstalhelm,vfShirt,vfHelm,vfsupportAK,vfpantsAK,vfHelm2,vfHelm3,vfTunic,vfCoat,vfPants,vfBoots,vfBeret,vfOffBeret,vfOffTunic,vfOffPants;
    public static Item ffHelm,ffCoat,kepi,kepi2,kepi3,fflShirt,ffHelm2,ffShirt,ffPants,ffSASCap,ffShirtSAS,ffPantsSAS;
    
    public static Item finCap, finCapOpen, finHelm, finShirt, finShirtRi;
    public static Item finLS26, finLS26Pants, finPants;
    public static Item finSnowHood, finSnowShirt, finSnowPants, finBoots;
    public static Item finCivCap, finCivTunic, finCivPants;
    public static Item sweHelm, sweShirt, swePants;
    public static Item vsM44Shirt, vsM44Pants, vsM44Cap;

    
    public static Item fedora, fedoraB2, fedoraGray, fedoraBlack, fedoraTan, vsArmband, vsShirt, vsShirtG;
    public static Item vsJ1, vsJ1Gray, vsJ1DGray, vsJ1Black, vsJ2, vsJ2Gray, vsJ2DGray, vsJ2Black, vsPants, vsPantsGray, vsPantsDarkGray, vsPantsBlack;
    public static Item jaCap, jaHelm,jaJungHelm, kenpArmband,kenpHelm,kenpShirt, jaShirt, fedoraJa, jacketJa, jaShirtRifleman, jaShirtSMG, jaShirtSMGT2, jaShirtJungle, jaShirtLate, jaCapWW1, jaShirtWW1, jaPantsWW1, jaPants, jaBoots, jaShirtNaval, jaPantsNaval;
    public static Item noCap, noKepi, noHelm, noHelmLion, noShirt, noShirtRi, noShirtSu, noCoat, noShirtKing, noWinterTunic, noPants, noBoots;
    public static Item  poHelm, poSPCap, poSPTunic, poShirt, poShirtRi, poPants, west, westRi, poNavalCap, poShirtNaval, poPantsNaval, poBoots, poBootsNaval;
    public static Item popoliceCap, popoliceTunic, popolicePants;
    public static Item pocavCap, pocavTunic, pocavPants, pocavBoots;
    public static Item blackbrigadeCap, blackbrigadeTunic;
    public static Item itHelm, itPants, itBoots, itHelmAlpine, itShirtAlpine, itPantsAlpine, itHelmWW1, itShirtWW1, itPantsWW1, itHelmGeneral, itShirtGeneral, itPantsGeneral;
    public static Item mvsnCap, mvsnTunic, mvsnPants;
    public static Item itFieldcap, itFieldcapTrop, itHelmPith, coBellTu, coBellpa, coBellHe, itSocialTu,swHelmMerc, swTunicMerc, swPantsMerc, itCoat, itTunicTrop, itTunic, itTunicAs, itTunicAsTrop, itTunicRi, itTunicRiTrop, itTunicSu, itTunicSuTrop, itPantsTrop, itPilotCap, itPilotTunic, itPilotPants;
    public static Item frPilotCap, alpinCap, alpinTunic, alpinPants, alpinCapb, alpinTunicb, alpinPantsb, gordonCap, gordonTunic, gordonSocks, ussrmountCap, ussrmountTunic, ussrmountPants, frPilotTunic, frPilotPants, jaPilotCap, jaPilotTunic, jaPilotPants;
    public static Item usPilotCap, usPilotTunic, usPilotPants, gePilotCap, gePilotTunic, gePilotPants;
    public static Item usWorkCap, usWorkTunic, usWorkPants;
    public static Item geFlakCap, geFlakTunic, geFlakPants;
    public static Item gerbsjagerCap, gerbsjagerTunic, gerbsjagerTunicNCO, gerbsjagerPants;
    public static Item welshGuardCap,welshGuardTunic;
    public static Item blackwatchCap, blackwatchTunic, blackwatchSocks;

    public static Item colt_auto, frommer, frommer_auto, union, berdan2, m71, remroll, martini, angry, angryCollar, fresan;
    public static Item bchArmband, bchHelm, bchShirt, bchShirtNCO,bchPants, bchBoots, poArmband, warsawHelm, warsawShirt, warsawShirtNCO, warsawPants, warsawBoots, ssArmband,
    ssCap, ssShirt, ssCoat, ssPants, ssBoots, frAdrian, frRifleman,frSupport, frTunic, frPants, frBoots, chechia;
    public static Item frTunicS, frPantsS, frAdrianT, frTunicT, frPantsT, 
    beHelm, beRifleman, beTunic, bePants, beBoots, beOffHelm, beOffTunic, beOffPants,    
    luxHelm, luxShirt, luxPants, neCap, neHelm, neSupport, neRifleman, neTunic, nePants, neBoots,
    greCap, greHelm, greTunic, greTunicRi, greTunicRiWinter, greTunicWinter, greTunicSup, greTunicWinterSup, grePants, greBoots,
    turban, nzHat, britHelm, britHelmGas, ukTunicWW1, ukPantsWW1, britSOECap, britSASCap, britHelmHM, britShirt, britShirtSAS, britShirtRi, britShirtSP, britShirtHM, britPants, britPantsHM, britBoots, britHelmPara, britShirtPara, britPantsPara, ukShorts,
    ukTunicKD, ukTunicRiKD,canHelm, canShirt, canShirtRi, canShirtSP, canPants, auCapBrown, auCapMedal, inShirtSP, inPants, ukJacket, nzPants, canBoots,
    ushanka, ushankaOp, ushankaSnow, ruHelm, ru36Helm, ruGasMask, ruCap, ruPilotka, cossackCap, cossackTunic, cossackPants, ww1RUTunic, ww1RUPants, ww1RUBoots, nkvdCap, nkvdPants,
    ruShirt, ruShirtRi, ruShirtPP, ruShirtSu, ruWinterCoat, ruPants, ruSnowHood, ruSnowShirt, ruSnowPants, ruHelmLate, ruPantsLate, ruShirtLate, ruShirtRiLate, ruShirtPPLate, ruShirtSuLate, pink, ruBoots, navalCap, ruNavalShirt, ruNavalPants, steelbib, ruCamoPants, ruCape,
    roCap, roHelm, roShirt, roShirtRi, roShirtSP, roPants, roBoots;
    
    /**
     * These tool, medical and ration fields are unassigned here. wirecutters becomes the icon of
     * the misc tab.
     */
    public static Item cyanide, cure, rag, bandage, morphine, waveBaseS,parachute, wirecutters, breakTool;
    public static Item physicsTool;
    public static Item snowTool;
    public static Item pathPointTool, calculationTool, binocsUS, compassCTB, placeFP;
    public static Item biscuit, fruitBar, dRation, cannedHamAndEggs, cannedVeal, cannedLuncheon,
    cannedLoafSausage, cannedCheese, kRationBreakfast, kRationDinner, kRationSupper, coffeePacket, canteenCup, canteenCupCoffee, oilTin;
    public static Item pistolAmmo, revolverAmmo, smgAmmo, rifleAmmo, arAmmo, lmgAmmo, shotgunAmmo;

    /**
     * Block fields are also left unassigned here. preInit uses many of them as keys in
     * ItemLoader.thickness, and registerCreativeTabs reads usProp1.
     */
    public static Block gravel, target, targetS, crate, crate2, fgCrate, zombieSpawner, zombieSpawner2,
    shop, bItem, barbedWire, barbedWireFence, weaponGrave, wC, cP, hedgehog, sandbaghf, sandbag, hitbox, buy, graveCross, sgraveCross, bunker_lamp, foldyChair, mortar, allyFP, axisFP, japFP, allyRadio, axisRadio;
    public static Block bannerPropPoland, bannerPropGermany, bannerPropItaly, bannerPropJapan, gerM24box;
    public static Block bricks, bricks_slab, bricks_stairs, cbricks, sbricks, sbricks_slab, sbricks_stairs, csbricks,
    brick_pile_small, brick_pile_medium, brick_pile_large, sbrick_pile_small, sbrick_pile_medium, sbrick_pile_large;
    public static Block concrete, concrete_stairs, cracked_concrete, euro_stone, euro_stone_polished, euro_stone_stairs, euro_bricks, euro_bricks_stairs, asphalt, camo_net, canvas_green, canvas_brown, canvas_grey, canvas_tan;
    public static Block wrdirt, grassdirt, grassdirt2, lightdirt, heavydirt, dead_grass, sand, wood_fence, wood_fence_corner, wood_fence_corner_inv, picket_fence;
    public static Block burnPlank, burnPlank_stairs, burnLog;
    public static Block genBurnPlank, genBurnLog;
    public static Block craftStation;
    /**
     * Unlike the single block fields, this list exists from class load and starts empty. It is
     * shared mutable state for any code that adds station blocks to it.
     */
    public static ArrayList<Block> nationStations = new ArrayList<Block>();
    public static Block spawnProtect, barrier, bunkerDoor, heavyBunkerDoor;
    public static Item itemBunkerDoor, itemHeavyBunkerDoor;
    public static Block ctbFire, stepLadder, distAR, medicalBox, ammoBox, pAmmoBox, pAmmoBoxC, pAmmoBoxT, gAmmoBox, gAmmoBoxC, battlefieldPickup,
    civCrate, milCrate, specCrate, protoCrate, barrelProp, usProp1, poProp1, poProp2, poProp3, poProp4, poProp5, poProp6, poProp7, germanProp1,
    germanProp2, germanProp3, germanProp4, germanProp5, germanProp6, germanProp7, japProp1, ussrProp1, ussrProp2, ussrProp3, ussrProp4, ussrProp5, ussrProp6;
    
    public static Block burnPlank_slab, genBurnPlank_slab,
    euro_bricks_slab, camo_net_slab, canvas_green_slab,
    canvas_brown_slab, canvas_grey_slab, canvas_tan_slab;
    
    /**
     * The double slab halves are typed BlockSlab rather than Block, so whatever assigns them must
     * supply BlockSlab instances.
     */
    public static BlockSlab bricks_slab_double, concrete_slab, concrete_slab_double, sbricks_slab_double,
            
    burnPlank_slab_double, genBurnPlank_slab_double,
            
    euro_stone_slab, euro_stone_slab_double, euro_bricks_slab_double,
    camo_net_slab_double, canvas_green_slab_double,
    canvas_brown_slab_double, canvas_grey_slab_double, canvas_tan_slab_double;
    public static Item usSold, usCorp, geSold, geCorp, geSS, vsSold, vsCorp, ukSold, ukCorp, frSold, frCorp, ruSold, ruCorp,
            finSold, finCorp, roSold, roCorp, jaSold, jaCorp, itSold, itCorp, poSold, noSold, beSold, neSold, grSold, unarmedBot;
    public static Item g17Mag, holster, magPouch, grenPouch;
    public static Item specPouch, medPouch;
    public static Item bino, medKit;
    /**
     * Each tab takes CreativeTabs.getNextID() during class initialization, in declaration order,
     * so reordering these lines reorders the tab indexes. Icons are attached later in
     * registerCreativeTabs, which gives tabvehicles no icon.
     */
    public static CTBTab guntab = new CTBTab(CreativeTabs.getNextID(), "ctb.ctbguns");
    public static CTBTab tabammo = new CTBTab(CreativeTabs.getNextID(), "ctb.ctbammo");
    public static CTBTab tabarmor = new CTBTab(CreativeTabs.getNextID(), "ctb.ctbarmor");
    public static CTBTab tabweapons = new CTBTab(CreativeTabs.getNextID(), "ctb.ctbweapons");
    public static CTBTab tabexplosives = new CTBTab(CreativeTabs.getNextID(), "ctb.ctbexplosives");
    public static CTBTab tabblocks = new CTBTab(CreativeTabs.getNextID(), "ctb.ctbblocks");
    public static CTBTab tabprops = new CTBTab(CreativeTabs.getNextID(), "ctb.ctbprops");
    public static CTBTab tabmisc = new CTBTab(CreativeTabs.getNextID(), "ctb.ctbmisc");
    public static CTBTab tabvehicles = new CTBTab(CreativeTabs.getNextID(), "ctb.ctbvehicles");
    /**
     * These shared damage sources are keyed by short type names. Every one except smoke passes
     * through func_76348_h() before it is stored. None of them gets the extra func_76349_b() call
     * that the factory methods below apply.
     */
    public static DamageSource suic = new CTBDamageSource("suic").func_76348_h();
    public static DamageSource suic2 = new CTBDamageSource("suic2").func_76348_h();
    public static DamageSource desert = new CTBDamageSource("desert").func_76348_h();
    public static DamageSource bled = new CTBDamageSource("bled").func_76348_h();
    public static DamageSource zombies = new CTBDamageSource("zom").func_76348_h();
    public static DamageSource smoke = new CTBDamageSource("smoke");
    public static DamageSource gun = new CTBDamageSource("gun").func_76348_h();
    public static DamageSource runover = new CTBDamageSource("runover").func_76348_h();
    public static DamageSource grenade = new CTBDamageSource("gren").func_76348_h();
    public static DamageSource melee = new CTBDamageSource("melee").func_76348_h();
    public static DamageSource gmelee = new CTBDamageSource("gmelee").func_76348_h();
    public static DamageSource bmelee = new CTBDamageSource("bmelee").func_76348_h();
    /**
     * EnumHelper adds an armor material constant at runtime. Its arguments are the name, a texture
     * name, durability -1, per-slot reduction values {2, 1, 1, 1}, enchantability 10, an equip
     * sound and toughness 10.0F.
     */
    public static ItemArmor.ArmorMaterial ARMORLIGHT = EnumHelper.addArmorMaterial("ARMORLIGHT", "WUT", -1, new int[]{2, 1, 1, 1}, 10, SoundEvents.field_187728_s, 10.0F);
    /**
     * preInit does not read this flag from config, so it keeps false unless other code changes it.
     */
    public static boolean replaceNormZom = false;
    /**
     * The true initializers hold only until preInit, which overwrites both flags from config with
     * a default of false.
     */
    public static boolean disableKeys = true;
    public static boolean disableMoves = true;
    /**
     * Set only on the client in preInit. On a dedicated server it stays null.
     */
    public static GameProfile gameProfile;
    public static boolean cauldron = false;

    public static boolean isValidNation(String nation) {

        // An exact, case-sensitive membership test against nations: "USSR" passes, while "ussr"
        // and null do not. Arrays.asList wraps the array without copying, so later edits to
        // nations are seen.
        return Arrays.asList(nations).contains(nation);
    }

    /**
     * Builds an indirect source from the two entities with a type chosen by the caller, then
     * applies func_76348_h(). Unlike the two-argument overload, it does not also call
     * func_76349_b().
     */
    public static DamageSource causeIndirectDamage(Entity entity, Entity par1Entity, String type) {

        return (new EntityDamageSourceIndirectCTB(type, entity, par1Entity)).func_76348_h();
    }

    public static DamageSource causeIndirectDamage(Entity entity, Entity par1Entity) {

        // Same as the three-argument form, with the type fixed to "gren" and func_76349_b() added
        // on top.
        return (new EntityDamageSourceIndirectCTB("gren", entity, par1Entity)).func_76348_h().func_76349_b();
    }

    public static DamageSource causeFireDamage(Entity entity) {

        // Reuses the type name of the built-in DamageSource.field_76370_b instead of a
        // ctb-specific name. Anything that matches on that name treats this source as that vanilla
        // kind.
        return (new DamageSourceCTB(DamageSource.field_76370_b.func_76355_l(), entity)).func_76348_h().func_76349_b();
    }

    public static DamageSource causeSuicDamage(Entity entity) {

        // This factory and the ones below differ only in the type string. Each builds a fresh
        // DamageSourceCTB tied to the given entity, then applies func_76348_h() and
        // func_76349_b(). A new source is created per call, so changing one result never affects
        // another.
        return (new DamageSourceCTB("suic", entity)).func_76348_h().func_76349_b();
    }

    public static DamageSource causeGunDamage(Entity entity) {

        return (new DamageSourceCTB("gun", entity)).func_76348_h().func_76349_b();
    }

    public static DamageSource causeRunOverDamage(Entity entity) {

        return (new DamageSourceCTB("runover", entity)).func_76348_h().func_76349_b();
    }

    public static DamageSource causeMeleeDamage(Entity entity) {

        return (new DamageSourceCTB("melee", entity)).func_76348_h().func_76349_b();
    }

    public static DamageSource causeGMeleeDamage(Entity entity) {

        return (new DamageSourceCTB("gmelee", entity)).func_76348_h().func_76349_b();
    }

    public static DamageSource causeBlockMeleeDamage(Entity entity) {

        return (new DamageSourceCTB("bmelee", entity)).func_76348_h().func_76349_b();
    }

    /**
     * Starts false. load runs a probe that may assign it, and serverStart sets it true on a
     * dedicated server that can load CTBExtras. It is a different field from the String
     * ServerInjector.officialServer that preInit fills from config.
     */
    public static boolean officialServer = false;
    /**
     * preInit sets this to whether the music mod's class loads. In a developer environment it
     * stays false.
     */
    public static boolean legacyMusic = false;
    /**
     * preInit sets both mcDir and directory to the parent of the mod configuration directory.
     * saves is not assigned in this class.
     */
    public static File mcDir, saves;
    public static boolean useCustomMainMenu, reclamation, blockCracked, enableRecording, autoFullscreen, disableJamming;
    /**
     * Read from the "Corpse Life" config key, with a default of 1200.
     */
    public static int ragdollLife;
    /**
     * The 240 initializer matches the config default, so the value is the same whether or not
     * preInit has read the file yet.
     */
    public static int gunMaintenanceTime = 240;
    public static boolean disableFlashSound;
    public static boolean giveCraftStation;
    /**
     * Read as a double from the "AmmoMultiplier" key, with a default of 1.0.
     */
    public static double ammoMultiplier = 1;
    /**
     * All three strings come from the general config category. apiString defaults to a
     * profile-lookup web address, and cusString defaults to a short error text.
     */
    public static String ssString, cusString, apiString;
    /**
     * The order matters. allyNations and axisNations pick entries by index, so inserting or moving
     * a name changes which nations they hold.
     */
    public static String[] nations = {"US", "Germany", "Japan", "Finland", "Norway", "Poland", "USSR", "UK", "Volkssturm", "Romania", "Italy", "France",
    "Belgium", "Netherlands", "Greece", "Britain", "Colonies"};
        /**
         * Indexes 0, 7, 4, 5, 10 and 6 give US, UK, Norway, Poland, Italy and USSR. This field
         * must stay declared after nations: static initializers run top to bottom, and an earlier
         * position would index a null array.
         */
        public static String[] allyNations = {nations[0], nations[7], nations[4], nations[5], nations[10], nations[6]};
    /**
     * Indexes 1, 2, 9, 3, 10 and 8 give Germany, Japan, Romania, Finland, Italy and Volkssturm.
     */
    public static String[] axisNations = {nations[1], nations[2], nations[9], nations[3], nations[10], nations[8]};

    /**
     * A per-instance counter for message discriminators. Only getNextPacketID advances it, during
     * preInit.
     */
    private int packetID;

    // The instance of the mod that Forge uses.
    @Mod.Instance("ctb")
    public static CTB instance;

    /**
     * Returns the current value and then increments it, so the first registration gets 0. With the
     * 57 registrations in preInit, the IDs run from 0 to 56: PacketGunValueServer gets 0 and
     * PacketVerifyKits gets 56. Client and server number messages the same way, so the
     * registration order must match on both sides. Inserting a line shifts every later ID.
     */
    private int getNextPacketID() {

        return this.packetID++;
    }

    /**
     * Created in preInit. Any send attempted before then would find this field null.
     */
    public static SimpleNetworkWrapper ctbChannel;
    public static ArrayList<Item> itemList = new ArrayList<Item>();
    public static ArrayList<Block> blockList = new ArrayList<Block>();
    public static File directory;
    public static ArrayList<Integer> localKits = new ArrayList<>();
    /**
     * The four potion fields are created in preInit and stay null until it runs.
     */
    public static Potion zombie;

    public static Potion blood;

    public static Potion dying;
    public static Potion numb;
    /**
     * Not assigned in this class, so it keeps the default false unless other code sets it.
     */
    public static boolean ctbvInstalled;
    
    /**
     * Runs setup in a fixed order: proxy events, the player capability, the network channel and
     * its messages, the kit fetch on the client, config values, the loaders, potions, block
     * thickness values, entities, tabs, and finally the registries.
     */
    @Mod.EventHandler
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void preInit(FMLPreInitializationEvent event) {
        
        // In a developer environment the probe is skipped and legacyMusic stays false.
        if (!developerEnvironment) {
            
            try {
                
                // CTBMusic.class is never null once it resolves, so this yields true when the
                // music mod is present. When the mod is absent, the reference throws a
                // LinkageError and the catch leaves legacyMusic false.
                legacyMusic = CTBMusic.class != null;
            } catch (LinkageError e) {
                
            }
        }
        
        proxy.registerEvents();

        if (event.getSide() == Side.CLIENT) {
            
            // Lets the OBJ loader resolve models under the ctb domain. Only the client loads
            // models, hence the side check.
            OBJLoader.INSTANCE.addDomain("ctb");
        }

        // Registers the per-player capability interface, with CTBPlayerStorage for saving and
        // CTBPlayer as the default implementation. This must happen before any capability of this
        // type is attached or queried.
        CapabilityManager.INSTANCE.register(ICTBPlayer.class, new CTBPlayerStorage(), CTBPlayer.class);

        // The channel name must be the same on client and server, and the channel must exist
        // before the registrations below use it.
        CTB.ctbChannel = NetworkRegistry.INSTANCE.newSimpleChannel("ctbChannel");

        // Each registration ties a message class to its handler and a discriminator. The Side
        // names where the handler runs: SERVER for messages a client sends, CLIENT for messages
        // the server sends.
        ctbChannel.registerMessage(PacketGunValueServer.Handler.class, PacketGunValueServer.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketGunValueClient.Handler.class, PacketGunValueClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketMelee.Handler.class, PacketMelee.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketGrenade.Handler.class, PacketGrenade.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketOpenGui.Handler.class, PacketOpenGui.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketOpenGuiClient.Handler.class, PacketOpenGuiClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketSound.Handler.class, PacketSound.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketKill.Handler.class, PacketKill.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketStance.Handler.class, PacketStance.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketStanceClient.Handler.class, PacketStanceClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketMGServer.Handler.class, PacketMGServer.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketMGClient.Handler.class, PacketMGClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketCTBPlayer.Handler.class, PacketCTBPlayer.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketCTBPlayerClient.Handler.class, PacketCTBPlayerClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketRequestPlayerData.Handler.class, PacketRequestPlayerData.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketSyncClass.Handler.class, PacketSyncClass.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketSyncClassServer.Handler.class, PacketSyncClassServer.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketClass.Handler.class, PacketClass.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(CTBDataHandler.Handler.class, CTBDataHandler.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(DataRecieveClient.Handler.class, DataRecieveClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketSyncMatchData.Handler.class, PacketSyncMatchData.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketTile.Handler.class, PacketTile.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketMisc.Handler.class, PacketMisc.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketParticle.Handler.class, PacketParticle.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketTileClient.Handler.class, PacketTileClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketSoundClient.Handler.class, PacketSoundClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketVoteClient.Handler.class, PacketVoteClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketVoteServer.Handler.class, PacketVoteServer.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketArty.Handler.class, PacketArty.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketMarkPosition.Handler.class, PacketMarkPosition.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketMarkedPositions.Handler.class, PacketMarkedPositions.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketGunFire.Handler.class, PacketGunFire.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketReload.Handler.class, PacketReload.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketRagdollClient.Handler.class, PacketRagdollClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketSyncStatue.Handler.class, PacketSyncStatue.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketSyncStatueClient.Handler.class, PacketSyncStatueClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketLevelUp.Handler.class, PacketLevelUp.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketTeamCount.Handler.class, PacketTeamCount.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketSpawnClient.Handler.class, PacketSpawnClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketXPClient.Handler.class, PacketXPClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketRequestSquad.Handler.class, PacketRequestSquad.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketJoinFailed.Handler.class, PacketJoinFailed.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketSendSquads.Handler.class, PacketSendSquads.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketMemberPositions.Handler.class, PacketMemberPositions.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketRequestSpawn.Handler.class, PacketRequestSpawn.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketRequestForwardPoint.Handler.class, PacketRequestForwardPoint.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketKillFeed.Handler.class, PacketKillFeed.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketKitSync.Handler.class, PacketKitSync.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketKitSyncServer.Handler.class, PacketKitSyncServer.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketAttackEntities.Handler.class, PacketAttackEntities.class, this.getNextPacketID(), Side.SERVER);
        ctbChannel.registerMessage(PacketUpdateEntity.Handler.class, PacketUpdateEntity.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketAddSmoke.Handler.class, PacketAddSmoke.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketExplodeClient.Handler.class, PacketExplodeClient.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketAftershock.Handler.class, PacketAftershock.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketIsolationBorder.Handler.class, PacketIsolationBorder.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketRequestKits.Handler.class, PacketRequestKits.class, this.getNextPacketID(), Side.CLIENT);
        ctbChannel.registerMessage(PacketVerifyKits.Handler.class, PacketVerifyKits.class, this.getNextPacketID(), Side.SERVER);
        // Stays null on a dedicated server and is passed to RecipeLoader.registerRecipes that way.
        String playerName = null;

        if (event.getSide() == Side.CLIENT) {
            
            // Takes the local game profile from the session of the Minecraft client singleton.
            // That chain exists only in a client process, which is why it sits behind the side
            // check.
            gameProfile = Minecraft.func_71410_x().func_110432_I().func_148256_e();
            playerName = gameProfile.getName();
            // Calls KitAPI.fetchKits up to 8 times and stops at the first true result. The work
            // happens in the loop condition, so the body is empty. If all 8 attempts return false,
            // startup carries on without an error.
            for (int i = 0; i < 8 && !KitAPI.fetchKits(gameProfile.getName()); i++) {
            
            }
            // registerKits runs here after the fetch and again at the end of preInit on both
            // sides, so a client calls it twice.
            KitRegistry.registerKits();
        }

        // The parent of the config directory is the game directory. directory is set to the same
        // file further down.
        mcDir = event.getModConfigurationDirectory().getParentFile();
        // Each config.get creates its key with the given default when the file lacks it. The typed
        // getters that take a default return that default when the stored text cannot be parsed,
        // so a missing or broken entry falls back to the literal shown.
        Configuration config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();
        // These reads replace the true initializers of disableKeys and disableMoves with the
        // config value, false by default.
        disableKeys = config.get("general", "Disable Keys", false).getBoolean(false);
        disableMoves = config.get("general", "Disable Moves", false).getBoolean(false);
        blockCracked = config.get("general", "Block Cracked", false).getBoolean(false);
        useCustomMainMenu = config.get("general", "Use Custom Main Menu", false).getBoolean(false);
        reclamation = config.get("general", "Iron Reclamation", false).getBoolean(false);
        enableRecording = config.get("general", "Enable Recording", false).getBoolean(false);
        autoFullscreen = config.get("general", "Auto Fullscreen", false).getBoolean(false);
        disableJamming = config.get("general", "Disable Jamming", false).getBoolean(false);
        ragdollLife = config.get("general", "Corpse Life", 1200).getInt(1200);
        ssString = config.get("general", "SS", "").getString();
        cusString = config.get("general", "errormsg", "couldn't find").getString();
        apiString = config.get("general", "APISTRING", "https://api.minecraftservices.com/users/profiles/minecraft/").getString();
        // Fills the String field in ServerInjector, not CTB.officialServer. The default is an
        // empty string.
        ctb.lib.ServerInjector.officialServer = config.get("general", "Official Server", "").getString();
        gunMaintenanceTime = config.get("general", "GunMaintenanceTime", 240).getInt(240);
        disableFlashSound = config.get("general", "DisableFlashSound", false).getBoolean(false);
        giveCraftStation = config.get("general", "GiveCraftStation", true).getBoolean(true);
        ammoMultiplier = config.get("general", "AmmoMultiplier", 1D).getDouble(1D);

        if (event.getSide() == Side.CLIENT) {
            // Only read on the client, so a config file written by a dedicated server has no
            // ShaderFix key.
            ClientProxy.fixShaders = config.get("general", "ShaderFix", false).getBoolean();
        }
        // Saving writes back every key created above, so a first run leaves a complete file filled
        // with defaults.
        config.save();
        directory = event.getModConfigurationDirectory().getParentFile();
        // Sounds come first, then blocks, then items. These run before anything below that reads
        // block or item fields.
        proxy.addSounds();
        BlockLoader.loadBlocks();
        ItemLoader.loadItems(event);
        // The empty braces make each potion an anonymous subclass of Potion. The first argument
        // marks a harmful effect: true for zombie, blood and dying, false for numb. The hex value
        // is the color passed to the constructor, and each potion is named with a ctb.-prefixed
        // key.
        zombie = new Potion(true, 0x5A6C51) {}.func_76390_b("ctb.zombie");
        blood = new Potion(true, 0x8A0303) {}.func_76390_b("ctb.blood");
        dying = new Potion(true, 0x3B0000) {}.func_76390_b("ctb.dying");
        numb = new Potion(false, 0xB3B3B3) {}.func_76390_b("ctb.numb");
        // These entries are keyed by block fields, so they must stay after the loader calls above
        // that can assign them. Values range from 0.1 for bunker_lamp to 5 for the hedgehog,
        // sandbags and crates, with dirt and sand between 0.2 and 0.7.
        ItemLoader.thickness.put(bunker_lamp, 0.1f);
        ItemLoader.thickness.put(bricks, 4f);
        ItemLoader.thickness.put(cbricks, 3f);
        ItemLoader.thickness.put(csbricks, 3f);
        ItemLoader.thickness.put(sbricks, 4f);
        ItemLoader.thickness.put(gravel, 0.3f);
        ItemLoader.thickness.put(burnPlank, 0.3f);
        ItemLoader.thickness.put(hedgehog, 5f);
        ItemLoader.thickness.put(sandbag, 5f);
        ItemLoader.thickness.put(sandbaghf, 5f);
        ItemLoader.thickness.put(crate, 5f);
        ItemLoader.thickness.put(crate2, 5f);
        ItemLoader.thickness.put(civCrate, 5f);
        ItemLoader.thickness.put(milCrate, 5f);
        ItemLoader.thickness.put(protoCrate, 5f);
        ItemLoader.thickness.put(specCrate, 5f);
        ItemLoader.thickness.put(sand, 0.2f);
        ItemLoader.thickness.put(lightdirt, 0.5f);
        ItemLoader.thickness.put(wrdirt, 0.7f);
        ItemLoader.thickness.put(grassdirt, 0.7f);
        ItemLoader.thickness.put(grassdirt2, 0.7f);
        ItemLoader.thickness.put(heavydirt, 0.4f);
        // Tile entities, recipes and entities are registered after the block and item loaders.
        // Recipes receive the client player's name, or null on a server.
        BlockLoader.registerTileEntities();
        RecipeLoader.registerRecipes(playerName);
        EntityLoader.registerEntities();
        // Tab icons are set only now, after the item loader, because registerCreativeTabs copies
        // item and block fields into the tabs.
        this.registerCreativeTabs();
        Potion.class.getDeclaredFields();

        // Extra setup that runs only on the client: the proxy's preInit and WindowOverride.init.
        if (event.getSide() == Side.CLIENT) {
            proxy.preInit(event);
            WindowOverride.init();
        }
        // The battalion, kit and skin registries run last, on both sides.
        BattalionRegistry.registerBattalions();
        KitRegistry.registerKits();
        SkinRegistry.registerSkins();
    }

    /**
     * Second lifecycle step: renderers, client sounds and the official server entry, the tick
     * handler, the GUI handler, the Forge event handlers, and then the officialServer probe.
     */
    @Mod.EventHandler
    public void load(FMLInitializationEvent event) {
        
        // Called on both sides. What it does depends on which proxy class Forge injected.
        proxy.registerRenders();

        if (event.getSide() == Side.CLIENT) {
            
            SoundLoader.registerAllSounds();
            // Client only, and it runs after the sounds are registered.
            ServerInjector.addOfficialServer();
        }
        // CTBServerTicker goes on the FML bus, while the three handlers below go on
        // MinecraftForge.EVENT_BUS. Each handler only receives events posted to the bus it is
        // registered on.
        FMLCommonHandler.instance().bus().register(new CTBServerTicker());
        // The injected proxy doubles as the GUI handler, so GUI creation on either side goes
        // through ClientProxy or CommonProxy.
        NetworkRegistry.INSTANCE.registerGuiHandler(CTB.instance, proxy);
        // Runs before the event handlers are registered, so the progression classes are in place
        // before those handlers receive any events.
        ProgressionSystem.registerClasses();
        CTBEventHandler ctbh = new CTBEventHandler();
        MinecraftForge.EVENT_BUS.register(ctbh);
        MinecraftForge.EVENT_BUS.register(new WorldEvents());
        MinecraftForge.EVENT_BUS.register(new RagdollEventHandler());


        try {

            // Minecraft.class is never null when it resolves, so on a client this sets
            // officialServer to false. On a dedicated server the client class is missing: the
            // reference throws a LinkageError, the assignment is skipped, and the earlier value
            // stays.
            CTB.officialServer = Minecraft.class == null;
        } catch (LinkageError e) {

        }

        if (developerEnvironment) {
            
        }
    }

    /**
     * Copies chosen item and block fields into the tabs as their icons. A field still null at this
     * point leaves null in that tab's field. tabblocks uses a vanilla block, tabprops uses a ctb
     * block, and tabvehicles is not given an icon.
     */
    private void registerCreativeTabs() {

        guntab.item = CTB.usIcon;
        tabammo.item = CTB.sClip;
        tabarmor.item = CTB.finShirtRi;
        tabmisc.item = CTB.wirecutters;
        tabweapons.item = CTB.elitekatana;
        tabexplosives.item = CTB.fragGrenade;
        tabblocks.block = Blocks.field_150348_b;
        tabprops.block = CTB.usProp1;
    }
}
