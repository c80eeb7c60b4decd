/*
 * Replaces vanilla fire's ticking with its own schedule. A placed fire asks for an update 30 to 39
 * ticks later, and at each update it either goes out or reschedules itself; it never spreads.
 */
package ctb.blocks;

import ctb.CTB;

import java.util.Random;

import net.minecraft.block.BlockFire;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The fire that flames and incendiaries leave on the ground. It sets alight whatever walks into it
 * and burns out after a while without spreading, so the battlefield keeps its shape.
 */
public class BlockCTBFire extends BlockFire
{
	public BlockCTBFire()
	{
		super();
		CTB.blockList.add(this);
	}

	@Override
	public void func_176213_c(World world, BlockPos pos, IBlockState state)
	{
		world.func_175684_a(pos, this, 30 + world.field_73012_v.nextInt(10));
	}

	@Override
	public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand)
	{
		// One update in three puts the fire out, and it goes out at once when the block below is
		// air; only an unbroken chain of reschedules keeps it burning.
		if (rand.nextInt(3) == 0 || world.func_175623_d(pos.func_177977_b()))
			world.func_175698_g(pos);
		else
			world.func_175684_a(pos, this, 30 + rand.nextInt(10));
	}

	@Override
	public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity)
	{
		// Sets the entity alight for 8 seconds only if the fire damage actually hit, so entities
		// that ignore the damage are not ignited.
		if (!world.field_72995_K && entity.func_70097_a(DamageSource.field_76372_a, 1.0F))
			entity.func_70015_d(8);
	}
}
