/*
 * Keeps the choice for each slot in CTBPlayer maps keyed by nation and class name, and rebuilds
 * every button from those maps after each click. category picks the list that options() shows,
 * choices() and selected() read and write the stored index for it, and lockReason() decides which
 * entries can be taken. initGui must succeed first, because every other method assumes that clas,
 * nation and ctbPlayer are set.
 */
package ctb.gui.gamemode;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.buttons.GuiCTBButton;
import ctb.buttons.GuiLoadoutButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import ctb.items.ItemSPCTBArmor;
import ctb.items.ItemSpecialGun;
import ctb.packet.server.PacketClass;
import ctb.packet.server.PacketSyncClassServer;
import ctb.progression.CTB2Class;
import ctb.progression.CTBClassArmor;
import ctb.progression.CTBClassGun;
import ctb.progression.CTBClassItem;
import ctb.progression.ProgressionSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Loadout of one class: primary, sidearm, melee, grenade, uniform and the class's equipment slots.
 * The left column lists the slots with their current choice; a click on one lists its items, and a
 * click on an unlocked item picks it. Done sends the choices (PacketSyncClassServer), then, when
 * opened on the way to a spawn (mode 5 or 9), goes on to the spawn screen; in training it equips
 * the class at once.
 */
@SideOnly(Side.CLIENT)
public class GuiLoadout extends GuiScreen
{
	/**
	 * Category numbers. The equipment categories run upward from EQUIP, one for each equipment
	 * slot the player has.
	 */
	private static final int PRIMARY = 0, SIDEARM = 1, MELEE = 2, GRENADE = 3, UNIFORM = 4, EQUIP = 5;
	/**
	 * Indexed with min(cat, EQUIP), so every equipment category uses the last name plus a number:
	 * category 6 shows "Equipment 2".
	 */
	private static final String[] NAMES = {"Primary", "Sidearm", "Melee", "Grenade", "Uniform", "Equipment "};

	/**
	 * The class's position in ProgressionSystem.classes for the nation; initGui checks that it is
	 * in range.
	 */
	private final int classIndex;
	/**
	 * Zero when the screen is opened outside the way to a spawn. Any other value sends Done on to
	 * the spawn screen and makes Choose Class pass 9.
	 */
	private final int mode;
	private CTBPlayer ctbPlayer;
	private String nation;
	private String className;
	private CTB2Class clas;
	/**
	 * The category whose items fill the right-hand columns.
	 */
	private int category = PRIMARY;

	public GuiLoadout(int classIndex, int mode)
	{
		this.classIndex = classIndex;
		this.mode = mode;
	}

	@Override
	public boolean func_73868_f()
	{
		return false;
	}

	@Override
	public void func_73866_w_()
	{
		ctbPlayer = CTBPlayer.get(field_146297_k.field_71439_g);
		// During training the classes of the training country are used instead of the player's
		// nation.
		nation = ctbPlayer.training ? CTBClientTicker.trainingCountry : ctbPlayer.getNation();
		ArrayList<CTB2Class> classes = ProgressionSystem.classes.get(nation);

		// A missing list or an out-of-range index closes the screen and leaves clas null, which
		// makes drawScreen draw nothing.
		if (classes == null || classIndex < 0 || classIndex >= classes.size())
		{
			field_146297_k.field_71439_g.func_71053_j();
			return;
		}

		clas = classes.get(classIndex);
		className = clas.name;
		setButtons();
	}

	private int categories()
	{
		// For example, 2 equipment slots give 7 categories, numbered 0 to 6.
		return EQUIP + ctbPlayer.getEquipmentSlots();
	}

	private List<? extends CTBClassItem> options(int cat)
	{
		List<? extends CTBClassItem> list;
		switch (cat)
		{
			case PRIMARY: list = clas.getGunList(); break;
			case SIDEARM: list = ProgressionSystem.sidearmList.get(nation); break;
			case MELEE: list = ProgressionSystem.melee.get(nation); break;
			case GRENADE: list = clas.getGrenades(); break;
			case UNIFORM: list = ProgressionSystem.uniforms.get(nation); break;
			default:
				// The same list PacketClass indexes: the nation's equipment, then the class's own.
				ArrayList<CTBClassItem> equipment = new ArrayList<CTBClassItem>();
				if (ProgressionSystem.equipment.get(nation) != null)
					equipment.addAll(ProgressionSystem.equipment.get(nation));
				equipment.addAll(clas.getEquipment());
				list = equipment;
		}
		// A missing list becomes an empty one, so callers can always take its size and index into
		// it.
		return list == null ? new ArrayList<CTBClassItem>() : list;
	}

