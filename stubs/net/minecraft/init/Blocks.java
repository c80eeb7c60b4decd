/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.init;

import java.util.*;
import java.io.*;
import net.minecraft.block.Block;
import net.minecraft.block.BlockBeacon;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockSand;

public class Blocks
{
    public Blocks() {}
    public static Block field_150325_L;
    public static Block field_150344_f;
    public static Block field_150346_d;
    public static Block field_150347_e;
    public static Block field_150348_b;
    public static Block field_150350_a;
    public static BlockSand field_150354_m;
    public static BlockLeaves field_150362_t;
    public static Block field_150392_bi;
    public static Block field_150410_aZ;
    public static Block field_150415_aT;
    public static Block field_150431_aC;
    public static Block field_150432_aD;
    public static BlockBeacon field_150461_bJ;
    public static Block field_150468_ap;
    public static BlockFire field_150480_ab;
    public static Block field_180400_cw;
}
