/*
 * Draws a player figure whose pose comes from per-player CTBPlayer state (stance, aiming, recoil,
 * melee swings, seats) layered over a walking animation. It also picks a random skin texture, adds
 * a translucent overlay pass for side 3, and draws a parachute with eight cords. A frame enters
 * through func_78088_a, which hands off to render. render calls func_78087_a for the base limb
 * angles, overwrites them from CTBPlayer state, and only then draws the parts. The ModelRenderer
 * angles, offsets and hide flags live on the shared model instance and persist between calls, so
 * code that sets them conditionally must reset them; the public main and zombie flags choose which
 * drawing path render takes.
 */
package ctb.models;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.items.ItemCTBArmor;
import ctb.items.ItemGun;
import ctb.items.ItemMelee;
import ctb.loading.Settings;
import ctb.renders.entity.RenderParachute;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;

import org.lwjgl.opengl.GL11;

public class ModelCTBPlayer extends ModelPlayer {

    /**
     * Lower halves of the two leg parts. Each is a child of field_178721_j or field_178722_k, so
     * it moves with that part and is never drawn on its own; only its pitch is changed, to bend at
     * the join.
     */
    ModelRenderer bipedRL2;
    ModelRenderer bipedLL2;

    public float pt = 1F;
    private boolean detail = false;
    /**
     * Degrees per radian: dividing an angle in degrees by it gives radians, e.g. 90 / rotFix ≈
     * 1.5708.
     */
    protected float rotFix = 57.29578F;

    /**
     * When true, render applies the whole-body pivot for prone, the crouch lift and the separate
     * leg draw, and may start the overlay pass. The overlay pass runs with it false so those
     * matrix changes are not applied a second time.
     */
    public boolean main = false;

    /**
     * Uses a 64 by 32 texture size and no leg offset.
     */
    public ModelCTBPlayer() {
        this(0.0F, 0.0F, 64, 32);
    }

    public ModelCTBPlayer(float psize) {
        this(psize, 0.0F, 64, 32);
    }

    /**
     * Replaces the parts created by super(psize, false) with new boxes; poffset only moves the leg
     * parts and their lower halves along y.
     */
    public ModelCTBPlayer(float psize, float poffset, int textureWidth, int textureHeight) {
        super(psize, false);
        field_78090_t = textureWidth;
        field_78089_u = textureHeight;
        field_78116_c = new ModelRenderer(this, 0, 0);
        field_78116_c.func_78790_a(-4F, -8F, -4F, 8, 8, 8, psize);
        field_78116_c.func_78793_a(0F, 0 + 0, 0F);

        // The same 8x8x8 box as field_78116_c, inflated by 0.5; func_78087_a copies that part's
        // yaw and pitch onto it.
        field_178720_f = new ModelRenderer(this, 32, 0);
        field_178720_f.func_78790_a(-4F, -8F, -4F, 8, 8, 8, psize + 0.5F);
        field_178720_f.func_78793_a(0F, 0 + 0, 0F);
        field_78115_e = new ModelRenderer(this, 16, 16);
        field_78115_e.func_78790_a(-4F, 0F, -2F, 8, 12, 4, psize);
        field_78115_e.func_78793_a(0F, 0 + 0, 0F);
        // Same box as field_78115_e, inflated by 0.25.
        field_178730_v = new ModelRenderer(this, 16, 32);
        field_178730_v.func_78790_a(-4F, 0F, -2F, 8, 12, 4, psize + 0.25F);
        field_178730_v.func_78793_a(0F, 0 + 0, 0F);

        field_178723_h = new ModelRenderer(this, 40, 16);
        field_178723_h.func_78790_a(-3F, -2F, -2F, 4, 12, 4, psize);
        field_178723_h.func_78793_a(-5F, 2F + 0, 0.0F);
        field_178724_i = new ModelRenderer(this, 40, 16);
        field_178724_i.func_78790_a(-1F, -2F, -2F, 4, 12, 4, psize);
        field_178724_i.func_78793_a(5F, 2F + 0, 0.0F);
        field_178724_i.field_78809_i = true;
        field_178734_a = new ModelRenderer(this, 48, 48);
        field_178734_a.func_78790_a(-1F, -2F, -2F, 4, 12, 4, psize + 0.25F);
        field_178734_a.func_78793_a(5F, 2F + 0, 0.0F);
        field_178732_b = new ModelRenderer(this, 40, 32);
        field_178732_b.func_78790_a(-3F, -2F, -2F, 4, 12, 4, psize + 0.25F);
        field_178732_b.func_78793_a(-5F, 2F + 0, 10.0F);
        // Each leg part is a 4x6x4 box, half the 12-unit height of the body box, and a child
        // segment supplies the other half.
        field_178721_j = new ModelRenderer(this, 0, 16);
        field_178721_j.func_78790_a(-2F, 0.0F, -2F, 4, 6, 4, psize);
        field_178721_j.func_78793_a(-1.9F, 12F + poffset, 0.0F);
        // The box starts at the child's own pivot, so pivot (-2, 6, -2) plus a 4x6x4 box fills
        // parent-space y 6 to 12 when poffset is 0, right under the parent box, and pitching it
        // bends the leg at y 6.
        bipedRL2 = new ModelRenderer(this, 0, 22);
        bipedRL2.func_78790_a(0, 0, 0, 4, 6, 4, psize);
        bipedRL2.func_78793_a(-2, 6 + poffset, -2);
        field_178721_j.func_78792_a(bipedRL2);
        field_178722_k = new ModelRenderer(this, 0, 16);
        field_178722_k.field_78809_i = true;
        field_178722_k.func_78790_a(-2F, 0.0F, -2F, 4, 6, 4, psize);
        field_178722_k.func_78793_a(1.9F, 12F + poffset, 0.0F);

        bipedLL2 = new ModelRenderer(this, 0, 22);
        bipedLL2.field_78809_i = true;
        bipedLL2.func_78790_a(0, 0, 0, 4, 6, 4, psize);
        bipedLL2.func_78793_a(-2, 6 + poffset, -2);
        field_178722_k.func_78792_a(bipedLL2);
    }

    /**
     * True only while render draws the overlay pass; it stops the skin texture from replacing the
     * overlay texture and blocks a nested overlay pass.
     */
    public boolean zombie = false;

