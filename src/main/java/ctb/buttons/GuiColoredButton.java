/*
 * Stores the colour in the parent button's color field. After the parent has drawn, it adds a
 * one-pixel outline along all four edges when lined is set and the button is visible.
 */
package ctb.buttons;

import ctb.ClientProxy;
import ctb.handlers.gamemodes.Position;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A mod button tinted with the given colour; with lined set it also draws a thin outline in a
 * lighter shade of that colour.
 */
@SideOnly(Side.CLIENT)
public class GuiColoredButton extends GuiCTBButton
{
	public boolean lined = true;

	public GuiColoredButton(int buttonId, int x, int y, int width, int height, String buttonText, Position color)
	{
		super(buttonId, x, y, width, height, buttonText);
		this.color = color;
	}

	@Override
	public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
	{
		super.func_191745_a(mc, mouseX, mouseY, partialTicks);

		if (lined && field_146125_m)
		{
			// Each channel is raised by half and capped at full, then packed as red, green, blue
			// bytes; example: a channel of 0.4 becomes 0.6, which is 153.
			int rgb = (int)(Math.min(1, color.x * 1.5) * 255) << 16 | (int)(Math.min(1, color.y * 1.5) * 255) << 8 | (int)(Math.min(1, color.z * 1.5) * 255);
			int x2 = field_146128_h + field_146120_f;
			int y2 = field_146129_i + field_146121_g;
			ClientProxy.drawRect(field_146128_h, field_146129_i, x2, field_146129_i + 1, rgb, transparency);
			ClientProxy.drawRect(field_146128_h, y2 - 1, x2, y2, rgb, transparency);
			ClientProxy.drawRect(field_146128_h, field_146129_i, field_146128_h + 1, y2, rgb, transparency);
			ClientProxy.drawRect(x2 - 1, field_146129_i, x2, y2, rgb, transparency);
		}
	}
}
