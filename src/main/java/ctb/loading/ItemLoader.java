/*
 * Turns compact text tables into items. Each table line is split on spaces, gun and armour words
 * are parsed by TOKEN into name, flags and kit id, and the line's fields choose the item class and
 * its settings. Every item goes through set, which names it when needed, registers it with Forge
 * and writes it by reflection into the public static CTB field of the same name; field reads those
 * fields back. That round trip fixes the order in loadItems: guns must exist before attachments
 * and bayonets look them up by name, and canteenCup must exist before canteenCupCoffee. Ammo is
 * built lazily and cached, each magazine after its cartridge.
 */
package ctb.loading;

import ctb.CTB;
import ctb.items.AnimationCreator;
import ctb.items.AttachmentType;
import ctb.items.ItemAddWaveModeBase;
import ctb.items.CTBItem;
import ctb.items.GunBuilder;
import ctb.items.GunBuilder.FireModes;
import ctb.items.ItemAmmo;
import ctb.items.ItemAmmoType;
import ctb.items.ItemArmband;
import ctb.items.ItemAttachment;
import ctb.items.ItemBayonet;
import ctb.items.ItemBinoculars;
import ctb.items.ItemBreakStuff;
import ctb.items.ItemCTBArmor;
import ctb.items.ItemCompass;
import ctb.items.ItemCountrySeperator;
import ctb.items.ItemCure;
import ctb.items.ItemCyanide;
import ctb.items.ItemDrinkable;
import ctb.items.ItemEquipment;
import ctb.items.ItemGrenade;
import ctb.items.ItemGun;
import ctb.items.ItemGun.GunType;
import ctb.items.ItemHeal;
import ctb.items.ItemMelee;
import ctb.items.ItemSPCTBArmor;
import ctb.items.ItemSpecialGun;
import ctb.items.ItemSpecialMelee;
import ctb.items.AmmoType;
import ctb.items.food.ItemRation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.block.Block;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Creates and registers the mod's items. Every item the code reads through a CTB field is built
 * here, of the class its readers expect, and stored in the field of its name; an item that does
 * not name itself gets that name as its registry id. The tables list each nation's guns and
 * armour after the nation's separator, which is how RecipeLoader tells which nation crafts what.
 * Stats nobody states are GunBuilder's defaults for the kind of gun; "#n" marks an item of kit n.
 */
public class ItemLoader
{
	public static HashMap<Block, Float> thickness = new HashMap<Block, Float>();
	/** Display names by "domain:resourceName". */
	public static HashMap<String, String> names = new HashMap<String, String>();