    /**
     * The cast is unchecked, so any Entity that is not an EntityPlayer throws ClassCastException
     * here.
     */
    @Override
    public void func_78088_a(Entity player, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        render((EntityPlayer) player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    private Random rand = new Random();

    /**
     * Order matters: bind the skin, let func_78087_a set base angles, apply state-driven
     * overrides, draw, then run the overlay pass, parachute and lightmap restore. The OpenGL
     * translations and rotations made before the push further down are not undone inside this
     * method, so they stay on the caller's matrix.
     */
    public void render(EntityPlayer entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        CTBPlayer ctbPlayer = CTBPlayer.get(entity);

        int skin = ctbPlayer.skin;

        boolean flame = false;

        // flame records that this draw switched to the fixed value below, so the entity's own
        // value is put back at the end.
        if (ctbPlayer.showFlame > 0) {

            GlStateManager.func_179140_f();
            // 15728880 splits into k = 15728880 % 65536 = 240 and l = 15728880 / 65536 = 240, the
            // two halves passed on.
            int j = 15728880;
            int k = j % 65536;
            int l = j / 65536;
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, (float) k, (float) l);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179145_e();
            flame = true;
        }

        // Skins are only assigned and bound while CTBDataHandler.hasGame() holds, and for the
        // entity Minecraft.func_71410_x().field_71439_g only when Settings.randomSkin is set;
        // otherwise no texture is bound here.
        if (CTBDataHandler.hasGame()) {
            if (entity != Minecraft.func_71410_x().field_71439_g || Settings.randomSkin) {
                // rand.nextInt(5) gives 0 to 4, so a skin outside 11..15 with CTB.chechia in the
                // head slot becomes 11..15. Each check in this block tests the local skin read on
                // entry, and the texture path below uses it too, so a value stored here shows from
                // the next call on.
                if ((skin < 11 || skin > 15) && (entity.func_184582_a(EntityEquipmentSlot.HEAD) != null && entity.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b() == CTB.chechia)) {
                    ctbPlayer.skin = 11 + rand.nextInt(5);
                }

                // Non-German paratroopers with a skin under 20 get 20 or 21, unless they already
                // have a skin from the head item's set while wearing it.
                if (skin < 20 && !(skin >= 11 && skin <= 15 && entity.func_184582_a(EntityEquipmentSlot.HEAD) != null && entity.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b() == CTB.chechia) && (!ctbPlayer.getNation().equalsIgnoreCase("Germany") && ctbPlayer.getClassName().equalsIgnoreCase("Paratrooper"))) {
                    ctbPlayer.skin = 20 + rand.nextInt(2);
                }

                // Because the test uses the entry value, for an entry skin of 0 this block's
                // result replaces whatever the two blocks above stored; the base pick is 1..10.
                if (skin == 0) {
                    ctbPlayer.skin = (rand.nextInt(10) + 1);

                    // rand.nextInt(9) + 11 yields 11..19.
                    if (ctbPlayer.getNation().equalsIgnoreCase("France") && CTBDataHandler.isDesertMap()) {
                        ctbPlayer.skin = rand.nextInt(9) + 11;
                    }

                    if (ctbPlayer.getNation().equalsIgnoreCase("Japan")) {
                        ctbPlayer.skin = rand.nextInt(5) + 1;
                    } else if (ctbPlayer.getNation().equalsIgnoreCase("USSR")) {
                        // Two draws: 9 with chance 1/6; otherwise 5 with chance 1/3, i.e. 5/18
                        // overall; else 3, 10/18 overall.
                        if (rand.nextInt(6) == 0)
                            ctbPlayer.skin = 9;
                        else if (rand.nextInt(3) == 0)
                            ctbPlayer.skin = 5;
                        else
                            ctbPlayer.skin = 3;
                    }
                }

                ResourceLocation resourceLocation;

                // Japan uses the ja set and every other nation the europe normal set, with the
                // entry skin number appended, e.g. skin 7 gives normal7.png.
                if (ctbPlayer.getNation().equalsIgnoreCase("Japan")) {
                    resourceLocation = new ResourceLocation("ctb:textures/entity/humans/ja/ja" + skin + ".png");
                } else {
                    resourceLocation = new ResourceLocation("ctb:textures/entity/humans/europe/normal" + skin + ".png");
                }

                // Skipped in the overlay pass so the overlay texture bound by the outer call stays
                // active.
                if (!zombie) Minecraft.func_71410_x().field_71446_o.func_110577_a(resourceLocation);
            }
        }

        // Base angles come first; every assignment below overrides or adds to them, so moving this
        // call later would wipe the stance and weapon poses.
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        ctbPlayer = CTBPlayer.get(entity);

        // These flags and the body's z offset persist on the model between calls, so they are
        // cleared before the conditional code that may set them.
        this.field_78116_c.field_78807_k = false;
        this.field_178720_f.field_78807_k = false;

        this.field_78115_e.field_78798_e = 0.0F;

        // field_74320_O == 0 is treated as first-person view, and only the entity equal to
        // field_71439_g can be in it.
        boolean firstPerson = entity == Minecraft.func_71410_x().field_71439_g && Minecraft.func_71410_x().field_71474_y.field_74320_O == 0;

        if (firstPerson) {
            if (ctbPlayer.getStance() == 1) {
            }
            if (ctbPlayer.getStance() == 2) {
                // Prone in first person shifts the model 0.55 along z.
                GL11.glTranslatef(0F, 0F, 0.55F);
            }

            // hide the head in first person, except in the inventory preview
            if (!(Minecraft.func_71410_x().field_71462_r instanceof GuiInventory)) this.field_78116_c.field_78807_k = true;

        }

        // An item stays null when its stack is the ItemStack.field_190927_a instance; instanceof
        // on null is false, so gun and gun2 are then false.
        Item i = null;
        Item i2 = null;
        if (entity.func_184614_ca() != ItemStack.field_190927_a) {
            i = entity.func_184614_ca().func_77973_b();
        }

        if (entity.func_184592_cb() != ItemStack.field_190927_a) {
            i2 = entity.func_184592_cb().func_77973_b();
        }

        boolean gun = i instanceof ItemGun;
        boolean gun2 = i2 instanceof ItemGun;

        if (main) {

            // Translate, rotate, translate back turns the whole model about the point (0, 0.9,
            // 0.5) rather than the origin.
            GL11.glTranslatef(0F, 0.9F, 0.5F);

            // Negative proneRot tilts by its magnitude; positive proneRot, or stance 2, tilts by
            // 90 - proneRot, e.g. proneRot 0 gives 90 degrees and 30 gives 60. Zero proneRot
            // outside stance 2 adds no rotation.
            if (ctbPlayer.proneRot < 0) {
                GL11.glRotatef(-ctbPlayer.proneRot, 1F, 0F, 0F);
            } else if (ctbPlayer.proneRot > 0 || ctbPlayer.getStance() == 2) {
                GL11.glRotatef(90 - ctbPlayer.proneRot, 1F, 0F, 0F);
            }

            GL11.glTranslatef(0F, -0.9F, -0.5F);
        }

        // All weapon-driven arm poses are skipped when prone; the prone arm turn is added further
        // down.
        if (ctbPlayer.getStance() != 2) {
            if (ctbPlayer.eqRot < 0) {
                // Negative eqRot is used directly as arm pitch, e.g. -45 gives about -0.785 rad.
                this.field_178723_h.field_78795_f = ctbPlayer.eqRot / rotFix;

                if (ctbPlayer.sighted == 1) {
                    this.field_178723_h.field_78796_g = -0.1F + this.field_78116_c.field_78796_g;
                }

                // A main-hand gun other than pistol or revolver brings field_178724_i along; the
                // same kind in the off hand sets field_178723_h again.
                if (i instanceof ItemGun && ((ItemGun) i).gType != ItemGun.GunType.pistol && ((ItemGun) i).gType != ItemGun.GunType.revolver) {
                    this.field_178724_i.field_78795_f = ctbPlayer.eqRot / rotFix;
                    if (ctbPlayer.sighted == 1) {
                        this.field_178724_i.field_78796_g = 0.1F + this.field_78116_c.field_78796_g + 0.4F;
                    }
                }

                if (i2 instanceof ItemGun && ((ItemGun) i2).gType != ItemGun.GunType.pistol && ((ItemGun) i2).gType != ItemGun.GunType.revolver) {
                    this.field_178723_h.field_78795_f = ctbPlayer.eqRot / rotFix;
                    if (ctbPlayer.sighted == 1) {
                        this.field_178723_h.field_78796_g = 0.1F + this.field_78116_c.field_78796_g + 0.4F;
                    }
                }
            } else if (ctbPlayer.eqRot > 0 || gun || gun2) {
                // Here eqRot counts up from a level aim: eqRot 0 gives -90 degrees, about -1.571
                // rad, and eqRot 30 gives -60 degrees. Holding a gun enters this branch even with
                // eqRot 0.
                this.field_178723_h.field_78795_f = -(90 - ctbPlayer.eqRot) / rotFix;

                if (gun2) {
                    this.field_178724_i.field_78795_f = -(90 - ctbPlayer.eqRot) / rotFix;
                }
                if (ctbPlayer.sighted == 1) {
                    this.field_178723_h.field_78796_g = -0.1F + this.field_78116_c.field_78796_g;
                }

                if (gun || gun2) {
                    if (gun && ((ItemGun) i).gType != ItemGun.GunType.pistol && ((ItemGun) i).gType != ItemGun.GunType.revolver) {
                        this.field_178724_i.field_78795_f = -(90 - ctbPlayer.eqRot) / rotFix;
                        // (40 + 15) degrees of yaw, about 0.96 rad, for field_178724_i with long
                        // guns.
                        this.field_178724_i.field_78796_g = (40 + 15) / rotFix;
                    }

                    // While swinging the arm holds a fixed pose. Afterwards, weaponSwingTime above
                    // 20 eases it back: weaponSwingTime 60 gives swingTime 40, yaw -2 degrees,
                    // roll about 5.7 degrees, z offset -0.4 and body yaw about -2.7 degrees.
                    if (ctbPlayer.weaponSwinging) {
                        this.field_178723_h.field_78796_g = -5 / rotFix;
                        this.field_178723_h.field_78808_h = 15 / rotFix;
                        this.field_178723_h.field_78798_e = 2F;
                    } else {
                        if (ctbPlayer.weaponSwingTime > 20) {
                            int swingTime = ctbPlayer.weaponSwingTime - 20;
                            this.field_178723_h.field_78796_g = -(swingTime / (float) 20) / rotFix;
                            this.field_178723_h.field_78808_h = swingTime / (float) 7 / rotFix;
                            this.field_178723_h.field_78798_e = -swingTime / (float) 100;

                            this.field_78115_e.field_78796_g = -swingTime / (float) 15 / rotFix;
                        }
                    }
                    // Placed after the swing code so it overrides it, but only once
                    // weaponSwingTime is zero or less and the gun is not isPistol().
                    if (entity.func_70051_ag() && ctbPlayer.weaponSwingTime <= 0 && gun && !((ItemGun) i).isPistol()) {
                        this.field_178723_h.field_78795_f = -65 / rotFix;
                        this.field_178723_h.field_78796_g = -35 / rotFix;

                        this.field_178724_i.field_78795_f = -60 / rotFix;
                        this.field_178724_i.field_78808_h = 40 / rotFix;
                        this.field_178724_i.field_78796_g = -5 / rotFix;
                    }

                    if (gun) {
                        // holster is checked last, so its pose wins over those above. Only
                        // GunType.pistol takes the second pose; a revolver gets the first.
                        if (ctbPlayer.holster) {
                            if (((ItemGun) i).gType != ItemGun.GunType.pistol) {
                                this.field_178723_h.field_78795_f = -65 / rotFix;
                                this.field_178723_h.field_78796_g = -35 / rotFix;

                                this.field_178724_i.field_78795_f = -60 / rotFix;
                                this.field_178724_i.field_78808_h = 40 / rotFix;
                                this.field_178724_i.field_78796_g = -5 / rotFix;
                            } else {
                                this.field_178723_h.field_78795_f = -35 / rotFix;
                                this.field_178723_h.field_78796_g = -40 / rotFix;
                                this.field_178723_h.field_78808_h = -15 / rotFix;

                                this.field_178724_i.field_78795_f = -45 / rotFix;
                                this.field_178724_i.field_78808_h = 30 / rotFix;
                                this.field_178724_i.field_78796_g = 5 / rotFix;
                            }
                        }
                    }
                }
            } else if (i instanceof ItemMelee) {
                ItemMelee melee = (ItemMelee) i;
                // With weaponSwingType 2 and range over 2.5, the arm pitches up by time/4 while
                // swinging and below 120, e.g. time 80 gives 20 degrees pitch and -16 degrees yaw.
                // Afterwards it pitches down by the same amount while the body turns by time/15.
                if (ctbPlayer.weaponSwingType == 2) {
                    if (melee.range > 2.5F) {
                        if (ctbPlayer.weaponSwinging && ctbPlayer.weaponSwingTime < 120) {
                            this.field_178723_h.field_78795_f = (ctbPlayer.weaponSwingTime / 4F) / rotFix;
                            this.field_178723_h.field_78796_g = -(ctbPlayer.weaponSwingTime / 5F) / rotFix;
                        } else {
                            if (ctbPlayer.weaponSwingTime > 0) {
                                this.field_178723_h.field_78795_f = -(ctbPlayer.weaponSwingTime / 4F) / rotFix;
                                this.field_178723_h.field_78796_g = -(ctbPlayer.weaponSwingTime / 5F) / rotFix;
                                this.field_78115_e.field_78796_g = -(ctbPlayer.weaponSwingTime / 15F) / rotFix;
                            }
                        }
                    } else {
                        if (ctbPlayer.weaponSwingTime > 0) {
                            this.field_178723_h.field_78795_f = -(ctbPlayer.weaponSwingTime / 4F) / rotFix;
                            this.field_178723_h.field_78796_g = -(ctbPlayer.weaponSwingTime / 5F) / rotFix;
                        }
                    }
                } else if (ctbPlayer.weaponSwingType == 1) {
                    // CTB.plance is held at -80 degrees pitch and moved back by half the swing
                    // time, e.g. time 40 gives -60 degrees.
                    if (i == CTB.plance) {
                        if (ctbPlayer.weaponSwingTime > 0) {
                            this.field_178723_h.field_78795_f = (-80 + ctbPlayer.weaponSwingTime / 2F) / rotFix;
                        } else {
                            this.field_178723_h.field_78795_f = -80 / rotFix;
                        }
                    } else {
                        // Other type 1 weapons pitch one degree per unit of swing time, and the
                        // body only follows once weaponSwinging is false.
                        if (ctbPlayer.weaponSwingTime > 0) {
                            this.field_178723_h.field_78795_f = -(ctbPlayer.weaponSwingTime / 1F) / rotFix;
                            if (!ctbPlayer.weaponSwinging) this.field_78115_e.field_78796_g = -(ctbPlayer.weaponSwingTime / 15F) / rotFix;
                        }
                    }

                } else {
                    // For any other swing type the CTB.plance roll is a quarter of the swing time.
                    // Its yaw turns one way by a quarter during the swing and the other way by
                    // half after it.
                    if (i == CTB.plance) {
                        if (ctbPlayer.weaponSwingTime > 0) {
                            this.field_178723_h.field_78795_f = -80 / rotFix;

                            if (ctbPlayer.weaponSwinging) {
                                this.field_178723_h.field_78796_g = (ctbPlayer.weaponSwingTime / 4F) / rotFix;
                            } else {
                                this.field_178723_h.field_78796_g = -(ctbPlayer.weaponSwingTime / 2F) / rotFix;
                            }

                            this.field_178723_h.field_78808_h = (ctbPlayer.weaponSwingTime / 4F) / rotFix;
                        } else {
                            this.field_178723_h.field_78795_f = -80 / rotFix;
                        }
                    } else {
                        // For other melee items, field_178723_h yaw, body yaw and field_178724_i
                        // pitch turn positively during the swing and negatively afterwards by
                        // larger fractions. For example, time 30 gives field_178723_h yaw 10
                        // degrees while swinging and -30 after.
                        if (ctbPlayer.weaponSwingTime > 0) {
                            this.field_178723_h.field_78795_f = -ctbPlayer.weaponSwingTime / 2F / rotFix;
                            if (ctbPlayer.weaponSwinging) {
                                this.field_178723_h.field_78796_g = ctbPlayer.weaponSwingTime / 3F / rotFix;
                                this.field_78115_e.field_78796_g = ctbPlayer.weaponSwingTime / 15F / rotFix;
                                this.field_178724_i.field_78795_f = ctbPlayer.weaponSwingTime / 10F / rotFix;
                            } else {
                                this.field_178723_h.field_78796_g = -(ctbPlayer.weaponSwingTime / 1F) / rotFix;
                                this.field_178724_i.field_78795_f = -ctbPlayer.weaponSwingTime / 5F / rotFix;
                                this.field_78115_e.field_78796_g = -ctbPlayer.weaponSwingTime / 10F / rotFix;
                            }
                            this.field_178723_h.field_78808_h = ctbPlayer.weaponSwingTime / 2F / rotFix;
                        }
                    }

                }

                // Blocking only shows once no swing remains, and then replaces both arm poses set
                // above.
                if (ctbPlayer.weaponSwingTime <= 0 && ctbPlayer.blocking) {

                    this.field_178723_h.field_78795_f = -55 / rotFix;
                    this.field_178723_h.field_78796_g = -45 / rotFix;

                    this.field_178724_i.field_78795_f = -45 / rotFix;
                    this.field_178724_i.field_78796_g = 45 / rotFix;
                }
            }
        }

        // Recoil starts from a zero z offset: recoil 8 lowers the pitch by 8 degrees and sets the
        // offset to 2, while sRecoil adds its degrees as yaw.
        this.field_178723_h.field_78798_e = 0F;

        this.field_178723_h.field_78796_g += ctbPlayer.sRecoil / rotFix;
        this.field_178723_h.field_78795_f -= ctbPlayer.recoil / rotFix;
        this.field_178723_h.field_78798_e += ctbPlayer.recoil / 4F;

        // Guns follow the look pitch of field_78116_c. A single two-handed gun makes
        // field_178724_i follow too, while with two guns each arm follows once.
        if (gun) {
            this.field_178723_h.field_78795_f += this.field_78116_c.field_78795_f;

            if (!gun2) {
                if (((ItemGun) i).gType != ItemGun.GunType.pistol && ((ItemGun) i).gType != ItemGun.GunType.revolver) {
                    this.field_178724_i.field_78795_f += this.field_78116_c.field_78795_f;
                }
            }
        }

        if (gun2) {
            this.field_178724_i.field_78795_f += this.field_78116_c.field_78795_f;
        }

        // Prone pitches field_78116_c back by 90 degrees and turns both arms a further 180 degrees
        // on top of their pose.
        if (ctbPlayer.getStance() == 2) {
            this.field_78116_c.field_78795_f -= 90 / rotFix;
            this.field_178723_h.field_78795_f += 180 / rotFix;
            this.field_178724_i.field_78795_f += 180 / rotFix;
        }

        // While getStance() still returns 1, the second case below is taken for any crouchRot of
        // zero or more.
        if (ctbPlayer.getStance() == 1) {
            this.bipedRL2.field_78795_f = 0 / rotFix;
            this.bipedLL2.field_78795_f = 0 / rotFix;

            float crouch = 0;

            // crouch is the knee angle in degrees: crouchRot -20 gives 20 and a main-pass lift of
            // 0.1; crouchRot 0 gives 70 and a lift of 70 / 200 = 0.35.
            if (ctbPlayer.crouchRot < 0) {
                crouch = -ctbPlayer.crouchRot;
                if (main)
                    GL11.glTranslatef(0F, -ctbPlayer.crouchRot / (float) 200, 0F);
            } else if (ctbPlayer.crouchRot > 0 || ctbPlayer.getStance() == 1) {
                crouch = (70 - ctbPlayer.crouchRot);
                if (main)
                    GL11.glTranslatef(0F, (70 - ctbPlayer.crouchRot) / (float) 200, 0F);
            }

            // standing still: only the lower right leg bends
            if (entity.field_70159_w + entity.field_70179_y < 0.0001F && entity.field_70159_w + entity.field_70179_y > -0.0001F) {
                // With no horizontal motion only bipedRL2 bends, 10 degrees further. The sum test
                // also passes when the two motion values cancel each other out.
                this.bipedRL2.field_78795_f += (crouch + 10) / rotFix;
            } else {
                this.field_178721_j.field_78795_f += -crouch / rotFix;
                this.bipedRL2.field_78795_f += (crouch) / rotFix;
            }

            // The upper part tilts back by crouch and the lower half forward by the same amount,
            // so crouch 70 folds the knee 70 degrees while the upper part tilts -70.
            this.field_178722_k.field_78795_f += -crouch / rotFix;
            this.bipedLL2.field_78795_f += crouch / rotFix;

            // The body leans 15 degrees and both legs move to z 4.
            this.field_78115_e.field_78795_f += 15 / rotFix;

            this.field_178721_j.field_78798_e = 4F;
            this.field_178722_k.field_78798_e = 4F;
        } else {
            // Outside crouch the lower halves are straightened and the leg z offsets reset, since
            // both persist between calls.
            this.bipedRL2.field_78795_f = 0 / rotFix;
            this.bipedLL2.field_78795_f = 0 / rotFix;

            this.field_178721_j.field_78798_e = 0.1F;
            this.field_178722_k.field_78798_e = 0.1F;
        }

        // Matched by the pop after drawing, or by the early pop when detail is set.
        GL11.glPushMatrix();

        // Outside first person, the parts are shown again and both arms are placed at y 2 each
        // frame.
        if (!firstPerson) {
            this.field_78115_e.field_78798_e = 0F;
            this.field_78116_c.field_78807_k = false;
            this.field_178720_f.field_78807_k = false;

            this.field_178723_h.field_78797_d = 2F;
            this.field_178724_i.field_78797_d = 2F;

            this.field_178723_h.field_78807_k = false;
            this.field_178724_i.field_78807_k = false;
        }

        if (detail) {
            GL11.glPopMatrix();
            return;
        }

        // The connector is only queried when CTB.ctbvInstalled is true. An invisible seat draws no
        // body parts, but the overlay, parachute and lightmap steps still run.
        boolean ctbvInvisible = false;
        if (CTB.ctbvInstalled) {
            ctbvInvisible = CTBVConnector.inInvisibleSeat(entity);
        }

        // When entity.func_70093_af() is true, the parts shift 0.2 along y inside the pushed
        // matrix.
        if (entity.func_70093_af()) {
            GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
        }

        // With f6 = 2, field_78116_c draws at 1.5 / 2 = 0.75 scale shifted 16 × scale, and the
        // other parts at 1 / 2 = 0.5 shifted 24 × scale.
        if (field_78091_s) {
            float f6 = 2F;
            GL11.glPushMatrix();
            GL11.glScalef(1.5F / f6, 1.5F / f6, 1.5F / f6);
            GL11.glTranslatef(0.0F, 16.0F * scale, 0.0F);
            field_78116_c.func_78785_a(scale);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            GL11.glScalef(1.0F / f6, 1.0F / f6, 1.0F / f6);
            GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
            field_78115_e.func_78785_a(scale);
            field_178723_h.func_78785_a(scale);
            field_178724_i.func_78785_a(scale);
            field_178721_j.func_78785_a(scale);
            field_178722_k.func_78785_a(scale);
            field_178720_f.func_78785_a(scale);
            GL11.glPopMatrix();
        } else if (!ctbvInvisible) {
            // The main pass draws the legs in their own matrix, so the 0.33 z shift for stance 0
            // with func_70093_af() moves only them.
            if (main) {

                field_78116_c.func_78785_a(scale);
                field_78115_e.func_78785_a(scale);
                field_178723_h.func_78785_a(scale);
                field_178724_i.func_78785_a(scale);

                GL11.glPushMatrix();
                if (ctbPlayer.getStance() == 0 && entity.func_70093_af()) {
                    GL11.glTranslated(0.0, 0.0, 0.33);
                }
                field_178721_j.func_78785_a(scale);
                field_178722_k.func_78785_a(scale);
                GL11.glPopMatrix();

                // field_178720_f is drawn only when the head slot item is not an ItemCTBArmor.
                if (entity.func_184582_a(EntityEquipmentSlot.HEAD) == null || !(entity.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b() instanceof ItemCTBArmor)) {
                    field_178720_f.func_78785_a(scale);
                }
            } else {
                // The overlay pass draws all seven parts together, with no leg shift.
                field_78116_c.func_78785_a(scale);
                field_78115_e.func_78785_a(scale);
                field_178723_h.func_78785_a(scale);
                field_178724_i.func_78785_a(scale);
                field_178721_j.func_78785_a(scale);
                field_178722_k.func_78785_a(scale);
                field_178720_f.func_78785_a(scale);
            }
        }
        GL11.glPopMatrix();

        // zombies get a second, blended pass with the overlay texture
        if (ctbPlayer.side == 3 && main && !zombie) {

            // Blending by source alpha lets the first pass show through where the overlay texture
            // is transparent.
            GL11.glEnable(GL11.GL_NORMALIZE);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

            Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/entity/zombies/overlay2.png"));
            // zombie true blocks the skin bind and this block on re-entry. main false skips the
            // prone pivot and crouch lift, which the outer call left on the current matrix and are
            // therefore already in effect.
            zombie = true;
            main = false;
            GL11.glPushMatrix();
            // The inner call recomputes the pose from the same CTBPlayer state, so its parts line
            // up with the first pass.
            render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GL11.glPopMatrix();
            main = true;
            zombie = false;

            GL11.glDisable(GL11.GL_BLEND);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }

        // After binding its texture, the canopy is shifted -2.25 along y, squashed to 0.6 on y and
        // flipped -180 degrees about x.
        if (ctbPlayer.parachuteDeployed) {
            Minecraft.func_71410_x().field_71446_o.func_110577_a(parachutet);

            GL11.glPushMatrix();

            GL11.glTranslatef(0.0F, -2.25F, 0.0F);
            GL11.glScalef(0.9F, 0.6F, 0.9F);
            GL11.glRotatef(-180F, 1F, 0F, 0F);

            RenderParachute.renderModel();

            GL11.glPopMatrix();

            double px = 0;
            double py = 1.3F, pz = 0;

            // Eight cords start from (0, 1.3, 0) and end at offsets of ±1.2 on x and z: four edge
            // midpoints and four corners of a 2.4-wide square.
            drawParaString(entity, px, py, pz, scale, 1.2F, 0F);
            drawParaString(entity, px, py, pz, scale, -1.2F, 0F);

            drawParaString(entity, px, py, pz, scale, 1.2F, 1.2F);
            drawParaString(entity, px, py, pz, scale, 1.2F, -1.2F);

            drawParaString(entity, px, py, pz, scale, 0F, 1.2F);
            drawParaString(entity, px, py, pz, scale, 0F, -1.2F);

            drawParaString(entity, px, py, pz, scale, -1.2F, -1.2F);
            drawParaString(entity, px, py, pz, scale, -1.2F, 1.2F);
        }

        // Puts back the value from entity.func_70070_b(), split into low and high 16 bits the same
        // way as at the start.
        if (flame) {
            int brightness = entity.func_70070_b();
            int k = brightness % 65536;
            int l = brightness / 65536;
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, (float) k, (float) l);
        }
    }

