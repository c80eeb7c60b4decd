/*
 * The constructor swaps in a container of its own. The foreground pass draws the standard
 * inventory labels, then three lines read fresh from the player's CTBPlayer data on every frame.
 */
package ctb.gui;

import ctb.ctbplayer.CTBPlayer;

import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The mod's inventory screen (GUI 36, opened by the server): the player inventory on a container of
 * its own, matching the ContainerPlayer the server opens for it, with the player's nation, class,
 * level and armband written beside it. The creative screen stays shut while it is open.
 */
@SideOnly(Side.CLIENT)
public class GuiCTBInventory extends GuiInventory
{
	private final EntityPlayer player;

	public GuiCTBInventory(EntityPlayer player)
	{
		super(player);
		this.player = player;
		this.field_147002_h = new ContainerPlayer(player.field_71071_by, false, player);
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY)
	{
		super.func_146979_b(mouseX, mouseY);
		CTBPlayer ctbPlayer = CTBPlayer.get(player);
		// Lines start 4 pixels in from the panel's left edge and sit 12 pixels apart in white; an
		// empty class name skips the middle line and leaves a gap above the armband line.
		int x = field_146999_f + 4;
		field_146289_q.func_175063_a(ctbPlayer.side == 0 ? "No side" : ctbPlayer.getNationFullName(), x, 4, 16777215);

		if (!ctbPlayer.getClassName().isEmpty())
			field_146289_q.func_175063_a(ctbPlayer.getClassName() + " - level " + ctbPlayer.getClassLevel(), x, 16, 16777215);

		field_146289_q.func_175063_a("Armband: " + (ctbPlayer.getArmband().func_190926_b() ? "none" : ctbPlayer.getArmband().func_82833_r()), x, 28, 16777215);
	}
}
