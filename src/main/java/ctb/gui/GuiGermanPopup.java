package ctb.gui;

import ctb.CTB;
import ctb.ClientProxy;
import ctb.buttons.GuiCTBButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemGun;
import ctb.loading.Settings;
import ctb.progression.CTB2Class;
import ctb.progression.ProgressionSystem;
import ctb.renders.item.RenderGun;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiGermanPopup extends GuiScreen{



    /** The X size of the inventory window in pixels. */
    private int xSize = 176;

    /** The Y size of the inventory window in pixels. */
    private int ySize = 166;

    private GuiButton left;
    private int page = 0;
    private GuiButton lde;
    private GuiButton rde;
    private GuiCTBButton spawn;

    /** Starting X position for the Gui. */
    protected int guiLeft;
    /** Starting Y position for the Gui. */
    protected int guiTop;

    /**
     * Returns true if this GUI should pause the game when it is displayed in single-player
     */
    public boolean func_73868_f()
    {
        return false;
    }
    private int stackSize = 1;
    Position prevPos;

    public void func_73866_w_()
    {
        super.func_73866_w_();

        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        int i = scaledresolution.func_78326_a();
        int j = scaledresolution.func_78328_b();

        this.guiLeft = (this.field_146294_l - this.xSize) / 2;
        this.guiTop = (this.field_146295_m - this.ySize) / 2;
        // Runs on every init, including resizes, so the button positions follow the current scaled
        // size.
        setButtons();
    }

    private int selSkin = 0;
    public void setButtons() {

field_146292_n.clear();
        
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        int width = scaledresolution.func_78326_a();
        int height = scaledresolution.func_78328_b();
        // Yes spans width/2 - 195 to width/2 - 45 and No spans width/2 + 45 to width/2 + 195,
        // leaving a 90-pixel centred gap. At width 480 that is x 45 to 195 and x 285 to 435. Page
        // 1 lifts both buttons 40 pixels higher than the other pages.
        if(page == 1) {
        this.left = new GuiCTBButton(2, width / 2 + 45 , height - 85, 150, 40, "No");
        this.spawn =  new GuiCTBButton(1, width / 2 - 195, height - 85, 150, 40, "Yes");
        }else {
        this.left = new GuiCTBButton(2, width / 2 + 45 , height - 45, 150, 40, "No");
        this.spawn =  new GuiCTBButton(1, width / 2 - 195, height - 45, 150, 40, "Yes");
        }
        ArrayList<CTB2Class> classes = ProgressionSystem.classes.get(CTBDataHandler.getSide(CTBPlayer.get(field_146297_k.field_71439_g).side));
        
        // Clearing first and adding the two fresh buttons keeps repeated calls from duplicating
        // entries.
        field_146292_n.add(left);
		field_146292_n.add(spawn);
		
		
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    public void func_146281_b()
    {
        super.func_146281_b();

    }

    ItemStack stack = new ItemStack(CTB.ppk);
    
    protected void func_146284_a(GuiButton guibutton)
    {
    	System.out.println(field_146297_k.field_71474_y + " - " + field_146297_k.field_71474_y.field_186718_X);
    	// Moves this key binding from F to I
    	if(field_146297_k != null && field_146297_k.field_71474_y != null && field_146297_k.field_71474_y.field_186718_X != null && field_146297_k.field_71474_y.field_186718_X.func_151463_i() == Keyboard.KEY_F) {
    		field_146297_k.field_71474_y.field_186718_X.func_151462_b(Keyboard.KEY_I);
    		// Saves the game options so the new binding survives a restart.
    		field_146297_k.field_71474_y.func_74303_b();
    	}
                if (guibutton.field_146124_l)
        {
        	// Marker file so the popup is not shown again
        	File dir = new File(CTB.mcDir,"Call to Battle");
			if(!dir.exists()){
				dir.mkdir();
			}
			File f = new File(CTB.mcDir,"Call to Battle/germanpopuploaded.txt");
        	try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
        	ClientProxy.germanpopupLoaded = true;
        	
        	// Only button 2, labelled No, changes the setting and writes it out. Button 1 records
        	// just the marker, and both close the screen.
        	if(guibutton.field_146127_k == 2) {  
        		Settings.swastikas = true;
        		Settings.writeValues();
        	}
        	FMLClientHandler.instance().getClient().field_71439_g.func_71053_j();
        	// Rebuilds the button list for the current page after the close request.
        	setButtons();
        }
    }
    /**
     * Called from the main game loop to update the screen.
     */
    public void func_73876_c()
    {
        super.func_73876_c();

    }
    /**
     * Filled during the gun preview with CTB.instance and the player; the third slot stays null.
     */
    Object[] data = {null,null,null};
    /**
     * Draws the screen and all the components in it.
     */
    public void func_73863_a(int par1, int par2, float par3)
    {
    	func_146276_q_();

		ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        int screenw = scaledresolution.func_78326_a();
        int screenh = scaledresolution.func_78328_b();
        

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        int k = (this.field_146294_l - this.paneWidth) / 2;
        int l = (this.field_146295_m - this.paneHeight) / 2;
     
        
        super.func_73863_a(par1, par2, par3);
        
        ItemGun gun = (ItemGun) stack.func_77973_b();
        // Runs once, because stack is a field. The first frame gives the gun its NBT and ammo type
        // 0, and later frames find the tag already present.
        if (stack.func_77978_p() == null) {
			gun.createNBTData(stack);
			gun.setAmmoType(stack, 0);
		} 
        // The preview is drawn only on pages above 0.
        if(stack != ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun && page > 0) {
        gun = (ItemGun) stack.func_77973_b();
        RenderGun rgun = RenderGun.renders.get(gun);

        GL11.glPushMatrix();
    	RenderHelper.func_74519_b();
		GL11.glTranslatef(screenw/2, screenh/2, 200);
		// The scale comes from integer division: a scaled width of 480 gives 68. The negative z
		// factor flips depth for the item render.
		float sc = screenw/7;
		GL11.glScalef(sc, sc, -sc);
		data[0] = CTB.instance;
		data[1] = field_146297_k.field_71439_g;
		ClientProxy.transformType = ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND;
		// The transform type is set on ClientProxy just before this call and is not reset
		// afterwards.
		rgun.func_192838_a(stack, 1.0f);
		GL11.glPopMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		RenderHelper.func_74518_a();
	    // Turns off lighting and resets GL state on both texture units, so the text drawn next is
	    // not affected by the gun render.
	    GL11.glDisable(32826);
	    OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
	    GL11.glDisable('\u0de1');
	    OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
        }
        
        int width = scaledresolution.func_78326_a();
        int height = scaledresolution.func_78328_b();
        // Page 1 draws lines at y 10, 26, 42 and 74, leaving a gap before the question. Other
        // pages draw at y 10, 42 and 58. Every line starts 184 pixels left of centre.
        int start = 10;
        if(page == 1) {
        	this.field_146289_q.func_175063_a("We are against denying the horrors that happened during World War II. ", this.field_146294_l / 2.0F - 184, start, 14737632);
        	this.field_146289_q.func_175063_a("In order to historically portray the enemy and not deny the truth,", this.field_146294_l / 2.0F - 184, start + 16, 14737632);
        	this.field_146289_q.func_175063_a("swastikas are shown in certain places and uniforms.", this.field_146294_l / 2.0F - 184, start + 32, 14737632);
        	this.field_146289_q.func_175063_a("Are you okay with seeing them? ", this.field_146294_l / 2.0F - 184, start + 64, 14737632);
        }else {
        this.field_146289_q.func_175063_a("Do you live in Germany or Austria?",  this.field_146294_l / 2.0F - 184, start, 14737632);
        this.field_146289_q.func_175063_a("(Note, this question is only to make sure your play adheres to the laws of ",  this.field_146294_l / 2.0F - 184, start + 32, 14737632);
        this.field_146289_q.func_175063_a("where you live. Your answer to this question is not shared with anyone. ",  this.field_146294_l / 2.0F - 184, start + 48, 14737632);
        }
        
    }

    




    /**
     * Used only for the centring offsets k and l in the draw method.
     */
    protected int paneWidth = 256;
    protected int paneHeight = 202;

}
