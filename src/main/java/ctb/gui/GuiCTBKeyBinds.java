/*
 * Shows each CTBKeyBind in KeyBindings.KeyInputHandler.keyBinds as a button and rebinds one at a
 * time. Clicking a bind stores its index in sel and wraps its label in angle brackets. The next
 * key press in func_73869_a, or the next mouse button polled in func_73876_c, becomes its code;
 * the label is then refreshed, sel returns to -1 and Settings.writeValues saves. The button with
 * id 200 opens GuiSettings.
 */
package ctb.gui;

import ctb.buttons.GuiCTBButton;
import ctb.handlers.CTBKeyBind;
import ctb.handlers.KeyBindings;
import ctb.loading.Settings;

import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public class GuiCTBKeyBinds extends GuiScreen implements GuiYesNoCallback
{
	protected String field_146442_a = "Options";

	private static final String __OBFID = "CL_00000700";

	private ArrayList<GuiButton> keyButtons;
	/**
	 * Index of the bind that is waiting for input, or -1 when none is.
	 */
	private int sel = -1;

	public GuiCTBKeyBinds()
	{
		this.keyButtons = new ArrayList<GuiButton>();
	}

	@Override
	public void func_73866_w_()
	{
		keyButtons.clear();
		int i = 0;
		int pos = 0;
		int sz = KeyBindings.KeyInputHandler.keyBinds.size();
		// Binds split into two columns: indices below sz/2 go on the left, and the rest go 200
		// pixels to the right, with pos restarting at the split. With 7 binds, indices 0 to 2 fill
		// left rows 0 to 2 and indices 3 to 6 fill right rows 0 to 3, spaced 24 pixels apart from
		// height/6 down.
		for (int x = 0; x < sz; ++x)
		{
			if(x == sz/2)
				pos = 0;

			System.out.println(KeyBindings.KeyInputHandler.keyBinds.get(x).getKeyDescription());
			// The button id is 100 plus the bind's index; func_146284_a subtracts the 100 to get
			// the index back.
			GuiCTBButton kb = new GuiCTBButton(100+x, this.field_146294_l/2 - 155 + (x>= sz/2 ? 200 : 0), this.field_146295_m/6 - 0 + 24*pos, 150, 20, KeyBindings.KeyInputHandler.keyBinds.get(x).getKeyDescription()+": "+getName(KeyBindings.KeyInputHandler.keyBinds.get(x)));
			keyButtons.add(kb);
			field_146292_n.add(kb);
			pos++;
		}

		field_146292_n.add(new GuiCTBButton(200, this.field_146294_l/2 - 100, this.field_146295_m/6 + 168 + 40, I18n.func_135052_a("gui.done", new Object[0])));
	}

	public int selBut = -1;

	public String getName(CTBKeyBind kb)
	{
		int bind = kb.getKeyCode();
		// -100, -99 and -98 are the codes that func_73876_c stores for mouse buttons 0, 1 and 2.
		// Any other value goes to Keyboard.getKeyName.
		return bind == -100 ? "Left Mouse" : bind == -99 ? "Right Mouse" : bind == -98 ? "Middle Mouse" : Keyboard.getKeyName(bind);
	}

	@Override
	protected void func_73869_a(char par1, int par2) throws IOException
	{
		super.func_73869_a(par1, par2);

		if (this.sel != -1)
		{
			KeyBindings.KeyInputHandler.keyBinds.get(this.sel).setKeyCode(par2);
			keyButtons.get(this.sel).field_146126_j = KeyBindings.KeyInputHandler.keyBinds.get(this.sel).getKeyDescription()+": "+getName(KeyBindings.KeyInputHandler.keyBinds.get(this.sel));
			this.sel = -1;
			Settings.writeValues();
		}
	}

	public boolean prevMPressed = false;
	public boolean mPressed = false;
	public double prevVol = 0;

	@Override
	public void func_73876_c()
	{
		super.func_73876_c();

		mPressed = Mouse.isButtonDown(0);

		if (sel != -1)
		{
			// The left button counts only on the tick it goes down, while right and middle count
			// whenever they are held. func_146284_a sets prevMPressed, so the left click that
			// selected the bind is not taken as its new code.
			int button = mPressed && !prevMPressed ? 0 : Mouse.isButtonDown(1) ? 1 : Mouse.isButtonDown(2) ? 2 : -1;
			if (button != -1)
			{
				// Mouse buttons are stored as negative key codes
				button = button - 100;
				KeyBindings.KeyInputHandler.keyBinds.get(this.sel).setKeyCode(button);
				keyButtons.get(this.sel).field_146126_j = KeyBindings.KeyInputHandler.keyBinds.get(this.sel).getKeyDescription()+": "+getName(KeyBindings.KeyInputHandler.keyBinds.get(this.sel));
				this.sel = -1;
				Settings.writeValues();
			}
		}

		prevMPressed = mPressed;
	}

	protected void func_146284_a(GuiButton par1GuiButton)
	{
		prevMPressed = true;

		// While a bind is waiting for input, every button except Done is ignored and sel is kept.
		if (sel != -1 && par1GuiButton.field_146127_k != 200)
			return;

		sel = -1;

		if (par1GuiButton.field_146124_l)
		{
			if (par1GuiButton.field_146127_k == 200)
			{
				this.field_146297_k.func_147108_a(new GuiSettings());
			}
			else
			{
				if (par1GuiButton.field_146127_k < 100)
					return;

				int id = par1GuiButton.field_146127_k-100;
				if (id < KeyBindings.KeyInputHandler.keyBinds.size())
				{
					sel = id;
					keyButtons.get(this.sel).field_146126_j = "<" + KeyBindings.KeyInputHandler.keyBinds.get(this.sel).getKeyDescription()+": "+getName(KeyBindings.KeyInputHandler.keyBinds.get(this.sel))+">";
				}
			}
		}
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void func_73863_a(int par1, int par2, float par3)
	{
		this.func_146276_q_();
		this.func_73732_a(this.field_146289_q, this.field_146442_a, this.field_146294_l / 2, 15, 16777215);
		super.func_73863_a(par1, par2, par3);
	}

}
