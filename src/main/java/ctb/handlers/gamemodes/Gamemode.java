/*
 * Runs one match over shared state. Lives or scores sit in CTBDataHandler.allyLives and axisLives,
 * bases in CTBDataHandler.bases, and the winner in CTBServerTicker.winner. startMatch sets the
 * lives and the per-side flags; update then moves capture progress and scores each tick, and
 * checkMatchStatus asks decideWinner whether the match is over. Lives reach clients only through
 * syncLives, which sends when they differ from the last pair sent. Deaths arrive through a static
 * event listener that forwards them to CTBServerTicker.gamemode.
 */
package ctb.handlers.gamemodes;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.DataRecieveClient;
import ctb.packet.client.PacketSyncMatchData;
import ctb.packet.client.PacketTeamCount;
import ctb.progression.ProgressionSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * The rules of a match: bases are captured by the side that stands in them, lives (tickets) run
 * down or score up, and the winner is decided. One instance per match; its id marks the players,
 * bots and vehicles that belong to it.
 *
 * Lives count down from the life pool (ASSAULT attackers, FINALSTAND and ZOMBIEASSAULT: the pool
 * per player; a side defending a base with a garrison: that garrison, and running out loses the
 * base). In KOTH (to 250), WARZONE and FRONTLINE (to the life pool) they count up as score.
 */
public class Gamemode
{
	/** Capture progress needed to take a base. */
	public static final int CAPTURE = 500;
	/**
	 * The last id handed out, shared by all instances so that ids only grow.
	 */
	private static long lastMatchID;
	private static boolean listening;

	public final GameType type;
	protected final long matchID;
	protected boolean started;
	protected int ticks;
	/** The name announced as winner in the free-for-all modes. */
	protected String champion;
	/**
	 * Indexed by side, with 0 unused. livesCount marks the sides that lose at zero lives, and
	 * garrisoned the sides whose lives are their next base's garrison.
	 */
	private final boolean[] livesCount = new boolean[3], garrisoned = new boolean[3];
	/**
	 * No match starts with these values, so the first syncLives always sends.
	 */
	private int syncedAllyLives = Integer.MIN_VALUE, syncedAxisLives = Integer.MIN_VALUE;
	/**
	 * Set when any progress moved; update then sends the bases at most every 10 ticks.
	 */
	private boolean basesChanged;

	public Gamemode(GameType type)
	{
		this.type = type;
		// Two gamemodes made in the same millisecond t get t and t + 1, and a clock set back still
		// yields a larger id.
		matchID = lastMatchID = Math.max(lastMatchID + 1, System.currentTimeMillis());
		if (!listening)
		{
			// Registering the class subscribes its static handlers once for all instances; they
			// act on whichever gamemode CTBServerTicker holds.
			MinecraftForge.EVENT_BUS.register(Gamemode.class);
			listening = true;
		}
	}

	public long getMatchID()
	{
		return matchID;
	}

	/**
	 * A new match: every player goes back to the lobby as a member of it, bases lose their capture
	 * progress and lives start over.
	 */
	public void startMatch()
	{
		CTBServerTicker.winner = 0;
		champion = null;
		for (CTBBase base : CTBDataHandler.bases)
			base.progress = 0;
		for (EntityPlayer player : players())
		{
			// matchId is set after the reset, so sideOf counts the player as part of this match.
			CTBServerTicker.resetPlayer(player);
			CTBPlayer.get(player).matchId = matchID;
		}
		for (int side = 1; side <= 2; side++)
		{
			// ASSAULT example: attackers with a pool of 20 and 5 players start at 100 and are not
			// garrisoned. Defenders whose next base has a garrison of 30 start at 30 and are
			// garrisoned. In KOTH both sides start at 0 and neither counts down.
			garrisoned[side] = !countsUp() && !scalesWithPlayers(side) && nextGarrison(side) > 0;
			setLives(side, startingLives(side));
			// Read after setLives, so a side that starts with 0 lives (no pool and no garrison)
			// can never lose by lives.
			livesCount[side] = !countsUp() && getLives(side) > 0;
		}
		startMatch(true);
		syncLives();
		CTB.ctbChannel.sendToAll(new PacketTeamCount(CTBServerTicker.allyPlayerCount, CTBServerTicker.axisPlayerCount, CTBServerTicker.matchTimer));
	}

