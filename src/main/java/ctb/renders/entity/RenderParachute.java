package ctb.renders.entity;

import ctb.entity.EntityParachute;
import ctb.models.BeardieModelRenderer;
import ctb.models.ModelBeardieBase;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Draws a parachute's canopy over what it carries. The strings are drawn by the client proxy.
 */
public class RenderParachute extends Render<EntityParachute>
{
	public static final ResourceLocation TEXTURE = new ResourceLocation("ctb:textures/entity/parachute.png");
	private static ModelBeardieBase canopy;

	public RenderParachute(RenderManager renderManager)
	{
		super(renderManager);
	}

	/**
	 * The canopy, upright, about 2.5 blocks across with its skirt hanging to the level it is
	 * drawn at, in the texture the caller bound.
	 */
	public static void renderModel()
	{
		if (canopy == null)
		{
			canopy = new ModelBeardieBase();
			canopy.field_78090_t = 256;
			canopy.field_78089_u = 128;
			panel(0, 0, -20, 12, -20, 40, 2, 40);
			panel(0, 42, -20, 0, -20, 40, 12, 1);
			panel(0, 42, -20, 0, 19, 40, 12, 1);
			panel(82, 42, -20, 0, -19, 1, 12, 38);
			panel(82, 42, 19, 0, -19, 1, 12, 38);
		}
		canopy.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
	}

	private static void panel(int u, int v, float x, float y, float z, float w, float h, float d)
	{
		BeardieModelRenderer panel = new BeardieModelRenderer(canopy, u, v);
		panel.field_78802_n = "canopy";
		panel.addBox(x, y, z, w, h, d);
		canopy.pieces.add(panel);
	}

	@Override
	public void func_76986_a(EntityParachute parachute, double x, double y, double z, float entityYaw, float partialTicks)
	{
		GL11.glPushMatrix();
		GL11.glTranslated(x, y + 1.5D, z);
		GL11.glRotatef(180.0F - entityYaw, 0.0F, 1.0F, 0.0F);
		GL11.glScalef(0.9F, 0.6F, 0.9F);
		func_180548_c(parachute);
		renderModel();
		GL11.glPopMatrix();
	}

	@Override
	protected ResourceLocation func_110775_a(EntityParachute parachute)
	{
		return TEXTURE;
	}
}
