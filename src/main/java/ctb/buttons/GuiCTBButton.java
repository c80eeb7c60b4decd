/*
 * Draws a client-side menu button whose look comes from public fields that callers set after
 * construction: a replacement texture pair, a tint, a transparency, a whole-button scale and a
 * text scale. Each frame the draw method recomputes the hover flag from the mouse and lays down
 * the background, plus a hover texture on top when hovered or selected. It then picks a text
 * colour and draws the label centred, left-aligned, or split into a left label and a right-aligned
 * rightDisplay. func_146115_a later returns the stored hover flag.
 */
package ctb.buttons;

import ctb.ClientProxy;
import ctb.handlers.gamemodes.Position;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiCTBButton extends GuiButton {

	protected ResourceLocation buttonTextureCTB = new ResourceLocation("ctb:textures/gui/main/ctb_button.png");
	protected ResourceLocation buttonTextureHoverCTB = new ResourceLocation("ctb:textures/gui/main/ctb_button_hover.png");
	
	public ResourceLocation overrideResourceLocation = null;
	public ResourceLocation overrideResourceLocationHover = null;
	
	public boolean selected = false;
	
	public String rightDisplay = null;
	
	public float textScale = 1;
	
	protected float scale = 1;
	
	public boolean centered = true;
	
	public Position color = new Position(1, 1, 1);
	
	public float transparency = 1;
	
	public boolean displayBackground = true;

    public GuiCTBButton(int buttonId, int x, int y, String buttonText){
        this(buttonId, x, y, 200, 20, buttonText);
    }
    
    public GuiCTBButton(int buttonId, int x, int y, int width, int height, String buttonText){
        super(buttonId, x, y, width, height, buttonText);
        // These size values are overwritten a few lines down, so the final width and height are
        // always the arguments.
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
     * Returns 0 when disabled, 2 when enabled and hovered, and 1 otherwise.
     */
    public int func_146114_a(boolean mouseOver){
        byte b0 = 1;

        if (!this.field_146124_l){
            b0 = 0;
        }else if (mouseOver){
            b0 = 2;
        }

        return b0;
    }

    protected void func_146119_b(Minecraft mc, int x, int y){
    }

    public void func_146118_a(int mouseX, int mouseY){
    }

    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY){
        // Click hit test over the half-open box [x, x+width) by [y, y+height), true only while
        // enabled and visible. With x 10 and width 200, mouseX 209 hits and 210 misses.
        return this.field_146124_l && this.field_146125_m && mouseX >= this.field_146128_h && 
        mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && 
        mouseY < this.field_146129_i + this.field_146121_g;
    }

    public boolean func_146115_a(){
        // This is the flag from the most recent draw, so it stays false until the button has been
        // drawn at least once.
        return this.field_146123_n;
    }

    public void func_146111_b(int mouseX, int mouseY){
    }
    
	@Override
	public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
	
		if (this.field_146125_m){
			
			GL11.glPushMatrix();
			// Translating to the centre, scaling and translating back makes scale grow or shrink
			// the whole button around its middle rather than its top-left corner. The matching pop
			// is at the end of the visible branch.
			GL11.glTranslatef(field_146128_h + field_146120_f/2.0f, field_146129_i + field_146121_g/2.0f, 0);
			GL11.glScalef(scale, scale, scale);
			GL11.glTranslatef(-(field_146128_h + field_146120_f/2.0f), -(field_146129_i + field_146121_g/2.0f), 0);
			
			if (overrideResourceLocation != null){
				mc.func_110434_K().func_110577_a(overrideResourceLocation);
			}else{
				mc.func_110434_K().func_110577_a(buttonTextureCTB);
			}
			GL11.glColor4f(1, 1, 1, 1);
			
			if (this.field_146124_l){
				GL11.glColor4d(color.x, color.y, color.z, transparency);
			}else{
				// A disabled button halves each tint channel, so a white tint becomes 0.5 grey,
				// while alpha stays at transparency.
				GL11.glColor4d(color.x/2, color.y/2, color.z/2, transparency);
			}
			
			// Alpha byte for the text colour. A transparency of 0.5 gives 127, which is shifted
			// into the top 8 bits of the ARGB int.
			int textTransparency = (int)(255f*transparency);
			
            // Recomputed every frame with the same box as the click test, but without the enabled
            // and visible checks.
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            int textColor = 14737632;
            textColor += textTransparency << 24;

            // Blending is switched on before either rectangle is drawn, so the alpha passed to
            // glColor4d takes effect.
            GL11.glEnable(GL11.GL_BLEND);
            OpenGlHelper.func_148821_a(770, 771, 1, 0);
            GL11.glBlendFunc(770, 771);

            if (displayBackground){
            	ClientProxy.drawFullRect(field_146128_h, field_146129_i, field_146120_f, field_146121_g);
            }
            
            // The hover texture is only ever laid over the background, never drawn alone. It also
            // stays up while selected, even with the mouse elsewhere.
            if (displayBackground && (this.field_146123_n || this.selected)){
            	if (overrideResourceLocationHover != null){
            		mc.func_110434_K().func_110577_a(overrideResourceLocationHover);
            	}else{
            		mc.func_110434_K().func_110577_a(buttonTextureHoverCTB);
            	}
            	
            	ClientProxy.drawFullRect(field_146128_h, field_146129_i, field_146120_f, field_146121_g);
            }

            // An empty hook here, called after the background and before the text.
            func_146119_b(mc, mouseX, mouseY);

            // Colour precedence: a non-zero packedFGColour wins, then the disabled colour, then
            // the hover-or-selected colour, else the default. Each one gets the same alpha byte
            // added.
            if (this.packedFGColour != 0){
                textColor = this.packedFGColour + (textTransparency << 24);
            }
            else if (!this.field_146124_l){
                textColor = 10526880 + (textTransparency << 24);
            }
            else if (this.field_146123_n || this.selected){
                textColor = 16777120 + (textTransparency << 24);
            }

            FontRenderer fr = mc.field_71466_p;
            if (rightDisplay == null){
            	GL11.glPushMatrix();
            	if (centered){
            		// Centred text scales about the button centre. Its top sits (height - 8) / 2
            		// below the top edge, which is 6 pixels for a height of 20.
            		GL11.glTranslatef(field_146128_h + field_146120_f/2.0f, field_146129_i + field_146121_g/2.0f, 0);
            		GL11.glScalef(textScale, textScale, textScale);
            		GL11.glTranslatef(-(field_146128_h + field_146120_f/2.0f), -(field_146129_i + field_146121_g/2.0f), 0);
            		func_73732_a(fr, this.field_146126_j, 
            			this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, textColor);
            	}else{
            		// Left-aligned text starts 10 pixels in and scales about that start point, so
            		// larger scales grow rightward.
            		GL11.glTranslatef(field_146128_h + 10, field_146129_i + (field_146121_g - 8)/2.0f, 0);
            		GL11.glScalef(textScale, textScale, textScale);
            		GL11.glTranslatef(-(field_146128_h + 10), -(field_146129_i + (field_146121_g - 8)/2.0f), 0);
                    func_73731_b(fr, this.field_146126_j, 
                    	this.field_146128_h + 10, this.field_146129_i + (this.field_146121_g - 8) / 2, textColor);
            	}
            	GL11.glPopMatrix();
            }else{
            	GL11.glPushMatrix();
            	GL11.glTranslatef(field_146128_h + 2, field_146129_i + field_146121_g/2.0f, 0);
            	GL11.glScalef(textScale, textScale, textScale);
            	GL11.glTranslatef(-(field_146128_h + 2), -(field_146129_i + field_146121_g/2.0f), 0);
                func_73731_b(fr, this.field_146126_j, 
                    	this.field_146128_h + 2, this.field_146129_i + (this.field_146121_g - 8) / 2, textColor);
            	GL11.glPopMatrix();
            	// Right-aligns rightDisplay against the right edge, dividing its width by 1.5 only
            	// when textScale is exactly 0.6f. With x 10, width 200 and a 30-pixel string at
            	// that scale, rightX is 10 + 200 - 20 = 190. At any other scale the full unscaled
            	// width is subtracted.
            	int rightX = (int)(field_146128_h + field_146120_f - fr.func_78256_a(rightDisplay)/(textScale == 0.6f ? 1.5f : 1));
            	GL11.glPushMatrix();
            	GL11.glTranslatef(rightX, field_146129_i + field_146121_g/2.0f, 0);
            	GL11.glScalef(textScale, textScale, textScale);
            	GL11.glTranslatef(-rightX, -(field_146129_i + field_146121_g/2.0f), 0);
                func_73731_b(fr, this.rightDisplay, 
                    	rightX, this.field_146129_i + (this.field_146121_g - 8) / 2, textColor);
                GL11.glPopMatrix();
            }                
			
			GL11.glPopMatrix();
		}
		// Runs outside the visible check, so the colour is reset even for hidden buttons and later
		// drawing starts untinted.
		GL11.glColor4f(1, 1, 1, 1);
	}

}
