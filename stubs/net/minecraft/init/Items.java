/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.init;

import java.util.*;
import java.io.*;
import net.minecraft.item.Item;

public class Items
{
    public Items() {}
    public static Item field_151007_F;
    public static Item field_151014_N;
    public static Item field_151015_O;
    public static Item field_151016_H;
    public static Item field_151034_e;
    public static Item field_151042_j;
    public static Item field_151044_h;
    public static Item field_151055_y;
    public static Item field_151069_bo;
    public static Item field_151071_bq;
    public static Item field_151083_be;
    public static Item field_151100_aR;
    public static Item field_151102_aT;
    public static Item field_151110_aK;
    public static Item field_151114_aO;
    public static Item field_151115_aP;
    public static Item field_151116_aA;
    public static Item field_151117_aB;
    public static Item field_151120_aE;
    public static Item field_151121_aF;
    public static Item field_151133_ar;
    public static Item field_151137_ax;
    public static Item field_151138_bX;
    public static Item field_151157_am;
    public static Item field_190931_a;
}
