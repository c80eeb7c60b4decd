package ctb.models;

import ctb.entity.EntityMachineGun;
import ctb.items.ItemGun;
import ctb.renders.utility.Model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

/**
 * A held item's model as ModelReader reads it: named pieces plus where the item sits in each view
 * (offsets in model units of 1/16 block, angles in degrees). Some piece names have a part to play:
 * "decal..." and "scopeglass..." pieces are drawn only by renderDecals and renderScopeGlass;
 * "bulletN" marks where the Nth loaded round shows; "ammo" is the magazine or belt box, shown while
 * the gun holds rounds, "ammoN" only while they are of ammo type N; "linkN" marks where the Nth belt
 * link shows. It also keeps the casings thrown out of the gun and the first-person arms.
 */
public class ModelBeardieBase extends ModelBase
{
	private static final List<String> NONE = new ArrayList<String>();
	private static final Random RAND = new Random();

	public List<BeardieModelRenderer> pieces = new ArrayList<BeardieModelRenderer>();
	/** Names of the gun pieces this attachment model hides; a piece goes when its name starts with one. */
	public List<String> remove = new ArrayList<String>();
	/** The OBJ model of an armour whose model file had no pieces. */
	public Model model_bmod;
	/** The resource path read, and the whole location as a key for display lists. */
	public String path = "", fileName = "";
	public ModelBeardieBase casingModel, fullBulletModel, linkModel;
	/** A mud or blood copy, drawn a little larger over the gun. */
	public boolean dirt;
	/** Whether the pieces are drawn from their display lists. */
	public boolean integralRenderList = true;
	public BeardieModelRenderer bipedLeftArm, bipedRightArm;

	public float scale = 1.0F, tpscale;
	public float whOffX, whOffY, whOffZ, mOffX, mOffY, mOffZ, tpOffX, tpOffY, tpOffZ, mgOffX, mgOffY, mgOffZ;
	public float sPosX, sPosY, sPosZ, flamePosX, flamePosY, flamePosZ, ePosX, ePosY, ePosZ;
	public float lhPosX, lhPosY, lhPosZ, lhRotX, lhRotY, lhRotZ, rhPosX, rhPosY, rhPosZ, rhRotX, rhRotY, rhRotZ;
	/** Where an animation holds the loose round (its BulletModel). */
	public float scbaX, scbaY, scbaZ;

	private final List<Casing> casings = new ArrayList<Casing>();

	public ModelBeardieBase()
	{
		bipedRightArm = arm(-3.0F);
		bipedLeftArm = arm(-1.0F);
		bipedLeftArm.field_78809_i = true;
	}

	/**
	 * A copy with pieces of its own, so that it can be posed apart from the original.
	 */
	public ModelBeardieBase(ModelBeardieBase from)
	{
		this();
		for (BeardieModelRenderer piece : from.pieces)
			pieces.add(new BeardieModelRenderer(this, piece));
		remove.addAll(from.remove);
		model_bmod = from.model_bmod;
		path = from.path;
		fileName = from.fileName;
		casingModel = from.casingModel;
		fullBulletModel = from.fullBulletModel;
		linkModel = from.linkModel;
		dirt = from.dirt;
		scale = from.scale;
		tpscale = from.tpscale;
		whOffX = from.whOffX;
		whOffY = from.whOffY;
		whOffZ = from.whOffZ;
		setMOff(from.mOffX, from.mOffY, from.mOffZ);
		setTPOff(from.tpOffX, from.tpOffY, from.tpOffZ);
		setMGOff(from.mgOffX, from.mgOffY, from.mgOffZ);
		setSPos(from.sPosX, from.sPosY, from.sPosZ);
		setFlamePos(from.flamePosX, from.flamePosY, from.flamePosZ);
		setEjectPos(from.ePosX, from.ePosY, from.ePosZ);
		setlhPos(from.lhPosX, from.lhPosY, from.lhPosZ);
		setlhRot(from.lhRotX, from.lhRotY, from.lhRotZ);
		setrhPos(from.rhPosX, from.rhPosY, from.rhPosZ);
		setrhRot(from.rhRotX, from.rhRotY, from.rhRotZ);
	}