    /**
     * Draws one black cord as a 17-vertex strip, using scale as the fraction between the entity's
     * previous and current positions. Texture and lighting are switched off for the strip and
     * switched on afterwards, whatever their state was before.
     */
    private void drawParaString(EntityPlayer entity, double x, double y, double z, float scale, float offsetX, float offsetZ) {
        GL11.glPushMatrix();
        Tessellator tessellator = Tessellator.func_178181_a();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        BufferBuilder bufferbuilder = tessellator.func_178180_c();

        // Mode 3 is GL_LINE_STRIP; each vertex gets a position and an RGBA colour.
        bufferbuilder.func_181668_a(3, DefaultVertexFormats.field_181706_f);

        float f = 0;
        Vec3d vec3d1 = new Vec3d(-0.5, 0.03, 0.8);

        vec3d1.func_178789_a(-(entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * scale) * (float) Math.PI / 180.0F);
        vec3d1.func_178785_b(-(entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * scale) * (float) Math.PI / 180.0F);
        vec3d1.func_178785_b(f * 0.5F);
        vec3d1.func_178789_a(-f * 0.7F);
        // Moves every cord vertex one unit down.
        GL11.glTranslatef(0, -1, 0);
        // Because the offsets are added to both previous and current positions, d5 - d0 reduces to
        // offsetX, d7 - d2 to offsetZ, and d6 - d1 to -3.25 + 0.8 = -2.45. The cord shape
        // therefore does not depend on where the entity is.
        double d0 = entity.field_70169_q + (entity.field_70165_t - entity.field_70169_q) * (double) scale;
        double d1 = entity.field_70167_r + (entity.field_70163_u - entity.field_70167_r) * (double) scale;
        double d2 = entity.field_70166_s + (entity.field_70161_v - entity.field_70166_s) * (double) scale;
        double d3 = entity.field_70167_r - 3.25;
        double d4 = entity.field_70163_u - 3.25;
        double d5 = (entity.field_70169_q + offsetX) + ((entity.field_70165_t + offsetX) - (entity.field_70169_q + offsetX)) * (double) scale;
        double d6 = d3 + (d4 - d3) * (double) scale + 0.800000011920929D;
        double d7 = (entity.field_70166_s + offsetZ) + ((entity.field_70161_v + offsetZ) - (entity.field_70166_s + offsetZ)) * (double) scale;
        double f1 = (float) (d5 - d0);
        double f2 = (float) (d6 - d1);
        double f3 = (float) (d7 - d2);
        int i = 16;
        // line strip sagging from the canopy corner down to the player
        for (int j = 0; j <= i; ++j) {
            // The height term (t² + t) / 2 runs from 0 to 1. With y 1.3 the first vertex sits at
            // 1.55, t = 0.5 at 1.55 - 2.45 × 0.375 ≈ 0.63, and the last at -0.9, while x and z
            // move linearly to the offsets.
            float f4 = (float) j / (float) i;
            bufferbuilder.func_181662_b(x + f1 * f4, y + f2 * (f4 * f4 + f4) * 0.5D + 0.25D, z + f3 * f4).func_181669_b(0, 0, 0, 255).func_181675_d();
        }

        tessellator.func_78381_a();
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopMatrix();
    }

