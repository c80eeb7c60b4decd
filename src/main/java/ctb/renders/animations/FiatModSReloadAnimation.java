package ctb.renders.animations;

/**
 * A magazine change: the gun tips, the left hand pulls the magazine ("Mag") out downwards, brings
 * a full one up and seats it.
 */
public class FiatModSReloadAnimation extends ReloadAnimation
{
	public FiatModSReloadAnimation()
	{
		super("Mag");
	}

	@Override
	public void buildAnimation()
	{
		begin();
		step(null, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		step(null, 2, -5, 0, 6, 0, 4, 6, -15, 0, 0, 0, 0, 0, 0);
		// The empty magazine comes out, and a full one is taken from the inventory.
		step("MagOut", 3, -5, 0, 8, 0, 14, 6, -15, 0, 20, 0, 0, 0, 10).swch = true;
		step(null, 2, -5, 0, 8, 0, 10, 6, -15, 0, 10, 0, 0, 0, 0);
		step("MagIn", 3, -4, 0, 6, 0, 4, 6, -15, 0, 0, 0, 0, 0, 0).load = true;
		step(null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0).tryBolt = true;
		end();
	}
}
