/*
 * Tests join and leave handling on a dedicated server booted once with one player. join logs a
 * second player in and points server.player back at the booted player, so commands keep running as
 * the booted player. leave removes the player through the server's player list. Most tests begin
 * with /resetValues and often /startGame, because match state is static and shared between tests.
 */
package ctb.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.api.KitAPI;
import kitstore.KitStore;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.management.UserListBansEntry;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.standin.Start;

/** Players joining and leaving a running match, and the ban list, which the mod checks again at login. */
public class LoginTest
{
	static Start server;
	static EntityPlayerMP steve;

	@BeforeAll
	static void boot() throws Exception
	{
		server = Boot.server("Steve");
		steve = server.player;
	}

	static EntityPlayerMP join(String name)
	{
		EntityPlayerMP joiner = server.login(name, false);
		// Every login is followed by this reset, so Boot.run commands stay with the booted player.
		server.player = steve;
		return joiner;
	}

	static void leave(EntityPlayerMP player)
	{
		server.server.func_184103_al().func_72367_e(player);
	}

	@Test
	public void aPlayerJoiningAMatchGoesToItsLobby() throws Exception
	{
		Boot.run(server, "/resetValues", "tick 1", "/startGame");
		EntityPlayerMP alex = join("Alex");
		Boot.run(server, "tick 1");
		// A player joining mid-match starts on side 0 and carries the running game's match id.
		assertEquals(0, CTBPlayer.get(alex).side);
		assertEquals(CTBServerTicker.gamemode.getMatchID(), CTBPlayer.get(alex).matchId);
		leave(alex);
	}

	@Test
	public void theAttackersLivesFollowThePlayerCount() throws Exception
	{
		// With a life pool of 7 and one player on side 1, the allies have 7 lives. A second player
		// joining raises this to 14, and his leaving brings it back to 7.
		Boot.run(server, "/resetValues", "tick 1", "/ctbGamerule allyLifePool 7", "/startGame", "/setSide 1", "tick 1");
		assertEquals(7, CTBDataHandler.allyLives);
		EntityPlayerMP alex = join("Alex");
		Boot.run(server, "tick 1");
		assertEquals(14, CTBDataHandler.allyLives);
		leave(alex);
		assertEquals(7, CTBDataHandler.allyLives);
	}

	@Test
	public void aBannedPlayerIsKickedAtLogin() throws Exception
	{
		GameProfile bob = new GameProfile(EntityPlayer.func_146094_a(new GameProfile(null, "Bob")), "Bob");
		server.server.func_184103_al().func_152608_h().func_152687_a(new UserListBansEntry(bob, "griefing"));
		// The banned player, once logged in, is not in the server's player list.
		assertFalse(server.server.func_184103_al().func_181057_v().contains(join("Bob")));
	}

	@Test
	public void outsideAGameAJoinerGetsOneCraftStation() throws Exception
	{
		Boot.run(server, "/resetValues");
		EntityPlayerMP alex = join("Alex");
		Item station = Item.func_150898_a(CTB.craftStation);
		// Adding the joiner to the world is what triggers the gift; exactly one craft station item
		// must be in his inventory.
		alex.field_70170_p.func_72838_d(alex);
		assertEquals(1, alex.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == station).count());
		leave(alex);
	}

	@Test
	public void aPlayerLeavingFreesHisSquadSlot() throws Exception
	{
		EntityPlayerMP alex = join("Alex");
		CTBPlayer data = CTBPlayer.get(alex);
		data.side = 1;
		data.squad = 0;
		data.squadSlot = 2;
		// Leaving empties slot 2 of ally squad 0 and sets the player's squad to -1.
		CTBDataHandler.allySquads[0].setMember(alex, 2);
		leave(alex);
		assertNull(CTBDataHandler.allySquads[0].getMember(2));
		assertEquals(-1, data.squad);
	}

	@Test
	public void inAGameAPlayersTickKeepsHimFed() throws Exception
	{
		Boot.run(server, "/resetValues", "tick 1", "/startGame");
		// The call with -15 lowers the value checked below; one tick in a running game sets it
		// back to 20.
		steve.func_71024_bL().func_75122_a(-15, 0);
		Boot.run(server, "tick 1");
		assertEquals(20, steve.func_71024_bL().func_75116_a());
	}

	@Test
	public void inAGameAMachineGunInHandSlowsThePlayer() throws Exception
	{
		Boot.run(server, "/resetValues", "tick 1", "/startGame");
		ItemStack mg = new ItemStack(CTB.mg42);
		mg.func_77982_d(new NBTTagCompound());
		mg.func_77978_p().func_74757_a("mgItem", true);
		steve.field_71071_by.func_70299_a(steve.field_71071_by.field_70461_c, mg);
		// With an mg42 tagged mgItem in hand, one tick lowers the attribute by 0.1; emptying the
		// hand and ticking again restores it.
		double speed = steve.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
		Boot.run(server, "tick 1");
		assertEquals(speed - 0.1, steve.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1E-6);
		steve.field_71071_by.func_70299_a(steve.field_71071_by.field_70461_c, ItemStack.field_190927_a);
		Boot.run(server, "tick 1");
		assertEquals(speed, steve.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1E-6);
	}

	@Test
	public void onBulgeTheIceUnderAPlayerBreaksAndSlowsHim() throws Exception
	{
		Boot.run(server, "/resetValues", "tick 1", "/startGame");
		// On a map named bulge, one tick breaks the block placed under the player at y 63 into
		// air. The player also gets the effect asserted below, and the block is recorded in
		// brokenBlocks.
		CTBDataHandler.mapName = "bulge";
		steve.func_70634_a(0.5, 64, 0.5);
		steve.field_70170_p.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150432_aD.func_176223_P());
		Boot.run(server, "tick 1");
		assertTrue(steve.field_70170_p.func_175623_d(new BlockPos(0, 63, 0)));
		assertTrue(steve.func_70644_a(MobEffects.field_76421_d));
		assertEquals(1, CTBDataHandler.brokenBlocks.size());
	}

	/** A store out of reach leaves him owning nothing. */
	@Test
	public void aJoinerOfTheDedicatedServerOwnsTheKitsTheStoreNamesForHim() throws Exception
	{
		KitStore store = new KitStore(0);
		try
		{
			// The store grants kit 5 to the joining player, and getKits returns just [5] after
			// login. Once the store is stopped, fetchKits returns false and the player's kit list
			// is empty.
			KitAPI.storeAddress = store.address();
			store.grant("Carl", 5);
			EntityPlayerMP carl = server.login("Carl", false);
			server.player = steve;
			assertEquals(Arrays.asList(5), KitAPI.getKits("Carl"));
			server.server.func_184103_al().func_72367_e(carl);
		}
		finally
		{
			store.stop();
		}
		assertFalse(KitAPI.fetchKits("Carl", false));
		assertEquals(Collections.emptyList(), KitAPI.getKits("Carl"));
	}
}