    /**
     * Bound just before the canopy is drawn.
     */
    private static final ResourceLocation parachutet = new ResourceLocation("ctb:textures/entity/parachute.png");

    /**
     * Draws the given model's field_78116_c with whatever angles its last render call left; this
     * instance's own parts are not used.
     */
    public void renderHead(float scale, ModelCTBPlayer mod) {
        mod.field_78116_c.func_78785_a(scale);
    }

    /**
     * Draws mod.field_78116_c, the same part renderHead draws.
     */
    public void renderHeadwear(float scale, ModelCTBPlayer mod) {
        mod.field_78116_c.func_78785_a(scale);
    }

    /**
     * Draws mod's body and both arm parts, with a separate GL transform for field_178723_h while
     * aiming a gun in first person.
     */
    public void renderTorso(EntityPlayer entity, float scale, ModelCTBPlayer mod) {
        CTBPlayer ctbPlayer = CTBPlayer.get(entity);
        mod.field_78115_e.func_78785_a(scale);

        boolean firstPerson = entity == Minecraft.func_71410_x().field_71439_g && Minecraft.func_71410_x().field_71474_y.field_74320_O == 0;
        Item i = null;

        if (entity.func_184614_ca() != ItemStack.field_190927_a) {
            i = entity.func_184614_ca().func_77973_b();
        }

        GL11.glPushMatrix();

        // The arm's angles and rotation point are saved so they can be cleared for the GL
        // transform and restored afterwards, leaving mod as it was for later callers.
        float rRo = mod.field_178723_h.field_78795_f;
        float rRo2 = mod.field_178723_h.field_78796_g;
        float rRo3 = mod.field_178723_h.field_78808_h;

        float pRo = mod.field_178723_h.field_78800_c;
        float pRo2 = mod.field_178723_h.field_78797_d;
        float pRo3 = mod.field_178723_h.field_78798_e;

        // aiming in first person: apply the arm transform through GL and render the arm untransformed
        if (i instanceof ItemGun && firstPerson && ctbPlayer.sighted == 1) {
            mod.field_178723_h.field_78800_c = 0.0F;
            mod.field_178723_h.field_78797_d = 0.0F;
            mod.field_178723_h.field_78798_e = 0.0F;

            // Rebuilds the part's own transform in GL: translate by the rotation point scaled to
            // world units, then pitch and yaw converted to degrees.
            GL11.glTranslatef(pRo * scale, pRo2 * scale, pRo3 * scale);
            GL11.glRotatef(rRo * (180F / (float) Math.PI), 1, 0, 0);
            GL11.glRotatef(rRo2 * (180F / (float) Math.PI), 0, 1, 0);
            // The roll gets two extra -20 degree terms, so rRo3 0 gives (0 - 20 / rotFix) × 57.3 -
            // 20 = -40 degrees.
            GL11.glRotatef((rRo3 - 20F / rotFix) * (180F / (float) Math.PI) - 20F, 0, 0, 1);
            mod.field_178723_h.field_78795_f = 0;
            mod.field_178723_h.field_78796_g = 0;
            mod.field_178723_h.field_78808_h = 0;
        }

        mod.field_178723_h.func_78785_a(scale);

        // The restore runs whether or not the aiming branch ran; outside it these writes change
        // nothing.
        mod.field_178723_h.field_78795_f = rRo;
        mod.field_178723_h.field_78796_g = rRo2;
        mod.field_178723_h.field_78808_h = rRo3;

        mod.field_178723_h.field_78800_c = pRo;
        mod.field_178723_h.field_78797_d = pRo2;
        mod.field_178723_h.field_78798_e = pRo3;

        GL11.glPopMatrix();

        // Drawn after the pop, so the aiming transform never reaches field_178724_i.
        mod.field_178724_i.func_78785_a(scale);
    }