	/** Nation, then guns after their kind; "(...)" holds fire modes and flags: sup(pressed),
	 * one (single round, no clip), at (anti-tank), hmg, tripod, fold(ing stock), a number (rounds). */
	private static final String[] GUNS = {
		"US pistol colt hiStandard(sup) colt_auto fp45(one) cm1903#95 coltvest#60 revolver m1917#37 swm10#17 smg "
			+ "thompsoninline greasegun reising thompsonann#1 rifle wm70 garandt20(auto,single) m1carbine(single) "
			+ "m1a1carbine(single,fold) m2carbine(auto,single) t3carbine(single) remroll(one) springfieldped(single)#37 "
			+ "johnson(single)#97 wm1907fr(single)#76 lmg bar johnsonLMG#6 mg m2Browning(hmg) m1917Browning(hmg) m1919a4 "
			+ "anm2(hmg)#31",
		"Germany pistol luger ppk c96 lugerww1#2 lugernaval#24 lugerSwiss#66 walp38#20 smg mp40(fold) mp40i(fold) "
			+ "mp18#38 mp34#12 vmp26#7 conders#107 rifle gewehr98 vk98 kar98 gewehr41m gewehr43(single) "
			+ "sturmgewehr(auto,single) gerat06h(auto,single) mkb42(auto,single) fg42(single,auto) fg42v1(single,auto) "
			+ "m71(one) pznb39(one,at) solothurn(single,at) g98trench#2 k31#66 shotgun m30Drilling(2) mg mg08(hmg) mg34 "
			+ "mg34lafette(tripod) mg42 mg42lafette(tripod) rocket einstoss panzerfaust panzershreck flamethrower "
			+ "flammenwerfer",
		"Volkssturm pistol volkspistole#49 smg mp3008 rifle vg15(single) vg152(single)#49",
		"Japan pistol type14#25 type14a#3 hamada#8 hinoKomP#92 revolver type26#13 smg type100 ndr#87 rifle arisaka99 "
			+ "type4jungle(single) typehei type2#3 type2b#13 lmg type11 mg type92(hmg) type97tank",
		"Finland pistol l35#28 smg suomi#22 suomikpist#86 rifle lahti(single,at) m28#22 lmg lahti31#28",
		"Norway pistol coltkb#47 smg brondby37 rifle krag eriksen25 krag1930#47 lmg madsen mg colt29(hmg)",
		"Poland pistol vis#46 ruby#27 smg mors38#46 mors#110 blyskawica#27 bechowiec#52 pmsitka#99 lmg wz28 mg "
			+ "wz30(hmg)",
		"USSR pistol tt33 korovin#21 revolver nagant#29 smg ppsh pps42 pps43 korovin41#26 ppk42#98 rifle mosin "
			+ "mosinSnow avtomat(auto,single) avs36(auto,single) ptrd(one,at) berdan2(one) obrez2#40 as44(auto,single)#15 "
			+ "ap44(auto,single)#106 lmg dp28_hopper dtm rpd rd44 mg pm1910(hmg) dshk(hmg)",
		"UK pistol hiPower welrod(bolt,sup) revolver enfieldRev webley#33 enfieldRevN#45 enfieldRevN2#77 smg sten "
			+ "stenmk3 stenmkivb austen owen welgun lanchester#50 normgun#109 rifle charlton(auto,single) martini(one) "
			+ "delisle(sup)#62 howell(single)#39 farquhar(single)#95 lmg bren huot#42 vickersberthier#45 mg vickersMG(hmg)",
		"Romania smg orita#34 lmg zb26",
		"Italy pistol beretta34#34 sosso#58 brixia30#68 frommer_auto(auto,single)#91 revolver bodeo#56 bodeoOff#55 smg "
			+ "berettamod1 fnab43 tz45 og43 ovp#56 rifle bredapgcr(burst,single) armaguerra(single)#55 lmg breda30 breda5c "
			+ "fiatmods mg fiatrev35(hmg)",
		"France pistol mas35#108 maba#78 union#90 smg cr1918 cr19182 etvs#73 rifle berthier34 berthierChaut mas36 "
			+ "rsc(single) rscb(single) berthier1902#70 mas40(single)#78 lmg benetMercie hot22 hot26 mg30#72 mg "
			+ "hotchkiss14(hmg) mortar brandt",
		"Belgium pistol bayard#83 fn35#83 fn1900#84 smg vanophem",
		"Mexico pistol obregon lmg mendoza#65"
	};

