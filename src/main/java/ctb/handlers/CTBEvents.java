/*
 * Reads the whole schedule file on every call and keeps the earliest event that is not yet over. A
 * missing file gives null, and a bad time skips only its own line.
 */
package ctb.handlers;

import ctb.CTB;
import ctb.handlers.api.GameEvent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

/**
 * The schedule of special events, which an operator keeps in run/config/ctb_events.txt: one event
 * a line, "<map> <date>T<time>" in Los Angeles time (for example "omaha 2025-06-06T12:00"); '#'
 * starts a comment.
 */
public class CTBEvents
{
	/**
	 * The earliest event that is not over yet, or null when there is none or no schedule.
	 */
	public static GameEvent getNextEvent()
	{
		File file = new File(CTB.mcDir, "config/ctb_events.txt");
		GameEvent next = null;

		if (!file.exists())
			return null;

		try
		{
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
			{
				// A blank line splits to one empty token and fails the length check, as does any
				// line with more than two words.
				String[] parts = line.trim().split("\\s+");

				if (line.startsWith("#") || parts.length != 2)
					continue;

				try
				{
					// The text carries no zone of its own, so atZone places it in Los Angeles
					// time, daylight saving included.
					GameEvent event = new GameEvent(parts[0], LocalDateTime.parse(parts[1]).atZone(ZoneId.of("America/Los_Angeles")));

					if (!event.isEventOver() && (next == null || event.getDate().before(next.getDate())))
						next = event;
				}
				catch (DateTimeParseException e)
				{
					System.out.println("ctb_events.txt: bad time in \"" + line + "\"");
				}
			}
		}
		catch (IOException e)
		{
			// readAllLines fails before any line is looked at, so a read error returns null.
			e.printStackTrace();
		}

		return next;
	}
}
