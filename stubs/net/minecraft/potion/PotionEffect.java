/* Stand-in for the game (Minecraft 1.12.2): a potion effect with its level and time left. */
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;

public class PotionEffect implements Comparable<PotionEffect>
{
    private final Potion potion;
    private int duration;
    private int amplifier;
    private boolean isAmbient;
    private boolean showParticles;

    public PotionEffect(Potion potion, int duration, int amplifier) { this(potion, duration, amplifier, false, true); }

    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles)
    {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
        this.isAmbient = ambient;
        this.showParticles = showParticles;
    }

    /** combine: keeps the stronger level, or the longer time at the same level. */
    public void func_76452_a(PotionEffect other)
    {
        if (other.amplifier > amplifier)
        {
            amplifier = other.amplifier;
            duration = other.duration;
        }
        else if (other.amplifier == amplifier && duration < other.duration)
        {
            duration = other.duration;
        }
        // Ambience is always copied here, where the game takes it only when neither branch above
        // applied and the other effect is not ambient.
        isAmbient = other.isAmbient;
        showParticles = other.showParticles;
    }

    public Potion func_188419_a() { return potion; }
    public int func_76459_b() { return duration; }
    public int func_76458_c() { return amplifier; }
    public String func_76453_d() { return potion.func_76393_a(); }

    /** onUpdate: counts the effect down; false once it has run out. */
    public boolean func_76455_a(EntityLivingBase entity)
    {
        if (duration > 0) duration--;
        return duration > 0;
    }

    public int compareTo(PotionEffect o)
    {
        return Integer.compare(o.duration, duration);
    }

    public String toString()
    {
        return func_76453_d() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
