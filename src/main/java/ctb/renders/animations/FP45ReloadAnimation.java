package ctb.renders.animations;

/**
 * The single-shot FP-45: the pistol tips up, the left hand draws the striker ("Cocker") back and
 * turns it aside, slides the breech plate ("Breech") up, lets the spent case go, puts a round
 * ("Bullet") into the barrel and closes everything again in reverse.
 */
public class FP45ReloadAnimation extends ReloadAnimation
{
	public FP45ReloadAnimation()
	{
		super("Cocker", "Breech", "Bullet");
	}

	@Override
	public void buildAnimation()
	{
		begin();
		step(null, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0);
		step(null, 2, -20, 0, 10, 4, 0, 4, 10, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0);
		step(null, 2, -20, 0, 10, 4, 0, 4, 40, 3, 0, 0, 90, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0);
		// The breech opens and the case falls out; the new round is taken from the inventory.
		step("MagOut", 3, -25, 0, 12, 3, -3, 4, 20, 3, 0, 0, 90, 0, 0, 0, -4, 0, 0, 0, 0, 0, -10, 4, 0, 0, 0).swch = true;
		step("MagIn", 3, -25, 0, 12, 2, -2, 2, 20, 3, 0, 0, 90, 0, 0, 0, -4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0).load = true;
		step(null, 2, -15, 0, 8, 4, 0, 4, 30, 3, 0, 0, 90, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		step(null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		end();
	}
}
