package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

import ctb.handlers.CTBDataHandler;
import net.minecraftforge.fml.standin.Start;

public class StartTest
{
	@Test
	public void serverStartsAndAPlayersGameRuleCommandChangesTheRule() throws Exception
	{
		Start server = Boot.server("Steve");
		assertNotNull(CTB.instance);
		Boot.run(server, "/ctbGamerule allyBotCount 4", "tick 5");
		assertEquals(4, CTBDataHandler.allyBotCount);
	}
}
