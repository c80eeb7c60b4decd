package ctb.models;

import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemAttachment;
import ctb.items.ItemGun;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * The muzzle flash: three crossed quads of the flame texture around the barrel's line, turned at
 * random each frame. Cheap enough to make anew for every draw.
 */
public class ModelFlame
{
	private static final ResourceLocation TEXTURE = new ResourceLocation("ctb:textures/particle/flame/flame.png");
	private static final Random RAND = new Random();

	/**
	 * Draws the flash at x, y, z (model units; the gun's scale already applied) with the lighting
	 * the caller set. A suppressed gun shows none; pistols a small one, and a sighted shooter
	 * (data, null for others) a shorter one, so it does not fill the view.
	 */
	public void render(ItemGun gun, CTBPlayer data, ItemStack stack, float x, float y, float z)
	{
		ItemAttachment barrel = stack.func_190926_b() ? null : gun.getBarrel(stack);
		if (gun.stats.suppressed || barrel != null && barrel.suppressor)
			return;
		float size = (gun.isPistol() ? 3.0F : 5.0F) * 0.0625F;
		float length = size * (data != null && data.sighted == 1 ? 1.0F : 2.0F);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(TEXTURE);
		GL11.glPushMatrix();
		GL11.glTranslatef(x * 0.0625F, y * 0.0625F, z * 0.0625F);
		GL11.glRotatef(RAND.nextInt(360), 1.0F, 0.0F, 0.0F);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glBegin(GL11.GL_QUADS);
		// Two quads out along the barrel (-X), and one across it at the muzzle.
		quad(0, -size, 0, -length, -size, 0, -length, size, 0, 0, size, 0);
		quad(0, 0, -size, -length, 0, -size, -length, 0, size, 0, 0, size);
		quad(0, -size, -size, 0, size, -size, 0, size, size, 0, -size, size);
		GL11.glEnd();
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glPopMatrix();
	}

	private static void quad(float... v)
	{
		float[] u = {0, 1, 1, 0}, t = {0, 0, 1, 1};
		for (int i = 0; i < 4; i++)
		{
			GL11.glTexCoord2f(u[i], t[i]);
			GL11.glVertex3f(v[i * 3], v[i * 3 + 1], v[i * 3 + 2]);
		}
	}
}
