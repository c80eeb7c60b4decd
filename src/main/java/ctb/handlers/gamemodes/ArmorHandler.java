package ctb.handlers.gamemodes;

import ctb.CTB;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.progression.CTB2Class;
import ctb.progression.ProgressionSystem;

import java.util.Random;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * The default uniform of each nation and class, for players (PacketClass) and for bots and the
 * class preview soldier.
 */
public class ArmorHandler
{
	private static final EntityEquipmentSlot[] SLOTS = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};

	/**
	 * Dresses the soldier in the uniform of the nation's class (no sub-nation).
	 */
	public static void setSoldierArmorForClass(EntitySoldier soldier, int selClass, String nation)
	{
		ItemStack[] armor = getArmorForClass(selClass, nation, null, new Random());
		for (int i = 0; i < SLOTS.length; i++)
			if (armor[i] != null)
				soldier.func_184201_a(SLOTS[i], armor[i]);
	}

	/**
	 * The Volkssturm wear an armband; every other nation none.
	 */
	public static ItemStack getArmband(String nation)
	{
		return nation.equalsIgnoreCase("Volkssturm") ? new ItemStack(CTB.vsArmband) : ItemStack.field_190927_a;
	}

	/**
	 * Head, chest, legs and feet (null where the nation sets none) for the class index of the
	 * nation; subNation "Australia" or "Canada" dresses an allied UK soldier in that uniform. A
	 * nation whose first class lists apparel draws it at random instead.
	 */
	public static ItemStack[] getArmorForClass(int selClass, String nation, String subNation, Random rand)
	{
		ItemStack[] armor = new ItemStack[4];
		if(nation.equalsIgnoreCase("US")){
			boolean pacific = CTBDataHandler.axisCountry.equalsIgnoreCase("Japan");
			if (pacific) armor[0] = new ItemStack(CTB.usHelmMar);
			else armor[0] = new ItemStack(CTB.usHelm);
			armor[2] = new ItemStack(pacific ? CTB.usPants : CTB.usBPants);
			armor[3] = new ItemStack(CTB.usBoots);

			if(selClass == 0){ //rifleman, default
				if (pacific) armor[1] = new ItemStack(CTB.usMarRi);
				else armor[1] = new ItemStack(CTB.usShirtRi);
			}
			else if(selClass == 1){ //NCO
				if (pacific) armor[1] = new ItemStack(CTB.usMarNCO);
				else armor[1] = new ItemStack(CTB.usShirtNCO);
			}
			else if(selClass == 3){ //Support
				if (pacific) armor[1] = new ItemStack(CTB.usMarSupport);
				else armor[1] = new ItemStack(CTB.usShirtSupport);
			}
			else if(selClass == 6){ //Paratrooper
				armor[0] = new ItemStack(CTB.usHelmPara);
				armor[1] = new ItemStack(CTB.usShirtPara);
				armor[2] = new ItemStack(CTB.usPantsPara);
				armor[3] = new ItemStack(CTB.usBootsPara);
			}
			else{
				if (pacific) armor[1] = new ItemStack(CTB.usMarShirt);
				else armor[1] = new ItemStack(CTB.usShirt);
			}
		}
		if(nation.equalsIgnoreCase("Italy")){
			if(CTBDataHandler.isDesertMap()){
				armor[0] = new ItemStack(CTB.itHelmPith);
				if(selClass == 0) armor[1] = new ItemStack(CTB.itTunicRiTrop);
				else if(selClass == 1) armor[1] = new ItemStack(CTB.itTunicAsTrop);
				else if(selClass == 2) {
					armor[0] = new ItemStack(CTB.itFieldcapTrop);
					armor[1] = new ItemStack(CTB.itTunicTrop);
				}
				else if(selClass == 3) armor[1] = new ItemStack(CTB.itTunicSuTrop);
				else armor[1] = new ItemStack(CTB.itTunicTrop);
				armor[2] = new ItemStack(CTB.itPantsTrop);
			}
			else{
				armor[0] = new ItemStack(CTB.itHelm);
				if(selClass == 0) armor[1] = new ItemStack(CTB.itTunicRi);
				else if(selClass == 1) armor[1] = new ItemStack(CTB.itTunicAs);
				else if(selClass == 2) {
					armor[0] = new ItemStack(CTB.itFieldcap);
					armor[1] = new ItemStack(CTB.itTunic);
				}
				else if(selClass == 3) armor[1] = new ItemStack(CTB.itTunicSu);
				else armor[1] = new ItemStack(CTB.itTunic);
				armor[2] = new ItemStack(CTB.itPants);
			}

			armor[3] = new ItemStack(CTB.itBoots);
		}
		if("Australia".equalsIgnoreCase(subNation)){
			armor[0] = new ItemStack(CTB.auCapBrown);
			if(CTBDataHandler.isDesertMap()){
				if(selClass == 0 || selClass == 2) armor[1] = new ItemStack(CTB.ukTunicRiKD);
				else armor[1] = new ItemStack(CTB.ukTunicKD);
				armor[2] = new ItemStack(CTB.ukShorts);
			}
			else{
				if(selClass == 0 || selClass == 2) armor[1] = new ItemStack(CTB.britShirtRi);
				else armor[1] = new ItemStack(CTB.britShirt);
				armor[2] = new ItemStack(CTB.britPants);
			}
			if(selClass == 5) {
				armor[0] = new ItemStack(CTB.britHelmPara);
				armor[1] = new ItemStack(CTB.britShirtPara);
				armor[2] = new ItemStack(CTB.britPantsPara);
			}
			armor[3] = new ItemStack(CTB.britBoots);
		}
		else if("Canada".equalsIgnoreCase(subNation)){
			armor[0] = new ItemStack(CTB.canHelm);

			if(CTBDataHandler.isDesertMap()){
				if(selClass == 0 || selClass == 2) armor[1] = new ItemStack(CTB.ukTunicRiKD);
				else armor[1] = new ItemStack(CTB.ukTunicKD);
				armor[2] = new ItemStack(CTB.ukShorts);
			}
			else{
				if(selClass == 0 || selClass == 2) armor[1] = new ItemStack(CTB.canShirtRi);
				else armor[1] = new ItemStack(CTB.canShirt);
				armor[2] = new ItemStack(CTB.canPants);
			}
			armor[3] = new ItemStack(CTB.britBoots);
		}
		else if(nation.equalsIgnoreCase("UK")) {
			armor[0] = new ItemStack(CTB.britHelm);
			if(CTBDataHandler.isDesertMap()){
				if(selClass == 0 || selClass == 2) armor[1] = new ItemStack(CTB.ukTunicRiKD);
				else armor[1] = new ItemStack(CTB.ukTunicKD);
				armor[2] = new ItemStack(CTB.ukShorts);
			}
			else{
				if(selClass == 0 || selClass == 2) armor[1] = new ItemStack(CTB.britShirtRi);
				else armor[1] = new ItemStack(CTB.britShirt);
				armor[2] = new ItemStack(CTB.britPants);
			}
			if(selClass == 5) {
				armor[0] = new ItemStack(CTB.britHelmPara);
				armor[1] = new ItemStack(CTB.britShirtPara);
				armor[2] = new ItemStack(CTB.britPantsPara);
			}
			armor[3] = new ItemStack(CTB.britBoots);
		}
		if(nation.equalsIgnoreCase("France")) {
			armor[0] = new ItemStack(CTB.frAdrian);
			if(selClass == 0) armor[1] = new ItemStack(CTB.frRifleman);
			else if(selClass == 2) armor[1] = new ItemStack(CTB.frSupport);
			else armor[1] = new ItemStack(CTB.frTunic);
			armor[2] = new ItemStack(CTB.frPants);
			armor[3] = new ItemStack(CTB.frBoots);
		}
		if(nation.equalsIgnoreCase("Belgium")) {
			armor[0] = new ItemStack(CTB.beHelm);
			if(selClass == 0) armor[1] = new ItemStack(CTB.beRifleman);
			else armor[1] = new ItemStack(CTB.beTunic);
			armor[2] = new ItemStack(CTB.bePants);
			armor[3] = new ItemStack(CTB.beBoots);
		}
		if(nation.equalsIgnoreCase("Netherlands")) {
			if(selClass == 1) armor[0] = new ItemStack(CTB.neCap);
			else armor[0] = new ItemStack(CTB.neHelm);
			if(selClass == 0 || selClass == 1) armor[1] = new ItemStack(CTB.neRifleman);
			else if(selClass == 2) armor[1] = new ItemStack(CTB.neSupport);
			else armor[1] = new ItemStack(CTB.neTunic);
			armor[2] = new ItemStack(CTB.nePants);
			armor[3] = new ItemStack(CTB.neBoots);
		}
		if(nation.equalsIgnoreCase("Greece")) {
			armor[0] = new ItemStack(CTB.greHelm);
			if(selClass == 0) armor[1] = new ItemStack(CTB.greTunicRi);
			else if(selClass == 2) armor[1] = new ItemStack(CTB.greTunicSup);
			else armor[1] = new ItemStack(CTB.greTunic);
			armor[2] = new ItemStack(CTB.grePants);
			armor[3] = new ItemStack(CTB.greBoots);
		}
		if(nation.equalsIgnoreCase("Norway")) {
			armor[0] = new ItemStack(rand.nextInt(3) == 0 ? CTB.noHelm : CTB.noCap);
			if(selClass == 0) armor[1] = new ItemStack(CTB.noShirtRi);
			else if(selClass == 1){
				armor[0] = new ItemStack(CTB.noHelmLion);
				armor[1] = new ItemStack(CTB.noShirtSu);
			}
			else armor[1] = new ItemStack(CTB.noShirt);
			armor[2] = new ItemStack(CTB.noPants);
			armor[3] = new ItemStack(CTB.noBoots);
		}
		if(nation.equalsIgnoreCase("Romania")) {
			if(selClass == 1) armor[0] = new ItemStack(CTB.roCap);
			else armor[0] = new ItemStack(CTB.roHelm);
			if(selClass == 0) armor[1] = new ItemStack(CTB.roShirtRi);
			else armor[1] = new ItemStack(CTB.roShirt);
			armor[2] = new ItemStack(CTB.roPants);
			armor[3] = new ItemStack(CTB.roBoots);
		}
		if(nation.equalsIgnoreCase("Poland")){
			armor[0] = new ItemStack(CTB.poHelm);
			if(selClass == 0) armor[1] = new ItemStack(CTB.poShirtRi);
			else armor[1] = new ItemStack(CTB.poShirt);
			armor[2] = new ItemStack(CTB.poPants);
			armor[3] = new ItemStack(CTB.poBoots);
			if(selClass == 4){
				armor[0] = new ItemStack(CTB.pocavCap);
				armor[1] = new ItemStack(CTB.pocavTunic);
				armor[2] = new ItemStack(CTB.pocavPants);
				armor[3] = new ItemStack(CTB.pocavBoots);
			}
		}
		if(nation.equalsIgnoreCase("Germany")){
			if (CTBDataHandler.isDesertMap()) {
				armor[0] = new ItemStack(CTB.stalhelmAK);
				if (selClass == 0) armor[1] = new ItemStack(CTB.m43riflemanAK);
				else if (selClass == 1) armor[1] = new ItemStack(CTB.m43ncoAK);
				else if (selClass == 3) armor[1] = new ItemStack(CTB.m43supportAK);
				else armor[1] = new ItemStack(CTB.m43feldbluseAK);
				armor[2] = new ItemStack(CTB.gePantsAK);
				armor[3] = new ItemStack(CTB.germanBoots);
				if (selClass == 2 || selClass == 5) armor[0] = new ItemStack(CTB.germanCapAK);
			} else {
				armor[0] = new ItemStack(CTB.germanHelm);
				if (selClass == 0) armor[1] = new ItemStack(CTB.germanShirtRifleman);
				else if (selClass == 1) armor[1] = new ItemStack(CTB.germanShirtNCO);
				else if (selClass == 3) armor[1] = new ItemStack(CTB.germanShirtSupport);
				else armor[1] = new ItemStack(CTB.germanShirt);
				armor[2] = new ItemStack(CTB.germanPants);
				armor[3] = new ItemStack(CTB.germanBoots);

				if(CTBDataHandler.year >= 1943) {
					if (selClass == 0) armor[1] = new ItemStack(CTB.germanLShirtRifleman);
					else if (selClass == 1) armor[1] = new ItemStack(CTB.germanLShirtNCO);
					else if (selClass == 3) armor[1] = new ItemStack(CTB.germanLShirtSupport);
					else armor[1] = new ItemStack(CTB.germanLShirt);
					armor[2] = new ItemStack(CTB.germanLPants);
					armor[3] = new ItemStack(CTB.germanBoots);
				}

				if (selClass == 2 || selClass == 5){
					if(CTBDataHandler.year >= 1943) armor[0] = new ItemStack(CTB.germanLCap);
					else armor[0] = new ItemStack(CTB.germanM38Cap);
				}
			}
			if(selClass == 6){
				armor[0] = new ItemStack(CTB.germanHelmFal);
				armor[1] = new ItemStack(CTB.germanShirtFal);
				armor[2] = new ItemStack(CTB.germanPantsFal);
				armor[3] = new ItemStack(CTB.germanBoots);
			}
		}

		if(nation.equalsIgnoreCase("Finland")){
			if(selClass == 1) armor[0] = new ItemStack(CTB.finCap);
			else armor[0] = new ItemStack(CTB.finHelm);

			if(selClass == 0) armor[1] = new ItemStack(CTB.finShirtRi);
			else armor[1] = new ItemStack(CTB.finShirt);
			armor[2] = new ItemStack(CTB.finPants);
			armor[3] = new ItemStack(CTB.finBoots);
		}

		if(nation.equalsIgnoreCase("Japan")){
			armor[0] = new ItemStack(CTB.jaHelm);
			if(selClass == 0) armor[1] = new ItemStack(CTB.jaShirtRifleman);
			else if(selClass == 1) {
				armor[0] = new ItemStack(CTB.jaCap);
				armor[1] = new ItemStack(CTB.jaShirtSMG);
			}
			else armor[1] = new ItemStack(CTB.jaShirt);
			if(selClass == 3) armor[0] = new ItemStack(CTB.jaCap);
			armor[2] = new ItemStack(CTB.jaPants);
			armor[3] = new ItemStack(CTB.jaBoots);
		}

		if(nation.equalsIgnoreCase("USSR")) {
			if(!CTBDataHandler.isSnowMap()){
				if(CTBDataHandler.year >= 1943){
					armor[0] = new ItemStack(CTB.ruHelmLate);
				}
				else armor[0] = new ItemStack(CTB.ruHelm);
			}
			else {
				if(rand.nextInt(3) == 0) armor[0] = new ItemStack(CTB.ushankaOp);
				else armor[0] = new ItemStack(CTB.ushanka);
			}
			if (CTBDataHandler.year >= 1943) {
				if (selClass == 0) armor[1] = new ItemStack(CTB.ruShirtRiLate);
				else if (selClass == 1) armor[1] = new ItemStack(CTB.ruShirtPPLate);
				else if (selClass == 3) armor[1] = new ItemStack(CTB.ruShirtSuLate);
				else armor[1] = new ItemStack(CTB.ruShirtLate);
				armor[2] = new ItemStack(CTB.ruPantsLate);
			}
			else{
				if(selClass == 0) armor[1] = new ItemStack(CTB.ruShirtRi);
				else if(selClass == 1) armor[1] = new ItemStack(CTB.ruShirtPP);
				else if(selClass == 3) armor[1] = new ItemStack(CTB.ruShirtSu);
				else armor[1] = new ItemStack(CTB.ruShirt);
				armor[2] = new ItemStack(CTB.ruPants);
			}
			if (selClass == 5 || (selClass == 0 && rand.nextInt(6) == 0))
				armor[0] = new ItemStack(CTB.ruPilotka);
			armor[3] = new ItemStack(CTB.ruBoots);
		}

		if(nation.equalsIgnoreCase("Volkssturm")){
			Item[] jackets = new Item[]{CTB.vsShirt, CTB.vsShirtG, CTB.vsJ1, CTB.vsJ1Black, CTB.vsJ1DGray, CTB.vsJ1Gray, CTB.vsJ2, CTB.vsJ2Black, CTB.vsJ2DGray, CTB.vsJ2Gray};
			Item[] pants = new Item[]{CTB.vsPants, CTB.vsPantsBlack, CTB.vsPantsDarkGray, CTB.vsPantsGray};
			if(selClass == 1) {
				armor[0] = new ItemStack(CTB.vsM44Cap);
				if(rand.nextInt(5) == 0) { //late-war sets
					armor[1] = new ItemStack(CTB.vsM44Shirt);
					armor[2] = new ItemStack(CTB.vsM44Pants);
				}
				else{ //general/mixed otherwise
					if(rand.nextInt(2) == 0) armor[1] = new ItemStack(CTB.vsShirt);
					else armor[1] = new ItemStack(CTB.vsShirtG);
					armor[2] = new ItemStack(pants[rand.nextInt(pants.length)]);
				}
			}
			else { //normal uniform with quasi-random apparel
				Item[] helmets = new Item[]{CTB.fedora, CTB.fedoraB2, CTB.fedoraBlack, CTB.fedoraGray, CTB.fedoraTan, CTB.germanLCap, null, null};
				Item helm = helmets[rand.nextInt(helmets.length)];
				if(helm != null){
					//hat
					armor[0] = new ItemStack(helm);
				}
				armor[1] = new ItemStack(jackets[rand.nextInt(jackets.length)]);
				armor[2] = new ItemStack(pants[rand.nextInt(pants.length)]);
			}
			armor[3] = new ItemStack(CTB.germanBoots);
		}

		if(ProgressionSystem.classes.containsKey(nation)){
			CTB2Class ctbClass = ProgressionSystem.classes.get(nation).get(0);
			if(!ctbClass.helmets.isEmpty()){
				armor[0] = new ItemStack(ctbClass.getHelmet(rand));
				armor[1] = new ItemStack(ctbClass.getShirt(rand));
				armor[2] = new ItemStack(ctbClass.getPants(rand));
				armor[3] = new ItemStack(ctbClass.getBoots(rand));
			}
		}
		return armor;
	}
}
