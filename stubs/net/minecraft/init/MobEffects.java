/* Stand-in for the game (Minecraft 1.12.2): the game's own potion effects that the mod names. */
package net.minecraft.init;

import net.minecraft.potion.Potion;

public class MobEffects
{
    public static final Potion field_76421_d = Potion.register(2, "slowness", new Potion(true, 5926017).func_76390_b("effect.moveSlowdown"));
    public static final Potion field_76439_r = Potion.register(16, "night_vision", new Potion(false, 2039713).func_76390_b("effect.nightVision"));
}
