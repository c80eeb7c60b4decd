/*
 * Extends the biped renderer with two layers, added in order: an overlay texture chosen by the
 * zombie's overlay number and blended over the body, then LayerCTBArmor. The base texture is a
 * soldier skin picked by the zombie's skin number.
 */
package ctb.renders.entity;

import ctb.entity.EntityCTBZombie;
import ctb.models.entities.ModelCTBZombie;
import ctb.renders.LayerCTBArmor;

import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Draws a zombie as the soldier it was (one of the soldier skins), with its rot blended over the
 * skin and the armour of the player it rose from on top.
 */
public class RenderCTBZombie extends RenderBiped<EntityCTBZombie>
{
	public RenderCTBZombie(RenderManager renderManager, ModelCTBZombie model, float shadowSize)
	{
		super(renderManager, model, shadowSize);
		func_177094_a(new LayerRenderer<EntityCTBZombie>()
		{
			@Override
			public void func_177141_a(EntityCTBZombie zombie, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
			{
				// An overlay of 0 or below draws nothing; 2 picks overlay2.png.
				if (zombie.getOverlay() <= 0)
					return;
				func_110776_a(new ResourceLocation("ctb:textures/entity/zombies/overlay" + zombie.getOverlay() + ".png"));
				// Blending is on only around the overlay's draw, with standard alpha blending, and
				// is switched off again before the armour layer runs.
				GL11.glEnable(GL11.GL_BLEND);
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
				func_177087_b().func_78088_a(zombie, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
				GL11.glDisable(GL11.GL_BLEND);
			}

			public boolean func_177142_b()
			{
				return true;
			}
		});
		func_177094_a(new LayerCTBArmor(this));
	}

	@Override
	protected ResourceLocation func_110775_a(EntityCTBZombie zombie)
	{
		// Skin numbers below 1 fall back to 1, so 0 and -3 both give normal1.png.
		return new ResourceLocation("ctb:textures/entity/humans/europe/normal" + Math.max(1, zombie.getSkin()) + ".png");
	}
}
