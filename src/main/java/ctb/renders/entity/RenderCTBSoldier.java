/*
 * Renders soldier entities with ModelCTBSoldier and an armor layer that uses soldier-shaped
 * models. The visibility check hides soldiers whose field_70725_aQ is positive, and soldiers that
 * are still spawning while a game is running. Body rotation tips ragdolling soldiers over during
 * their first five ticks. The texture is a player's skin when the soldier stands in for a player
 * found in the world. Otherwise it is a numbered skin from a region folder chosen by side or
 * helmet.
 */
package ctb.renders.entity;

import ctb.CTB;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.models.entities.ModelCTBSoldier;
import ctb.renders.LayerCTBArmor;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RenderCTBSoldier extends RenderBiped<EntitySoldier>
{
	private static final ResourceLocation soldierTexture = new ResourceLocation("ctb:textures/entity/soldiers/soldier1.png");

	public RenderCTBSoldier(RenderManager renderManagerIn)
	{
		super(renderManagerIn, new ModelCTBSoldier(), 0.5F);
		// The anonymous subclass makes the armor layer use ModelCTBSoldier, built with arguments
		// 0.5 and 1.0, in place of the layer's own models.
		LayerCTBArmor layerbipedarmor = new LayerCTBArmor(this)
		{
			@Override
			protected void func_177177_a()
			{
				field_177189_c = new ModelCTBSoldier(0.5F);
				field_177186_d = new ModelCTBSoldier(1.0F);
			}
		};
		this.func_177094_a(layerbipedarmor);
	}

	@Override
	public boolean func_177071_a(EntitySoldier livingEntity,ICamera camera, double camX, double camY, double camZ)
	{
		// field_70760_ar and field_70761_aq are set to field_70177_z on every visibility check,
		// even when the check then returns false.
		livingEntity.field_70760_ar = livingEntity.field_70761_aq = livingEntity.field_70177_z;
		// Short-circuiting means the superclass camera check runs only when field_70725_aQ is at
		// most 0 and the soldier has either a spawn timer below 2 or no game in progress.
		return livingEntity.field_70725_aQ <= 0 && (livingEntity.getSpawnTimer() < 2 || !CTBDataHandler.hasGame()) && super.func_177071_a(livingEntity, camera, camX, camY, camZ);
	}

	/**
	 * Rotates the body; a ragdolling soldier is tipped over during its first ticks.
	 */
	@Override
	protected void func_77043_a(EntitySoldier soldier, float ageInTicks, float rotationYaw, float partialTicks)
	{
		if(soldier.isRagdoll())
		{
			GlStateManager.func_179114_b(180-soldier.field_70177_z, 0, 1, 0);
			float ragdollTime = soldier.ragdollTime;
			// The tilt grows linearly over five ticks and then holds. For example, a ragdollTime
			// of 2 gives 90 × 2/5 = 36 degrees, and anything above 5 gives 90. Types 1 and 3
			// overwrite this value with their own peaks.
			float rotation = soldier.ragdollTime > 5 ? 90 : 90 * (ragdollTime / 5f);
			// Type 1 drops the model by 0.75 and tips it up to 25 degrees. Type 3 raises it by 0.5
			// and tips it up to 135 degrees. Any other type tips it 90 degrees, negated when
			// fallDirection is 1.
			if(soldier.ragdollAnimType == 1)
			{
				GlStateManager.func_179109_b(0, -0.75f, 0);
				rotation = soldier.ragdollTime > 5 ? 25 : 25 * (ragdollTime / 5f);
				GlStateManager.func_179114_b(rotation, 1, 0, 0);
			}
			else if(soldier.ragdollAnimType == 3)
			{
				GlStateManager.func_179109_b(0, 0.5f, 0);
				rotation = soldier.ragdollTime > 5 ? 135 : 135 * (ragdollTime / 5f);
				GlStateManager.func_179114_b(rotation, 1, 0, 0);
			}
			else
			{
				GlStateManager.func_179114_b(soldier.fallDirection == 1 ? -rotation : rotation, 1, 0, 0);
			}
		}
		else
		{
			GlStateManager.func_179114_b(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);
			// A soldier that is not ragdolling gets an extra lean of forwardRot degrees around X,
			// applied after the yaw turn.
			GL11.glRotatef(soldier.forwardRot, 1.0F, 0.0F, 0.0F);
		}
	}

	@Override
	public ResourceLocation func_110775_a(EntitySoldier soldier)
	{
		ResourceLocation resourcelocation = null;
		// If no player with that name is found in the world, the location stays null and the
		// side's soldier skin is used instead.
		if(soldier.player && soldier.playerName != null && soldier.playerName.length() > 0)
		{
			EntityPlayer player = soldier.field_70170_p.func_72924_a(soldier.playerName);
			if (player instanceof AbstractClientPlayer)
			{
				resourcelocation = ((AbstractClientPlayer)player).func_110306_p();
			}
			else if (player != null)
			{
				resourcelocation = DefaultPlayerSkin.func_177334_a(player.func_110124_au());
			}
		}
		// Side 1 uses allyIcon, and every other side value uses axisIcon.
		String icon = soldier.getSide() == 1 ? CTBDataHandler.allyIcon : CTBDataHandler.axisIcon;
		// A head item whose func_77658_a string contains "ja", or which is CTB.kenpHelm, forces
		// the Japan skin whatever the soldier's side.
		if(soldier.func_184582_a(EntityEquipmentSlot.HEAD) != null
			&& (soldier.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b().func_77658_a().contains("ja")
				|| soldier.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b() == CTB.kenpHelm))
		{
			icon = "Japan";
		}
		// Icon matching ignores case. For example, icon "Japan" with getSkin() 3 gives
		// "ctb:textures/entity/humans/ja/ja3.png", "Africa" selects the af folder, and any other
		// icon falls back to europe/normal.
		return soldier.player && resourcelocation != null ? resourcelocation :
		   icon.equalsIgnoreCase("Japan") ? new ResourceLocation("ctb:textures/entity/humans/ja/ja"+soldier.getSkin()+".png") :
				   icon.equalsIgnoreCase("Africa") ? new ResourceLocation("ctb:textures/entity/humans/africa/af"+soldier.getSkin()+".png") : new ResourceLocation("ctb:textures/entity/humans/europe/normal"+soldier.getSkin()+".png");
	}
}
