/*
 * A long-lived smoke puff with its own motion. Each tick it saves its previous position, ages and
 * expires, gains a little lift, moves, damps its velocity and turns its angle. Its render method
 * draws nothing, so the puff is only seen where getAngle and its position are read elsewhere.
 */
package ctb.particle;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A big, slow puff of smoke from a smoke grenade or shell. ClientProxy keeps and draws these
 * itself: the puff drifts up and turns slowly about its angle until its long life is over.
 */
@SideOnly(Side.CLIENT)
public class ParticleSmoke extends Particle
{
	public float rotationPitch;
	protected float angle;

	public ParticleSmoke(World world, double x, double y, double z, double motionX, double motionY, double motionZ, float size)
	{
		super(world, x, y, z, motionX, motionY, motionZ);
		// Sets the given velocity again, so the puff moves exactly as passed in rather than with
		// any velocity the base constructor worked out.
		this.field_187129_i = motionX;
		this.field_187130_j = motionY;
		this.field_187131_k = motionZ;
		this.field_70544_f = size;
		// Lifetime of 400 to 599 ticks.
		this.field_70547_e = 400 + this.field_187136_p.nextInt(200);
		// Random starting angle in degrees, 0 to 360.
		this.angle = this.field_187136_p.nextFloat() * 360.0F;
	}

	public float getAngle()
	{
		return this.angle;
	}

	@Override
	public void func_189213_a()
	{
		// The previous position is kept for interpolation between ticks.
		this.field_187123_c = this.field_187126_f;
		this.field_187124_d = this.field_187127_g;
		this.field_187125_e = this.field_187128_h;
		// Past its lifetime it is marked expired, but this tick still moves it once more.
		if (this.field_70546_d++ >= this.field_70547_e)
			this.func_187112_i();
		// Upward drift of 0.0005 per tick, added before damping, so a puff at rest slowly rises to
		// a steady speed.
		this.field_187130_j += 0.0005D;
		this.field_187126_f += this.field_187129_i;
		this.field_187127_g += this.field_187130_j;
		this.field_187128_h += this.field_187131_k;
		// Each tick keeps 96% of the speed; after 20 ticks about 0.44 of the starting speed is
		// left (0.96^20).
		this.field_187129_i *= 0.96D;
		this.field_187130_j *= 0.96D;
		this.field_187131_k *= 0.96D;
		// Turns 0.1 degree per tick, which is 2 degrees per second at 20 ticks per second.
		this.angle += 0.1F;
	}

	@Override
	public void func_180434_a(BufferBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ)
	{
	}
}
