/*
 * Runs an explosion in two calls that share the blocks list. func_77278_a traces the blast on the
 * server, collecting reachable block positions and damaging and pushing nearby entities.
 * func_77279_a plays sound and particles on both sides; on the server it then saves and removes
 * the collected blocks, throws some as debris and may set fires. The trace has to run first,
 * because the second call only reads what it collected.
 */
package ctb.entity;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.gamemodes.SavedBlock;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

/**
 * The mod's explosion. field_77286_a lights fires, field_82755_b breaks blocks (only inside the
 * map's destruction bounds, when it has any), damage scales the harm to entities (2 matches a
 * plain explosion of the same size) and destructionPhysics throws broken blocks about as falling
 * debris inside the physics bounds. Blocks broken during a game are saved for the map reset.
 * Clients replay it for the effects only.
 */
public class CTBExplosion extends Explosion
{
	public boolean field_77286_a;
	public boolean field_82755_b;
	/**
	 * Blast size: scales ray strength, entity reach (twice the size) and debris speed.
	 */
	public float field_77280_f;
	/**
	 * At 0 or below, entities are only pushed, not hurt.
	 */
	public float damage = 2;
	public boolean destructionPhysics;

	protected final World world;
	protected final Entity exploder;
	protected final double x, y, z;
	protected final Random rand = new Random();
	/**
	 * Filled by func_77278_a and read by func_77279_a; the protected constructor lets a caller
	 * pass its own list.
	 */
	protected final List<BlockPos> blocks;

	public CTBExplosion(World world, Entity exploder, double x, double y, double z, float size)
	{
		this(world, exploder, x, y, z, size, new ArrayList<BlockPos>());
	}

	protected CTBExplosion(World world, Entity exploder, double x, double y, double z, float size, List<BlockPos> blocks)
	{
		// field_77286_a and field_82755_b here hide the parent's fields and start false whatever
		// is passed to super, so they take effect only when set after construction.
		super(world, exploder, x, y, z, size, false, true);
		this.world = world;
		this.exploder = exploder;
		this.x = x;
		this.y = y;
		this.z = z;
		this.field_77280_f = size;
		this.blocks = blocks;
	}

	/**
	 * Finds the blocks the blast reaches, by rays from the centre losing strength on each block's
	 * resistance, then hurts and pushes the entities around it. Both happen on the server only.
	 */
	@Override
	public void func_77278_a()
	{
		if (this.world.field_72995_K)
			return;
		LinkedHashSet<BlockPos> set = new LinkedHashSet<BlockPos>();
		// Only the outer shell of the 16x16x16 grid is used (the check below skips inner points),
		// giving 4096 - 2744 = 1352 ray directions.
		for (int i = 0; i < 16; i++)
			for (int j = 0; j < 16; j++)
				for (int k = 0; k < 16; k++)
				{
					if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15)
						continue;
					// i / 7.5 - 1 spans -1 to 1, so each shell point gives a direction from the
					// centre, normalised by len before stepping.
					double dx = i / 7.5D - 1, dy = j / 7.5D - 1, dz = k / 7.5D - 1;
					double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
					double px = this.x, py = this.y, pz = this.z;
					// Each ray starts at 0.7 to 1.3 times the size and loses 0.225 per 0.3-block
					// step, plus (resistance + 0.3) * 0.3 on every non-air block. A size 4 blast
					// with nothing in the way walks 13 to 24 steps, about 4 to 7 blocks.
					for (float power = this.field_77280_f * (0.7F + this.rand.nextFloat() * 0.6F); power > 0; power -= 0.225F)
					{
						BlockPos pos = new BlockPos(px, py, pz);
						IBlockState state = this.world.func_180495_p(pos);
						if (state.func_185904_a() != Material.field_151579_a)
							power -= (state.func_177230_c().func_149638_a(this.exploder) + 0.3F) * 0.3F;
						// Air positions are recorded too and skipped later in func_77279_a; the
						// LinkedHashSet keeps each position once, in the order first reached.
						if (power > 0 && inBounds(CTBServerTicker.destroyBounds, pos))
							set.add(pos);
						px += dx / len * 0.3D;
						py += dy / len * 0.3D;
						pz += dz / len * 0.3D;
					}
				}
		this.blocks.addAll(set);

