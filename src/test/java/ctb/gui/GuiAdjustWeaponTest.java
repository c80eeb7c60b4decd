/*
 * Checks the gun-model tuner end to end on a booted client. With breda30 in hotbar slot 0 and
 * CTB.anim in the off hand, a click and a use open GuiAdjustWeapon. Keys typed into a field change
 * the gun's model at once, and the export button appends to model_settings.txt. The second half
 * repeats this for a wm70 with a rear sight, whose edits go to the sight's model.
 */
package ctb.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.items.ItemGun;
import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.standin.Start;

/** The gun-model tuner (GUI -1 of the mod's GUI handler) for the gun in hand: edits apply live and export as code. */
public class GuiAdjustWeaponTest
{
	@Test
	public void typedValuesMoveTheModelAndExportAppendsACaseBlock() throws Exception
	{
		Start client = Boot.client(true);
		Minecraft mc = Minecraft.func_71410_x();
		client.player.field_71071_by.func_70299_a(0, new ItemStack(CTB.breda30));
		client.player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(CTB.anim));
		Boot.run(client, "tick 1", "click 20 200", "tick 2", "key use", "tick 1");
		assertTrue(mc.field_71462_r instanceof GuiAdjustWeapon);

		// The field at 15,30 edits the scale: one BACK and then 5 give 1.5, so its text opened as
		// "1." plus one last character.
		Boot.run(client, "click 15 30", "key BACK", "key 5");
		assertEquals(1.5F, ((ItemGun) CTB.breda30).model.scale);
		Boot.run(client, "key BACK", "key BACK", "key BACK");
		assertEquals(1.0F, ((ItemGun) CTB.breda30).model.scale, "\"1\" is the last value that parsed; the empty field keeps it");
		// Typing 2 into the emptied field sets 2.0, and each of the two clicks on the export
		// button appends one breda30 block.
		Boot.run(client, "key 2", "click 125 215", "click 125 215");
		String exported = new String(Files.readAllBytes(new File(CTB.mcDir, "Call to Battle/model_settings.txt").toPath()));
		// The split gives one more piece than there are labels, so minus one counts the case
		// blocks in the file.
		assertEquals(2, exported.split("case \"breda30\":").length - 1);
		assertTrue(exported.contains("model.scale = 2.0F;"));

		// with a rear sight fitted, the sight position edited and exported is the scope's
		Boot.run(client, "key ESCAPE");
		ItemStack scoped = new ItemStack(CTB.wm70);
		((ItemGun) CTB.wm70).createNBTData(scoped);
		scoped.func_77978_p().func_74778_a("rsightAttach", Item.field_150901_e.func_177774_c(CTB.unertlScope).toString());
		client.player.field_71071_by.func_70299_a(0, scoped);
		// On this gun the field at 15,185 holds the sight's X position. The BACKs clear its text
		// before 7 is typed, and the value lands in the scope's model kept for wm70, not in the
		// gun's own model.
		Boot.run(client, "tick 2", "key use", "tick 1", "click 15 185", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "key 7");
		assertEquals(7.0F, ((ItemGun) CTB.wm70).getRearSight(scoped).models.get(CTB.wm70).sPosX);
		Boot.run(client, "click 125 215");
		exported = new String(Files.readAllBytes(new File(CTB.mcDir, "Call to Battle/model_settings.txt").toPath()));
		assertTrue(exported.contains("model.setSPos(7.0F, "));
	}
}
