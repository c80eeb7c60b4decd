package ctb.models.entities;

import ctb.entity.EntitySoldier;
import ctb.models.ModelArmor;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;

/**
 * A soldier bot's body, for a 64 by 32 skin. It is posed by ModelArmor's soldier pose (guns, statues,
 * crouching, ragdolls), whose lower legs RL2 and LL2 are the shins here, hung below the thighs as in
 * ModelCTBPlayer. Other entities get the pose of a player.
 */
public class ModelCTBSoldier extends ModelArmor
{
	public ModelCTBSoldier()
	{
		this(0.0F);
	}

	/**
	 * size grows every box, as for the armour layers.
	 */
	public ModelCTBSoldier(float size)
	{
		super((Item) null, true, null);
		field_78090_t = 64;
		field_78089_u = 32;
		field_78116_c = bodyPart(0, 0, -4, -8, -4, 8, 8, 8, size, 0, 0);
		field_178720_f = bodyPart(32, 0, -4, -8, -4, 8, 8, 8, size + 0.5F, 0, 0);
		field_78115_e = bodyPart(16, 16, -4, 0, -2, 8, 12, 4, size, 0, 0);
		field_178723_h = bodyPart(40, 16, -3, -2, -2, 4, 12, 4, size, -5, 2);
		field_178724_i = bodyPart(40, 16, -1, -2, -2, 4, 12, 4, size, 5, 2);
		field_178721_j = bodyPart(0, 16, -2, 0, -2, 4, 6, 4, size, -1.9F, 12);
		field_178722_k = bodyPart(0, 16, -2, 0, -2, 4, 6, 4, size, 1.9F, 12);
		field_178724_i.field_78809_i = field_178722_k.field_78809_i = true;
		RL2.addBox(0, 0, 0, 4, 6, 4, size);
		LL2.addBox(0, 0, 0, 4, 6, 4, size);
		RL2.textureSizeX = LL2.textureSizeX = 64;
		RL2.textureSizeY = LL2.textureSizeY = 32;
		field_178721_j.func_78792_a(RL2);
		field_178722_k.func_78792_a(LL2);
	}

	private ModelRenderer bodyPart(int u, int v, float x, float y, float z, int width, int height, int depth, float size, float pivotX, float pivotY)
	{
		ModelRenderer part = new ModelRenderer(this, u, v);
		part.func_78790_a(x, y, z, width, height, depth, size);
		part.func_78793_a(pivotX, pivotY, 0.0F);
		return part;
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		if (entity instanceof EntitySoldier)
			setRotationAnglesSoldier(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		else
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
	}

	/**
	 * Poses the body and draws it (ModelArmor itself draws only armour); it sits lower while
	 * sneaking.
	 */
	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		GlStateManager.func_179094_E();
		if (entity != null && entity.func_70093_af())
			GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
		for (ModelRenderer part : new ModelRenderer[] {field_78116_c, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k, field_178720_f})
			part.func_78785_a(scale);
		GlStateManager.func_179121_F();
	}
}
