/*
 * A short-lived, fixed-angle smoke puff that moves only in x and y.
 */
package ctb.particle;

import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The short puff left at the muzzle of a black-powder gun, turned to the shooter's yaw.
 */
@SideOnly(Side.CLIENT)
public class ParticleGunSmoke extends ParticleSmoke
{
	public ParticleGunSmoke(World world, double x, double y, double z, double motionX, double motionY, int rotation, float size)
	{
		super(world, x, y, z, motionX, motionY, 0.0D, size);
		this.angle = rotation;
		// 60 to 99 ticks, far shorter than the 400 to 599 of the base puff.
		this.field_70547_e = 60 + this.field_187136_p.nextInt(40);
	}
}