	private HashMap<String, HashMap<String, Integer>> choices(int cat)
	{
		switch (cat)
		{
			case PRIMARY: return ctbPlayer.selPrim;
			case SIDEARM: return ctbPlayer.selSeco;
			case MELEE: return ctbPlayer.selMel;
			case GRENADE: return ctbPlayer.selGren;
			case UNIFORM: return ctbPlayer.selUniform;
			case EQUIP: return ctbPlayer.selEquip1;
			case EQUIP + 1: return ctbPlayer.selEquip2;
			// Every category past EQUIP + 1 reads the third equipment map.
			default: return ctbPlayer.selEquip3;
		}
	}

	private int selected(int cat)
	{
		// The stored value is an index into options(cat) for the same category, or -1 for none.
		return choices(cat).get(nation).get(className);
	}

	/** Sidearm and uniform always hold something; the other slots may stay empty (-1). */
	private static boolean allowsNone(int cat)
	{
		return cat != SIDEARM && cat != UNIFORM;
	}

	/** Why the item can't be picked, or null when it can. */
	private String lockReason(int cat, CTBClassItem option)
	{
		// A special gun depends only on ownership; once it is owned, no year or level check
		// applies.
		if (option.getItem() instanceof ItemSpecialGun)
			return ((ItemSpecialGun)option.getItem()).ownedByPlayer(field_146297_k.field_71439_g) ? null : "Kit not owned";

		if (option instanceof CTBClassArmor && ((CTBClassArmor)option).kitID >= 0 && !ItemSPCTBArmor.ownedByPlayer(field_146297_k.field_71439_g, ((CTBClassArmor)option).kitID))
			return "Kit not owned";

		// The year limit applies only to guns offered as primaries.
		if (option instanceof CTBClassGun && cat == PRIMARY && ((CTBClassGun)option).getYear() > CTBDataHandler.year)
			return "Not before " + ((CTBClassGun)option).getYear();

		// Sidearms need the national level and everything else needs the class level: an item
		// needing level 5 with a class level of 3 reads "Needs level 5".
		int level = cat == SIDEARM ? ctbPlayer.getNationalLevel(nation) : ctbPlayer.getClassLevel(nation, className);
		return option.getRequiredLevel() > level ? "Needs level " + option.getRequiredLevel() : null;
	}

	private String choiceName(int cat)
	{
		List<? extends CTBClassItem> list = options(cat);
		int sel = selected(cat);
		// A stored index of -1, or one past the end of the list, shows as "None".
		return sel >= 0 && sel < list.size() ? list.get(sel).displayName : "None";
	}

