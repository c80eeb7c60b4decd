/*
 * Turns the local player's yaw into a compass bearing and a text color for the HUD.
 */
package ctb.items;

import ctb.CTB;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A compass: while held, the HUD shows the local player's heading.
 */
public class ItemCompass extends CTBItem
{
	private static final String[] POINTS = {"S", "SW", "W", "NW", "N", "NE", "E", "SE"};

	public ItemCompass(String resourceName)
	{
		super(new ResourceLocation("ctb", resourceName), CTB.tabmisc);
		this.func_77625_d(1);
		CTB.itemList.add(this);
	}

	/**
	 * Degrees from north, clockwise, and the nearest of eight points, e.g. "270 W".
	 */
	@SideOnly(Side.CLIENT)
	public static String bearing()
	{
		int yaw = heading();
		// Yaw 0 faces south, so adding 180 measures from north. Yaw 90 gives 90/45 + 0.5 = 2.5,
		// floored to 2, which is "W", with 270 degrees.
		return ((yaw + 180) % 360) + " " + POINTS[MathHelper.func_76128_c(yaw / 45.0D + 0.5D) & 7];
	}

	/**
	 * White, turning red when facing north.
	 */
	@SideOnly(Side.CLIENT)
	public static int coloring()
	{
		int deg = (heading() + 180) % 360;
		// Red within 22 degrees either side of north.
		return deg < 23 || deg > 337 ? 0xFF5555 : 0xFFFFFF;
	}

	@SideOnly(Side.CLIENT)
	private static int heading()
	{
		// Wraps the yaw to -180..180, then adds 360 and takes the remainder to land on 0..359;
		// e.g. -90 becomes 270.
		return ((int) MathHelper.func_76142_g(Minecraft.func_71410_x().field_71439_g.field_70177_z) + 360) % 360;
	}
}
