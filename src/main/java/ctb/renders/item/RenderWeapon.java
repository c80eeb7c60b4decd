/*
 * Renders melee weapons as held items, choosing the drawing path from the camera transform that
 * ClientProxy exposes. On the first held-view render, loadModel reads a ".bmodel" file; if that
 * has no pieces, it falls back to an OBJ model and applies per-weapon hand and offset values.
 * Third- and first-person views draw the weapon either through the OBJ display lists cached in
 * bmodDisplayList or through the parsed model. The first-person view also draws the hands and
 * follows the active animation. Other views, or a renderer with no usable model, hand the stack to
 * the game's baked "inventory" model instead.
 */
package ctb.renders.item;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemMelee;
import ctb.renders.ModelReader;
import ctb.renders.RenderAnimateable;
import ctb.renders.utility.Model;
import ctb.renders.utility.OBJLoader;

import java.io.IOException;
import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.opengl.GL11;

public class RenderWeapon extends RenderAnimateable {
    private Minecraft mc = Minecraft.func_71410_x();
    private float rotFix;
    private boolean loadedModel;
    /**
     * Maps each OBJ object name to its display list id. The third-person path and renderWeapon
     * share it, so whichever runs first builds the lists. A repeated object name overwrites the
     * earlier id.
     */
    public HashMap<String, Integer> bmodDisplayList;

    public RenderWeapon(ItemMelee gun) {
        super();
        this.rotFix = 57.29578f;
        this.loadedModel = false;
        this.bmodDisplayList = new HashMap<String, Integer>();
    }

