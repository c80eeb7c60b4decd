/*
 * Starts a client whose ctb.cfg turns recording on, joins single player, and checks that F6 starts
 * and stops a take. VideoTools keeps the state between steps in static fields: recording, the take
 * counter curPData, and vidTime.
 */
package ctb.renders.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.standin.Start;

/** The record key (F6), offered when the settings enable recording, films the one player named for it. */
public class VideoToolsTest
{
	@Test
	public void f6StartsATakeThatRunsEachTickAndF6EndsIt() throws Exception
	{
		Start client = Boot.start(Side.CLIENT, "ExampleRecorder", "ctb.cfg", "general {", "Enable Recording=true", "}");
		client.joinSingleplayer();
		Boot.run(client, "tick 1", "click 20 200", "key F6", "tick 2");
		assertTrue(VideoTools.recording);
		int take = VideoTools.curPData;
		Boot.run(client, "tick 10");
		// Ten ticks into the take, vidTime must have reached at least 10.
		assertTrue(VideoTools.vidTime >= 10);
		Boot.run(client, "key F6", "tick 2");
		assertFalse(VideoTools.recording);
		// Stopping moves curPData on by exactly one from its value during the take.
		assertEquals(take + 1, VideoTools.curPData);
	}
}
