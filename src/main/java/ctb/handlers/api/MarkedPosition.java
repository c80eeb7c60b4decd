/*
 * Holds one team marker; readList turns the server's string back into markers on the client.
 */
package ctb.handlers.api;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;

/**
 * A spot a player marked for the team. The server drops it after 400 ticks; the client's copies,
 * read from the server's string, have no player.
 */
public class MarkedPosition
{
	public EntityPlayer player;
	public double posX, posY, posZ;
	public int side;
	public int existedTime;

	public MarkedPosition(EntityPlayer player, double x, double y, double z, int side)
	{
		this.player = player;
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		this.side = side;
	}

	/**
	 * Reads the "x,y,z,side" entries joined by " ~ " that CTBServerTicker.sendMarkedPositions
	 * writes. An empty string gives an empty list.
	 */
	public static ArrayList<MarkedPosition> readList(String data)
	{
		ArrayList<MarkedPosition> list = new ArrayList<MarkedPosition>();
		// An entry without exactly four comma-separated fields is skipped; a field that is not a
		// number throws to the caller.
		for (String entry : data.split(" ~ "))
		{
			String[] v = entry.split(",");
			if (v.length == 4)
			{
				// No player is set, since the string carries none.
				list.add(new MarkedPosition(null, Double.parseDouble(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2]), Integer.parseInt(v[3])));
			}
		}
		return list;
	}
}
