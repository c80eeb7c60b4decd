package ctb.renders.animations;

/**
 * The Breda's fixed magazine on the right: the left hand swings it open, presses a stripper clip
 * ("Clip") of rounds into it, throws the clip away and swings the magazine ("Mag") shut.
 */
public class BredaReloadAnimation extends ReloadAnimation
{
	public BredaReloadAnimation()
	{
		super("Mag", "Clip");
	}

	@Override
	public void buildAnimation()
	{
		begin();
		step(null, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0);
		step("MagOut", 3, 0, 3, 5, 0, 2, 8, -20, 0, 0, 0, 0, -70, 0, 0, 100, 0, 0, 0, 0);
		// The clip comes in above the open magazine; its rounds are taken from the inventory here.
		step(null, 2, 0, 3, 6, 0, -6, 10, -30, 0, 0, 0, 0, -70, 0, 0, -12, 4, 0, 0, 0).swch = true;
		step("MagIn", 2, 0, 2, 8, 0, 0, 10, -30, 0, 0, 0, 0, -70, 0, 0, -2, 4, 0, 0, 0).load = true;
		step(null, 2, 0, 3, 5, 0, -4, 16, -10, 0, 0, 0, 0, -70, 0, 0, -14, 12, 0, 0, 40);
		step(null, 2, 0, 2, 3, 0, 2, 8, -20, 0, 0, 0, 0, 0, 0, 0, -30, 100, 0, 0, 90);
		step(null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 100, 0, 0, 90).tryBolt = true;
		end();
	}
}
