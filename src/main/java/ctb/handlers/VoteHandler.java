/*
 * Runs one map vote. startVote builds the offer and starts a 600-tick countdown, tick() counts it
 * down one tick per call and ends it, and sendVoteData tells clients the offer. votes, filled in
 * from outside, is indexed like maps.
 */
package ctb.handlers;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.packet.client.PacketVoteClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * The map vote between matches. Up to 8 saved maps (<save>/ctb/maps/<name>_settings.dat, the files
 * loadMap reads) that have a game type are offered for 30 seconds; then the map with the most
 * votes is loaded and its match started. Maps that need more players than are online are left out
 * unless that leaves none. With no saved map to offer, nothing is shown and the current map is
 * played again after the same wait.
 */
public class VoteHandler
{
	private static final int MAX_MAPS = 8, SECONDS = 30;

	/**
	 * Votes per offered map, by index; 17 long like the client's copy, so an index from an earlier
	 * vote does not throw.
	 */
	public int[] votes = new int[17];
	/**
	 * maps.get(i) and gameTypes.get(i) describe the same offered map; the two lists are always
	 * cleared and refilled together.
	 */
	private ArrayList<String> maps = new ArrayList<String>(), gameTypes = new ArrayList<String>();
	/**
	 * Ticks left in the vote, -1 when none runs.
	 */
	private int ticks = -1;

	public boolean isVoting()
	{
		return ticks >= 0;
	}

	public void startVote()
	{
		ArrayList<String[]> all = new ArrayList<String[]>(), fitting = new ArrayList<String[]>();
		// listFiles is null when the folder does not exist, and the loop guard then offers
		// nothing.
		File[] files = new File(DimensionManager.getCurrentSaveRootDirectory(), "ctb/maps").listFiles();
		int players = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v().size();

		for (int i = 0; files != null && i < files.length; i++)
		{
			String name = files[i].getName();

			if (!name.endsWith("_settings.dat"))
				continue;

			try (FileInputStream in = new FileInputStream(files[i]))
			{
				NBTTagCompound compound = CompressedStreamTools.func_74796_a(in);
				// "omaha_settings.dat" gives the map name "omaha".
				String[] map = {name.substring(0, name.length() - "_settings.dat".length()), CTBDataHandler.readType(compound)};

				if (map[1].isEmpty() || map[1].equalsIgnoreCase("none"))
					continue;

				all.add(map);
				if (CTBDataHandler.readRequiredPlayerCount(compound) <= players)
					fitting.add(map);
			}
			catch (Exception e)
			{
				System.out.println("Map vote: can't read " + files[i]);
			}
		}

		// Falling back to all maps keeps the vote going when too few players are online for any
		// map.
		ArrayList<String[]> pool = fitting.isEmpty() ? all : fitting;
		Collections.shuffle(pool);

		maps.clear();
		gameTypes.clear();
		// Because the pool was shuffled first, a different set of at most 8 maps can be offered
		// each vote when more exist.
		for (int i = 0; i < pool.size() && i < MAX_MAPS; i++)
		{
			maps.add(pool.get(i)[0]);
			gameTypes.add(pool.get(i)[1]);
		}

		Arrays.fill(votes, 0);
		ticks = SECONDS * 20;

		// With nothing to offer, the countdown still runs, so tick() restarts the current map
		// after the same 30 seconds.
		if (!maps.isEmpty())
			sendVoteData();
	}

	/**
	 * Counts the vote down, sending the seconds left every second, and at the end loads the map
	 * with the most votes (the first of equals) and starts its match.
	 */
	public void tick(World world)
	{
		// Ticks 600, 580, ..., 20, 0 send 30 down to 0 seconds.
		if (!maps.isEmpty() && ticks % 20 == 0)
			CTB.ctbChannel.sendToAll(new PacketVoteClient(1, ticks / 20));

		// This is a post-decrement: the call that sees 0 sets ticks to -1 and ends the vote, 601
		// calls after startVote.
		if (ticks-- > 0)
			return;

		stopVoting();

		if (!maps.isEmpty())
		{
			int winner = 0;

			// Strictly greater keeps the lower index on a tie, so with no votes at all map 0 wins.
			for (int i = 1; i < maps.size(); i++)
			{
				if (votes[i] > votes[winner])
					winner = i;
			}

			CTBServerTicker.loadMap(maps.get(winner), true);
		}

		// Runs whether or not a winner was loaded.
		CTBServerTicker.resetGame(world);
	}

	public void stopVoting()
	{
		ticks = -1;
	}

	/**
	 * The offered maps, their game types and the votes, with the last match's winning side.
	 */
	public void sendVoteData()
	{
		// Copies are sent, so later changes to the lists or votes do not alter a packet already
		// built.
		CTB.ctbChannel.sendToAll(new PacketVoteClient(CTBServerTicker.winner, new ArrayList<String>(maps), new ArrayList<String>(gameTypes), votes.clone()));
	}
}
