/*
 * Builds a static catalog of loadout kits, grouped into packs and indexed by side, and answers
 * lookups by numeric id. registerKits empties the three shared static collections and rebuilds
 * them by calling addKit once per kit, so it must run before any lookup or every list is empty.
 * addKit ties each kit to its pack and records it in three places: a flat list that mixes packs
 * and kits, a per-pack map, and a per-side map keyed by nation string. getKitPackByID and
 * getKitByID scan that flat list linearly, which works because packs and kits draw from one shared
 * id sequence.
 */
package ctb.handlers.api;

import ctb.CTB;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static state; the three registries are public mutable fields shared by every caller.
 */
public class KitRegistry {
	/**
	 * Flat list in registration order holding both KitPack and Kit objects; addKit can add a Kit
	 * here only because Kit is a KitPack subtype. A pack sits just before its first kit, but kits
	 * added to a pack later (for example id 28 into the elite pack, after the naval kits) land at
	 * their call position, not beside their pack.
	 */
	public static ArrayList<KitPack> kits = new ArrayList<KitPack>();
	/**
	 * Per-pack kit list in add order. A pack gets an entry only once its first kit is added, so a
	 * KitPack that never receives a kit is absent here and from kits.
	 */
	public static HashMap<KitPack,ArrayList<Kit>> kit_map = new HashMap<KitPack,ArrayList<Kit>>();
	/**
	 * Maps a side string to its kits. Keys are taken verbatim from the addKit calls, so each
	 * distinct string, including "NOWAY" and "VOLKSSTURM", forms its own side, and each addKit
	 * call files its kit under exactly one side.
	 */
	public static HashMap<String,ArrayList<Kit>> kits_per_side = new HashMap<String,ArrayList<Kit>>();
	
