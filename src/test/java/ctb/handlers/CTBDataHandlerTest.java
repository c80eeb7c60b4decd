/*
 * Tests CTBDataHandler's static match state on a dedicated server. A map maker's upload is sent
 * through a client-side constructor. World unload writes ctb/settings.dat and world load reads it
 * back. /startGame restores broken blocks and placed machine guns. The test also covers the packet
 * round trip for forward points, the fallback when the file is corrupt, and which missing registry
 * names are ignored. The server is booted once for the class and all state lives in static fields,
 * so what one test leaves behind is visible to the next.
 */
package ctb.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.entity.EntityMachineGun;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.CTBClass;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.gamemodes.SavedBlock;
import ctb.handlers.gamemodes.SavedMG;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent.MissingMappings;
import net.minecraftforge.event.RegistryEvent.MissingMappings.Mapping;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.standin.Start;

/** The match state through NBT: a map maker's upload, the world's save and load, and the restore at the next match. */
public class CTBDataHandlerTest
{
	/**
	 * Booted once in boot and shared by every test in the class.
	 */
	static Start server;

	@BeforeAll
	static void boot() throws Exception
	{
		server = Boot.server("Steve");
		Boot.run(server, "tick 1");
	}

	/** Steve's client sends the settings, bases and classes (CTBDataHandler(true), as the setup screens do). */
	private static void upload(Start server)
	{
		// clientPlayer marks the server's player as the sender only for the constructor call. The
		// finally sets it back to null even if the constructor throws, so later code is not
		// treated as coming from that player.
		SimpleNetworkWrapper.clientPlayer = server.player;
		try
		{
			new CTBDataHandler(true);
		}
		finally
		{
			SimpleNetworkWrapper.clientPlayer = null;
		}
	}

	@Test
	public void aMapMakersUploadIsSavedAndTheNextMatchRestoresTheMap() throws Exception
	{
		World world = server.player.field_70170_p;
		File settings = new File(DimensionManager.getCurrentSaveRootDirectory(), "ctb/settings.dat");

		CTBDataHandler.gameType = GameType.KOTH;
		CTBBase base = new CTBBase(new Position(10, 64, 10), 2);
		base.name = "Mill";
		base.garrison = 30;
		base.spawns.add(new Position(12, 64, 9));
		base.max = new Position(15, 70, 15);
		CTBDataHandler.bases.add(base);
		CTBClass rifleman = new CTBClass();
		rifleman.properties.func_74778_a("name", "Rifleman");
		CTBDataHandler.classes.add(rifleman);
		// The first upload comes from a player not yet in the map makers file, so no settings file
		// is written.
		upload(server);
		assertFalse(settings.exists());

		// After the player is listed, the same upload writes the file, and the class list keeps
		// the uploaded class.
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Steve");
		upload(server);
		assertTrue(settings.exists());
		assertEquals("Rifleman", CTBDataHandler.classes.get(0).properties.func_74779_i("name"));

		// The save also carries the blocks broken and the machine guns placed during the match.
		SavedBlock wall = new SavedBlock();
		wall.pos = new Position(3, 64, 3);
		wall.blockState = Blocks.field_150348_b.func_176223_P();
		CTBDataHandler.brokenBlocks.add(wall);
		SavedMG mg = new SavedMG();
		mg.pos = new Position(5, 64, 5);
		mg.dir = 2;
		mg.gunStack = new ItemStack(CTB.m2Browning);
		CTBDataHandler.brokenMGs.add(mg);
		CTBDataHandler.allySpawns.add(new Position(-2.7, 64, -8));
		// Unload writes the file; setDefaultValues then resets memory and brokenMGs is cleared
		// too. Everything the load below finds can therefore only have come from the file.
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
		CTBDataHandler.setDefaultValues();
		CTBDataHandler.brokenMGs.clear();

		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		CTBBase read = CTBDataHandler.bases.get(0);
		assertEquals("Mill", read.name);
		assertEquals(2, read.originalSide);
		assertEquals(30, read.garrison);
		assertEquals(12, read.spawns.get(0).x);
		assertEquals(70, read.max.y);
		// The ally spawn saved at x -2.7 reads back as -2, so it is cut toward zero to a whole
		// number rather than floored (floor would give -3).
		assertEquals(-2, CTBDataHandler.allySpawns.get(0).x);
		assertEquals(-8, CTBDataHandler.allySpawns.get(0).z);
		assertEquals(1, CTBDataHandler.brokenBlocks.size());
		assertEquals(CTB.m2Browning, CTBDataHandler.brokenMGs.get(0).gunStack.func_77973_b());

		// /startGame puts the saved block back at (3, 64, 3), places the saved gun as an entity
		// with its x and direction, and empties brokenBlocks.
		Boot.run(server, "/startGame");
		assertEquals(Blocks.field_150348_b, world.func_180495_p(new BlockPos(3, 64, 3)).func_177230_c());
		EntityMachineGun placed = EntityMachineGun.placed_mgs.get(0);
		assertEquals(5, placed.blockX);
		assertEquals(2, placed.direction);
		assertTrue(CTBDataHandler.brokenBlocks.isEmpty());
	}

