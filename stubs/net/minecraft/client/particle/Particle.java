/* Stand-in for the game (Minecraft 1.12.2): a particle that moves, falls and ages until it expires; nothing is drawn. */
package net.minecraft.client.particle;

import java.util.Random;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class Particle
{
    protected double field_187123_c, field_187124_d, field_187125_e;
    protected double field_187126_f, field_187127_g, field_187128_h;
    protected double field_187129_i, field_187130_j, field_187131_k;
    protected boolean field_187133_m;
    protected int field_70546_d;
    protected int field_70547_e;
    protected float field_70545_g;
    protected float field_70544_f;
    protected Random field_187136_p = new Random();

    protected Particle(World world, double x, double y, double z)
    {
        field_187126_f = field_187123_c = x;
        field_187127_g = field_187124_d = y;
        field_187128_h = field_187125_e = z;
        field_70544_f = (field_187136_p.nextFloat() * 0.5F + 0.5F) * 2.0F;
        field_70547_e = (int) (4.0F / (field_187136_p.nextFloat() * 0.9F + 0.1F));
    }

    protected Particle(World world, double x, double y, double z, double motionX, double motionY, double motionZ)
    {
        this(world, x, y, z);
        // Kept as given; the game adds random spread to the motion and rescales it.
        field_187129_i = motionX;
        field_187130_j = motionY;
        field_187131_k = motionZ;
    }

    /** Moves by its motion, falls by its gravity, slows down, and expires at its maximum age. */
    public void func_189213_a()
    {
        field_187123_c = field_187126_f;
        field_187124_d = field_187127_g;
        field_187125_e = field_187128_h;
        if (field_70546_d++ >= field_70547_e)
            func_187112_i();
        field_187130_j -= 0.04D * field_70545_g;
        // Added straight on: unlike the game, no collision with blocks and no extra slowing on the
        // ground.
        field_187126_f += field_187129_i;
        field_187127_g += field_187130_j;
        field_187128_h += field_187131_k;
        field_187129_i *= 0.98D;
        field_187130_j *= 0.98D;
        field_187131_k *= 0.98D;
    }

    public void func_180434_a(BufferBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ)
    {
    }

    public void func_187112_i()
    {
        field_187133_m = true;
    }

    public boolean func_187113_k()
    {
        return !field_187133_m;
    }
}
