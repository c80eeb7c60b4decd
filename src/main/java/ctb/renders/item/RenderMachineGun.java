/*
 * Draws a placed machine-gun entity in the world using the gun item's model and attachments.
 * render places and turns the gun from the entity's position, direction and pitch. It then draws
 * the bullet, the muzzle flame, the loaded ammo, the body, and the grip, stock, barrel and sight
 * models, all inside one matrix push. The body comes from renderMGAdvancedModel when the gun's
 * renderer holds a bmod model; otherwise the plain model draws it.
 */
package ctb.renders.item;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityMachineGun;
import ctb.entity.EntitySoldier;
import ctb.items.AmmoType;
import ctb.items.ItemAttachment;
import ctb.items.ItemGun;
import ctb.items.ItemGun.GunType;
import ctb.loading.Settings;
import ctb.models.ModelBeardieBase;
import ctb.models.ModelFlame;
import ctb.renders.utility.Model.OBJObject;
import ctb.renders.utility.OBJLoader;

import java.util.HashMap;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RenderMachineGun extends Render {

    private static final HashMap<String, Integer> displayLists = new HashMap<>();

    public RenderMachineGun() {
        super(Minecraft.func_71410_x().func_175598_ae());
        this.field_76989_e = 0.0F;
    }

    public void render(EntityMachineGun mg, double x, double y, double z) {
        // Hide the gun from its own gunner in first person view.
        if(CTBClientTicker.mg != null && mg.gunner == Minecraft.func_71410_x().field_71439_g && Minecraft.func_71410_x().field_71474_y.field_74320_O == 0) return;
        if(mg.getGun() != null) {
            ItemStack stack = mg.gunStack;
            ItemGun gun = mg.getGun();
            ItemAttachment ba = gun.getBarrel(stack);
            ModelBeardieBase bam = null;
            if(ba != null) {
                bam = ba.getModelForGun(gun);
            }
            // The bullet texture is built from the model type and resource name of the first ammo
            // entry, or of its cartridge when that ammo is not a plain bullet. A gun with no ammo
            // entries falls back to the literal name "null".
            String bTex = "null";
            if(gun.ammo.length > 0) {
                if(gun.ammo[0].type == AmmoType.bullet) {
                    bTex = gun.ammo[0].modelType + "/" + gun.ammo[0].resourceName;
                }else {
                    bTex = gun.ammo[0].cartridge.modelType + "/" + gun.ammo[0].cartridge.resourceName;
                }
            }
            // The RenderGun is fetched from RenderGun.renders and its model is loaded on first
            // use. It is then cached on the gun item, so later frames skip the lookup.
            if(gun.renderGun == null) {
                gun.renderGun = RenderGun.renders.get(gun);
                if(!gun.renderGun.loadedModel) {
                    gun.renderGun.loadGunModel(gun);
                }
            }
            RenderGun renderGun = gun.renderGun;
            ModelBeardieBase model = renderGun.model;
            GL11.glPushMatrix();
            // Heavy guns and tripod guns are drawn one unit higher than other guns.
            GL11.glTranslatef((float)x, (float)y+(gun.hmg || gun.tripod ? 1 : 0), (float)z);
            GL11.glTranslatef(model.whOffX, model.whOffY, model.whOffZ);
            // Direction steps in quarter turns about the vertical axis: direction 0 gives 90
            // degrees, 1 gives 0 and 2 gives -90.
            GL11.glRotatef((mg.direction*-90F)+90F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(180F, 0.0F, 0.0F, 1.0F);
            // Pitch is applied only to guns that are outside this list and are not mortars. Listed
            // guns, heavy guns and tripod guns keep a level model.
            if(!(gun == CTB.m2Browning ||
            		gun == CTB.m1917Browning ||
            		gun == CTB.m1919a4 ||
            		gun == CTB.type92 ||
            		gun == CTB.solothurn ||
            		gun.hmg ||
            		gun.tripod)
            		&& gun.gType != GunType.mortar) {
            	GL11.glRotatef(mg.field_70125_A, 0, 0, 1);
            }
            // Model offsets are stored in sixteenths, so multiplying by 0.0625 converts them to
            // blocks. The type100 replaces the per-model mount offset with a fixed one.
            GL11.glTranslatef(model.mOffX*0.0625F, model.mOffY*0.0625F, model.mOffZ*0.0625F);
            if(gun == CTB.type100) GL11.glTranslatef(0.5F, 0.275F, -0.625F);
            else GL11.glTranslatef(model.mgOffX*0.0625F, model.mgOffY*0.0625F, model.mgOffZ*0.0625F);
            func_110776_a(new ResourceLocation("ctb:textures/model/bullets/" + bTex + ".png"));
            if(!(gun.gType == GunType.rocket || gun.gType == GunType.flamethrower)) {
            	GL11.glPushMatrix();
            	GL11.glTranslatef(-0.9375F, 0.0F, 0.0F);
            	model.renderBullet();
            	GL11.glPopMatrix();
            }
            float scale = model.scale;
            // The 0.75 scale applies to everything after it, so the flame and the body shrink but
            // the bullet drawn above does not.
            GL11.glScalef(0.75F, 0.75F, 0.75F);
            GL11.glPushMatrix();
            GL11.glTranslatef(-0.9375F*(scale), 0.0F, 0.0F);
            float showFlame = 0.0F;
            // No flame is drawn in airsoft mode or for rocket and flamethrower guns. Its strength
            // comes from the gunner's player data or soldier field, and it stays 0 for any other
            // gunner or for no gunner.
            if(!Settings.airsoft_mode && gun.gType != GunType.flamethrower && gun.gType != GunType.rocket) {
            	if(mg.gunner instanceof EntityPlayer) {
            		showFlame = CTBPlayer.get((EntityPlayer) mg.gunner).showFlame;
            	}else if(mg.gunner instanceof EntitySoldier) {
            		showFlame = ((EntitySoldier)mg.gunner).showFlame;
            	}
            	if(showFlame > 0) {
            		GlStateManager.func_179140_f();
            		// The packed value splits into low and high 16-bit halves: 15728880 % 65536 =
            		// 240 and 15728880 / 65536 = 240. These are passed as the lightmap texture
            		// coordinates.
            		int i = 15728880;
            		int j = i % 65536;
            		int k = i / 65536;
            		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, (float)j, (float)k);
            		GlStateManager.func_179131_c(1, 1, 1, 1);
            		GlStateManager.func_179145_e();
            		// A barrel attachment supplies its own flame position. The position is
            		// multiplied by the model scale because that scale is not yet on the matrix.
            		float fPX = bam == null ? model.flamePosX:bam.flamePosX;
            		float fPY = bam == null ? model.flamePosY:bam.flamePosY;
            		float fPZ = bam == null ? model.flamePosZ:bam.flamePosZ;
            		ModelFlame flame = new ModelFlame();
            		flame.render(gun, null, stack, fPX*scale, fPY*scale, fPZ*scale);
            	}
            }
            GL11.glPopMatrix();
            GL11.glScalef(scale, scale, scale);
            GL11.glTranslatef(-0.9375F, 0.0F, 0.0F);
            model.renderLoadedBullets(mg);
            func_110776_a(new ResourceLocation("ctb:textures/model/guns/" + gun.gType.toString() + "/" + gun.baseName + "/" + gun.resourceName + ".jpg"));
            model.renderAmmo(mg);
            if(renderGun.model_bmod != null) {
                // The entity id is passed as randID, which seeds the belt jitter. vehicleName is
                // null here, so tripod parts are kept.
                renderMGAdvancedModel(renderGun, gun, gun.getAmmoType(stack), gun.getAmmoCount(stack),
                		mg.func_145782_y(), null);
            }else model.func_78088_a(mg, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
            ItemAttachment rs = gun.getRearSight(stack);
            // The type97tank always shows t97scope as its rear sight, whatever the stack holds.
            if(gun == CTB.type97tank) rs = (ItemAttachment) CTB.t97scope;
            ItemAttachment grp = gun.getGrip(stack);
            ItemAttachment st = gun.getStock(stack);
            if(grp != null) {
                ModelBeardieBase grm = grp.getModelForGun(gun);
                grm.func_78088_a(mg, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
            }
            if(st != null) {
                ModelBeardieBase stm = st.getModelForGun(gun);
                stm.func_78088_a(mg, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
            }
            if(bam != null) bam.func_78088_a(mg, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
            if(rs != null) {
                ModelBeardieBase rsm = rs.getModelForGun(gun);
                rsm.func_78088_a(mg, 0.0F, 0.0F, 2F, 0.0F, 0.0F, 0.0625F);
            }
            GL11.glPopMatrix();
        }
    }

    /**
     * Draws the bmod model part by part, chosen by ammo type, ammo count and belt feed. While the
     * display-list map is empty, the call only compiles one list per OBJ object and draws nothing,
     * so the gun appears from the next call on.
     */
    public static void renderMGAdvancedModel(RenderGun renderGun, ItemGun gun, int ammoType, int ammoCount, int randID, String vehicleName) {
    	if(renderGun.bmodDisplayList.isEmpty()) {
    		for(OBJObject obj : renderGun.model_bmod.getOBJObjects()) {
    			renderGun.bmodDisplayList.put(obj.getName(), OBJLoader.createDisplayListFromObject(renderGun.model_bmod, obj));
    		}
    	}else {
    		//Model rotations and scale.
    		GL11.glPushMatrix();
    		float scalea = 1F/16F;
    		GL11.glRotatef(180F, 1, 0, 0);
    		GL11.glRotatef(90F, 0, 1, 0);
    		GL11.glScalef(scalea, scalea, scalea);

    		//Start math for beltfeeding ammo.
    		boolean belt = ammoType >= 0 && ammoType < gun.ammo.length ?
    				gun.ammo[ammoType].type == AmmoType.belt : false;
    		// startLinks counts the parts that show a round, once plus once more for a belt. With
    		// 3 such parts it is 6 for a belt and 3 otherwise. It is later subtracted from
    		// ammoCount to size the loose belt.
    		int startLinks = 0;
    		if(belt) {
    			for(OBJObject obj : renderGun.model_bmod.getOBJObjects()) {
    				if(obj.getAmmoCount() > 0) {
    					startLinks++;
    				}
    			}
    		}
    		GL11.glEnable(GL11.GL_NORMALIZE);
    		for(OBJObject obj : renderGun.model_bmod.getOBJObjects()) {
    			if(obj.getAmmoCount() > 0) {
    				startLinks++;
    			}
    		}

    		for(OBJObject obj : renderGun.model_bmod.getOBJObjects()) {

    			//Skip parts that don't match the ammo type, belt, ammo count or are clips.
    			if((obj.ammoType >= 0 && ammoType != obj.ammoType)
    					|| (obj.beltLink && !belt)
    					|| ammoCount < obj.getAmmoCount() || obj.isClip()) continue;

    			//Push matrix for special rotation on some items.
    			GL11.glPushMatrix();

    			//Skip tripod if on vehicle.
    			if(vehicleName != null && obj.getName().toLowerCase().contains("tripod")) {
    				GL11.glPopMatrix();
    				continue;
    			}
    			
    			//Bipod angles when mounted on a vehicle.
    			if(vehicleName != null && obj.getName().toLowerCase().contains("bipod") && gun == CTB.bren) {
    				if(obj.getName().toLowerCase().contains("bipod")) {
    					float rotFix = (float)(180D/Math.PI);
            			float rotateAngleX = -25F/rotFix;
            			float rotateAngleY = 0F/rotFix;
            			float rotateAngleZ = 90F/rotFix;
            			if(vehicleName.contains("at")) {
            				rotateAngleZ = -90F/rotFix;
            			}
            			if(obj.getName().toLowerCase().contains("bipod2")) {
            				rotateAngleX = 25F/rotFix;
            			}
            			GL11.glTranslatef(-obj.offsetX, obj.offsetZ, -obj.offsetY);
            			if(rotateAngleZ != 0.0F) {
            				GL11.glRotatef(rotateAngleZ*(180F/(float)Math.PI), 1.0F, 0.0F, 0.0F);
            			}
            			if(rotateAngleY != 0.0F) {
            				GL11.glRotatef(-rotateAngleY*(180F/(float)Math.PI), 0.0F, 1.0F, 0.0F);
            			}
            			if(rotateAngleX != 0.0F) {
            				GL11.glRotatef(rotateAngleX*(180F/(float)Math.PI), 0.0F, 0.0F, 1.0F);
            			}
            			GL11.glTranslatef(obj.offsetX, -obj.offsetZ, obj.offsetY);
    				}
    			}

    			//Generate random X.
    			Random random = new Random(randID + ammoCount);
    			if(obj.getName().contains("BeltLinkStart")) {
    				if(ammoCount-startLinks <= 0) {
    					GL11.glPopMatrix();
    					continue;
    				}
    				float prevOff = 0F;
    				// Draws at most 50 links: ammoCount 100 with startLinks 6 gives 50, and
    				// ammoCount 10 gives 4. Each link drops by beltOffY per step and shifts
    				// sideways by a random value in [-0.5, 0.5) times beltOffScaleX. It tilts by
    				// half its difference from the previous link, and that tilt is written into
    				// the part's rotateAngleX.
    				for(int i = 0; i < Math.min(50, ammoCount-startLinks); i++) {
    					float xOff = random.nextFloat()-0.5F;
        				GL11.glPushMatrix();
        				GL11.glTranslatef(xOff*renderGun.model_bmod.beltOffScaleX, -renderGun.model_bmod.beltOffY*i, 0);
        				GL11.glTranslatef(-obj.offsetX, obj.offsetZ, -obj.offsetY);
        				obj.rotateAngleX = (xOff-prevOff)*0.5F;
        				if(obj.rotateAngleX != 0.0F) {
        					GL11.glRotatef(obj.rotateAngleX*(180F/(float)Math.PI), 0.0F, 0.0F, 1.0F);
        				}
        				GL11.glTranslatef(obj.offsetX, -obj.offsetZ, obj.offsetY);
        				GL11.glCallList(renderGun.bmodDisplayList.get(obj.getName()));
        				GL11.glPopMatrix();
        				prevOff = xOff;
    				}
    			}else {
    				GL11.glPushMatrix();
    				GL11.glCallList(renderGun.bmodDisplayList.get(obj.getName()));
        			GL11.glPopMatrix();
    			}
    			GL11.glPopMatrix();
    		}
    		GL11.glDisable(GL11.GL_NORMALIZE);
    		GL11.glPopMatrix();
    	}
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Yaw and partial ticks are ignored because orientation comes from the entity's direction
        // and pitch.
        render((EntityMachineGun)entity, x, y, z);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return new ResourceLocation("ctb:textures/model/guns/bar/barA2.png");
    }
}
