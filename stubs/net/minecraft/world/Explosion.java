/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.world;

import java.util.*;
import java.io.*;

public class Explosion
{
    public Explosion() {}
    private float field_77280_f;
    private boolean field_77286_a;
    private boolean field_82755_b;
    public void func_77278_a() { }
    public void func_77279_a(boolean p0) { }
}
