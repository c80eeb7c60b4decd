/* Stand-in for the game (Minecraft 1.12.2): what a block is made of. */
package net.minecraft.block.material;

public class Material
{
    public static final Material field_151579_a = new Material(MapColor.field_151660_b).notSolid().replaceable();
    public static final Material field_151577_b = new Material(MapColor.field_151661_c);
    public static final Material field_151578_c = new Material(MapColor.field_151664_l);
    public static final Material field_151575_d = new Material(MapColor.field_151663_o);
    public static final Material field_151576_e = new Material(MapColor.field_151665_m);
    public static final Material field_151573_f = new Material(MapColor.field_151668_h);
    public static final Material field_151586_h = new Material(MapColor.field_151662_n).notSolid().replaceable().liquid();
    public static final Material field_151584_j = new Material(MapColor.field_151669_i);
    public static final Material field_151585_k = new Material(MapColor.field_151669_i).notSolid();
    public static final Material field_151582_l = new Material(MapColor.field_151669_i).notSolid().replaceable();
    public static final Material field_151580_n = new Material(MapColor.field_151659_e);
    public static final Material field_151581_o = new Material(MapColor.field_151660_b).notSolid().replaceable();
    public static final Material field_151595_p = new Material(MapColor.field_151658_d);
    public static final Material field_151594_q = new Material(MapColor.field_151660_b).notSolid();
    public static final Material field_151592_s = new Material(MapColor.field_151660_b);
    private final MapColor color;
    /**
     * This stub keeps only three flags; the game's materials also carry tool, push, opacity, light
     * and translucency flags.
     */
    private boolean solid = true, replaceable, liquid;

    public Material(MapColor color)
    {
        this.color = color;
    }

    private Material notSolid() { solid = false; return this; }
    private Material replaceable() { replaceable = true; return this; }
    private Material liquid() { liquid = true; return this; }

    public MapColor func_151565_r() { return color; }
    public boolean func_76230_c() { return solid; }
    public boolean func_76222_j() { return replaceable; }
    public boolean func_76224_d() { return liquid; }
}
