/*
 * Draws grenades held in hand. The .bmodel is loaded on the first render of any view and is also
 * stored on the grenade item. Third person draws the grenade alone. First person applies bob, aim
 * offsets and the default transform, then either plays the active animation, moving grenade and
 * hands by its offsets, or draws the grenade with both hands at rest. All other views draw the
 * registered inventory model.
 */
package ctb.renders.item;

import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemGrenade;
import ctb.renders.ModelReader;
import ctb.renders.RenderAnimateable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.opengl.GL11;

public class RenderGrenadeItem extends RenderAnimateable
{
	/**
	 * Set once the first load runs; later stacks reuse the same model.
	 */
	private boolean loadedModel = false;
	public RenderGrenadeItem(ItemGrenade grenade)
	{
		super();
	}
	
	public void loadModel(ItemGrenade grenade)
	{
		model = ModelReader.readModel(new ResourceLocation("ctb:models/grenades/" + grenade.resourceName + ".bmodel"));
		// The item keeps a reference to the same model the renderer draws.
		grenade.model = model;
		loadedModel = true;
	}
	
	@Override
	public void func_192838_a(ItemStack item, float partialTicks)
	{
		TransformType type = ClientProxy.transformType;
		// Unlike the 3D item renderer, loading is not tied to the view type, so even a GUI render
		// loads the model.
		if(!loadedModel && item.func_77973_b() instanceof ItemGrenade)
		{
			loadModel((ItemGrenade)item.func_77973_b());
		}

		GL11.glEnable(GL11.GL_NORMALIZE);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		if(type == TransformType.THIRD_PERSON_RIGHT_HAND || type == TransformType.THIRD_PERSON_LEFT_HAND)
		{
			ItemGrenade itemGrenade = ((ItemGrenade)item.func_77973_b());
			GL11.glPushMatrix();
	
			GL11.glRotatef(180.0F, 1, 0, 0);

			float s = model.scale;
			
			// The grenade is flipped about X, moved into the hand, then scaled with Z mirrored;
			// the second translate comes after scaling, so its shift is multiplied by model.scale.
			GL11.glTranslatef(0.8f, -0.3f, -0.6f);
	        GL11.glScalef(s, s, -s);
	        
	        GL11.glTranslatef(-0.35F, 0.1F, 0F);
			
	        mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/model/grenades/" + itemGrenade.resourceName + ".png"));
			model.func_78088_a(null, 0, 0, 0, 0, 0, 0.0625F);
			
			GL11.glPopMatrix();
		}
		else if(type == TransformType.FIRST_PERSON_LEFT_HAND || type == TransformType.FIRST_PERSON_RIGHT_HAND)
		{
			// Both first-person hands register this renderer as fpRW, so its animation receives
			// the current stack.
			fpRW = this;
			
			if(fpRW.anim != null) fpRW.anim.stack = item;
			float rpt = CTBClientTicker.renderTickTime;
			EntityPlayer entityplayer = mc.field_71439_g;
            float dw = entityplayer.field_70140_Q;
			float pdw = entityplayer.field_70140_Q;
			float dwDelta = dw - pdw;
            float swayAngle = -(dw + dwDelta * rpt);
            // Bob and swing interpolate player fields by the render tick fraction rpt.
            float bobAmount = entityplayer.field_71107_bF + (entityplayer.field_71109_bG - entityplayer.field_71107_bF) * rpt;
            float swingAmount = entityplayer.field_70727_aS + (entityplayer.field_70726_aT - entityplayer.field_70727_aS) * rpt;
            GL11.glTranslatef(MathHelper.func_76126_a(swayAngle * (float)Math.PI) * bobAmount * 0.5f / 2.0f, -Math.abs(MathHelper.func_76134_b(swayAngle * (float)Math.PI) * bobAmount) / 2.0f, MathHelper.func_76126_a(swayAngle * (float)Math.PI) * bobAmount * 0.5f / 2.0f);
            GL11.glRotatef(MathHelper.func_76126_a(swayAngle * (float)Math.PI) * bobAmount * 3.0f, 0.0f, 0.0f, 1.0f);
            GL11.glRotatef(Math.abs(MathHelper.func_76134_b(swayAngle * (float)Math.PI - 0.2f) * bobAmount) * 5.0f, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(swingAmount / 2.0F, 1, 0, 0);
            
            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
			CTBPlayer data = CTBPlayer.get(player);

            GL11.glPushMatrix();
            
            // Same aim offset as the 3D item renderer: doubled, with the vertical part divided by
            // 1.5 when data.sighted is 0.
            GL11.glTranslatef(0.0f, (CTBClientTicker.offGunY / (data.sighted == 0 ? 1.5f : 1.0f)) * 2.0f, CTBClientTicker.offGun * 2.0f);
			GL11.glDepthMask(true);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glEnable(GL11.GL_CULL_FACE);
			GL11.glEnable(GL11.GL_LIGHTING);
            
            doDefaultTransform(data, type);
            
            if(anim != null && anim.active)
            {
            	GL11.glPushMatrix(); // 1
                
                // grenade, offset by the animation's grenade position
            	GL11.glPushMatrix(); // 2
                
            	// The grenade sits at the animation position plus its own grenade offset, in units
            	// of 0.0625, e.g. posX 4 and gPosX 2 move it 0.375 on X. It then takes the
            	// animation's rotations.
            	GL11.glTranslatef((anim.posX + anim.gPosX) * 0.0625f, (anim.posY + anim.gPosY) * 0.0625f, (anim.posZ + anim.gPosZ) * 0.0625f);
    			GL11.glRotatef(anim.rotX, 1F, 0F, 0F);
    			GL11.glRotatef(-anim.rotY, 0F, 1F, 0F);
    			GL11.glRotatef(-anim.rotZ, 0F, 0F, 1F);
            	
                renderGrenade(item);
                
                GL11.glPopMatrix(); // 2
                
                // animated hands
            	GL11.glTranslatef(anim.posX * 0.0625f, anim.posY * 0.0625f, anim.posZ * 0.0625f);
    			GL11.glRotatef(anim.rotX, 1F, 0F, 0F);
    			GL11.glRotatef(-anim.rotY, 0F, 1F, 0F);
    			GL11.glRotatef(-anim.rotZ, 0F, 0F, 1F);
                // Hand 0 animates the right hand, 1 the left and 2 both; these follow the
                // animation offset without the grenade offset.
                if(anim.hand == 0 || anim.hand == 2)renderRightHand(player, anim);
                if(anim.hand == 1 || anim.hand == 2)renderLeftHand(player, anim);
                
                GL11.glPopMatrix(); // 1
                
                GL11.glPushMatrix(); // 3
                // The hand that is not animated is drawn after the animation transform is popped,
                // so it stays at rest. Hand 2 leaves no hand at rest, and any other value draws no
                // hands.
                if(anim.hand == 1) renderRightHand(player, anim);
                else if(anim.hand == 0) renderLeftHand(player, anim);
                GL11.glPopMatrix(); // 3
            }
            else
            {
                // At rest the grenade and both hands are drawn without animation offsets.
                GL11.glPushMatrix();
                renderGrenade(item);
                GL11.glPopMatrix();
                
                renderLeftHand(player, anim);
            	renderRightHand(player, anim);
            }
            
            GL11.glPopMatrix();
		}
		else
		{
			GL11.glDisable(GL11.GL_NORMALIZE);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glPushMatrix();
			GL11.glTranslatef(0.5f, 0.5f, 0.5f);

			// The first call only caches the inventory model; drawing starts on the next call, and
			// the early return skips the reset at the end.
			if(inventory_model == null)
			{
				ModelManager modelManager = mc.func_175599_af().func_175037_a().func_178083_a();
				inventory_model = modelManager.func_174953_a(new ModelResourceLocation(item.func_77973_b().getRegistryName(), "inventory"));
			}
			else
			{
				Minecraft.func_71410_x().func_175599_af().func_180454_a(item, inventory_model);
			}

			GL11.glPopMatrix();
			return;
		}

		// Resets blend, normalize and colour after either hand view.
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_NORMALIZE);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	/**
	 * Draws the grenade at the model offset in units of 0.0625, scaled by 1.5 times model.scale,
	 * with the grenade texture found by its resource name.
	 */
	private void renderGrenade(ItemStack item)
    {
    	ItemGrenade gun = (ItemGrenade)item.func_77973_b();
        GL11.glPushMatrix();
        GL11.glTranslatef(model.mOffX * 0.0625f, model.mOffY * 0.0625f, model.mOffZ * 0.0625f);
        float s1 = model.scale;
        GL11.glPushMatrix();
            GL11.glScalef(1.5f, 1.5f, 1.5f);
            GL11.glScalef(s1, s1, s1);

            mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/model/grenades/" + gun.resourceName + ".png"));
    		model.func_78088_a(null, 0, 0, 0, 0, 0, 0.0625F);
    		
        GL11.glPopMatrix();
    	GL11.glPopMatrix();
    }
}
