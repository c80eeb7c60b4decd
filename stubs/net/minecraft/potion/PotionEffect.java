/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.potion;

import java.util.*;
import java.io.*;

public class PotionEffect
{
    public PotionEffect() {}
    public PotionEffect(Potion p0, int p1, int p2, boolean p3, boolean p4) {}
    public PotionEffect(Potion p0, int p1, int p2) {}
    public int func_76458_c() { return 0; }
    public int func_76459_b() { return 0; }
}
