/*
 * Picks four armor items by nation name, class index, map climate and year, drawing some parts at
 * random. getArmorForClass does the choosing through byClass and dress, and
 * setSoldierArmorForClass puts the result on a soldier. Each nation test is separate, so several
 * branches can write the same array, with later ones over earlier.
 */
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
	/**
	 * Same order as the array getArmorForClass returns: index 0 is the head and 3 the feet.
	 */
	private static final EntityEquipmentSlot[] SLOTS = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};

	/**
	 * Dresses the soldier in the uniform of the nation's class (no sub-nation).
	 */
	public static void setSoldierArmorForClass(EntitySoldier soldier, int selClass, String nation)
	{
		// A fresh Random each call, so the random parts differ between calls.
		ItemStack[] armor = getArmorForClass(selClass, nation, null, new Random());
		// A null entry leaves what the soldier already wears in that slot.
		for (int i = 0; i < SLOTS.length; i++)
			if (armor[i] != null)
				soldier.func_184201_a(SLOTS[i], armor[i]);
	}

	/**
	 * Head, chest, legs and feet (null where the nation sets none) for the class index of the
	 * nation; subNation "Australia" or "Canada" dresses an allied UK soldier in that uniform. A
	 * nation whose first class lists apparel draws it at random instead.
	 */
	public static ItemStack[] getArmorForClass(int selClass, String nation, String subNation, Random rand)
	{
		ItemStack[] armor = new ItemStack[4];
		// Year 1943 or later counts as late. Both flags are read once for all branches.
		boolean desert = CTBDataHandler.isDesertMap(), late = CTBDataHandler.year >= 1943;
		if (nation.equalsIgnoreCase("US"))
		{
			// Class 6 is the paratrooper in both theaters. In the pacific, with Japan as the axis,
			// the shirt follows byClass: 0 rifleman, 1 NCO, 3 support, and 2 or 4 and up the plain
			// shirt.
			if (selClass == 6) //Paratrooper
				dress(armor, CTB.usHelmPara, CTB.usShirtPara, CTB.usPantsPara, CTB.usBootsPara);
			else if (CTBDataHandler.axisCountry.equalsIgnoreCase("Japan")) //pacific
				dress(armor, CTB.usHelmMar, byClass(selClass, CTB.usMarShirt, CTB.usMarRi, CTB.usMarNCO, null, CTB.usMarSupport), CTB.usPants, CTB.usBoots);
			else
				dress(armor, CTB.usHelm, byClass(selClass, CTB.usShirt, CTB.usShirtRi, CTB.usShirtNCO, null, CTB.usShirtSupport), CTB.usBPants, CTB.usBoots);
		}
		// Class 2 swaps the helmet for a field cap in both climates. Its shirt is the plain tunic,
		// since its byClass entry is the NCO tunic only for class 1.
		if (nation.equalsIgnoreCase("Italy"))
		{
			if (desert)
				dress(armor, selClass == 2 ? CTB.itFieldcapTrop : CTB.itHelmPith, byClass(selClass, CTB.itTunicTrop, CTB.itTunicRiTrop, CTB.itTunicAsTrop, null, CTB.itTunicSuTrop), CTB.itPantsTrop, CTB.itBoots);
			else
				dress(armor, selClass == 2 ? CTB.itFieldcap : CTB.itHelm, byClass(selClass, CTB.itTunic, CTB.itTunicRi, CTB.itTunicAs, null, CTB.itTunicSu), CTB.itPants, CTB.itBoots);
		}
		boolean australia = "Australia".equalsIgnoreCase(subNation), canada = !australia && "Canada".equalsIgnoreCase(subNation);
		// Either sub-nation takes this branch whatever the nation is. Classes 0 and 2 get the
		// rifleman tunic.
		if (australia || canada || nation.equalsIgnoreCase("UK"))
		{
			boolean rifle = selClass == 0 || selClass == 2;
			Item helm = canada ? CTB.canHelm : australia ? CTB.auCapBrown : CTB.britHelm;
			// Class 5 is the paratrooper for the UK and Australia, but not Canada. Desert is
			// checked before Canada, so a Canadian on a desert map wears the ukTunicKD items and
			// shorts under the Canadian helmet.
			if (selClass == 5 && !canada)
				dress(armor, CTB.britHelmPara, CTB.britShirtPara, CTB.britPantsPara, CTB.britBoots);
			else if (desert)
				dress(armor, helm, rifle ? CTB.ukTunicRiKD : CTB.ukTunicKD, CTB.ukShorts, CTB.britBoots);
			else if (canada)
				dress(armor, helm, rifle ? CTB.canShirtRi : CTB.canShirt, CTB.canPants, CTB.britBoots);
			else
				dress(armor, helm, rifle ? CTB.britShirtRi : CTB.britShirt, CTB.britPants, CTB.britBoots);
		}
		// Class 0 gets frRifleman, class 1 hits the null and falls back to frTunic, class 2 gets
		// frSupport, and class 3 and up get frTunic.
		if (nation.equalsIgnoreCase("France"))
			dress(armor, CTB.frAdrian, byClass(selClass, CTB.frTunic, CTB.frRifleman, null, CTB.frSupport), CTB.frPants, CTB.frBoots);
		if (nation.equalsIgnoreCase("Belgium"))
			dress(armor, CTB.beHelm, byClass(selClass, CTB.beTunic, CTB.beRifleman), CTB.bePants, CTB.beBoots);
		// Classes 0 and 1 get the rifleman shirt and class 2 the support shirt; class 1 also wears
		// the cap.
		if (nation.equalsIgnoreCase("Netherlands"))
			dress(armor, selClass == 1 ? CTB.neCap : CTB.neHelm, byClass(selClass, CTB.neTunic, CTB.neRifleman, CTB.neRifleman, CTB.neSupport), CTB.nePants, CTB.neBoots);
		if (nation.equalsIgnoreCase("Greece"))
			dress(armor, CTB.greHelm, byClass(selClass, CTB.greTunic, CTB.greTunicRi, null, CTB.greTunicSup), CTB.grePants, CTB.greBoots);
		if (nation.equalsIgnoreCase("Norway"))
		{
			// Drawn for every class, noHelm one time in three; class 1 discards the draw for
			// noHelmLion.
			Item helm = rand.nextInt(3) == 0 ? CTB.noHelm : CTB.noCap;
			dress(armor, selClass == 1 ? CTB.noHelmLion : helm, byClass(selClass, CTB.noShirt, CTB.noShirtRi, CTB.noShirtSu), CTB.noPants, CTB.noBoots);
		}
		if (nation.equalsIgnoreCase("Romania"))
			dress(armor, selClass == 1 ? CTB.roCap : CTB.roHelm, byClass(selClass, CTB.roShirt, CTB.roShirtRi), CTB.roPants, CTB.roBoots);
		if (nation.equalsIgnoreCase("Poland"))
		{
			// Class 4 gets the whole cavalry set; the others get the helmet, with the rifleman
			// shirt for class 0 only.
			if (selClass == 4)
				dress(armor, CTB.pocavCap, CTB.pocavTunic, CTB.pocavPants, CTB.pocavBoots);
			else
				dress(armor, CTB.poHelm, byClass(selClass, CTB.poShirt, CTB.poShirtRi), CTB.poPants, CTB.poBoots);
		}
		if (nation.equalsIgnoreCase("Germany"))
		{
			// Class 6, the paratrooper, is checked first. After it, desert wins over late, so a
			// desert map in 1944 still gets the AK set. Classes 2 and 5 wear a cap instead of a
			// helmet in all three sets.
			boolean cap = selClass == 2 || selClass == 5;
			if (selClass == 6)
				dress(armor, CTB.germanHelmFal, CTB.germanShirtFal, CTB.germanPantsFal, CTB.germanBoots);
			else if (desert)
				dress(armor, cap ? CTB.germanCapAK : CTB.stalhelmAK, byClass(selClass, CTB.m43feldbluseAK, CTB.m43riflemanAK, CTB.m43ncoAK, null, CTB.m43supportAK), CTB.gePantsAK, CTB.germanBoots);
			else if (late)
				dress(armor, cap ? CTB.germanLCap : CTB.germanHelm, byClass(selClass, CTB.germanLShirt, CTB.germanLShirtRifleman, CTB.germanLShirtNCO, null, CTB.germanLShirtSupport), CTB.germanLPants, CTB.germanBoots);
			else
				dress(armor, cap ? CTB.germanM38Cap : CTB.germanHelm, byClass(selClass, CTB.germanShirt, CTB.germanShirtRifleman, CTB.germanShirtNCO, null, CTB.germanShirtSupport), CTB.germanPants, CTB.germanBoots);
		}
		if (nation.equalsIgnoreCase("Finland"))
			dress(armor, selClass == 1 ? CTB.finCap : CTB.finHelm, byClass(selClass, CTB.finShirt, CTB.finShirtRi), CTB.finPants, CTB.finBoots);
		// Classes 1 and 3 wear the cap. Class 0 gets the rifleman shirt and class 1 the SMG shirt.
		if (nation.equalsIgnoreCase("Japan"))
			dress(armor, selClass == 1 || selClass == 3 ? CTB.jaCap : CTB.jaHelm, byClass(selClass, CTB.jaShirt, CTB.jaShirtRifleman, CTB.jaShirtSMG), CTB.jaPants, CTB.jaBoots);
		if (nation.equalsIgnoreCase("USSR"))
		{
			// Off snow maps the year picks the helmet; on snow maps one draw in three gives
			// ushankaOp.
			Item helm = !CTBDataHandler.isSnowMap() ? (late ? CTB.ruHelmLate : CTB.ruHelm) : rand.nextInt(3) == 0 ? CTB.ushankaOp : CTB.ushanka;
			// Class 5 always, and class 0 one time in six, trade that helmet for the pilotka. The
			// six-way draw is made only for class 0.
			if (selClass == 5 || (selClass == 0 && rand.nextInt(6) == 0))
				helm = CTB.ruPilotka;
			if (late)
				dress(armor, helm, byClass(selClass, CTB.ruShirtLate, CTB.ruShirtRiLate, CTB.ruShirtPPLate, null, CTB.ruShirtSuLate), CTB.ruPantsLate, CTB.ruBoots);
			else
				dress(armor, helm, byClass(selClass, CTB.ruShirt, CTB.ruShirtRi, CTB.ruShirtPP, null, CTB.ruShirtSu), CTB.ruPants, CTB.ruBoots);
		}
		if (nation.equalsIgnoreCase("Volkssturm"))
		{
			// Mixed civilian parts: one jacket of 10 and one pair of pants of 4.
			Item[] jackets = new Item[]{CTB.vsShirt, CTB.vsShirtG, CTB.vsJ1, CTB.vsJ1Black, CTB.vsJ1DGray, CTB.vsJ1Gray, CTB.vsJ2, CTB.vsJ2Black, CTB.vsJ2DGray, CTB.vsJ2Gray};
			Item[] pants = new Item[]{CTB.vsPants, CTB.vsPantsBlack, CTB.vsPantsDarkGray, CTB.vsPantsGray};
			if (selClass != 1) //normal uniform with quasi-random apparel, no hat for a null helmet
			{
				// Two of the eight entries are null, so one draw in four leaves the head empty.
				Item[] helmets = new Item[]{CTB.fedora, CTB.fedoraB2, CTB.fedoraBlack, CTB.fedoraGray, CTB.fedoraTan, CTB.germanLCap, null, null};
				dress(armor, helmets[rand.nextInt(helmets.length)], jackets[rand.nextInt(jackets.length)], pants[rand.nextInt(pants.length)], CTB.germanBoots);
			}
			else if (rand.nextInt(5) == 0) //late-war sets
				dress(armor, CTB.vsM44Cap, CTB.vsM44Shirt, CTB.vsM44Pants, CTB.germanBoots);
			else //general/mixed otherwise
				dress(armor, CTB.vsM44Cap, rand.nextInt(2) == 0 ? CTB.vsShirt : CTB.vsShirtG, pants[rand.nextInt(pants.length)], CTB.germanBoots);
		}
		// A nation with progression classes whose first class lists helmets gets every slot
		// overwritten, even a uniform set above. A first class without helmets keeps the built-in
		// set.
		if (ProgressionSystem.classes.containsKey(nation))
		{
			CTB2Class ctbClass = ProgressionSystem.classes.get(nation).get(0);
			if (!ctbClass.helmets.isEmpty())
			{
				armor[0] = new ItemStack(ctbClass.getHelmet(rand));
				armor[1] = new ItemStack(ctbClass.getShirt(rand));
				armor[2] = new ItemStack(ctbClass.getPants(rand));
				armor[3] = new ItemStack(ctbClass.getBoots(rand));
			}
		}
		return armor;
	}

	/** The class's own item in byClass (by class index), or def where it has none (null or past the end). */
	private static Item byClass(int selClass, Item def, Item... byClass)
	{
		return selClass >= 0 && selClass < byClass.length && byClass[selClass] != null ? byClass[selClass] : def;
	}

	/** Head, chest, legs and feet into armor; a null item leaves its slot as it was. */
	private static void dress(ItemStack[] armor, Item... items)
	{
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
				armor[i] = new ItemStack(items[i]);
	}
}
