/*
 * Runs on a client start joined to its own world and checks three item chains through real input.
 * Binoculars open the support-call screen, and a click on it brings an artillery strike. The
 * interact key on a placed paratrooper crate opens its screen and hands over a weapon. An ammo box
 * held on use for 13 ticks gives its cartridges. The tests share one player whose inventory and
 * screen are reset by hold or by hand. The crate test leaves its crate in the world, which is why
 * the ammo test looks straight up.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.entity.EntityArtillery;
import ctb.gui.GuiCallArty;
import ctb.gui.GuiFallschirmjagerCrate;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.standin.Start;

/**
 * Jobs whose last link was missing, from the client start: the binoculars' support call, the
 * paratroopers' crate (the interact key on it) and the companion's ammo boxes.
 * Items are given with /give, chosen with a hotbar key and used with the use key.
 */
public class ChainJobsATest
{
	static Start client;
	static Minecraft mc;
	static EntityPlayerMP player;

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(true);
		mc = Minecraft.func_71410_x();
		player = client.player;
		// The creative flag is cleared so items are used up as in survival.
		player.field_71075_bZ.field_75098_d = false;
		Boot.run(client, "tick 20", "click 50 200", "tick 1");
	}

	/** Only this item in the main hand, chosen with its hotbar key, no screen open. */
	static void hold(String item) throws Exception
	{
		// Closing any screen and clearing the inventory first puts the given item in hotbar slot
		// 1, which key 1 then selects.
		mc.func_147108_a(null);
		player.field_71071_by.func_174888_l();
		Boot.run(client, "/give Player " + item, "tick 1", "key 1", "tick 1");
	}

	@Test
	public void binocularsOpenTheSupportCallAndTheStrikeLands() throws Exception
	{
		// Cleared so only a strike called in this test can satisfy the check below.
		CTBServerTicker.artys.clear();
		hold("ctb:binocsUS");
		// Pitched 60 degrees down at the ground just ahead, so the binoculars have a spot to call
		// the strike on.
		Boot.run(client, "/tp Player 0.5 64 0.5 0 60", "tick 1", "key use", "tick 1");
		assertTrue(mc.field_71462_r instanceof GuiCallArty);
		// The click picks a strike on the call screen, and 152 ticks later an artillery entity is
		// in the world.
		Boot.run(client, "click 200 75", "tick 152");
		assertTrue(player.field_70170_p.field_72996_f.stream().anyMatch(e -> e instanceof EntityArtillery));
	}

	@Test
	public void thePlacedCrateGivesTheChosenKindOfWeapon() throws Exception
	{
		mc.func_147108_a(null);
		player.field_71071_by.func_174888_l();
		// The crate is set straight into the world two blocks ahead at 0,64,2; with the view
		// tilted 30 degrees down, key F acts on it.
		player.field_70170_p.func_175656_a(new BlockPos(0, 64, 2), CTB.fgCrate.func_176223_P());
		Boot.run(client, "/tp Player 0.5 64 0.5 0 30", "tick 1", "key F", "tick 2");
		assertTrue(mc.field_71462_r instanceof GuiFallschirmjagerCrate);
		Boot.run(client, "click 200 100", "tick 1");
		// Slot 0 was emptied above, so the weapon the chosen kind gives lands there.
		assertSame(CTB.mp40, player.field_71071_by.func_70301_a(0).func_77973_b());
	}

	@Test
	public void anAmmoBoxGivesItsCartridgesDropsWhatDoesNotFitAndIsUsedUp() throws Exception
	{
		hold("ctb_ammo:boxmm9");
		// looking up, at no block (the crate's test leaves its crate ahead)
		Boot.run(client, "/tp Player 0.5 64 0.5 0 -90", "tick 1", "key use 13", "tick 13");
		// The box is gone from the main hand and a full 64-cartridge stack sits in slot 1, the
		// first free slot while the box still held slot 0.
		assertTrue(player.func_184614_ca().func_190926_b());
		ItemStack rounds = player.field_71071_by.func_70301_a(1);
		assertSame(CTB.mm9, rounds.func_77973_b());
		assertEquals(64, rounds.func_190916_E());

		// with room for only 44 more, the other 20 fall at his feet
		rounds.func_190920_e(20);
		for (int i = 2; i < 36; i++)
			player.field_71071_by.func_70299_a(i, new ItemStack(CTB.mp40));
		// The new box goes into slot 0, emptied by the first box and still the selected slot.
		Boot.run(client, "/give Player ctb_ammo:boxmm9", "tick 1", "key use 13", "tick 13");
		assertEquals(64, rounds.func_190916_E());
		// Summed over every dropped 9mm item entity, since the drop may be split into several.
		assertEquals(20, player.field_70170_p.field_72996_f.stream().filter(e -> e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() == CTB.mm9)
			.mapToInt(e -> ((EntityItem) e).func_92059_d().func_190916_E()).sum());
	}
}
