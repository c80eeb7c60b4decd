/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.nbt;

import java.util.*;
import java.io.*;

public class NBTTagCompound extends NBTBase
{
    public NBTTagCompound() {}
    public NBTTagCompound func_74737_b() { return null; }
    public void func_74757_a(String p0, boolean p1) { }
    public int[] func_74759_k(String p0) { return null; }
    public float func_74760_g(String p0) { return 0.0F; }
    public int func_74762_e(String p0) { return 0; }
    public boolean func_74764_b(String p0) { return false; }
    public short func_74765_d(String p0) { return 0; }
    public boolean func_74767_n(String p0) { return false; }
    public void func_74768_a(String p0, int p1) { }
    public double func_74769_h(String p0) { return 0.0D; }
    public byte func_74771_c(String p0) { return 0; }
    public void func_74774_a(String p0, byte p1) { }
    public NBTTagCompound func_74775_l(String p0) { return null; }
    public void func_74776_a(String p0, float p1) { }
    public void func_74777_a(String p0, short p1) { }
    public void func_74778_a(String p0, String p1) { }
    public String func_74779_i(String p0) { return null; }
    public void func_74780_a(String p0, double p1) { }
    public void func_74782_a(String p0, NBTBase p1) { }
    public void func_74783_a(String p0, int[] p1) { }
}
