/*
 * Provides a client screen for editing the spawn lists and the min/max corners of the base at
 * index selBase in CTBDataHandler.bases. The screen holds three pieces of state: type picks normal
 * (0) or enemy (1) spawns, vehicle picks the vehicle or infantry lists, and selSpawn indexes into
 * the chosen list. setButtons rebuilds every button from that state after each change. Each edit
 * in func_146284_a writes the base back into the shared list and sends it to the server through
 * updateBaseData. Each rebuild that shows a spawn also sends a PacketOpenGui with code 2016 and
 * that spawn's coordinates.
 */
package ctb.gui.gamemode.setup;

import ctb.CTB;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import ctb.packet.server.PacketOpenGui;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiBaseSpawns extends GuiScreen
{
	public boolean func_73868_f()
    {
        return false;
    }
	
	/**
	 * The argument goes into the static selBase, so it is shared by every instance and still holds
	 * the last opened base after this screen closes.
	 */
	public GuiBaseSpawns(int bs)
	{
		selBase=bs;
	}
	/**
     * The X size of the inventory window in pixels.
     */
    private int xSize = 176;

    /**
     * The Y size of the inventory window in pixels.
     */
    private int ySize = 166;
	
	/**
	 * 0 shows the normal spawns and 1 the enemy spawns. Button 11 toggles between them, and its
	 * label is chosen from this value.
	 */
	private int type = 0;
	/**
	 * When true, every list lookup uses vehicleSpawns/enVehicleSpawns instead of spawns/enSpawns.
	 */
	private boolean vehicle = false;
	private GuiButton change;
	private GuiButton vehicleMode;
	private GuiButton left;
	private GuiButton right;
	private GuiButton doneButton;
	private GuiButton x;
	private GuiButton y;
	private GuiButton z;
	/**
	 * The selected base to edit.
	 */
	public static int selBase = 0;
	
	CTBBase base;

	private GuiButton spawn;
	private GuiButton min;
	private GuiButton max;
	private GuiButton del;

	protected int guiLeft;

	protected int guiTop;
	
	/**
	 * Captured once in func_73866_w_, one block below the player's y. Min and max use it as is,
	 * while a new spawn adds the block back.
	 */
	private Position prevPos;

	/**
	 * Index into whichever list type and vehicle select. It is reset to 0 when either switch
	 * changes, because the other list may be shorter.
	 */
	private int selSpawn = 0;
	/**
	 * Sets up the gui for when it is first called
	 */
	public void func_73866_w_()
    {
        super.func_73866_w_();
        // The base is looked up once when the screen opens. Edits change this object and then
        // store it back at the same index.
        base=CTBDataHandler.bases.get(selBase);
        // Example: a player standing at y 64.0 gives a prevPos y of 63.0, so Set Min/Max store
        // 63.0 and a new spawn stores 64.0.
        prevPos = new Position(this.field_146297_k.field_71439_g.field_70165_t, this.field_146297_k.field_71439_g.field_70163_u-1, this.field_146297_k.field_71439_g.field_70161_v);
        if(!base.spawns.isEmpty())
        {
        	Position position = base.spawns.get(0);
        	// Sends the first normal spawn even when the screen starts on enemy spawns.
        	// setButtons, called at the end, sends again for the current selection.
        	CTB.ctbChannel.sendToServer(new PacketOpenGui(this.field_146297_k.field_71439_g, 2016, position.x, position.y, position.z));
        }
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        int k = scaledresolution.func_78326_a();
        int l = scaledresolution.func_78328_b();
        // Centres a 176x166 window. The buttons themselves are placed from the scaled width k and
        // height l.
        this.guiLeft = (this.field_146294_l - this.xSize) / 2;
        this.guiTop = (this.field_146295_m - this.ySize) / 2;
        
        // Button ids are what func_146284_a dispatches on. Left, right and Exit sit along the
        // bottom edge, 20 pixels above l.
        left = new GuiButton(1, 50, l - 20, 60, 20, "<");
        right= new GuiButton(2, k - 100, l - 20, 60, 20, ">");
        doneButton = new GuiButton(3, k/2 - 50, l - 20, 100, 20, "Exit");
        spawn = new GuiButton(10, k/2 - 100, 20, 200, 20, "Add Player Position as Spawn");
        del = new GuiButton(12, k - 200, 20, 100, 20, "Remove Spawn");
        this.min = new GuiButton(13, 0, 40, 200, 20, "Set Min");
        this.max = new GuiButton(14, 0, 60, 200, 20, "Set Max");

        Keyboard.enableRepeatEvents(true);
        setButtons();
    }
    /**
     * Names of the sides.
     */
    public static String sideName[] = { "Players", "Allies", "Axis"};
    /**
     * Updates the text values in the x, y, z buttons.
     */
    private void updateSpawnCoords(ArrayList<Position> bspawns, ArrayList<Position> enSpawns)
    {
    	ScaledResolution scaledresolutiontemp = new ScaledResolution(this.field_146297_k);
    	int wl = scaledresolutiontemp.func_78326_a();
        double x = 0;
        double y = 0;
        double z = 0;
    	// Rounds each coordinate to two decimals, e.g. 12.3456 * 100 = 1234.56, rounded to 1235,
    	// divided by 100 gives 12.35. An empty list leaves all three at 0.0.
    	if(type == 0 && !bspawns.isEmpty())
    	{
    		Position position = bspawns.get(selSpawn);
            x=(double)(Math.round(position.x * 100)) / 100;
            y=(double)(Math.round(position.y * 100)) / 100;
            z=(double)(Math.round(position.z * 100)) / 100;
    	}
    	else if(type == 1 && !(enSpawns.isEmpty()))
    	{
    		Position position = enSpawns.get(selSpawn);
            x=(double)(Math.round(position.x * 100)) / 100;
            y=(double)(Math.round(position.y * 100)) / 100;
            z=(double)(Math.round(position.z * 100)) / 100;
    	}
    	// Ids 16 to 18 have no branch in the button handler, so these buttons only display the
    	// coordinates. this.x/y/z are the button fields, shadowed by the local doubles.
    	this.x = new GuiButton(16, wl - 200, 40, 100, 20, "x: " + x);
        this.y = new GuiButton(17, wl - 200, 60, 100, 20, "y: " + y);
        this.z = new GuiButton(18, wl - 200, 80, 100, 20, "z: " + z);
    }
    /**
     * Starts the button setup for the gui.
     */
    public void setButtons()
    {
    	ArrayList<Position> bspawns = this.vehicle ? base.vehicleSpawns : base.spawns;
    	ArrayList<Position> enSpawns = this.vehicle ? base.enVehicleSpawns : base.enSpawns;
    	updateSpawnCoords(bspawns, enSpawns);
    	// The button list is cleared and refilled on every call, so labels and the enabled state
    	// always reflect the current type, vehicle and selSpawn.
    	this.field_146292_n.clear();
    	change = new GuiButton(11, 20, 20, 150, 20, type == 0 ? "Normal Spawn" : "Enemy Spawn");
    	if(vehicle)
    		vehicleMode = new GuiButton(2018, 170, 20, 100, 20, "Vehicle Spawns");
    	else
    		vehicleMode = new GuiButton(2018, 170, 20, 100, 20, "Infantry Spawns");
    	
    	field_146292_n.add(this.del);
    	field_146292_n.add(this.spawn);
    	field_146292_n.add(change);
    	field_146292_n.add(vehicleMode);
		field_146292_n.add(left);
		field_146292_n.add(right);
		field_146292_n.add(doneButton);
		field_146292_n.add(this.min);
		field_146292_n.add(this.max);
		field_146292_n.add(x);
		field_146292_n.add(y);
		field_146292_n.add(z);
		// func_146284_a acts on a button only when this flag is true, so Remove is ignored while
		// the shown list is empty.
		this.del.field_146124_l = type == 0 ? !bspawns.isEmpty() : !enSpawns.isEmpty();
		// Only a non-empty list is indexed. This keeps a selSpawn of -1, left by wrapping on an
		// empty list, from ever being used.
		if(type == 0)
		{
			if(!bspawns.isEmpty())
			{
				Position position = bspawns.get(selSpawn);
				CTB.ctbChannel.sendToServer(new PacketOpenGui(this.field_146297_k.field_71439_g, 2016, position.x, position.y, position.z));
			}
		}
		else if(type == 1)
		{
			if(!enSpawns.isEmpty())
			{
				Position position = enSpawns.get(selSpawn);
				CTB.ctbChannel.sendToServer(new PacketOpenGui(this.field_146297_k.field_71439_g, 2016, position.x, position.y, position.z));
			}
		}
    }
	/**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    public void func_146281_b()
    {
        // Undoes the enableRepeatEvents(true) call made in func_73866_w_.
        Keyboard.enableRepeatEvents(false);
    }
    /**
     * Handles button presses.
     */
    protected void func_146284_a(GuiButton button)
    {
		// Recomputed on each click because vehicle may have changed since the last one.
		ArrayList<Position> bspawns = this.vehicle ? base.vehicleSpawns : base.spawns;
		ArrayList<Position> enSpawns = this.vehicle ? base.enVehicleSpawns : base.enSpawns;
    	if (button.field_146124_l)
		{
    		// Ids 0 and 3 run the same call on the client player. Id 3 is the Exit button.
    		if(button.field_146127_k == 0)
    		{
    			FMLClientHandler.instance().getClient().field_71439_g.func_71053_j();
    		}
    		else if(button.field_146127_k == 1)
    		{
    			// Wraps backwards, e.g. selSpawn 0 on a list of 3 becomes 2. On an empty list it
    			// becomes -1.
    			if(selSpawn <= 0)
    				selSpawn = ((type == 0 ? bspawns.size() : enSpawns.size())-1);
    			else
    				selSpawn--;
    			setButtons();
    		}
    		else if(button.field_146127_k == 2)
    		{
    			// Wraps forwards, e.g. selSpawn 2 on a list of 3 becomes 0.
    			if(selSpawn >= (type == 0 ? bspawns.size()  : enSpawns.size() )-1)
    				selSpawn = 0;
    			else
    				selSpawn++;
    			setButtons();
    		}
    		else if(button.field_146127_k == 3)
    		{
    			FMLClientHandler.instance().getClient().field_71439_g.func_71053_j();
    		}
    		else if(button.field_146127_k == 11)
    		{
    			// Cycles type through 0 and 1 only.
    			if(type < 1)
    				type++;
    			else
    				type=0;
    			selSpawn = 0;
    			setButtons();
    		}
    		else if(button.field_146127_k == 2018)
    		{
    			this.vehicle = !this.vehicle;
    			this.selSpawn = 0;
    			setButtons();
    		}
    		else if(button.field_146127_k == 12)
    		{
    			if(type == 0)
    			{
    				if(selSpawn < bspawns.size())
    				{
	    				// After removing, the index steps back so it stays in range. For example,
	    				// removing index 2 of 3 leaves selSpawn at 1, while removing index 0 keeps
	    				// it at 0.
	    				bspawns.remove(selSpawn);
	    				if(selSpawn != 0)
	    					selSpawn--;
    				}
    			}
    			else
    			{
    				if(selSpawn < enSpawns.size())
    				{
	    				enSpawns.remove(selSpawn);
	    				if(selSpawn != 0)
	    					selSpawn--;
    				}
    			}
    			// bspawns and enSpawns are the base's own lists, so this re-stores the same
    			// references under the fields the vehicle flag selects.
    			if(vehicle)
    			{
    				base.vehicleSpawns = bspawns;
    				base.enVehicleSpawns = enSpawns;
    			}
    			else
    			{
    				base.spawns = bspawns;
    				base.enSpawns = enSpawns;
    			}
    			CTBDataHandler.bases.set(selBase, base);
    			// Every change is pushed to the server at once. No separate save step exists on
    			// this screen.
    			updateBaseData();
    			setButtons();
    		}
    		else if(button.field_146127_k == 13)
    		{
    			// Copies prevPos instead of sharing it, so later changes to either object stay
    			// separate.
    			base.min = new Position(this.prevPos.x, this.prevPos.y, this.prevPos.z);
    			CTBDataHandler.bases.set(selBase, base);
    			updateBaseData();
    			setButtons();
    		}
    		else if(button.field_146127_k == 14)
    		{
    			base.max = new Position(this.prevPos.x, this.prevPos.y, this.prevPos.z);
    			CTBDataHandler.bases.set(selBase, base);
    			updateBaseData();
    			setButtons();
    		}
    		else if(button.field_146127_k == 10)
    		{
    			// Adds the one block back that was subtracted when prevPos was captured.
    			Position pPos = new Position(this.prevPos.x, this.prevPos.y+1, this.prevPos.z);
    			if(type == 0)
    			{
    				bspawns.add(pPos);
    				// indexOf selects the entry just added, so the coordinate buttons show the new
    				// spawn.
    				selSpawn = bspawns.indexOf(pPos);
    			}
    			else
    			{
    				enSpawns.add(pPos);
    				selSpawn = enSpawns.indexOf(pPos);
    			}
    			if(vehicle)
    			{
    				base.vehicleSpawns = bspawns;
    				base.enVehicleSpawns = enSpawns;
    			}
    			else
    			{
    				base.spawns = bspawns;
    				base.enSpawns = enSpawns;
    			}
    			CTBDataHandler.bases.set(selBase, base);
    			updateBaseData();
				setButtons();
			}
		}
    }
    /**
     * Sets CTBDataHandler's shared static type to 1 and base to the number of bases, then sends a
     * new handler instance. DataRecieveClient does the same for its dataType 1 packets.
     */
    public void updateBaseData()
    {
    	CTBDataHandler.type = 1;
    	CTBDataHandler.base = CTBDataHandler.bases.size();
    	CTB.ctbChannel.sendToServer(new CTBDataHandler());
    }
    /**
     * Called from the main game loop to update the screen.
     */
    public void func_73876_c()
    {
        super.func_73876_c();
        // Runs on every screen tick, so the added 2 accumulates on the player for as long as the
        // screen stays open.
        this.field_146297_k.field_71439_g.field_70177_z += 2;
        this.field_146297_k.field_71439_g.field_70125_A = 0;
    }

    /**
     * Draws the screen.
     */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
    	ArrayList<Position> bspawns = this.vehicle ? base.vehicleSpawns : base.spawns;
    	ArrayList<Position> enSpawns = this.vehicle ? base.enVehicleSpawns : base.enSpawns;
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
    	// Draws the plain background only when the shown list is empty.
    	if((type == 0 && bspawns.isEmpty()) || (type == 1 && enSpawns.isEmpty()))
    		this.func_146278_c(0);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        GL11.glPushMatrix();
        GL11.glScalef(1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        int k = scaledresolution.func_78326_a();
        int l = scaledresolution.func_78328_b();
        if((type == 0 && bspawns.isEmpty()) || (type == 1 && enSpawns.isEmpty()))
        {
    		String nospawns = TextFormatting.DARK_RED+"This base has no spawnpoints";
    		// Centres the message horizontally by subtracting half its rendered width from the
    		// middle of the scaled screen.
    		this.field_146289_q.func_175063_a(nospawns, (k/2) - this.field_146289_q.func_78256_a(nospawns)/2, l/2, 0xe0e0e0);
        }
    }
    protected int paneWidth =256;
    protected int paneHeight = 202;
}
