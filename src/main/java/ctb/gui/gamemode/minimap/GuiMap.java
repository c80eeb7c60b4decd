/*
 * Shows a map screen with no buttons: after two background calls and the base draw, it lists the
 * five slots of the player's own squad, except when the screen is a GuiMapSpawn. The minimap is
 * drawn last through RenderMap.renderMinimap, whose result replaces info on every frame. The
 * static position helpers repeat those in GuiFrontline.
 */
package ctb.gui.gamemode.minimap;

import ctb.ClientProxy;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.squads.Squad;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiMap extends GuiScreen {
	
	public boolean func_73868_f()
    {
        return false;
    }
    
	private int xSize = 176;
    private int ySize = 166;
    protected int guiLeft;
    protected int guiTop;
    protected MapInfo info = new MapInfo();
    
    @Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		
		this.guiLeft = (this.field_146294_l - this.xSize) / 2;
        this.guiTop = (this.field_146295_m - this.ySize) / 2;
        
        // Cleared so this screen shows no buttons.
        this.field_146292_n.clear();
    }

	protected int paneWidth = 256;
    protected int paneHeight = 202;
    
	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
	}
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		this.func_146276_q_();
		this.func_146276_q_();
		
		super.func_73863_a(mouseX, mouseY, partialTicks);
		
		GL11.glColor4f(1F, 1F, 1F, 1F);
		
		// Half of field_146294_l, passed to the minimap render as its size.
		int mmSize = this.field_146294_l/2;
		
		// Same layout as GuiFrontline, so the squad rows sit in the same place as its
		// forward-point rows.
		int bheight = (int)(field_146294_l / 25F);
		int sqButtonWidth = Math.max(field_146294_l / 10, 60); 
		int slotWidth = Math.max(field_146294_l / 3, 120);
		int slotHeight = (int)(bheight / 1.4F);
		int slotBaseX = this.field_146294_l - this.field_146294_l/2 + (sqButtonWidth+sqButtonWidth/5);
		int slotBaseY = (int)(bheight+bheight/4.5F);
		
		// GuiMapSpawn skips the squad list but still gets the minimap.
		if(!(this instanceof GuiMapSpawn))
		{
			CTBPlayer ctbPlayer = CTBPlayer.get(this.field_146297_k.field_71439_g);
			
			// Side 2 reads the axis squads, any other side the allied ones.
			Squad[] squads = ctbPlayer.side == 2 ? CTBDataHandler.axisSquads : CTBDataHandler.allySquads;
			
			// Skips the list when the squad index is negative or past the array, such as a player
			// with no squad.
			if(ctbPlayer.squad >= 0 && ctbPlayer.squad < squads.length)
			{
				Squad squad = squads[ctbPlayer.squad];
				
				EntityLivingBase[] squadMembers = squad.getSquadMembers();
				
				this.func_73731_b(this.field_146289_q, (TextFormatting.AQUA + "") + "- " + I18n.func_135052_a("ctb.fireteam.name") + " " + squad.name + " -", slotBaseX, slotBaseY-this.field_146289_q.field_78288_b*2, -1);
				
				for(int i = 0; i < 5; i++)
				{
					int slotY = slotBaseY + slotHeight*i;
					
					// An occupied slot holding an entity that is not a player draws no text, but
					// the row background is still drawn.
					if(!squad.isSlotOpen(i))
					{
						EntityLivingBase entity = squadMembers[i];
						
						if(entity instanceof EntityPlayer)
						{
							CTBPlayer squadPlayer = CTBPlayer.get((EntityPlayer)entity);
							
							// Slot 0 is always labelled as leader rather than by class.
							String className = i==0 ? I18n.func_135052_a("ctb.fireteam_leader.name") : squadPlayer.getClassName();
							
							// The viewing player's own name is shown in gray.
							this.func_73731_b(this.field_146289_q, (entity==this.field_146297_k.field_71439_g ? (TextFormatting.GRAY + "") : "") + entity.func_70005_c_(), slotBaseX+slotWidth/50, slotY + slotHeight/2 - this.field_146289_q.field_78288_b/2, -1);
							this.func_73731_b(this.field_146289_q, className, slotBaseX+slotWidth-this.field_146289_q.func_78256_a(className)-slotWidth/50, slotY+slotHeight/2 - this.field_146289_q.field_78288_b/2, -1);
						}
					}
					else
					{
						// An open slot 0 reads as leader plus the empty label, so a missing leader
						// stands out.
						this.func_73731_b(this.field_146289_q, i==0 ? (I18n.func_135052_a("ctb.fireteam_leader.name") + " - " + I18n.func_135052_a("ctb.empty.name")) : I18n.func_135052_a("ctb.empty.name"), slotBaseX+slotWidth/50, slotY + slotHeight/2 - this.field_146289_q.field_78288_b/2, -1);
					}
					
					ClientProxy.drawRect(slotBaseX, slotY, slotBaseX+slotWidth, slotY+slotHeight, 0xFFFFFF, ((i+1)%2==0 ? 0.2F : 0.05F));				
				}
			}
		}
		
		info = RenderMap.renderMinimap(field_146294_l, field_146295_m, false, mmSize);
	}
	
	/**
	 * Same mapping as GuiFrontline: values at or below minX return minimapSize, values above maxX
	 * return size/2.
	 */
	public static int getScreenXFromPosition(Position p, double minX, double maxX, int size, int minimapSize)
	{
		int x = 0;
		
		if(p.x>minX && p.x<maxX)
		{
			double mtp = (p.x - minX) / (maxX - minX);
			x = Math.abs((int)(mtp*minimapSize));
		}
		else if(p.x > maxX)
		{
			x = minimapSize - size/2;
		}
		
		return minimapSize-x;
	}
	
	/**
	 * Values above maxZ return 0, values at or below minZ return minimapSize.
	 */
	public static int getScreenZFromPosition(Position p, double minZ, double maxZ, int size, int minimapSize)
	{
		int z = 0;
		
		if(p.z>minZ && p.z<maxZ)
		{
			double mtp = (p.z - minZ) / (maxZ - minZ);
			z = Math.abs((int)(mtp*minimapSize));
		}
		else if(p.z > maxZ)
		{
			z = minimapSize;
		}
		
		return minimapSize-z;
	}

	/**
	 * A zero range is replaced by 0.0001 so the division always has a non-zero divisor.
	 */
	public static double getMultiplyerFor(double d, double min, double max)
	{
		double mm = max - min;
		
		if(mm == 0)
		{
			mm = 0.0001D;
		}
		
		return (d - min)/mm;
	}
	
}
