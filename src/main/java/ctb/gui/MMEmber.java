package ctb.gui;

import java.util.Random;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * One ember rising over the main menu background: it drifts up and sideways and fades out.
 */
@SideOnly(Side.CLIENT)
public class MMEmber
{
	private static final Random rand = new Random();

	public float x, y, motionX, motionY, alpha = 1;

	public MMEmber(int width, int height)
	{
		x = rand.nextInt(Math.max(1, width));
		y = height;
		motionX = (rand.nextFloat() - 0.5F) * 0.6F;
		motionY = -0.5F - rand.nextFloat();
	}

	/** Moves the ember one tick; false once it has faded out. */
	public boolean update()
	{
		x += motionX;
		y += motionY;
		alpha -= 0.005F;
		return alpha > 0 && y > 0;
	}
}