	/**
	 * Rebuilds every registry from scratch and creates new KitPack and Kit objects on each call,
	 * so objects obtained before a repeated call are not the ones stored after it.
	 */
	public static void registerKits(){
		// Clearing first keeps a repeated call from doubling every entry, since addKit only
		// appends and never checks for duplicates.
		kits.clear();
		kit_map.clear();
		kits_per_side.clear();
		
		//how to add something:
		/*
		 * Kit Name - consistent, try not to add details like [desert] or [winter], thats for variations in the side class
		 * ID - should be unique, and a number in numeric id order
		 * pack - the internal name of the gear pack, does not have to be unique but is recommended to be sorted sequentially with in registerKits
		 * weapon - must be a ctbweapon
		 * secondary weapon OR Melee weapon: must be a ctbweapon
		 * footwear - must be an armory boot
		 * pants - must be an armory pant
		 * shirt - must be an armory shirt
		 * headwear - must be an armory hat
		 * OPTIONAL 2nd headwear
*/
		KitPack ww1 = new KitPack("WW1 Heroes",0);
		//Old Doughboy Kit
		//adds the kit name, id, internal name, and primary/secondary weapons and equipment
		addKit(ww1,new Kit("Trench Sweeper",1,"ww1heroUS", CTB.thompsonann, CTB.colt, CTB.usBoots, CTB.usPantsWW1, CTB.usShirtWW1, CTB.brodieHelm),"US");

		//Old Stosstruppen Kit
		addKit(ww1,new Kit("Trench Raider",2,"ww1heroGE", CTB.g98trench, CTB.lugerww1, CTB.germanBoots, CTB.germanPantsGW, CTB.germanShirtGW, CTB.germanHelmGW),"GERMANY");

		//Old Espionage Kit
		addKit(ww1,new Kit("Front-Line Scout",3,"ww1heroJA", CTB.type2, CTB.type14a, CTB.jaBoots, CTB.jaPantsWW1, CTB.jaShirtWW1, CTB.jaCapWW1),"JAPAN");
		
		//Old Commander Kit
		addKit(ww1,new Kit("Trench Sweeper",4,"ww1heroUS", CTB.thompsonann, CTB.colt, CTB.noBoots, CTB.noPants, CTB.noShirt, CTB.noHelm),"NOWAY");

		// Pack ids share one counter with kit ids: ww1 is 0 with kits 1-4, elite is 5 with kits
		// 6-9, and so on up to 110, each value used once, which lets one list serve both id
		// lookups. Kits 1 and 4 above reuse the same display and internal names under different
		// sides, so only the id tells them apart.
		KitPack elite = new KitPack("Elite Soldiers",5);		
		//Elite US Kit
		addKit(elite,new Kit("U.S. Marine",6,"eliteUS", CTB.johnsonLMG, CTB.colt, CTB.usBoots, CTB.eMarPants, CTB.eMarTunic, CTB.eMarHelm),"US");

		//Elite German Kit
		addKit(elite,new Kit("Waffen-SS",7,"eliteGE", CTB.vmp26, CTB.ppk, CTB.germanBoots, CTB.wssPantsHBT, CTB.wssShirtHBT, CTB.wssHelm),"GERMANY");

		//Elite Japanese Kit
		addKit(elite,new Kit("Bushi",8,"eliteJA", CTB.elitekatana, CTB.hamada, CTB.jaBoots, CTB.jaPantsNaval, CTB.jaShirtLate, CTB.jaCap),"JAPAN");
		
		//Elite Norwegian Kit
		addKit(elite,new Kit("Elite Support",9,"eliteUS", CTB.johnsonLMG, CTB.colt, CTB.noBoots, CTB.noPants, CTB.noShirt, CTB.noHelm),"NOWAY");
		
		
		// Some kits here pass a seventh equipment item (an armband, as in the SS and Kenpeitai
		// kits), and kit 14 passes null for headwear, so Kit slots can hold null.
		KitPack spec = new KitPack("Special Operatives",10);
		//OSS Agent
		addKit(spec,new Kit("O.S.S. Agent", 11,"OSS", CTB.greasegun, CTB.hiStandard, CTB.usLBoots, CTB.usLPants, CTB.ossWinter, CTB.usFieldCap),"US");
		
		//SS Agent
		addKit(spec,new Kit("SS Agent",12,"SS", CTB.mp34, CTB.ppk, CTB.ssBoots, CTB.ssPants, CTB.ssShirt, CTB.ssCap, CTB.ssArmband),"GERMANY");
		
		//Kenpi Agent
		addKit(spec,new Kit("Kenpeitai",13,"Kenpeitai", CTB.type2b, CTB.type26, CTB.jaBoots, CTB.jaPantsNaval, CTB.kenpShirt, CTB.kenpHelm, CTB.kenpArmband),"JAPAN");
		
		//OSS Commander Kit
		addKit(spec,new Kit("O.S.S. Agent",14,"OSS", CTB.greasegun, CTB.hiStandard, CTB.ssBoots, CTB.vsPantsBlack, CTB.noShirt, null),"NOWAY");
		
		//NKVD Kit
		addKit(spec,new Kit("NKVD",15,"NKVD", CTB.as44, CTB.tt33, CTB.ruBoots, CTB.nkvdPants, CTB.ruShirt, CTB.nkvdCap),"USSR");
		
		
		// Kit 18 is filed under "NORWAY", a different side key from the "NOWAY" used by kits 4 and
		// 9.
		KitPack snip = new KitPack("Sniper Heroes",16);
		//Sniper US Kit
		addKit(snip,new Kit("U.S. Elite Sniper",17,"sniperUS", CTB.wm70, CTB.swm10, CTB.usBoots, CTB.usPantsSni, CTB.usShirtSni, CTB.usHelmSni),"US");

		//Sniper Norway Kit
		addKit(snip,new Kit("Norwegian Elite Sniper",18,"sniperNO", CTB.krag, CTB.colt, CTB.noBoots, CTB.noPants, CTB.noCoat, CTB.noCap),"NORWAY");

		//Sniper Japanese Kit
		addKit(snip,new Kit("Japan Elite Sniper",19,"sniperJA", CTB.type4jungle, CTB.type14a, CTB.jaBoots, CTB.jaPantsNaval, CTB.jaShirtJungle, CTB.jaJungHelm),"JAPAN");

		//Sniper German Kit
		addKit(snip,new Kit("German Elite Sniper",20,"sniperGE", CTB.fg42v1, CTB.walp38, CTB.germanBoots, CTB.germanPantsCamo, CTB.germanShirtCamo, CTB.germanCapCamo),"GERMANY");

		//Sniper Soviet Kit
		addKit(snip,new Kit("Soviet Elite Sniper",21,"sniperUSSR", CTB.mosinSnow, CTB.korovin, CTB.ruBoots, CTB.ruSnowPants, CTB.ruSnowShirt, CTB.ushankaSnow),"USSR");

		//Sniper Finland Kit
		addKit(snip,new Kit("Finland Elite Sniper",22,"sniperFin", CTB.m28, CTB.suomi, CTB.finBoots, CTB.finSnowPants, CTB.finSnowShirt, CTB.finSnowHood),"FINLAND");
		
		
		// Pack 23 sits in kits just before kit 24, its first kit.
		KitPack naval = new KitPack("Naval Infantry",23);
		//German Navy Kit
		addKit(naval,new Kit("Kriegsmarine",24,"navalGE", CTB.germachete, CTB.lugernaval, CTB.ssBoots, CTB.germanKriegPants, CTB.germanKriegShirt, CTB.germanKriegHelm),"GERMANY");
		
		//Japanese Kit
		addKit(naval,new Kit("Japanese Naval Infantry",25,"navalJA", CTB.typehei, CTB.type14, CTB.jaBoots, CTB.jaPantsNaval, CTB.jaShirtNaval, CTB.jaHelm),"JAPAN");		
		
		//Soviet Kit
		addKit(naval,new Kit("Soviet Naval Infantry",26,"navalUSSR", CTB.korovin41, CTB.korovin, CTB.ruBoots, CTB.ruNavalPants, CTB.ruNavalShirt, CTB.navalCap),"USSR");
		
		//Poland Kit
		addKit(naval,new Kit("Polish Naval Infantry",27,"navalPO", CTB.blyskawica, CTB.ruby, CTB.poBootsNaval, CTB.poPantsNaval, CTB.poShirtNaval, CTB.poNavalCap),"POLAND");
		
		
		//Elite Finnish kit
		addKit(elite,new Kit("Elite Finnish Support",28,"eliteFin", CTB.lahti31, CTB.l35, CTB.finBoots, CTB.finLS26Pants, CTB.finLS26, CTB.finCap),"FINLAND");
		
		
		//WW1 RUSSIAN IMPERIAL, ONLY USSR
		addKit(ww1,new Kit("Imperial Russian",29,"ww1heroUSSR", CTB.avtomat, CTB.nagant, CTB.ww1RUBoots, CTB.ww1RUPants, CTB.ww1RUTunic, CTB.ruCap),"USSR");

		// Kits 28 and 29 above went to the elite and ww1 packs, which were already in kit_map, so
		// only those packs' lists grew and no pack entry was added to kits.
		KitPack sp_inf = new KitPack("Special Infantry",30);
		//US AA Gunner
		addKit(sp_inf,new Kit("U.S. AA Gunner",31,"specialUS", CTB.anm2, CTB.colt, CTB.usBoots, CTB.usPants, CTB.usMarSP, CTB.usHelmMar),"US");
		
		
		//German Radioman
		addKit(sp_inf,new Kit("German Radioman",32,"specialGE", CTB.mp40i, CTB.walp38, CTB.germanBoots, CTB.germanLPants, CTB.germanShirtSpecial, CTB.germanLCap),"GERMANY");
		
		//British Special Infantry
		addKit(sp_inf,new Kit("British Special Infantry",33,"specialBRIT", CTB.thompsoninline, CTB.webley, CTB.britBoots, CTB.britPants, CTB.britShirtSP, CTB.britHelm),"UK");
		
		//Romanian Special Infantry
		addKit(sp_inf,new Kit("Romanian Special Infantry",34,"specialRO", CTB.orita, CTB.beretta34, CTB.roBoots, CTB.roPants, CTB.roShirtSP, CTB.roCap),"ROMANIA");
		
		
		//SOE
		addKit(spec,new Kit("SOE Agent",35,"SOE", CTB.stenmkivb, CTB.welrod, CTB.britBoots, CTB.britPants, CTB.britShirt, CTB.britSOECap),"UK");
		
		
		
		// The first gas trooper's display name ends with a space, kept as written.
		KitPack gassy = new KitPack("WW1 Gas Troops",36);
		//US Gas Trooper
		addKit(gassy,new Kit("U.S. WW1 Gas Trooper ",37,"gasUS", CTB.springfieldped, CTB.m1917, CTB.usBoots, CTB.usPantsWW1, CTB.usShirtWW1, CTB.usHelmGas),"US");
		
		//Ger
		addKit(gassy,new Kit("German WW1 Gas Trooper",38,"gasGE", CTB.mp18, CTB.c96, CTB.germanBoots, CTB.germanPantsGW, CTB.germanShirtGW, CTB.germanHelmGas),"GERMANY");
		
		//Brit
		addKit(gassy,new Kit("British WW1 Gas Trooper",39,"gasBRIT", CTB.howell, CTB.webley, CTB.britBoots, CTB.ukPantsWW1, CTB.ukTunicWW1, CTB.britHelmGas),"UK");
		
		//USSR
		addKit(gassy,new Kit("Russian WW1 Gas Trooper",40,"gasUSSR", CTB.obrez2, CTB.nagant, CTB.ruBoots, CTB.ruPants, CTB.ruShirtRi, CTB.ruGasMask),"USSR");
		
		
		// All four Commonwealth kits are filed under "UK", alongside the British kits from other
		// packs.
		KitPack commonwealth = new KitPack("Commonwealth Heroes",41);
		//Canadian Hero
		addKit(commonwealth,new Kit("Canadian Hero",42,"coCAN", CTB.huot, CTB.hiPower, CTB.britBoots, CTB.canPants, CTB.canShirtSP, CTB.canHelm),"UK");
		
		
		//Australian Hero
		addKit(commonwealth,new Kit("Australian Hero",43,"coAU", CTB.austen, CTB.webley, CTB.britBoots, CTB.britPants, CTB.britShirt, CTB.auCapMedal),"UK");
		
		//New Zealand Hero
		addKit(commonwealth,new Kit("New Zealand Hero",44,"coNZ", CTB.charlton, CTB.enfieldRev, CTB.britBoots, CTB.nzPants, CTB.ukJacket, CTB.nzHat),"UK");
		
		//Indian Hero
		addKit(commonwealth,new Kit("Indian Hero",45,"coIN", CTB.vickersberthier, CTB.enfieldRevN, CTB.britBoots, CTB.inPants, CTB.inShirtSP, CTB.turban),"UK");
		
		//Poland Kit
		addKit(sp_inf,new Kit("Polish Special Infantry",46,"specialPO", CTB.mors38, CTB.vis, CTB.poBoots, CTB.poPants, CTB.poSPTunic, CTB.poSPCap),"POLAND");
		
		//Elite Norwegian Kit King's Guard
		addKit(elite,new Kit("Norwegian King's Guard",47,"eliteNO", CTB.krag1930, CTB.coltkb, CTB.noBoots, CTB.noPants, CTB.noShirtKing, CTB.noHelm),"NORWAY");
		
		// The same Volkssturm loadout is registered twice, as 49 under "GERMANY" and 53 under
		// "VOLKSSTURM", which puts it in both side lists with distinct ids and twice in this pack.
		KitPack fierce_resistance = new KitPack("Fierce Defenders",48);
		//Volkssturm kit
		addKit(fierce_resistance,new Kit("Volkssturm War Hero",49,"defGE", CTB.vg152, CTB.volkspistole, CTB.germanBoots, CTB.germanPants, CTB.germanShirtAward, CTB.germanLCap, CTB.vsArmband),"GERMANY");
		
		//Home Guard
		addKit(fierce_resistance,new Kit("British Home Guard",50,"defBRIT", CTB.lanchester, CTB.enfieldRev, CTB.britBoots, CTB.britPantsHM, CTB.britShirtHM, CTB.britHelmHM),"UK");
		
		//Leningrad Defender
		addKit(fierce_resistance,new Kit("Leningrad Defender",51,"defUSSR", CTB.pps42, CTB.tt33, CTB.ruBoots, CTB.ruPants, CTB.ruWinterCoat, CTB.ru36Helm),"USSR");
		
		//Poland home guard
		addKit(fierce_resistance,new Kit("Warsaw Hero",52,"defPO", CTB.bechowiec, CTB.ruby, CTB.warsawBoots, CTB.warsawPants, CTB.warsawShirtNCO, CTB.warsawHelm, CTB.poArmband),"POLAND");
		
		//Volkssturm kit
		addKit(fierce_resistance,new Kit("Volkssturm War Hero",53,"defGE", CTB.vg152, CTB.volkspistole, CTB.germanBoots, CTB.germanPants, CTB.germanShirtAward, CTB.germanLCap, CTB.vsArmband),"VOLKSSTURM");
		
		
		// Kit 58 passes null as its secondary weapon.
		KitPack italian = new KitPack("Italian Heroes",54);
		//Italian fascist kits
		
		//Rifleman Hero
		addKit(italian,new Kit("Rifleman Hero",55,"it_rifleman", CTB.armaguerra, CTB.bodeoOff, CTB.itBoots, CTB.itPants, CTB.itCoat, CTB.itHelm),"ITALY");
		//WW1 Hero
		addKit(italian,new Kit("WW1 Hero",56,"it_ww1", CTB.ovp, CTB.bodeo, CTB.itBoots, CTB.itPantsWW1, CTB.itShirtWW1, CTB.itHelmWW1),"ITALY");
		//Alpine Hero
		addKit(italian,new Kit("Alpine Hero",57,"it_alpine", CTB.og43, CTB.beretta34, CTB.itBoots, CTB.itPantsAlpine, CTB.itShirtAlpine, CTB.itHelmAlpine),"ITALY");
		//Commander Hero
		addKit(italian,new Kit("Italian General",58,"it_general", CTB.sosso, null, CTB.itBoots, CTB.itPantsGeneral, CTB.itShirtGeneral, CTB.itHelmGeneral),"ITALY");
		
		// Pack 59 is held in a local named ss; kit 12's internal name "SS" is unrelated to it.
		KitPack ss = new KitPack("Shadow Soldiers",59);
		//US Shadow Soldier
		addKit(ss,new Kit("U.S. Shadow Soldier",60,"shadowUS", CTB.t3carbine, CTB.coltvest, CTB.usLBoots, CTB.usLPants, CTB.usLShirt, CTB.usHelm),"US");
		
		//German Shadow
		addKit(ss,new Kit("German Shadow Soldier",61,"shadowGE", CTB.gerat06h, CTB.walp38, CTB.germanBoots, CTB.germanLPants, CTB.ssCoat, CTB.ssCap),"GERMANY");
		
		//British Shadow
		addKit(ss,new Kit("British SAS Operative",62,"shadowBRIT", CTB.delisle, CTB.webley, CTB.britBoots, CTB.britPants, CTB.britShirtSAS, CTB.britSASCap),"UK");
		
		//USSR Shadow
		addKit(ss,new Kit("Soviet Heavy Infantry",63,"shadowUSSR", CTB.rd44, CTB.tt33, CTB.ruBoots, CTB.ruCamoPants, CTB.steelbib, CTB.ruHelm),"USSR");
		
		
		// Mercenary kits are filed under the side they serve ("US", "GERMANY", "ITALY", "UK"), and
		// kit 86 is added to this pack later, from the defenders block.
		KitPack mercenaries = new KitPack("Mercenaries",64);
		//Mex hero
		addKit(mercenaries,new Kit("Mexican Volunteer",65,"merc_mex", CTB.mendoza, CTB.obregon, CTB.usBoots, CTB.mxTrousers, CTB.mxUniform, CTB.mxAdrianHelm),"US");
		
		//Vatican Swiss Kit
		addKit(mercenaries,new Kit("Swiss Mercenary",66,"merc_swiss", CTB.k31, CTB.lugerSwiss, CTB.germanBoots, CTB.swPantsMerc, CTB.swTunicMerc, CTB.swHelmMerc),"GERMANY");
		//Social-Republic Kit
		
		addKit(mercenaries,new Kit("Social Republic Italian",67,"merc_soc", CTB.tz45, CTB.beretta34, CTB.itBoots, CTB.vsPantsGray, CTB.itSocialTu, CTB.itHelm),"ITALY");
		//Co-belligerents Kit
		addKit(mercenaries,new Kit("Co-Belligerent Italian",68,"merc_cobel", CTB.brixia30, CTB.webley, CTB.britBoots, CTB.coBellpa, CTB.coBellTu, CTB.coBellHe),"UK");
		
		// This pack spans sides: 70 and 71 under "UK", 72 and 73 under "GERMANY", 74 under "US",
		// so side lists cut across packs.
		KitPack fund_france = new KitPack("French Forces",69);
		//Free French kit
		addKit(fund_france,new Kit("Free French Soldier",70,"ff", CTB.berthier1902, CTB.swm10, CTB.usBoots, CTB.usBPants, CTB.ffCoat, CTB.ffHelm),"UK");

		//Legion Kit
		addKit(fund_france,new Kit("Foreign Legion Soldier",71,"ffl", CTB.benetMercie, CTB.ruby, CTB.usBoots, CTB.usBPants, CTB.fflShirt, CTB.kepi),"UK");

		//Vichy kit
		addKit(fund_france,new Kit("Vichy France Colonial",72,"vf", CTB.mg30, CTB.luger, CTB.germanBoots, CTB.vfpantsAK, CTB.vfsupportAK, CTB.vfHelm),"GERMANY");
		
		//Vichy Milice Kit
		addKit(fund_france,new Kit("Vichy Milice Officer",73,"vf_off", CTB.etvs, CTB.ruby, CTB.vfBoots, CTB.vfOffPants,CTB.vfOffTunic, CTB.vfOffBeret),"GERMANY");
		
		//FF kit
		addKit(fund_france,new Kit("Free French Soldier",74,"ff2", CTB.berthier1902, CTB.swm10, CTB.usBoots, CTB.usBPants, CTB.ffCoat,CTB.ffHelm),"US");
		
		
		// Kits 76-79 take ids right after the pack's own id 75, continuing the shared counter.
		KitPack french_forces_2 = new KitPack("French Forces 2",75);
		//american equipped Free French Kit
		addKit(french_forces_2,new Kit("US Equipped FF Soldier",76,"ff3", CTB.wm1907fr, CTB.colt, CTB.usBoots, CTB.ffPants, CTB.ffShirt,CTB.ffHelm2),"US");
		
		//French SAS
		addKit(french_forces_2,new Kit("French SAS Operative",77,"ffsas", CTB.welgun, CTB.enfieldRevN2, CTB.britBoots, CTB.ffPantsSAS, CTB.ffShirtSAS,CTB.ffSASCap),"UK");
		
		//vichy member guard Kit
		addKit(french_forces_2,new Kit("Franc-Garde permanente",78,"vf2", CTB.mas40, CTB.maba, CTB.vfBoots,CTB.vfPants,CTB.vfTunic,CTB.vfHelm2),"GERMANY");
		
		//vichy police kit
		addKit(french_forces_2,new Kit("Franc-Garde permanente 2",79,"vf3", CTB.rscb, CTB.ruby, CTB.vfBoots,CTB.vfPants,CTB.vfCoat,CTB.vfHelm3),"GERMANY");
		
		
		
		// Two kits written in this block belong elsewhere: 86 joins the mercenaries pack and 87
		// the fierce_resistance pack, each placed in kits at its call position.
		KitPack defenders = new KitPack("Blitzkrieg Defenders",80);
		//senegalese french
		addKit(defenders,new Kit("Senegalese Tirailleur",81,"def_s", CTB.smachete, CTB.cr1918, CTB.frBoots, CTB.frPantsS, CTB.frTunicS, CTB.chechia),"FRANCE");
		
		//french reservist
		addKit(defenders,new Kit("French Reservist",82,"def_f", CTB.cr19182, CTB.ruby, CTB.frBoots, CTB.frPantsT, CTB.frTunicT, CTB.frAdrianT),"FRANCE");
		
		
		//belgium guard
		addKit(defenders,new Kit("Belgian Officer",83,"def_b", CTB.fn35, CTB.bayard, CTB.beBoots, CTB.beOffPants, CTB.beOffTunic, CTB.beOffHelm),"BELGIUM");
		
		//luxembourg guard
		addKit(defenders,new Kit("Luxembourg Soldier",84,"def_l", CTB.fn1900, CTB.hiPower, CTB.beBoots, CTB.luxPants, CTB.luxShirt, CTB.luxHelm),"BELGIUM");
		
		
		//Noway Defender
		addKit(defenders,new Kit("Norwegian Defender",85,"def_n", CTB.eriksen25, CTB.coltkb, CTB.noBoots, CTB.noPants,CTB.noWinterTunic, CTB.noKepi),"NORWAY");
		
		//Swedish Mercs
		addKit(mercenaries,new Kit("Swedish Volunteer",86,"merc_swedish", CTB.suomikpist, CTB.nagant, CTB.finBoots, CTB.swePants,CTB.sweShirt, CTB.sweHelm),"FINLAND");
		
		
		//Japanese fanatical kit
		addKit(fierce_resistance,new Kit("Japanese Militia",87,"def_j", CTB.ndr, CTB.bamSpear, CTB.jaBoots, CTB.vsPantsGray, CTB.jacketJa, CTB.fedoraJa),"JAPAN");
		
		//Downed Pilots
		KitPack pilots = new KitPack("Downed Pilots",88);
		// This kit and the next three pass null as their secondary weapon; only the Luftwaffe
		// pilot below has one.
		addKit(pilots,new Kit("U.S. Pilot",89,"usPilot", CTB.colt_auto, null, CTB.usBoots, CTB.usPilotPants, CTB.usPilotTunic, CTB.usPilotCap),"US");
		addKit(pilots,new Kit("French Pilot",90,"frPilot", CTB.union, null, CTB.frBoots, CTB.frPilotPants, CTB.frPilotTunic, CTB.frPilotCap),"FRANCE");
		addKit(pilots,new Kit("Italian Pilot",91,"itPilot", CTB.frommer_auto, null, CTB.itBoots, CTB.itPilotPants, CTB.itPilotTunic, CTB.itPilotCap),"ITALY");
		addKit(pilots,new Kit("Japanese Pilot",92,"jaPilot", CTB.hinoKomP, null, CTB.gerJckBoots, CTB.jaPilotPants, CTB.jaPilotTunic, CTB.jaPilotCap),"JAPAN");
		addKit(pilots,new Kit("Luftwaffe Pilot",93,"gePilot", CTB.m30Drilling, CTB.ppk, CTB.gerJckBoots, CTB.gePilotPants, CTB.gePilotTunic, CTB.gePilotCap),"GERMANY");
		
		

		// Kits 95-98 go to this pack; 99 goes to the Shadow Soldiers pack and 110 returns to this
		// one after the mountaineers.
		KitPack dark = new KitPack("Dark Troopers",94);
		addKit(dark,new Kit("U.K. Blackwatch",95,"ukdark", CTB.farquhar, CTB.cm1903, CTB.britBoots, CTB.blackwatchSocks, CTB.blackwatchTunic, CTB.blackwatchCap),"UK");
		addKit(dark,new Kit("Italian Blackshirt",96,"itdark", CTB.bredapgcr, CTB.beretta34, CTB.itBoots, CTB.mvsnPants, CTB.mvsnTunic, CTB.mvsnCap),"ITALY");
		addKit(dark,new Kit("Black Devils(FSSF)",97,"usdark", CTB.johnson, CTB.colt, CTB.usLBoots, CTB.usLPants, CTB.usParka, CTB.usParkaHoodSki),"US");
		addKit(dark,new Kit("Black Cossack",98,"rudark", CTB.ppk42, CTB.shashka, CTB.ruBoots, CTB.cossackPants, CTB.cossackTunic, CTB.cossackCap),"USSR");
		// Added to the Shadow Soldiers pack (ss) although written among the dark kits, making it
		// that pack's fifth kit.
		addKit(ss,new Kit("Polish BCh",99,"shadowpo", CTB.pmsitka, CTB.luger, CTB.bchBoots, CTB.bchPants, CTB.bchShirt, CTB.bchHelm, CTB.bchArmband),"POLAND");
		
		// Kits 103 and 104 reuse the cm1903 secondary also used by kit 95.
		KitPack aux = new KitPack("Auxiliary Troopers",100);
		addKit(aux,new Kit("Finnish Civil Guard",101,"finaux", CTB.berdan2, CTB.c96, CTB.finBoots, CTB.finCivPants, CTB.finCivTunic, CTB.finCivCap),"FINLAND");
		addKit(aux,new Kit("German Flak Helper",102,"geaux", CTB.m71, CTB.c96, CTB.germanBoots, CTB.geFlakPants, CTB.geFlakTunic, CTB.geFlakCap),"GERMANY");
		addKit(aux,new Kit("U.S. Auxiliary",103,"usaux", CTB.remroll, CTB.cm1903, CTB.ssBoots, CTB.usWorkPants, CTB.usWorkTunic, CTB.usWorkCap),"US");
		addKit(aux,new Kit("U.K. Welsh Guard",104,"ukaux", CTB.martini, CTB.cm1903, CTB.britBoots, CTB.britPants, CTB.welshGuardTunic, CTB.welshGuardCap),"UK");
		
		// The mountaineer pack, id 105, is the last new pack; kit 110 after it extends an earlier
		// pack.
		KitPack mnt = new KitPack("Mountaineers",105);
		addKit(mnt,new Kit("Soviet Mountain Troop",106,"rumnt", CTB.ap44, CTB.korovin, CTB.ruBoots, CTB.ussrmountPants, CTB.ussrmountTunic, CTB.ussrmountCap),"USSR");
		addKit(mnt,new Kit("Gebirgsjager",107,"gemnt", CTB.conders, CTB.walp38, CTB.germanBoots, CTB.gerbsjagerPants, CTB.gerbsjagerTunic, CTB.gerbsjagerCap),"GERMANY");
		addKit(mnt,new Kit("Chasseur Alpin",108,"frmnt", CTB.vanophem, CTB.mas35, CTB.frBoots,CTB.alpinPants,CTB.alpinTunic, CTB.alpinCap),"FRANCE");
		addKit(mnt,new Kit("Gordon Highlander",109,"ukmnt", CTB.normgun, CTB.enfieldRevN2, CTB.britBoots,CTB.gordonSocks,CTB.gordonTunic, CTB.gordonCap),"UK");
		
		// Called after the mountaineer kits, so in kits this kit follows id 109 rather than 98,
		// while kit_map and dark.kits still list it with the dark pack.
		addKit(dark,new Kit("Black Brigade",110,"podark", CTB.mors, CTB.vis, CTB.poBoots, CTB.poPants,CTB.blackbrigadeTunic, CTB.blackbrigadeCap),"POLAND");

	}
	/**
	 * Links a kit to its pack and indexes it in all three registries. Trace for the first call
	 * (ww1, kit 1, "US"): packID becomes 0, ww1.kits is [kit1], ww1 is new so kit_map gets it and
	 * kits becomes [ww1], then kits is [ww1, kit1], kit_map[ww1] is [kit1] and kits_per_side["US"]
	 * is [kit1].
	 */
	private static void addKit(KitPack pack, Kit kit,String nation) {
		// Records the owning pack's id, so getKitPackByID(kit.packID) can find the pack from a
		// kit.
		kit.packID = pack.id;
		// pack.kits and kit_map.get(pack) receive the same kits in the same order; both are
		// appended here.
		pack.kits.add(kit);
		// The first kit of a pack triggers the pack's own insertion into kits, placing the pack
		// directly before that kit.
		if(!kit_map.containsKey(pack)) {
			kit_map.put(pack, new ArrayList<Kit>());
			kits.add(pack);
		}
		// Appended unconditionally; adding the same kit twice would list it twice.
		kits.add(kit);
		kit_map.get(pack).add(kit);
		
		// Creates a side's list lazily on its first kit; a side string only ever gets a key
		// through this path.
		if(!kits_per_side.containsKey(nation)) {
			kits_per_side.put(nation, new ArrayList<Kit>());
		}
		kits_per_side.get(nation).add(kit);
		
	}
	/**
	 * Linear scan returning the first element of kits whose id matches. Because kits also live in
	 * that list, an id of a kit returns that Kit as a KitPack. Example: 5 gives the elite pack,
	 * 200 gives null.
	 */
	public static KitPack getKitPackByID(int id) {
		for(int i = 0; i < kits.size(); i++) {
			if(kits.get(i).id == id) {
				return kits.get(i);
			}
		}
		// Reached for an id not in kits, including any id before registerKits has run.
		return null;
	}
	/**
	 * Scans the same mixed list but skips packs through the instanceof check, so getKitByID(5)
	 * returns null while getKitByID(6) returns the U.S. Marine kit.
	 */
	public static Kit getKitByID(int id) {
		for(int i = 0; i < kits.size(); i++) {
			if(kits.get(i) instanceof Kit && kits.get(i).id == id) {
				// The cast cannot fail here, since the instanceof check has already passed.
				return (Kit) kits.get(i);
			}
		}
		// Reached for unknown ids and for ids that belong to packs.
		return null;
	}
	
}
