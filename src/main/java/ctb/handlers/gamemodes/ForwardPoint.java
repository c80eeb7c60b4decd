/*
 * Holds a fireteam spawn's place, side and squad; destroyForwardPoint removes its block from the
 * world.
 */
package ctb.handlers.gamemodes;

import ctb.CTB;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A fireteam's spawn point in Frontline. health is a percentage, delay the ticks before it can be
 * used or replaced.
 */
public class ForwardPoint
{
	public Position position;
	public int side, squad, delay;
	public float health = 100.0F;

	public ForwardPoint(Position position, int side)
	{
		this.position = position;
		this.side = side;
	}

	/**
	 * Removes the point's block if it is still there.
	 */
	public void destroyForwardPoint(World world)
	{
		// Casting truncates, so 12.9 becomes block 12.
		BlockPos pos = new BlockPos((int) position.x, (int) position.y, (int) position.z);
		Block block = world.func_180495_p(pos).func_177230_c();
		// Any other block found there, such as one built later, is left alone.
		if (block == CTB.allyFP || block == CTB.axisFP)
			world.func_175698_g(pos);
	}
}
