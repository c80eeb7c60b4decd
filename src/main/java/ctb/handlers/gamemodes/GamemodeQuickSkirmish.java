/*
 * Registers the quick skirmish game type with Gamemode and adds no behaviour of its own.
 */
package ctb.handlers.gamemodes;

/**
 * A short team match around the map's central point; CTBServerTicker starts the next one as soon
 * as it ends.
 */
public class GamemodeQuickSkirmish extends Gamemode
{
	public GamemodeQuickSkirmish()
	{
		super(GameType.QUICKSKIRMISH);
	}
}