    /**
     * bipedRL2 and bipedLL2 are drawn through these two parts as their children.
     */
    public void renderLegs(float scale, ModelCTBPlayer mod) {
        mod.field_178721_j.func_78785_a(scale);
        mod.field_178722_k.func_78785_a(scale);
    }

    /**
     * The empty override means this hook does nothing for this model.
     */
    @Override
    public void func_78086_a(EntityLivingBase entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTickTime) {
    }

    /**
     * Builds the base pose. Look angles and the walk cycle come first, then seat, swing, sneak,
     * vehicle, idle and bow adjustments, each later step overriding or adding to the earlier ones.
     */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        EntityPlayer player = ((EntityPlayer) entityIn);

        Item i = null;
        Item i2 = null;
        if (player.func_184614_ca() != ItemStack.field_190927_a) {
            i = player.func_184614_ca().func_77973_b();
        }
        if (player.func_184592_cb() != ItemStack.field_190927_a) {
            i2 = player.func_184592_cb().func_77973_b();
        }

        CTBPlayer ctbPlayer = CTBPlayer.get(player);
        // Shrinks the walk-cycle amplitude: an amount of 1.0 becomes 0.2 when crouched and 0.1
        // when prone.
        if (ctbPlayer.getStance() == 1) {
            limbSwingAmount /= 5;
        } else if (ctbPlayer.getStance() == 2) {
            limbSwingAmount /= 10;
        }

