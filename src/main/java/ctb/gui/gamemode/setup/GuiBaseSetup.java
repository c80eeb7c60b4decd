/*
 * Edits CTBDataHandler.bases directly on the client and, after each add or remove, sends the whole
 * list to the server: it sets the handler's type and base count, then sends a new handler. The
 * buttons are rebuilt from that list after every change, so their ids always match the current
 * base indexes. The name box keeps focus the whole time, and keyboard repeat stays on while the
 * screen is open.
 */
package ctb.gui.gamemode.setup;

import ctb.CTB;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

/**
 * The map maker's list of the map's bases (GUI 33, and GUI 6 while the map has none): adds a base
 * at the player's position, removes one, or opens GuiBaseSpawns on one to edit its spawns.
 */
@SideOnly(Side.CLIENT)
public class GuiBaseSetup extends GuiScreen
{
	/**
	 * The game keeps running behind the editor.
	 */
	public boolean func_73868_f()
    {
        return false;
    }

	/**
	 * Holds the name for the next base added, at most 30 characters.
	 */
	private GuiTextField name;
	/**
	 * The side a new base starts with, an index into GuiBaseSpawns.sideName.
	 */
	private int side = 0;

	/**
	 * Sets up the gui for when it is first called
	 */
	public void func_73866_w_()
    {
        super.func_73866_w_();
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        // The scaled width, used to center the controls.
        int k = scaledresolution.func_78326_a();
        // The only text box: focused at once and never unfocused, so the name is typed without a
        // click.
        name = new GuiTextField(0, this.field_146289_q, k/2 - 100, 20, 200, 20);
        name.func_146203_f(30);
        name.func_146195_b(true);
        // Makes held keys repeat in the name box; repeat is turned off again when the screen
        // closes.
        Keyboard.enableRepeatEvents(true);
        setButtons();
    }
    /**
     * One row a base: its name opens GuiBaseSpawns on it (ids from 100), Remove beside it (ids
     * from 200).
     */
    public void setButtons()
    {
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        int k = scaledresolution.func_78326_a();
        int l = scaledresolution.func_78328_b();
        this.field_146292_n.clear();
        field_146292_n.add(new GuiButton(10, k/2 - 100, 40, 150, 20, "Add Player Position as Base"));
        // Shows the side a new base will get; pressing it moves on to the next name.
        field_146292_n.add(new GuiButton(11, k/2 + 50, 40, 50, 20, GuiBaseSpawns.sideName[side]));
        for(int i = 0; i < CTBDataHandler.bases.size(); i++)
        {
        	// Each row sits 20 pixels below the one before, starting at y 70.
        	field_146292_n.add(new GuiButton(100 + i, k/2 - 100, 70 + i * 20, 150, 20, CTBDataHandler.bases.get(i).name));
        	field_146292_n.add(new GuiButton(200 + i, k/2 + 50, 70 + i * 20, 50, 20, "Remove"));
        }
        // Exit sits at the bottom edge of the screen.
        field_146292_n.add(new GuiButton(3, k/2 - 50, l - 20, 100, 20, "Exit"));
    }
	/**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    public void func_146281_b()
    {
        Keyboard.enableRepeatEvents(false);
    }
    /**
     * Handles button presses.
     */
    protected void func_146284_a(GuiButton button)
    {
    	// Disabled buttons do nothing.
    	if (button.field_146124_l)
		{
    		if(button.field_146127_k == 3)
    		{
    			this.field_146297_k.field_71439_g.func_71053_j();
    		}
    		else if(button.field_146127_k == 10)
    		{
    			// The base is placed at the player's exact coordinates, with the side currently
    			// shown on the button.
    			CTBBase base = new CTBBase(new Position(this.field_146297_k.field_71439_g.field_70165_t, this.field_146297_k.field_71439_g.field_70163_u, this.field_146297_k.field_71439_g.field_70161_v), side);
    			base.name = name.func_146179_b();
    			CTBDataHandler.bases.add(base);
    			// The box is emptied so the next base starts without a name.
    			name.func_146180_a("");
    			updateBaseData();
    			setButtons();
    		}
    		else if(button.field_146127_k == 11)
    		{
    			// Wraps back to the first name after the last one.
    			side = (side + 1) % GuiBaseSpawns.sideName.length;
    			setButtons();
    		}
    		else if(button.field_146127_k >= 200)
    		{
    			// The test for 200 and above must come before the test for 100, because remove ids
    			// also pass the lower test. Removing a base shifts every later base down one
    			// index, which is why the buttons are rebuilt straight after.
    			CTBDataHandler.bases.remove(button.field_146127_k - 200);
    			updateBaseData();
    			setButtons();
    		}
    		else if(button.field_146127_k >= 100)
    		{
    			// The base's index goes to GuiBaseSpawns, and this screen is replaced rather than
    			// closed.
    			this.field_146297_k.func_147108_a(new GuiBaseSpawns(button.field_146127_k - 100));
    		}
		}
    }
    /**
     * Sends all bases as type 1, as GuiBaseSpawns.updateBaseData does.
     */
    public void updateBaseData()
    {
    	// type and base are set before the send so that the new handler goes out with them; here
    	// base carries the number of bases.
    	CTBDataHandler.type = 1;
    	CTBDataHandler.base = CTBDataHandler.bases.size();
    	CTB.ctbChannel.sendToServer(new CTBDataHandler());
    }
    /**
     * The name box takes the keys it can; the rest (Escape) go to the screen.
     */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException
    {
    	if(!name.func_146201_a(typedChar, keyCode))
    		super.func_73869_a(typedChar, keyCode);
    }
    /**
     * Draws the screen.
     */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // The name box is drawn after the buttons, so it sits on top of them.
        name.func_146194_f();
    }
}
