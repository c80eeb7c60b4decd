/*
 * Boots a dedicated server with one player, Steve, who right-clicks mod items through use; use
 * then runs the server for as many ticks as the item needs and returns what is left in his hand.
 * All tests share that one player and the static CTBDataHandler.gameType, so each sets the game
 * type it needs first and puts back what it changed, such as position, the death flag and health.
 * The last test posts Forge events straight to the event bus and reads the boolean post returns,
 * which is true when a handler cancelled the event.
 */
package ctb.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.standin.Start;

/** Items a player uses with the right mouse button on the dedicated server, held long enough where they take time. */
public class ItemUseTest
{
	/**
	 * Shared by every test and set once in boot, so changes one test makes to Steve are seen by
	 * the next.
	 */
	static Start server;
	static EntityPlayerMP steve;

	@BeforeAll
	static void boot() throws Exception
	{
		server = Boot.server("Steve");
		steve = server.player;
		Boot.run(server, "tick 1");
	}

	/**
	 * With ticks at 0 only the immediate right-click result counts; items used over time need
	 * enough ticks to finish, 16 for the cure and cyanide below. The returned stack is read from
	 * the hand after the ticks, so a consumed item shows as a smaller or empty stack.
	 */
	static ItemStack use(Item item, int count, int ticks) throws Exception
	{
		steve.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item, count));
		steve.func_184614_ca().func_77957_a(steve.field_70170_p, steve, EnumHand.MAIN_HAND);
		Boot.run(server, "tick " + ticks);
		return steve.func_184614_ca();
	}

	@Test
	public void theZoneToolMarksCornerPairsThatTheNextMatchFillsAndRemovesTheNearestPair() throws Exception
	{
		CTBDataHandler.gameType = GameType.KOTH;
		steve.func_70012_b(0.5, 70, 0.5, 0, 0);
		// Two uses of the zone tool at (0.5, 70, 0.5) and (3.5, 72, 2.5) mark one corner pair.
		use(CTB.breakTool, 1, 0);
		steve.func_70012_b(3.5, 72, 2.5, 0, 0);
		use(CTB.breakTool, 1, 0);
		// the larger corner takes in its end blocks
		assertEquals(4, CTBDataHandler.destructionBounds.get(0).get(1).x);
		assertEquals(70, CTBDataHandler.destructionBounds.get(0).get(0).y);
		Boot.run(server, "/startGame");
		// x runs 0 to 3 (4 blocks), y 70 to 72 (3) and z 0 to 2 (3), so starting the match puts 4
		// * 3 * 3 = 36 positions into destroyBounds.
		assertEquals(4 * 3 * 3, CTBServerTicker.destroyBounds.size());

		// Neither the use with func_70095_a set true nor the one far away at (20, 70, 20) adds a
		// pair: the list still holds one afterwards.
		steve.func_70095_a(true);
		use(CTB.breakTool, 1, 0);
		steve.func_70095_a(false);
		steve.func_70012_b(20, 70, 20, 0, 0);
		use(CTB.breakTool, 1, 0);
		assertEquals(1, CTBDataHandler.destructionBounds.size());
		// This spot floors to (4, 72, 3), at the stored pair's larger corner, so this use removes
		// that pair and the list ends empty.
		steve.func_70012_b(4.5, 72, 3.5, 0, 0);
		use(CTB.breakTool, 1, 0);
		assertTrue(CTBDataHandler.destructionBounds.isEmpty());
		steve.func_70012_b(0.5, 64, 0.5, 0, 0); // back on the ground
	}

	@Test
	public void aCureEndsTheInfectionAndCyanideKills() throws Exception
	{
		CTBDataHandler.gameType = GameType.KOTH;
		// The effect lasts 1000 ticks, so it is still on when the 16-tick cure finishes.
		steve.func_70690_d(new PotionEffect(CTB.zombie, 1000, 0));
		// Of the two cures held, one is used up, leaving a stack of 1.
		assertEquals(1, use(CTB.cure, 2, 16).func_190916_E());
		assertFalse(steve.func_70644_a(CTB.zombie));
		use(CTB.cyanide, 1, 16);
		// Cyanide marks Steve dead in the match; the flag is then cleared and func_70606_j(20) is
		// called so later tests get a live player.
		assertTrue(CTBPlayer.get(steve).dead, "killed in the match");
		CTBPlayer.get(steve).dead = false;
		steve.func_70606_j(20);
	}

	@Test
	public void aNewArmbandIsWornAndTheOldOneDropped() throws Exception
	{
		// Needs at least two registered armbands.
		Item first = ItemArmband.armbands.get(0), second = ItemArmband.armbands.get(1);
		CTBDataHandler.gameType = null; // in a game the mod keeps back what a player tosses
		// An empty hand after use shows the armband left the hand for the armband slot.
		assertTrue(use(first, 1, 0).func_190926_b());
		assertSame(first, CTBPlayer.get(steve).getArmband().func_77973_b());
		use(second, 1, 0);
		assertSame(second, CTBPlayer.get(steve).getArmband().func_77973_b());
		// The replaced first armband is now an item entity in the world.
		assertTrue(steve.field_70170_p.field_72996_f.stream().anyMatch(e -> e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() == first));
	}

	/** What Forge asks the mod when a player drops an item, breaks or places a block, or hits one. */
	@Test
	public void inAGameWhatAPlayerTossesComesBackAndBlocksStayButFireIsPutOut() throws Exception
	{
		CTBDataHandler.gameType = GameType.KOTH;
		steve.field_71071_by.func_174888_l();
		// In a KOTH game the toss is not cancelled, while breaking and placing a block are.
		assertFalse(toss(new ItemStack(CTB.panzerfaust)));
		assertTrue(MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(steve)));
		assertTrue(MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(steve)));
		// With field_75098_d set on field_71075_bZ the break is not cancelled; it is reset at once
		// because later tests share Steve.
		steve.field_71075_bZ.field_75098_d = true;
		assertFalse(MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(steve)));
		steve.field_71075_bZ.field_75098_d = false;

		// ctbFire is placed at y 65 and the click targets fire.func_177977_b() from its UP face;
		// afterwards the fire position reads as empty.
		BlockPos fire = new BlockPos(0, 65, 0);
		steve.field_70170_p.func_175656_a(fire, CTB.ctbFire.func_176223_P());
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(steve, fire.func_177977_b(), EnumFacing.UP));
		assertTrue(steve.field_70170_p.func_175623_d(fire));
		// a deployed machine gun is never let go, in a game or not
		CTBDataHandler.gameType = null;
		ItemStack mg = new ItemStack(CTB.mg42);
		// The mgItem flag set true in the tag is what marks the gun as deployed here; its toss is
		// cancelled even with no game.
		mg.func_77982_d(new NBTTagCompound());
		mg.func_77978_p().func_74757_a("mgItem", true);
		assertTrue(toss(mg));
	}

	/**
	 * Wraps the stack in an item entity at (0, 65, 0) owned by no one else and returns true when a
	 * handler cancelled the toss.
	 */
	static boolean toss(ItemStack stack)
	{
		return MinecraftForge.EVENT_BUS.post(new ItemTossEvent(new EntityItem(steve.field_70170_p, 0, 65, 0, stack), steve));
	}
}
