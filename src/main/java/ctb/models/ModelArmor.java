/*
 * Draws a piece of armor over a biped by attaching the armor set's BeardieModelRenderer pieces to
 * its own head, body, arm, leg and lower-leg renderers and then rendering those. Each render call
 * binds the item's texture and picks a pose source: the shared CTBRenderPlayer.armMod for players,
 * this model otherwise. It poses the model through func_78087_a or setRotationAnglesSoldier,
 * copies that pose onto its own parts, and attaches and draws only the parts chosen by type and
 * disc. renderObjForPiece builds OBJ display lists once per armor file, part and type, and caches
 * them in a static map shared by every instance. Armor is only drawn once armor is assigned and
 * can is true; type, disc, modelHand and isRagdoll steer what gets drawn.
 */
package ctb.models;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.api.CTBVConnector;
import ctb.items.ItemArmband;
import ctb.items.ItemCTBArmor;
import ctb.items.ItemGun;
import ctb.loading.Settings;
import ctb.renders.CTBRenderPlayer;
import ctb.renders.utility.Model;
import ctb.renders.utility.OBJLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class ModelArmor extends ModelBiped {
	/**
	 * Per-part name lists that the constructor stores in each renderer's armorModelNames; the head
	 * has three alternatives and each leg two.
	 */
	private static final String[] headNames = {"head", "hat", "helm"};
	private static final String[] bodyNames = {"body", "jacket"};
	public static final String[] leftArmNames = {"leftArm"};
	public static final String[] rightArmNames = {"rightArm"};
	private static final String[] leftLegNames = {"leftpant", "LeftLeg"};
	private static final String[] rightLegNames = {"rightpant", "RightLeg"};
	/**
	 * Lower-leg lists; the constructor swaps in the boot lists instead when the item sits in the
	 * FEET slot.
	 */
	private static final String[] ll2Names = {"ll2"};
	private static final String[] rl2Names = {"rl2"};
	private static final String[] ll2BootNames = {"lboot"};
	private static final String[] rl2BootNames = {"rboot"};

	/**
	 * Display-list ids from renderObjForPiece, keyed by armor file name, part name and type. The
	 * map is static, so every ModelArmor shares one cache. A value of -1 marks a key whose OBJ had
	 * no matching objects, so the search is not repeated on later frames.
	 */
	public static final HashMap<String, Integer> armorDisplayLists = new HashMap<>();
	public boolean isLeft = false;
	/**
	 * Armor set whose pieces and optional model_bmod are drawn; render skips its whole armor
	 * branch while this is null.
	 */
	public ModelBeardieBase armor;
	/**
	 * Selects what render draws: 0 boots, 1 legs, 3 head, and 2 or anything from 4 up the body and
	 * both arms. With modelHand set, 5 also makes the hand path copy modelHnd's pose. Defaults to
	 * the head.
	 */
	public int type = 3;

	public BeardieModelRenderer LeftArm;
	public BeardieModelRenderer RightArm;

	/**
	 * When true, render draws only LeftArm and returns before any armor piece is attached or
	 * posed.
	 */
	public boolean modelHand = false;
	/**
	 * Narrows a type to one part. 0 draws all. For the upper-body types, 1 is the body, 2 the left
	 * arm and 3 the right arm. For boots and legs, 4 is the left leg and 5 the right leg.
	 */
	public int disc = 0;
	/**
	 * Pose source copied onto the parts each frame; render replaces it with CTBRenderPlayer.armMod
	 * for players and with this for other non-ragdoll entities.
	 */
	public ModelBiped model = this;

	protected BeardieModelRenderer Head;
	protected BeardieModelRenderer Body;
	protected BeardieModelRenderer LeftLeg;
	protected BeardieModelRenderer RightLeg;
	protected BeardieModelRenderer LL2;
	protected BeardieModelRenderer RL2;
	/**
	 * Gates the armor branch of render; only the single-argument constructor can clear it.
	 */
	boolean can = true;

	/**
	 * Jitter value that the rotation methods keep within -1, 0 and 1; a killing pistol pose adds
	 * shake / 10 to the right arm.
	 */
	float shake = 0.0F;
	/**
	 * Passed as the second render argument for the arms and head; the body and legs use fixed
	 * values instead.
	 */
	public boolean renderList = true;
	Item armorItem;

	/**
	 * Sets only the can flag. No parts are built, so Head, Body, the arms, legs and lower legs
	 * stay null, and armorItem stays null too.
	 */
	public ModelArmor(boolean can) {
		if(!can)
			this.can = false;
	}

	public ModelArmor(Item armor) {
		this(armor, true, null);
	}

	/**
	 * Builds seven empty-box renderers, each placed at the rotation point that render later shifts
	 * armor pieces against. The head sits at (-4,-8,-4) and the body at (-4,0,-2). The arms sit at
	 * x ±5, y 2, and the legs at x ±1.9, y 12.
	 */
	public ModelArmor(Item armor, boolean can, BeardieModelRenderer hand) {
		armorItem = armor;
		this.field_78090_t = 128;
		this.field_78089_u = 128;
		// Each part gets a zero-size box, so what it shows comes from the armor pieces added as
		// its children later.
		Head = new BeardieModelRenderer(this, 11, 16);
		Head.addBox(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		Head.field_78802_n = "Head";
		Head.func_78793_a(-4.0F, -8.0F, -4.0F);
		Head.setRotation(0.0F, 0.0F, 0.0F);
		Head.armorModelNames = headNames;
		Body = new BeardieModelRenderer(this, 11, 16);
		Body.addBox(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		Body.field_78802_n = "Body";
		Body.func_78793_a(-4.0F, 0.0F, -2.0F);
		Body.setRotation(0.0F, 0.0F, 0.0F);
		Body.armorModelNames = bodyNames;
		LeftArm = new BeardieModelRenderer(this, 45, 15);
		LeftArm.addBox(-1.0F, -2.0F, -2.0F, 0, 0, 0);
		LeftArm.field_78802_n = "LeftArm";
		LeftArm.func_78793_a(5.0F, 2.0F, 0.0F);
		LeftArm.setRotation(0.0F, 0.0F, 0.0F);
		LeftArm.armorModelNames = leftArmNames;
		RightArm = new BeardieModelRenderer(this, 45, 15);
		RightArm.addBox(-3.0F, -2.0F, -2.0F, 0, 0, 0);
		RightArm.field_78802_n = "RightArm";
		RightArm.func_78793_a(-5.0F, 2.0F, 0.0F);
		RightArm.setRotation(0.0F, 0.0F, 0.0F);
		RightArm.armorModelNames = rightArmNames;
		LeftLeg = new BeardieModelRenderer(this, 0, 0);
		LeftLeg.addBox(-2.0F, 0.0F, -2.0F, 0, 0, 0);
		LeftLeg.func_78793_a(1.9F, 12.0F, 0.0F);
		LeftLeg.setRotation(0.0F, 0.0F, 0.0F);
		LeftLeg.field_78802_n = "LeftLeg";
		LeftLeg.armorModelNames = leftLegNames;
		RightLeg = new BeardieModelRenderer(this, 0, 0);
		RightLeg.addBox(-2.0F, 0.0F, -2.0F, 0, 0, 0);
		RightLeg.func_78793_a(-1.9F, 12.0F, 0.0F);
		RightLeg.setRotation(0.0F, 0.0F, 0.0F);
		RightLeg.field_78802_n = "RightLeg";
		RightLeg.armorModelNames = rightLegNames;

		// The lower legs are children of the legs at (-2,6,-2), so the leg pose carries into them.
		// render shifts pieces attached to them by (+0.1 or +3.9, -18, +2) to cancel the summed
		// points: left 1.9 - 2 = -0.1, right -1.9 - 2 = -3.9, height 12 + 6 = 18, depth -2.
		RL2 = new BeardieModelRenderer(this, 0, 22);
		RL2.addBox(0.0F, 0.0F, 0.0F, 0, 0, 0);
		RL2.func_78793_a(-2.0F, 6.0F, -2.0F);
		RL2.field_78802_n = "rl2";
		// Boots get the lboot/rboot lists and any other ItemCTBArmor gets ll2/rl2; an item of
		// another class leaves these lists unassigned.
		if(armorItem instanceof ItemCTBArmor)
			RL2.armorModelNames = ((ItemCTBArmor)armorItem).field_77881_a == EntityEquipmentSlot.FEET ? rl2BootNames : rl2Names;
		RightLeg.addChild(RL2);
		LL2 = new BeardieModelRenderer(this, 0, 22);
		LL2.field_78809_i = true;
		LL2.addBox(0.0F, 0.0F, 0.0F, 0, 0, 0);
		LL2.field_82906_o = 0.0F;
		LL2.field_82907_q = 0.0F;
		LL2.func_78793_a(-2.0F, 6.0F, -2.0F);
		LL2.field_78802_n = "ll2";
		if(armorItem instanceof ItemCTBArmor)
			LL2.armorModelNames = ((ItemCTBArmor)armorItem).field_77881_a == EntityEquipmentSlot.FEET ? ll2BootNames : ll2Names;
		LeftLeg.addChild(LL2);
	}

	public boolean isRagdoll = false;

	/**
	 * Standard model entry point; it passes null for modelHnd, which only the hand path reads.
	 */
	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, null);
	}

	/**
	 * Draws one frame: texture first, then either the short hand path or the full armor path,
	 * which undoes its blending, matrix and lighting changes in reverse order at the end.
	 */
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale,
	                   BeardieModelRenderer modelHnd) {
		GL11.glEnable(GL11.GL_NORMALIZE);
		boolean flame = false;
		// The texture path is the item's resource domain plus textures/model/armor/ and the
		// texture name. Transparent CTB armor uses .png; other CTB armor and armbands use .jpg.
		// Any other item binds nothing, leaving the previous texture bound.
		if((this.armorItem != null)) {
			if(this.armorItem instanceof ItemCTBArmor) {
				ItemCTBArmor armor = (ItemCTBArmor)this.armorItem;
				if(armor.transparent)
					Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation(
							armor.getResourceLocation() + ":textures/model/armor/" + armor.texture + ".png"));
				else
					Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation(
							armor.getResourceLocation() + ":textures/model/armor/" + armor.texture + ".jpg"));
			} else if(this.armorItem instanceof ItemArmband) {
				ItemArmband armor = (ItemArmband)this.armorItem;
				Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation(
						armor.getResourceLocation() + ":textures/model/armor/" + armor.texture + ".jpg"));
			}
		}

		if(this.modelHand) {
			// With type 5 the left arm takes all six copied fields from modelHnd. It is then drawn
			// at the fixed 0.0625 scale rather than the caller's scale.
			if(type == 5) {
				LeftArm.field_78795_f = modelHnd.field_78795_f;
				LeftArm.field_78796_g = modelHnd.field_78796_g;
				LeftArm.field_78808_h = modelHnd.field_78808_h;
				LeftArm.field_78800_c = modelHnd.field_78800_c;

				LeftArm.field_78797_d = modelHnd.field_78797_d;

				LeftArm.field_78798_e = modelHnd.field_78798_e;
			}
			LeftArm.func_78785_a(0.0625F);
			return;
		} else if((this.can) && (this.armor != null)) {
			// Armor counts as see-through when its path contains gas or jungle in any letter case.
			// Only then is blending switched on here, and it is switched off again after drawing.
			boolean transparent = ((this.armor.path != null) && ((this.armor.path.toLowerCase().contains("gas")) || (this.armor.path.toLowerCase().contains("jungle"))));
			if(transparent) {
				GL11.glEnable(GL11.GL_NORMALIZE);
				GL11.glEnable(GL11.GL_BLEND);
				GL11.glBlendFunc(770, 771);
			}
			// The matrix pushed here is popped only after every type branch has drawn, so the
			// sneak shift below covers all parts.
			GL11.glPushMatrix();

			// Sneaking shifts everything by 0.2 on Y. The seven inherited biped parts then get
			// field_78807_k set to true; render draws only this model's own renderers.
			if(entity.func_70093_af()) {
				GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
			}


			((ModelRenderer)field_78115_e).field_78807_k = true;
			((ModelRenderer)field_178723_h).field_78807_k = true;
			((ModelRenderer)field_178724_i).field_78807_k = true;
			((ModelRenderer)field_178721_j).field_78807_k = true;
			((ModelRenderer)field_178722_k).field_78807_k = true;
			((ModelRenderer)field_78116_c).field_78807_k = true;
			((ModelRenderer)field_178720_f).field_78807_k = true;

			// Marks that the pose source has lower-leg parts; it gates copying LL2/RL2 and hanging
			// leg pieces on the lower legs.
			boolean bennyLava = false;

			if(entity != null) {
				this.field_78117_n = entity.func_70093_af();
			}

			// Players take their pose from the shared CTBRenderPlayer.armMod unless ragdolled or
			// in hand mode. A ragdoll keeps whatever model was assigned last.
			if((!this.isRagdoll) && ((entity instanceof EntityPlayer)) && (CTBRenderPlayer.armMod != null) && (!this.modelHand)) {
				this.model = CTBRenderPlayer.armMod;
				if((this.model instanceof ModelCTBPlayer))
					bennyLava = true;

				CTBPlayer data = CTBPlayer.get((EntityPlayer)entity);
				if(data.getStance() == 1) {
				}

				// A showing flame overrides lighting: 15728880 % 65536 = 240 and 15728880 / 65536
				// = 240 become the two lightmap coordinates. The flame flag remembers to restore
				// the entity's own value at the end.
				if(CTBPlayer.get((EntityPlayer)entity).showFlame > 0.0F) {
					GlStateManager.func_179140_f();
					int i = 15728880;
					int j = i % 65536;
					int k = i / 65536;
					OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, j, k);
					GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
					GlStateManager.func_179145_e();
					flame = true;
				}
			} else if(!this.isRagdoll) {
				this.model = this;
			}
			// Soldiers get the same flame lighting and are posed by setRotationAnglesSoldier,
			// which casts to EntitySoldier. Other entities outside hand mode are posed by
			// func_78087_a on this model's inherited parts.
			if((entity instanceof EntitySoldier)) {
				if(((EntitySoldier)entity).showFlame > 0) {
					GlStateManager.func_179140_f();
					int i = 15728880;
					int j = i % 65536;
					int k = i / 65536;
					OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, j, k);
					GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
					GlStateManager.func_179145_e();
					flame = true;
				}
				setRotationAnglesSoldier(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
			} else if(!this.modelHand)
				func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

			// Copies six fields per part from the pose source's head, body, arms and legs, so the
			// armor follows whichever model actually posed the body this frame.
			if(this.model != null) {
				this.Head.field_78795_f = this.model.field_78116_c.field_78795_f;
				this.Head.field_78796_g = this.model.field_78116_c.field_78796_g;
				this.Head.field_78808_h = this.model.field_78116_c.field_78808_h;
				this.Head.field_78800_c = this.model.field_78116_c.field_78800_c;

				this.Head.field_78797_d = this.model.field_78116_c.field_78797_d;

				this.Head.field_78798_e = this.model.field_78116_c.field_78798_e;

				this.Body.field_78795_f = this.model.field_78115_e.field_78795_f;
				this.Body.field_78796_g = this.model.field_78115_e.field_78796_g;
				this.Body.field_78808_h = this.model.field_78115_e.field_78808_h;
				this.Body.field_78800_c = this.model.field_78115_e.field_78800_c;

				this.Body.field_78797_d = this.model.field_78115_e.field_78797_d;

				this.Body.field_78798_e = this.model.field_78115_e.field_78798_e;

				this.LeftArm.field_78795_f = this.model.field_178724_i.field_78795_f;
				this.LeftArm.field_78796_g = this.model.field_178724_i.field_78796_g;
				this.LeftArm.field_78808_h = this.model.field_178724_i.field_78808_h;
				this.LeftArm.field_78800_c = this.model.field_178724_i.field_78800_c;

				this.LeftArm.field_78797_d = this.model.field_178724_i.field_78797_d;

				this.LeftArm.field_78798_e = this.model.field_178724_i.field_78798_e;

				this.RightArm.field_78795_f = this.model.field_178723_h.field_78795_f;
				this.RightArm.field_78796_g = this.model.field_178723_h.field_78796_g;
				this.RightArm.field_78808_h = this.model.field_178723_h.field_78808_h;
				this.RightArm.field_78800_c = this.model.field_178723_h.field_78800_c;

				this.RightArm.field_78797_d = this.model.field_178723_h.field_78797_d;

				this.RightArm.field_78798_e = this.model.field_178723_h.field_78798_e;

				this.LeftLeg.field_78795_f = this.model.field_178722_k.field_78795_f;
				this.LeftLeg.field_78796_g = this.model.field_178722_k.field_78796_g;
				this.LeftLeg.field_78808_h = this.model.field_178722_k.field_78808_h;
				this.LeftLeg.field_78800_c = this.model.field_178722_k.field_78800_c;

				this.LeftLeg.field_78797_d = this.model.field_178722_k.field_78797_d - 0.0F;

				this.LeftLeg.field_78798_e = this.model.field_178722_k.field_78798_e;

				this.RightLeg.field_78795_f = this.model.field_178721_j.field_78795_f;
				this.RightLeg.field_78796_g = this.model.field_178721_j.field_78796_g;
				this.RightLeg.field_78808_h = this.model.field_178721_j.field_78808_h;
				this.RightLeg.field_78800_c = this.model.field_178721_j.field_78800_c;

				this.RightLeg.field_78797_d = (this.model.field_178721_j.field_78797_d - 0.0F);

				this.RightLeg.field_78798_e = this.model.field_178721_j.field_78798_e;
				// Sneaking players outside stances 1 and 2 get both legs moved 5.25 along
				// field_78798_e, added after the copy so the source model stays untouched.
				if((entity instanceof EntityPlayer)) {
					CTBPlayer data = CTBPlayer.get((EntityPlayer)entity);
					if((entity != null) && (entity.func_70093_af()) && ((data.getStance() == 1) || (data.getStance() == 2))) {
						this.LeftLeg.field_78798_e += 0.0F;
						this.RightLeg.field_78798_e += 0.0F;
					} else if((entity != null) && (entity.func_70093_af())) {
						this.LeftLeg.field_78798_e = ((float)(this.LeftLeg.field_78798_e + 5.25D));
						this.RightLeg.field_78798_e = ((float)(this.RightLeg.field_78798_e + 5.25D));
					}
				}
			}
			// With a ModelCTBPlayer source the lower legs copy bipedLL2 and bipedRL2. Soldiers set
			// LL2 and RL2 directly in setRotationAnglesSoldier, so here they only switch bennyLava
			// on to allow lower-leg attachment.
			ModelCTBPlayer mdp;
			if(bennyLava) {
				mdp = (ModelCTBPlayer)this.model;
				this.LL2.field_78795_f = mdp.bipedLL2.field_78795_f;
				this.LL2.field_78796_g = mdp.bipedLL2.field_78796_g;
				this.LL2.field_78808_h = mdp.bipedLL2.field_78808_h;
				this.LL2.field_78800_c = mdp.bipedLL2.field_78800_c;

				this.LL2.field_78797_d = (mdp.bipedLL2.field_78797_d - 0.0F);

				this.LL2.field_78798_e = mdp.bipedLL2.field_78798_e;

				this.RL2.field_78795_f = mdp.bipedRL2.field_78795_f;
				this.RL2.field_78796_g = mdp.bipedRL2.field_78796_g;
				this.RL2.field_78808_h = mdp.bipedRL2.field_78808_h;
				this.RL2.field_78800_c = mdp.bipedRL2.field_78800_c;

				this.RL2.field_78797_d = (mdp.bipedRL2.field_78797_d - 0.0F);

				this.RL2.field_78798_e = mdp.bipedRL2.field_78798_e;
			} else if((entity instanceof EntitySoldier)) {
				bennyLava = true;
			}
			// Every piece is reset before the type branches add their offsets, so the offsets
			// below start from the reset position on each frame.
			for(int i = 0; i < this.armor.pieces.size(); i++) {
				this.armor.pieces.get(i).resetPos();
			}
			BeardieModelRenderer piece;
			// Boots: leftBoot, lboot or leftShoe pieces go left; rightBoot, rboot or rightShoe go
			// right. A piece with field_78797_d of at least 17 (value - 11 not below 6) hangs on
			// the lower leg; a lower piece is drawn at once. Example: 20 gives 9, moves by (+0.1,
			// -18, +2) to 2 and joins LL2; 15 gives 4 and renders directly.
			if(this.type == 0) {
				// With an OBJ model present, the lower legs are given this model as their
				// armorModel.
				if(this.armor.model_bmod != null) {
					this.RL2.armorModel = this;
					this.LL2.armorModel = this;
				}
				if((this.disc == 0) || (this.disc == 4)) {
					for(int i = 0; i < this.armor.pieces.size(); i++) {
						GL11.glPushMatrix();
						piece = (BeardieModelRenderer)this.armor.pieces.get(i);
						if((piece.field_78802_n.contains("leftBoot")) || (piece.field_78802_n.contains("lboot")) || (piece.field_78802_n.contains(
								"leftShoe"))) {
							piece.resetPos();
							// Left leg alone (disc 4): the piece joins LeftLeg itself, and
							// ragdolls first shift it by (-3.9, -24).
							if(this.disc == 4) {
								if(this.isRagdoll) {

									piece.field_78800_c -= 3.9F;
									piece.field_78797_d -= 24.0F;
								}
								// Child lists are not cleared in the boot and leg branches and
								// persist between frames; this check keeps a piece from being
								// added twice.
								if(!this.LeftLeg.field_78805_m.contains(piece)) {
									this.LeftLeg.addChild(piece);
								}
							} else if((!(piece.field_78797_d - 11.0F < 6.0F)) && (this.disc != 4)) {
								piece.field_78800_c += 0.1F;

								piece.field_78797_d -= 18.0F;

								piece.field_78798_e += 2.0F;
								if(!this.LL2.field_78805_m.contains(piece)) {
									this.LL2.addChild(piece);
								}
							} else {
								// The piece follows LeftLeg through actLikeChildOf and is drawn
								// inside the matrix pushed above. A limbSwing of exactly 1 passes
								// false as the render flag.
								if(this.disc != 4) {
									piece.actLikeChildOf(this.LeftLeg);
								}
								piece.render(scale, limbSwing != 1.0F);
							}
						}
						GL11.glPopMatrix();
					}
				}
				if((this.disc == 0) || (this.disc == 5)) {
					for(int i = 0; i < this.armor.pieces.size(); i++) {
						GL11.glPushMatrix();
						piece = (BeardieModelRenderer)this.armor.pieces.get(i);
						if((piece.field_78802_n.contains("rightBoot")) || (piece.field_78802_n.contains("rboot")) || (piece.field_78802_n.contains(
								"rightShoe"))) {
							piece.resetPos();
							// Right leg alone (disc 5) mirrors the left: the piece joins RightLeg,
							// and ragdolls shift it by (+3.9, -24).
							if(this.disc == 5) {
								if(this.isRagdoll) {
									piece.field_78800_c += 3.9F;

									piece.field_78797_d -= 24.0F;
								}
								if(!this.RightLeg.field_78805_m.contains(piece)) {
									this.RightLeg.addChild(piece);
								}
							} else if(piece.field_78797_d - 11.0F < 6.0F) {
								if(this.disc != 5) {
									piece.actLikeChildOf(this.RightLeg);
								}
								piece.render(scale, limbSwing != 1.0F);
							} else {
								piece.field_78800_c += 3.9F;

								piece.field_78797_d -= 18.0F;

								piece.field_78798_e += 2.0F;
								if(!this.RL2.field_78805_m.contains(piece)) {
									this.RL2.addChild(piece);
								}
							}
						}
						GL11.glPopMatrix();
					}
				}
				// Attached pieces draw as children of the legs, so disc only has to pick which
				// legs render.
				if(this.disc == 0) {
					this.RightLeg.render(scale, false);
					this.LeftLeg.render(scale, false);
				}
				if(this.disc == 4) {
					this.LeftLeg.render(scale, false);
				}
				if(this.disc == 5) {
					this.RightLeg.render(scale, false);
				}
			}
			// Legs: pieces named LeftLeg or leftpants, and rightLeg or rightpants, with
			// case-sensitive matching. Pieces of at least 17 go to the lower legs when bennyLava
			// is set. Others get the leg offsets (∓1.9, -12, 0), which cancel the legs' points at
			// x ±1.9, y 12.
			if(this.type == 1) {
				// With an OBJ model present, all four leg parts are given this model as their
				// armorModel.
				if(this.armor.model_bmod != null) {
					this.LeftLeg.armorModel = this;
					this.RightLeg.armorModel = this;

					this.RL2.armorModel = this;
					this.LL2.armorModel = this;
				}


				if((this.disc == 0) || (this.disc == 4)) {
					for(int i = 0; i < this.armor.pieces.size(); i++) {
						GL11.glPushMatrix();
						piece = (BeardieModelRenderer)this.armor.pieces.get(i);
						if((piece.field_78802_n.contains("LeftLeg")) || (piece.field_78802_n.contains("leftpants"))) {
							piece.resetPos();
							if((!(piece.field_78797_d - 11.0F < 6.0F)) && (bennyLava) && (this.disc != 5)) {
								piece.field_78800_c += 0.1F;

								piece.field_78797_d -= 18.0F;

								piece.field_78798_e += 2.0F;
								if(!this.LL2.field_78805_m.contains(piece)) {
									this.LL2.addChild(piece);
								}
							} else {

								piece.field_78800_c -= 1.9F;

								piece.field_78797_d -= 12.0F;

								piece.field_78798_e += 0.0F;
								if(!this.LeftLeg.field_78805_m.contains(piece)) {
									this.LeftLeg.addChild(piece);
								}
							}
						}
						GL11.glPopMatrix();
					}
				}
				if((this.disc == 0) || (this.disc == 5)) {
					for(int i = 0; i < this.armor.pieces.size(); i++) {
						GL11.glPushMatrix();
						piece = (BeardieModelRenderer)this.armor.pieces.get(i);
						if((piece.field_78802_n.contains("rightLeg")) || (piece.field_78802_n.contains("rightpants"))) {
							piece.resetPos();
							if((!(piece.field_78797_d - 11.0F < 6.0F)) && (bennyLava) && (this.disc != 5)) {
								piece.field_78800_c += 3.9F;

								piece.field_78797_d -= 18.0F;

								piece.field_78798_e += 2.0F;
								if(!this.RL2.field_78805_m.contains(piece)) {
									this.RL2.addChild(piece);
								}
							} else {
								// Ragdolls shift right-leg pieces by (+3.9, -24) instead of (+1.9,
								// -12).
								if(this.isRagdoll) {
									piece.field_78800_c += 3.9F;

									piece.field_78797_d -= 24.0F;

									piece.field_78798_e += 0.0F;
								} else {
									piece.field_78800_c += 1.9F;

									piece.field_78797_d -= 12.0F;

									piece.field_78798_e += 0.0F;
								}
								if(!this.RightLeg.field_78805_m.contains(piece)) {
									this.RightLeg.addChild(piece);
								}
							}
						}
						GL11.glPopMatrix();
					}
				}
				if(this.disc == 0) {
					this.LeftLeg.render(scale, false);
					this.RightLeg.render(scale, false);
				}
				if(this.disc == 5) {
					this.RightLeg.render(scale, false);
				}
				if(this.disc == 4) {
					this.LeftLeg.render(scale, false);
				}
			}
			// Body and arms: the three child lists are cleared and refilled every frame, so pieces
			// cannot pile up here. Pieces whose name contains swastika are attached only when
			// Settings.swastikas is true.
			if((this.type == 2) || (this.type >= 4)) {
				this.RightArm.field_78805_m.clear();
				this.LeftArm.field_78805_m.clear();

				this.Body.field_78805_m.clear();
				if(this.armor.model_bmod != null) {
					this.Body.armorModel = this;
					this.LeftArm.armorModel = this;
					this.RightArm.armorModel = this;
				}
				GL11.glPushMatrix();
				if((this.disc == 0) || (this.disc == 1)) {
					for(int i = 0; i < this.armor.pieces.size(); i++) {
						piece = (BeardieModelRenderer)this.armor.pieces.get(i);
						if(((!piece.field_78802_n.contains("swastika")) || (Settings.swastikas)) && (
								(piece.field_78802_n.contains("body")) || (piece.field_78802_n.contains("jacket")))) {
							this.Body.addChild(piece);
						}
					}
				}
				if((this.disc == 0) || (this.disc == 2)) {
					for(int i = 0; i < this.armor.pieces.size(); i++) {
						piece = (BeardieModelRenderer)this.armor.pieces.get(i);
						if(((!piece.field_78802_n.contains("swastika")) || (Settings.swastikas)) && (piece.field_78802_n.contains("leftArm"))) {
							piece.resetPos();
							// The offset cancels LeftArm's point (5, 2): (-5, -2), doubled to
							// (-10, -4) for ragdolls.
							if(this.isRagdoll) {
								piece.field_78800_c -= 10.0F;
								piece.field_78797_d -= 4.0F;
							} else {
								piece.field_78800_c -= 5.0F;
								piece.field_78797_d -= 2.0F;
							}
							this.LeftArm.addChild(piece);
						}
					}
				}
				if((this.disc == 0) || (this.disc == 3)) {
					for(int i = 0; i < this.armor.pieces.size(); i++) {
						piece = (BeardieModelRenderer)this.armor.pieces.get(i);
						if(((!piece.field_78802_n.contains("swastika")) || (Settings.swastikas)) && (piece.field_78802_n.contains("rightArm"))) {
							piece.resetPos();
							// The +5 mirrors RightArm's x of -5; ragdolls double the shift, as on
							// the left.
							if(this.isRagdoll) {
								piece.field_78800_c += 10.0F;

								piece.field_78797_d -= 4.0F;
							} else {
								piece.field_78800_c += 5.0F;

								piece.field_78797_d -= 2.0F;
							}
							this.RightArm.addChild(piece);
						}
					}
				}
				GL11.glPopMatrix();
				// The body renders with a fixed true flag, the arms with renderList.
				if((this.disc == 0) || (this.disc == 1)) {
					this.Body.render(scale, true);
				}
				if((this.disc == 0) || (this.disc == 2)) {
					this.LeftArm.render(scale, this.renderList);
				}
				if((this.disc == 0) || (this.disc == 3)) {
					this.RightArm.render(scale, this.renderList);
				}
			}
			// Head: with an OBJ model the head only gets this model as its armorModel. Otherwise
			// its children are rebuilt from pieces named head, hat or helm.
			if(this.type == 3) {
				if(this.armor.model_bmod != null) {
					this.Head.armorModel = this;
				} else {
					this.Head.field_78805_m.clear();
					for(int i = 0; i < this.armor.pieces.size(); i++) {
						piece = (BeardieModelRenderer)this.armor.pieces.get(i);
						if((piece.field_78802_n.contains("head")) || (piece.field_78802_n.contains("hat")) || (piece.field_78802_n.contains("helm"))) {
							GL11.glPushMatrix();
							this.Head.addChild(piece);

							GL11.glPopMatrix();
						}
					}
				}
				this.Head.render(scale, this.renderList);
			}
			// Pops the matrix pushed before posing. For see-through armor it then ends blending
			// and resets the colour to white.
			GL11.glPopMatrix();
			if(transparent) {
				GL11.glDisable(GL11.GL_NORMALIZE);
				GL11.glDisable(GL11.GL_BLEND);
				GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			}
			// The lightmap goes back to the entity's func_70070_b value, split into low and high
			// 16-bit halves like the flame value above.
			if(flame) {
				int i = entity.func_70070_b();
				int j = i % 65536;
				int k = i / 65536;
				OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, j, k);
			}
			GL11.glDisable(GL11.GL_NORMALIZE);
		}
	}

	/**
	 * Draws the OBJ objects of armor.model_bmod whose names contain any of validNames, as one
	 * cached display list per key. Does nothing without model_bmod.
	 */
	public void renderObjForPiece(BeardieModelRenderer piece, String pieceName, String[] validNames) {
		if(this.armor.model_bmod == null) {
			return;
		}

		// The key is file name, part name and type, so a pieceName of RightArm with type 2 ends in
		// RightArm2. The same part under another type builds its own list.
		pieceName = this.armor.fileName + pieceName + this.type;
		if(!armorDisplayLists.containsKey(pieceName)) {
			ArrayList<Model.OBJObject> objObjects = new ArrayList<>();
			// Objects keep their OBJ order, and the break adds each object at most once even when
			// several names match.
			for(int i = 0; i < this.armor.model_bmod.getOBJObjects().size(); i++) {
				Model.OBJObject objObject = (Model.OBJObject)this.armor.model_bmod.getOBJObjects().get(i);

				for(String validName : validNames) {
					if(objObject.getName().contains(validName)) {
						objObjects.add(objObject);
						break;
					}
				}
			}

			if(!objObjects.isEmpty()) {
				GL11.glPushMatrix();
				armorDisplayLists.put(pieceName, OBJLoader.createDisplayListFromObjects(this.armor.model_bmod, objObjects));
				GL11.glPopMatrix();
			} else {
				armorDisplayLists.put(pieceName, -1);
			}
		}

		// This lookup cannot miss, because the block above stores a value for every new key.
		int displayList = armorDisplayLists.get(pieceName);
		if(displayList != -1) {
			GL11.glPushMatrix();

			float pieceScale = 0.0625F;
			float rotationPointX = 0.0F;
			float rotationPointY = 0.0F;
			float rotationPointZ = 0.0F;
			// The translation cancels the part's rotation point, matching render's piece offsets.
			// RightLeg uses (1.9, -12, 0) against its point (-1.9, 12, 0), scaled by 0.0625 to
			// 0.11875 and -0.75. In hand mode any key without RightArm takes the other values.
			// Matching searches the whole key.
			if(this.modelHand) {
				if(pieceName.contains("RightArm")) {
					rotationPointX = 8.0F;
					rotationPointY = 0.0F;
					rotationPointZ = 2.0F;
				} else {
					rotationPointX = -4.0F;
					rotationPointY = 0.0F;
					rotationPointZ = 2.0F;
				}
			} else {
				if(pieceName.contains("RightArm")) {
					rotationPointX = 5.0F;
					rotationPointY = -2.0F;
					rotationPointZ = 0.0F;
				} else if(pieceName.contains("LeftArm")) {
					rotationPointX = -5.0F;
					rotationPointY = -2.0F;
					rotationPointZ = 0.0F;
				} else if(pieceName.contains("LeftLeg")) {
					rotationPointX = -1.9F;
					rotationPointY = -12.0F;
					rotationPointZ = 0.0F;
				} else if(pieceName.contains("RightLeg")) {
					rotationPointX = 1.9F;
					rotationPointY = -12.0F;
					rotationPointZ = 0.0F;
				} else if(pieceName.contains("ll2")) {
					rotationPointX = 0.1F;
					rotationPointY = -18.0F;
					rotationPointZ = 2.0F;
				} else if(pieceName.contains("rl2")) {
					rotationPointX = 3.9F;
					rotationPointY = -18.0F;
					rotationPointZ = 2.0F;
				}
			}

			GL11.glTranslatef(rotationPointX * pieceScale, rotationPointY * pieceScale, rotationPointZ * pieceScale);

			// Fixed-function GL applies these calls to vertices in reverse. Vertices are therefore
			// scaled by 0.0625 first, then rotated 90 degrees about Y, then 180 about X, then
			// translated.
			GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
			GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);

			GL11.glScalef(pieceScale, pieceScale, pieceScale);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glEnable(GL11.GL_NORMALIZE);
			GL11.glCallList(armorDisplayLists.get(pieceName));
			GL11.glDisable(GL11.GL_NORMALIZE);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

			GL11.glPopMatrix();
		}
	}

	/**
	 * The gun poses use this to overwrite the left arm's three fields in one call.
	 */
	private void setRotation(ModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}


	/**
	 * Poses the inherited biped parts for entities other than soldiers. Armor stands skip the
	 * vanilla pose; every other entity gets it first, and the gun pose below then adds to or
	 * overwrites the arms.
	 */
	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		if(!(entity instanceof EntityArmorStand)) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		}
		// Half of the calls move shake. A non-zero value moves toward zero by 1 or 2, so 1 becomes
		// 0 or -1. From zero, the product of (1 or 2) and (0 or 1) is 0 half the time, giving -1,
		// otherwise +1. shake thus stays within -1 to 1.
		Random rand = new Random();
		if(rand.nextInt(2) == 0) {
			if(this.shake > 0.0F) {
				this.shake -= rand.nextInt(2) + 1;
			} else if(this.shake < 0.0F) {
				this.shake += rand.nextInt(2) + 1;
			} else {
				this.shake += (rand.nextInt(2) + 1) * rand.nextInt(2) == 0 ? -1.0F : 1.0F;
			}
		}
		// Body turn is sin(sqrt(f6) * 2π) * 0.04. For f6 = 0.0625, sqrt is 0.25 and sin(π/2) = 1,
		// giving 0.04; for f6 = 0.25, sin(π) = 0.
		if(this.field_78095_p > -9990.0F) {
			float f6 = this.field_78095_p;
			this.field_78115_e.field_78796_g = (MathHelper.func_76126_a(MathHelper.func_76129_c(f6) * 3.1415927F * 2.0F) * 0.2F / 5.0F);
		}
		if((entity != null) && ((entity instanceof EntityLivingBase))) {
			EntityLivingBase living = (EntityLivingBase)entity;
			// Holding an ItemGun zeroes the right arm, raises both arms by 1.37 and turns the left
			// by 0.9. The sType int in the held stack's func_77978_p compound picks the pose, and
			// a missing compound counts as sType 0.
			if((living.func_184614_ca() != ItemStack.field_190927_a) && ((living.func_184614_ca().func_77973_b() instanceof ItemGun))) {
				this.field_178723_h.field_78795_f = 0.0F;
				this.field_178723_h.field_78796_g = 0.0F;
				this.field_178723_h.field_78795_f -= 1.37F;
				this.field_178724_i.field_78795_f -= 1.37F;
				this.field_178724_i.field_78796_g += 0.9F;
				if((living.func_184614_ca().func_77978_p() == null) || (living.func_184614_ca().func_77978_p().func_74762_e("sType") == 0)) {
					// Non-pistol guns fix the left arm at (-1.57, 0.9, 0) and add the head's first
					// two fields to both arms, so the gun follows the head. Pistols let the left
					// arm swing by cos(limbSwing * 0.6662) * limbSwingAmount.
					if(((ItemGun)living.func_184614_ca().func_77973_b()).gType != ItemGun.GunType.pistol) {
						setRotation(this.field_178724_i, -1.57F, 0.9F, 0.0F);
						this.field_178723_h.field_78795_f += this.field_78116_c.field_78795_f;
						this.field_178723_h.field_78796_g += this.field_78116_c.field_78796_g;

						this.field_178724_i.field_78796_g += this.field_78116_c.field_78796_g;

						this.field_178724_i.field_78800_c -= 1.0F;
						this.field_178724_i.field_78795_f += this.field_78116_c.field_78795_f;
					} else {
						setRotation(this.field_178724_i, 0.0F, 0.0F, 0.0F);
						this.field_178724_i.field_78795_f = (MathHelper.func_76134_b(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F);
						// A pistol stack flagged killing swings the right arm aside and adds shake
						// / 10, at most 0.1 either way, to its field_78798_e.
						if((living.func_184614_ca().func_77978_p() != null) && (living.func_184614_ca().func_77978_p().func_74767_n("killing"))) {
							this.field_178723_h.field_78796_g += 1.5F;
							this.field_178723_h.field_78795_f -= 0.8F;
							this.field_178723_h.field_78797_d += 1.5F;
							this.field_178723_h.field_78798_e += this.shake / 10.0F;
						} else {
							this.field_178723_h.field_78795_f += this.field_78116_c.field_78795_f;
							this.field_178723_h.field_78796_g += this.field_78116_c.field_78796_g;
						}
					}
				} else if(living.func_184614_ca().func_77978_p().func_74762_e("sType") == 1) {
					// sTypes 1 and 2 start from the same left-arm triple. Type 2 also drops both
					// arms 3 in field_78797_d and lowers their first field by another 1.3.
					setRotation(this.field_178724_i, -1.57F, 0.9F, 0.0F);
					this.field_178723_h.field_78796_g -= 0.5F;
					this.field_178724_i.field_78796_g -= 0.4F;

					this.field_178723_h.field_78795_f += this.field_78116_c.field_78795_f;
					this.field_178724_i.field_78795_f += this.field_78116_c.field_78795_f;

					this.field_178723_h.field_78796_g += this.field_78116_c.field_78796_g;
					this.field_178724_i.field_78796_g += this.field_78116_c.field_78796_g;
				} else if(living.func_184614_ca().func_77978_p().func_74762_e("sType") == 2) {
					setRotation(this.field_178724_i, -1.57F, 0.9F, 0.0F);
					this.field_178723_h.field_78796_g -= 1.0F;
					this.field_178724_i.field_78796_g += 0.4F;

					this.field_178723_h.field_78797_d -= 3.0F;
					this.field_178724_i.field_78797_d -= 3.0F;

					this.field_178723_h.field_78796_g += this.field_78116_c.field_78796_g;
					this.field_178724_i.field_78796_g += this.field_78116_c.field_78796_g;
					this.field_178723_h.field_78795_f -= 1.3F;
					this.field_178724_i.field_78795_f -= 1.3F;
				}
			}
		}
	}

	/**
	 * Degrees per radian (180 / π); dividing degree values by it gives radians, e.g. 45 / 57.29578
	 * ≈ 0.785.
	 */
	float rotFix = 57.29578F;

	/**
	 * The soldier counterpart of func_78087_a. It casts the entity to EntitySoldier, so callers
	 * must pass a soldier, as render does. Later blocks override earlier ones: gun pose, blocking,
	 * statue pose, stance, ragdoll, then standing seat.
	 */
	public void setRotationAnglesSoldier(float par1, float par2, float par3, float par4, float par5, float par6, Entity par7Entity) {
		Random rand = new Random();

		if(rand.nextInt(2) == 0) {
			if(this.shake > 0.0F) {
				this.shake -= rand.nextInt(2) + 1;
			} else if(this.shake < 0.0F) {
				this.shake += rand.nextInt(2) + 1;
			} else {
				this.shake += (rand.nextInt(2) + 1) * rand.nextInt(2) == 0 ? -1.0F : 1.0F;
			}
		}
		// The vanilla pose runs after the shake update and before every soldier-specific override
		// below.
		super.func_78087_a(par1, par2, par3, par4, par5, par6, par7Entity);
		MathHelper.func_76126_a(this.field_78095_p * 3.1415927F);
		MathHelper.func_76126_a((1.0F - (1.0F - this.field_78095_p) * (1.0F - this.field_78095_p)) * 3.1415927F);
		EntitySoldier soldier = (EntitySoldier)par7Entity;
		// Statues zero the right arm before the gun pose; their full stored pose is applied
		// further down.
		if(soldier.isStatue) {
			this.field_178723_h.field_78795_f = 0.0F;
			this.field_178723_h.field_78796_g = 0.0F;
			this.field_178723_h.field_78808_h = 0.0F;
		}
		if((soldier.func_184614_ca() != ItemStack.field_190927_a) && ((soldier.func_184614_ca().func_77973_b() instanceof ItemGun))) {
			this.field_178723_h.field_78795_f = 0.0F;
			this.field_178723_h.field_78796_g = 0.0F;
			this.field_178723_h.field_78795_f -= 1.37F;
			this.field_178724_i.field_78795_f -= 1.37F;
			this.field_178724_i.field_78796_g += 0.9F;
			if((soldier.func_184614_ca().func_77978_p() == null) || (soldier.func_184614_ca().func_77978_p().func_74762_e("sType") == 0)) {
				if(((ItemGun)soldier.func_184614_ca().func_77973_b()).gType != ItemGun.GunType.pistol) {
					setRotation(this.field_178724_i, -1.57F, 0.9F, 0.0F);
					this.field_178723_h.field_78795_f += this.field_78116_c.field_78795_f;
					this.field_178723_h.field_78796_g += this.field_78116_c.field_78796_g;

					this.field_178724_i.field_78796_g += this.field_78116_c.field_78796_g;

					this.field_178724_i.field_78800_c -= 1.0F;
					this.field_178724_i.field_78795_f += this.field_78116_c.field_78795_f;
				} else {
					setRotation(this.field_178724_i, 0.0F, 0.0F, 0.0F);
					this.field_178724_i.field_78795_f = (MathHelper.func_76134_b(par1 * 0.6662F) * 2.0F * par2 * 0.5F);
					if((soldier.func_184614_ca().func_77978_p() != null) && (soldier.func_184614_ca().func_77978_p().func_74767_n("killing"))) {
						this.field_178723_h.field_78796_g += 1.5F;
						this.field_178723_h.field_78795_f -= 0.8F;
						this.field_178723_h.field_78797_d += 1.5F;
						this.field_178723_h.field_78798_e += this.shake / 10.0F;
					} else {
						this.field_178723_h.field_78795_f += this.field_78116_c.field_78795_f;
						this.field_178723_h.field_78796_g += this.field_78116_c.field_78796_g;
					}
				}
			} else if(soldier.func_184614_ca().func_77978_p().func_74762_e("sType") == 1) {
				setRotation(this.field_178724_i, -1.57F, 0.9F, 0.0F);
				this.field_178723_h.field_78796_g -= 0.5F;
				this.field_178724_i.field_78796_g -= 0.4F;

				this.field_178723_h.field_78795_f += this.field_78116_c.field_78795_f;
				this.field_178724_i.field_78795_f += this.field_78116_c.field_78795_f;

				this.field_178723_h.field_78796_g += this.field_78116_c.field_78796_g;
				this.field_178724_i.field_78796_g += this.field_78116_c.field_78796_g;
			} else if(soldier.func_184614_ca().func_77978_p().func_74762_e("sType") == 2) {
				setRotation(this.field_178724_i, -1.57F, 0.9F, 0.0F);
				this.field_178723_h.field_78796_g -= 1.0F;
				this.field_178724_i.field_78796_g += 0.4F;

				this.field_178723_h.field_78797_d -= 3.0F;
				this.field_178724_i.field_78797_d -= 3.0F;

				this.field_178723_h.field_78796_g += this.field_78116_c.field_78796_g;
				this.field_178724_i.field_78796_g += this.field_78116_c.field_78796_g;
				this.field_178723_h.field_78795_f -= 1.3F;
				this.field_178724_i.field_78795_f -= 1.3F;
			}
		} else if(soldier.getBlocking()) {
			this.field_178723_h.field_78795_f = (-55.0F / this.rotFix);
			this.field_178723_h.field_78796_g = (-45.0F / this.rotFix);

			this.field_178724_i.field_78795_f = (-45.0F / this.rotFix);
			this.field_178724_i.field_78796_g = (45.0F / this.rotFix);
		}
		soldier.model = this;
		// Statues replace every limb, both lower legs and the head's second field with stored
		// degree values converted to radians. Other soldiers only get the legs' third field
		// zeroed.
		if(soldier.isStatue) {
			this.field_178723_h.field_78795_f = (soldier.rHandRotX / this.rotFix);
			this.field_178723_h.field_78796_g = (soldier.rHandRotY / this.rotFix);
			this.field_178723_h.field_78808_h = (soldier.rHandRotZ / this.rotFix);

			this.field_178724_i.field_78795_f = (soldier.lHandRotX / this.rotFix);
			this.field_178724_i.field_78796_g = (soldier.lHandRotY / this.rotFix);
			this.field_178724_i.field_78808_h = (soldier.lHandRotZ / this.rotFix);

			this.field_178721_j.field_78795_f = (soldier.rLegRotX / this.rotFix);
			this.field_178721_j.field_78796_g = (soldier.rLegRotY / this.rotFix);
			this.field_178721_j.field_78808_h = (soldier.rLegRotZ / this.rotFix);

			this.field_178722_k.field_78795_f = (soldier.lLegRotX / this.rotFix);
			this.field_178722_k.field_78796_g = (soldier.lLegRotY / this.rotFix);
			this.field_178722_k.field_78808_h = (soldier.lLegRotZ / this.rotFix);

			this.RL2.field_78795_f = (soldier.rLeg2RotX / this.rotFix);
			this.RL2.field_78796_g = (soldier.rLeg2RotY / this.rotFix);
			this.RL2.field_78808_h = (soldier.rLeg2RotZ / this.rotFix);

			this.LL2.field_78795_f = (soldier.lLeg2RotX / this.rotFix);
			this.LL2.field_78796_g = (soldier.lLeg2RotY / this.rotFix);
			this.LL2.field_78808_h = (soldier.lLeg2RotZ / this.rotFix);

			this.field_78116_c.field_78796_g = (soldier.headRot / this.rotFix);
		} else {
			this.field_178721_j.field_78808_h = 0.0F;
			this.field_178722_k.field_78808_h = 0.0F;
		}
		// Hidden soldiers flag all seven inherited parts through field_78807_k and have their
		// FEET, LEGS, CHEST and HEAD slots emptied, so this call also changes the entity's
		// equipment. Visible soldiers get the flags cleared again.
		if(soldier.hide) {
			((ModelRenderer)this.field_78116_c).field_78807_k = true;
			((ModelRenderer)this.field_178720_f).field_78807_k = true;
			((ModelRenderer)this.field_178723_h).field_78807_k = true;
			((ModelRenderer)this.field_178724_i).field_78807_k = true;
			((ModelRenderer)this.field_78115_e).field_78807_k = true;
			((ModelRenderer)this.field_178722_k).field_78807_k = true;
			((ModelRenderer)this.field_178721_j).field_78807_k = true;
			soldier.func_184201_a(EntityEquipmentSlot.FEET, ItemStack.field_190927_a);
			soldier.func_184201_a(EntityEquipmentSlot.LEGS, ItemStack.field_190927_a);
			soldier.func_184201_a(EntityEquipmentSlot.CHEST, ItemStack.field_190927_a);

			soldier.func_184201_a(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
		} else {
			((ModelRenderer)this.field_78116_c).field_78807_k = false;
			((ModelRenderer)this.field_178720_f).field_78807_k = false;
			((ModelRenderer)this.field_178723_h).field_78807_k = false;
			((ModelRenderer)this.field_178724_i).field_78807_k = false;
			((ModelRenderer)this.field_78115_e).field_78807_k = false;
			((ModelRenderer)this.field_178722_k).field_78807_k = false;
			((ModelRenderer)this.field_178721_j).field_78807_k = false;
		}
		// Stance 1 bends the knees. rot is -crouchRot for negative crouchRot, else 70 - crouchRot:
		// -20 gives 20, 30 gives 40, and 40 / rotFix ≈ 0.70. Thighs turn by -rot and lower legs by
		// +rot, the body leans 15°, and both legs sit at field_78798_e 4.
		if(soldier.getStance() == 1) {
			this.RL2.field_78795_f = (0.0F / this.rotFix);
			this.LL2.field_78795_f = (0.0F / this.rotFix);
			float rot;
			if(soldier.crouchRot < 0)
				rot = -soldier.crouchRot;
			else
				rot = 70 - soldier.crouchRot;
			// When field_70159_w + field_70179_y lies strictly within ±1e-4, the right thigh keeps
			// its angle and only the right lower leg bends, by rot + 10 degrees.
			if((soldier.field_70159_w + soldier.field_70179_y < 1.0E-4F) && (soldier.field_70159_w + soldier.field_70179_y > -1.0E-4F)) {
				this.RL2.field_78795_f += (rot + 10.0F) / this.rotFix;
			} else {
				this.field_178721_j.field_78795_f += -rot / this.rotFix;
				this.RL2.field_78795_f += rot / this.rotFix;
			}
			this.field_178722_k.field_78795_f += -rot / this.rotFix;
			this.LL2.field_78795_f += rot / this.rotFix;

			this.field_78115_e.field_78795_f += 15.0F / this.rotFix;

			this.field_178721_j.field_78798_e = 4.0F;
			this.field_178722_k.field_78798_e = 4.0F;
		} else {
			// Outside stance 1 both lower legs reset to 0 and both legs sit at field_78798_e 0.1.
			this.RL2.field_78795_f = (0.0F / this.rotFix);
			this.LL2.field_78795_f = (0.0F / this.rotFix);
			this.field_178721_j.field_78798_e = 0.1F;
			this.field_178722_k.field_78798_e = 0.1F;
		}
		// Ragdolls clear the first two fields of every limb and take the soldier's stored rolls as
		// the third. The head tips 25° while ragdollTime is below 5. ragdollAnimType 1 to 4 then
		// sets its own head angle, overriding that tilt, and type 3 also doubles the arm rolls.
		if(soldier.isRagdoll()) {
			float ragdollTime = soldier.ragdollTime;
			float rotation = soldier.ragdollTime > 6 ? 90.0F : 90.0F * (ragdollTime / 6.0F);

			this.field_178723_h.field_78795_f = 0.0F;
			this.field_178723_h.field_78796_g = 0.0F;
			this.field_178723_h.field_78808_h = (soldier.rightArmRot / this.rotFix);

			this.field_178724_i.field_78795_f = 0.0F;
			this.field_178724_i.field_78796_g = 0.0F;
			this.field_178724_i.field_78808_h = (soldier.leftArmRot / this.rotFix);

			this.field_178721_j.field_78795_f = 0.0F;
			this.field_178721_j.field_78796_g = 0.0F;
			this.field_178721_j.field_78808_h = (soldier.rightLegRot / this.rotFix);

			this.field_178722_k.field_78795_f = 0.0F;
			this.field_178722_k.field_78796_g = 0.0F;
			this.field_178722_k.field_78808_h = (soldier.leftLegRot / this.rotFix);
			if(ragdollTime < 5.0F) {
				this.field_78116_c.field_78795_f = (25.0F / this.rotFix);
			}
			if(soldier.ragdollAnimType == 4) {
				this.field_78116_c.field_78795_f = (-45.0F / this.rotFix);
			} else if(soldier.ragdollAnimType == 3) {
				this.field_178723_h.field_78808_h = (soldier.rightArmRot * 2 / this.rotFix);

				this.field_178724_i.field_78808_h = (soldier.leftArmRot * 2 / this.rotFix);
				this.field_178724_i.field_78795_f = (55.0F / this.rotFix);
				this.field_178723_h.field_78795_f = (65.0F / this.rotFix);

				this.field_78116_c.field_78795_f = (-15.0F / this.rotFix);
				this.field_178722_k.field_78795_f = (45.0F / this.rotFix);
				this.field_178721_j.field_78795_f = (45.0F / this.rotFix);

				this.field_178722_k.field_78796_g = (-soldier.leftLegRot / this.rotFix);
				this.field_178722_k.field_78808_h = (0.0F / this.rotFix);
				this.field_178721_j.field_78796_g = (-soldier.rightLegRot / this.rotFix);

				this.field_178721_j.field_78808_h = (0.0F / this.rotFix);
			} else if(soldier.ragdollAnimType == 1) {
				this.field_78116_c.field_78795_f = (45.0F / this.rotFix);
				this.field_178722_k.field_78795_f = (-70.0F / this.rotFix);
				this.field_178721_j.field_78795_f = (-70.0F / this.rotFix);

				this.field_178722_k.field_78796_g = (soldier.leftLegRot / this.rotFix);
				this.field_178722_k.field_78808_h = (0.0F / this.rotFix);
				this.field_178721_j.field_78796_g = (soldier.rightLegRot / this.rotFix);

				this.field_178721_j.field_78808_h = (0.0F / this.rotFix);
			} else if(soldier.ragdollAnimType == 2) {
				this.field_78116_c.field_78795_f = (105.0F / this.rotFix);
			}
		}
		// Applies only when the CTBV integration is installed and reports a standing seat. Both
		// arms' first field becomes -0.62831855 (π/5, about -36°) and both legs' becomes 0, after
		// every other pose.
		boolean standingSeat = (CTB.ctbvInstalled) && (CTBVConnector.inStandingSeat(soldier));
		if(standingSeat) {
			field_178723_h.field_78795_f = -0.62831855F;
			field_178724_i.field_78795_f = -0.62831855F;

			field_178721_j.field_78795_f = 0.0F;
			field_178722_k.field_78795_f = 0.0F;
		}
	}
}