	/** Nation, then armour after its slot (head, chest, legs, feet, armband). */
	private static final String[] ARMOR = {
		"US head eMarHelm#6 usFieldCap#11 usHelm usHelmSni#17 usHelmMar usHelmGas#37 usParkaHoodSki#97 usHelmPara "
			+ "brodieHelm#1 usPilotCap#89 usWorkCap chest eMarTunic#6 ossWinter#11 usParka#97 usShirt usShirtRi "
			+ "usShirtSupport usShirtNCO usShirtSni#17 usLShirt#60 usMarShirt usMarRi usMarSupport usMarSP#31 usMarNCO "
			+ "usShirtPara usShirtWW1#1 usPilotTunic#89 usWorkTunic legs eMarPants#6 usPants usLPants#11 usBPants "
			+ "usPantsSni#17 usPantsPara usPantsWW1#1 usPilotPants#89 usWorkPants feet usLBoots#11 usBoots usBootsPara",
		"Germany head germanM38Cap germanCapCamo#20 germanKriegHelm#24 germanLCap germanHelm germanHelmGas#38 wssHelm#7 "
			+ "germanHelmFal germanHelmGW#2 stalhelmAK germanCapAK gePilotCap#93 geFlakCap gerbsjagerCap#107 ssCap#12 chest "
			+ "germanShirt germanShirtAward#49 germanKriegShirt#24 germanShirtRifleman germanLShirtRifleman "
			+ "germanShirtSupport germanLShirtSupport germanShirtSpecial#32 germanShirtCamo#20 germanShirtNCO germanLShirtNCO "
			+ "germanShirtFal germanShirtGW#2 wssShirtHBT#7 germanLShirt m43feldbluseAK m43riflemanAK m43supportAK m43ncoAK "
			+ "gePilotTunic#93 geFlakTunic gerbsjagerTunic#107 ssShirt#12 ssCoat#61 legs germanPantsFal germanPantsGW#2 "
			+ "germanPants germanKriegPants#24 germanPantsCamo#20 germanLPants wssPantsHBT#7 gePantsAK gePilotPants#93 "
			+ "geFlakPants gerbsjagerPants#107 ssPants#12 feet germanBoots gerJckBoots#92 ssBoots#12 armband ssArmband#12",
		"Japan head jaCap jaHelm jaJungHelm#19 kenpHelm fedoraJa#87 jaCapWW1#3 jaPilotCap#92 chest kenpShirt#13 jaShirt "
			+ "jacketJa#87 jaShirtRifleman jaShirtSMG jaShirtJungle#19 jaShirtLate#8 jaShirtWW1#3 jaShirtNaval#25 "
			+ "jaPilotTunic#92 legs jaPantsWW1#3 jaPants jaPantsNaval#8 jaPilotPants#92 feet jaBoots armband kenpArmband#13",
		"Finland head finCap finHelm finSnowHood#22 finCivCap#101 sweHelm#86 chest finShirt finShirtRi finLS26#28 "
			+ "finSnowShirt#22 finCivTunic#101 sweShirt#86 legs finLS26Pants#28 finPants finSnowPants#22 finCivPants#101 "
			+ "swePants#86 feet finBoots",
		"Norway head noCap noKepi#85 noHelm noHelmLion chest noShirt noShirtRi noShirtSu noCoat#18 noShirtKing#47 "
			+ "noWinterTunic#85 legs noPants feet noBoots",
		"Poland head poHelm poSPCap#46 poNavalCap#27 pocavCap bchHelm#99 warsawHelm#52 chest poSPTunic#46 poShirt "
			+ "poShirtRi poShirtNaval#27 pocavTunic bchShirt#99 warsawShirtNCO#52 legs poPants poPantsNaval#27 pocavPants "
			+ "bchPants#99 warsawPants#52 feet poBoots poBootsNaval#27 pocavBoots bchBoots#99 warsawBoots#52 armband "
			+ "bchArmband#99 poArmband#52",
		"USSR head ussrmountCap#106 ushanka ushankaOp ushankaSnow#21 ruHelm ru36Helm#51 ruGasMask#40 ruCap#29 ruPilotka "
			+ "cossackCap#98 nkvdCap#15 ruHelmLate navalCap#26 chest ussrmountTunic#106 cossackTunic#98 ww1RUTunic#29 ruShirt "
			+ "ruShirtRi ruShirtPP ruShirtSu ruWinterCoat#51 ruSnowShirt#21 ruShirtLate ruShirtRiLate ruShirtPPLate "
			+ "ruShirtSuLate ruNavalShirt#26 steelbib#63 legs ussrmountPants#106 cossackPants#98 ww1RUPants#29 nkvdPants#15 "
			+ "ruPants ruSnowPants#21 ruPantsLate ruNavalPants#26 ruCamoPants#63 feet ww1RUBoots#29 ruBoots",
		"UK head gordonCap#109 welshGuardCap#104 blackwatchCap#95 turban#45 nzHat#44 britHelm britHelmGas#39 "
			+ "britSOECap#35 britSASCap#62 britHelmHM#50 britHelmPara canHelm auCapBrown auCapMedal#43 chest gordonTunic#109 "
			+ "welshGuardTunic#104 blackwatchTunic#95 ukTunicWW1#39 britShirt britShirtSAS#62 britShirtRi britShirtSP#33 "
			+ "britShirtHM#50 britShirtPara ukTunicKD ukTunicRiKD canShirt canShirtRi canShirtSP#42 inShirtSP#45 ukJacket#44 "
			+ "legs gordonSocks#109 blackwatchSocks#95 ukPantsWW1#39 britPants britPantsHM#50 britPantsPara ukShorts canPants "
			+ "inPants#45 nzPants#44 feet britBoots",
		"Volkssturm head vsM44Cap fedora fedoraB2 fedoraGray fedoraBlack fedoraTan chest vsM44Shirt vsShirt vsShirtG "
			+ "vsJ1 vsJ1Gray vsJ1DGray vsJ1Black vsJ2 vsJ2Gray vsJ2DGray vsJ2Black legs vsM44Pants vsPants vsPantsGray "
			+ "vsPantsDarkGray vsPantsBlack armband vsArmband",
		"Romania head roCap roHelm chest roShirt roShirtRi roShirtSP#34 legs roPants feet roBoots",
		"Italy head blackbrigadeCap#110 itHelm itHelmAlpine#57 itHelmWW1#56 itHelmGeneral#58 mvsnCap#96 itFieldcap "
			+ "itFieldcapTrop itHelmPith coBellHe#68 swHelmMerc#66 itPilotCap#91 chest blackbrigadeTunic#110 itShirtAlpine#57 "
			+ "itShirtWW1#56 itShirtGeneral#58 mvsnTunic#96 coBellTu#68 itSocialTu#67 swTunicMerc#66 itCoat#55 itTunicTrop "
			+ "itTunic itTunicAs itTunicAsTrop itTunicRi itTunicRiTrop itTunicSu itTunicSuTrop itPilotTunic#91 legs itPants "
			+ "itPantsAlpine#57 itPantsWW1#56 itPantsGeneral#58 mvsnPants#96 coBellpa#68 swPantsMerc#66 itPantsTrop "
			+ "itPilotPants#91 feet itBoots",
		"France head vfHelm#72 vfHelm2#78 vfHelm3#79 vfOffBeret#73 ffHelm#70 kepi#71 ffHelm2#76 ffSASCap#77 "
			+ "frPilotCap#90 alpinCap#108 frAdrian chechia frAdrianT#82 chest vfsupportAK#72 vfTunic#78 vfCoat#79 "
			+ "vfOffTunic#73 ffCoat#70 fflShirt#71 ffShirt#76 ffShirtSAS#77 alpinTunic#108 frPilotTunic#90 frRifleman "
			+ "frSupport frTunic frTunicS#81 frTunicT#82 legs vfpantsAK#72 vfPants#78 vfOffPants#73 ffPants#76 ffPantsSAS#77 "
			+ "alpinPants#108 frPilotPants#90 frPants frPantsS#81 frPantsT#82 feet vfBoots#73 frBoots",
		"Belgium head beHelm beOffHelm#83 luxHelm#84 chest beRifleman beTunic beOffTunic#83 luxShirt#84 legs bePants "
			+ "beOffPants#83 luxPants#84 feet beBoots",
		"Netherlands head neCap neHelm chest neSupport neRifleman neTunic legs nePants feet neBoots",
		"Greece head greHelm chest greTunic greTunicRi greTunicSup legs grePants feet greBoots",
		"Mexico head mxAdrianHelm#65 chest mxUniform#65 legs mxTrousers#65"
	};

