/*
 * Test helpers that start one side on a new temporary run folder each time, optionally with a
 * config file written into it before loading. run feeds console lines to Start.command one by one.
 * button finds a button on the current screen by id and clicks it by its coordinates.
 */
package ctb;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.standin.Start;

/**
 * Boots the mod the way the README's start commands do, in a fresh run folder. The host keeps its state in statics,
 * so each test class runs in its own JVM (see the pom's surefire settings) and boots once.
 */
public class Boot
{
	/** A dedicated server with the named player (an operator) logged in, or none when the name is null. */
	public static Start server(String player) throws Exception
	{
		Start start = new Start(Side.SERVER, runDir(), player);
		start.load();
		return start;
	}

	/** A client at the title screen; singleplayer puts the local player "Player" into the integrated server's world. */
	public static Start client(boolean singleplayer) throws Exception
	{
		Start start = new Start(Side.CLIENT, runDir(), "Player");
		start.load();
		if (singleplayer)
			start.joinSingleplayer();
		return start;
	}

	/** A side started on a fresh run folder whose config/NAME holds these lines (the mod's settings, the guard's file). */
	public static Start start(Side side, String player, String name, String... lines) throws Exception
	{
		// The config is written before load, so the side finds it at startup.
		File run = runDir();
		config(run, name, lines);
		Start start = new Start(side, run, player);
		start.load();
		return start;
	}

	/** Writes config/NAME in the run folder, e.g. the companion's map-maker list (CTB.mcDir is the running side's folder). */
	public static void config(File run, String name, String... lines) throws IOException
	{
		File file = new File(run, "config/" + name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines));
	}

	/** Runs console lines as the README's console does. */
	public static void run(Start start, String... lines) throws IOException
	{
		for (String line : lines)
			start.command(line);
	}

	/** Clicks the open screen's button with this id through the console, as `click X Y` at its corner would, and ticks twice. */
	public static void button(Start start, int id) throws IOException
	{
		for (GuiButton b : Minecraft.func_71410_x().field_71462_r.field_146292_n)
			if (b.field_146127_k == id)
			{
				// One pixel inside the button's top-left corner is sure to fall on the button.
				run(start, "click " + (b.field_146128_h + 1) + " " + (b.field_146129_i + 1), "tick 2");
				return;
			}
		// If no button has this id, the test fails and the message names the open screen.
		throw new AssertionError("no button " + id + " on " + Minecraft.func_71410_x().field_71462_r);
	}

	private static File runDir() throws IOException
	{
		// A new folder per call keeps one run's files out of the next.
		return Files.createTempDirectory("ctb-run").toFile();
	}
}
