package ctb.gui.gamemode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.KitAPI;
import ctb.handlers.api.KitRegistry;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import kitstore.KitStore;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.standin.Start;

/** In a quick skirmish the way from the lobby ends on the spawn screen, whose "Spawn Here" puts the player at the side's spawn. */
public class QuickSkirmishSpawnTest
{
	static Start client;

	@Test
	public void spawnHereTakesThePlayerToTheAlliedSpawn() throws Exception
	{
		client = Boot.client(true);
		Minecraft mc = Minecraft.func_71410_x();
		// the map as the quick skirmish tool leaves it
		CTBDataHandler.gameType = GameType.QUICKSKIRMISH;
		CTBDataHandler.lobbySpawn = new Position(0, 64, 0);
		CTBDataHandler.allySpawns.add(new Position(20, 64, 20));
		CTBDataHandler.axisSpawns.add(new Position(-20, 64, -20));
		Boot.run(client, "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/startGame", "tick 20");
		Boot.button(client, 1);
		mc.field_71462_r.click(10, mc.field_71462_r.field_146295_m / 2, 0);
		Boot.run(client, "tick 2");
		Boot.button(client, 1);
		Boot.button(client, 1);
		assertTrue(mc.field_71462_r instanceof GuiChooseSpawn);
		Boot.button(client, 10);
		assertNull(mc.field_71462_r);
		assertEquals(20.0, client.player.field_70165_t, 0.01);
		assertEquals(20.0, client.player.field_70161_v, 0.01);

		// a class confirmed with a kit he owns goes on to the spawn screen, without the loadout
		KitStore store = new KitStore(0);
		try
		{
			KitAPI.storeAddress = store.address();
			store.grant("Player", KitRegistry.kits_per_side.get("US").get(0).id);
			KitAPI.fetchKits("Player");
			Boot.run(client, "key M", "tick 2");
			mc.field_71462_r.click(10, mc.field_71462_r.field_146295_m / 2, 0);
			Boot.run(client, "tick 2");
			Boot.button(client, 2000);
			Boot.button(client, 1);
			assertTrue(mc.field_71462_r instanceof GuiChooseSpawn);
		}
		finally
		{
			store.stop();
		}
	}
}
