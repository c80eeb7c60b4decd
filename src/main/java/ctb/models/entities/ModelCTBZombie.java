/*
 * Poses the arms of a biped model: the parent's pose is computed first, then the rotations of
 * field_178723_h and field_178724_i are overwritten. They reach forward by an amount that depends
 * on whether the mob has a target, plus the swing term from field_78095_p. On top of that come a
 * small opposing bob and sway driven by ageInTicks.
 */
package ctb.models.entities;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.MathHelper;

/**
 * A fallen soldier risen: a biped that walks with its arms held out in front, raised higher while
 * it has someone to attack. Unlike the game's zombie model it fits any mob.
 */
public class ModelCTBZombie extends ModelBiped
{
	/**
	 * tallTexture takes a 64 by 32 skin, as the soldiers wear, otherwise 64 by 64.
	 */
	public ModelCTBZombie(float modelSize, boolean tallTexture)
	{
		super(modelSize, 0.0F, 64, tallTexture ? 32 : 64);
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		// The parent sets every limb first. The lines below replace only the arm rotations, so the
		// head, body and legs keep the ordinary biped pose.
		super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		// attacking is true only for an EntityLiving whose func_70638_az result is non-null; any
		// other Entity is always posed as not attacking.
		boolean attacking = entity instanceof EntityLiving && ((EntityLiving) entity).func_70638_az() != null;
		float swing = MathHelper.func_76126_a(field_78095_p * (float) Math.PI);
		// Worked numbers with swing 0: a target gives -PI/1.5 ≈ -2.09 rad and no target gives
		// -PI/2.25 ≈ -1.40 rad. A full swing (sine 1 at field_78095_p 0.5) adds 1.2 to either.
		float reach = -(float) Math.PI / (attacking ? 1.5F : 2.25F) + swing * 1.2F;
		// The arms sway a little with the zombie's age, the two against each other.
		float sway = MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F;
		float bob = MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
		// bob is added to one arm and subtracted from the other, so the arms rise and fall out of
		// step.
		field_178723_h.field_78795_f = reach + bob;
		field_178724_i.field_78795_f = reach - bob;
		// The two arms get mirrored yaw: at swing 0 they are -0.1 and 0.1, and at swing 1 the term
		// 0.1 - 0.6 = -0.5 flips both signs.
		field_178723_h.field_78796_g = -(0.1F - swing * 0.6F);
		field_178724_i.field_78796_g = 0.1F - swing * 0.6F;
		field_178723_h.field_78808_h = sway;
		field_178724_i.field_78808_h = -sway;
	}
}