	/** Ammo: name, kind, rounds, cartridge, model folder, [at]. Made when a gun first needs it. */
	private static final String[] AMMO = {"mm9 bullet 1 - pistol", "pistol_mag mag 8 mm9 pistol", "smg_mag mag 32 mm9 pistol",
		"mp40Mag mag 32 mm9 pistol", "rev38 bullet 1 - revolver", "sBullet bullet 1 - rifle", "sClip sclip 5 sBullet rifle",
		"rifle_mag mag 20 sBullet rifle", "fgMag10 mag 10 sBullet rifle", "fgMag mag 20 sBullet rifle", "lmg_mag mag 30 sBullet rifle",
		"mg_belt belt 250 sBullet rifle", "trShell bullet 1 - shotgun", "mmR74 bullet 1 - rifle", "pnzrRock bullet 1 - rocket at",
		"at_round bullet 1 - rifle at", "at_mag mag 10 at_round rifle at", "mortar_shell bullet 1 - mortar", "fuel bullet 1 - fuel",
		"fuel_tank mag 100 fuel fuel"};

	/** Attachment, slot, zoom, [nv] (night vision), [sup] (suppressor): the guns it fits. */
	private static final String[] ATTACHMENTS = {"tgrip grip 0: thompsoninline thompsonann", "collimator sight 5:",
		"unertlScope sight 43: wm70", "weaverScope sight 25: t3carbine m1carbine", "t3Scope sight 10 nv: t3carbine",
		"zf4Scope sight 35: gewehr43 kar98 fg42 fg42v1", "zfg42Scope sight 35: fg42 fg42v1", "vampirScope sight 15 nv: gerat06h sturmgewehr",
		"goluchScope sight 20:", "kragScope sight 30: krag", "puScope sight 30: mosin mosinSnow", "pemScope sight 35: mosin mosinSnow",
		"ari2x sight 25: arisaka99 type4jungle", "t97scope sight 15: type97tank", "zz4xScope sight 35:", "phScope sight 25:",
		"soloScope sight 20: solothurn", "m3Supp barrel 0 sup: greasegun", "stenSupp barrel 0 sup: sten stenmk3 stenmkivb",
		"repara stock 0: reising", "c96stock stock 0: c96"};

	/** Melee weapon, damage, reach, [kit]. */
	private static final String[] MELEE = {"shashka 9 3", "bamSpear 7 4 87", "katana 10 3", "elitekatana 11 3 8", "cavaSword 9 3",
		"knifeBoot 6 2", "germachete 8 2.5 24", "masClub 7 2.5", "smachete 8 2.5 81", "ricepaddle 4 2.5", "broom 4 2.5", "puuko 6 2",
		"psaber 9 3", "plance 8 4.5"};

