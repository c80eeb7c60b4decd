/*
 * Parses one comma-separated entry into fields, in the order the sender writes them.
 */
package ctb.handlers.api;

/**
 * Where a player of the viewer's team is, as the server last sent it, for the map screens.
 */
public class SquadPlayerPosition
{
	public String playerName;
	public int playerSide, playerSquad, playerSquadSlot;
	public double posX, posY, posZ;
	/** Driving a vehicle that still has free seats. */
	public boolean drivingVehicle;
	/** The player's class name. */
	public String roleName;

	/**
	 * One "name,side,squad,squadSlot,x,y,z,drivingWithFreeSeats,className" entry of
	 * CTBServerTicker.sendSquadPositions.
	 */
	public SquadPlayerPosition(String[] v)
	{
		// v needs at least nine entries, and a bad number throws NumberFormatException.
		playerName = v[0];
		playerSide = Integer.parseInt(v[1]);
		playerSquad = Integer.parseInt(v[2]);
		playerSquadSlot = Integer.parseInt(v[3]);
		posX = Double.parseDouble(v[4]);
		posY = Double.parseDouble(v[5]);
		posZ = Double.parseDouble(v[6]);
		// Anything other than "true", in any case, reads as false.
		drivingVehicle = Boolean.parseBoolean(v[7]);
		roleName = v[8];
	}
}