	/** An arm of a 64 by 32 skin, hanging from its shoulder. */
	private BeardieModelRenderer arm(float x)
	{
		BeardieModelRenderer arm = new BeardieModelRenderer(this, 40, 16);
		arm.textureSizeX = 64;
		arm.textureSizeY = 32;
		arm.addBox(x, -2.0F, -2.0F, 4, 12, 4);
		return arm;
	}

	public void setSPos(float x, float y, float z) { sPosX = x; sPosY = y; sPosZ = z; }
	public void setMOff(float x, float y, float z) { mOffX = x; mOffY = y; mOffZ = z; }
	public void setTPOff(float x, float y, float z) { tpOffX = x; tpOffY = y; tpOffZ = z; }
	public void setMGOff(float x, float y, float z) { mgOffX = x; mgOffY = y; mgOffZ = z; }
	public void setFlamePos(float x, float y, float z) { flamePosX = x; flamePosY = y; flamePosZ = z; }
	public void setEjectPos(float x, float y, float z) { ePosX = x; ePosY = y; ePosZ = z; }
	public void setLeftHandPos(float x, float y, float z) { lhPosX = x; lhPosY = y; lhPosZ = z; }
	public void setLeftHandRot(float x, float y, float z) { lhRotX = x; lhRotY = y; lhRotZ = z; }
	public void setRightHandPos(float x, float y, float z) { rhPosX = x; rhPosY = y; rhPosZ = z; }
	public void setRightHandRot(float x, float y, float z) { rhRotX = x; rhRotY = y; rhRotZ = z; }
	public void setlhPos(float x, float y, float z) { setLeftHandPos(x, y, z); }
	public void setlhRot(float x, float y, float z) { setLeftHandRot(x, y, z); }
	public void setrhPos(float x, float y, float z) { setRightHandPos(x, y, z); }
	public void setrhRot(float x, float y, float z) { setRightHandRot(x, y, z); }

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, NONE);
	}

	/**
	 * Draws the pieces but those hidden by remove and those with a part of their own. For a living
	 * holder it also draws the ammo of the gun in its hand; otherwise renderAmmo does.
	 */
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, List<String> remove)
	{
		GL11.glPushMatrix();
		if (dirt)
			GL11.glScalef(1.01F, 1.01F, 1.01F);
		for (BeardieModelRenderer piece : pieces)
		{
			String name = piece.field_78802_n.toLowerCase();
			if (!hidden(name, remove) && !name.startsWith("decal") && !name.startsWith("scopeglass") && tag(name, "bullet") == null && tag(name, "link") == null
					&& tag(name, "ammo") == null)
				piece.render(scale, integralRenderList);
		}
		if (entity instanceof EntityLivingBase)
			renderAmmo(heldGun(entity));
		GL11.glPopMatrix();
	}

	private static boolean hidden(String name, List<String> remove)
	{
		for (String r : remove)
			if (name.startsWith(r.toLowerCase()))
				return true;
		return false;
	}

	/**
	 * The number that follows prefix in name, -1 for prefix alone, null for any other name.
	 */
	private static Integer tag(String name, String prefix)
	{
		if (!name.startsWith(prefix))
			return null;
		String rest = name.substring(prefix.length());
		if (rest.isEmpty())
			return -1;
		return rest.length() < 9 && rest.chars().allMatch(Character::isDigit) ? Integer.valueOf(rest) : null;
	}

	/** The gun a living holder has in its main hand, or a mounted gun's; null for none. */
	private static ItemStack heldGun(Entity holder)
	{
		ItemStack stack = holder instanceof EntityMachineGun ? ((EntityMachineGun) holder).gunStack
				: holder instanceof EntityLivingBase ? ((EntityLivingBase) holder).func_184614_ca() : ItemStack.field_190927_a;
		return stack != null && stack.func_77973_b() instanceof ItemGun ? stack : null;
	}

	private static int rounds(ItemStack gun)
	{
		return gun == null ? 0 : ((ItemGun) gun.func_77973_b()).getAmmoCount(gun);
	}

	/**
	 * Draws model at piece, where the piece would be drawn, or the piece itself without a model.
	 */
	private void drawAt(BeardieModelRenderer piece, ModelBeardieBase model)
	{
		if (model == null)
		{
			piece.render(0.0625F, integralRenderList);
			return;
		}
		GL11.glPushMatrix();
		piece.actLikeChildOf(piece);
		model.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
		GL11.glPopMatrix();
	}

	/**
	 * The magazine pieces while the gun holds rounds of their type, and a belt link at each link
	 * mark up to the rounds left.
	 */
	public void renderAmmo(ItemStack stack)
	{
		if (stack == null || !(stack.func_77973_b() instanceof ItemGun))
			return;
		int rounds = rounds(stack);
		int type = ((ItemGun) stack.func_77973_b()).getAmmoType(stack);
		for (BeardieModelRenderer piece : pieces)
		{
			String name = piece.field_78802_n.toLowerCase();
			Integer ammo = tag(name, "ammo");
			Integer link = tag(name, "link");
			if (ammo != null && rounds > 0 && (ammo < 0 || ammo == type))
				piece.render(0.0625F, integralRenderList);
			else if (link != null && link > 0 && link <= rounds)
				drawAt(piece, linkModel);
		}
	}

	public void renderAmmo(Entity holder)
	{
		renderAmmo(heldGun(holder));
	}

	/**
	 * A round at each bullet mark up to the rounds left, and the loose round an animation holds.
	 */
	public void renderLoadedBullets(Entity holder)
	{
		int rounds = rounds(heldGun(holder));
		for (BeardieModelRenderer piece : pieces)
		{
			Integer n = tag(piece.field_78802_n.toLowerCase(), "bullet");
			if (n != null && n > 0 && n <= rounds)
				drawAt(piece, fullBulletModel);
		}
		if (fullBulletModel != null && (scbaX != 0 || scbaY != 0 || scbaZ != 0))
		{
			GL11.glPushMatrix();
			GL11.glTranslatef(scbaX * 0.0625F, scbaY * 0.0625F, scbaZ * 0.0625F);
			fullBulletModel.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
			GL11.glPopMatrix();
		}
	}

	public void renderDecals(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		renderNamed("decal", scale);
	}

	public void renderScopeGlass(EntityPlayer player, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		renderNamed("scopeglass", scale);
	}

	private void renderNamed(String prefix, float scale)
	{
		for (BeardieModelRenderer piece : pieces)
			if (piece.field_78802_n.toLowerCase().startsWith(prefix))
				piece.render(scale, integralRenderList);
	}

	/** The right arm as the caller posed it, in the skin the caller bound. */
	public void renderHand(EntityPlayer player, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		if (bipedRightArm != null)
			bipedRightArm.render(scale, false);
	}

	public void renderLeftHand(EntityPlayer player, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		if (bipedLeftArm != null)
			bipedLeftArm.render(scale, false);
	}

	/**
	 * Throws a casing of the given model out of the ejection port (ePos), to the right and up.
	 */
	public void addBullet(ModelBeardieBase casing, ItemGun gun)
	{
		Casing c = new Casing();
		c.model = casing;
		c.x = ePosX;
		c.y = ePosY;
		c.z = ePosZ;
		c.mx = (RAND.nextFloat() - 0.5F) * 0.5F;
		c.my = -1.0F - RAND.nextFloat();
		c.mz = 1.5F + RAND.nextFloat();
		casings.add(c);
	}

	/**
	 * Moves the casings one update on, falling and spinning, and drops them after a second.
	 */
	public void updateBullets()
	{
		for (Iterator<Casing> it = casings.iterator(); it.hasNext();)
		{
			Casing c = it.next();
			c.x += c.mx;
			c.y += c.my;
			c.z += c.mz;
			c.my += 0.3F;
			c.spin += 35.0F;
			if (++c.age > 20)
				it.remove();
		}
	}

	public void renderBullet()
	{
		for (Casing c : casings)
		{
			if (c.model == null)
				continue;
			GL11.glPushMatrix();
			GL11.glTranslatef(c.x * 0.0625F, c.y * 0.0625F, c.z * 0.0625F);
			GL11.glRotatef(c.spin, 1.0F, 0.0F, 0.0F);
			c.model.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
			GL11.glPopMatrix();
		}
	}

	/** One casing in flight, in model units. */
	private static class Casing
	{
		ModelBeardieBase model;
		float x, y, z, mx, my, mz, spin;
		int age;
	}
}
