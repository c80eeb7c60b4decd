/*
 * Drives a booted client through scripted ticks, clicks and keys with Boot, then checks inventory,
 * item tags and the player's position to confirm that the attachment bench and the deploy choices
 * end in the expected state. The static client, player and mc are set once in boot and shared by
 * every test. noGame runs before each test to stop any match and reset values, so each test adds
 * its own bases to CTBDataHandler.bases before starting a game. hotbar and count read the shared
 * player's main inventory, so they see whatever the last Boot.run left there.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.lang.reflect.Field;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ctb.gui.gamemode.minimap.GuiMap;
import ctb.gui.gamemode.minimap.MapInfo;
import ctb.gui.gamemode.minimap.MapObjectSpawnpoint;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.standin.Start;

/** Jobs of the mod's added classes that must end in the right result: deploys, the attachment bench. */
public class JobResultsTest
{
	static Start client;
	static EntityPlayerMP player;
	static Minecraft mc;

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(true);
		player = client.player;
		mc = Minecraft.func_71410_x();
		// The map-maker list names Player, the local player, so his later /ctbGamerule and
		// /startGame commands are accepted.
		Boot.config(client.runDir, "ctbextras_mapmakers.txt", "Player");
		Boot.run(client, "tick 1", "click 20 200");
	}

	@BeforeEach
	void noGame() throws Exception
	{
		mc.func_147108_a(null);
		// Stopping and resetting before each test, not after it, means a failed test's match never
		// carries into the next one; the tick lets the commands take effect.
		Boot.run(client, "/stopGame", "/resetValues", "tick 1");
	}

	/** A click on the bench screen's hotbar slot holding this item. */
	static String hotbar(Item item)
	{
		// Only the nine hotbar slots, indexes 0 to 8, are searched; slot i is clicked at x 141 +
		// 18·i, so slot 0 is at 141 and slot 8 at 285, all on row y 187.
		for (int i = 0; i < 9; i++)
			if (player.field_71071_by.field_70462_a.get(i).func_77973_b() == item)
				return "click " + (141 + 18 * i) + " 187";
		// fail throws, so this return never yields a value; it only lets the method end with a
		// String type.
		return fail("no " + item + " in the hotbar");
	}

	static int count(Item item)
	{
		// Sums stack sizes over the whole main inventory, so several partial stacks of one item
		// count together.
		return player.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
	}

	@Test
	public void theBenchTakesAFittingScopeRefusesBandagesAndLosesNothing() throws Exception
	{
		player.field_71071_by.func_174888_l(); // a match's kit may have filled the hotbar
		// One rifle, three bandages and one scope; the two ticks let the gives land before hotbar
		// looks for them.
		Boot.run(client, "/give Player ctb:kar98", "/give Player ctb:bandage 3", "/give Player ctb:zf4scope", "tick 2");
		// with no gun on the bench the scope stays in hand, also over the gun slot; on close it is thrown ahead, to be picked up
		Boot.run(client, "key N", "tick 2", hotbar(CTB.zf4Scope), "click 213 65", "click 213 86", "tick 1");
		// The bench's first container slot must stay empty after both clicks, showing that neither
		// slot took the scope without a gun.
		assertTrue(player.field_71070_bA.field_75151_b.get(0).func_75211_c().func_190926_b());
		// Fifty ticks after the close, the player moves two blocks along z onto the thrown scope,
		// and five more ticks let the pickup happen.
		Boot.run(client, "key ESCAPE", "tick 50", "/tp Player ~ ~ ~2", "tick 5");
		assertEquals(1, count(CTB.zf4Scope));
		// the gun on the bench; bandages don't go in its barrel slot, the scope goes in its sight slot
		Boot.run(client, "key N", "tick 2", hotbar(CTB.kar98), "click 213 86", hotbar(CTB.bandage), "click 234 86", hotbar(CTB.bandage),
				hotbar(CTB.zf4Scope), "click 213 65", "key ESCAPE", "tick 20");
		// The refused bandage stack is clicked back into its hotbar slot before the scope is
		// taken, so a count of 3 shows that none went into the barrel slot or was dropped on
		// close.
		assertEquals(3, count(CTB.bandage));
		ItemStack gun = player.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == CTB.kar98).findFirst().get();
		// The gun's tag must name the scope under rsightAttach.
		assertEquals("ctb:zf4scope", gun.func_77978_p().func_74779_i("rsightAttach"));
		// Checked by inequality, so any barrel value other than the bandage, including none,
		// passes.
		assertNotEquals("ctb:bandage", gun.func_77978_p().func_74779_i("barrelAttach"));
	}

	@Test
	public void inKothAnAxisPlayerDeploysFromTheNeutralHill() throws Exception
	{
		// the map, as a saved one holds it: a neutral hill with a deploy point for each side
		CTBBase hill = new CTBBase(new Position(20, 64, 20), 0);
		hill.name = "Hill";
		hill.spawns.add(new Position(24, 64, 20));
		hill.enSpawns.add(new Position(16, 64, 20));
		CTBDataHandler.bases.add(hill);
		// No bots on either side, so nothing can kill or block the player; twenty ticks start the
		// match, then M opens the screen whose halves pick a side.
		Boot.run(client, "/ctbGamerule gameType KOTH", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0", "/startGame", "tick 20",
				"key ESCAPE", "tick 1", "key M", "tick 2");
		// the right half joins the axis; the class, the loadout's Done and Deploy
		mc.field_71462_r.click(mc.field_71462_r.field_146294_l * 3 / 4, mc.field_71462_r.field_146295_m / 2, 0);
		// The click above lands at three quarters of the screen's width, in its right half; the
		// two ticks let the next screen appear before the first button press.
		Boot.run(client, "tick 2");
		Boot.button(client, 1);
		Boot.button(client, 1);
		Boot.button(client, 1);
		Boot.run(client, "tick 12");
		// Axis players must land on the hill's enSpawns point (16, 64, 20), not its spawns point
		// at 24, within one block.
		assertEquals(16.0, player.field_70165_t, 1.0);
		assertEquals(20.0, player.field_70161_v, 1.0);
	}

	@Test
	public void beforeTheFirstShotOfALineBattleAPlayerDeploysAtTheVehicleSpawnHeChoseOnTheMap() throws Exception
	{
		// With the farm on side 1, the allies joined on the left half hold it, so their deploy
		// uses the vehicle spawn chosen on the map.
		lineBattleDeploy(1);
	}

	@Test
	public void beforeTheFirstShotOfALineBattleAnAttackerWhoseSideHoldsNoBaseDeploysAtTheBase0PointHeChose() throws Exception
	{
		lineBattleDeploy(2); // the map forces base 0 on the allies, who attack
	}

	void lineBattleDeploy(int farmSide) throws Exception
	{
		// the map, as a saved one holds it: its bounds, a base with an infantry and two vehicle deploy points
		CTBDataHandler.minBounds = new Position(-50, 0, -50);
		CTBDataHandler.maxBounds = new Position(50, 0, 50);
		// farmSide decides which side holds the base; the two vehicle spawns (30, 10) and (10, 30)
		// differ, so the final asserts tell which one was chosen.
		CTBBase farm = new CTBBase(new Position(20, 64, 20), farmSide);
		farm.spawns.add(new Position(22, 64, 23));
		farm.vehicleSpawns.add(new Position(30, 64, 10));
		farm.vehicleSpawns.add(new Position(10, 64, 30));
		CTBDataHandler.bases.add(farm);
		Boot.run(client, "/ctbGamerule gameType Assault", "/ctbGamerule axisCountry Britain", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0",
				"/startGame", "tick 20", "key ESCAPE", "tick 1", "key M", "tick 2");
		// the left half joins the allies; the class, the loadout's Done; a click on the map's second deploy point, Deploy
		mc.field_71462_r.click(mc.field_71462_r.field_146294_l / 4, mc.field_71462_r.field_146295_m / 2, 0);
		Boot.run(client, "tick 2");
		Boot.button(client, 1);
		Boot.button(client, 1);
		// The map screen keeps its points in a private field, so reflection reads info from the
		// open screen; the open screen must be a GuiMap, or the get throws.
		Field info = GuiMap.class.getDeclaredField("info");
		info.setAccessible(true);
		// Index 1 is the second base spawn point, which the asserts below expect to be the second
		// vehicle spawn (10, 64, 30).
		MapObjectSpawnpoint point = ((MapInfo) info.get(mc.field_71462_r)).baseSpawnpoints.get(1);
		// The click goes one pixel inside the point's drawn x, y.
		Boot.run(client, "click " + (point.x + 1) + " " + (point.y + 1));
		Boot.button(client, 1);
		Boot.run(client, "tick 12");
		// Both cases end at x 10, z 30, not at the infantry spawn (22, 23) or the first vehicle
		// spawn (30, 10).
		assertEquals(10.0, player.field_70165_t, 1.0);
		assertEquals(30.0, player.field_70161_v, 1.0);
	}
}