	/** Bayonet, damage, [usable] (by hand too): the guns it fits. */
	private static final String[] BAYONETS = {"tokarevBayo 6 usable: avtomat avs36", "carbBayo 6 usable: m1carbine m1a1carbine m2carbine t3carbine",
		"remBayo 6: remroll", "g98Bayo 7 usable: gewehr98 g98trench", "m71Bayo 7: m71", "karaBayo 6 usable: kar98 vk98", "marBayo 7: martini",
		"farBayo 6: farquhar", "mosBayo 7: mosin mosinSnow", "t30Bayo 7 usable: arisaka99 type2 type2b typehei", "yatahan 7 usable:"};

	/** Grenade, fuse in ticks, [smoke] [stick] [impact] [charge] (no shrapnel). */
	private static final String[] GRENADES = {"fragGrenade 80", "m18Smoke 60 smoke", "millBomb 80", "no69Grenade 60 impact", "no79Smoke 60 smoke",
		"rgdGrenade 80 stick", "f1Grenade 80", "sGrenade 60 smoke", "rgd2 60 smoke", "frnF1Grenade 80", "man39 80", "stielGrenade 90 stick",
		"nebelGrenade 90 stick smoke", "eggGrenade 80", "eggGrenadeY 80", "eggGrenadeR 80", "type97Grenade 80", "srcm35 60 impact",
		"srcm35smoke 60 smoke", "rookGranaat 60 smoke", "schokGranaat 80", "satchelCharge 100 charge"};

	/** Ration, food points. */
	private static final String RATIONS = "biscuit 2 fruitBar 3 dRation 6 cannedHamAndEggs 5 cannedVeal 5 cannedLuncheon 5 cannedLoafSausage 5 "
		+ "cannedCheese 4 kRationBreakfast 6 kRationDinner 6 kRationSupper 6";

	/**
	 * Group 1 is the item name, group 2 the text inside the parentheses and group 3 the kit
	 * digits. For example, "johnson(single)#97" gives johnson, single and 97, while "colt" leaves
	 * groups 2 and 3 null.
	 */
	private static final Pattern TOKEN = Pattern.compile("(\\w+)(?:\\((.*)\\))?(?:#(\\d+))?");
	/**
	 * Caches ammo items by name, filled by ammo(), so a cartridge or magazine shared by many guns
	 * is built and registered only once.
	 */
	private static final HashMap<String, ItemAmmo> ammo = new HashMap<String, ItemAmmo>();

	public static void addName(String domain, String resourceName, String displayName)
	{
		names.put(domain + ":" + resourceName, displayName);
	}

	/**
	 * Registers an item named by its caller: "item.bunkerdoor" gets the id ctb:bunkerdoor.
	 */
	public static void registerItem(Item item, String displayName)
	{
		// Only the part between the first and second dots is kept, so "item.a.b" yields a. A name
		// without any dot makes the [1] index throw.
		String id = item.func_77658_a().split("\\.")[1].toLowerCase();
		item.setRegistryName(new ResourceLocation("ctb", id));
		item.func_77655_b("ctb." + id);
		ForgeRegistries.ITEMS.register(item);
		addName("ctb", id, displayName);
	}

