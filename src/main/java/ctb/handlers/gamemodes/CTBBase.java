/*
 * Holds a capture point's holder, capture progress and zone, plus two sets of spawns. getSpawnPos
 * and getVehicleSpawnPos choose between the sets by who holds the base compared with who held it
 * first. Gamemode uses contains to count who stands in the zone.
 */
package ctb.handlers.gamemodes;

import java.util.ArrayList;

import net.minecraft.entity.Entity;

/**
 * A capture point. progress is the capture progress (0 to 500): on a neutral base positive values
 * are the allies' and negative the axis', on a held base it is the enemy's.
 */
public class CTBBase
{
	/**
	 * originalSide keeps the first holder, so the spawns can flip back. Gamemode gives a defending
	 * side this base's garrison as its lives.
	 */
	public int side, originalSide, progress, layer, garrison;
	public String name = "";
	public Position position, min = new Position(), max = new Position();
	public ArrayList<Position> spawns = new ArrayList<Position>(), enSpawns = new ArrayList<Position>(), vehicleSpawns = new ArrayList<Position>(),
			enVehicleSpawns = new ArrayList<Position>();

	public CTBBase(Position position, int side)
	{
		this.position = position;
		this.side = side;
		this.originalSide = side;
	}

	/**
	 * The spawns of the side holding the base: its own spawns while the original owner (or, at a
	 * base that began neutral, the allies) holds it, the enemy spawns otherwise.
	 */
	public ArrayList<Position> getSpawnPos()
	{
		return ownSpawns() ? spawns : enSpawns;
	}

	public ArrayList<Position> getVehicleSpawnPos()
	{
		return ownSpawns() ? vehicleSpawns : enVehicleSpawns;
	}

	private boolean ownSpawns()
	{
		// For a base first held by side 2, side 2 uses spawns and side 1 enSpawns. A base that
		// began neutral uses spawns for side 1 and enSpawns for 2 or 0.
		return originalSide == 0 ? side == 1 : side == originalSide;
	}

	/**
	 * Strictly inside the capture zone: the min/max box when both corners are set, else 7 blocks
	 * around the position horizontally and 2 vertically.
	 */
	public boolean contains(Entity entity)
	{
		// A corner left at the origin counts as unset, so one default corner is enough to fall
		// back to the small zone.
		boolean box = !min.isZero() && !max.isZero();
		double x = entity.field_70165_t, y = entity.field_70163_u, z = entity.field_70161_v;
		if (!box)
			return Math.abs(x - position.x) < 7 && Math.abs(y - position.y) < 2 && Math.abs(z - position.z) < 7;
		// Taking the min and max of each axis lets the corners be set in either order; a point on
		// a face counts as outside.
		return x > Math.min(min.x, max.x) && x < Math.max(min.x, max.x) && y > Math.min(min.y, max.y) && y < Math.max(min.y, max.y)
				&& z > Math.min(min.z, max.z) && z < Math.max(min.z, max.z);
	}
}