	/**
	 * Only a started match is updated and can end.
	 */
	public void startMatch(boolean start)
	{
		started = start;
	}

	public void endMatch()
	{
		int winner = CTBServerTicker.winner;
		String text = champion != null ? champion + " won the match!"
				: winner == 1 ? CTBDataHandler.getAlliesName() + " won the match!" : winner == 2 ? CTBDataHandler.getAxisName() + " won the match!" : "The match ended in a draw.";
		CTBServerTicker.sendMessage(text, TextFormatting.GOLD);
		syncLives();
	}

	public void playerJoined()
	{
		// FINALSTAND with a pool of 10: each join adds 10 to both sides, since both scale with
		// players.
		for (int side = 1; side <= 2; side++)
			if (started && scalesWithPlayers(side))
				setLives(side, getLives(side) + lifePool(side));
		syncLives();
	}

	public void playerLeft()
	{
		for (int side = 1; side <= 2; side++)
			if (started && scalesWithPlayers(side))
				setLives(side, Math.max(1, getLives(side) - lifePool(side)));
		syncLives();
	}

	/**
	 * Every server tick while the gamemode exists.
	 */
	public void update()
	{
		if (!started)
			return;
		ticks++;
		// Free-for-all and zombie survival have no base play.
		if (!CTBDataHandler.isFFA() && type != GameType.ZOMBIESURV)
		{
			updateBases();
			for (int side = 1; side <= 2; side++)
			{
				// Each used-up garrison hands one base to the enemy. capture then gives the side
				// the following base's garrison, or 0 once it holds no base, which decideWinner
				// turns into a loss.
				ArrayList<CTBBase> next = CTBDataHandler.getNextCP(side);
				// A garrison that is used up loses its base; the next base's garrison takes over.
				if (livesCount[side] && getLives(side) <= 0 && garrisoned[side] && !next.isEmpty())
					capture(next.get(0), side == 1 ? 2 : 1);
			}
		}
		updateScore();
		if (basesChanged && ticks % 10 == 0)
		{
			basesChanged = false;
			// Base changes go to clients the same way capture sends them.
			new DataRecieveClient(true, null, 1);
		}
		// Every 600 ticks, which is 30 seconds.
		if (ticks % 600 == 0)
			CTB.ctbChannel.sendToAll(new PacketTeamCount(CTBServerTicker.allyPlayerCount, CTBServerTicker.axisPlayerCount, CTBServerTicker.matchTimer));
		// Sends only when the lives changed, so calling it every tick is cheap.
		syncLives();
	}

	/**
	 * KOTH: each held base scores 1 a second; WARZONE: 1 every 5 seconds.
	 */
	protected void updateScore()
	{
		// Other modes get an interval of 0 and score nothing here; a neutral base scores for no
		// one.
		int interval = type == GameType.KOTH ? 20 : type == GameType.WARZONE ? 100 : 0;
		if (interval > 0 && ticks % interval == 0)
			for (CTBBase base : CTBDataHandler.bases)
				if (base.side == 1 || base.side == 2)
					setLives(base.side, getLives(base.side) + 1);
	}

	/**
	 * True once the match is decided; CTBServerTicker.winner then holds the winning side (0 for a
	 * draw or a free-for-all).
	 */
	public boolean checkMatchStatus()
	{
		if (!started)
			return false;
		int winner = decideWinner();
		if (winner < 0)
			return false;
		CTBServerTicker.winner = winner;
		return true;
	}

