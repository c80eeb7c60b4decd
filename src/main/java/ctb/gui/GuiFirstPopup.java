/*
 * Shows a client popup with a backing panel, two posed soldier models, wrapped localized text and
 * two buttons, and keeps the game running while it is open. Initialisation works out the scaled
 * layout and builds both buttons, and setButtons then puts them into the button list. The draw
 * method creates the soldiers lazily from the player's world, re-equips them every frame and poses
 * them through renderPlayer. Pressing an enabled button writes a marker file under CTB.mcDir and
 * sets ClientProxy.popupLoaded. Button 1 then just closes the screen, while button 10 first opens
 * a web page through openURL.
 */
package ctb.gui;

import ctb.CTB;
import ctb.ClientProxy;
import ctb.buttons.GuiCTBButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.items.ItemGun;
import ctb.progression.CTB2Class;
import ctb.progression.ProgressionSystem;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiFirstPopup extends GuiScreen{

    /**
     * Box width used to centre guiLeft; with a scaled width of 480, guiLeft = (480 - 176) / 2 =
     * 152.
     */
    private int xSize = 176;

    /** The Y size of the inventory window in pixels. */
    private int ySize = 166;

    private GuiButton left;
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
        // Returning false lets single-player keep ticking behind the popup.
        return false;
    }

    /**
     * 
     * Adds the buttons (and other controls) to the screen in question. Called when the GUI is displayed and when the
     * window resizes, the buttonList is cleared beforehand.
     */
    public void func_73866_w_()
    {
        super.func_73866_w_();
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        int i = scaledresolution.func_78326_a();
        int j = scaledresolution.func_78328_b();
        this.guiLeft = (this.field_146294_l - this.xSize) / 2;
        this.guiTop = (this.field_146295_m - this.ySize) / 2;
        int k = this.xSize / 2 - 10;
        // With a scaled size of 480x270, Ok sits at x 295 to 385 and spawn at x 95 to 295, both at
        // y 225. Since i/2 - 145 + 200 = i/2 + 55, the right edge of spawn meets the left edge of
        // Ok exactly.
        this.left = new GuiCTBButton(1, i / 2 + 55, j - 45, 90, 40, "Ok");
        this.spawn =  new GuiCTBButton(10, i / 2 - 145, j - 45, 200, 40, I18n.func_135052_a("ctb.fund_1700s_btn.name"));
        Random rand = new Random();
        // Must run after both buttons are built, because setButtons adds these fields to the list.
        // Init also runs again on resize, so the buttons are rebuilt for the new size.
        setButtons();
    }
    boolean choseSpawn = false;
    public void setButtons()
    {

        // Clearing first keeps repeated calls from stacking duplicate buttons.
        field_146292_n.clear();
        int i = 0;
        int pos = 0;


        int cP = 0;
        int nmpos = 0;
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        int width = scaledresolution.func_78326_a();
        int height = scaledresolution.func_78328_b();
        ArrayList<CTB2Class> classes = ProgressionSystem.classes.get(CTBDataHandler.getSide(CTBPlayer.get(field_146297_k.field_71439_g).side));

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

    ItemStack stack = new ItemStack(CTB.colt_auto);
    ItemStack stack2 = new ItemStack(CTB.avs36);

    protected void func_146284_a(GuiButton guibutton)
    {
                // Disabled buttons are ignored entirely, so they neither write the marker nor
                // close the screen.
                if (guibutton.field_146124_l)
        {

        	// Marker file so the popup is not shown again
        	File dir = new File(CTB.mcDir,"Call to Battle");
			// mkdir creates only the last directory level. If it fails, createNewFile below throws
			// IOException, which is printed, and the in-memory flag is still set.
			if(!dir.exists()){
				dir.mkdir();
			}
			File f = new File(CTB.mcDir,"Call to Battle/1700spopuploaded.txt");
        	try {
				// createNewFile leaves an existing file unchanged, so later presses do not disturb
				// the marker.
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
// Set before branching on the button id, so either button marks the popup as seen for this session
// even when the file could not be written.
ClientProxy.popupLoaded = true;




        	if(guibutton.field_146127_k == 1) {

        		FMLClientHandler.instance().getClient().field_71439_g.func_71053_j();
        	}else if(guibutton.field_146127_k == 10) {
        		try {
					// The screen closes only after openURL returns. If the URI fails to parse, the
					// exception is printed and the popup stays open.
					URI marketplace = new URI("https://store.example/product/1863");
					openURL(marketplace);
					FMLClientHandler.instance().getClient().field_71439_g.func_71053_j();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
        	}
        } 
    }

    /**
     * Tries the desktop browser first and falls back to an OS-specific command when browse throws
     * IOException or the system has no desktop browsing. Unknown systems also try xdg-open. Any
     * failure in the fallback prints both the first and the second exception.
     */
    private static void openURL(URI uri) {
        try {
            Desktop.getDesktop().browse(uri);
        }
        catch (IOException | UnsupportedOperationException ex) {
            try {
	            Util.EnumOS os = Util.func_110647_a();
	            
	
	            if (os == Util.EnumOS.WINDOWS) {
	                // Runtime.exec with a single string splits the command on whitespace, so a URI
	                // without spaces reaches the handler as one argument.
	                Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + uri.toString());
	            } else if (os == Util.EnumOS.OSX) {
	                Runtime.getRuntime().exec("open " + uri.toString());
	            } else if(os == Util.EnumOS.LINUX) {
	                Runtime.getRuntime().exec("xdg-open " + uri.toString());
	            }else {
                    Runtime.getRuntime().exec("xdg-open " + uri.toString());
                    System.err.println("Unable to open URL: Unsupported OS.");
	            }
            }
            catch (Exception e){
                ex.printStackTrace();
                e.printStackTrace();
                System.out.println("Failed to open link: " + uri);
            }
        }
    }
    /**
     * Called from the main game loop to update the screen.
     */
    public void func_73876_c()
    {
        super.func_73876_c();
    }

    EntitySoldier soldier = null;
    EntitySoldier soldier2 = null;

    /**
     * Draws the screen and all the components in it.
     */
    public void func_73863_a(int par1, int par2, float par3)
    {
    	// Order matters: background, then the panel, then the buttons through super, then the
    	// models and text on top of them.
    	func_146276_q_();

		ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        int screenwidth = scaledresolution.func_78326_a();
        int screenheight = scaledresolution.func_78328_b();
        
field_146297_k.field_71446_o.func_110577_a(blank);
// The panel is 300 wide, centred and full height; for a scaled width of 480 it covers x 90 to 390.
ClientProxy.drawFullRect(screenwidth/2 - 150, 0, 300, screenheight);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        int k = (this.field_146294_l - this.paneWidth) / 2;
        int l = (this.field_146295_m - this.paneHeight) / 2;


        super.func_73863_a(par1, par2, par3);

        int width = scaledresolution.func_78326_a();
        int height = scaledresolution.func_78328_b();


        // The soldiers need a world to be built, so they are created on the first frame from the
        // player's world and then reused. Both are set to side 1.
        if(soldier == null) {
        	this.soldier = new EntitySoldier(this.field_146297_k.field_71439_g.field_70170_p);
        	this.soldier.setSide(1);
        }
        if(soldier2 == null) {
        	this.soldier2 = new EntitySoldier(this.field_146297_k.field_71439_g.field_70170_p);
        	this.soldier2.setSide(1);
        }
        if(soldier == null) return;
        
        // Fresh stacks replace the equipment every frame, and the held gun's NBT is created each
        // time. The cast throws ClassCastException if the main-hand item is not an ItemGun.
        soldier.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(CTB.geFlakCap));
        soldier.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(CTB.geFlakTunic));
        soldier.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(CTB.geFlakPants));
        soldier.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(CTB.germanBoots));
        soldier.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.m71));
        ((ItemGun) soldier.func_184614_ca().func_77973_b()).createNBTData(soldier.func_184614_ca());

        
        soldier2.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(CTB.usWorkCap));
        soldier2.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(CTB.usWorkTunic));
        soldier2.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(CTB.usWorkPants));
        soldier2.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(CTB.usBoots));
        soldier2.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.remroll));
        ((ItemGun) soldier2.func_184614_ca().func_77973_b()).createNBTData(soldier2.func_184614_ca());

        soldier.setSkin(2); 
        soldier2.setSkin(7);
        
        // Opposite yaw offsets turn the two models toward each other. renderPlayer restores the
        // rotation fields it reads, so these values stay in place between frames.
        this.soldier.field_70761_aq = -45F; 
        this.soldier2.field_70761_aq = 45F;
        // For a 480x270 screen the left model stands at x 48, y 225 and the right one at x 432,
        // each at scale (480 + 270) / 10 = 75.
        renderPlayer(width/10, (int) (height/1.2F), (field_146294_l + field_146295_m)/10 , par1, -45F, soldier);
        renderPlayer(width - width/10, (int) (height/1.2F), (field_146294_l + field_146295_m)/10 , par1, 45F, soldier2);


        int maxWidth = 276;
        int y = 10;
        // The text is wrapped to 276 pixels and each line is centred on that block. y advances by
        // font height times 1.5 truncated, so a 9-pixel font gives y = 10, 23, 36.
        List<String> lines = this.field_146289_q.func_78271_c(I18n.func_135052_a("ctb.fund_1700s.name"), maxWidth);
        for (String line : lines) {
          this.field_146297_k.field_71466_p.func_78276_b(line, this.field_146294_l / 2 - maxWidth / 2, y, 16777215);
          y = (int)(y + this.field_146297_k.field_71466_p.field_78288_b * 1.5F);
        } 

    }

    /**
     * Draws an entity at a screen point. The negative x scale mirrors it and the 180 degree z
     * rotation turns it upright. Lighting is enabled between the +135 and -135 degree y rotations,
     * so the light direction stays fixed relative to the model.
     */
    public void renderPlayer(int x, int y, int scale , float yaw, float rotation, EntityLivingBase soldier) {

        GL11.glEnable(2903);
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, 50.0F);
        GL11.glScalef((float)(-scale), (float)scale, (float)scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        // Five rotation fields are saved here and written back after rendering, so the render
        // cannot leave lasting changes on the entity.
        float f2 = soldier.field_70761_aq;
        float f3 = soldier.field_70177_z;
        float f4 = soldier.field_70125_A;
        float f7 = soldier.field_70758_at;
        float f8 = soldier.field_70759_as;
        GL11.glRotatef(135.0F, 0.0F, 1.0F, 0.0F);
        RenderHelper.func_74519_b();
        GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(0.0F, (float)soldier.func_70033_W(), 0.0F);
        // Fixing the render manager's view yaw at 180 makes the model face the viewer whatever the
        // camera is doing.
        this.field_146297_k.func_175598_ae().field_78735_i = 180.0F;
        this.field_146297_k.func_175598_ae().func_188391_a(soldier, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F , false);
        soldier.field_70761_aq = f2;
        soldier.field_70177_z = f3;
        soldier.field_70125_A = f4;
        soldier.field_70758_at = f7;
        soldier.field_70759_as = f8;
        GL11.glPopMatrix();
        // After the matrix is popped, item lighting is turned off and GL state is reset on the
        // second texture unit before the default unit is selected again, so later draws are not
        // affected.
        RenderHelper.func_74518_a();
        GL11.glDisable(32826);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glDisable('\u0de1');
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
    }




    /**
     * Bound just before drawFullRect, which draws the backing panel with it.
     */
    private static final ResourceLocation blank = new ResourceLocation("ctb:textures/gui/blank2.png");


    int prevPage = 0;
    /**
     * These pane sizes feed the centring offsets k and l in the draw method.
     */
    protected int paneWidth = 256;
    protected int paneHeight = 202;

}
