/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util;

import java.util.*;
import java.io.*;
import net.minecraft.entity.Entity;

public class DamageSource
{
    public DamageSource() {}
    public static DamageSource field_76367_g;
    public static DamageSource field_76368_d;
    public static DamageSource field_76370_b;
    public String field_76373_n;
    public static DamageSource field_76379_h;
    protected DamageSource(String p0) {}
    public Entity func_76346_g() { return null; }
    protected DamageSource func_76348_h() { return null; }
    public DamageSource func_76349_b() { return null; }
    public DamageSource func_76351_m() { return null; }
    public String func_76355_l() { return null; }
    public Entity func_76364_f() { return null; }
    public DamageSource func_94540_d() { return null; }
}
