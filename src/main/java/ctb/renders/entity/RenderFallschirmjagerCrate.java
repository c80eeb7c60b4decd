/*
 * Renders the crate entity with a model read once from a .bmodel file in the constructor, a single
 * fixed texture and a shadow size of 0.5. The generic render and texture overrides cast the entity
 * and forward to the typed doRender and getEntityTexture.
 */
package ctb.renders.entity;

import ctb.entity.EntityFallschirmjagerCrate;
import ctb.models.ModelBeardieBase;
import ctb.renders.ModelReader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RenderFallschirmjagerCrate extends Render
{
	private static final ResourceLocation texture = new ResourceLocation("ctb:textures/model/fallschirmjagercrate.png");
	private static final String __OBFID = "CL_00000981";

	protected ModelBeardieBase modelBeardieBase;

	public RenderFallschirmjagerCrate()
	{
		super(Minecraft.func_71410_x().func_175598_ae());
		this.field_76989_e = 0.5F;
		modelBeardieBase = ModelReader.readModel(new ResourceLocation("ctb:models/fallschirmjagercrate.bmodel"));
	}

	public void doRender(EntityFallschirmjagerCrate crate, double x, double y, double z, float entityYaw, float partialTicks)
	{
		// The push/pop pair keeps this crate's transforms from carrying over to whatever is drawn
		// next.
		GL11.glPushMatrix();
		GL11.glTranslatef((float)x, (float)y, (float)z);
		GL11.glRotatef(180F, 0, 1, 0);
		// This offset is applied after the 180-degree Y turn, so it moves the crate in the turned
		// frame, not in world axes.
		GL11.glTranslatef(0.7f, 0.25f, -0.2f);
		GL11.glScalef(1.5f, 1.5f, 1.5f);
		func_180548_c(crate);
		// The model is flipped on X and Y only after the texture is bound, and this flip comes
		// after the 1.5 scale.
		GL11.glScalef(-1f, -1f, 1f);

		// The last argument, 0.0625, is 1/16, the size of one model unit in blocks.
		modelBeardieBase.func_78088_a(crate, 0.0F, 0, -0.1F, 0.0F, 0, 0.0625F);
		GL11.glPopMatrix();
	}

	protected ResourceLocation getEntityTexture(EntityFallschirmjagerCrate crate)
	{
		return texture;
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity)
	{
	    // The cast assumes that only crate entities are sent to this renderer; any other entity
	    // would throw ClassCastException here.
	    return this.getEntityTexture((EntityFallschirmjagerCrate)entity);
	}

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z,
			float entityYaw, float partialTicks)
	{
		this.doRender((EntityFallschirmjagerCrate)entity, x, y, z, entityYaw, partialTicks);
	}
}
