/*
 * Draws gun items in first person, third person, item frames and inventory views, and keeps the
 * muzzle smoke puffs that go with a gun. The renderer for a gun loads its model the first time it
 * is drawn in a hand or frame view. After that, func_192838_a branches on
 * ClientProxy.transformType: in first person it applies sway, recoil and animation offsets, then
 * calls renderGun for the weapon and renderRightHand/renderLeftHand for the arms. A model is
 * either a piece model (ModelBeardieBase) or an OBJ model (model_bmod) whose objects are compiled
 * into display lists by name on first use. The barrel model field bam is set while drawing and
 * read again by addSmoke and the attachment pass; addSmoke fills the smoke list, updateSmoke ages
 * it and renderGun draws it.
 */
package ctb.renders.item;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.api.CTBVConnector;
import ctb.items.AmmoType;
import ctb.items.GunBuilder.FireModes;
import ctb.items.ItemAttachment;
import ctb.items.ItemGun;
import ctb.items.ItemGun.GunType;
import ctb.items.ItemMelee;
import ctb.loading.Settings;
import ctb.models.BeardieModelRenderer;
import ctb.models.ModelBeardieBase;
import ctb.models.ModelFlame;
import ctb.renders.ModelReader;
import ctb.renders.RenderAnimateable;
import ctb.renders.anim.Animation;
import ctb.renders.utility.Model;
import ctb.renders.utility.Model.OBJObject;
import ctb.renders.utility.OBJLoader;
import ctb.renders.utility.VideoTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import org.lwjgl.opengl.GL11;

import static org.lwjgl.opengl.GL11.*;

/**
 * One instance per gun draws that gun's item stacks; the model and animation fields it uses
 * (model, model_bmod, tp_model, anim, lanim) are inherited from RenderAnimateable.
 */
public class RenderGun extends RenderAnimateable
{
	/**
	 * Spent-casing model read from models/bullets/casings; loadGunModel also hands it to the gun
	 * model as casingModel.
	 */
	public ModelBeardieBase bulletModel;

	/**
	 * Stays false until loadGunModel has run; func_192838_a checks it on every draw so that the
	 * model is loaded only once.
	 */
	public boolean loadedModel = false;

	private Minecraft mc = Minecraft.func_71410_x();

	private ModelFlame flame = new ModelFlame();

	/**
	 * Texture path below textures/model/bullets. loadGunModel replaces it with
	 * "modelType/resourceName" taken from the first ammo entry, or from that ammo's cartridge when
	 * the ammo is not a plain bullet.
	 */
	private String bTex = "kar98";

	/**
	 * Degrees per radian: dividing an angle in degrees by this gives radians, for example 90 /
	 * 57.29578 ≈ 1.5708.
	 */
	private float rotFix = 57.29578F;

	/**
	 * Smoke puffs that are still alive. addSmoke appends, updateSmoke moves and removes, and
	 * renderGun draws them with the texture picked by each puff's discriminator.
	 */
	private ArrayList<BeardieModelRenderer> smokes = new ArrayList<BeardieModelRenderer>();
	/**
	 * Every renderer built from an ItemGun registers itself here under that gun, so a second
	 * renderer for the same gun replaces the first.
	 */
	public static HashMap<ItemGun, RenderGun> renders = new HashMap<ItemGun, RenderGun>();
	private ModelBeardieBase fullBulletModel;
	private ModelBeardieBase linkModel;
	/**
	 * Gun this renderer last loaded a model for; addSmoke reads its type to place pistol smoke
	 * lower.
	 */
	private ItemGun gunType = null;

	/**
	 * GL display list id for each OBJ object name of model_bmod. While the map is empty the OBJ
	 * draw paths only compile the lists and draw nothing for that frame.
	 */
	public HashMap<String, Integer> bmodDisplayList = new HashMap<String, Integer>();
	/**
	 * Display list for the OBJ muzzle flash. It is -1 until the third-person path compiles it, so
	 * the flash shows up from the next frame on.
	 */
	public int flameDisplayList = -1;
	public Model flame_model = null;

	/**
	 * Model resource path of every gun that has a renderer, added in constructor order; duplicates
	 * are kept.
	 */
	public static ArrayList<String> resourceNames = new ArrayList<String>();

	public RenderGun(ModelBeardieBase mdl)
	{
		model = mdl;
	}

