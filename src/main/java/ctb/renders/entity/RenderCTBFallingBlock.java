/*
 * Renders an EntityCTBFallingBlock by drawing its stored block state with the block renderer
 * against the block texture atlas. When the state is null, nothing is drawn.
 */
package ctb.renders.entity;

import ctb.entity.EntityCTBFallingBlock;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;

/**
 * Draws blast debris as the block it came from, tumbling while it flies.
 */
public class RenderCTBFallingBlock extends Render<EntityCTBFallingBlock>
{
	public RenderCTBFallingBlock(RenderManager renderManager)
	{
		super(renderManager);
		field_76989_e = 0.5F;
	}

	@Override
	public void func_76986_a(EntityCTBFallingBlock debris, double x, double y, double z, float entityYaw, float partialTicks)
	{
		// With no state there is nothing to draw, and the matrix stack is left untouched.
		if (debris.state == null)
			return;
		func_180548_c(debris);
		GlStateManager.func_179094_E();
		GlStateManager.func_179109_b((float) x, (float) y + 0.5F, (float) z);
		// The turn applies only while field_70122_E is false. Its angle is (field_70173_aa +
		// partialTicks) * 20 about the axis (1, 0, 1), so 9 ticks give 180 degrees. The half-block
		// shifts on either side centre the turn on the block.
		if (!debris.field_70122_E)
			GlStateManager.func_179114_b((debris.field_70173_aa + partialTicks) * 20.0F, 1.0F, 0.0F, 1.0F);
		GlStateManager.func_179109_b(-0.5F, -0.5F, -0.5F);
		Minecraft.func_71410_x().func_175602_ab().func_175016_a(debris.state, debris.func_70013_c());
		GlStateManager.func_179121_F();
	}

	@Override
	protected ResourceLocation func_110775_a(EntityCTBFallingBlock debris)
	{
		return TextureMap.field_110575_b;
	}
}
