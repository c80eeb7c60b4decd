/*
 * Reads servers.dat as compressed NBT and scans its server list for the configured address. When
 * the address is absent, it appends one entry and writes the whole file back.
 */
package ctb.lib;

import ctb.CTB;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Client: puts the official server into the multiplayer list (servers.dat in the game folder)
 * unless an entry with its address is there already. The address is a setting, the config's
 * "Official Server", empty by default; while it is empty nothing is added.
 */
public class ServerInjector
{
	public static String officialServer = "";

	public static void addOfficialServer()
	{
		// A null, blank or whitespace-only address, or an unknown game folder, makes the call do
		// nothing.
		if (officialServer == null || officialServer.trim().isEmpty() || CTB.mcDir == null)
			return;

		File file = new File(CTB.mcDir, "servers.dat");

		try
		{
			NBTTagCompound root = new NBTTagCompound();

			if (file.exists())
			{
				try (InputStream in = new FileInputStream(file))
				{
					root = CompressedStreamTools.func_74794_a(new DataInputStream(in));
				}
			}

			// Tag type 10 is the NBT compound type. A missing key yields an empty list, so the
			// loop below finds no match and the entry is added.
			NBTTagList servers = root.func_150295_c("servers", 10);

			for (int i = 0; i < servers.func_74745_c(); i++)
			{
				// The match uses the trimmed address and ignores letter case, so an entry that
				// differs only in capitals still prevents a second copy.
				if (servers.func_150305_b(i).func_74779_i("ip").equalsIgnoreCase(officialServer.trim()))
					return;
			}

			NBTTagCompound entry = new NBTTagCompound();
			entry.func_74778_a("name", "Official Server");
			entry.func_74778_a("ip", officialServer.trim());
			servers.func_74742_a(entry);
			root.func_74782_a("servers", servers);

			try (OutputStream out = new FileOutputStream(file))
			{
				CompressedStreamTools.func_74800_a(root, new DataOutputStream(out));
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