        // field_82908_p is zeroed on both arm parts on every call.
        field_178723_h.field_82908_p = 0;
        field_178724_i.field_82908_p = 0;

        // Look angles arrive in degrees; 57.295776 converts them to radians, and field_178720_f
        // copies the result.
        field_78116_c.field_78796_g = netHeadYaw / 57.295776F;
        field_78116_c.field_78795_f = headPitch / 57.295776F;
        field_178720_f.field_78796_g = this.field_78116_c.field_78796_g;
        field_178720_f.field_78795_f = this.field_78116_c.field_78795_f;

        // field_178723_h and field_178721_j are half a cycle apart, as are field_178724_i and
        // field_178722_k. Arm peak is the amount and leg peak 1.4 times it, so an amount of 0.5
        // gives 0.5 rad and 0.7 rad.
        this.field_178723_h.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        this.field_178724_i.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        this.field_178723_h.field_78808_h = 0.0F;
        this.field_178724_i.field_78808_h = 0.0F;
        this.field_178721_j.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.field_178722_k.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.field_178721_j.field_78796_g = 0.0F;
        this.field_178722_k.field_78796_g = 0.0F;

        // Both seat checks go through the connector only when CTB.ctbvInstalled is true; otherwise
        // both are false.
        boolean standingSeat = CTB.ctbvInstalled && CTBVConnector.inStandingSeat(player);
        boolean crouchingSeat = CTB.ctbvInstalled && CTBVConnector.inCrouchingSeat(player);