    /**
     * Runs once per renderer. loadedModel is set even when the OBJ load throws, so a failed load
     * is not retried and later renders fall back to the inventory model.
     */
    public void loadModel(ItemMelee gun) {
        this.model = ModelReader.readModel(new ResourceLocation("ctb", "models/melee/" + gun.resourceName + ".bmodel"));
        // An empty bmodel is still kept as this.model, because the OBJ branch below stores its
        // hand positions and offsets on it.
        if (this.model.pieces.isEmpty()) {
            try {
                // The OBJ path is the same name with no extension, so it is resolved directly from
                // resourceName.
                this.model_bmod = OBJLoader.loadModel(new ResourceLocation("ctb", "models/melee/" + gun.resourceName + ""));
                if (gun == CTB.elitekatana) {
                    this.model.setLeftHandPos(-3.6f, 6.72f, 6.82f);
                    this.model.setLeftHandRot(-25.0f, 0.0f, 0.0f);
                    // Offsets are in sixteenths of a block: they are multiplied by 0.0625 when
                    // drawn, so an mOffX of 2.0 becomes a 0.125 translation.
                    this.model.setMOff(2.0f, 3.0f, 0.0f);
                    this.model.setTPOff(1.5f, 0.5f, 0.0f);
                }
                if (gun == CTB.ricepaddle) {
                    this.model.setLeftHandPos(-3.6f, 6.72f, 6.82f);
                    this.model.setLeftHandRot(-25.0f, 0.0f, 0.0f);
                    this.model.setMOff(0.0f, 1.0f, 0.0f);
                    this.model.setTPOff(0.5f, 0.5f, 0.0f);
                }
                if (gun == CTB.shashka) {
                    this.model.setLeftHandPos(-3.6f, 6.72f, 6.82f);
                    this.model.setLeftHandRot(-25.0f, 0.0f, 0.0f);
                    this.model.setMOff(2.0f, 2.0f, 0.0f);
                    this.model.setTPOff(1.5f, 1.0f, 0.0f);
                }
                if (gun == CTB.carbBayo) {
                    this.model.setLeftHandPos(-3.6f, 6.72f, 6.82f);
                    this.model.setLeftHandRot(-25.0f, 0.0f, 0.0f);
                    // Bayonets set mOffX and mOffY directly, which leaves mOffZ at whatever the
                    // model already held.
                    this.model.mOffX = 2.0f;
                    this.model.mOffY = -5.0f;
                    this.model.setTPOff(1.5f, -2.5f, 0.0f);
                }
                if (gun == CTB.farBayo || gun == CTB.remBayo || gun == CTB.m71Bayo || gun == CTB.g98Bayo) {
                    this.model.mOffX = 2.0f;
                    this.model.mOffY = -5.0f;
                    this.model.setLeftHandPos(-3.6f, 6.72f, 6.82f);
                    this.model.setLeftHandRot(-25.0f, 0.0f, 0.0f);
                    this.model.setTPOff(1.5f, -2.5f, 0.0f);
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.loadedModel = true;
    }

    /**
     * Per-frame entry point for the item stack. partialTicks is not read here;
     * CTBClientTicker.renderTickTime supplies the interpolation factor instead.
     */
    public void func_192838_a(ItemStack item, float partialTicks) {
        ItemCameraTransforms.TransformType transform = ClientProxy.transformType;
        // Loading happens only in hand views. A weapon shown only in the GUI, on the ground, in a
        // frame or on the head never loads its model and keeps using the inventory model.
        if (!this.loadedModel && item.func_77973_b() instanceof ItemMelee && transform != ItemCameraTransforms.TransformType.GROUND && transform != ItemCameraTransforms.TransformType.GUI && transform != ItemCameraTransforms.TransformType.FIXED && transform != ItemCameraTransforms.TransformType.HEAD && transform != ItemCameraTransforms.TransformType.NONE) {
            this.loadModel((ItemMelee) item.func_77973_b());
        }
        // Enables normal rescaling and standard alpha blending (source alpha, one minus source
        // alpha) before either drawing path runs.
        GL11.glEnable(2977);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        // A model counts as usable if the bmodel has pieces or an OBJ model was loaded.
        if ((this.model != null && !this.model.pieces.isEmpty()) || this.model_bmod != null) {
            if (transform == ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND || transform == ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND) {
                final ItemMelee gun = (ItemMelee) item.func_77973_b();
                GL11.glPushMatrix();
                GlStateManager.func_179114_b(180.0f, 0.0f, 0.0f, 1.0f);
                GlStateManager.func_179114_b(90.0f, 0.0f, 1.0f, 0.0f);
                float sz = this.model.scale;
                // Fixed placement into the hand. Then plance gets a 0.25 lift, and OBJ models add
                // their tpOff values in sixteenths, e.g. a tpOffX of 1.5 gives 0.09375.
                GL11.glTranslatef(-0.675f, -0.37f, -0.48f);
                if (gun == CTB.plance) {
                    GL11.glTranslatef(0.0f, 0.25f, 0.0f);
                }
                if (this.model_bmod != null) {
                    GL11.glTranslatef(this.model.tpOffX * 0.0625f, this.model.tpOffY * 0.0625f, this.model.tpOffZ * 0.0625f);
                }
                // The negative z scale mirrors the model along z. The model's own scale is applied
                // on top of the shared 0.75.
                GL11.glScalef(0.75f, 0.75f, -0.75f);
                GL11.glScalef(sz, sz, -sz);
                this.mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/model/weapons/" + gun.resourceName + ".png"));
                if (this.model_bmod != null) {
                    // Display lists are built on the first pass and drawn from then on
                    if (this.bmodDisplayList.isEmpty()) {
                        for (final Model.OBJObject obj : this.model_bmod.getOBJObjects()) {
                            this.bmodDisplayList.put(obj.getName(), OBJLoader.createDisplayListFromObject(this.model_bmod, obj));
                        }
                    }
                    else {
                        GL11.glPushMatrix();
                        final float objScale = 0.0625f;
                        GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
                        GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
                        GL11.glScalef(objScale, objScale, objScale);
                        for (final Model.OBJObject obj : this.model_bmod.getOBJObjects()) {
                            GL11.glPushMatrix();
                            GL11.glCallList((int) this.bmodDisplayList.get(obj.getName()));
                            GL11.glPopMatrix();
                        }
                        GL11.glPopMatrix();
                    }
                }
                else {
                    // The parsed model is drawn with no entity and a unit scale of 1/16.
                    this.model.func_78088_a(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f);
                }
                GL11.glPopMatrix();
            }
            else if (transform == ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND || transform == ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND) {
                // Stores this renderer in the inherited static fpRW while the first-person view is
                // being drawn.
                RenderWeapon.fpRW = this;
                float fp = CTBClientTicker.renderTickTime;
                final EntityPlayer viewer = this.mc.field_71439_g;
                final float playerRot = viewer.field_70140_Q;
                final float prevPlayerRot = viewer.field_70140_Q;
                final ItemMelee melee = (ItemMelee) item.func_77973_b();
                float f2 = playerRot - prevPlayerRot;
                float rot1 = -(playerRot + f2 * fp);
                // Linear interpolation between two player fields by the tick fraction: with values
                // 0.2 and 0.4 and fp 0.5, f2 becomes 0.3. f2 is reused here after feeding rot1
                // above.
                f2 = viewer.field_71107_bF + (viewer.field_71109_bG - viewer.field_71107_bF) * fp;
                float f3 = viewer.field_70727_aS + (viewer.field_70726_aT - viewer.field_70727_aS) * fp;
                // Bob offsets scale with f2, so a value of zero leaves the weapon still.
                GL11.glTranslatef(MathHelper.func_76126_a(rot1 * 3.1415927f) * f2 * 0.5f / 2.0f, -Math.abs(MathHelper.func_76134_b(rot1 * 3.1415927f) * f2) / 2.0f, MathHelper.func_76126_a(rot1 * 3.1415927f) * f2 * 0.5f / 2.0f);
                GL11.glRotatef(MathHelper.func_76126_a(rot1 * 3.1415927f) * f2 * 3.0f, 0.0f, 0.0f, 1.0f);
                GL11.glRotatef(Math.abs(MathHelper.func_76134_b(rot1 * 3.1415927f - 0.2f) * f2) * 5.0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(f3 / 2.0f, 1.0f, 0.0f, 0.0f);
                final EntityPlayer entityplayer = Minecraft.func_71410_x().field_71439_g;
                final CTBPlayer _ctb = CTBPlayer.get(entityplayer);
                GL11.glPushMatrix();
                // The vertical offset is divided by 1.5 when sighted is 0, then doubled. An
                // offGunY of 0.3 gives 0.4 unsighted and 0.6 otherwise.
                GL11.glTranslatef(0.0f, CTBClientTicker.offGunY / ((_ctb.sighted == 0) ? 1.5f : 1.0f) * 2.0f, CTBClientTicker.offGun * 2.0f);
                // Turns on depth writes, texturing, face culling and lighting, which the hand and
                // model draws below rely on.
                GL11.glDepthMask(true);
                GL11.glEnable(3553);
                GL11.glEnable(2884);
                GL11.glEnable(2896);
                this.doDefaultTransform(_ctb, transform);
                // With an active animation, the weapon is drawn inside an inner push using the
                // animation transform. The same transform is then reapplied to the outer matrix,
                // so the animated hands follow the weapon.
                if (this.anim != null && this.anim.active) {
                    GL11.glPushMatrix();
                    GL11.glPushMatrix();
                    GL11.glTranslatef(this.anim.posX * 0.0625f, this.anim.posY * 0.0625f, this.anim.posZ * 0.0625f);
                    GL11.glRotatef(this.anim.rotX, 1.0f, 0.0f, 0.0f);
                    GL11.glRotatef(-this.anim.rotY, 0.0f, 1.0f, 0.0f);
                    GL11.glRotatef(-this.anim.rotZ, 0.0f, 0.0f, 1.0f);
                    this.renderWeapon(item, entityplayer);
                    GL11.glPopMatrix();
                    GL11.glTranslatef(this.anim.posX * 0.0625f, this.anim.posY * 0.0625f, this.anim.posZ * 0.0625f);
                    GL11.glRotatef(this.anim.rotX, 1.0f, 0.0f, 0.0f);
                    GL11.glRotatef(-this.anim.rotY, 0.0f, 1.0f, 0.0f);
                    GL11.glRotatef(-this.anim.rotZ, 0.0f, 0.0f, 1.0f);
                    // By these checks, hand 0 animates the right hand, 1 the left and 2 both.
                    if (this.anim.hand == 0 || this.anim.hand == 2) {
                        this.renderRightHand(entityplayer, this.anim);
                    }
                    // The left hand shows for long weapons (range above 2.5) unless
                    // weaponSwingType is 2, and for short weapons only while blocking. For
                    // example, range 3.0 with swing type 2 hides it, and range 2.0 while blocking
                    // shows it.
                    if ((this.anim.hand == 1 || this.anim.hand == 2) && (melee.range > 2.5f || _ctb.blocking) && (melee.range <= 2.5f || _ctb.weaponSwingType != 2)) {
                        this.renderLeftHand(entityplayer, this.anim);
                    }
                    GL11.glPopMatrix();
                    // The hand that is not animated is drawn in the frame without the animation
                    // transform, under the same left-hand conditions.
                    GL11.glPushMatrix();
                    if (this.anim.hand == 1) {
                        this.renderRightHand(entityplayer, this.anim);
                    }
                    else if (this.anim.hand == 0 && (melee.range > 2.5f || _ctb.blocking) && (melee.range <= 2.5f || _ctb.weaponSwingType != 2)) {
                        this.renderLeftHand(entityplayer, this.anim);
                    }
                    GL11.glPopMatrix();
                }
                else {
                    // With no animation, short weapons are lifted 0.125 and tilted 10 degrees
                    // about each axis. Only long weapons get a left hand, and the right hand is
                    // always drawn.
                    if (melee.range <= 2.5f) {
                        GL11.glTranslatef(0.0f, 0.125f, 0.0f);
                        GL11.glRotatef(-10.0f, 1.0f, 0.0f, 0.0f);
                        GL11.glRotatef(-10.0f, 0.0f, 1.0f, 0.0f);
                        GL11.glRotatef(10.0f, 0.0f, 0.0f, 1.0f);
                    }
                    GL11.glPushMatrix();
                    this.renderWeapon(item, entityplayer);
                    GL11.glPopMatrix();
                    if (melee.range > 2.5f) {
                        this.renderLeftHand(entityplayer, this.anim);
                    }
                    this.renderRightHand(entityplayer, this.anim);
                }
                GL11.glPopMatrix();
            }
            else {
                // Other transforms turn off rescaling and blending and reset the colour before
                // using the baked model. The early return skips the shared cleanup below.
                GL11.glDisable(2977);
                GL11.glDisable(3042);
                GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                GL11.glPushMatrix();
                GL11.glTranslatef(0.5f, 0.5f, 0.5f);
                // The first call only looks up the baked model and draws nothing. Later calls
                // render the stack with it.
                if (this.inventory_model == null) {
                    ModelManager mm = this.mc.func_175599_af().func_175037_a().func_178083_a();
                    this.inventory_model = mm.func_174953_a(new ModelResourceLocation(item.func_77973_b().getRegistryName(), "inventory"));
                }
                else {
                    Minecraft.func_71410_x().func_175599_af().func_180454_a(item, this.inventory_model);
                }
                GL11.glPopMatrix();
                return;
            }
            // Shared cleanup for both hand views: blending is turned off and the colour reset, so
            // later draws are not tinted or blended.
            GL11.glDisable(3042);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
        else {
            // Same baked-model fallback as above, used when neither the bmodel nor the OBJ model
            // is usable.
            GL11.glDisable(2977);
            GL11.glDisable(3042);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            GL11.glPushMatrix();
            GL11.glTranslatef(0.5f, 0.5f, 0.5f);
            if (this.inventory_model == null) {
                ModelManager mm = this.mc.func_175599_af().func_175037_a().func_178083_a();
                this.inventory_model = mm.func_174953_a(new ModelResourceLocation(item.func_77973_b().getRegistryName(), "inventory"));
            }
            else {
                Minecraft.func_71410_x().func_175599_af().func_180454_a(item, this.inventory_model);
            }
            GL11.glPopMatrix();
        }
    }

    /**
     * Draws the weapon alone at the current first-person matrix. It shifts by the model's mOff
     * values in sixteenths and scales by 1.5 times the model's scale. Like the third-person path,
     * it builds the display lists on its first OBJ call and draws them afterwards.
     */
    private void renderWeapon(ItemStack item, EntityPlayer player) {
        final ItemMelee gun = (ItemMelee) item.func_77973_b();
        GL11.glPushMatrix();
        GL11.glTranslatef(this.model.mOffX * 0.0625f, this.model.mOffY * 0.0625f, this.model.mOffZ * 0.0625f);
        final float sz = this.model.scale;
        GL11.glPushMatrix();
        GL11.glScalef(1.5f, 1.5f, 1.5f);
        GL11.glScalef(sz, sz, sz);
        this.mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/model/weapons/" + gun.resourceName + ".png"));
        if (this.model_bmod != null) {
            if (this.bmodDisplayList.isEmpty()) {
                for (final Model.OBJObject obj : this.model_bmod.getOBJObjects()) {
                    this.bmodDisplayList.put(obj.getName(), OBJLoader.createDisplayListFromObject(this.model_bmod, obj));
                }
            }
            else {
                GL11.glPushMatrix();
                final float objScale = 0.0625f;
                // Rotates 180 degrees about x and 90 degrees about y, then scales by 1/16 to place
                // the OBJ geometry in the same frame as the parsed model.
                GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
                GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
                GL11.glScalef(objScale, objScale, objScale);
                for (final Model.OBJObject obj : this.model_bmod.getOBJObjects()) {
                    GL11.glPushMatrix();
                    GL11.glCallList((int) this.bmodDisplayList.get(obj.getName()));
                    GL11.glPopMatrix();
                }
                GL11.glPopMatrix();
            }
        }
        else {
            this.model.func_78088_a(player, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f);
        }
        // The rice paddle gets a second pass with face culling and its "_decal" texture, drawn
        // through this.model even when the OBJ path is used.
        if (gun == CTB.ricepaddle) {
            GL11.glEnable(2884);
            this.mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/model/weapons/" + gun.resourceName + "_decal.png"));
            this.model.renderDecals(player, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f);
        }
        GL11.glPopMatrix();
        GL11.glPopMatrix();
    }
}
