/*
 * Draws every entity it is given from its motion alone. The view is turned so local Z points along
 * the velocity, then a crossed pair of quads is drawn with texturing, lighting and culling off.
 * Shells get a fixed dark body from -0.2 to 0.2. Other bullets get a bright blended streak whose
 * length is capped at 8 blocks.
 */
package ctb.renders.item;

import ctb.entity.EntityArtillery;
import ctb.entity.EntityBullet;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Draws bullets as a glowing tracer streak behind them, as long as one tick's flight, and shells
 * (artillery, mortar rounds, explosive bullets) as a short dark body, both along their flight.
 * Untextured.
 */
public class RenderBullet extends Render<Entity>
{
	public RenderBullet(RenderManager renderManager)
	{
		super(renderManager);
	}

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		double mx = entity.field_70159_w, my = entity.field_70181_x, mz = entity.field_70179_y;
		float speed = (float) Math.sqrt(mx * mx + my * my + mz * mz);
		// && binds tighter than ||, so any EntityArtillery is a shell, and an EntityBullet only
		// when mortar or explodes is set.
		boolean shell = entity instanceof EntityArtillery || entity instanceof EntityBullet && (((EntityBullet) entity).mortar || ((EntityBullet) entity).explodes);
		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);
		// Yaw is atan2(mx, mz), so motion along +Z gives 0 and along +X gives 90. Pitch uses the
		// horizontal speed: mx 0, my 1, mz 1 gives -45 about X, tilting local +Z up by 45 degrees.
		GL11.glRotatef((float) Math.toDegrees(Math.atan2(mx, mz)), 0.0F, 1.0F, 0.0F);
		GL11.glRotatef((float) -Math.toDegrees(Math.atan2(my, Math.sqrt(mx * mx + mz * mz))), 1.0F, 0.0F, 0.0F);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_CULL_FACE);
		if (shell)
		{
			GL11.glColor4f(0.25F, 0.25F, 0.2F, 1.0F);
			streak(0.08F, -0.2F, 0.2F);
		}
		else
		{
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
			GL11.glColor4f(1.0F, 0.85F, 0.4F, 0.8F);
			// back = -min(speed, 8). At 3 blocks a tick the streak is 3 long; at 20 it stops at 8.
			// front 0 ends it at the entity itself.
			streak(0.015F, -Math.min(speed, 8.0F), 0.0F);
			GL11.glDisable(GL11.GL_BLEND);
		}
		// The colour is reset to white, and the three states are switched on unconditionally
		// before the matrix is popped.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glPopMatrix();
	}

	/**
	 * Two crossed quads of the given half width from back to front along Z.
	 */
	private static void streak(float width, float back, float front)
	{
		// Both quads span the same Z range, one flat at Y 0 and one upright at X 0, so the streak
		// has width from any side. Culling is off, so both faces of each quad show.
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex3f(-width, 0.0F, back);
		GL11.glVertex3f(width, 0.0F, back);
		GL11.glVertex3f(width, 0.0F, front);
		GL11.glVertex3f(-width, 0.0F, front);
		GL11.glVertex3f(0.0F, -width, back);
		GL11.glVertex3f(0.0F, width, back);
		GL11.glVertex3f(0.0F, width, front);
		GL11.glVertex3f(0.0F, -width, front);
		GL11.glEnd();
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity)
	{
		// No texture is bound: this render never binds one and draws with texturing off.
		return null;
	}
}