	public static void loadItems(FMLPreInitializationEvent event)
	{
		// Guns come first because ATTACHMENTS and BAYONETS find the guns they fit through their
		// CTB fields, which stay null until this loop stores them.
		for (String line : GUNS)
			nation(line, false);
		// No gun's ammoFor returns mmR74, so it is built here explicitly; otherwise it would never
		// be created.
		ammo("mmR74");
		for (String line : ATTACHMENTS)
		{
			// Only the part before the colon holds settings. For example, "t3Scope sight 10 nv:
			// t3carbine" gives the words t3Scope, sight, 10 and nv.
			String[] w = line.split(":")[0].split(" ");
			float zoom = Float.parseFloat(w[2]);
			// A zoom of 35 or more gives 0.2, any other positive zoom gives 0.1, and zero gives 0.
			// So zf4Scope at 35 gets 0.2, collimator at 5 gets 0.1 and tgrip at 0 gets 0.
			ItemAttachment a = new ItemAttachment(AttachmentType.valueOf(w[1]), items(line), zoom, zoom >= 35 ? 0.2F : zoom > 0 ? 0.1F : 0, w[0], w[0]);
			// Both flags are matched together with the colon that follows them, so a gun name
			// listed after the colon cannot set them.
			a.suppressor = line.contains(" sup:");
			if (line.contains(" nv:"))
				a.setNightVisionType(0);
			set(w[0], a);
		}
		for (String line : MELEE)
		{
			String[] w = line.split(" ");
			// A fourth word is a kit id and makes the weapon an ItemSpecialMelee. For example,
			// "germachete 8 2.5 24" becomes kit 24, while "katana 10 3" becomes a plain ItemMelee.
			float damage = Float.parseFloat(w[1]), range = Float.parseFloat(w[2]);
			set(w[0], w.length > 3 ? new ItemSpecialMelee(w[0], w[0], new Item[0], damage, range, true, Integer.parseInt(w[3]))
				: new ItemMelee(w[0], w[0], new Item[0], damage, range, true));
		}
		for (String line : BAYONETS)
		{
			// Any third word before the colon sets the last constructor argument to true. So
			// "remBayo 6:" has two words and gets false, while "carbBayo 6 usable:" gets true.
			String[] w = line.split(":")[0].split(" ");
			set(w[0], new ItemBayonet(w[0], w[0], items(line), Float.parseFloat(w[1]), w.length > 2));
		}
		for (String line : GRENADES)
		{
			String[] w = line.split(" ");
			// Flags are found by a case-sensitive search over the whole line, name included, so a
			// grenade name containing lowercase smoke, stick, impact or charge would pick up that
			// flag. Smoke and charge grenades get false as the second argument.
			ItemGrenade g = new ItemGrenade(w[0], !line.contains("smoke") && !line.contains("charge"), w[0], Integer.parseInt(w[1]));
			g.smoke = line.contains("smoke");
			g.stick = line.contains("stick");
			g.impact = line.contains("impact");
			set(w[0], g);
		}
		for (String line : ARMOR)
			nation(line, true);
		set("cure", new ItemCure());
		set("cyanide", new ItemCyanide());
		set("rag", new ItemHeal(1, 1, true, 0));
		set("bandage", new ItemHeal(4, 4, true, 1));
		set("morphine", new ItemHeal(8, 8, false, 0));
		set("medKit", new ItemHeal(20, 20, true, 3));
		set("breakTool", new ItemBreakStuff());
		set("physicsTool", new ItemBreakStuff());
		set("waveBaseS", new ItemAddWaveModeBase());
		// medPouch and medKit are both set before the two renames that follow, which dereference
		// their CTB fields and would fail on null.
		for (String name : "parachute wirecutters placeFP placeISG holster magPouch grenPouch medPouch bino coffeePacket".split(" "))
			set(name, new ItemEquipment(name));
		// BlockMedicalBox reads these two by their names past "item.".
		CTB.medPouch.func_77655_b("medPouch");
		CTB.medKit.func_77655_b("medKit");
		set("binocsUS", new ItemBinoculars("binocsUS"));
		set("anim", new AnimationCreator());
		set("compassCTB", new ItemCompass("compassCTB"));
		// RATIONS alternates name and food points, so the loop steps by two. An odd word count
		// would make rations[i + 1] throw.
		String[] rations = RATIONS.split(" ");
		for (int i = 0; i < rations.length; i += 2)
			set(rations[i], new ItemRation(rations[i], Integer.parseInt(rations[i + 1])));
		set("canteenCup", new ItemDrinkable(2, null));
		set("canteenCupCoffee", new ItemDrinkable(4, CTB.canteenCup));
		set("oilTin", new ItemDrinkable(0, null)).oil = true;
		for (String name : "pistolAmmo revolverAmmo smgAmmo rifleAmmo arAmmo lmgAmmo".split(" "))
			set(name, new ItemAmmoType(name, name));
		set("scar", new CTBItem(new ResourceLocation("ctb", "scar"), null));
		set("usIcon", new CTBItem(new ResourceLocation("ctb", "usicon"), null));
	}

	/**
	 * One line of GUNS or ARMOR: the nation's separator, then its items.
	 */
	private static void nation(String line, boolean armor)
	{
		// words[0] is the nation. Its separator is set with a null name, which relies on the
		// separator already carrying its own registry name, since set would otherwise call
		// toLowerCase on null.
		String[] words = line.split(" ");
		set(null, new ItemCountrySeperator(words[0], words[0], armor ? "armor" : "gun"));
		// Holds the current gun kind or armour slot, changed by each bare kind word. The first
		// word after the nation must be one of these, since a null kind makes GunType.valueOf or
		// slot.equals throw.
		String kind = null;
		for (int i = 1; i < words.length; i++)
		{
			Matcher m = TOKEN.matcher(words[i]);
			// The match result is not checked. A word TOKEN cannot match in full, such as one
			// containing a hyphen, makes the group calls throw, so every table word must fit the
			// pattern.
			m.matches();
			// Only a bare word can switch the kind, so "mg34lafette(tripod)" is an item while "mg"
			// starts the machine-gun group. An item therefore cannot be named after a kind unless
			// it has flags or a kit.
			if (m.group(2) == null && m.group(3) == null && isKind(words[i], armor))
				kind = words[i];
			else if (armor)
				armor(m.group(1), kind, m.group(3));
			else
				gun(m.group(1), GunType.valueOf(kind), m.group(2) == null ? new ArrayList<String>() : Arrays.asList(m.group(2).split(",")), m.group(3));
		}
	}

