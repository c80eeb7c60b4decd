package ctb.renders.animations;

/**
 * A Maxim-type belt feed: the left hand pulls out what is left of the old belt, thrusts the new
 * belt's tab ("Belt") through the feed block from the right and pulls it through, then works the
 * cocking handle ("Handle") twice to draw the first round in.
 */
public class MaximReloadAnimation extends ReloadAnimation
{
	public MaximReloadAnimation()
	{
		super("Belt", "Handle");
	}

	@Override
	public void buildAnimation()
	{
		begin();
		step(null, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		// The old belt comes out (no sound for an empty one) and a new one is taken.
		step("MagOut", 3, 0, 4, 3, 0, 2, 14, -10, 0, 0, 16, 0, 0, 0, 0, 0, 0, 0, 0, 0).swch = true;
		step(null, 2, 0, 4, 3, 0, 1, 8, -10, 0, 0, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		step("MagIn", 2, 0, 3, 4, 0, 1, -4, -10, 0, 0, 0, 0, 0, 0);
		for (int stroke = 0; stroke < 2; stroke++)
		{
			step(null, 2, 0, 2, 2, 0, -2, 12, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, -60, 0, 0);
			// The second stroke puts the round in the chamber.
			step(null, 2, 0, 2, 1, 0, 2, 10, 0, 0, 0, 0, 0, 0, 0).load = stroke == 1;
		}
		step(null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0).tryBolt = true;
		end();
	}
}
