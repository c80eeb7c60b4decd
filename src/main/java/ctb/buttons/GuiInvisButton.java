/*
 * Draws no background at all. It still tracks whether the mouse is over it, which picks the text
 * colour when the text is drawn.
 */
package ctb.buttons;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * A clickable area with no background. With drawText set it draws only its text, scaled about
 * its top-left corner; the text carries its own colour codes.
 */
@SideOnly(Side.CLIENT)
public class GuiInvisButton extends GuiButton
{
	public float scale = 1;
	public boolean drawText = false;

	public GuiInvisButton(int buttonId, int x, int y, int width, int height, String buttonText)
	{
		super(buttonId, x, y, width, height, buttonText);
	}

	@Override
	public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
	{
		if (!field_146125_m)
			return;

		// The hover test uses the unscaled bounds, so with a scale other than 1 the area that
		// counts as hovered and the drawn text differ.
		field_146123_n = mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;

		if (drawText)
		{
			GL11.glPushMatrix();
			// Translating to the corner, scaling and translating back keeps that corner fixed
			// while everything else scales.
			GL11.glTranslatef(field_146128_h, field_146129_i, 0);
			GL11.glScalef(scale, scale, scale);
			GL11.glTranslatef(-field_146128_h, -field_146129_i, 0);
			func_73731_b(mc.field_71466_p, field_146126_j, field_146128_h, field_146129_i, field_146123_n ? 16777120 : 14737632);
			GL11.glPopMatrix();
		}
	}
}
