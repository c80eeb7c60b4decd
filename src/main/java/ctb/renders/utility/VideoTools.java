/*
 * Takes sit in a TreeMap by take number, so start and update walk them in the same ascending
 * order, and the nth non-empty take always drives actors[n]. Recording and playback share vidTime,
 * the frame counter that start resets to 0 and update advances once per matching call. Each frame
 * is a Take, a snapshot of the player at one tick. Once stop clears world, update returns at once,
 * which ends a recording as well as a playback.
 */
package ctb.renders.utility;

import ctb.entity.EntitySoldier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Films a player for a video: while recording, each tick of the player's place, look, held item
 * and shots goes into take number curPData; a playback puts a soldier bot (an actor) into the world
 * for every take, which acts it out from the start, all at once. start begins a take or the
 * playback in a world, stop ends the playback. Both sides call update each tick, and only the one
 * in start's world acts, so this uses no client class. Takes are kept until the game closes.
 */
public class VideoTools
{
	public static EntityPlayer recordedPlayer;
	public static boolean recording;
	/** Set when the recorded player fires; the next frame keeps the shot. */
	public static boolean firing;
	public static int curPData;
	/** The frame being recorded or played. */
	public static int vidTime;
	/** The actors of the playback; a held gun's "actorid" tag is its holder's place here. */
	public static List<EntitySoldier> actors = new ArrayList<EntitySoldier>();

	private static final Map<Integer, List<Take>> takes = new TreeMap<Integer, List<Take>>();
	private static World world;

	public static void start(World w)
	{
		world = w;
		vidTime = 0;
		if (recording)
		{
			// Recording a take number again replaces its earlier frames: recording take 2 twice
			// keeps only the second run.
			takes.put(curPData, new ArrayList<Take>());
			return;
		}
		// Empty takes get no actor, so actor indexes count only non-empty takes, the same count
		// update's i follows.
		for (List<Take> take : takes.values())
		{
			if (take.isEmpty())
				continue;
			EntitySoldier actor = new EntitySoldier(w);
			actors.add(actor);
			// The actor is posed at frame 0 before it joins the world, so it appears at the take's
			// first place.
			act(actors.size() - 1, take.get(0));
			w.func_72838_d(actor);
		}
	}

	public static void stop()
	{
		for (EntitySoldier actor : actors)
			actor.func_70106_y();
		actors.clear();
		world = null;
	}

	public static void update(EntityPlayer player)
	{
		if (world == null || player == null || player.field_70170_p != world)
			return;
		if (recording)
		{
			List<Take> take = takes.get(curPData);
			ItemStack held = player.func_184614_ca();
			Take last = take.isEmpty() ? null : take.get(take.size() - 1);
			// A held item is copied only when it changes, so a long take stays small.
			take.add(new Take(player, firing, last != null && last.held.func_77973_b() == held.func_77973_b() ? last.held : held.func_77946_l()));
			// The shot belongs to this one frame; only a new shot raises firing again.
			firing = false;
		}
		else
		{
			int i = 0;
			for (List<Take> take : takes.values())
				if (!take.isEmpty())
					act(i++, take.get(Math.min(vidTime, take.size() - 1)));
		}
		vidTime++;
	}

	/**
	 * Puts actor i where the frame has the player; a new held item gets the actor's id, which
	 * tells the gun's render whose muzzle flash to show.
	 */
	private static void act(int i, Take frame)
	{
		EntitySoldier actor = actors.get(i);
		actor.func_70012_b(frame.x, frame.y, frame.z, frame.yaw, frame.pitch);
		actor.field_70759_as = frame.yaw;
		// Items are compared, not stacks, so the actor's stack is replaced only when the held item
		// changes. The copy leaves the frame's own stack untouched for later playbacks.
		if (actor.func_184614_ca().func_77973_b() != frame.held.func_77973_b())
		{
			ItemStack stack = frame.held.func_77946_l();
			// A stack with no tag gets an empty one first, so the id can be written into it.
			if (stack.func_77978_p() == null)
				stack.func_77982_d(new NBTTagCompound());
			stack.func_77978_p().func_74768_a("actorid", i);
			actor.func_184201_a(EntityEquipmentSlot.MAINHAND, stack);
		}
		if (frame.fired)
			actor.showFlame = 1.0F;
	}

	/** One frame of a take. */
	private static class Take
	{
		final double x, y, z;
		final float yaw, pitch;
		final boolean fired;
		final ItemStack held;

		Take(EntityPlayer player, boolean fired, ItemStack held)
		{
			x = player.field_70165_t;
			y = player.field_70163_u;
			z = player.field_70161_v;
			yaw = player.field_70177_z;
			pitch = player.field_70125_A;
			this.fired = fired;
			this.held = held;
		}
	}
}