	@Test
	public void forwardPointsGoToClientsWithSideSquadAndHealth()
	{
		ForwardPoint point = new ForwardPoint(new Position(1, 2, 3), 2);
		point.squad = 4;
		point.health = 40.0F;
		CTBDataHandler.forwardPoints.add(point);
		CTBDataHandler.points = 1;
		ByteBuf buf = Unpooled.buffer();
		// The list is cleared after writing, so the point read back can only come from the buffer,
		// with side 2, squad 4, health 40 and z 3 intact.
		CTBDataHandler.sendCTBDataPacket(buf, 5);
		CTBDataHandler.forwardPoints.clear();
		CTBDataHandler.readPacket(buf);
		ForwardPoint read = CTBDataHandler.forwardPoints.get(0);
		assertEquals(2, read.side);
		assertEquals(4, read.squad);
		assertEquals(40.0F, read.health);
		assertEquals(3, read.position.z);
	}

	@Test
	public void aCorruptSaveFallsBackToTheOldOneWhoseGameIsPlayedAsAnAssaultAfterAVote() throws Exception
	{
		World world = server.player.field_70170_p;
		File settings = new File(DimensionManager.getCurrentSaveRootDirectory(), "ctb/settings.dat");
		// Two unloads save year 1942 and then 1943, and the three bytes written after them make
		// the newest file unreadable. On load that file is deleted, the year comes back as 1942
		// from the older save, and the KOTH game is replaced by Assault with a vote started.
		CTBDataHandler.setDefaultValues();
		CTBDataHandler.gameType = GameType.KOTH;
		CTBDataHandler.year = 1942;
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
		CTBDataHandler.year = 1943;
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
		Files.write(settings.toPath(), new byte[] {1, 2, 3});

		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		assertFalse(settings.exists());
		assertEquals(1942, CTBDataHandler.year);
		assertEquals(GameType.ASSAULT, CTBDataHandler.gameType);
		assertTrue(CTBServerTicker.voteHandler.isVoting());
		// Stopped here so the vote started by the load does not carry into other tests on the
		// shared server.
		CTBServerTicker.voteHandler.stopVoting();
	}

	@Test
	public void onlyTheRetiredNamesAreIgnoredWhenAWorldMissesThem()
	{
		List<Mapping<Item>> items = new ArrayList<Mapping<Item>>();
		// Of these names, only ctb:ag42 and ctb:SOLOMAG are ignored; ctb:kar98 and the same ag42
		// path under another namespace are not. The block name ctb:hitbox is ignored as well.
		for (String name : new String[] {"ctb:ag42", "ctb:SOLOMAG", "ctb:kar98", "other:ag42"})
			items.add(new Mapping<Item>(new ResourceLocation(name)));
		MinecraftForge.EVENT_BUS.post(new MissingMappings<Item>(Item.class, items));
		assertEquals(Arrays.asList(true, true, false, false), items.stream().map(Mapping::isIgnored).collect(Collectors.toList()));
		Mapping<Block> hitbox = new Mapping<Block>(new ResourceLocation("ctb:hitbox"));
		MinecraftForge.EVENT_BUS.post(new MissingMappings<Block>(Block.class, Collections.singletonList(hitbox)));
		assertTrue(hitbox.isIgnored());
	}
}
