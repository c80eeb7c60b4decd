/*
 * read swaps in a fresh list built from the whole message.
 */
package ctb.handlers.api;

import java.util.ArrayList;

/**
 * The client's list of team members' positions, replaced each time the server sends them.
 */
public class SquadPlayerPositions
{
	public ArrayList<SquadPlayerPosition> squadPlayerPositions = new ArrayList<SquadPlayerPosition>();

	/**
	 * Replaces the list with the entries, joined by " ~ ", of CTBServerTicker.sendSquadPositions.
	 */
	public void read(String data)
	{
		ArrayList<SquadPlayerPosition> list = new ArrayList<SquadPlayerPosition>();
		for (String entry : data.split(" ~ "))
		{
			// The limit of 9 keeps any commas inside the last field, the class name; entries with
			// fewer fields are skipped.
			String[] v = entry.split(",", 9);
			if (v.length == 9)
			{
				list.add(new SquadPlayerPosition(v));
			}
		}
		// Assigned only at the end, so a reader never sees a half-built list.
		squadPlayerPositions = list;
	}
}
