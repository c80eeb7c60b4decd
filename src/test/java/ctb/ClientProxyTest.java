package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import ctb.gui.GuiGermanPopup;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.standin.Start;

/** The client proxy's handlers as the start drives them: a client tick, the render tick, the world overlay and the HUD. */
public class ClientProxyTest
{
	@Test
	public void ticksAndFramesRunTheClientHandlers() throws Exception
	{
		Start client = Boot.client(true);
		Minecraft mc = Minecraft.func_71410_x();
		Boot.run(client, "tick 1");
		assertTrue(mc.field_71462_r instanceof GuiGermanPopup, "the client ticker opens the first-run question");

		ItemStack colt = new ItemStack(CTB.colt);
		client.player.field_71071_by.func_70299_a(0, colt);
		Boot.run(client, "click 20 200", "tick 1");
		colt.func_77978_p().func_74768_a("ammo", 7);
		Boot.run(client, "tick 1", "key BUTTON0", "tick 1");
		assertEquals(6, mc.field_71439_g.func_184614_ca().func_77978_p().func_74762_e("ammo"), "the render tick fires the held gun");

		Files.write(new File(CTB.mcDir, "config/ctbextras_mapmakers.txt").toPath(), Collections.singletonList("Player"));
		CTBBase base = new CTBBase(new Position(10, 64, 10), 1);
		base.name = "Alpha";
		CTBDataHandler.bases.add(base);
		Boot.run(client, "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/ctbGamerule gameType Assault", "/startGame", "tick 2");
		List<String> drawn = mc.field_71466_p.getDrawn();
		assertTrue(drawn.stream().anyMatch(s -> s.endsWith(" Alpha")), "the world overlay labels the base: " + drawn);
		assertTrue(drawn.stream().anyMatch(s -> s.matches("\\d+,\\d+ 1[78]:\\d\\d")), "the HUD shows the match timer: " + drawn);
	}
}
