/*
 * Boots a client joined to its integrated server and sends PacketClass and kit messages to the
 * server for its one player, then reads that player's inventory, armor and the world. Kit
 * ownership comes from a KitStore the test starts and points KitAPI.storeAddress at; after a
 * grant, PacketVerifyKits is sent before the next spawn so the server uses it. The tests share the
 * player and the CTBDataHandler statics, and each sets the side, class and kit fields it relies
 * on.
 */
package ctb.packet.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityFallschirmjagerCrate;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.Kit;
import ctb.handlers.api.KitAPI;
import ctb.handlers.api.KitRegistry;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.progression.CTBClassArmor;
import ctb.progression.ProgressionSystem;
import kitstore.KitStore;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;

public class PacketClassTest
{
	static EntityPlayerMP player;

	@BeforeAll
	static void boot() throws Exception
	{
		player = Boot.client(true).player;
	}

	/**
	 * A spawn with a kit selected gives the kit's gun and uniform only to a player the kit store
	 * names as its owner; anyone else, even one whose client claims the kit, gets the selected
	 * class's loadout.
	 */
	@Test
	public void aKitsLoadoutGoesOnlyToItsOwner() throws Exception
	{
		KitStore store = new KitStore(0);
		// The finally stops the store even when an assertion fails.
		try
		{
			KitAPI.storeAddress = store.address();
			CTBPlayer data = CTBPlayer.get(player);
			data.side = 1;
			data.selClass = 0;
			data.selKit = 0;
			Kit kit = KitRegistry.kits_per_side.get("US").get(0);

			// The client claims the kit through PacketKitSyncServer, but the store hasn't granted
			// it, so the spawn gives neither the kit's gun in slot 0 nor its shirt.
			CTB.ctbChannel.sendToServer(new PacketKitSyncServer(new ArrayList<Integer>(Arrays.asList(kit.id))));
			CTB.ctbChannel.sendToServer(new PacketClass(player, 0));
			assertNotEquals(kit.gun, player.field_71071_by.func_70301_a(0).func_77973_b());
			assertNotEquals(kit.shirt, player.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b());

			// Once the store names the player as owner and PacketVerifyKits is handled, the same
			// spawn gives the kit's gun and shirt.
			store.grant(player.func_70005_c_(), kit.id);
			CTB.ctbChannel.sendToServer(new PacketVerifyKits());
			CTB.ctbChannel.sendToServer(new PacketClass(player, 0));
			assertEquals(kit.gun, player.field_71071_by.func_70301_a(0).func_77973_b());
			assertEquals(kit.shirt, player.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b());
		}
		finally
		{
			store.stop();
		}
	}

	/**
	 * When the attacking axis only jumps, a spawn makes the player a paratrooper and drops a
	 * supply crate 20 blocks under each attacker spawn high over the ground; a lobby player gets nothing.
	 */
	@Test
	public void anAirborneOnlyAttackerSpawnsAsAParatrooperAndCallsASupplyDrop()
	{
		CTBPlayer data = CTBPlayer.get(player);
		// A side-0 player with no kit spawns with nothing: no non-empty stack is left in the
		// cleared inventory.
		data.side = 0;
		data.selKit = -1;
		player.field_71071_by.func_174888_l();
		CTB.ctbChannel.sendToServer(new PacketClass(player, 0));
		assertEquals(0, player.field_71071_by.field_70462_a.stream().filter(s -> !s.func_190926_b()).count());

		// Assault with side 2 attacking and axisAirborne 2; timeTillNextAirdrop 0 lets a drop
		// happen on this spawn.
		CTBDataHandler.gameType = GameType.ASSAULT;
		CTBDataHandler.attackingSide = 2;
		CTBDataHandler.axisAirborne = 2;
		// One attacker spawn is at y 120, the other at 64.
		CTBDataHandler.attackSpawns.addAll(Arrays.asList(new Position(50, 120, 50), new Position(-50, 64, -50)));
		CTBServerTicker.timeTillNextAirdrop = 0;
		data.side = 2;
		data.selClass = 0;
		CTB.ctbChannel.sendToServer(new PacketClass(player, 0));
		assertEquals("Paratrooper", data.getClassName());
		List<Entity> crates = player.field_70170_p.field_72996_f.stream().filter(e -> e instanceof EntityFallschirmjagerCrate).collect(Collectors.toList());
		// Only the high spawn gets a crate, 20 below it: 120 - 20 = 100; the spawn at 64 gets
		// none.
		assertEquals(1, crates.size());
		assertEquals(100, crates.get(0).field_70163_u, 0.01);
	}

	/** A uniform from a kit is worn only by an owner of the kit. */
	@Test
	public void aKitUniformSelectedForTheClassIsWornOnlyByItsOwner() throws Exception
	{
		CTBPlayer data = CTBPlayer.get(player);
		data.side = 1;
		data.selClass = 0;
		data.selKit = -1;
		List<CTBClassArmor> uniforms = ProgressionSystem.uniforms.get("US");
		// Starts at 1, skipping uniform 0, and walks to the first uniform with a kitID of 0 or
		// more; this needs such a uniform to exist in the US list.
		int index = 1;
		while (uniforms.get(index).kitID < 0)
			index++;
		data.selUniform.get("US").put(data.getClassName(), index);
		KitStore store = new KitStore(0);
		try
		{
			KitAPI.storeAddress = store.address();
			// Without a grant the selected kit uniform's shirt isn't worn; after the grant and
			// PacketVerifyKits it is.
			CTB.ctbChannel.sendToServer(new PacketClass(player, 0));
			assertNotEquals(uniforms.get(index).shirt, player.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b());
			store.grant(player.func_70005_c_(), uniforms.get(index).kitID);
			CTB.ctbChannel.sendToServer(new PacketVerifyKits());
			CTB.ctbChannel.sendToServer(new PacketClass(player, 0));
			assertEquals(uniforms.get(index).shirt, player.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b());
		}
		finally
		{
			store.stop();
		}
	}
}
