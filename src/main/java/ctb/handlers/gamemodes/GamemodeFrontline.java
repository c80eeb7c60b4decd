/*
 * Runs the Frontline mode on top of Gamemode: each tick after a started match it counts down
 * forward point delays, removes destroyed points and issues the DataRecieveClient(true, null, 5)
 * call that also follows the clear in startMatch. Every 200 ticks updateScore asks
 * getControlledPercentage how far each side's average forward point reaches from its own spawn
 * line toward the enemy's. It then adds 10 to the side that holds more. All point state lives in
 * CTBDataHandler.forwardPoints, shared with the rest of the handler.
 */
package ctb.handlers.gamemodes;

import ctb.handlers.CTBDataHandler;
import ctb.handlers.DataRecieveClient;

import java.util.Iterator;

/**
 * Frontline: fireteams place forward points. Points count down their delay and are removed once
 * destroyed; every 10 seconds the side controlling more ground scores 10.
 */
public class GamemodeFrontline extends Gamemode
{
	public GamemodeFrontline()
	{
		super(GameType.FRONTLINE);
	}

	@Override
	public void startMatch()
	{
		CTBDataHandler.forwardPoints.clear();
		new DataRecieveClient(true, null, 5);
		super.startMatch();
	}

	@Override
	public void update()
	{
		super.update();
		if (!started)
			return;
		// A point can count down and be removed in the same tick, so both checks run on every
		// point.
		boolean removed = false, waiting = false;
		for (Iterator<ForwardPoint> it = CTBDataHandler.forwardPoints.iterator(); it.hasNext();)
		{
			ForwardPoint point = it.next();
			if (point.delay > 0)
			{
				point.delay--;
				waiting = true;
			}
			if (point.health <= 0)
			{
				point.destroyForwardPoint(world());
				it.remove();
				removed = true;
			}
		}
		// A removal triggers the call at once; while delays are still counting it repeats at most
		// once every 20 ticks, not every tick.
		if (removed || (waiting && ticks % 20 == 0))
			new DataRecieveClient(true, null, 5);
	}

	@Override
	protected void updateScore()
	{
		// Side 1 is allies and side 2 axis, matching the array order. Equal shares, including both
		// zero, score nothing. Example: {40, 30} adds 10 to side 1.
		if (ticks % 200 != 0)
			return;
		double[] controlled = getControlledPercentage();
		if (controlled[0] != controlled[1])
			setLives(controlled[0] > controlled[1] ? 1 : 2, getLives(controlled[0] > controlled[1] ? 1 : 2) + 10);
	}

	/**
	 * The share of the ground between the allied and the axis spawn lines that each side holds
	 * with its forward points, in percent ([0] allies, [1] axis), measured along the battle
	 * direction from each side's own line to the average of its points.
	 */
	public static double[] getControlledPercentage()
	{
		double[] controlled = new double[2];
		int direction = CTBDataHandler.getBattleDirection();
		double allyLine = along(CTBDataHandler.getAverageAlliedLine(), direction), axisLine = along(CTBDataHandler.getAverageAxisLine(), direction);
		double length = Math.abs(axisLine - allyLine);
		// The negated test also returns zeros when the length is NaN, not only when the lines
		// coincide.
		if (!(length > 0))
			return controlled;
		double allyFront = along(CTBDataHandler.getAverageAlliedFrontline(), direction), axisFront = along(CTBDataHandler.getAverageAxisFrontline(), direction);
		// Example: allyLine 0, axisLine 200, allyFront 50 gives 50 / 200 * 100 = 25; axisFront 120
		// gives |200 - 120| / 200 * 100 = 40. A side with no points (NaN average) holds 0.
		controlled[0] = Double.isNaN(allyFront) ? 0 : Math.min(100, Math.abs(allyFront - allyLine) / length * 100);
		controlled[1] = Double.isNaN(axisFront) ? 0 : Math.min(100, Math.abs(axisLine - axisFront) / length * 100);
		double total = controlled[0] + controlled[1];
		// Fronts that have crossed are scaled back to 100 in their ratio: 70 and 60 make 130,
		// becoming about 53.8 and 46.2.
		if (total > 100)
		{
			controlled[0] *= 100 / total;
			controlled[1] *= 100 / total;
		}
		return controlled;
	}

	/**
	 * Direction 1 measures along z; any other value measures along x.
	 */
	private static double along(Position position, int direction)
	{
		return direction == 1 ? position.z : position.x;
	}
}
