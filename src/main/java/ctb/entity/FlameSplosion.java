/*
 * Replaces both explosion phases. The first phase gathers a solid sphere of block positions and,
 * on the server, burns entities in reach. The second phase adds a flame particle and, only when
 * the fire flag taken from placeFlames is set, lights some of those positions. It depends on the
 * list the first fills.
 */
package ctb.entity;

import ctb.CTB;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A burst of flame from a flamethrower or an incendiary: whatever it reaches is set alight, and
 * with placeFlames on, the mod's fire springs up on the ground around it (cleared again at the
 * map reset). It breaks nothing.
 */
public class FlameSplosion extends CTBExplosion
{
	public FlameSplosion(World world, Entity exploder, double x, double y, double z, float size, List<BlockPos> blocks)
	{
		super(world, exploder, x, y, z, size, blocks);
		this.field_77286_a = CTBDataHandler.placeFlames;
		this.damage = 0;
	}

	@Override
	public void func_77278_a()
	{
		// The radius rounds up and offsets with i*i + j*j + k*k at most r*r are kept: size 2.5
		// gives r 3 and 123 positions.
		int r = (int) Math.ceil(this.field_77280_f);
		BlockPos centre = new BlockPos(this.x, this.y, this.z);
		for (int i = -r; i <= r; i++)
			for (int j = -r; j <= r; j++)
				for (int k = -r; k <= r; k++)
					if (i * i + j * j + k * k <= r * r)
						this.blocks.add(centre.func_177982_a(i, j, k));
		if (this.world.field_72995_K)
			return;
		// Entities in the cube, the exploder excluded, must also lie within the unrounded size;
		// each is set burning for 8 seconds only if the 1-point fire damage lands.
		for (Entity entity : this.world.func_72839_b(this.exploder, new AxisAlignedBB(centre).func_186662_g(r)))
			if (entity.func_70011_f(this.x, this.y, this.z) <= this.field_77280_f && entity.func_70097_a(CTB.causeFireDamage(this.exploder), 1.0F))
				entity.func_70015_d(8);
	}

	@Override
	public void func_77279_a(boolean particles)
	{
		if (particles)
			this.world.func_175688_a(EnumParticleTypes.FLAME, this.x, this.y, this.z, 0.0D, 0.05D, 0.0D);
		if (this.world.field_72995_K || !this.field_77286_a)
			return;
		for (BlockPos pos : this.blocks)
			if (this.world.func_175623_d(pos) && this.world.func_180495_p(pos.func_177977_b()).func_185913_b() && this.rand.nextInt(4) == 0)
			{
				this.world.func_175656_a(pos, CTB.ctbFire.func_176223_P());
				if (CTBDataHandler.hasGame())
					CTBDataHandler.removeBlocks.add(new Position(pos));
			}
	}
}