		// Entities are searched within twice the size plus one block; dist is the distance divided
		// by that reach, so anything farther than the reach is skipped.
		float reach = this.field_77280_f * 2;
		List<Entity> list = this.world.func_72839_b(this.exploder, new AxisAlignedBB(this.x - reach - 1, this.y - reach - 1, this.z - reach - 1, this.x + reach + 1, this.y + reach + 1, this.z + reach + 1));
		Vec3d centre = new Vec3d(this.x, this.y, this.z);
		DamageSource source = this.source();
		for (Entity entity : list)
		{
			double dist = entity.func_70011_f(this.x, this.y, this.z) / reach;
			double dx = entity.field_70165_t - this.x, dy = entity.field_70163_u + entity.func_70047_e() - this.y, dz = entity.field_70161_v - this.z;
			double len = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
			if (dist > 1 || len == 0)
				continue;
			// impact falls linearly from 1 at the centre to 0 at the reach, multiplied by the
			// factor func_72842_a returns for the entity's box.
			double impact = (1 - dist) * this.world.func_72842_a(centre, entity.func_174813_aQ());
			if (this.damage > 0)
				entity.func_70097_a(source, (float) ((impact * impact + impact) / 2 * 7 * this.field_77280_f * this.damage + 1));
			// The push is the unit direction from the centre to the entity's eyes times impact,
			// applied even when damage is off.
			entity.field_70159_w += dx / len * impact;
			entity.field_70181_x += dy / len * impact;
			entity.field_70179_y += dz / len * impact;
		}
	}

	/**
	 * Sound and smoke on both sides; on the server the reached blocks break (or fly off as
	 * debris) and, with field_77286_a, some of the cleared spots catch fire.
	 */
	@Override
	public void func_77279_a(boolean particles)
	{
		// The pitch varies randomly between about 0.56 and 0.84.
		this.world.func_184148_a(null, this.x, this.y, this.z, SoundEvents.field_187539_bB, SoundCategory.BLOCKS, 4.0F, (1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F) * 0.7F);
		// The huge particle shows only for block-breaking blasts of size 2 or more.
		if (particles)
			this.world.func_175688_a(this.field_77280_f >= 2 && this.field_82755_b ? EnumParticleTypes.EXPLOSION_HUGE : EnumParticleTypes.EXPLOSION_LARGE, this.x, this.y, this.z, 1.0D, 0.0D, 0.0D);
		if (this.world.field_72995_K)
			return;
		for (BlockPos pos : this.blocks)
		{
			IBlockState state = this.world.func_180495_p(pos);
			// Nothing breaks unless field_82755_b is set; air positions from the trace are
			// skipped.
			if (!this.field_82755_b || state.func_185904_a() == Material.field_151579_a)
				continue;
			// Saved before removal so the map reset gets the block's original state.
			saveBlock(this.world, pos, state);
			// About one in three broken blocks inside the physics bounds becomes debris.
			if (this.destructionPhysics && this.rand.nextInt(3) == 0 && inBounds(CTBServerTicker.physicsBounds, pos))
			{
				EntityCTBFallingBlock debris = new EntityCTBFallingBlock(this.world, pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, state);
				// Horizontal speed is the offset from the centre divided by the size, so a block
				// centred 2 blocks east of a size 4 blast starts at 0.5 eastward, with an upward
				// speed of 0.5 to 1.
				debris.field_70159_w = (pos.func_177958_n() + 0.5D - this.x) / this.field_77280_f;
				debris.field_70181_x = 0.5D + this.rand.nextDouble() * 0.5D;
				debris.field_70179_y = (pos.func_177952_p() + 0.5D - this.z) / this.field_77280_f;
				this.world.func_72838_d(debris);
			}
			// The block is removed whether or not debris was spawned; any debris carries the
			// state.
			this.world.func_175698_g(pos);
		}
		// Fire is placed only after all blocks are removed. It lands on spots now empty whose
		// block below passes func_185913_b, with one chance in three for each.
		if (this.field_77286_a)
			for (BlockPos pos : this.blocks)
				if (this.world.func_175623_d(pos) && this.world.func_180495_p(pos.func_177977_b()).func_185913_b() && this.rand.nextInt(3) == 0)
					this.world.func_175656_a(pos, CTB.ctbFire.func_176223_P());
	}

	/**
	 * Blast damage is credited to whoever fired the shell, threw the grenade or called the strike.
	 */
	protected DamageSource source()
	{
		// Shells, grenades and strikes each keep their owner in a different field; any other
		// exploder, or none, has no owner.
		Entity owner = this.exploder instanceof EntityBullet ? ((EntityBullet) this.exploder).shootingEntity
			: this.exploder instanceof EntityGrenade ? ((EntityGrenade) this.exploder).thrower
			: this.exploder instanceof EntityArtillery ? ((EntityArtillery) this.exploder).caller : null;
		if (owner != null)
			return CTB.causeIndirectDamage(this.exploder, owner, "explosion").func_94540_d();
		return new DamageSourceCTB("explosion", this.exploder).func_76348_h().func_94540_d();
	}

	/**
	 * True when the map has no bounds of that kind or the block lies inside one.
	 */
	protected static boolean inBounds(Map<String, ?> bounds, BlockPos pos)
	{
		// Bounds are keyed by "x - y - z" strings, so block 10, 64, -3 is looked up as "10 - 64 -
		// -3".
		return bounds.isEmpty() || bounds.containsKey(pos.func_177958_n() + " - " + pos.func_177956_o() + " - " + pos.func_177952_p());
	}

	/**
	 * Records a block about to change so the map reset can restore it, while a game runs.
	 */
	public static void saveBlock(World world, BlockPos blockPos, IBlockState state)
	{
		Position pos = new Position(blockPos);
		// Nothing is saved outside a game. A position for which removeContains or
		// savedBlocksContains is already true is not saved again, so its first recorded state is
		// the one restored.
		if (CTBDataHandler.hasGame() && !CTBDataHandler.removeContains(pos) && !CTBDataHandler.savedBlocksContains(pos))
		{
			SavedBlock saved = new SavedBlock();
			saved.blockState = state;
			saved.pos = pos;
			CTBDataHandler.brokenBlocks.add(saved);
		}
	}
}
