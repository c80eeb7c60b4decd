/*
 * Option buttons use ids 0 to 10, which index NAMES, the label switch and the click switch alike,
 * so all three must keep the same order. A click changes one static field in Settings, relabels
 * that button and writes the settings. Controls and Done switch screens without saving.
 */
package ctb.gui;

import ctb.buttons.GuiCTBButton;
import ctb.loading.Settings;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The mod's options, in two columns like GuiCTBKeyBinds. A click on an option flips it or steps it
 * to its next value and saves the settings at once; "Controls" opens the mod's key bindings.
 */
@SideOnly(Side.CLIENT)
public class GuiSettings extends GuiScreen
{
	private static final String[] NAMES = {"Fancy Scopes", "Auto Bolt", "Random Skins", "Airsoft Mode", "Blood", "Blood on Weapons",
		"Health in Tactical View Only", "Low Sight Sensitivity", "Historical Insignia", "Max Corpses", "Corpse Life (s)"};
	/**
	 * The only values Max Corpses and Corpse Life step through, in order.
	 */
	private static final int[] RAGDOLLS = {0, 5, 10, 20, 50};
	private static final int[] RAGDOLL_LIFE = {10, 30, 60, 120, 300};

	@Override
	public void func_73866_w_()
	{
		field_146292_n.clear();

		for (int i = 0; i < NAMES.length; i++)
			field_146292_n.add(new GuiCTBButton(i, field_146294_l/2 - 155 + (i % 2) * 160, field_146295_m/6 + 24*(i/2), 150, 20, label(i)));

		field_146292_n.add(new GuiCTBButton(100, field_146294_l/2 - 100, field_146295_m/6 + 168, "Controls..."));
		field_146292_n.add(new GuiCTBButton(200, field_146294_l/2 - 100, field_146295_m/6 + 168 + 24, I18n.func_135052_a("gui.done", new Object[0])));
	}

	private String label(int i)
	{
		String value;
		switch (i)
		{
			case 0: value = onOff(Settings.fancyScopes); break;
			case 1: value = onOff(Settings.autoBolt); break;
			case 2: value = onOff(Settings.randomSkin); break;
			case 3: value = onOff(Settings.airsoft_mode); break;
			case 4: value = onOff(Settings.blood); break;
			case 5: value = onOff(Settings.bloodWeap); break;
			case 6: value = onOff(Settings.healthTact); break;
			case 7: value = onOff(Settings.lowSightSensitivity); break;
			case 8: value = onOff(Settings.swastikas); break;
			case 9: value = "" + Settings.maxRagdolls; break;
			default: value = "" + Settings.maxRagdollLife;
		}
		return NAMES[i] + ": " + value;
	}

	private static String onOff(boolean b)
	{
		return b ? "ON" : "OFF";
	}

	/** The value after current in values, wrapping round; the first one for a value not listed. */
	private static int next(int[] values, int current)
	{
		// Example: 20 gives 50, 50 wraps to 0, and 7, a value not in the list, gives 0.
		for (int i = 0; i < values.length; i++)
			if (values[i] == current)
				return values[(i + 1) % values.length];
		return values[0];
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		int id = button.field_146127_k;

		if (id == 100)
		{
			field_146297_k.func_147108_a(new GuiCTBKeyBinds());
			return;
		}

		if (id == 200)
		{
			field_146297_k.func_147108_a(null);
			return;
		}

		switch (id)
		{
			case 0: Settings.fancyScopes = !Settings.fancyScopes; break;
			case 1: Settings.autoBolt = !Settings.autoBolt; break;
			case 2: Settings.randomSkin = !Settings.randomSkin; break;
			case 3: Settings.airsoft_mode = !Settings.airsoft_mode; break;
			case 4: Settings.blood = !Settings.blood; break;
			case 5: Settings.bloodWeap = !Settings.bloodWeap; break;
			case 6: Settings.healthTact = !Settings.healthTact; break;
			case 7: Settings.lowSightSensitivity = !Settings.lowSightSensitivity; break;
			case 8: Settings.swastikas = !Settings.swastikas; break;
			case 9: Settings.maxRagdolls = next(RAGDOLLS, Settings.maxRagdolls); break;
			case 10: Settings.maxRagdollLife = next(RAGDOLL_LIFE, Settings.maxRagdollLife); break;
			// Unknown ids return before relabelling or saving.
			default: return;
		}

		// Only this button's text is refreshed; the layout is not rebuilt.
		button.field_146126_j = label(id);
		Settings.writeValues();
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		func_146276_q_();
		func_73732_a(field_146289_q, "Options", field_146294_l / 2, 15, 16777215);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}
