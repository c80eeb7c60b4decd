/*
 * Draws 3D items held in hand. The model loads lazily on the first hand view: a .bmodel is read
 * first, and if it has no pieces an OBJ model is loaded and its hand positions and drawing offsets
 * are set from the model name. Each frame then picks a path by the current transform type. Third
 * person draws the model alone, first person adds bob, aim offsets and both hands, and every other
 * view draws the item's registered inventory model. OBJ objects are compiled once into display
 * lists kept by object name, and both hand paths reuse them.
 */
package ctb.renders.item;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.CTB3DItem;
import ctb.items.ItemDrinkable;
import ctb.renders.ModelReader;
import ctb.renders.RenderAnimateable;
import ctb.renders.utility.Model;
import ctb.renders.utility.OBJLoader;

import java.io.IOException;
import java.util.HashMap;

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

public class Render3DItem extends RenderAnimateable
{
	/**
	 * Set after the first load attempt, even a failed one, so loading runs at most once per
	 * renderer.
	 */
	private boolean loadedModel = false;
	/**
	 * Display list ids keyed by OBJ object name; filled on the first OBJ draw in either hand view
	 * and read on later ones.
	 */
	public HashMap<String, Integer> bmodDisplayList = new HashMap<>();

	public Render3DItem(CTB3DItem ration)
	{
		super();
	}
	
	public void loadModel(CTB3DItem ration)
	{
		model = ModelReader.readModel(new ResourceLocation("ctb", "models/items/" + ration.getModelName() + ".bmodel"));
		if (model.pieces.isEmpty()) {
			try {
				model_bmod = OBJLoader.loadModel(new ResourceLocation(ration.getResourceDomain(), "models/items/" + ration.getModelName() + ""));
				// Names not listed set no offsets here. Offsets are applied later in units of
				// 0.0625, e.g. setMOff(3, -6, 1) becomes a shift of (0.1875, -0.375, 0.0625).
				switch (ration.getModelName()) {
				case "box8mmleb":
				case "box54mmr":
				case "box3006":
				case "box303":
				case "box9mm":
				case "box8mmnam":
				case "box7mmnam":
				case "box455":
				case "box38sw":
				case "boxtok":
				case "placeholder":
					model.setLeftHandPos(-2.5F, 15.12F, 3.42F);
					model.setRightHandPos(-9F, 0F, -2F);
					model.setRightHandRot(5F, 0F, 0F);
					model.setMOff(3F, -6F, 1.0F);
					model.setTPOff(-3F, -7F, -10F);
					break;
				case "boxfr":
				case "boxari":
				case "boxcar":
				case "box8ma":
				case "box12gauge":
					model.setLeftHandPos(-2.5F, 15.12F, 3.42F);
					model.setRightHandPos(-9F, 0F, -2F);
					model.setRightHandRot(5F, 0F, 0F);
					model.setMOff(2F, -5F, 1.5F);
					model.setTPOff(-3F, -7F, -10F);
					break;
				case "box45acp":
				case "box30cb":
					model.setLeftHandPos(-2.5F, 15.12F, 3.42F);
					model.setRightHandPos(-9F, 0F, -2F);
					model.setRightHandRot(5F, 0F, 0F);
					model.setMOff(2F, -6F, 1.5F);
					model.setTPOff(-3F, -7F, -10F);
					break;
				case "oil_tin":
					model.setLeftHandPos(-2.5F, 15.12F, 3.42F);
					model.setRightHandPos(-9F, 0F, -2F);
					model.setRightHandRot(5F, 0F, 0F);
					model.setMOff(2F, -3.5F, 0.5F);
					model.setTPOff(-3F, -7F, -10F);
					break;
				}
			} catch (IOException e) {
				// The error is only printed; loadedModel is still set below, so the load is not
				// retried.
				e.printStackTrace();
			}
	 	}
		loadedModel = true;
	}
	
