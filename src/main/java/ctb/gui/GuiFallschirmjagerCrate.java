/*
 * Opening adds one button per weapon kind, 25 pixels apart near the screen centre, and each
 * button's id is the kind's index in TYPES. A click sends that index in one request and closes the
 * screen, so each opening sends at most one request.
 */
package ctb.gui;

import ctb.CTB;
import ctb.blocks.BlockFallschirmjagerCrate;
import ctb.buttons.GuiCTBButton;
import ctb.packet.server.PacketMisc;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The paratroopers' crate (GUI 41 for the airdropped crate, x its entity id; GUI 42 for the placed
 * block, x, y, z its position): a button per kind of weapon asks the server for one from the crate
 * (PacketMisc 11 or 1123) and closes the screen.
 */
@SideOnly(Side.CLIENT)
public class GuiFallschirmjagerCrate extends GuiScreen
{
	private static final String[] TYPES = {"Rifle", "SMG", "LMG/MG", "Flamethrower/Rocket"};

	private final int id, x, y, z;

	public GuiFallschirmjagerCrate(int id, int x, int y, int z)
	{
		this.id = id;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public boolean func_73868_f()
	{
		return false;
	}

	public void func_73866_w_()
	{
		for (int type = 0; type < TYPES.length; type++)
			this.field_146292_n.add(new GuiCTBButton(type, this.field_146294_l / 2 - 75, this.field_146295_m / 2 - 50 + type * 25, 150, 20, TYPES[type]));
	}

	protected void func_146284_a(GuiButton guibutton)
	{
		int type = guibutton.field_146127_k;
		// An id equal to the block's GUI id sends all three coordinates under 1123; any other id
		// sends only x, the crate's entity id, under 11.
		CTB.ctbChannel.sendToServer(this.id == BlockFallschirmjagerCrate.GUI_ID ? new PacketMisc(1123, this.field_146297_k.field_71439_g, this.x, this.y, this.z, type)
			: new PacketMisc(11, this.field_146297_k.field_71439_g, this.x, type));
		this.field_146297_k.field_71439_g.func_71053_j();
	}

	public void func_73863_a(int par1, int par2, float par3)
	{
		this.func_146276_q_();
		super.func_73863_a(par1, par2, par3);
	}
}
