/* Stand-in for the game (Minecraft 1.12.2): one part of a model: its boxes, rotation point, angles, offset and child parts; drawing one draws its children, nothing else is drawn. */
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer
{
    public float field_78800_c, field_78797_d, field_78798_e;
    public float field_78795_f, field_78796_g, field_78808_h;
    public float field_82906_o, field_82908_p, field_82907_q;
    public String field_78802_n;
    public List<ModelRenderer> field_78805_m;
    public boolean field_78807_k;
    public boolean field_78809_i;
    /** The boxes, each as {x, y, z, width, height, depth, grow}. */
    public final List<float[]> boxes = new ArrayList<>();

    public ModelRenderer(ModelBase model, int textureU, int textureV)
    {
        // The texture offsets are ignored.
        model.field_78092_r.add(this);
    }

    public void func_78790_a(float x, float y, float z, int width, int height, int depth, float grow)
    {
        boxes.add(new float[] {x, y, z, width, height, depth, grow});
    }

    public void func_78792_a(ModelRenderer child)
    {
        if (field_78805_m == null)
            field_78805_m = new ArrayList<>();
        field_78805_m.add(child);
    }

    public void func_78793_a(float x, float y, float z)
    {
        field_78800_c = x;
        field_78797_d = y;
        field_78798_e = z;
    }

    public void func_78785_a(float scale)
    {
        // No boxes are drawn, only children visited; the game also requires the part to be shown.
        if (!field_78807_k && field_78805_m != null)
            for (ModelRenderer child : field_78805_m)
                child.func_78785_a(scale);
    }
}
