/*
 * Draws a client-side loadout-list button in one of two layouts. It shows either a label with a
 * right-aligned rightDisplay, or an item icon beside a label shrunk to fit, followed by at most
 * one right-edge marker. The marker is a level badge when level is positive; otherwise it is a
 * lock icon when the item is an ItemSpecialGun, or an ItemCTBArmor with a kit id, that the local
 * player does not own. The background switches to a selected texture, and the hover overlay
 * appears only on unselected buttons. The rendered stack is built lazily from item on the first
 * draw and then reused.
 */
package ctb.buttons;

import ctb.ClientProxy;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemCTBArmor;
import ctb.items.ItemSPCTBArmor;
import ctb.items.ItemSpecialGun;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiLoadoutButton extends GuiButton {
	
	protected static final ResourceLocation buttonTextureCTB = new ResourceLocation("ctb:textures/gui/main/loadout_button.png");
	protected static final ResourceLocation buttonTextureHoverCTB = new ResourceLocation("ctb:textures/gui/main/loadout_button_hover.png");
	protected static final ResourceLocation buttonTextureSelectedCTB = new ResourceLocation("ctb:textures/gui/main/loadout_button_selected.png");
	protected static final ResourceLocation lockIcon = new ResourceLocation("ctb:textures/gui/kits/lock.png");

	public boolean selected = false;
	public String rightDisplay = null;	
	public float textScale = 1;
	protected float scale = 1;
	public Position color = new Position(1, 1, 1);
	/**
	 * Only func_146114_a reads this flag. It forces that method to return 0, while the enabled
	 * flag and the click test stay unchanged.
	 */
	public boolean actDisabled;
	public boolean osB = false;
	/**
	 * A positive value draws a level badge, and a negative value dims the icon when the label
	 * contains "available". A value of 0 does neither.
	 */
	public int level = 0;
	/**
	 * -1 means no kit; the armour lock check runs only for values of 0 or more.
	 */
	public int kitID = -1;
	/**
	 * Starts empty and is replaced by a stack of item on the first draw where item is non-null.
	 * After that it is kept, so assigning a different item later does not change the icon drawn.
	 */
	ItemStack stack = ItemStack.field_190927_a;
	public Item item;
	private RenderItem itemRender;
	/**
	 * When true, the label keeps full size even if the fit-to-width scale would shrink it.
	 */
	public boolean noScale = false;

    public GuiLoadoutButton(int buttonId, int x, int y, 
    	int width, int height, String buttonText){
    	super(buttonId, x, y, width, height, buttonText);
        // Fetched from the running client instance at construction and reused for every icon draw.
        this.itemRender = Minecraft.func_71410_x().func_175599_af();
        this.field_146120_f = 200;
        this.field_146121_g = 20;
        this.field_146124_l = true;
        this.field_146127_k = buttonId;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = buttonText;
    }

    /**
     * Same 0, 1 and 2 scheme as a plain button, except that actDisabled also yields 0.
     */
    public int func_146114_a(boolean mouseOver){
        byte b0 = 1;
        if (!this.field_146124_l || this.actDisabled){
            b0 = 0;
        } else if (mouseOver){
            b0 = 2;
        }
        return b0;
    }

    protected void func_146119_b(Minecraft mc, int x, int y){
    }

    public void func_146118_a(int mouseX, int mouseY){
    }

    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY){
        return this.field_146124_l && this.field_146125_m && mouseX >= this.field_146128_h && 
        mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && 
        mouseY < this.field_146129_i + this.field_146121_g;
    }

    public boolean func_146115_a(){
        return this.field_146123_n;
    }

    public void func_146111_b(int mouseX, int mouseY){
    }
    
    public int func_146117_b()
    {
        return this.field_146120_f;
    }
    
	@Override
	public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks){
	
		if (this.field_146125_m){
			GL11.glPushMatrix();
			// Scales the whole button about its centre using integer halves, so a width of 75
			// pivots at x + 37.
			GL11.glTranslatef(field_146128_h + field_146120_f/2, field_146129_i + field_146121_g/2, 0);
			GL11.glScalef(scale, scale, scale);
			GL11.glTranslatef(-(field_146128_h + field_146120_f/2), -(field_146129_i + field_146121_g/2), 0);
			mc.func_110434_K().func_110577_a(this.selected ? buttonTextureSelectedCTB : buttonTextureCTB);
			GL11.glColor4f(1, 1, 1, 1);
			GL11.glColor4d(color.x, color.y, color.z, 1);
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            this.func_146114_a(this.field_146123_n);
            GL11.glEnable(GL11.GL_BLEND);
            OpenGlHelper.func_148821_a(770, 771, 1, 0);
            GL11.glBlendFunc(770, 771);
            // The base texture, selected or normal, is always drawn. The hover texture goes over
            // it only when hovered and not selected, so a selected button keeps its look under the
            // mouse.
            ClientProxy.drawFullRect(field_146128_h, field_146129_i, field_146120_f, field_146121_g);
            
            if (this.field_146123_n && !this.selected){
            	mc.func_110434_K().func_110577_a(buttonTextureHoverCTB);
            	ClientProxy.drawFullRect(field_146128_h, field_146129_i, field_146120_f, field_146121_g);
            }

            this.func_146119_b(mc, mouseX, mouseY);
            // Text colour is a non-zero packedFGColour first, then the disabled colour, then the
            // hovered colour, else the default. No alpha byte is added, and selected does not
            // count as hovered here.
            int j = 14737632;

            if (this.packedFGColour != 0){
                j = this.packedFGColour;
            }
            else if (!this.field_146124_l){
                j = 10526880;
            }
            else if (this.field_146123_n){
                j = 16777120;
            }

            FontRenderer fr = mc.field_71466_p;
            
            if (rightDisplay != null){
            	GL11.glPushMatrix();
            	GL11.glTranslatef(field_146128_h + 2, field_146129_i + field_146121_g/2, 0);
            	GL11.glScalef(textScale, textScale, textScale);
            	GL11.glTranslatef(-(field_146128_h + 2), -(field_146129_i + field_146121_g/2), 0);
                func_73731_b(fr, this.field_146126_j, 
                	this.field_146128_h + 2, this.field_146129_i + (this.field_146121_g - 8) / 2, j);
            	GL11.glPopMatrix();
            	// Same right-edge alignment as the plain button: the string width is divided by
            	// 1.5 only when textScale equals 0.6f exactly.
            	int rightX = 
            	(int)(field_146128_h + field_146120_f - fr.func_78256_a(rightDisplay)/(textScale == 0.6f ? 1.5f : 1));
            	GL11.glPushMatrix();
            	GL11.glTranslatef(rightX, field_146129_i + field_146121_g/2, 0);
            	GL11.glScalef(textScale, textScale, textScale);
            	GL11.glTranslatef(-rightX, -(field_146129_i + field_146121_g/2), 0);
                func_73731_b(fr, this.rightDisplay, 
                	rightX, this.field_146129_i + (this.field_146121_g - 8) / 2, j);
                GL11.glPopMatrix();
            }else{
            	// Paired with the func_74518_a call right after the icon, so together they bracket
            	// only the item rendering.
            	RenderHelper.func_74520_c();

            	if (item != null){

            		if (stack.func_190926_b()){
            			stack = new ItemStack(item);
            		}
            		GL11.glPushMatrix();
                	// Enlarges the icon 1.5 times about its top-left corner at (x + 6, y + 3), so
                	// it grows right and down.
                	GL11.glTranslatef(field_146128_h + 6, field_146129_i + 3, 0);
                	GL11.glScalef(1.5f, 1.5f, 1.5f);
                	GL11.glTranslatef(-(field_146128_h + 6), -(field_146129_i + 3), 0);

            		// A negative level on a label containing "available" in any letter case draws
            		// the icon with colour (0, 0, 0, 0.25), with normalization and blending off.
            		// The colour goes back to white once the icon is drawn.
            		if (level < 0 && field_146126_j.toLowerCase().contains("available")){
            			GL11.glDisable(GL11.GL_NORMALIZE);
                        GL11.glDisable(GL11.GL_BLEND);
                        GL11.glColor4f(1, 1, 1, 1);
            			GL11.glColor4f(0, 0, 0, 0.25f);
            		}
            		itemRender.func_175042_a(stack, field_146128_h + 6, field_146129_i + 3);
            		GL11.glPopMatrix();
            		GL11.glColor4f(1, 1, 1, 1);
            	}
            	RenderHelper.func_74518_a();
            	// This local scale shadows the textScale field, which this branch ignores. A label
            	// wider than 68 pixels is shrunk to 68, so a width of 102 gives 68 / 102, about
            	// 0.67, unless the client setting field_74335_Z is 1.
            	float textScale = 1;
            	float wid = fr.func_78256_a(field_146126_j);
            	if (wid > 68 && mc.field_71474_y.field_74335_Z != 1){
            		textScale = 68f/wid;
            	}
            	GL11.glColor4f(1, 1, 1, 1);
            	GL11.glPushMatrix();
            	// Scaling pivots at the label's start, 33 pixels in past the icon area. noScale
            	// skips all three transforms.
            	if (!noScale)
            	{GL11.glTranslatef(field_146128_h + 33, field_146129_i + (field_146121_g - 8)/2, 0);
            	GL11.glScalef(textScale, textScale, textScale);
            	GL11.glTranslatef(-(field_146128_h + 33), -(field_146129_i + (field_146121_g - 8)/2), 0);}
                func_73731_b(fr, this.field_146126_j, 
                	this.field_146128_h + 33, this.field_146129_i + (this.field_146121_g - 8) / 2, j);
            	GL11.glPopMatrix();
                // At most one marker is drawn, and a positive level takes precedence over both
                // lock checks.
                if (level > 0){
                	// The level digits are prefixed with RESET when enabled or DARK_RED when
                	// disabled, and are centred 10 pixels in from the right edge.
                	TextFormatting fm = field_146124_l ? TextFormatting.RESET : TextFormatting.DARK_RED;

                	String dS = level + "";

                	func_73732_a(fr, fm + dS, field_146128_h + field_146120_f - 10, field_146129_i + (this.field_146121_g - 4) / 2, j);
                	GL11.glPushMatrix();
                	float x = field_146128_h + field_146120_f - 20;
                	float y = field_146129_i + (this.field_146121_g - 4) / 2;
                	GL11.glTranslatef(x, y, 0);
                	// The small "lvl" text is scaled to 0.7 about (x + width - 20, y + (height -
                	// 4) / 2), which is y + 8 for a height of 20.
                	GL11.glScalef(0.7f, 0.7f, 0.7f);
                	GL11.glTranslatef(-x, -y, 0);
					func_73732_a(fr, fm + "lvl", field_146128_h + field_146120_f - 6, field_146129_i + 4, j);
                	GL11.glPopMatrix();
				} else if (this.item instanceof ItemSpecialGun) {
                	GL11.glEnable(GL11.GL_NORMALIZE);
                    GL11.glEnable(GL11.GL_BLEND);
                    GL11.glBlendFunc(770, 771);
                	ItemSpecialGun sgun = ((ItemSpecialGun) this.item);
                	// lock icon on the right edge when the player does not own this item
                	if (!sgun.ownedByPlayer(mc.field_71439_g)) {
                        mc.func_110434_K().func_110577_a(lockIcon);
                    	// The lock fills a square as tall as the button, taken from the texture's
                    	// top-left corner. A width of 100 and height of 20 place it from x + 80 to
                    	// x + 100.
                    	func_73729_b(
                    			field_146128_h + field_146120_f - field_146121_g, field_146129_i, 0, 0, field_146121_g, field_146121_g);
                    }
                	GL11.glDisable(GL11.GL_NORMALIZE);
                    GL11.glDisable(GL11.GL_BLEND);
                    GL11.glColor4f(1, 1, 1, 1);
                }
                else if (this.item instanceof ItemCTBArmor && kitID >= 0) {
                	GL11.glEnable(GL11.GL_NORMALIZE);
                    GL11.glEnable(GL11.GL_BLEND);
                    GL11.glBlendFunc(770, 771);
                    // The armour check is the static ItemSPCTBArmor one, keyed by kitID rather
                    // than by the item.
                    if (!ItemSPCTBArmor.ownedByPlayer(mc.field_71439_g, kitID)) {
                        mc.func_110434_K().func_110577_a(lockIcon);
                    	func_73729_b(
                    			field_146128_h + field_146120_f - field_146121_g, field_146129_i, 0, 0, field_146121_g, field_146121_g);
                    }
                	GL11.glDisable(GL11.GL_NORMALIZE);
                    GL11.glDisable(GL11.GL_BLEND);
                    GL11.glColor4f(1, 1, 1, 1);
                }
            }            
			
			GL11.glPopMatrix();
		}
		// Runs after the outer pop and outside the visible check, so the next drawing starts
		// untinted whether or not this button was shown.
		GL11.glColor4f(1, 1, 1, 1);
	}
	
}