	/**
	 * The winning side, or -1 while the match goes on. After the timer the match is only held
	 * open (overtime) while a base is being captured. A side that loses every base it held loses
	 * the match, except in WARZONE, where it deploys at an original base and plays on.
	 */
	protected int decideWinner()
	{
		boolean timeUp = CTBServerTicker.matchTimer <= 0;
		if (type == GameType.ARMSRACE)
		{
			// Players are scanned first and bots must beat them strictly, so on equal kills the
			// first player found wins. Starting at -1 lets a player with 0 kills lead.
			Entity best = null;
			int bestKills = -1;
			for (EntityPlayer player : players())
				if (CTBPlayer.get(player).kills > bestKills)
				{
					best = player;
					bestKills = CTBPlayer.get(player).kills;
				}
			for (EntitySoldier soldier : EntitySoldier.soldiers)
				if (soldier.getKills() > bestKills)
				{
					best = soldier;
					bestKills = soldier.getKills();
				}
			// An ffaKillCount of 0 leaves only the timer. With 25, the first to 25 kills ends the
			// match.
			if (!timeUp && !(CTBDataHandler.ffaKillCount > 0 && bestKills >= CTBDataHandler.ffaKillCount))
				return -1;
			champion = best != null ? best.func_70005_c_() : null;
			return 0;
		}
		// Allies are checked first, so if both sides meet a condition in the same tick, the
		// allies' outcome stands.
		for (int side = 1; side <= 2; side++)
		{
			int enemy = side == 1 ? 2 : 1;
			// A target of 0, from a life pool of 0 outside KOTH, means no win by score.
			if (countsUp() && getTarget(side) > 0 && getLives(side) >= getTarget(side))
				return side;
			if (livesCount[side] && getLives(side) <= 0)
				return enemy;
			// A side that started with no base can't lose this way.
			if (CTBDataHandler.isBaseGamemode() && type != GameType.WARZONE && heldAtStart(side) && CTBServerTicker.getFriendlyCP(side).isEmpty())
				return enemy;
		}
		// Before time runs out, or while any base has capture progress, the match goes on.
		if (!timeUp || contested())
			return -1;
		if (type == GameType.ASSAULT || type == GameType.FINALSTAND)
			return CTBDataHandler.getDefendingSide();
		if (CTBDataHandler.isCoOp())
			return 1;
		// Lives of 40 to 35 give 1, and equal lives a draw; in scoring modes these are the scores.
		int ally = CTBDataHandler.allyLives, axis = CTBDataHandler.axisLives;
		return ally > axis ? 1 : axis > ally ? 2 : 0;
	}

	private static boolean heldAtStart(int side)
	{
		for (CTBBase base : CTBDataHandler.bases)
			if (base.originalSide == side)
				return true;
		return false;
	}

	private boolean contested()
	{
		for (CTBBase base : CTBDataHandler.bases)
			if (base.progress != 0)
				return true;
		return false;
	}

	/**
	 * Moves capture progress for every base that can be taken now: a base fills for the side
	 * that alone stands in it (2 a tick per soldier) and falls back while only its holders, or
	 * nobody, are there.
	 */
	private void updateBases()
	{
		for (CTBBase base : capturableBases())
		{
			// Index 0 gathers the entities that sideOf rejects and is never read.
			int[] count = new int[3];
			for (EntityLivingBase entity : participants())
				if (base.contains(entity))
					count[sideOf(entity)]++;
			int before = base.progress;
			if (base.side == 0)
			{
				int net = count[1] - count[2];
				// Both sides present freezes progress. With 3 allies alone, progress moves from
				// 490 to 496, then 502 is clamped to 500 and the base is taken. With nobody
				// present, progress steps 1 a tick toward 0.
				if (count[1] == 0 || count[2] == 0)
					base.progress = net != 0 ? clamp(base.progress + 2 * net) : base.progress - Integer.signum(base.progress);
				if (Math.abs(base.progress) >= CAPTURE)
					capture(base, base.progress > 0 ? 1 : 2);
			}
			else
			{
				int enemy = base.side == 1 ? 2 : 1;
				// While both sides stand in a held base, or only enemies who may not capture,
				// progress stays put. With no enemy there, progress falls 5 a tick while holders
				// stand inside and 1 a tick otherwise, never below 0.
				if (count[enemy] > 0 && count[base.side] == 0 && canCapture(enemy))
				{
					base.progress = clamp(base.progress + 2 * count[enemy]);
					if (base.progress >= CAPTURE)
						capture(base, enemy);
				}
				else if (count[enemy] == 0 && base.progress > 0)
					base.progress = Math.max(0, base.progress - (count[base.side] > 0 ? 5 : 1));
			}
			basesChanged |= base.progress != before;
		}
	}

