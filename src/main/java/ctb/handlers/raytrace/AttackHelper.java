/*
 * Fires strafing rounds on the server and provides the shared segment trace. attack picks random
 * landing spots around arty's position and traces each round down a 45 degree path. Each hit
 * entity is damaged. trace is also used by AttackHelperClient for client hit scans.
 */
package ctb.handlers.raytrace;

import ctb.CTB;
import ctb.entity.EntityMachineGun;
import ctb.handlers.Artillery;
import ctb.items.ItemGun;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * Server side of a strafing run: the aircraft's gun fires bursts that come down at 45 degrees
 * along -z onto the strike of arty.
 */
public class AttackHelper
{
	/**
	 * Rounds per pass.
	 */
	private static final int ROUNDS = 5;

	public Artillery arty;
	/**
	 * Half the width in blocks of the strip a pass covers.
	 */
	public int width;
	private final Item gun;
	private final Random rand = new Random();

	public AttackHelper(Item gun)
	{
		this.gun = gun;
	}

	/**
	 * One pass: ROUNDS rounds land in a strip 2 * width + 1 wide and 10 long, centred arty.rp * 10
	 * blocks along z from the strike. Each comes from range blocks up its path and hits the first
	 * entity before a block with the gun's damage, credited to the caller when there is one.
	 */
	public void attack(EntityPlayer caller, float range)
	{
		World world = FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_();
		// Guns that are not an ItemGun deal 10.
		float damage = gun instanceof ItemGun ? ((ItemGun) gun).stats.balDamage[0][0] : 10;
		// With a caller the damage is credited to that player, else a plain gun source is used.
		DamageSource source = caller != null ? CTB.causeGunDamage(caller) : CTB.gun;
		// Dividing by the square root of 2 puts the start range blocks from the landing point,
		// split evenly into height and +z. Example: range 100 gives 70.7 of each.
		double up = range / Math.sqrt(2);

		for (int i = 0; i < ROUNDS; i++)
		{
			// x lands from -width to +width around the strike: width 3 gives -3 to 3.
			double x = arty.pos.x + rand.nextInt(2 * width + 1) - width;
			// z lands arty.rp * 10 along z plus an offset of -5 to 4.
			double z = arty.pos.z + arty.rp * 10 + rand.nextInt(10) - 5;
			Vec3d start = new Vec3d(x, arty.pos.y + up, z + up);
			// The end sits one block past the landing point along the same slope, so the segment
			// reaches the ground.
			Vec3d end = new Vec3d(x, arty.pos.y - 1, z - 1);

			// With all false, each round hits only the nearest entity.
			for (Entity entity : trace(world, null, start, end, false))
				entity.func_70097_a(source, damage);
		}
	}

	/**
	 * The entities whose box, grown by 0.3, the segment from start to end crosses before any
	 * block, nearest first: all of them, or only the nearest unless all is set. Entities that
	 * can't be hit, exclude and the machine gun exclude mans are skipped.
	 */
	public static List<Entity> trace(World world, Entity exclude, Vec3d start, Vec3d end, boolean all)
	{
		// Cutting the segment at the first block hit stops entities behind walls from being
		// reached.
		RayTraceResult block = world.func_147447_a(start, end, false, true, false);

		if (block != null)
			end = block.field_72307_f;

		// The segment's box grown by 1 collects the candidates, which are then tested exactly.
		AxisAlignedBB area = new AxisAlignedBB(start.field_72450_a, start.field_72448_b, start.field_72449_c, end.field_72450_a, end.field_72448_b, end.field_72449_c).func_186662_g(1.0D);
		TreeMap<Double, Entity> hits = new TreeMap<Double, Entity>();

		for (Entity entity : world.func_72839_b(exclude, area))
		{
			// A gunner tracing from his own machine gun skips that gun.
			if (!entity.func_70067_L() || exclude != null && entity instanceof EntityMachineGun && ((EntityMachineGun) entity).gunner == exclude)
				continue;

			AxisAlignedBB box = entity.func_174813_aQ().func_186662_g(0.3D);
			RayTraceResult hit = box.func_72327_a(start, end);

			// An entity whose grown box holds the start is counted as distance 0.
			if (box.func_72318_a(start))
				hits.put(0.0D, entity);
			else if (hit != null)
				hits.put(start.func_72436_e(hit.field_72307_f), entity);
		}

		ArrayList<Entity> list = new ArrayList<Entity>(hits.values());
		// Without all the result is a one-element view of the list.
		return all || list.isEmpty() ? list : list.subList(0, 1);
	}
}