	/**
	 * Registers this renderer for the gun and loads the shared flame OBJ model. If loading fails
	 * the stack trace is printed and flame_model stays null, which the third-person flash code
	 * checks before compiling it.
	 */
	public RenderGun(ItemGun gun)
	{
		resourceNames.add("ctb:models/item/" + gun.resourceName);
		renders.put(gun, this);
		try
		{
			flame_model = OBJLoader.loadModel(new ResourceLocation(gun.getResourceLocation() + ":models/flamemodel"));
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Loads the gun's piece model from ".bmodel" and falls back to the OBJ model under the same
	 * path if no pieces were read. It then builds the third-person, mud and blood copies and the
	 * ammo models, and links them all to the gun.
	 */
	public void loadGunModel(ItemGun gun)
	{
		model = ModelReader.readModel(new ResourceLocation(gun.getResourceLocation() + ":models/guns/" + gun.gType.toString() + "/" + gun.resourceName + ".bmodel"));
		// An empty piece list means the gun has no bmodel, so model_bmod becomes the model that is
		// drawn. model stays as the empty piece model and still supplies offsets and scales.
		if (model.pieces.isEmpty())
		{
			try
			{
				model_bmod = OBJLoader.loadModel(new ResourceLocation(gun.getResourceLocation() + ":models/guns/" + gun.gType.toString() + "/" + gun.resourceName + ""));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		ModelTraits.SetModelTraitsFor(model, model_bmod, gun);
		// Separate copies are made so that the tp_model, mud and blood passes can change render
		// flags without touching the main model. The mud and blood copies are marked as dirt
		// overlays.
		tp_model = new ModelBeardieBase(model);
		mud_model = new ModelBeardieBase(model);
		blood_model = new ModelBeardieBase(model);
		mud_model.dirt = true;
		blood_model.dirt = true;
		// Casing, loaded-round and link models are only loaded for guns that have ammo and are
		// neither rockets nor flamethrowers, so for those guns the three fields stay null.
		if (gun.ammo.length > 0 && gun.gType != GunType.rocket && gun.gType != GunType.flamethrower)
		{
			String path = "";
			// Plain bullets name their own model folder. Any other ammo type uses the cartridge it
			// holds, so the casing shown for a clip or belt is the cartridge's casing.
			if (gun.ammo[0].type == AmmoType.bullet)
			{
				path = gun.ammo[0].modelType;
				bTex = gun.ammo[0].modelType + "/" + gun.ammo[0].resourceName;
			} else
			{
				path = gun.ammo[0].cartridge.modelType;
				bTex = gun.ammo[0].cartridge.modelType + "/" + gun.ammo[0].cartridge.resourceName;
			}

			bulletModel = ModelReader.readModel(new ResourceLocation(gun.getResourceLocation() + ":models/bullets/casings/" + path + ".bmodel"));
			fullBulletModel = ModelReader.readModel(new ResourceLocation(gun.getResourceLocation() + ":models/bullets/" + path + ".bmodel"));
			if (gun.gType == GunType.mg)
			{
				// These four MG34/MG42 variants share one link model. Every other MG loads
				// "<path>_link.bmodel".
				if (gun == CTB.mg34 || gun == CTB.mg34lafette || gun == CTB.mg42 || gun == CTB.mg42lafette)
					linkModel = ModelReader.readModel(new ResourceLocation(gun.getResourceLocation() + ":models/bullets/mg34_link.bmodel"));
				else
					linkModel = ModelReader.readModel(new ResourceLocation(gun.getResourceLocation() + ":models/bullets/" + path + "_link.bmodel"));
			}
		}
		// Fills smoke0.png … smoke10.png, one per slot of the 11-element smoket array. This
		// matches addSmoke's rand.nextInt(11), which picks values 0 to 10.
		for (int i = 0; i < smoket.length; i++)
		{
			smoket[i] = new ResourceLocation("ctb:textures/particle/smoke/smoke" + i + ".png");
		}
		gunType = gun;
		// The gun model and the ItemGun both keep references to these models, so other renderers
		// reach the casings and links through gun.model.
		model.casingModel = bulletModel;
		model.fullBulletModel = fullBulletModel;
		model.linkModel = linkModel;
		gun.model = model;
		loadedModel = true;
	}

	@Override
	public void func_192838_a(ItemStack item, float partialTicks)
	{
		final TransformType type = ClientProxy.transformType;

		// Loading is skipped for ground, GUI, head and NONE views, because those fall through to
		// the baked inventory model and do not need the gun model.
		if (!loadedModel)
		{
			if (item.func_77973_b() instanceof ItemGun && type != TransformType.GROUND && type != TransformType.GUI && type != TransformType.HEAD && type != TransformType.NONE)
			{
				loadGunModel((ItemGun) item.func_77973_b());
			}
		}
		glEnable(GL_NORMALIZE);
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		// Item-frame view: the gun is turned 180° about Z, shifted by the third-person offsets in
		// pixel units (1/16 block) and scaled by tpscale, or by scale when tpscale is 0 or less.
		if (type == TransformType.FIXED)
		{
			glPushMatrix();
			ItemGun gun = (ItemGun) item.func_77973_b();
			GlStateManager.func_179114_b(180f, 0f, 0f, 1f);

			float tpOffX = model.tpOffX;
			float tpOffY = model.tpOffY;
			float tpOffZ = model.tpOffZ;
			glTranslatef(tpOffX * 0.0625F, tpOffY * 0.0625F, -tpOffZ * 0.0625F);

			glTranslatef(-1, -0.25f, 0.5f);

			final float scale = model.tpscale > 0 ? model.tpscale : model.scale;
			glScalef(scale, scale, scale);
			mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/guns/" + gun.gType.toString() + "/" + gun.baseName + "/" + gun.resourceName + ".jpg"));
			tp_model.integralRenderList = false;
			// Pieces replaced by fitted attachments are left out through the remove list, though
			// the attachments themselves are not drawn in this view.
			tp_model.render(null, 0.0F, 0F, 0F, 0.0F, 0.0F, 0.0625F, getRemoveFromAttachments(item, gun));
			glPopMatrix();
			return;
		} else if (type == TransformType.FIRST_PERSON_LEFT_HAND || type == TransformType.FIRST_PERSON_RIGHT_HAND)
		{
			// Depth writes are turned off while the view transform is set up, and every return
			// path below turns them back on first.
			glDepthMask(false);

			// The left-hand first-person transform stands for the off hand, so that hand uses
			// lanim and lfpRW while the main hand uses anim and fpRW.
			EnumHand hand = type == TransformType.FIRST_PERSON_LEFT_HAND ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;
			Animation anim = null;
			if (hand == EnumHand.OFF_HAND)
			{
				// Records which renderer is drawing each hand this frame, so that the other hand's
				// draw can tell whether this one is in the middle of a reload.
				lfpRW = this;
				if (lanim != null)
				{
					lanim.stack = item;
					anim = lanim;
				}
			} else
			{
				fpRW = this;
				if (this.anim != null)
				{
					this.anim.stack = item;
					anim = this.anim;
				}
			}

			if (anim != null)
			{
				// Shapes are reset before updating so that offsets from the last frame do not
				// build up on top of the new pose.
				anim.resetShapesFor(this);
				anim.updateShapesFor(this);
			}
			EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
			// A hand is not drawn at all while the renderer for the other hand is playing an
			// active reload animation.
			if (hand == EnumHand.OFF_HAND && fpRW != null && fpRW.anim != null && fpRW.anim.reload && fpRW.anim.active || hand == EnumHand.MAIN_HAND && lfpRW != null && lfpRW.lanim != null && lfpRW.lanim.reload
					&& lfpRW.lanim.active)
			{
				glDepthMask(true);
				return;
			}
			CTBPlayer data = CTBPlayer.get(player);
			float recoil;
			float sRecoil;
			// Recoil and slide recoil are kept apart for each hand so that two guns held at once
			// kick on their own.
			if (hand == EnumHand.OFF_HAND)
			{
				recoil = data.lrecoil;
				sRecoil = data.lsRecoil;
			} else
			{
				recoil = data.recoil;
				sRecoil = data.sRecoil;
			}

			float rpt = CTBClientTicker.renderTickTime;

			float dw = player.field_70140_Q;
			float pdw = player.field_70141_P;

			if (CTB.ctbvInstalled && CTBVConnector.inInvisibleSeat(player))
			{
				glDepthMask(true);
				return;
			}

			// With fancy scopes off, a gun in this hand is not drawn while the player is sighted
			// through its scope.
			if (!Settings.fancyScopes && player.func_184586_b(hand) != ItemStack.field_190927_a && player.func_184586_b(hand).func_77973_b() instanceof ItemGun)
			{
				ItemStack stack = player.func_184586_b(hand);
				ItemGun gun = (ItemGun) stack.func_77973_b();
				if (gun.hasScope(stack) && stack.func_77978_p().func_74762_e("usingGScope") == 1 && data.sighted == 1)
				{
					glDepthMask(true);
					return;
				}
			}

			// In a vehicle only the right arm is drawn. This branch binds the skin itself and
			// resets the GL state before returning, since it never reaches the shared cleanup at
			// the end.
			if (data.drivingVehicle())
			{
				glPushMatrix();
				glDepthMask(true);
				glEnable(GL_TEXTURE_2D);
				glEnable(GL_CULL_FACE);
				glEnable(GL_LIGHTING);
				if (Settings.randomSkin)
				{
					ResourceLocation resourceLocation = new ResourceLocation("ctb:textures/entity/humans/europe/normal" + data.skin + ".png");
					Minecraft.func_71410_x().field_71446_o.func_110577_a(resourceLocation);
				} else
				{
					Minecraft.func_71410_x().field_71446_o.func_110577_a(player.func_110306_p());
				}

				doDefaultTransform(data, type);
				renderRightHand(player, anim);
				glDepthMask(true);
				glPopMatrix();
				glDisable(GL_NORMALIZE);
				glDisable(GL_BLEND);
				glColor4f(1F, 1F, 1F, 1F);
				RenderHelper.func_74519_b();
				return;
			}

			// Walking sway is applied only when func_70093_af() is false. Aiming doubles divx from
			// 1.5 to 3 and scales the walk distance by 1.5, which makes the sway faster but
			// smaller.
			if (!player.func_70093_af())
			{
				float divx = data.sighted == 1 ? 3.0f : 1.5f;
				if (data.sighted == 1)
				{
					dw *= 1.5f;
					pdw *= 1.5f;
				}
				// The angle comes from the current walk value plus the difference scaled by the
				// render-tick fraction. For example, dw 10, pdw 9 and rpt 0.5 give angle = -(10 +
				// 0.5) = -10.5.
				float delta = dw - pdw;
				float angle = -(dw + (delta * rpt));

				// The sway and bob amounts are interpolated between the previous and current
				// values read from the player, using the same render-tick fraction.
				float swayAmp = ((AbstractClientPlayer) player).field_71109_bG - ((AbstractClientPlayer) player).field_71107_bF;
				swayAmp = (((AbstractClientPlayer) player).field_71107_bF + (swayAmp * rpt));
				float bobAmp = ((AbstractClientPlayer) player).field_70726_aT - ((AbstractClientPlayer) player).field_70727_aS;
				bobAmp = (((AbstractClientPlayer) player).field_70727_aS + (bobAmp * rpt));

				// While sighted, sway is halved and bob is divided by 5, on top of the larger
				// divx, so the sights stay mostly still.
				if (data.sighted == 1)
				{
					swayAmp /= 2.0f;
					bobAmp /= 5.0f;
				}

				// With sin(angle·π) = 1, swayAmp 0.1 and hip fire (divx 1.5), X moves 0.1·0.5/1.5
				// ≈ 0.033. Sighted, with divx 3 and swayAmp halved to 0.05, it moves about 0.0083.
				glTranslatef(MathHelper.func_76126_a(angle * (float) Math.PI) * swayAmp * 0.5f / divx, -Math.abs(MathHelper.func_76134_b(angle * (float) Math.PI) * swayAmp) / divx / (data.sighted == 1 ? 2 : 1), MathHelper.func_76126_a(angle
						* (float) Math.PI)
						* swayAmp * 0.5f / divx);
				glRotatef(MathHelper.func_76126_a(angle * (float) Math.PI) * swayAmp * 3f, 0.0f, 0.0f, 1.0f);
				glRotatef(Math.abs(MathHelper.func_76134_b(angle * (float) Math.PI - 0.2F) * swayAmp) * 5f, 1.0f, 0.0f, 0.0f);

				glRotatef(bobAmp / divx, 1.0f, 0.0f, 0.0f);
			}

			// This matrix holds the whole hand-and-gun pose and is popped after both hands are
			// drawn. The gun offset only applies when no running animation is controlling the
			// pose.
			glPushMatrix();
			if (anim == null || !anim.runAn)
			{
				glTranslatef(0, CTBClientTicker.offGunY / (data.sighted == 0 ? 1.5f : 1f) * 2f, CTBClientTicker.offGun * 2f);
			}

			glDepthMask(true);
			glEnable(GL_TEXTURE_2D);
			glEnable(GL_CULL_FACE);
			glEnable(GL_LIGHTING);

			doDefaultTransform(data, type);
			if (player.func_184586_b(hand).func_77973_b() instanceof ItemGun)
			{
				ItemStack stack = player.func_184586_b(hand);
				ItemGun gun = (ItemGun) stack.func_77973_b();
				// div is 1 for pistols and for guns whose first fire mode is auto or burst,
				// otherwise 2. les lowers the roll factor: the roll is -recoil·(1 - les). With
				// recoil 4 while sighted, a rifle rolls -3°, a pistol -4° and the mg42lafette (les
				// -1.5) -10°.
				int div = gun.isPistol() || gun.stats.fireModes[0] == FireModes.auto || gun.stats.fireModes[0] == FireModes.burst ? 1 : 2;
				float les = gun.isPistol() ? 0.0f : gun == CTB.mg42lafette ? -1.5f : 0.25f;
				// Holding an oil tin in the off hand pulls any gun that is not a pistol back one
				// unit.
				if (player.func_184592_cb().func_77973_b() == CTB.oilTin && !gun.isPistol())
				{
					glTranslatef(0, 0, -1);
				}

				// Through the gun's own scope, recoil only pushes back along Z by sRecoil/60 and
				// rolls the gun; there is no sideways kick that would move the sight picture.
				boolean puScope = gun.hasScope(stack) && stack.func_77978_p().func_74762_e("usingGScope") == 1;
				if (puScope && data.sighted == 1)
				{
					if (div == 2)
					{
						glTranslatef(0, 0, sRecoil / 60.0f);
						glRotatef(-recoil * (1.0f - les), 0, 0, 1);
					} else
					{
						glTranslatef(0, 0, sRecoil / 60.0f);
						glRotatef(-recoil * (1.0f - les), 0, 0, 1);
					}
				} else if (div == 2)
				{
					// Single-fire long guns kick harder from the hip (recoil/10 sideways, 1.5×
					// roll) than sighted (recoil/60, 1× roll).
					if (data.sighted == 1)
					{
						glTranslatef(-recoil / 60.0f, 0, sRecoil / 40.0f);
						glRotatef(-recoil * (1.0f - les), 0, 0, 1);
					} else
					{
						glTranslatef(-recoil / 10.0f, 0, sRecoil / 20.0f);
						glRotatef(-recoil * (1.5f - les), 0, 0, 1);
					}
				} else
				{
					if (data.sighted == 1)
					{
						// Stockless pistols also kick upward by recoil/100 while sighted. From the
						// hip that kick is recoil/40 and is dropped while func_70051_ag() is true.
						glTranslatef(-recoil / 80.0f, gun.isPistol() && gun.getStock(stack) == null ? -recoil / 100.0f : 0, sRecoil / 40.0f);
						glRotatef(-recoil * (1.0f - les), 0, 0, 1);
					} else
					{
						glTranslatef(-recoil / 40.0f, gun.isPistol() && gun.getStock(stack) == null && !player.func_70051_ag() ? -recoil / 40.0f : 0, sRecoil / 20.0f);
						glRotatef(-recoil * (1.5f - les), 0, 0, 1);
					}
				}
			}
			if (player.func_184586_b(hand).func_77973_b() instanceof ItemGun)
			{
				ItemStack stack = player.func_184586_b(hand);
				ItemGun gun = (ItemGun) stack.func_77973_b();

				boolean canFireRunning = gun.canFireRunning(stack);

				// With an active animation the pose is built twice. The inner matrix adds the
				// gun-only offsets (gPos/gRot) to the hand pose and draws the gun. After it is
				// popped, the plain hand pose draws the hands that anim.hand assigns to the
				// animation.
				if (anim != null && anim.active)
				{
					glPushMatrix();
					glPushMatrix();

					// Guns that can fire while running shift 0.25 sideways when func_70051_ag() is
					// true and not in melee mode. While firing they also tilt 20° about X, in
					// opposite directions for the right and left transforms.
					if (canFireRunning)
					{
						if (player.func_70051_ag() && !CTBClientTicker.melee_mode)
							glTranslatef(0.25f, 0, 0);
						glTranslatef((anim.posX + anim.gPosX) * 0.0625f, (anim.posY + anim.gPosY) * 0.0625f, (anim.posZ + anim.gPosZ + data.noFireOff / 10f) * 0.0625f);
						if (type == TransformType.FIRST_PERSON_RIGHT_HAND)
						{
							glRotatef(anim.rotX + anim.gRotX - (data.fireTime > 0 ? 20 : 0), 1, 0, 0);
							glRotatef(-(anim.rotY + anim.gRotY), 0, 1, 0);
							glRotatef(-(anim.rotZ + anim.gRotZ) - (data.fireTime <= 0 ? data.noFireOff * 1.5f : 0), 0, 0, 1);
						} else
						{
							glRotatef(anim.rotX + anim.gRotX + (data.fireTime > 0 ? 20 : 0), 1, 0, 0);
							glRotatef(-(anim.rotY + anim.gRotY), 0, 1, 0);
							glRotatef(-(anim.rotZ + anim.gRotZ) - (data.fireTime <= 0 ? data.noFireOff * 1.5f : 0), 0, 0, 1);
						}
					} else
					{
						// Guns that cannot fire running use a smaller push from noFireOff (/18
						// instead of /10), and MGs lift by noFireOff/12 pixels when
						// func_70051_ag() is false.
						glTranslatef((anim.posX + anim.gPosX) * 0.0625f, (anim.posY + anim.gPosY) * 0.0625f, (anim.posZ + anim.gPosZ + data.noFireOff / 18f) * 0.0625f);

						if (gun.isMG() && !player.func_70051_ag())
						{
							glTranslatef(0F, data.noFireOff / 12F * 0.0625F, 0.0F);
						}

						// With the bipod out the animated X and Y rotations are halved and Z is
						// cut to a third, so the gun rests steadier on the bipod.
						if (data.bipodOut == 1)
						{
							glRotatef(anim.rotX / 2F + anim.gRotX - data.noFireOffX, 1, 0, 0);
							glRotatef(-(anim.rotY / 2F + anim.gRotY) - data.noFireOff, 0, 1, 0);
							glRotatef(-(anim.rotZ / 3F + anim.gRotZ), 0, 0, 1);
						} else
						{
							glRotatef(anim.rotX + anim.gRotX - data.noFireOffX, 1, 0, 0);
							glRotatef(-(anim.rotY + anim.gRotY) - data.noFireOff, 0, 1, 0);
							glRotatef(-(anim.rotZ + anim.gRotZ), 0, 0, 1);
						}
					}

					renderGun(player, item, hand, anim);

					glPopMatrix();
					if (canFireRunning)
					{
						if (player.func_70051_ag() && !CTBClientTicker.melee_mode)
							glTranslatef(0.25f, 0, 0);
						glTranslatef(anim.posX * 0.0625f, anim.posY * 0.0625f, (anim.posZ + data.noFireOff / 10f) * 0.0625f);
						if (type == TransformType.FIRST_PERSON_RIGHT_HAND)
						{
							glRotatef(anim.rotX - (data.fireTime > 0 ? 20 : 0), 1, 0, 0);
							glRotatef(-anim.rotY, 0, 1, 0);
							glRotatef(-anim.rotZ - (data.fireTime <= 0 ? data.noFireOff * 1.5f : 0), 0, 0, 1);
						} else
						{
							glRotatef(anim.rotX + (data.fireTime > 0 ? 20 : 0), 1, 0, 0);
							glRotatef(-anim.rotY, 0, 1, 0);
							glRotatef(-anim.rotZ - (data.fireTime <= 0 ? data.noFireOff * 1.5f : 0), 0, 0, 1);
						}
					} else
					{
						glTranslatef(anim.posX * 0.0625f, anim.posY * 0.0625f, (anim.posZ + data.noFireOff / 18f) * 0.0625f);
						if (gun.isMG() && !player.func_70051_ag())
						{
							glTranslatef(0F, data.noFireOff / 15F * 0.0625F, 0.0F);
						}
						if (data.bipodOut == 1)
						{
							glRotatef(anim.rotX / 2F - data.noFireOffX, 1, 0, 0);
							glRotatef(-(anim.rotY / 2F) - data.noFireOff, 0, 1, 0);
							glRotatef(-(anim.rotZ / 3F), 0, 0, 1);
						} else
						{
							glRotatef(anim.rotX - data.noFireOffX, 1, 0, 0);
							glRotatef(-anim.rotY - data.noFireOff, 0, 1, 0);
							glRotatef(-anim.rotZ, 0, 0, 1);
						}
					}
					// anim.hand 0 or 2 puts the right hand on the animated pose, 1 or 2 puts the
					// left hand there. The left hand is drawn only if the off hand is empty or a
					// reload animation is running.
					if (anim.hand == 0 || anim.hand == 2)
						renderRightHand(player, anim);
					if ((anim.hand == 1 || anim.hand == 2) && (player.func_184592_cb().func_190926_b() || anim != null && anim.reload && anim.active))
						renderLeftHand(player, anim);
					glPopMatrix();

					// The hand that the animation does not control is drawn in its own matrix,
					// using only the fire offsets and not the animation pose.
					glPushMatrix();

					glTranslatef(0, 0, data.noFireOff / 10f * 0.0625f);

					if (canFireRunning)
					{
						glTranslatef(0, data.noFireOff / 100f, 0);
						glRotatef(data.noFireOff * 1.5f, 0, 0, 1);
					} else
					{
						if (gun.isMG() && !player.func_70051_ag())
						{
							glTranslatef(0F, data.noFireOff / 15F * 0.0625F, 0.0F);
						}

						glRotatef(-data.noFireOffX, 1, 0, 0);
						glRotatef(-data.noFireOff, 0, 1, 0);
					}

					// The second hand is drawn only for guns that cannot fire running, for the
					// cr1918, or when neither the no-fire offset nor the fire time is positive.
					if (!canFireRunning || gun == CTB.cr1918 || data.noFireOff <= 0 && data.fireTime <= 0)
					{
						if (anim.hand == 1)
							renderRightHand(player, anim);
						else if (anim.hand == 0)
						{
							if (gun == CTB.cr1918 && data.fireTime > 0)
							{
								glTranslatef(0.3f, 0.1f, 0.2f);
							}
							if (player.func_184592_cb().func_190926_b() || anim != null && anim.reload && anim.active)
								renderLeftHand(player, anim);
						}
					}
					glPopMatrix();
				} else
				{
					// Without an animation, the canFireRunning pose is pushed here and popped
					// after the gun and right hand are drawn. The left hand then gets its own
					// counter-offset from noFireOff.
					if (canFireRunning)
					{
						glPushMatrix();
						if (player.func_70051_ag())
							glTranslatef(0.25f, 0, 0);
						if (data.fireTime > 0)
						{
							if (type == TransformType.FIRST_PERSON_RIGHT_HAND)
							{
								GlStateManager.func_179114_b(-20.0f, 1f, 0f, 0f);
							} else
							{
								GlStateManager.func_179114_b(20.0f, 1f, 0f, 0f);
							}
						} else
							glRotatef(-data.noFireOff * 1.5F, 0, 0, 1);
					} else
					{
						// While firing, guns that cannot fire running shift 0.25 sideways.
						// Otherwise they slide back by noFireOffX/18 pixels.
						if (data.fireTime > 0)
						{
							glTranslatef(0.25f, 0, 0);
						} else
						{
							glTranslatef(0, 0, data.noFireOffX / 18F * 0.0625f);

							if (gun.isMG() && !player.func_70051_ag())
							{
								glTranslatef(0F, data.noFireOff / 15F * 0.0625F, 0.0F);
							}
						}

						glRotatef(-data.noFireOffX, 1, 0, 0);
						glRotatef(-data.noFireOff, 0, 1, 0);
					}
					glPushMatrix();
					renderGun(player, item, hand, anim);
					glPopMatrix();

					renderRightHand(player, anim);

					if (canFireRunning)
					{
						glPopMatrix();

						glTranslatef(0F, data.noFireOff / 100F, data.noFireOff / 12F * 0.0625F);
						glRotatef(data.noFireOff * 1.5f, 0, 0, 1);
					}

					if (!canFireRunning || gun == CTB.cr1918 || data.noFireOff <= 0 && data.fireTime <= 0)
					{
						if (gun == CTB.cr1918 && data.fireTime > 0)
						{
							glTranslatef(0.3f, 0.1f, 0.2f);
						}
						if (player.func_184592_cb().func_190926_b() || anim != null && anim.reload && anim.active)
							renderLeftHand(player, anim);
					}
				}
			}
			// Matches the push made before the recoil transforms, so the sway stays outside it and
			// is undone along with the rest by the caller's matrix.
			glPopMatrix();
			glDepthMask(true);
		} else if (type == TransformType.THIRD_PERSON_RIGHT_HAND || type == TransformType.THIRD_PERSON_LEFT_HAND)
		{
			glEnable(GL_CULL_FACE);
			ItemGun gun = (ItemGun) item.func_77973_b();
			if (item.func_77978_p() != null && item.func_77978_p().func_74767_n("mgItem"))
			{
				glDisable(GL_NORMALIZE);
				glDisable(GL_BLEND);
				glColor4f(1F, 1F, 1F, 1F);
				return;
			}

			glPushMatrix();

			GlStateManager.func_179114_b(180f, 0f, 0f, 1f);
			GlStateManager.func_179114_b(90.0f, 0.0f, 1.0f, 0.0f);

			// The barrel model is kept in bam, so addSmoke and renderAttachments pick up the
			// muzzle position of the fitted barrel.
			ItemAttachment ba = gun.getBarrel(item);
			if (ba != null)
				bam = ba.getModelForGun(gun);

			float tpOffX = model.tpOffX;
			float tpOffY = model.tpOffY;
			float tpOffZ = model.tpOffZ;
			final float scale = model.tpscale > 0 ? model.tpscale : model.scale;
			final String skin = item.func_77978_p() != null ? item.func_77978_p().func_74779_i("skin") : "";

			// The holder, used for the muzzle flash, comes from "actorid" as an index into
			// VideoTools.actors (ignored when out of range) or else from "entityid" looked up
			// through mc.field_71441_e.
			Entity holder = null;
			if (item.func_77978_p() != null && item.func_77978_p().func_74764_b("actorid"))
			{
				if (item.func_77978_p().func_74762_e("actorid") < VideoTools.actors.size())
					holder = VideoTools.actors.get(item.func_77978_p().func_74762_e("actorid"));
			} else if (item.func_77978_p() != null && item.func_77978_p().func_74764_b("entityid"))
			{
				holder = mc.field_71441_e.func_73045_a(item.func_77978_p().func_74762_e("entityid"));
			}

			glTranslatef(-0.7f, -0.3f, -0.48f);

			glTranslatef(tpOffX * 0.0625F, tpOffY * 0.0625F, -tpOffZ * 0.0625F);
			// Chambered bullet and muzzle flash are drawn at a fixed 0.75 scale with Z mirrored,
			// inside their own matrix so the gun's scale below does not apply to them.
			glPushMatrix();
			glTranslatef(-0.3f, 0.15f, 0.0f);
			glScalef(0.75f, 0.75f, -0.75f);
			mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/bullets/" + bTex + ".png"));
			if (gun.gType != GunType.rocket && gun.gType != GunType.flamethrower && gun.gType != GunType.revolver)
				tp_model.renderBullet();

			// The flash position comes from the barrel attachment's model when one is set,
			// otherwise from the gun model.
			float fPX = bam == null ? model.flamePosX : bam.flamePosX;
			float fPY = bam == null ? model.flamePosY : bam.flamePosY;
			float fPZ = bam == null ? model.flamePosZ : bam.flamePosZ;

			// The flash is drawn only while the holding player or soldier has showFlame above
			// zero, and never for flamethrowers or rockets.
			if (gun.gType != GunType.flamethrower && gun.gType != GunType.rocket
					&& ((holder instanceof EntityPlayer && CTBPlayer.get((EntityPlayer) holder).showFlame > 0) || (holder instanceof EntitySoldier && ((EntitySoldier) holder).showFlame > 0)))
			{
				// full-bright lightmap for the muzzle flash
				GlStateManager.func_179140_f();
				final int i = 15728880;
				// The packed value is split into its low and high 16 bits, 240 and 240 here, and
				// passed as the two lightmap coordinates.
				final int j = i % 65536;
				final int k = i / 65536;
				OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, j, k);

				GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
				GlStateManager.func_179145_e();

				// The ModelFlame flash is only used when there is no OBJ model or the OBJ has no
				// flame position; otherwise the OBJ flash is drawn later.
				if (model_bmod == null || (model_bmod.flamePos == null))
					flame.render(gun, null, item, fPX * scale, fPY * scale, fPZ * scale);
			}
			glPopMatrix();
			// The two scales multiply: with scale 1.2 each axis ends up at 0.6, and the two Z sign
			// flips cancel, so Z stays positive.
			glScalef(0.5f, 0.5f, -0.5f);
			glScalef(scale, scale, -scale);

			// A non-empty "skin" tag picks "<resourceName>_<skin>.jpg"; otherwise the base texture
			// is used.
			if (!skin.equals("") && !skin.isEmpty())
			{
				mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/guns/" + gun.gType.toString() + "/" + gun.baseName + "/" + gun.resourceName + "_" + skin
						+ ".jpg"));
			} else
			{
				mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/guns/" + gun.gType.toString() + "/" + gun.baseName + "/" + gun.resourceName + ".jpg"));
			}

			glScalef(1, 1, 1);

			String fullResourceName = gun.resourceName + gun.extra;

			ItemAttachment rs = gun.getRearSight(item);
			ItemAttachment grp = gun.getGrip(item);
			ItemAttachment st = gun.getStock(item);

			if (ba != null && ba.getModelForGun(gun) != null)
			{
				fullResourceName += ba.resourceName;
			}
			if (rs != null && rs.getModelForGun(gun) != null)
			{
				fullResourceName += rs.resourceName;
			}
			if (grp != null && grp.getModelForGun(gun) != null)
			{
				fullResourceName += grp.resourceName;
			}
			if (st != null && st.getModelForGun(gun) != null)
			{
				fullResourceName += st.resourceName;
			}
			tp_model.renderAmmo(item);
			if (model_bmod != null)
			{

				int ammoCount = gun.getAmmoCount(item);
				// Seeding with the ammo count keeps the belt jitter the same from frame to frame,
				// and it only changes when the count changes.
				Random random = new Random(ammoCount);

				// The first third-person draw of an OBJ gun only compiles the display lists and
				// draws no gun body in that frame.
				if (bmodDisplayList.isEmpty())
				{
					for (OBJObject obj : model_bmod.getOBJObjects())
					{
						bmodDisplayList.put(obj.getName(), OBJLoader.createDisplayListFromObject(model_bmod, obj));
					}
				} else
				{
					glPushMatrix();
					final float scalea = 0.0625F;
					// OBJ objects are turned 180° about X and 90° about Y and scaled by 1/16 to
					// match the piece models' orientation and pixel units.
					GlStateManager.func_179114_b(180f, 1f, 0f, 0f);
					GlStateManager.func_179114_b(90.0f, 0.0f, 1.0f, 0.0f);
					glScalef(scalea, scalea, scalea);

					int ammoType = gun.getAmmoType(item);
					// The belt counts only when the stack's ammo type index is inside gun.ammo and
					// that entry is a belt; any other index is treated as not a belt.
					boolean belt = ammoType >= 0 && ammoType < gun.ammo.length && gun.ammo[ammoType].type == AmmoType.belt;
					// startLinks counts the objects that stand for numbered rounds, so the loose
					// links drawn are the rounds left beyond them. For example, 75 rounds with 5
					// such objects gives min(50, 70) = 50 links, and 8 rounds gives 3.
					int startLinks = 0;
					if (belt)
						for (OBJObject obj : model_bmod.getOBJObjects())
							if (obj.getAmmoCount() > 0)
								startLinks++;

					for (OBJObject obj : model_bmod.getOBJObjects())
					{
						// Belt links are left out without a belt, so are objects meant for another
						// ammo type, and clip objects are never drawn in third person.
						if ((obj.beltLink && !belt) || (obj.ammoType >= 0 && gun.getAmmoType(item) != obj.ammoType) || obj.isClip())
							continue;

						if (obj.getName().contains("BeltLinkStart"))
						{
							if (((ammoCount) - startLinks) <= 0)
								continue;

							float prevOff = 0;
							// Each link is moved down by beltOffY·i and sideways by a random xOff
							// in [-0.5, 0.5) times beltOffScaleX. It is rolled about its own
							// offset pivot by half the change in xOff from the previous link,
							// converted from radians to degrees.
							for (int i = 0; i < Math.min(50, ammoCount - startLinks); i++)
							{
								float xOff = random.nextFloat() - 0.5f;
								glPushMatrix();
								glTranslatef(xOff * model_bmod.beltOffScaleX, -model_bmod.beltOffY * i, 0);
								glTranslatef(-obj.offsetX, obj.offsetZ, -obj.offsetY);
								obj.rotateAngleX = (float) ((xOff - prevOff) * 0.5F);
								if (obj.rotateAngleX != 0.0F)
								{
									glRotatef(obj.rotateAngleX * (180f / (float) Math.PI), 0F, 0F, 1F);
								}

								glTranslatef(obj.offsetX, -obj.offsetZ, obj.offsetY);
								glCallList(bmodDisplayList.get(obj.getName()));
								glPopMatrix();
								prevOff = xOff;
							}
						} else
						{
							glPushMatrix();
							glCallList(bmodDisplayList.get(obj.getName()));
							glPopMatrix();
						}
					}

					if (model_bmod.flamePos != null
							&& ((holder instanceof EntityPlayer && CTBPlayer.get((EntityPlayer) holder).showFlame > 0) || (holder instanceof EntitySoldier && ((EntitySoldier) holder).showFlame > 0)))
					{
						glPushMatrix();
						glTranslatef(-model_bmod.flamePos.offsetX, model_bmod.flamePos.offsetZ, -model_bmod.flamePos.offsetY);
						// The flash display list is compiled on the first frame that needs it, so
						// the OBJ flash appears from the next frame on.
						if (flameDisplayList != -1)
						{
							mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/particle/flame/flame.png"));
							OBJObject flame_piece = flame_model.getOBJObjects().get(0);
							// 5/scale cancels the gun scale for the flash, for example scale 1.25
							// gives 4, so the flash has the same size on every gun.
							float flameScale = 5f / scale;
							glScalef(flameScale, flameScale, flameScale);
							glTranslatef(flame_piece.offsetX, -flame_piece.offsetZ, flame_piece.offsetY);
							// A random whole number is run through the radians-to-degrees factor,
							// which gives a new roll about the flash pivot each frame so the flash
							// flickers.
							float rotateAngleX = (float) new Random().nextInt(360);
							if (rotateAngleX != 0.0F)
							{
								glRotatef(rotateAngleX * (180f / (float) Math.PI), 0F, 0F, 1F);
							}
							glTranslatef(-flame_piece.offsetX, flame_piece.offsetZ, -flame_piece.offsetY);
							glColor4f(1, 1, 1, 0.5f);
							glCallList(flameDisplayList);
							glColor4f(1, 1, 1, 1);
						} else
						{
							if (flame_model != null)
								flameDisplayList = OBJLoader.createDisplayList(flame_model);
						}
						glPopMatrix();
					}

					glPopMatrix();
				}
			} else
			{
				// Guns made of pieces draw the third-person copy with the attachment remove list,
				// so parts that attachments replace are hidden.
				tp_model.integralRenderList = false;
				ArrayList<String> remove = getRemoveFromAttachments(item, gun);
				tp_model.render(null, 0.0F, 0F, 0F, 0.0F, 0.0F, 0.0625F, remove);
			}
			// The grip is drawn through its piece model only, while stock and sight go through
			// renderAttachment, which can also draw OBJ models.
			if (grp != null)
			{
				ModelBeardieBase grm = grp.getModelForGun(gun);
				grm.func_78088_a(null, 0.0f, 0f, 0f, 0, 0.0F, 0.0625F);
			}
			if (st != null)
			{
				renderAttachment(gun, st);
			}
			if (rs != null)
			{
				renderAttachment(gun, rs);
			}
			if (ba != null && bam != null)
			{
				if (ba instanceof ItemMelee)
					mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/weapons/" + ba.resourceName + ".png"));
				bam.func_78088_a(null, 0.0f, 0f, 0f, 0, 0.0F, 0.0625F);
			}
			// The bullet texture is bound again at the end, so whatever draws next sees the same
			// binding as before the gun body.
			mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/bullets/" + bTex + ".png"));
			glPopMatrix();
		} else
		{
			// Inventory, ground and other views use the baked item model. The first call only
			// looks it up, so the item appears from the next frame on.
			glPushMatrix();
			glTranslatef(0.5f, 0.5f, 0.5f);
			if (inventory_model == null)
			{
				ModelManager modelManager = mc.func_175599_af().func_175037_a().func_178083_a();
				inventory_model = modelManager.func_174953_a(new ModelResourceLocation(item.func_77973_b().getRegistryName(), "inventory"));
			} else
			{
				Minecraft.func_71410_x().func_175599_af().func_180454_a(item, inventory_model);
			}
			glPopMatrix();
			return;
		}

		// Shared cleanup for the first-person and third-person branches.
		glDisable(GL_NORMALIZE);
		glDisable(GL_BLEND);
		glColor4f(1F, 1F, 1F, 1F);
	}

	/**
	 * Smoke textures, indexed by each puff's discriminator (0–10).
	 */
	private ResourceLocation smoket[] = new ResourceLocation[11];
	/**
	 * Piece model of the barrel attachment, set while drawing whenever the stack has a barrel.
	 */
	private ModelBeardieBase bam = null;

	/**
	 * Draws the first-person gun in the current hand pose: chambered round, smoke and muzzle
	 * flash, then loaded rounds, the body with its skin, attachments, decals and the mud and blood
	 * overlays. Every push is matched by a pop before it returns.
	 */
	private void renderGun(EntityPlayer player, ItemStack stack, EnumHand hand, Animation anim)
	{
		CTBPlayer data = CTBPlayer.get(player);
		final ItemGun gun = (ItemGun) stack.func_77973_b();
		final ItemAttachment ba = gun.getBarrel(stack);
		if (ba != null)
			bam = ba.getModelForGun(gun);

		glPushMatrix();

		// whOff is in block units and mOff in pixels. The Reising with the repara stock is shifted
		// 4 pixels (0.25 block) more along X.
		glTranslatef(model.whOffX, model.whOffY, model.whOffZ);
		if (gun == CTB.reising && gun.getStock(stack) == CTB.repara)
			glTranslatef((model.mOffX + 4F) * 0.0625F, model.mOffY * 0.0625F, model.mOffZ * 0.0625F);
		else
			glTranslatef(model.mOffX * 0.0625F, model.mOffY * 0.0625F, model.mOffZ * 0.0625F);

		// Bullet, smoke and flash are drawn at a fixed 1.5 scale without the model scale, so flash
		// coordinates are multiplied by scale instead.
		glPushMatrix();
		glScalef(1.5F, 1.5F, 1.5F);
		mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/bullets/" + bTex + ".png"));

		if (gun.gType != GunType.rocket && gun.gType != GunType.flamethrower && gun.gType != GunType.revolver && gun != CTB.m30Drilling && gun != CTB.fp45 && !Settings.airsoft_mode)
		{
			model.renderBullet();
		}

		float scale = model.scale;

		float fPX = model.flamePosX;
		float fPY = model.flamePosY;
		float fPZ = model.flamePosZ;

		// A barrel's flash position is used only if at least one of its coordinates is not zero,
		// so barrels without a set muzzle keep the gun's own.
		if (bam != null && (!(bam.flamePosX == 0 && bam.flamePosY == 0 && bam.flamePosZ == 0)))
		{
			fPX = bam.flamePosX;
			fPY = bam.flamePosY;
			fPZ = bam.flamePosZ;
		}

		if (!Settings.airsoft_mode)
		{
			// If the smoke list changes while it is being drawn, the exception ends the smoke
			// drawing for this frame and the rest of the gun is still drawn.
			try
			{
				for (final BeardieModelRenderer smoke : smokes)
				{
					mc.field_71446_o.func_110577_a(smoket[smoke.discriminator]);
					smoke.func_78785_a(0.0625F);
				}
			} catch (final ConcurrentModificationException e)
			{
			}
			// Each hand reads its own flash counter, lshowFlame or showFlame.
			if (gun.gType != GunType.flamethrower && gun.gType != GunType.rocket && (hand == EnumHand.OFF_HAND ? data.lshowFlame : data.showFlame) > 0)
			{
				GlStateManager.func_179140_f();
				final int i = 15728880;
				final int j = i % 65536;
				final int k = i / 65536;
				OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, j, k);

				GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
				GlStateManager.func_179145_e();
				flame.render(gun, data, stack, fPX * scale, fPY * scale, fPZ * scale);
			}
		}
		glPopMatrix();

		glPushMatrix();
		glScalef(1.5F, 1.5F, 1.5F);
		// While sighted through a night-vision scope, the vampirScope gets scale + 1.5. For
		// example, scale 1 gives 2.5, on top of the 1.5 above.
		if (gun.hasScope(stack) && gun.getRearSight(stack).nightVision && data.sighted == 1 && stack.func_77978_p().func_74762_e("usingGScope") == 1)
		{
			if (gun.getRearSight(stack) == CTB.vampirScope)
				glScalef(scale + 1.5F, scale + 1.5F, scale + 1.5F);
			else
				glScalef(scale, scale, scale);
		} else
			glScalef(scale, scale, scale);
		mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/bullets/" + bTex + ".png"));
		model.renderLoadedBullets(player);

		final String skin = stack.func_77978_p().func_74779_i("skin");

		if (!skin.equals("") && !skin.isEmpty())
		{
			mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/guns/" + gun.gType.toString() + "/" + gun.baseName + "/" + gun.resourceName + "_" + skin
					+ ".jpg"));
		} else
		{
			mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/guns/" + gun.gType.toString() + "/" + gun.baseName + "/" + gun.resourceName + ".jpg"));
		}

		// OBJ guns go through the display-list path; guns made of pieces render the model with the
		// attachment remove list.
		if (model_bmod != null)
			renderBmodModelFP(anim, gun, stack, player, false);
		else
			model.render(player, 0.0F, 0F, 0F, 0.0F, 0.0F, 0.0625F, getRemoveFromAttachments(stack, gun));

		renderAttachments(player, stack, gun);

		// A skin whose name contains "decal" also binds "<skin>_decal.png" and draws the model's
		// decal pass.
		if (!skin.equals("") && !skin.isEmpty() && skin.contains("decal"))
		{
			mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/guns/" + gun.gType.toString() + "/" + gun.baseName + "/" + skin + "_decal" + ".png"));
			model.renderDecals(player, 0.0F, 0F, 0F, 0.0F, 0.0F, 0.0625F);
		}
		// Mud uses the texture numbered by the mud amount, with back-face culling off so both
		// sides show. Attachments are drawn again with scope false, so the lens is not drawn over.
		if (gun.getMudAmount(stack) > 0)
		{
			glDisable(GL_CULL_FACE);

			mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/particle/mud/mud" + gun.getMudAmount(stack) + ".png"));

			if (model_bmod != null)
			{
				glPushMatrix();
				renderBmodModelFP(anim, gun, stack, player, true);
				glPopMatrix();
			} else
				mud_model.render(player, 0.0F, 0F, 0F, 0.0F, 0.0F, 0.0625F, getRemoveFromAttachments(stack, gun));
			renderAttachments(player, stack, gun, false);

			glEnable(GL_CULL_FACE);
		}
		// Blood needs all four settings on and airsoft mode off, and it is tinted to half
		// brightness before the model is drawn.
		if (Settings.swastikas && Settings.blood && Settings.bloodWeap && !Settings.airsoft_mode && gun.getBloodAmount(stack) > 0)
		{
			glDisable(GL_CULL_FACE);

			glColor3f(0.5F, 0.5F, 0.5F);
			mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/particle/blood/blood" + gun.getBloodAmount(stack) + ".png"));

			blood_model.render(player, 0.0F, 0F, 0F, 0.0F, 0.0F, 0.0625F, getRemoveFromAttachments(stack, gun));
			renderAttachments(player, stack, gun, false);

			glEnable(GL_CULL_FACE);
			glColor3f(1F, 1F, 1F);
		}
		// These two pops match the matrix pushed at the start of the scaled body pass and the one
		// pushed at the start of the method.
		glPopMatrix();

		glPopMatrix();
	}

	/**
	 * Draws the OBJ gun object by object, hiding or posing parts by ammo count, reload state and
	 * attachments. overlay marks the mud pass. Like the third-person path, the first call only
	 * compiles the lists.
	 */
	private void renderBmodModelFP(Animation anim, ItemGun gun, ItemStack stack, EntityPlayer player, boolean overlay)
	{
		if (bmodDisplayList.isEmpty())
		{
			for (OBJObject obj : model_bmod.getOBJObjects())
			{
				bmodDisplayList.put(obj.getName(), OBJLoader.createDisplayListFromObject(model_bmod, obj));
			}
		} else
		{
			glPushMatrix();
			final float scalea = 0.0625F;
			GlStateManager.func_179114_b(180f, 1f, 0f, 0f);
			GlStateManager.func_179114_b(90.0f, 0.0f, 1.0f, 0.0f);
			glScalef(scalea, scalea, scalea);
			int ammoCount = gun.getAmmoCount(stack);
			int ammoType = gun.getAmmoType(stack);
			int startLinks = 0;
			// Seeded with the entity id plus ammo count, so each player's belt jitter stays the
			// same until a round is fired.
			Random random = new Random(player.func_145782_y() + ammoCount);
			boolean belt = ammoType >= 0 && ammoType < gun.ammo.length && gun.ammo[ammoType].type == AmmoType.belt;
			if (belt)
				for (OBJObject obj : model_bmod.getOBJObjects())
					if (obj.getAmmoCount() > 0)
						startLinks++;
			final ItemAttachment grip = gun.getGrip(stack);
			final ItemAttachment rearSight = gun.getRearSight(stack);

			for (OBJObject obj : model_bmod.getOBJObjects())
			{
				// An object is skipped when it is for another ammo type, or when it is round
				// number N and fewer than N rounds remain (except the Drilling's third while
				// secAmmo is loaded). It is also skipped when it is a link without a belt, or a
				// clip outside an active stripper-clip reload before its last two frames.
				if ((obj.ammoType >= 0 && ammoType != obj.ammoType) || (obj.getAmmoCount() > 0 && ammoCount < obj.getAmmoCount() && !(gun == CTB.m30Drilling && obj.getAmmoCount() == 3 && stack.func_77978_p().func_74762_e("secAmmo") > 0))
						|| (obj.beltLink && !belt) || (obj.isClip() && (anim == null || !anim.active || !anim.reload || anim == null || anim.frame >= anim.frames.size() - 2 || gun.getAmmo(stack) == null || gun
								.getAmmo(stack).type != AmmoType.sclip)))
					continue;

				if (gun == CTB.type11 || gun == CTB.dp28_hopper)
				{
					// The hopper cover opens 4.5° for each started group of five rounds. For
					// example, 12 rounds gives ceil(2.4) = 3 steps = 13.5°, about 0.236 rad. Near
					// the end of a reload the angle set before is kept.
					if (obj.getName().toLowerCase().contains("hoppercover") && (anim == null || !anim.active || !anim.reload || anim.frame > anim.frames.size() - 5))
					{
						obj.rotateAngleZ = ((float) Math.ceil(ammoCount / 5f)) / rotFix * 4.5f;
					}
				}

				if (gun == CTB.eriksen25)
				{
					if (obj.getName().toLowerCase().equalsIgnoreCase("ammocount1"))
					{
						// The first round object is pushed back by (5 - ammo % 5)/6 when the count
						// is not a multiple of 5. For example, 7 rounds gives 3/6 = 0.5.
						obj.resetPos();
						if (ammoCount % 5 != 0)
							obj.rotationPointZ -= (5f - (ammoCount % 5f)) / 6f;
					}
				}

				if (gun == CTB.hotchkiss14 || gun == CTB.type92)
				{
					CTBPlayer playerData = CTBPlayer.get(player);
					// With ammo, the feed tray is placed by the count: 16 rounds shifts it (30 -
					// 16)/2.85 ≈ 4.91 back. When empty, it tips 7° and drops 5 units per tick,
					// scaled by render time, until its Y reaches 50.
					if (playerData != null && !playerData.reloading() && obj.getName().toLowerCase().contains("tray"))
					{
						if (ammoCount > 0)
						{
							obj.resetPos();
							obj.rotationPointZ -= (30 - ammoCount) / 2.85f;
							obj.rotateAngleX = 0;
						} else
						{
							if (obj.rotationPointY < 50)
							{
								obj.rotateAngleX += (7.0f / rotFix) * CTBClientTicker.renderTickTime;
								obj.rotationPointY += 5f * CTBClientTicker.renderTickTime;
							}
						}
					} else
					{
						// During a reload, or for objects that are not the tray, objects named
						// "bullet<N>" are hidden when N is above the ammo count. Names with no
						// number after "bullet" are always drawn.
						if (obj.getName().toLowerCase().startsWith("bullet"))
						{
							try
							{
								int am = Integer.parseInt(obj.getName().substring("bullet".length()));
								if (am > ammoCount)
									continue;
							} catch (NumberFormatException e)
							{
							}
						}
					}
				}

				// A fitted rear sight or grip hides the gun's own part of that name, since
				// renderAttachments draws the replacement.
				if (rearSight != null && obj.getName().toLowerCase().contains("rearsight"))
				{
					continue;
				}
				if (grip != null && obj.getName().toLowerCase().contains("grip"))
				{
					continue;
				}
				if (obj.getName().toLowerCase().contains("stock"))
				{
					// A folded stock swings 201° on the vanophem and 180° on the welgun, where
					// stock1 adds 11° (191°) and stock2 is set to -79°. Unfolding resets the
					// rotation.
					if (gun.isFolded(stack))
					{
						if (gun == CTB.vanophem)
						{
							obj.rotateAngleZ = 201F / rotFix;
						}
						if (gun == CTB.welgun)
						{
							obj.rotateAngleZ = 180F / rotFix;
							if (obj.getName().toLowerCase().contains("stock1"))
							{
								obj.rotateAngleZ += 11F / rotFix;
							}
							if (obj.getName().toLowerCase().contains("stock2"))
							{
								obj.rotateAngleZ = -79F / rotFix;
							}
						}
					} else
					{
						obj.resetRot();
					}
				}
				if (obj.getName().contains("BeltLinkStart"))
				{
					// The belt links use the same count and jitter as the third-person path, but
					// start from the object's rotation point. The object itself is never drawn as
					// a normal part.
					if (belt || (ammoCount - startLinks) > 0)
					{
						float prevOff = 0;

						for (int i = 0; i < Math.min(50, ammoCount - startLinks); i++)
						{

							float xOff = random.nextFloat() - 0.5f;

							glPushMatrix();

							glTranslatef(obj.rotationPointZ, -obj.rotationPointY, obj.rotationPointX);
							glTranslatef(xOff * model_bmod.beltOffScaleX, -model_bmod.beltOffY * i, 0);

							glTranslatef(-obj.offsetX, obj.offsetZ, -obj.offsetY);

							obj.rotateAngleX = (float) ((xOff - prevOff) * 0.5F);
							if (obj.rotateAngleX != 0.0F)
							{
								glRotatef(obj.rotateAngleX * (180f / (float) Math.PI), 0F, 0F, 1F);
							}

							glTranslatef(obj.offsetX, -obj.offsetZ, obj.offsetY);

							glCallList(bmodDisplayList.get(obj.getName()));
							glPopMatrix();
							prevOff = xOff;
						}
					}
					continue;
				} else
				{
					if (gun == CTB.remroll)
					{
						if (obj.getName().contains("Hammer"))
						{
							// On the remroll the hammer is set to -30° whenever rounds remain.
							if (gun.getAmmoCount(stack) > 0)
							{
								obj.rotateAngleZ = -30F / rotFix;
							}
						}
					}
					if (gun == CTB.m30Drilling)
					{
						if (obj.getName().contains("rsight"))
						{
							// The Drilling's rear sight stands at 90° when either barrel is loaded
							// and the grenade launcher is not selected. It is hidden while a
							// reload animation is running.
							obj.rotateAngleZ = stack.func_77978_p().func_74762_e("usingGL") == 1 ? 0 : (ammoCount > 0 || stack.func_77978_p().func_74762_e("secAmmo") > 0) ? 90F / rotFix : 0F;

							if (anim != null && anim.active && anim.reload)
							{
								continue;
							}
						}
					}
					glPushMatrix();

					// The object is moved to its rotation point and then to its pivot offset
					// before rotating. The axes are swapped (Z angle about X, Y about -Y, X about
					// Z) to match the model's point mapping, which puts Z on X, -Y on Y and X on
					// Z.
					glTranslatef(obj.rotationPointZ, -obj.rotationPointY, obj.rotationPointX);
					glTranslatef(-obj.offsetX, obj.offsetZ, -obj.offsetY);

					if (obj.rotateAngleZ != 0.0F)
					{
						glRotatef(obj.rotateAngleZ * (180f / (float) Math.PI), 1F, 0F, 0F);
					}
					if (obj.rotateAngleY != 0.0F)
					{
						glRotatef(-obj.rotateAngleY * (180f / (float) Math.PI), 0F, 1F, 0F);
					}
					if (obj.rotateAngleX != 0.0F)
					{
						glRotatef(obj.rotateAngleX * (180f / (float) Math.PI), 0F, 0F, 1F);
					}

					glTranslatef(obj.offsetX, -obj.offsetZ, obj.offsetY);

					if (overlay)
					{
						GL11.glPushMatrix();
						GL11.glScalef(1.01f, 1.01f, 1.01f);
						GL11.glPopMatrix();
					}

					glCallList(bmodDisplayList.get(obj.getName()));
					glPopMatrix();
				}

			}
			glPopMatrix();
		}
	}

	/**
	 * Draws one attachment for a gun. OBJ attachments keep their display lists per gun in the
	 * attachment's own map, which is filled on the first call without drawing. Scope glass and
	 * overlay objects are skipped here because the scope pass in renderAttachments draws them.
	 */
	private void renderAttachment(ItemGun gun, ItemAttachment attachment)
	{
		ModelBeardieBase attachmentm = attachment.getModelForGun(gun);
		Model attach_bmod = attachment.getBMODModelForGun(gun);
		if (attach_bmod != null)
		{
			if (!attachment.bmodDisplayList.containsKey(gun))
				attachment.bmodDisplayList.put(gun, new HashMap<>());
			if (attachment.bmodDisplayList.get(gun).isEmpty())
				for (OBJObject obj : attach_bmod.getOBJObjects())
					attachment.bmodDisplayList.get(gun).put(obj.getName(), OBJLoader.createDisplayListFromObject(attach_bmod, obj));
			else
			{
				glPushMatrix();
				final float scalea = 0.0625F;
				GlStateManager.func_179114_b(180f, 1f, 0f, 0f);
				GlStateManager.func_179114_b(90.0f, 0.0f, 1.0f, 0.0f);
				glScalef(scalea, scalea, scalea);

				for (OBJObject obj : attach_bmod.getOBJObjects())
				{
					if (obj.getName().contains("scopeglass") || obj.getName().contains("scopeoverlay"))
						continue;
					glPushMatrix();
					glCallList(attachment.bmodDisplayList.get(gun).get(obj.getName()));
					glPopMatrix();
				}
				glPopMatrix();
			}
		} else
			attachmentm.func_78088_a(null, 0.0f, 0f, 0f, 0, 0.0F, 0.0625F);
	}

	/**
	 * Default draw, which includes the scope lens pass.
	 */
	private void renderAttachments(EntityPlayer player, ItemStack stack, ItemGun gun)
	{
		renderAttachments(player, stack, gun, true);
	}

	/**
	 * Draws grip, stock, rear sight (moved by its mOff) and barrel, then, if scope is true, the
	 * lens of a scope sight. The barrel uses its OBJ model when it has one, otherwise bam, and
	 * melee barrels bind their weapon texture.
	 */
	private void renderAttachments(EntityPlayer player, ItemStack stack, ItemGun gun, boolean scope)
	{
		ItemAttachment ba = gun.getBarrel(stack);
		ItemAttachment rs = gun.getRearSight(stack);
		ItemAttachment grp = gun.getGrip(stack);
		ItemAttachment st = gun.getStock(stack);
		if (grp != null)
		{
			renderAttachment(gun, grp);
		}
		if (st != null)
		{
			renderAttachment(gun, st);
		}
		if (rs != null)
		{
			glPushMatrix();
			ModelBeardieBase rsm = rs.getModelForGun(gun);
			glTranslatef(rsm.mOffX * 0.0625F, rsm.mOffY * 0.0625F, rsm.mOffZ * 0.0625F);
			renderAttachment(gun, rs);
			glPopMatrix();
		}
		if (ba != null && ba.getBMODModelForGun(gun) != null)
		{
			if (ba instanceof ItemMelee)
				mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/weapons/" + ba.resourceName + ".png"));
			glPushMatrix();
			ModelBeardieBase rsm = ba.getModelForGun(gun);
			glTranslatef(rsm.mOffX * 0.0625F, rsm.mOffY * 0.0625F, rsm.mOffZ * 0.0625F);
			renderAttachment(gun, ba);
			glPopMatrix();
		} else
		{
			if (ba != null && bam != null)
			{
				glPushMatrix();
				if (ba instanceof ItemMelee)
					mc.field_71446_o.func_110577_a(new ResourceLocation(gun.getResourceLocation() + ":textures/model/weapons/" + ba.resourceName + ".png"));
				bam.func_78088_a(player, 0.0f, 0f, 0f, 0, 0.0F, 0.0625F);
				glPopMatrix();
			}
		}
		if (rs != null)
		{
			ModelBeardieBase rsm = rs.getModelForGun(gun);
			if (rs.scope && scope)
			{
				glPushMatrix();
				glTranslatef(rsm.mOffX * 0.0625F, rsm.mOffY * 0.0625F, rsm.mOffZ * 0.0625F);

				CTBPlayer ctbPlayer = CTBPlayer.get(mc.field_71439_g);
				// The live scope view is used only when the local player is sighted and the
				// stack's "usingGScope" flag is 1.
				boolean usingScope = ctbPlayer.sighted == 1 && stack.func_77978_p().func_74762_e("usingGScope") == 1;

				Model attach_bmod = rs.getBMODModelForGun(gun);
				if (attach_bmod != null)
				{
					if (!rs.bmodDisplayList.containsKey(gun))
						rs.bmodDisplayList.put(gun, new HashMap<>());
					if (rs.bmodDisplayList.get(gun).isEmpty())
						for (OBJObject obj : attach_bmod.getOBJObjects())
							rs.bmodDisplayList.get(gun).put(obj.getName(), OBJLoader.createDisplayListFromObject(attach_bmod, obj));

					// Unlike the other OBJ paths, this pass compiles the lists and draws them in
					// the same frame.
					glPushMatrix();
					final float scalea = 0.0625F;
					GlStateManager.func_179114_b(180f, 1f, 0f, 0f);
					GlStateManager.func_179114_b(90.0f, 0.0f, 1.0f, 0.0f);
					glScalef(scalea, scalea, scalea);

					// the glass is drawn before the overlay
					List<OBJObject> scope_objects = attach_bmod.getOBJObjects();
					// Sorting by "name is not scopeglass" puts the objects named exactly
					// "scopeglass" first, because false sorts before true.
					scope_objects.sort(Comparator.comparing(o -> (!o.getName().equals("scopeglass"))));

					for (OBJObject obj : scope_objects)
					{
						if (obj.getName().contains("scopeglass") || obj.getName().contains("scopeoverlay"))
						{
							glPushMatrix();
							if (obj.getName().contains("scopeoverlay"))
							{
								// When not looking through the scope, the overlay object draws
								// nothing, except for night-vision scopes while the view option
								// field_74320_O is 0. Those draw one of the seven infrared frames
								// at random at half alpha, moved a little toward the viewer.
								if (!usingScope)
								{
									if (rs.nightVision && mc.field_71474_y.field_74320_O == 0 && obj.getName().contains("scopeoverlay"))
									{
										GL11.glColor4f(1.0f, 1.0F, 1.0F, 0.5F);
										glTranslatef(0, 0, -0.001F);
										mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/scopes/infrared/overlay_" + rand.nextInt(7) + ".jpg"));
										glCallList(rs.bmodDisplayList.get(gun).get(obj.getName()));
										GL11.glColor4f(1.0f, 1.0F, 1.0F, 1.0F);
									}
									glPopMatrix();
									continue;
								}
								mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/model/guns/scopes/" + rs.resourceName + ".png"));
							} else
							{
								// Looking through the scope, the glass shows
								// CTBClientTicker.mirrorTex; otherwise it shows a plain cover
								// texture.
								if (usingScope)
								{
									glBindTexture(GL_TEXTURE_2D, CTBClientTicker.mirrorTex);
									glEnable(GL_TEXTURE_2D);
								} else
									mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/model/guns/scopes/cover.png"));
							}
							// While scoped, the lens and overlay are drawn at full lightmap
							// brightness. The player's own brightness value is restored
							// afterwards.
							if (usingScope)
							{
								GlStateManager.func_179140_f();
								final int i = 15728880;
								final int j = i % 65536;
								final int k = i / 65536;
								OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, j, k);

								GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
							}

							glCallList(rs.bmodDisplayList.get(gun).get(obj.getName()));

							if (rs.nightVision && mc.field_71474_y.field_74320_O == 0 && obj.getName().contains("scopeoverlay"))
							{
								GL11.glColor4f(1.0f, 1.0F, 1.0F, 0.5F);
								glTranslatef(0, 0, -0.001F);
								mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/scopes/infrared/overlay_" + rand.nextInt(7) + ".jpg"));
								glCallList(rs.bmodDisplayList.get(gun).get(obj.getName()));
								GL11.glColor4f(1.0f, 1.0F, 1.0F, 1.0F);
							}
							if (usingScope)
							{
								GlStateManager.func_179145_e();
								final int i = mc.field_71439_g.func_70070_b();
								final int j = i % 65536;
								final int k = i / 65536;
								OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, j, k);
							}
							glPopMatrix();
						}
					}
					glPopMatrix();
				} else
				{
					rsm.renderScopeGlass(player, 0.0f, 0f, 0f, 0, 0.0F, 0.0625F);
				}
				glPopMatrix();
			}
		}
	}

	/**
	 * Collects the names of gun pieces that the fitted grip, stock, barrel and rear sight models
	 * list to hide, in that order. Duplicates are kept, and with no attachments the list is empty.
	 */
	private ArrayList<String> getRemoveFromAttachments(ItemStack stack, ItemGun gun)
	{
		ArrayList<String> remove = new ArrayList<String>();
		ItemAttachment ba = gun.getBarrel(stack);
		ItemAttachment rs = gun.getRearSight(stack);
		ItemAttachment grp = gun.getGrip(stack);
		ItemAttachment st = gun.getStock(stack);
		if (grp != null)
		{
			ModelBeardieBase grm = grp.getModelForGun(gun);
			remove.addAll(grm.remove);
		}
		if (st != null)
		{
			ModelBeardieBase stm = st.getModelForGun(gun);
			remove.addAll(stm.remove);
		}
		if (ba != null)
		{
			ModelBeardieBase bm = ba.getModelForGun(gun);
			remove.addAll(bm.remove);
		}
		if (rs != null)
		{
			ModelBeardieBase rsm = rs.getModelForGun(gun);
			remove.addAll(rsm.remove);
		}
		return remove;
	}

	@Override
	public void renderLeftHand(EntityPlayer player, Animation anim)
	{
		CTBPlayer data = CTBPlayer.get(player);

		// With random skins on, the arm uses the numbered skin of the player's data; otherwise the
		// player's own skin, or the default skin for the player's UUID.
		if (Settings.randomSkin)
		{
			ResourceLocation resourceLocation = new ResourceLocation("ctb:textures/entity/humans/europe/normal" + data.skin + ".png");
			Minecraft.func_71410_x().field_71446_o.func_110577_a(resourceLocation);
		} else if (player instanceof AbstractClientPlayer)
		{
			Minecraft.func_71410_x().field_71446_o.func_110577_a(((AbstractClientPlayer) player).func_110306_p());
		} else
		{
			Minecraft.func_71410_x().field_71446_o.func_110577_a(DefaultPlayerSkin.func_177334_a(player.func_110124_au()));
		}

		glPushMatrix();
		glTranslatef(model.whOffX, model.whOffY, model.whOffZ);

		float pX = model.lhPosX * 1.8F;
		float pY = model.lhPosY * 1.8F;
		float pZ = model.lhPosZ * 1.8F;

		float rX = 0F, rY = 0F, rZ = 0F;

		if (player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemGun)
		{
			ItemStack stack = player.func_184614_ca();
			ItemGun gun = (ItemGun) stack.func_77973_b();
			ItemAttachment grp = gun.getGrip(stack);
			if (grp != null)
			{
				ModelBeardieBase grm = grp.getModelForGun(gun);
				// A grip moves the hand only if its lhPosX is not zero, and rotates it only if its
				// lhRotX is not zero, so a grip can change the position alone.
				if (grm.lhPosX != 0)
				{
					pX = grm.lhPosX * 1.8F;
					pY = grm.lhPosY * 1.8F;
					pZ = grm.lhPosZ * 1.8F;
				}
				if (grm.lhRotX != 0)
				{
					rX = grm.lhRotX;
					rY = grm.lhRotY;
					rZ = grm.lhRotZ;
				}
				if (gun == CTB.obregon)
				{
					rX = 30;
					rY = 20;
					rZ = -10;
				}
			}

			ItemAttachment sight = gun.getRearSight(stack);
			// The t3 scope always overrides the hand pose, even over a grip, with its own position
			// and rotation.
			if (sight == CTB.t3Scope)
			{
				ModelBeardieBase grm = sight.getModelForGun(gun);
				pX = grm.lhPosX * 1.8F;
				pY = grm.lhPosY * 1.8F;
				pZ = grm.lhPosZ * 1.8F;
				rX = grm.lhRotX;
				rY = grm.lhRotY;
				rZ = grm.lhRotZ;
			}
		}

		if (model.bipedLeftArm != null)
		{
			// The rotation is reset first because the angles below are assigned and then added to.
			// Without an animation, X is (-27 + rX)/rotFix, about -0.471 rad when rX is 0.
			model.bipedLeftArm.resetRot();
			if (anim != null && anim.active && anim.hand == 0)
			{
				model.bipedLeftArm.field_78800_c = anim.offHandPosX + pX;
				model.bipedLeftArm.field_78797_d = anim.offHandPosY + pY;
				model.bipedLeftArm.field_78798_e = anim.offHandPosZ + pZ;
				model.bipedLeftArm.field_78795_f = (anim.offHandRotX - 27F + rX) / rotFix;
				model.bipedLeftArm.field_78796_g = (-anim.offHandRotY + 20F + rY) / rotFix;
				model.bipedLeftArm.field_78808_h = -(anim.offHandRotZ + 145F + rZ) / rotFix;
			} else
			{
				model.bipedLeftArm.field_78800_c = pX;
				model.bipedLeftArm.field_78797_d = pY;
				model.bipedLeftArm.field_78798_e = pZ;
				model.bipedLeftArm.field_78795_f = (-27F + rX) / rotFix;
				model.bipedLeftArm.field_78796_g = (20F + rY) / rotFix;
				model.bipedLeftArm.field_78808_h = -(145F + rZ) / rotFix;
			}
			model.bipedLeftArm.field_78795_f += model.lhRotX / rotFix;
			model.bipedLeftArm.field_78796_g += model.lhRotY / rotFix;
			model.bipedLeftArm.field_78808_h += model.lhRotZ / rotFix;
		}
		model.renderLeftHand(player, 0.0F, 0F, 0F, 0.0F, 0.0F, 0.0625F);

		glPopMatrix();
	}

	@Override
	public void renderRightHand(EntityPlayer player, Animation anim)
	{
		CTBPlayer data = CTBPlayer.get(player);

		if (Settings.randomSkin)
		{
			ResourceLocation resourceLocation = new ResourceLocation("ctb:textures/entity/humans/europe/normal" + data.skin + ".png");
			Minecraft.func_71410_x().field_71446_o.func_110577_a(resourceLocation);
		} else if (player instanceof AbstractClientPlayer)
		{
			Minecraft.func_71410_x().field_71446_o.func_110577_a(((AbstractClientPlayer) player).func_110306_p());
		} else
		{
			Minecraft.func_71410_x().field_71446_o.func_110577_a(DefaultPlayerSkin.func_177334_a(player.func_110124_au()));
		}

		glPushMatrix();
		glTranslatef(model.whOffX, model.whOffY, model.whOffZ);

		float pX = model.rhPosX * 1.5F;
		float pY = model.rhPosY * 1.5F;
		float pZ = model.rhPosZ * 1.5F;

		float rX = 0F, rY = 0F, rZ = 0F;

		if (player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemGun)
		{
			ItemGun gun = (ItemGun) player.func_184614_ca().func_77973_b();
			// A pistol with a stock pulls the hand back 4 units and tilts it 10°. The breda5c uses
			// a fixed grip pose unless reloading.
			if (gun.gType == GunType.pistol && gun.getStock(player.func_184614_ca()) != null)
			{
				pZ -= 4;
				rX = 10;
			}
			if (gun == CTB.breda5c && !data.reloading())
			{
				pY = -0.27000302F;
				pZ = -14.249997F;
				rX = 25F;
			}
		}

		if (model.bipedRightArm != null)
		{
			model.bipedRightArm.resetRot();
			// The right arm follows the animation's off-hand pose only when anim.hand is 1.
			// Otherwise it keeps the static pose with a -90° roll.
			if (anim != null && anim.active && anim.hand == 1)
			{
				model.bipedRightArm.field_78800_c = anim.offHandPosX + pX;
				model.bipedRightArm.field_78797_d = anim.offHandPosY + pY;
				model.bipedRightArm.field_78798_e = anim.offHandPosZ + pZ;
				model.bipedRightArm.field_78795_f = (anim.offHandRotX + rX) / rotFix;
				model.bipedRightArm.field_78796_g = (anim.offHandRotY + rY) / rotFix;
				model.bipedRightArm.field_78808_h = -(anim.offHandRotZ + 90F + rZ) / rotFix;
			} else
			{
				model.bipedRightArm.field_78800_c = pX;
				model.bipedRightArm.field_78797_d = pY;
				model.bipedRightArm.field_78798_e = pZ;
				model.bipedRightArm.field_78808_h = -90F / rotFix;
			}
			model.bipedRightArm.field_78795_f += (model.rhRotX + rX) / rotFix;
			model.bipedRightArm.field_78796_g += (model.rhRotY + rY) / rotFix;
			model.bipedRightArm.field_78808_h += (model.rhRotZ + rZ) / rotFix;
		}

		model.renderHand(player, 0.0F, 0F, 0F, 0.0F, 0.0F, 0.0625F);
		glPopMatrix();
	}

	private Random rand = new Random();

	/**
	 * Starts a smoke puff at the muzzle, which is the barrel's flash position when it is not all
	 * zero, scaled by the model scale. Pistol smoke starts 2 units lower, and the texture is one
	 * of 0–10 at random.
	 */
	@Override
	public void addSmoke()
	{
		final BeardieModelRenderer smoke = new BeardieModelRenderer(model);
		smoke.textureSizeX = 1;
		smoke.textureSizeY = 1;

		float fPX = model.flamePosX;
		float fPY = model.flamePosY;
		float fPZ = model.flamePosZ;

		if (bam != null && (!(bam.flamePosX == 0 && bam.flamePosY == 0 && bam.flamePosZ == 0)))
		{
			fPX = bam.flamePosX;
			fPY = bam.flamePosY;
			fPZ = bam.flamePosZ;
		}

		final float scale = model.scale;
		if (gunType.gType == GunType.pistol)
			smoke.func_78793_a(fPX * scale, (fPY - 2F) * scale, (fPZ - 0.15F) * scale);
		else
			smoke.func_78793_a(fPX * scale, fPY * scale, (fPZ - 0.15F) * scale);
		smoke.discriminator = rand.nextInt(11);
		smokes.add(smoke);
	}

	@Override
	public void updateSmoke()
	{
		// Each call raises every puff by 0.1 to 0.2, drifts it up to 0.075 either way in Z and
		// ages it. A puff is removed once its age reaches 50 to 54, and i is stepped back so the
		// next puff is not skipped.
		for (int i = 0; i < smokes.size(); i++)
		{
			final BeardieModelRenderer smoke = smokes.get(i);
			smoke.field_78797_d -= 0.1f + 0.1f * rand.nextFloat();
			smoke.field_78798_e -= 0.075f * rand.nextFloat() * (rand.nextInt(2) == 0 ? -1 : 1);
			if (smoke.discriminator2++ >= 50 + rand.nextInt(5))
			{
				smokes.remove(i);
				i--;
			}
		}
	}

	@Override
	public void doDefaultTransform(CTBPlayer data, TransformType type)
	{
		GlStateManager.func_179114_b(180f, 0f, 0f, 1f);
		GlStateManager.func_179114_b(90.0f, 0.0f, 1.0f, 0.0f);
		float sPosX = -0.4F + model.sPosX * 0.0625F;
		float sPosY = 0.07F + model.sPosY * 0.0625F;
		float sPosZ = 1.01F + model.sPosZ * 0.0625F;

		float scale = 1.0f;

		ItemStack stack = data.player.func_184614_ca();
		if (stack != ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun)
		{
			ItemGun gun = (ItemGun) stack.func_77973_b();
			// A folded welgun ignores the model's vertical sight offset.
			if (gun == CTB.welgun && gun.isFolded(stack))
			{
				sPosY = 0.07F;
			}
			ItemAttachment rs = gun.getRearSight(stack);
			if (rs != null)
			{
				ModelBeardieBase rsm = rs.getModelForGun(gun);

				if (stack.func_77978_p().func_74762_e("usingGScope") == 1)
				{
					sPosX = -0.4F + rsm.sPosX * 0.0625F;
					sPosY = 0.07F + rsm.sPosY * 0.0625F;
					sPosZ = 1.01F + rsm.sPosZ * 0.0625F;

					// Scopes in this group and the Weaver on the t3 carbine scale the gun 1.5×.
					// The solo and Unertl scopes scale it 1.75×.
					if (rs == CTB.phScope || rs == CTB.zz4xScope || rs == CTB.puScope || rs == CTB.pemScope)
						scale = 1.5f;

					if (rs == CTB.soloScope)
						scale = 1.75f;

					if (rs == CTB.weaverScope && gun == CTB.t3carbine)
						scale = 1.5f;

					if (rs == CTB.unertlScope)
						scale = 1.75f;
				}
			}
		}

		sPosX -= 0.8F;
		sPosY -= 0.5F;

		// The sight offset counts as active while sighted, while aiming in (sProg > 0), or with
		// the bipod out while not sighted.
		boolean sighted = data.sighted > 0 || data.sProg > 0 || (data.bipodOut == 1 && data.sighted == 0);

		if (data.sProg > 0 || (data.bipodOut == 1 && data.sighted == 0))
		{
			// While aiming in, offsets are divided by 3/sProg, so sProg 1.5 halves them. Once
			// sighted the divisor is sProg + 1. With the bipod out and sProg 0, 3/0 is infinite,
			// so the offsets become 0.
			float progAm = 3.0f / data.sProg;
			if (data.sighted == 1)
			{
				progAm = data.sProg + 1;
			}
			sPosX /= progAm;
			sPosY /= progAm;
			sPosZ /= progAm;
		}

		// The right-hand view is set 0.95 further along Z than the left-hand view before the
		// shared sight translation.
		if (type == TransformType.FIRST_PERSON_RIGHT_HAND)
			GlStateManager.func_179109_b(-0.89F, -0.29F, -0.95F);
		else
			GlStateManager.func_179109_b(-0.89F, -0.29F, 0);

		GlStateManager.func_179109_b(1.15F + (sighted ? sPosX : 0), 0.5F + (sighted ? sPosY : 0), (sighted ? sPosZ : 0));

		if (sighted)
			glScalef(scale, scale, scale);
	}
}