	private static int clamp(int progress)
	{
		return Math.max(-CAPTURE, Math.min(CAPTURE, progress));
	}

	private boolean canCapture(int side)
	{
		// In the attack modes only the attacking side takes bases; elsewhere either side can.
		return (type != GameType.ASSAULT && type != GameType.FINALSTAND && type != GameType.ZOMBIEASSAULT) || side == CTBDataHandler.attackingSide;
	}

	/**
	 * KOTH and WARZONE: every base. ASSAULT, FINALSTAND and ZOMBIEASSAULT: the defenders' next
	 * bases. Otherwise the next bases of each side and the neutral ones.
	 */
	protected ArrayList<CTBBase> capturableBases()
	{
		if (type == GameType.KOTH || type == GameType.WARZONE)
			return new ArrayList<CTBBase>(CTBDataHandler.bases);
		if (type == GameType.ASSAULT || type == GameType.FINALSTAND || type == GameType.ZOMBIEASSAULT)
			return CTBDataHandler.getNextCP(CTBDataHandler.getDefendingSide());
		ArrayList<CTBBase> bases = CTBDataHandler.getNextCP(0);
		bases.addAll(CTBDataHandler.getNextCP(1));
		bases.addAll(CTBDataHandler.getNextCP(2));
		return bases;
	}

	/**
	 * The base changes hands; its new holders inside get capture XP and the life bonus
	 * (baseWorth), and a side that defends by garrison starts over with its next base's.
	 */
	protected void capture(CTBBase base, int side)
	{
		// Read before being overwritten. It is 0 for a neutral base, which the garrison step
		// skips.
		int loser = base.side;
		base.side = side;
		base.progress = 0;
		CTBServerTicker.sendMessage((side == 1 ? CTBDataHandler.getAlliesName() : CTBDataHandler.getAxisName()) + " captured " + base.name + "!",
				side == 1 ? TextFormatting.BLUE : TextFormatting.RED);
		// Only players standing in the zone on the capturing tick get XP, and bots get none.
		for (EntityPlayer player : players())
			if (sideOf(player) == side && base.contains(player))
				ProgressionSystem.addXP(player, "capture", base.name);
		// Not in scoring modes, where lives are the score.
		if (!countsUp() && CTBDataHandler.baseWorth > 0)
			setLives(side, getLives(side) + CTBDataHandler.baseWorth);
		// Defenders who lose a base, when their next base has a garrison of 25, go to 25 lives. A
		// side with no base left goes to 0, and decideWinner ends the match against it.
		if ((loser == 1 || loser == 2) && livesCount[loser] && garrisoned[loser])
			setLives(loser, CTBServerTicker.getFriendlyCP(loser).isEmpty() ? 0 : defendingLives(loser));
		// Clients learn the new holder at once, without the 10-tick wait in update.
		new DataRecieveClient(true, null, 1);
		syncLives();
	}

	protected boolean countsUp()
	{
		return type == GameType.KOTH || type == GameType.WARZONE || type == GameType.FRONTLINE;
	}

	private boolean scalesWithPlayers(int side)
	{
		// FINALSTAND and ZOMBIEASSAULT scale both sides, and ASSAULT only the attackers.
		return (type == GameType.ASSAULT && side == CTBDataHandler.attackingSide) || type == GameType.FINALSTAND || type == GameType.ZOMBIEASSAULT;
	}

	/**
	 * The garrison of the side's next base, or its life pool where that base has none.
	 */
	private static int defendingLives(int side)
	{
		int garrison = nextGarrison(side);
		// A garrison of 0 falls back to the pool, so a pool of 50 gives 50 lives.
		return garrison > 0 ? garrison : lifePool(side);
	}

	private static int nextGarrison(int side)
	{
		ArrayList<CTBBase> next = CTBDataHandler.getNextCP(side);
		return next.isEmpty() ? 0 : next.get(0).garrison;
	}

	protected int startingLives(int side)
	{
		if (countsUp())
			return 0;
		if (scalesWithPlayers(side))
			return lifePool(side) * Math.max(1, players().size());
		return defendingLives(side);
	}

	private int getTarget(int side)
	{
		// FRONTLINE and WARZONE play to the life pool.
		return type == GameType.KOTH ? 250 : lifePool(side);
	}

