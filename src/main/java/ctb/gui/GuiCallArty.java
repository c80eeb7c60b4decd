/*
 * Lets the player pick an artillery type and sends it, with the block they are looking at, to the
 * server. func_73866_w_ makes one 160x30 button for each id in the side's artillery list, and
 * func_73876_c acts only once the left mouse button is up, firing the hovered button or closing
 * the screen. func_146284_a ray-traces 200 blocks and sends PacketArty only on a block hit; when
 * the button is enabled it closes the screen whether or not a block was hit.
 */
package ctb.gui;

import ctb.CTB;
import ctb.buttons.GuiCTBButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.packet.server.PacketArty;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.RayTraceResult;

import org.lwjgl.input.Mouse;

public class GuiCallArty extends GuiScreen{
	
	public static EntitySoldier es;
	public GuiCallArty() {
		
	}

	    /**
	     * Returns true if this GUI should pause the game when it is displayed in single-player
	     */
	    public boolean func_73868_f()
	    {
	        return false;
	    }

	    public void func_73866_w_()
	    {
	    	
	        this.field_146292_n.clear();
	    	CTBPlayer ctbPlayer = CTBPlayer.get(field_146297_k.field_71439_g);
	    	// Side 2 uses the axis list; every other side uses the allied list.
	    	ArrayList<Integer> arty =  ctbPlayer.side==2?CTBDataHandler.axArtyTypes:CTBDataHandler.alArtyTypes;
	    	for(int btNum=0;btNum<arty.size();btNum++){
	    		int id =  (int)arty.get(btNum);
	    		int x=field_146294_l / 2 - 160/2;
	    		int y=field_146295_m / 2 - 30/2;
	    		// Index 0 goes above centre, 1 to the left, 2 to the right, and 3 or more below;
	    		// on a screen 480 wide, index 1 sits at x=30 and index 2 at x=290.
	    		if(btNum==0)y=field_146295_m / 2 - 60;
	    		else if(btNum==1)x=field_146294_l / 2 - 50-160;
	    		else if(btNum==2)x=field_146294_l / 2 + 50;
	    		else y=field_146295_m / 2 + 30;
	    		// The button id is the artillery type id, which func_146284_a sends.
	    		GuiCTBButton btn = new GuiCTBButton(id,x,y, CTBDataHandler.getSupportTypeName(id));
	    		btn.field_146120_f = 160;btn.field_146121_g = 30;this.field_146292_n.add(btn);
	    	}
	    }

	    /**
	     * Once the mouse button is released, fires the hovered button or closes the screen.
	     */
	    public void func_73876_c()
	    {
	        super.func_73876_c();
	        // While the left button is held nothing happens; releasing it over no button closes
	        // the screen.
	        if(field_146297_k.field_71439_g!=null&&!Mouse.isButtonDown(0)){
	        	for(int i=0;i<this.field_146292_n.size();i++){
	    			GuiButton btn = (GuiButton)this.field_146292_n.get(i);
	    			if(btn.func_146115_a()){
	    				func_146284_a((GuiButton)this.field_146292_n.get(i));
	    				return;
	    			}
	    		}
	    		field_146297_k.field_71439_g.func_71053_j();
	        }
	    }

	    protected void func_146284_a(GuiButton p_146284_1_)
	    {
	    	if(p_146284_1_.field_146124_l&&field_146297_k.field_71439_g!=null){
	    				EntityPlayer player = field_146297_k.field_71439_g;
	    			// Looks up to 200 blocks along the view at partial tick 1.0.
	    			RayTraceResult mop = player.func_174822_a(200, 1.0F);
	    			if(mop!=null&&mop.field_72313_a == RayTraceResult.Type.BLOCK){
	    				// Sends the hit block's x, y and z with the chosen type id.
	    				CTB.ctbChannel.sendToServer(new PacketArty(player,p_146284_1_.field_146127_k,mop.func_178782_a().func_177958_n(),mop.func_178782_a().func_177956_o(),mop.func_178782_a().func_177952_p()));
	    			}
	    			field_146297_k.field_71439_g.func_71053_j();
	    	}
	    }

}
