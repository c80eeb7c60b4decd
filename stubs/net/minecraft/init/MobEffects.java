/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.init;

import java.util.*;
import java.io.*;
import net.minecraft.potion.Potion;

public class MobEffects
{
    public MobEffects() {}
    public static Potion field_76421_d;
    public static Potion field_76439_r;
}
