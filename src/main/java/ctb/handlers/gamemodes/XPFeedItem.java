/*
 * Holds one XP feed entry: the action, the XP it gave, extra text and its age.
 */
package ctb.handlers.gamemodes;

/**
 * One line of the XP feed; existoTimo is its age in ticks.
 */
public class XPFeedItem
{
	public String action, extraData;
	public int xp, existoTimo;

	public XPFeedItem(String action, int xp, String extraData)
	{
		this.action = action;
		this.xp = xp;
		this.extraData = extraData;
	}
}
