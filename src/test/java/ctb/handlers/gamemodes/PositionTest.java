package ctb.handlers.gamemodes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class PositionTest
{
	@Test
	public void axesWrittenAndReadBackRebuildThePositions()
	{
		ArrayList<Position> written = new ArrayList<Position>(Arrays.asList(new Position(2.7, -3, 5), new Position(-2.7, 64, -8)));
		ArrayList<Position> read = new ArrayList<Position>();
		for(int axis = 0; axis < 3; axis++)
			Position.readAxisFromArray(read, Position.writeAxisToArray(written, axis), axis);
		assertEquals(2, read.size());
		assertEquals(2, read.get(0).x);
		assertEquals(-2, read.get(1).x);
		assertEquals(64, read.get(1).y);
		assertEquals(-8, read.get(1).z);
	}
}
