/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.block.material;

import java.util.*;
import java.io.*;

public class Material
{
    public Material() {}
    public static Material field_151573_f;
    public static Material field_151575_d;
    public static Material field_151576_e;
    public static Material field_151577_b;
    public static Material field_151578_c;
    public static Material field_151579_a;
    public static Material field_151580_n;
    public static Material field_151581_o;
    public static Material field_151582_l;
    public static Material field_151584_j;
    public static Material field_151592_s;
    public static Material field_151595_p;
    public MapColor func_151565_r() { return null; }
}
