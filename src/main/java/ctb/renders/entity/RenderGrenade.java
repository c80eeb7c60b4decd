/*
 * Draws a thrown grenade until it has exploded. A dropped grenade gets a fixed placement based on
 * its yaw. Other grenades are oriented by yaw, roll and pitch, each interpolated between ticks.
 * The model comes from the grenade's gIt and is drawn only while the fuse is positive, with pin
 * pieces hidden during the draw. The texture path is built from gIt.resourceName, with
 * stielgrenade as the fallback.
 */
package ctb.renders.entity;

import ctb.entity.EntityGrenade;
import ctb.models.ModelBeardieBase;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderGrenade extends Render
{
	public RenderGrenade()
	{
		super(Minecraft.func_71410_x().func_175598_ae());
	}

	public void render(EntityGrenade grenade, double x, double y, double z, float entityYaw, float partialTicks)
	{
		// This return comes before glPushMatrix, so no pop is needed on this path.
		if(grenade.exploded){return;}
		func_180548_c(grenade);
		GL11.glPushMatrix();
		GL11.glTranslatef((float)x, (float)y, (float)z);
		if(grenade.drops)
		{
			GL11.glRotatef(grenade.field_70177_z+90,0,1,0);
			GL11.glRotatef(90-180f, 0, 0,1);
			GL11.glTranslatef (0f, -0.6f, -0.5f);
		}
		else
		{
			// The extra 180-degree flip around X is applied only while roll is exactly 0.
			if(grenade.roll == 0)
				GL11.glRotatef(90+90f, 1, 0,0);
			GL11.glRotatef(0+90f, 0, 1,0);
		}
		if(!(grenade.drops)){
		float yaw;
		// Each delta is wrapped into (-180, 180] so interpolation takes the short way round. For
		// example, yaw 170 and prevYaw -170 give a delta of 340, wrapped to -20. At partialTicks
		// 0.5 the turn is 180 + 170 + 10 = 360.
		for(yaw=grenade.field_70177_z-grenade.field_70126_B; yaw > 180.0F; yaw -= 360.0F) {}
		while(yaw <= -180.0F) {yaw += 360.0F;}
		GL11.glRotatef(180 - grenade.field_70126_B - yaw * partialTicks, 0.0F, 1.0F, 0.0F);

		float roll;
		for(roll = grenade.roll - grenade.prevRoll; roll > 180.0F; roll -= 360.0F) {}
		while(roll <= -180.0F) {roll += 360.0F;}
		GL11.glRotatef(grenade.prevRoll + roll * partialTicks, 1.0F, 0.0F, 0.0F);

		float pitch;
		for(pitch = grenade.field_70125_A-grenade.field_70127_C; pitch > 180.0F; pitch -= 360.0F) {}
		while(pitch <= -180.0F) {pitch += 360.0F;}
		GL11.glRotatef(grenade.field_70127_C + pitch * partialTicks, 0.0F, 0.0F, 1.0F);}
		else
		{
			GL11.glRotatef(90f, 0, -1,0);
		}
		// Without a positive fuse and a gIt, nothing is drawn, but the matrix is still popped
		// below.
		if(grenade.fuse > 0 && grenade.gIt != null)
		{
			ModelBeardieBase model = grenade.gIt.model;
			// The early return pops the matrix itself so the GL stack stays balanced.
			if(model == null || model.pieces == null || model.pieces.isEmpty()){GL11.glPopMatrix(); return;}
			// Hide the pin while the fuse is burning
			for(int i = 0; i < model.pieces.size(); ++i)
			{
				// The name check is case-insensitive, so any piece whose name contains "pin" is
				// scaled to 0 for this draw.
				if(model.pieces.get(i).field_78802_n.toLowerCase().contains("pin"))
					model.pieces.get(i).scale = 0;
			}
			float scale = model.scale;
			// The model's tpOff values are in model units, so they are multiplied by 0.0625 to get
			// blocks.
			GL11.glTranslatef(model.tpOffX*0.0625f, model.tpOffY*0.0625f, model.tpOffZ*0.0625f);
			GL11.glScalef(scale, scale, scale);
			model.func_78088_a(grenade, 0, 0, 0, 0, 0, 0.0625f);
			for(int i = 0; i < model.pieces.size(); ++i)
			{
				if(model.pieces.get(i).field_78802_n.toLowerCase().contains("pin"))
				{
					// Pin pieces are set back to scale 1 whatever their earlier scale was. Without
					// this step, the pin would stay hidden in any later draw of the same model
					// object.
					model.pieces.get(i).scale = 1;
				}
			}
		}
		GL11.glPopMatrix();
	}

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z,
			float entityYaw, float partialTicks)
	{
		render((EntityGrenade)entity, x, y, z, entityYaw, partialTicks);
	}

	private static final ResourceLocation grenade = new ResourceLocation("ctb:textures/entity/grenades/grenade.png");
	private static final ResourceLocation stielgrenade = new ResourceLocation("ctb:textures/entity/grenades/stielgrenade.png");

	protected ResourceLocation func_110775_a(Entity entity)
	{
	    // The path is rebuilt on each call. For example, a resourceName of "m24" gives
	    // "ctb:textures/model/grenades/m24.png".
	    return ((EntityGrenade)entity).gIt != null ? new ResourceLocation("ctb:textures/model/grenades/"+((EntityGrenade)entity).gIt.resourceName+".png") : stielgrenade;
	}
}
