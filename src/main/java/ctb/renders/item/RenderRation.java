/*
 * Renders a ration item in the camera transform held in ClientProxy.transformType. First-person
 * views draw the .bmodel with view bob, sight offsets, the animation and the player's hands.
 * Third-person views draw the same model in a fixed hand pose, and any other view draws the item's
 * baked inventory model. The model is read lazily on the first render of a ration stack, since
 * model must be set before any branch uses it.
 */
package ctb.renders.item;

import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.food.ItemRation;
import ctb.renders.ModelReader;
import ctb.renders.RenderAnimateable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.opengl.GL11;

public class RenderRation extends RenderAnimateable {

    /**
     * Stays false until loadModel runs, so the model file is read once per renderer instance.
     */
    private boolean loadedModel = false;

    /**
     * The ration argument is unused; the model is loaded on first render instead.
     */
    public RenderRation(ItemRation ration) {}

    public void loadModel(ItemRation ration) {
        model = ModelReader.readModel(new ResourceLocation("ctb:models/items/" + ration.getTextureName() + ".bmodel"));
        loadedModel = true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void func_192838_a(ItemStack item, float partialTicks) {
    	TransformType type = ClientProxy.transformType;
    	if(!loadedModel) {
            if(item.func_77973_b() instanceof ItemRation) {
                loadModel((ItemRation)item.func_77973_b());
            }
        }
        GL11.glEnable(GL11.GL_NORMALIZE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        
        if(type != TransformType.THIRD_PERSON_RIGHT_HAND &&
            type != TransformType.THIRD_PERSON_LEFT_HAND) {
			if(type == TransformType.FIRST_PERSON_RIGHT_HAND || type == TransformType.FIRST_PERSON_LEFT_HAND) {
				// Sets fpRW to this renderer and hands the current stack to its animation.
				fpRW = this;
		        if(fpRW.anim != null) {
		            fpRW.anim.stack = item;
		        }
		        float renderTick = CTBClientTicker.renderTickTime;
		        EntityPlayer entityplayer = mc.field_71439_g;
		        // yaw and prevYaw read the same field, so yawDelta is always 0 and angle reduces
		        // to -yaw.
		        float yaw = entityplayer.field_70140_Q, prevYaw = entityplayer.field_70140_Q;
		        float prevWx = model.whOffX, prevWy = model.whOffY, prevWz = model.whOffZ;
		        // While func_184605_cv returns a positive count, the hold offsets are shifted. The
		        // old values are saved just above and restored after drawing, because model keeps
		        // them between frames and would otherwise drift.
		        if(entityplayer.func_184605_cv() > 0) {
		            model.whOffX -= 40.0F/rotFix;
		            model.whOffY -= 15.0F/rotFix;
		            model.whOffZ += 20.0F/rotFix;
		        }
		        float yawDelta = (yaw - prevYaw);
		        float angle = -(yaw + (yawDelta*renderTick));
		        // Camera bob and swing are interpolated between previous and current values by
		        // renderTick; 0.5 gives the midpoint.
		        float cameraYaw = entityplayer.field_71107_bF + ((entityplayer.field_71109_bG - entityplayer.field_71107_bF)*renderTick);
		        float swingProgress = entityplayer.field_70727_aS + ((entityplayer.field_70726_aT - entityplayer.field_70727_aS)*renderTick);
		        GL11.glTranslatef(MathHelper.func_76126_a(angle*(float)Math.PI)*cameraYaw*0.5F/2F, -Math.abs(MathHelper.func_76134_b(angle*(float)Math.PI)*cameraYaw)/2F,
		                MathHelper.func_76126_a(angle*(float)Math.PI)*cameraYaw*0.5F/2F);
		        GL11.glRotatef(MathHelper.func_76126_a(angle*(float)Math.PI)*cameraYaw*3F, 0, 0, 1F);
		        GL11.glRotatef((Math.abs(MathHelper.func_76134_b(angle*(float)Math.PI - 0.2F)*cameraYaw))*5F, 1, 0, 0);
		        GL11.glRotatef((swingProgress)/2F, 1, 0, 0);

		        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		        CTBPlayer data = CTBPlayer.get(player);
		        GL11.glPushMatrix();
		        // The vertical offset is divided by 1.5 when sighted is 0 and used in full
		        // otherwise.
		        GL11.glTranslatef(0F, (CTBClientTicker.offGunY / (data.sighted == 0 ? 1.5F : 1F)) * 2F, CTBClientTicker.offGun * 2F);
		        GL11.glDepthMask(true);
		        GL11.glEnable(GL11.GL_TEXTURE_2D);
		        GL11.glEnable(GL11.GL_CULL_FACE);
		        GL11.glEnable(GL11.GL_LIGHTING);
		        doDefaultTransform(data, type);
		        // With an active animation, the ration also gets the extra g offsets, while the
		        // hands get only the base pose. Hand 0 animates the right hand and draws the left
		        // one still, 1 does the reverse, and 2 animates both.
		        if(anim != null && anim.active) {
		            GL11.glPushMatrix();
		            GL11.glPushMatrix();
		            GL11.glTranslatef((anim.posX+anim.gPosX)*0.0625F, (anim.posY+anim.gPosY)*0.0625F, (anim.posZ+anim.gPosZ)*0.0625F);
		            GL11.glRotatef(anim.rotX, 1, 0, 0);
		            GL11.glRotatef(-anim.rotY, 0, 1, 0);
		            GL11.glRotatef(-anim.rotZ, 0, 0, 1);
		            renderRation(player, item);
		            GL11.glPopMatrix();
		            GL11.glTranslatef(anim.posX*0.0625F, anim.posY*0.0625F, anim.posZ*0.0625F);
		            GL11.glRotatef(anim.rotX, 1, 0, 0);
		            GL11.glRotatef(-anim.rotY, 0, 1, 0);
		            GL11.glRotatef(-anim.rotZ, 0, 0, 1);
		            if(anim.hand == 0 || anim.hand == 2) {
		                renderRightHand(player, anim);
		            }
		            if(anim.hand == 1 || anim.hand == 2) {
		                renderLeftHand(player, anim);
		            }
		            GL11.glPopMatrix();
		            GL11.glPushMatrix();
		            if(anim.hand == 1) {
		                renderRightHand(player, anim);
		            } else if(anim.hand == 0) {
		                renderLeftHand(player, anim);
		            }
		            GL11.glPopMatrix();
		        } else {
		            GL11.glPushMatrix();
		            renderRation(player, item);
		            GL11.glPopMatrix();
		            // Without an active animation, both hands are drawn at the default transform.
		            renderLeftHand(player, anim);
		            renderRightHand(player, anim);
		        }
		        GL11.glPopMatrix();

		        model.whOffX = prevWx;
		        model.whOffY = prevWy;
		        model.whOffZ = prevWz;
			}else{
				GL11.glDisable(GL11.GL_NORMALIZE);
		        GL11.glDisable(GL11.GL_BLEND);
		        GL11.glColor4f(1F, 1F, 1F, 1F);
		        GL11.glPushMatrix();
		        GL11.glTranslatef(0.5F, 0.5F, 0.5F);
			    // The baked model is looked up on the first pass and drawn from the next, so the
			    // first frame in these views shows nothing. The early return skips the state reset
			    // at the end, which is why blend and normalize are turned off at the start of this
			    // branch.
			    if(inventory_model == null) {
		    		ModelManager modelManager = mc.func_175599_af().func_175037_a().func_178083_a();
		    		inventory_model = modelManager.func_174953_a(new ModelResourceLocation(item.func_77973_b().getRegistryName(), "inventory"));
		    	}else{
		    		Minecraft.func_71410_x().func_175599_af().func_180454_a(item, inventory_model);
		    	}
		        GL11.glPopMatrix();
		        return;
			}
        }else{
			// The negative Z scale mirrors the model along depth, and the Y translation grows with
			// the model scale.
			ItemRation gun = (ItemRation)item.func_77973_b();
			GL11.glPushMatrix();
	        GL11.glRotatef(30F, 0, 0, 1);
	        GL11.glRotatef(180F, 1, 0, 0);
	        float scale = model.scale;
	        GL11.glTranslatef(0.7F, 0.16F*scale, 0.05F);
	        GL11.glScalef(scale, scale, -scale);
	        mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/model/items/" + gun.getTextureName() + ".png"));
	        model.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
	        GL11.glPopMatrix();
		}
        // The first- and third-person branches both leave blending on until this point.
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1F, 1F, 1F, 1F);
        RenderHelper.func_74519_b();
    }

    /**
     * Draws the ration at the model's hold and mount offsets, scaled by 1.5 times model.scale. It
     * runs inside its own matrix pair, so the caller's transform is unchanged afterwards.
     */
    public void renderRation(EntityPlayer player, ItemStack item) {
    	CTBPlayer.get(player);
    	ItemRation gun = (ItemRation) item.func_77973_b();
    	GL11.glPushMatrix();
        GL11.glTranslatef(model.whOffX, model.whOffY, model.whOffZ);
        GL11.glTranslatef(model.mOffX*0.0625F, model.mOffY*0.0625F, model.mOffZ*0.0625F);
        float scale = model.scale;
        GL11.glPushMatrix();
        GL11.glScalef(1.5F, 1.5F, 1.5F);
        GL11.glScalef(scale, scale, scale);
        mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/model/items/" + gun.getTextureName() + ".png"));
        model.func_78088_a(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
        GL11.glPopMatrix();
        GL11.glPopMatrix();
    }
}