	public void setButtons()
	{
		field_146292_n.clear();

		for (int cat = 0; cat < categories(); cat++)
		{
			// Category buttons take ids from 100 upward and are stacked 24 pixels apart, starting
			// at y 30.
			GuiCTBButton button = new GuiCTBButton(100 + cat, 10, 30 + 24*cat, 200, 20, NAMES[Math.min(cat, EQUIP)] + (cat >= EQUIP ? "" + (cat - EQUIP + 1) : ""));
			button.rightDisplay = choiceName(cat);
			button.centered = false;
			button.selected = cat == category;
			field_146292_n.add(button);
		}

		List<? extends CTBClassItem> list = options(category);
		// Item buttons fill columns of this many rows. A screen 300 high gives (300 - 70) / 26 = 8
		// rows, so the ninth slot starts a new column 160 pixels to the right.
		int rows = Math.max(1, (field_146295_m - 70) / 26);
		int slot = 0;

		// When present, None takes slot 0 and pushes each item down by one.
		if (allowsNone(category))
		{
			GuiLoadoutButton none = new GuiLoadoutButton(999, 220, 30, 150, 24, "None");
			none.selected = selected(category) < 0;
			field_146292_n.add(none);
			slot++;
		}

		for (int i = 0; i < list.size(); i++, slot++)
		{
			CTBClassItem option = list.get(i);
			// Item ids are 1000 plus the list index, which the click and tooltip code turn back
			// into that index.
			GuiLoadoutButton button = new GuiLoadoutButton(1000 + i, 220 + 160*(slot / rows), 30 + 26*(slot % rows), 150, 24, option.displayName);
			button.item = option instanceof CTBClassArmor ? ((CTBClassArmor)option).shirt : option.getItem();
			button.level = option.getRequiredLevel();
			button.kitID = option instanceof CTBClassArmor ? ((CTBClassArmor)option).kitID : -1;
			button.selected = selected(category) == i;
			// Locked items are still listed but marked disabled, and actionPerformed refuses a
			// click on one.
			button.actDisabled = lockReason(category, option) != null;
			field_146292_n.add(button);
		}

		field_146292_n.add(new GuiCTBButton(1, field_146294_l - 110, field_146295_m - 30, 100, 20, "Done"));
		field_146292_n.add(new GuiCTBButton(2, 10, field_146295_m - 30, 100, 20, "Choose Class"));
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		int id = button.field_146127_k;

		if (id == 1)
		{
			// The choices are synced before the screen closes and before any next screen opens.
			CTB.ctbChannel.sendToServer(new PacketSyncClassServer(field_146297_k.field_71439_g, nation, classIndex));
			field_146297_k.field_71439_g.func_71053_j();

			if (ctbPlayer.training)
				CTB.ctbChannel.sendToServer(new PacketClass(field_146297_k.field_71439_g, 0, CTBClientTicker.trainingCountry));
			else if (mode != 0 && CTBDataHandler.hasGame())
				field_146297_k.field_71439_g.openGui(CTB.instance, CTBDataHandler.gameType == GameType.QUICKSKIRMISH ? 16 : 30, field_146297_k.field_71439_g.field_70170_p, 0, 0, 0);
		}
		else if (id == 2)
		{
			// The x argument is 9 when this screen was opened with a nonzero mode, and 0
			// otherwise.
			field_146297_k.field_71439_g.openGui(CTB.instance, 12, field_146297_k.field_71439_g.field_70170_p, mode != 0 ? 9 : 0, 0, 0);
		}
		else if (id >= 100 && id < 100 + categories())
		{
			// Switching category rebuilds the buttons, so the item list and the highlight follow
			// it.
			category = id - 100;
			setButtons();
		}
		else if (id == 999 || id >= 1000)
		{
			// The None button, id 999, stores -1.
			int index = id == 999 ? -1 : id - 1000;
			List<? extends CTBClassItem> list = options(category);

			// An index past the end of the list, or a locked item, is ignored; None is never
			// checked for a lock.
			if (index >= list.size() || index >= 0 && lockReason(category, list.get(index)) != null)
				return;

			// This is the only place a choice is written; it stays local until Done sends it.
			choices(category).get(nation).put(className, index);
			setButtons();
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		if (clas == null)
			return;

		func_146276_q_();
		// The title also shows the class level the item locks are measured against.
		field_146289_q.func_175063_a(TextFormatting.GOLD + "Loadout - " + clas.getTranslatedName() + TextFormatting.RESET + "  (level " + ctbPlayer.getClassLevel(nation, className) + ")", 10, 10, 16777215);
		super.func_73863_a(mouseX, mouseY, partialTicks);

		// The lock reason of the item under the mouse.
		for (GuiButton button : field_146292_n)
		{
			// Hover state is updated while buttons draw, so this check must come after
			// super.drawScreen.
			if (button.field_146127_k >= 1000 && button.func_146115_a())
			{
				String reason = lockReason(category, options(category).get(button.field_146127_k - 1000));
				if (reason != null)
					field_146289_q.func_175063_a(TextFormatting.RED + reason, mouseX + 8, mouseY - 12, 16777215);
			}
		}
	}
}
