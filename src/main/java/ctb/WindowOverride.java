/*
 * Sets the client window title from CTB's @Mod annotation, so the title always follows the name
 * and version that annotation declares.
 */
package ctb;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.Display;

/**
 * Client only: names the game window after the mod, with the name and version its @Mod
 * annotation declares.
 */
@SideOnly(Side.CLIENT)
public class WindowOverride
{
	public static void init()
	{
		Mod mod = CTB.class.getAnnotation(Mod.class);
		Display.setTitle("Minecraft 1.12.2 - " + mod.name() + " " + mod.version());
	}
}
