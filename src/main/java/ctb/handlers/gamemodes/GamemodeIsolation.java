/*
 * Runs the Isolation mode: startMatch records the match length and picks the border centre, and
 * update shrinks borderSize in step with CTBServerTicker.matchTimer. Once a second, update
 * broadcasts the border and damages players outside it. onDeath adds victims to eliminated, which
 * alive() uses with the match id to find who is still in, and decideWinner ends the match from
 * that count or from the timer.
 */
package ctb.handlers.gamemodes;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.packet.client.PacketIsolationBorder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Isolation: every player for themselves, one life each, inside a border that shrinks from
 * mapBounds to 10 blocks over the match time. Outside it a player takes 1 damage a second. The
 * last player standing wins.
 */
public class GamemodeIsolation extends Gamemode
{
	/**
	 * UUIDs of players who died this match, so they stay out even after respawning.
	 */
	private final Set<UUID> eliminated = new HashSet<UUID>();
	/**
	 * Kept at least 1 so the division in update never divides by zero.
	 */
	private int matchLength = 1;
	public Position borderCentre = new Position();
	public float borderSize;

	public GamemodeIsolation()
	{
		super(GameType.ISOLATION);
	}

	@Override
	public void startMatch()
	{
		eliminated.clear();
		matchLength = Math.max(1, CTBServerTicker.matchTimer);
		Position min = CTBDataHandler.minBounds, max = CTBDataHandler.maxBounds;
		// Centre falls back from the central point to the middle of the bounds (only when both
		// corners are set) and then to the lobby spawn.
		borderCentre = !CTBDataHandler.centralPoint.isZero() ? CTBDataHandler.centralPoint
				: !min.isZero() && !max.isZero() ? new Position((min.x + max.x) / 2, 0, (min.z + max.z) / 2) : CTBDataHandler.lobbySpawn;
		super.startMatch();
	}

	@Override
	public void update()
	{
		super.update();
		if (!started)
			return;
		// borderSize is a half-width. Example: mapBounds 200 with 300 of 600 ticks left gives 100;
		// with 30 left it would be 10, the floor. A negative timer counts as 0.
		borderSize = Math.max(10.0F, CTBDataHandler.mapBounds * (float) Math.max(0, CTBServerTicker.matchTimer) / matchLength);
		if (ticks % 20 != 0)
			return;
		CTB.ctbChannel.sendToAll(new PacketIsolationBorder(borderCentre.x, borderCentre.z, borderSize));
		// The border is a square: leaving it on either x or z alone is enough to take damage.
		for (EntityPlayer player : alive())
			if (Math.abs(player.field_70165_t - borderCentre.x) > borderSize || Math.abs(player.field_70161_v - borderCentre.z) > borderSize)
				player.func_70097_a(CTB.desert, 1.0F);
	}

	/**
	 * The players still in the match.
	 */
	private List<EntityPlayer> alive()
	{
		// Walks backwards so removing an entry never shifts the ones still to check. Players with
		// field_75098_d set or in another match are dropped too.
		List<EntityPlayer> players = players();
		for (int i = players.size() - 1; i >= 0; i--)
		{
			EntityPlayer player = players.get(i);
			if (eliminated.contains(player.func_110124_au()) || player.field_71075_bZ.field_75098_d || CTBPlayer.get(player).matchId != matchID)
				players.remove(i);
		}
		return players;
	}

	@Override
	protected void onDeath(EntityLivingBase victim, Entity killer)
	{
		super.onDeath(victim, killer);
		if (victim instanceof EntityPlayer)
			eliminated.add(victim.func_110124_au());
	}

	/**
	 * Over when at most one of at least two players is left, or when the time is up.
	 */
	@Override
	protected int decideWinner()
	{
		List<EntityPlayer> alive = alive();
		// -1 keeps the match going. It ends with at least two players counted and one or none
		// alive, or when the timer reaches 0. A lone joiner (1 + 0 < 2) plays on until time runs
		// out.
		if ((alive.size() + eliminated.size() < 2 || alive.size() > 1) && CTBServerTicker.matchTimer > 0)
			return -1;
		// With several still alive at time-out, no champion is set.
		if (alive.size() == 1)
			champion = alive.get(0).func_70005_c_();
		return 0;
	}
}