        // Seated arms get -π/5 (36 degrees). When driving, legs get -0.4π (72 degrees) with ±9
        // degrees yaw; otherwise -0.42π (75.6 degrees) with ±7.2.
        if (this.field_78093_q && !standingSeat && !crouchingSeat) {
            this.field_178723_h.field_78795_f += -((float) Math.PI / 5F);
            this.field_178724_i.field_78795_f += -((float) Math.PI / 5F);

            if (CTBVConnector.drivingVehicle(player)) {
                this.field_178721_j.field_78795_f = -((float) Math.PI * 0.4F);
                this.field_178722_k.field_78795_f = -((float) Math.PI * 0.4F);
                this.field_178721_j.field_78796_g = 0.15707964F;
                this.field_178722_k.field_78796_g = -0.15707964F;
            } else {
                this.field_178721_j.field_78795_f = -((float) Math.PI * 0.42F);
                this.field_178722_k.field_78795_f = -((float) Math.PI * 0.42F);
                this.field_178721_j.field_78796_g = 0.12566371F;
                this.field_178722_k.field_78796_g = -0.12566371F;
            }
        } else if (standingSeat) {
            // A standing seat keeps the arms at -π/5 but straightens the legs to 0.
            this.field_178723_h.field_78795_f = -((float) Math.PI / 5F);
            this.field_178724_i.field_78795_f = -((float) Math.PI / 5F);

            this.field_178721_j.field_78795_f = 0F;
            this.field_178722_k.field_78795_f = 0F;
        }

        // Arm yaw is zeroed after the seat code, so the swing and bow code below start from zero.
        this.field_178723_h.field_78796_g = 0.0F;
        this.field_178724_i.field_78796_g = 0.0F;
        float f;
        float f1;