	private static int lifePool(int side)
	{
		return side == 1 ? CTBDataHandler.allyLifePool : CTBDataHandler.axisLifePool;
	}

	protected static int getLives(int side)
	{
		return side == 1 ? CTBDataHandler.allyLives : CTBDataHandler.axisLives;
	}

	protected static void setLives(int side, int lives)
	{
		// Any other side, such as 0, is ignored.
		if (side == 1)
			CTBDataHandler.allyLives = lives;
		else if (side == 2)
			CTBDataHandler.axisLives = lives;
	}

	/**
	 * Sends the lives to every client when they changed since the last time.
	 */
	protected void syncLives()
	{
		if (syncedAllyLives != CTBDataHandler.allyLives || syncedAxisLives != CTBDataHandler.axisLives)
		{
			syncedAllyLives = CTBDataHandler.allyLives;
			syncedAxisLives = CTBDataHandler.axisLives;
			CTB.ctbChannel.sendToAll(new PacketSyncMatchData());
		}
	}

	protected static World world()
	{
		return FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_();
	}

	@SuppressWarnings("unchecked")
	protected static List<EntityPlayer> players()
	{
		List<EntityPlayer> players = new ArrayList<EntityPlayer>();
		// Players in training are left out, and the list is new on each call.
		for (EntityPlayer player : (List<EntityPlayer>) world().field_73010_i)
			if (!CTBPlayer.get(player).training)
				players.add(player);
		return players;
	}

	/**
	 * The players and bots of this match that can fight now.
	 */
	protected List<EntityLivingBase> participants()
	{
		List<EntityLivingBase> list = new ArrayList<EntityLivingBase>();
		for (EntityPlayer player : players())
			if (sideOf(player) != 0)
				list.add(player);
		for (EntitySoldier soldier : EntitySoldier.soldiers)
			if (sideOf(soldier) != 0)
				list.add(soldier);
		return list;
	}

	/**
	 * 1 or 2 for a living, fighting player or bot of this match, otherwise 0.
	 */
	protected int sideOf(EntityLivingBase entity)
	{
		// A dead entity counts for no side.
		if (!entity.func_70089_S())
			return 0;
		int side;
		if (entity instanceof EntityPlayer)
		{
			CTBPlayer data = CTBPlayer.get((EntityPlayer) entity);
			// A player who is marked dead, in training, from another match, or with field_75098_d
			// set counts for no side.
			if (data.dead || data.training || data.matchId != matchID || ((EntityPlayer) entity).field_71075_bZ.field_75098_d)
				return 0;
			side = data.side;
		}
		else if (entity instanceof EntitySoldier)
			side = ((EntitySoldier) entity).getSide();
		else
			return 0;
		// Any other side value, such as 0, gives 0.
		return side == 1 || side == 2 ? side : 0;
	}

	/**
	 * Called for every death while this gamemode runs: a player's kill is counted.
	 */
	protected void onDeath(EntityLivingBase victim, Entity killer)
	{
		// Killing oneself doesn't count, and bots' kills aren't counted here.
		if (killer instanceof EntityPlayer && killer != victim)
			CTBPlayer.get((EntityPlayer) killer).kills++;
	}

	/**
	 * Remembers who last hurt a player; a player who bleeds out dies by that hand.
	 */
	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event)
	{
		// Only damage with an entity source is remembered; otherwise the earlier hitter stays.
		if (event.getEntity() instanceof EntityPlayer && event.getSource().func_76346_g() != null)
			CTBPlayer.get((EntityPlayer) event.getEntity()).lastHit = event.getSource().func_76346_g();
	}

	/**
	 * With receiveCanceled, deaths whose event another handler canceled still arrive here.
	 */
	@SubscribeEvent(receiveCanceled = true)
	public static void onLivingDeath(LivingDeathEvent event)
	{
		// Client worlds are skipped, as are deaths while no gamemode is set.
		if (CTBServerTicker.gamemode != null && !event.getEntity().field_70170_p.field_72995_K)
			CTBServerTicker.gamemode.onDeath(event.getEntityLiving(), event.getSource().func_76346_g());
	}
}
