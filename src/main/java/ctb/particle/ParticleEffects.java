/*
 * Turns a named effect into a vanilla particle in the client world.
 */
package ctb.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.util.EnumParticleTypes;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Spawns the mod's named particle effects in the client world.
 */
@SideOnly(Side.CLIENT)
public class ParticleEffects
{
	/**
	 * "FlameThrower" is the flame trail of burning shots; other names have no effect.
	 */
	public static void spawnParticle(String name, double x, double y, double z, double vx, double vy, double vz)
	{
		Minecraft mc = Minecraft.func_71410_x();
		// No world exists yet before a game is joined, so calls made then do nothing.
		if (mc.field_71441_e != null && name.equals("FlameThrower"))
			mc.field_71441_e.func_175688_a(EnumParticleTypes.FLAME, x, y, z, vx, vy, vz);
	}
}
