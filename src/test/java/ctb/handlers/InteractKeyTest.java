/*
 * Boots one client and tests what the interact key F does on what the player looks at, plus the
 * parachute, a crate's prompt and the inventory button. interact teleports the player to (0.5, 64,
 * 0.5) facing the given yaw and pitch, waits two ticks, presses F and waits two more. The tests
 * share one world, so blocks one test places stay for the others.
 */
package ctb.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.gui.GuiCTBInventory;
import ctb.gui.GuiCraftStation;
import ctb.items.ItemGun;
import ctb.packet.client.PacketCTBPlayerClient;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.standin.Start;

/**
 * The interact key (F) on what the player looks at: a teammate, a crafting station; and while falling.
 * A crate's prompt; the inventory's way to the mod's own.
 */
public class InteractKeyTest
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
		Boot.run(client, "tick 1", "click 20 200");
	}

	static void interact(float yaw, float pitch) throws Exception
	{
		Boot.run(client, "/tp 0.5 64 0.5 " + yaw + " " + pitch, "tick 2", "key F", "tick 2");
	}

	@Test
	public void aSupportTeammateAheadGetsOneOfTheMagazinesForHisGunAndAHealToFullHealthAndTheGiverXP() throws Exception
	{
		EntityPlayerMP mate = client.login("Alex", false);
		// client.player is pointed back at the booted player after the second login. clientPlayer
		// is pointed at it too, so client-side sends count as coming from that player.
		client.player = player;
		SimpleNetworkWrapper.clientPlayer = player;
		Boot.run(client, "/setSide 1", "/setSide 1 Alex", "tick 1");
		mc.func_147108_a(null);
		CTBPlayer data = CTBPlayer.get(mate);
		// Steps selClass up from 0 until the class name reads Support.
		for (data.selClass = 0; !data.getClassName().equals("Support"); data.selClass++);
		CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient(mate)); // as the server tells every client of a chosen class
		ItemGun bar = (ItemGun) CTB.bar;
		ItemStack gun = new ItemStack(bar);
		bar.createNBTData(gun);
		mate.field_71071_by.func_70299_a(mate.field_71071_by.field_70461_c, gun);
		// The teammate stands two blocks along z, facing back at the player, who faces yaw 0 in
		// interact.
		mate.func_70012_b(0.5, 64, 2.5, 180, 0);
		player.field_71071_by.func_70299_a(20, new ItemStack(bar.ammo[0], 3));
		CTBPlayer me = CTBPlayer.get(player);
		me.selClass = 0;
		// XP is read before the interaction so the gains can be checked. The resupply drops slot
		// 20 from 3 to 2, hands the teammate one magazine, and adds 2 XP; the bandage adds 5 more,
		// for 7 in all.
		int xp = me.getXP(me.getNation(), me.getClassName());
		interact(0, 0);
		assertEquals(2, player.field_71071_by.func_70301_a(20).func_190916_E());
		assertTrue(mate.field_71071_by.func_70431_c(new ItemStack(bar.ammo[0])));
		assertEquals(xp + 2, me.getXP(me.getNation(), me.getClassName()));
		// a bandage used on him heals him to full health: 5 XP more
		mate.func_70606_j(16);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(CTB.bandage));
		Boot.run(client, "tick 2", "key use", "tick 2");
		assertEquals(20, mate.func_110143_aJ(), 0.01);
		assertEquals(xp + 7, me.getXP(me.getNation(), me.getClassName()));
	}

	@Test
	public void anAmmunitionCrateLookedAtShowsHowToResupply() throws Exception
	{
		player.field_70170_p.func_175656_a(new BlockPos(-2, 64, 0), CTB.ammoBox.func_176223_P());
		// Yaw 90 and pitch 30 aim at the crate placed at (-2, 64, 0); both prompts are checked
		// against the strings the font renderer drew.
		Boot.run(client, "/tp 0.5 64 0.5 90 30", "tick 2");
		assertTrue(mc.field_71466_p.getDrawn().stream().anyMatch(s -> s.endsWith("Ammunition Crate")));
		assertTrue(mc.field_71466_p.getDrawn().stream().anyMatch(s -> s.endsWith("Press F to Resupply Ammo")));
	}

	@Test
	public void fallingWithAParachuteTheKeyOpensItAndTheHandKeepsTheGun() throws Exception
	{
		player.field_71071_by.func_70299_a(1, new ItemStack(CTB.kar98));
		player.field_71071_by.func_70299_a(8, new ItemStack(CTB.parachute));
		// After F opens the parachute while falling from y 90, the selected slot is 1, where the
		// kar98 was put, not the parachute's slot 8.
		Boot.run(client, "key 5", "/tp 0.5 90 0.5 90 0", "tick 3", "key F", "tick 2");
		assertTrue(CTBPlayer.get(player).parachuteDeployed);
		assertEquals(1, mc.field_71439_g.field_71071_by.field_70461_c);
	}

	@Test
	public void aCraftingStationCraftsWhatThePlayerCanAfford() throws Exception
	{
		player.field_70170_p.func_175656_a(new BlockPos(2, 65, 0), CTB.craftStation.func_176223_P());
		player.field_71071_by.func_70299_a(5, new ItemStack(Items.field_151042_j, 6));
		// Yaw -90 faces the station at (2, 65, 0). Button 1000 crafts a colt, spending 4 of the 6
		// items in slot 5 and leaving 2.
		interact(-90, 0);
		assertTrue(mc.field_71462_r instanceof GuiCraftStation);
		Boot.button(client, 1000);
		assertEquals(2, player.field_71071_by.func_70301_a(5).func_190916_E());
		assertTrue(player.field_71071_by.func_70431_c(new ItemStack(CTB.colt)));
		mc.func_147108_a(null);
	}

	@Test
	public void theInventoryButtonOpensTheModsInventory() throws Exception
	{
		Boot.run(client, "key E", "tick 1");
		// Button 777 on the inventory screen that key E opens leads to GuiCTBInventory; ESCAPE
		// then closes it.
		Boot.button(client, 777);
		assertTrue(mc.field_71462_r instanceof GuiCTBInventory);
		Boot.run(client, "key ESCAPE", "tick 1");
	}
}