	private static boolean isKind(String word, boolean armor)
	{
		if (armor)
			return Arrays.asList("head", "chest", "legs", "feet", "armband").contains(word);
		// Gun kinds are exactly GunType's constant names, so table spellings must match them
		// letter for letter.
		for (GunType type : GunType.values())
			if (type.name().equals(word))
				return true;
		return false;
	}

	/**
	 * Every armour piece uses CTB.ARMORLIGHT and render index 0. The upper-cased slot word names
	 * the EntityEquipmentSlot, so head gives HEAD.
	 */
	private static void armor(String name, String slot, String kit)
	{
		// Armbands always become ItemArmband and the kit number is not passed on, so ssArmband#12
		// gets no kit id.
		if (slot.equals("armband"))
			set(name, new ItemArmband(name, name, name));
		else if (kit != null)
			set(name, new ItemSPCTBArmor(CTB.ARMORLIGHT, 0, EntityEquipmentSlot.valueOf(slot.toUpperCase()), name, name, name, Integer.parseInt(kit)));
		else
			set(name, new ItemCTBArmor(CTB.ARMORLIGHT, 0, EntityEquipmentSlot.valueOf(slot.toUpperCase()), name, name, name));
	}

	private static void gun(String name, GunType type, List<String> flags, String kit)
	{
		// Starts from the defaults for this kind of gun; the flags then override modes, capacity,
		// suppression and damage.
		GunBuilder stats = GunBuilder.forType(type);
		ArrayList<FireModes> modes = new ArrayList<FireModes>();
		// Fire modes keep the order written, so fg42 lists single before auto. A numeric flag such
		// as the 2 in m30Drilling(2) sets the capacity, though a magazine or belt below replaces
		// it.
		for (String flag : flags)
		{
			for (FireModes mode : FireModes.values())
				if (mode.name().equals(flag))
					modes.add(mode);
			if (flag.matches("\\d+"))
				stats.maxAmmo(Integer.parseInt(flag));
		}
		// Modes are replaced only when a flag named at least one; otherwise the defaults stay, and
		// ammoFor reads them.
		if (!modes.isEmpty())
			stats.modes(modes.toArray(new FireModes[modes.size()]));
		if (flags.contains("sup"))
			stats.suppressed();
		// Anti-tank guns get damage 30, and ammoFor also gives them the antitank ammo.
		if (flags.contains("at"))
			stats.damage(30);
		boolean one = flags.contains("one");
		// This must follow the mode change above, since ammoFor checks stats.fireModes[0] to tell
		// bolt rifles from the rest.
		String[] split = ammoFor(name, type, stats, one, flags.contains("at")).split(" ");
		ItemAmmo[] rounds = new ItemAmmo[split.length];
		for (int i = 0; i < split.length; i++)
		{
			rounds[i] = ammo(split[i]);
			// Only magazines and belts set capacity. The first one sets it outright and later ones
			// can only raise it: fg42 takes fgMag10 then fgMag, giving 10 and then max(10, 20) =
			// 20, while sClip and single bullets leave it unchanged.
			if (rounds[i].type == AmmoType.mag || rounds[i].type == AmmoType.belt)
				stats.maxAmmo(Math.max(i == 0 ? 0 : stats.maxAmmo, rounds[i].maxAmmo));
		}
		// A single-round gun holds one round whatever the ammo or flags said, so fp45 ends at 1.
		if (one)
			stats.maxAmmo(1);
		// A kit number makes an ItemSpecialGun with that id; otherwise the gun is a plain ItemGun
		// with the same stats and rounds.
		ItemGun gun = kit == null ? new ItemGun(name, name, type, stats, rounds) : new ItemSpecialGun(name, name, type, stats, Integer.parseInt(kit), rounds);
		gun.hmg = flags.contains("hmg");
		// Every hmg gun counts as a tripod gun, and the tripod flag alone marks the lafette guns
		// that lack hmg.
		gun.tripod = gun.hmg || flags.contains("tripod");
		gun.foldingStock = flags.contains("fold");
		set(name, gun);
	}

