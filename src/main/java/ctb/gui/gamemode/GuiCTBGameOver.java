/*
 * Replaces the vanilla death screen with a red-tinted panel that has a single button. The button
 * stays disabled until the player's CTBPlayer state shows the death has run out, and this is
 * checked every tick. Pressing it sends PacketKill type 3 and closes the screen, and no key can
 * close it.
 */
package ctb.gui.gamemode;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.buttons.GuiCTBButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.gamemodes.KillFeedItem;
import ctb.packet.server.PacketKill;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The death screen during a match, shown in place of the game's own. It names the killer from the
 * kill feed, and once the death view is over its Respawn button sends the player back to the lobby
 * (PacketKill type 3), where the side, class and spawn screens take over.
 */
@SideOnly(Side.CLIENT)
public class GuiCTBGameOver extends GuiGameOver
{
	private GuiButton respawn;

	public GuiCTBGameOver()
	{
		// The cause-of-death text is left empty because this screen writes its own message.
		super(new TextComponentString(""));
	}

	@Override
	public void func_73866_w_()
	{
		// Clears anything the superclass placed, so Respawn is the only button.
		field_146292_n.clear();
		respawn = new GuiCTBButton(0, field_146294_l/2 - 100, field_146295_m/4 + 72, "Respawn");
		field_146292_n.add(respawn);
		// Runs the tick check once now, so the button starts in the right state instead of staying
		// enabled until the first tick.
		func_73876_c();
	}

	@Override
	public void func_73876_c()
	{
		CTBPlayer ctbPlayer = CTBPlayer.get(field_146297_k.field_71439_g);
		// Both conditions must hold: dead is cleared and deathTime is at 0 or below.
		respawn.field_146124_l = !ctbPlayer.dead && ctbPlayer.deathTime <= 0;
	}

	/** Keys do nothing here, Escape included. */
	@Override
	protected void func_73869_a(char typedChar, int keyCode)
	{
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		// Enabled is checked again here, so a press counts only once the death has run out.
		if (button.field_146127_k == 0 && button.field_146124_l)
		{
			CTB.ctbChannel.sendToServer(new PacketKill(field_146297_k.field_71439_g, 3));
			field_146297_k.func_147108_a(null);
		}
	}

	@Override
	public boolean func_73868_f()
	{
		return false;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		ClientProxy.drawRect(0, 0, field_146294_l, field_146295_m, 0x500000, 0.4F);
		func_73732_a(field_146289_q, TextFormatting.RED + "You Died!", field_146294_l/2, field_146295_m/4, 16777215);

		String name = field_146297_k.field_71439_g.func_70005_c_();
		// Walks the feed from its last entry backwards and stops at the first match, so the newest
		// kill of this player is shown. Suicides and entries with no killer are skipped.
		for (int i = CTBClientTicker.killfeed.size() - 1; i >= 0; i--)
		{
			KillFeedItem kill = CTBClientTicker.killfeed.get(i);
			if (kill.victim.equals(name) && !kill.killer.isEmpty() && !kill.killer.equals(name))
			{
				func_73732_a(field_146289_q, "Killed by " + TextFormatting.YELLOW + kill.killer, field_146294_l/2, field_146295_m/4 + 30, 16777215);
				break;
			}
		}

		// The buttons are drawn here instead of through the superclass's drawScreen, so only this
		// screen's text appears.
		for (GuiButton button : field_146292_n)
			button.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
	}
}