	@Override
	public void func_192838_a(ItemStack item, float partialTicks)
	{
		TransformType type = ClientProxy.transformType;
		// Ground, GUI, fixed, head and none views never trigger loading, so it happens only once a
		// first- or third-person hand view is drawn.
		if(!loadedModel && item.func_77973_b() instanceof CTB3DItem && type != TransformType.GROUND && type != TransformType.GUI && type != TransformType.FIXED && type != TransformType.HEAD && type != TransformType.NONE)
		{
			loadModel((CTB3DItem)item.func_77973_b());
		}

		// The custom path needs either a .bmodel with pieces or a loaded OBJ; otherwise the outer
		// else branch draws the inventory model.
		if (((model != null) && !model.pieces.isEmpty()) || (model_bmod != null))
        {
			GL11.glEnable(GL11.GL_NORMALIZE);
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			if(type == TransformType.THIRD_PERSON_RIGHT_HAND || type == TransformType.THIRD_PERSON_LEFT_HAND)
			{
				CTB3DItem item3d = ((CTB3DItem)item.func_77973_b());
				
				GL11.glPushMatrix();

				// Flips the model about X; for OBJ models the third-person offset is then applied
				// in units of 0.0625, e.g. setTPOff(-3, -7, -10) moves by (-0.1875, -0.4375,
				// -0.625).
				GL11.glRotatef(180.0F, 1, 0, 0);
				if (model_bmod != null) {
					GL11.glTranslatef(model.tpOffX * 0.0625F, model.tpOffY * 0.0625F, model.tpOffZ * 0.0625F);
				}

				float scale = model.scale;

				// Both canteen cups ignore the model's scale and use 0.75, which also shrinks the
				// vertical offset below from 0.16 to 0.12.
				if(item3d == CTB.canteenCup || item3d == CTB.canteenCupCoffee)
				{
					scale = 0.75F;
				}

				GL11.glTranslatef(0.7f , 0.16f * scale, 0.05f);
				GL11.glScalef(scale, scale, -scale);
				
				mc.field_71446_o.func_110577_a(new ResourceLocation(item3d.getResourceDomain(), "textures/model/items/" + item3d.getTextureName() + ".png"));

				if (model_bmod != null) {
					// first pass only builds the display lists
					if (bmodDisplayList.isEmpty()) {
						for (Model.OBJObject obj : model_bmod.getOBJObjects()) {
							bmodDisplayList.put(obj.getName(), OBJLoader.createDisplayListFromObject(model_bmod, obj));
						}
					} else {
						// OBJ geometry is turned 180° about X and 90° about Y and scaled to
						// 0.0625, then each object's stored list is called inside its own matrix
						// push.
						GL11.glPushMatrix();
						float scale1 = 0.0625F;
						GL11.glRotatef(180.0F, 1, 0, 0);
						GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
						GL11.glScalef(scale1, scale1, scale1);
						for (Model.OBJObject obj : model_bmod.getOBJObjects()) {
							GL11.glPushMatrix();
							GL11.glCallList(bmodDisplayList.get(obj.getName()));
							GL11.glPopMatrix();
						}
						
						GL11.glPopMatrix();
					}
				} else {
					model.func_78088_a(null, 0, 0, 0, 0, 0, 0.0625F);
				}
	            
	            GL11.glPopMatrix();
			}
			else if(type == TransformType.FIRST_PERSON_LEFT_HAND || type == TransformType.FIRST_PERSON_RIGHT_HAND)
			{
				// Only the right-hand view registers this renderer as fpRW; the left-hand view
				// reuses whatever fpRW already holds.
				if(type == TransformType.FIRST_PERSON_RIGHT_HAND)
				{
					fpRW = this;
				}
				
				if(fpRW != null && fpRW.anim != null) fpRW.anim.stack = item;
				float rpt = CTBClientTicker.renderTickTime;
				EntityPlayer entityplayer = mc.field_71439_g;
	            float dw = entityplayer.field_70140_Q;
				float pdw = entityplayer.field_70140_Q;
				
				// The hand offsets are shifted below while the item is in use and restored at the
				// end of this branch, so the shift does not pile up frame after frame.
				float prevWx = model.whOffX;
				float prevWy = model.whOffY;
				float prevWz = model.whOffZ;

				if (item.func_77973_b() == CTB.oilTin) {
					if (type == TransformType.FIRST_PERSON_LEFT_HAND) {
					}
				}

				// While func_184605_cv is positive the item is pulled back. Drinkables move twice
				// as far on X as other items (80 against 40, both divided by rotFix), and the oil
				// tin has its own offsets, with Z lowered rather than raised.
				if (entityplayer.func_184605_cv() > 0)
				{
					if (item.func_77973_b() == CTB.oilTin) {
						model.whOffX -= 10F / rotFix;
						model.whOffY -= 15F / rotFix;
						model.whOffZ -= 20F / rotFix;
					} else {
						model.whOffX -= (item.func_77973_b() instanceof ItemDrinkable? 80F : 40F) / rotFix;
						model.whOffY -= 15F / rotFix;
						model.whOffZ += 20F / rotFix;
					}
				}

				float dwDelta = dw - pdw;
	            float swayAngle = -(dw + dwDelta * rpt);
	            // bobAmount and swingAmount blend each pair of player fields by the render tick
	            // fraction rpt; rpt 0.5 gives the midpoint of the two.
	            float bobAmount = entityplayer.field_71107_bF + (entityplayer.field_71109_bG - entityplayer.field_71107_bF) * rpt;
	            float swingAmount = entityplayer.field_70727_aS + (entityplayer.field_70726_aT - entityplayer.field_70727_aS) * rpt;
	            // The bob shifts and tilts the item as functions of swayAngle times π scaled by
	            // bobAmount; the vertical part uses an absolute value, so the item only ever moves
	            // down.
	            GL11.glTranslatef(MathHelper.func_76126_a(swayAngle * (float)Math.PI) * bobAmount * 0.5f / 2.0f, -Math.abs(MathHelper.func_76134_b(swayAngle * (float)Math.PI) * bobAmount) / 2.0f, MathHelper.func_76126_a(swayAngle * (float)Math.PI) * bobAmount * 0.5f / 2.0f);
	            GL11.glRotatef(MathHelper.func_76126_a(swayAngle * (float)Math.PI) * bobAmount * 3.0f, 0.0f, 0.0f, 1.0f);
	            GL11.glRotatef(Math.abs(MathHelper.func_76134_b(swayAngle * (float)Math.PI - 0.2f) * bobAmount) * 5.0f, 1.0f, 0.0f, 0.0f);
	            GL11.glRotatef(swingAmount / 2.0F, 1, 0, 0);
	            
	            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
				CTBPlayer data = CTBPlayer.get(player);
	
	            GL11.glPushMatrix();
	            
	            // Aim offsets from CTBClientTicker are doubled, and the vertical one is first
	            // divided by 1.5 when data.sighted is 0. For example, offGunY 0.3 gives 0.4 in
	            // that case and 0.6 otherwise.
	            GL11.glTranslatef(0.0f, (CTBClientTicker.offGunY / (data.sighted == 0 ? 1.5f : 1.0f)) * 2.0f, CTBClientTicker.offGun * 2.0f);
				GL11.glDepthMask(true);
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				GL11.glEnable(GL11.GL_CULL_FACE);
				GL11.glEnable(GL11.GL_LIGHTING);
	            
	            doDefaultTransform(data, type);

				// The 15° tilt comes after the default transform, so it turns the item in the
				// already transformed frame.
				if ((entityplayer.func_184605_cv() > 0) && (item.func_77973_b() == CTB.oilTin)) {
					GL11.glRotatef(15F, 1, 0, 0);
				}

				// The item gets its own push so its offsets and scale do not reach the hands drawn
				// next.
				GL11.glPushMatrix();
	            renderRation(player, item);
	            GL11.glPopMatrix();
	            
	            renderLeftHand(player, anim);
	        	renderRightHand(player, anim);
	            
	            GL11.glPopMatrix();

				model.whOffX = prevWx;
				model.whOffY = prevWy;
				model.whOffZ = prevWz;
			}
			else
			{
				GL11.glDisable(GL11.GL_BLEND);
				GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
				GL11.glPushMatrix();
				GL11.glTranslatef(0.5f, 0.5f, 0.5f);

				// The first call only looks up and caches the inventory model; drawing begins on
				// the next call.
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
			
			GL11.glDisable(GL11.GL_NORMALIZE);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			
			if(type == TransformType.FIRST_PERSON_LEFT_HAND || type == TransformType.FIRST_PERSON_RIGHT_HAND)
            {
                RenderHelper.func_74519_b();
            }
        }
        else
        {
        	GL11.glDisable(GL11.GL_NORMALIZE);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glPushMatrix();
            GL11.glTranslatef(0.5f, 0.5f, 0.5f);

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
        }
	}

	/**
	 * Draws the item for the first-person path. The hand offsets are applied as given and the
	 * model offset in units of 0.0625, then the model is scaled by 1.5 times its own scale, e.g.
	 * scale 1 gives 1.5.
	 */
	public void renderRation(EntityPlayer player, ItemStack item)
    {
    	CTB3DItem item3d = (CTB3DItem)item.func_77973_b();
        GL11.glPushMatrix();
        GL11.glTranslatef(model.whOffX, model.whOffY, model.whOffZ);
        GL11.glTranslatef(model.mOffX * 0.0625f, model.mOffY * 0.0625f, model.mOffZ * 0.0625f);
        float s1 = model.scale;
        GL11.glPushMatrix();
            GL11.glScalef(1.5f, 1.5f, 1.5f);
            GL11.glScalef(s1, s1, s1);

            mc.field_71446_o.func_110577_a(new ResourceLocation(item3d.getResourceDomain(), "textures/model/items/" + item3d.getTextureName() + ".png"));

            // This shares bmodDisplayList with the third-person path, so whichever hand view runs
            // first builds the lists and draws nothing that frame.
            if (model_bmod != null) {
            	if (bmodDisplayList.isEmpty()) {
					for (Model.OBJObject obj : model_bmod.getOBJObjects()) {
						bmodDisplayList.put(obj.getName(), OBJLoader.createDisplayListFromObject(model_bmod, obj));
					}
            	} else {
            		GL11.glPushMatrix();
            		float scale2 = 0.0625F;
            		GL11.glRotatef(180.0F, 1, 0, 0);
            		GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
            		GL11.glScalef(scale2, scale2, scale2);
            		for (Model.OBJObject obj : model_bmod.getOBJObjects()) {
            			GL11.glPushMatrix();
						GL11.glCallList(bmodDisplayList.get(obj.getName()));
						GL11.glPopMatrix();
            		}
            		GL11.glPopMatrix();
            	}
			} else {
				this.model.func_78088_a(player, 0, 0, 0, 0, 0, 0.0625F);
			}
        GL11.glPopMatrix();
    	GL11.glPopMatrix();
    }
}