	/**
	 * The names of the ammo a gun takes, from its kind; GunBuilder's defaults are sized for it.
	 */
	private static String ammoFor(String name, GunType type, GunBuilder stats, boolean one, boolean antitank)
	{
		// Anti-tank is decided before the kind, so pznb39(one,at) gets at_round and
		// solothurn(single,at) gets at_mag.
		if (antitank)
			return one ? "at_round" : "at_mag";
		switch (type)
		{
		case pistol: return one ? "mm9" : "pistol_mag";
		case revolver: return "rev38";
		case smg: return name.startsWith("mp40") ? "mp40Mag" : "smg_mag";
		// Names starting with fg42 take both fg magazines, and single-shot rifles take the bare
		// cartridge. Rifles whose first mode is bolt take the bullet and the clip, and all others
		// take the 20-round rifle_mag, for example garandt20 with modes auto and single.
		case rifle: return name.startsWith("fg42") ? "fgMag10 fgMag" : one ? "sBullet" : stats.fireModes[0] == FireModes.bolt ? "sBullet sClip" : "rifle_mag";
		case shotgun: return "trShell";
		case lmg: return "lmg_mag";
		case mg: return "mg_belt";
		case rocket: return "pnzrRock";
		case flamethrower: return "fuel_tank";
		// Any kind not listed above, mortar included, takes mortar_shell.
		default: return "mortar_shell";
		}
	}

	/**
	 * The ammo item of that name from AMMO, made (with its cartridge) the first time.
	 */
	private static ItemAmmo ammo(String name)
	{
		// On a cache miss the AMMO table is scanned. A name missing from the table leaves the
		// cache without it and null is returned, so every name ammoFor returns must be listed in
		// AMMO.
		if (!ammo.containsKey(name))
		{
			for (String spec : AMMO)
			{
				String[] w = spec.split(" ");
				if (w[0].equals(name))
				{
					// The cartridge is resolved first by recursion, so sClip builds and registers
					// sBullet before itself. "-" means no cartridge, and underscores become spaces
					// in the second name argument.
					ItemAmmo item = new ItemAmmo(name, name.replace('_', ' '), AmmoType.valueOf(w[1]), Integer.parseInt(w[2]), w[3].equals("-") ? null : ammo(w[3]), w[4]);
					item.antitank = w.length > 5;
					// set also stores the item in the CTB field of the same name when one exists.
					ammo.put(name, set(name, item));
				}
			}
		}
		return ammo.get(name);
	}

	/**
	 * The items (CTB fields) named after the colon of a table line.
	 */
	private static Item[] items(String line)
	{
		ArrayList<Item> list = new ArrayList<Item>();
		// Takes everything after the first colon and splits it on spaces. An empty tail, as in
		// "collimator sight 5:", yields no names and an empty array.
		for (String name : line.substring(line.indexOf(':') + 1).trim().split(" "))
		{
			// Names without an Item-typed CTB field, or whose field is still null, are dropped
			// silently.
			Item item = name.isEmpty() ? null : (Item) field(name, null);
			if (item != null)
				list.add(item);
		}
		return list.toArray(new Item[list.size()]);
	}

	/**
	 * Reads the CTB item field of that name, or, given an item, stores it there. Without such a
	 * field nothing is stored and null comes back.
	 */
	private static Object field(String name, Item item)
	{
		try
		{
			// getField finds only public fields, including inherited ones. set and get use a null
			// target, so the field must be static.
			Field field = CTB.class.getField(name);
			// The declared type must be exactly Item; a field typed as a subclass such as ItemGun
			// is neither read nor written.
			if (field.getType() != Item.class)
				return null;
			if (item != null)
				field.set(null, item);
			return field.get(null);
		}
		catch (NoSuchFieldException e)
		{
			// A missing field is normal for items nothing reads by field; the item stays
			// registered but is not stored.
			return null;
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Names the item after name unless it names itself, registers it and stores it in the CTB
	 * field of that name, if any.
	 */
	private static <T extends Item> T set(String name, T item)
	{
		// Items that already name themselves keep their names. Others get the lowercased name as
		// their id and the original case in the unlocalized name, so medKit gives ctb:medkit and
		// ctb.medKit.
		if (item.getRegistryName() == null)
		{
			item.setRegistryName(new ResourceLocation("ctb", name.toLowerCase()));
			item.func_77655_b("ctb." + name);
		}
		ForgeRegistries.ITEMS.register(item);
		// The field lookup uses the name exactly as written, so the CTB field must match its case.
		if (name != null)
			field(name, item);
		return item;
	}
}