        // Swing animation for anything but a gun, driven by field_78095_p between 0 and 1.
        if (this.field_78095_p > 0.0F && !(i instanceof ItemGun)) {
            EnumHandSide enumhandside = this.func_187072_a(player);
            ModelRenderer modelrenderer = this.func_187074_a(enumhandside);
            f = this.field_78095_p;
            // Body yaw rises then falls: p 0.0625 gives sin(0.25 × 2π) × 0.2 = 0.2 rad, and p 0.25
            // gives sin(π) × 0.2 = 0.
            this.field_78115_e.field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(f) * ((float) Math.PI * 2F)) * 0.2F;
            if (enumhandside == EnumHandSide.LEFT) {
                this.field_78115_e.field_78796_g *= -1F;
            }
            // Arms are placed on a 5-unit radius around the body axis, so they stay at the
            // shoulders as the body turns.
            this.field_178723_h.field_78798_e = MathHelper.func_76126_a(this.field_78115_e.field_78796_g) * 5.0F;
            this.field_178723_h.field_78800_c = -MathHelper.func_76134_b(this.field_78115_e.field_78796_g) * 5.0F;
            this.field_178724_i.field_78798_e = -MathHelper.func_76126_a(this.field_78115_e.field_78796_g) * 5.0F;
            this.field_178724_i.field_78800_c = MathHelper.func_76134_b(this.field_78115_e.field_78796_g) * 5.0F;
            this.field_178723_h.field_78796_g += this.field_78115_e.field_78796_g;
            this.field_178724_i.field_78796_g += this.field_78115_e.field_78796_g;
            this.field_178724_i.field_78795_f += this.field_78115_e.field_78796_g;
            // f = 1 - (1 - p)^4 eases the arm motion: p 0.5 gives 0.9375 and f1 = sin(0.9375π) ≈
            // 0.195.
            f = 1.0F - this.field_78095_p;
            f *= f;
            f *= f;
            f = 1.0F - f;
            f1 = MathHelper.func_76126_a(f * (float) Math.PI);

            // The swung arm's pitch also drops by a term scaled by how far field_78116_c's pitch
            // is from 0.7.
            float f2 = MathHelper.func_76126_a(this.field_78095_p * (float) Math.PI) * -(this.field_78116_c.field_78795_f - 0.7F) * 0.75F;
            modelrenderer.field_78795_f = (float) ((double) modelrenderer.field_78795_f - ((double) f1 * 1.2D + (double) f2));
            modelrenderer.field_78796_g += this.field_78115_e.field_78796_g * 2.0F;
            modelrenderer.field_78808_h += MathHelper.func_76126_a(this.field_78095_p * (float) Math.PI) * -0.4F;
        }

        // Applies only in stance 0; in crouch and prone, render bends the legs instead and this
        // branch resets the positions.
        if (this.field_78117_n && ctbPlayer.getStance() == 0) {
            this.field_78115_e.field_78795_f = 0.5F;
            this.field_178723_h.field_78795_f += 0.4F;
            this.field_178724_i.field_78795_f += 0.4F;
            this.field_178721_j.field_78798_e += 4.0F;
            this.field_178722_k.field_78798_e += 4.0F;
            this.field_178721_j.field_78797_d = 9.0F;
            this.field_178722_k.field_78797_d = 9.0F;
            this.field_78116_c.field_78797_d = 1.0F;
            this.field_178720_f.field_78797_d = 1.0F;
        } else {
            // These resets are needed because the positions persist on the parts between calls.
            this.field_78115_e.field_78795_f = 0.0F;
            this.field_178721_j.field_78798_e = 0.1F;
            this.field_178722_k.field_78798_e = 0.1F;
            this.field_178721_j.field_78797_d = 12.0F;
            this.field_178722_k.field_78797_d = 12.0F;
            this.field_78116_c.field_78797_d = 0.0F;
            this.field_178720_f.field_78797_d = 0.0F;
        }

        // Driving outside an MG seat lowers both arms 45 degrees and yaws them 15 degrees in
        // opposite directions.
        if (CTB.ctbvInstalled && CTBVConnector.drivingVehicle(player) && !CTBVConnector.inMGSeat(player)) {
            this.field_178723_h.field_78795_f -= (45F / rotFix);
            this.field_178724_i.field_78795_f -= (45F / rotFix);
            this.field_178723_h.field_78796_g -= (15F / rotFix);
            this.field_178724_i.field_78796_g += (15F / rotFix);
        } else if (!(i instanceof ItemGun)) {
            // Idle sway when not holding a gun: roll between 0 and 0.1 rad and pitch within ±0.05,
            // mirrored between the arms.
            this.field_178723_h.field_78808_h += MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F;
            this.field_178724_i.field_78808_h -= MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F;
            this.field_178723_h.field_78795_f += MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
            this.field_178724_i.field_78795_f -= MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
        }

        // Bow poses come last, so they replace all the arm angles above; the arm on the other side
        // yaws 0.4 further.
        if (this.field_187076_m == ModelBiped.ArmPose.BOW_AND_ARROW) {
            this.field_178723_h.field_78796_g = -0.1F + this.field_78116_c.field_78796_g;
            this.field_178724_i.field_78796_g = 0.1F + this.field_78116_c.field_78796_g + 0.4F;
            this.field_178723_h.field_78795_f = -((float) Math.PI / 2F) + this.field_78116_c.field_78795_f;
            this.field_178724_i.field_78795_f = -((float) Math.PI / 2F) + this.field_78116_c.field_78795_f;
        } else if (this.field_187075_l == ModelBiped.ArmPose.BOW_AND_ARROW) {
            this.field_178723_h.field_78796_g = -0.1F + this.field_78116_c.field_78796_g - 0.4F;
            this.field_178724_i.field_78796_g = 0.1F + this.field_78116_c.field_78796_g;
            this.field_178723_h.field_78795_f = -((float) Math.PI / 2F) + this.field_78116_c.field_78795_f;
            this.field_178724_i.field_78795_f = -((float) Math.PI / 2F) + this.field_78116_c.field_78795_f;
        }

    }

    /**
     * Wraps the yaw difference into [-180, 180) before interpolating, so going from 350 to 10
     * steps +20 rather than -340; at partialTicks 0.5 it returns 360.
     */
    private float interpolateRotation(float prevYawOffset, float yawOffset, float partialTicks) {
        float f;

        for (f = yawOffset - prevYawOffset; f < -180.0F; f += 360.0F) {
            ;
        }

        while (f >= 180.0F) {
            f -= 360.0F;
        }

        return prevYawOffset + partialTicks * f;
    }
}
