package ctb.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.gui.container.ContainerAttachments;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemGun;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.standin.Start;

/** The keys of a soldier in a match, 12 blocks from the lobby: stance, folding stock, marking, attachments; last, a long fall. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class FieldKeysTest
{
	static Start client;
	static EntityPlayerMP player;
	static Minecraft mc;

	@BeforeAll
	static void deploy() throws Exception
	{
		client = Boot.client(true);
		player = client.player;
		mc = Minecraft.func_71410_x();
		Boot.floor(player.field_70170_p, 14);
		Files.write(new File(CTB.mcDir, "config/ctbextras_mapmakers.txt").toPath(), Collections.singletonList("Player"));
		CTBDataHandler.lobbySpawn = new Position(0, 64, 0);
		Boot.run(client, "tick 1", "click 20 200", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/ctbGamerule gameType Assault",
			"/startGame", "/setSide 1");
		player.func_70634_a(12, 64, 0.5);
		mc.func_147108_a(null);
		Boot.run(client, "tick 2");
	}

	static void hold(Item item)
	{
		ItemStack stack = new ItemStack(item);
		((ItemGun) item).createNBTData(stack);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
	}

	@Test
	public void proneAndCrouchKeysChangeTheStanceTheServerSizesThePlayerBy() throws Exception
	{
		Boot.run(client, "key Z", "tick 3");
		assertEquals(2, CTBPlayer.get(player).stance);
		assertEquals(1.3F, player.field_70131_O, 0.01);
		Boot.run(client, "key C", "tick 3");
		assertEquals(1, CTBPlayer.get(player).stance);
		Boot.run(client, "key C", "tick 3");
		assertEquals(0, CTBPlayer.get(player).stance);
		assertEquals(1.8F, player.field_70131_O, 0.01);
	}

	@Test
	public void theBipodKeyFoldsTheStockOfAGunThatHasOne() throws Exception
	{
		hold(CTB.mp40);
		Boot.run(client, "tick 1", "key B", "tick 2");
		assertTrue(((ItemGun) CTB.mp40).isFolded(player.func_184614_ca()));
		Boot.run(client, "key B", "tick 2");
		assertFalse(((ItemGun) CTB.mp40).isFolded(player.func_184614_ca()));
	}

	@Test
	public void theMarkKeyMarksTheGroundLookedAtForTheTeam() throws Exception
	{
		CTBClientTicker.markedPositions.clear();
		player.func_70012_b(12.5, 64, 0.5, 0, 45);
		Boot.run(client, "tick 1", "key Q", "tick 2");
		assertEquals(1, CTBClientTicker.markedPositions.size());
		assertEquals(2.1, CTBClientTicker.markedPositions.get(0).posZ, 0.2);
		assertEquals(66, CTBClientTicker.markedPositions.get(0).posY, 0.01);
	}

	@Test
	public void theAttachmentKeyOpensTheBenchOnBothSides() throws Exception
	{
		hold(CTB.kar98);
		Boot.run(client, "tick 1", "key N", "tick 2");
		assertTrue(player.field_71070_bA instanceof ContainerAttachments);
		assertTrue(mc.field_71462_r instanceof GuiContainer);
		Boot.run(client, "key ESCAPE", "tick 1");
	}

	@Test
	@Order(Integer.MAX_VALUE)
	public void aLongFallOpensTheParachuteByItself() throws Exception
	{
		player.field_71071_by.func_70299_a(8, new ItemStack(CTB.parachute));
		player.func_70634_a(100, 150, 100);
		for (int i = 0; i < 200 && !CTBPlayer.get(player).parachuteDeployed; i++)
			Boot.run(client, "tick 1");
		assertTrue(CTBPlayer.get(player).parachuteDeployed);
		assertTrue(player.field_70143_R > 35);
	}
}
