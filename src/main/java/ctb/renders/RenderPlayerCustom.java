/*
 * Renders players with a ModelCTBPlayer marked as main, puts the CTB armor layer in place of the
 * inherited one, and hides players according to game state. shouldRender holds the visibility
 * rule, and func_177071_a routes every visibility check through it.
 */
package ctb.renders;

import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.models.ModelCTBPlayer;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RenderPlayerCustom extends RenderPlayer
{
	private final boolean smallArms;

	public RenderPlayerCustom(RenderManager renderManager)
	{
		this(renderManager, false);
	}

	public RenderPlayerCustom(RenderManager renderManager, boolean useSmallArms)
	{
		super(renderManager, useSmallArms);

		this.smallArms = useSmallArms;
		this.field_77045_g = new ModelCTBPlayer(0.0F, 0.0F, 64, 64);
		((ModelCTBPlayer) (this.field_77045_g)).main = true;
		// Swap the vanilla armor layer for the custom one
		for (int i = 0; i < field_177097_h.size(); i++)
		{
			if (field_177097_h.get(i) instanceof LayerBipedArmor)
			{
				// Only the first LayerBipedArmor is replaced, and the break stops the loop before
				// the removal shifts later indices. The new layer is added through func_177094_a
				// instead of being put back at index i.
				field_177097_h.remove(i);
				this.func_177094_a(new LayerCTBArmor<>(this));
				break;
			}
		}
    }

	public boolean shouldRender(AbstractClientPlayer livingEntity, ICamera camera, double camX, double camY,
			double camZ)
	{
		// Copies field_70177_z into field_70761_aq and field_70760_ar on every visibility check,
		// even when false is returned.
		livingEntity.field_70760_ar = livingEntity.field_70761_aq = livingEntity.field_70177_z;
		// During a game a player shows unless respawning; with no game, a player shows only when
		// field_70725_aQ is 0 or less. Calling super here instead of func_177071_a avoids
		// recursing into the override.
		return (livingEntity.field_70725_aQ <= 0 || CTBDataHandler.hasGame()) && (!CTBPlayer.get(livingEntity).respawning || !CTBDataHandler.hasGame()) && super.func_177071_a(livingEntity, camera, camX, camY, camZ);
	}

	@Override
	public boolean func_177071_a(AbstractClientPlayer entity, ICamera camera, double d, double d1, double d2)
	{
		return shouldRender(entity, camera, d, d1, d2);
	}
}
