/*
 * Both methods depend on CTB.mcDir being set. While it is null, neither reads nor writes the
 * marker, and a ban then lasts only for the running session.
 */
package ctb.lib;

import ctb.CTB;
import ctb.CTBClientTicker;

import java.io.File;
import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client guard. A ban is kept in a marker file in the config folder, so it holds across restarts:
 * checkCTBGuard() reads it back into CTBClientTicker.banned, and ban() writes it and takes the
 * banned client out of the world it is in.
 */
@SideOnly(Side.CLIENT)
public class CTBG
{
	private static File marker()
	{
		return new File(CTB.mcDir, "config/ctbguard.dat");
	}

	public static void checkCTBGuard()
	{
		if (CTB.mcDir != null && marker().exists())
			CTBClientTicker.banned = true;
	}

	public static void ban()
	{
		// The flag is set before the file write, so an IOException while creating the marker still
		// leaves this session banned.
		CTBClientTicker.banned = true;

		if (CTB.mcDir != null && !marker().exists())
		{
			try
			{
				marker().getParentFile().mkdirs();
				marker().createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		Minecraft mc = Minecraft.func_71410_x();

		// Without a loaded world there is nothing to leave, so from a menu only the flag and the
		// marker change.
		if (mc.field_71441_e != null)
		{
			mc.field_71441_e.func_72882_A();
			mc.func_71403_a(null);
			mc.func_147108_a(null);
		}
	}
}
