/* Stand-in for the game (Minecraft 1.12.2): the two-legged model: head, headwear, body, arms and legs, with their poses. */
package net.minecraft.client.model;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumHandSide;

public class ModelBiped extends ModelBase
{
    public ModelRenderer field_78116_c, field_178720_f, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k;
    public ModelBiped.ArmPose field_187075_l = ArmPose.EMPTY;
    public ModelBiped.ArmPose field_187076_m = ArmPose.EMPTY;
    public boolean field_78117_n;

    public ModelBiped()
    {
        this(0.0F);
    }

    public ModelBiped(float size)
    {
        this(size, 32);
    }

    /** yOffset moves every part down. */
    public ModelBiped(float size, float yOffset, int textureWidth, int textureHeight)
    {
        this(size, textureHeight);
        field_78090_t = textureWidth;
        for (ModelRenderer part : new ModelRenderer[] {field_78116_c, field_178720_f, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k})
            part.field_78797_d += yOffset;
    }

    protected ModelBiped(float size, int textureHeight)
    {
        field_78089_u = textureHeight;
        field_78116_c = part(0, 0, -4, -8, -4, 8, 8, 8, size, 0, 0);
        field_178720_f = part(32, 0, -4, -8, -4, 8, 8, 8, size + 0.5F, 0, 0);
        field_78115_e = part(16, 16, -4, 0, -2, 8, 12, 4, size, 0, 0);
        field_178723_h = part(40, 16, -3, -2, -2, 4, 12, 4, size, -5, 2);
        field_178724_i = part(40, 16, -1, -2, -2, 4, 12, 4, size, 5, 2);
        field_178721_j = part(0, 16, -2, 0, -2, 4, 12, 4, size, -1.9F, 12);
        field_178722_k = part(0, 16, -2, 0, -2, 4, 12, 4, size, 1.9F, 12);
        field_178724_i.field_78809_i = field_178722_k.field_78809_i = true;
    }

    /** A part with one box, hung at (pivotX, pivotY, 0). */
    protected ModelRenderer part(int u, int v, float x, float y, float z, int width, int height, int depth, float size, float pivotX, float pivotY)
    {
        ModelRenderer part = new ModelRenderer(this, u, v);
        part.func_78790_a(x, y, z, width, height, depth, size);
        part.func_78793_a(pivotX, pivotY, 0);
        return part;
    }

    /** Head follows the look; arms and legs swing with the walk; the body leans when sneaking. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
    {
        field_78116_c.field_78796_g = field_178720_f.field_78796_g = netHeadYaw * 0.017453292F;
        field_78116_c.field_78795_f = field_178720_f.field_78795_f = headPitch * 0.017453292F;
        // Only the walking swing is posed; the game also poses arms for held items, bow aim,
        // attack swing, riding and idle bob, and this never reads the arm pose fields.
        float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        field_178723_h.field_78795_f = -swing;
        field_178724_i.field_78795_f = swing;
        field_178721_j.field_78795_f = swing * 1.4F;
        field_178722_k.field_78795_f = -swing * 1.4F;
        // Sneaking only tilts the body here; the game also moves the arms, legs and head for it.
        field_78115_e.field_78795_f = field_78117_n ? 0.5F : 0.0F;
    }

    /** Poses the parts, then draws each. */
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        for (ModelRenderer part : new ModelRenderer[] {field_78116_c, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k, field_178720_f})
            part.func_78785_a(scale);
    }

    protected EnumHandSide func_187072_a(Entity entity)
    {
        // Always the right hand; the game asks the living entity for its main hand.
        return EnumHandSide.RIGHT;
    }

    protected ModelRenderer func_187074_a(EnumHandSide side)
    {
        return side == EnumHandSide.LEFT ? field_178724_i : field_178723_h;
    }

    public enum ArmPose
    {
        EMPTY, ITEM, BLOCK, BOW_AND_ARROW
    }
}
