/*
 * Asks the player to confirm killing themselves and, on Yes, either arms the held gun for it or
 * asks the server for the death at once. The two buttons sit side by side at half the screen
 * height, and the question is drawn 30 pixels above them.
 */
package ctb.gui;

import ctb.CTB;
import ctb.buttons.GuiCTBButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemGun;
import ctb.packet.server.PacketCTBPlayer;
import ctb.packet.server.PacketKill;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The suicide question (GUI 35, opened by the suicide key). "Yes" with a gun in hand sets the
 * killing state, so the next fire press sends PacketKill 0 (ClientProxy), which ends that state on
 * both sides, as a death does; with no gun it is sent at once. Either answer closes the screen.
 */
@SideOnly(Side.CLIENT)
public class GuiSuicide extends GuiScreen
{
	/**
	 * Returning false keeps the game running behind the question.
	 */
	public boolean func_73868_f()
	{
		return false;
	}

	public void func_73866_w_()
	{
		this.field_146292_n.add(new GuiCTBButton(1, this.field_146294_l / 2 - 155, this.field_146295_m / 2, 150, 20, "Yes"));
		this.field_146292_n.add(new GuiCTBButton(2, this.field_146294_l / 2 + 5, this.field_146295_m / 2, 150, 20, "No"));
	}

	protected void func_146284_a(GuiButton guibutton)
	{
		EntityPlayer player = this.field_146297_k.field_71439_g;
		if (guibutton.field_146127_k == 1)
		{
			// Only the main-hand item decides, so a gun held in the off hand counts as no gun.
			if (player.func_184614_ca().func_77973_b() instanceof ItemGun)
			{
				CTBPlayer.get(player).killing = true;
				// The killing flag is set on the client copy first, and then the whole player
				// state is synced to the server.
				CTB.ctbChannel.sendToServer(new PacketCTBPlayer(player));
			}
			else
			{
				CTB.ctbChannel.sendToServer(new PacketKill(player, 0));
			}
		}
		// Both answers reach this line, so No only closes the screen.
		player.func_71053_j();
	}

	public void func_73863_a(int par1, int par2, float par3)
	{
		this.func_146276_q_();
		this.func_73732_a(this.field_146289_q, "Commit suicide?", this.field_146294_l / 2, this.field_146295_m / 2 - 30, 16777215);
		super.func_73863_a(par1, par2, par3);
	}
}
