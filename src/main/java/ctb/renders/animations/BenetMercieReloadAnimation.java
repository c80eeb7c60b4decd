package ctb.renders.animations;

/**
 * A strip-fed gun (the Benet-Mercie and the Hotchkiss guns): the gun rolls over, the left hand
 * feeds a fresh strip ("Tray1", with its rounds "Bullet") into the feed way from the side and pushes
 * it home, the same pieces as Type92ReloadAnimation.
 */
public class BenetMercieReloadAnimation extends ReloadAnimation
{
	public BenetMercieReloadAnimation()
	{
		super("Tray1", "Bullet");
	}

	@Override
	public void buildAnimation()
	{
		begin();
		step(null, 3, 0, 0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0);
		step(null, 2, 15, -2, 2, 0, 0, 12, -20, 0, 100, 0, 0, 0, 0);
		// The strip's end enters the feed way; its rounds are taken from the inventory here.
		step(null, 3, 15, -2, 2, -2, 0, 22, -20, 0, 0, 14, 0, 0, 0).swch = true;
		step("MagIn", 3, 12, -1, 3, -2, 0, 10, -20, 0, 0, 2, 0, 0, 0).load = true;
		step(null, 2, 4, 0, 1, 0, 0, 4, -10, 0, 0, 0, 0, 0, 0);
		step(null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0).tryBolt = true;
		end();
	}
}
