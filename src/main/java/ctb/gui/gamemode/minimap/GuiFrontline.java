/*
 * Shows a forward-point panel beside a minimap: five squad rows show placing progress, the squad's
 * existing point with health and spawn delay, or a none label, then a control bar and life counts
 * for both sides. Pressing one of the five buttons (ids 1000 to 1004) writes the squad index to
 * CTBClientTicker.fpSquad and a countdown to CTBClientTicker.fpPlaceTime. The tick method sends a
 * PacketRequestForwardPoint once that countdown is at or below zero, then clears fpSquad. Closing
 * the screen resets both shared fields, dropping any pending request.
 */
package ctb.gui.gamemode.minimap;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.buttons.GuiCTBButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.GamemodeFrontline;
import ctb.handlers.gamemodes.Position;
import ctb.packet.frontline.PacketRequestForwardPoint;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiFrontline extends GuiScreen {
	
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
        
        // Cleared first so a repeated init does not stack a second set of buttons.
        this.field_146292_n.clear();
        
        // Example with field_146294_l = 500: bheight 20, slotHeight 14, sqButtonWidth 60,
        // slotBaseX 500-250+72 = 322, slotBaseY 24. The render method recomputes the same values
        // so rows line up with these buttons.
        int bheight = (int)(field_146294_l / 25F);
        
        int slotHeight = (int)(bheight / 1.4F);
        int sqButtonWidth = Math.max(field_146294_l / 10, 60); 
        int slotBaseX = this.field_146294_l - this.field_146294_l/2 + (sqButtonWidth+sqButtonWidth/5);
        int slotBaseY = (int)(bheight+bheight/4.5F);
        
        for(int i = 0; i < 5; i++)
        {
        	// Each button sits 60 wide just left of its row, ending at slotBaseX; the id offset of
        	// 1000 lets the click handler recover the squad index.
        	GuiCTBButton squadButton = new GuiCTBButton(1000+i, slotBaseX-60, slotBaseY+slotHeight*i, 60, slotHeight, I18n.func_135052_a("ctb.placefp.name"));
			this.field_146292_n.add(squadButton);
        }
        
    }

	protected int paneWidth = 256;
    protected int paneHeight = 202;
    
    @Override
	public void func_146281_b()
	{
		// Resetting both shared fields stops the tick logic of a later screen from sending a
		// request started here.
		CTBClientTicker.fpSquad = -1;
		CTBClientTicker.fpPlaceTime = 0;
	}
	
	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		
		// A request goes out only once a squad is chosen and its countdown has run out.
		if(CTBClientTicker.fpSquad != -1 && CTBClientTicker.fpPlaceTime <= 0)
		{
			// Sends the block under the player: x and z are rounded after subtracting 0.5, y is
			// truncated then lowered by 1, so y 64.0 gives 63.
			CTB.ctbChannel.sendToServer(new PacketRequestForwardPoint(CTBClientTicker.fpSquad, (int)Math.round(field_146297_k.field_71439_g.field_70165_t-0.5), (int)field_146297_k.field_71439_g.field_70163_u-1, (int)Math.round(field_146297_k.field_71439_g.field_70161_v-0.5)));
			// Clearing fpSquad makes each button press send at most one request.
			CTBClientTicker.fpSquad = -1;
		}
	}
	
	public int placeFailedTimer = 0;
	public String placeFailedMessage = "";
	
	protected void func_146284_a(GuiButton button)
	{
		if(button.field_146124_l)
		{
			if(button.field_146127_k >= 1000)
			{
				// Button ids 1000 to 1004 map to squad indexes 0 to 4.
				CTBClientTicker.fpSquad = button.field_146127_k - 1000;
				CTBPlayer ctbPlayer = CTBPlayer.get(this.field_146297_k.field_71439_g);
				// Wait steps: own squad as slot 0 gives 1, own squad otherwise 2, another squad as
				// slot 0 gives 2, another squad otherwise 3.
				if(ctbPlayer.squad == CTBClientTicker.fpSquad)
				{
					if(ctbPlayer.squadSlot == 0)
					{
						placeMultiplyer = 1;
					}
					else
					{
						placeMultiplyer = 2;
					}
				}
				else
				{
					if(ctbPlayer.squadSlot == 0)
					{
						placeMultiplyer = 2;
					}
					else
					{
						placeMultiplyer = 3;
					}
				}
				// 20 per step, so the countdown starts at 20, 40 or 60.
				CTBClientTicker.fpPlaceTime = 20*placeMultiplyer;
			}
		}
	}

	/**
	 * Also the divisor for the progress bar, so it must hold the value used when the countdown was
	 * set.
	 */
	public int placeMultiplyer = 3;
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		this.func_146276_q_();
		this.func_146276_q_();
		
		super.func_73863_a(mouseX, mouseY, partialTicks);
		
		int mmSize = this.field_146294_l/2;
		
		GL11.glColor4f(1F, 1F, 1F, 1F);
		// info is replaced on every frame with whatever the minimap render returns.
		info = RenderMap.renderMinimap(field_146294_l, field_146295_m, false, mmSize);
		GL11.glColor4f(1F, 1F, 1F, 1F);
		
		int bheight = (int)(field_146294_l / 25F);
		int sqButtonWidth = Math.max(field_146294_l / 10, 60); 
		// slotWidth is at least 120, with the rest matching the layout in the init method.
		int slotWidth = Math.max(field_146294_l / 3, 120);
		int slotHeight = (int)(bheight / 1.4F);
		int slotBaseX = this.field_146294_l - this.field_146294_l/2 + (sqButtonWidth+sqButtonWidth/5);
		int slotBaseY = (int)(bheight+bheight/4.5F);
		
		CTBPlayer ctbPlayer = CTBPlayer.get(this.field_146297_k.field_71439_g);
		
		// Side 2 reads the axis lists; any other side value reads the allied lists.
		ArrayList<ForwardPoint> forwardPoints = ctbPlayer.side == 2 ? CTBDataHandler.getAxisPoints() : CTBDataHandler.getAlliedPoints();
		
		// Keyed by squad, so if two points share a squad the later one in the list is shown.
		HashMap<Integer,ForwardPoint> fpBySquad = new HashMap<Integer,ForwardPoint>();
		for(ForwardPoint point : forwardPoints)
		{
			fpBySquad.put(point.squad, point);
		}
		
		this.func_73731_b(this.field_146289_q, I18n.func_135052_a("ctb.forwardpoints.name"), slotBaseX+slotWidth/50, slotBaseY-this.field_146289_q.field_78288_b*2, -1);
		
		for(int i = 0; i < 5; i++)
		{
			// Falls back to the bare index when the squad array is shorter than five.
			String squadName = ""+i;
			
			if(ctbPlayer.side == 2)
			{
				if(i<CTBDataHandler.axisSquads.length)
				{
					squadName = CTBDataHandler.axisSquads[i].name;
				}
			}
			else
			{
				if(i<CTBDataHandler.allySquads.length)
				{
					squadName = CTBDataHandler.allySquads[i].name;
				}
			}
			
			int slotY = slotBaseY + slotHeight*i;
			
			// Rows 1 and 3 get alpha 0.2 and the rest 0.05, giving alternating stripes.
			ClientProxy.drawRect(slotBaseX, slotY, slotBaseX+slotWidth, slotY+slotHeight, 0xFFFFFF, ((i+1)%2==0 ? 0.2F : 0.05F));
			
			if(CTBClientTicker.fpSquad == i)
			{
				// Example: multiplier 2, fpPlaceTime 10 gives 1 - 10/40 = 0.75, so the yellow bar
				// covers three quarters of the row.
				float placeProgress = 1.0F-(CTBClientTicker.fpPlaceTime/(20F*placeMultiplyer));
				ClientProxy.drawRect(slotBaseX, slotY, slotBaseX+(int)((float)slotWidth*(float)placeProgress), slotY+slotHeight, 0xFFFF00, 0.2F);
				this.func_73731_b(this.field_146289_q, I18n.func_135052_a("ctb.placing.name"), slotBaseX+slotWidth/50, slotY+slotHeight/2 - this.field_146289_q.field_78288_b/2, -1);
			}
			else if(fpBySquad.containsKey(i))
			{
				ForwardPoint point = fpBySquad.get(i);
				
				int hex = 0x00FF00;
				// Health below 25 is red, from 25 up to below 50 yellow, otherwise green.
				if(point.health < 25)
				{
					hex = 0xFF0000;
				}
				else if(point.health < 50)
				{
					hex = 0xFFFF00;
				}
				
				// Health is read as a percentage: health 60 on a 150-wide row gives a bar 90 wide.
				int hbWidth = (int)((float)slotWidth*(point.health/100F));
				
				ClientProxy.drawRect(slotBaseX, slotY+slotHeight-2, slotBaseX+hbWidth, slotY+slotHeight, hex, 1F);
				this.func_73731_b(this.field_146289_q, I18n.func_135052_a("ctb.fireteam.name") + " " + squadName, slotBaseX+slotWidth/50, slotY+slotHeight/2 - this.field_146289_q.field_78288_b/2, -1);
				
				String health = "" + Math.round(point.health) + "%";
				this.func_73731_b(this.field_146289_q, health, slotBaseX+slotWidth-this.field_146289_q.func_78256_a(health)-4, slotY+slotHeight/2 - this.field_146289_q.field_78288_b/2, -1);
				
				// Own squad and squad leaders wait less before they can spawn on the point
				int delay = point.delay;
				// Example: delay 700, same squad and slot 0 gives delaySub 30, so 700 - 600 = 100
				// is shown as 5s.
				int delaySub = point.squad == ctbPlayer.squad ? 15 : 0;
				if(ctbPlayer.squadSlot == 0) delaySub += 15;
				
				delay = delay - (delaySub*20);
				
				if(delay > 0)
				{
					String delays = (TextFormatting.RED + "") + delay/20 + "s";
					
					// Placed left of the button column, which starts 60 left of slotBaseX.
					this.func_73731_b(this.field_146289_q, delays, slotBaseX-60-this.field_146289_q.func_78256_a(delays), slotY+slotHeight/2 - this.field_146289_q.field_78288_b/2, -1);
				}
			}
			else
			{
				this.func_73731_b(this.field_146289_q, I18n.func_135052_a("ctb.fireteam.name") + " " + squadName + "",  slotBaseX+slotWidth/50, slotY+slotHeight/2 - this.field_146289_q.field_78288_b/2, -1);
				String health = I18n.func_135052_a("ctb.none.name");
				this.func_73731_b(this.field_146289_q, health, slotBaseX+slotWidth-this.field_146289_q.func_78256_a(health)-4, slotY+slotHeight/2 - this.field_146289_q.field_78288_b/2, -1);

			}				
		}
		
		double[] controlledPercentage = GamemodeFrontline.getControlledPercentage();
		
		GL11.glColor4f(1F, 1F, 1F, 1F);
		
		int offset = (int)(field_146295_m / 35F);
		
		// Example with field_146295_m = 350 and field_146294_l = 500: offset 10, so mmSize falls
		// from 250 to 230 and the bar starts at y 232.
		mmSize = mmSize - offset*2;
		
		// The bar spans from barWidth+4 to field_146294_l-4, the right half of the screen.
		int barWidth = (field_146294_l / 2)-4;
		// The player's own side always fills blue from the left and the enemy red from the right;
		// index 1 is own for side 2, otherwise index 0.
		int allyWidth = (int)(barWidth*(controlledPercentage[ctbPlayer.side==2 ? 1 : 0]/100));
		int axisWidth = (int)(barWidth*(controlledPercentage[ctbPlayer.side==2 ? 0 : 1]/100));
		
		int allyHex = 0x000EF7;
		int axisHex = 0xFF0000;
		
		this.func_73732_a(this.field_146289_q, I18n.func_135052_a("ctb.control.name"), this.field_146294_l / 2 + this.field_146294_l / 4, mmSize-(this.field_146289_q.field_78288_b*2), -1);
		
		ClientProxy.drawRect(barWidth+4, mmSize+2, barWidth+allyWidth, mmSize+12, allyHex, 1F);
		// The grey part fills the gap between the two coloured parts.
		ClientProxy.drawRect(barWidth+allyWidth, mmSize+2, barWidth+(barWidth-axisWidth)+4, mmSize+12, 0x383838, 1F);
		ClientProxy.drawRect(field_146294_l-4-axisWidth, mmSize+2, field_146294_l-4, mmSize+12, axisHex, 1F);
		
		// Lives and pools are divided by 10 with integer division before display.
		String allyPoints = (TextFormatting.BLUE + "") + (CTBDataHandler.allyLives/10) + "/" + CTBDataHandler.allyLifePool/10; 
		
		if(ctbPlayer.side == 2)
		{
			allyPoints = (TextFormatting.BLUE + "") + (CTBDataHandler.axisLives/10) + "/" + CTBDataHandler.axisLifePool/10;
		}
		
		this.func_73731_b(this.field_146289_q, allyPoints, barWidth+4, mmSize-this.field_146289_q.field_78288_b, -1);
		
		String enemyPoints = (TextFormatting.RED + "") + (CTBDataHandler.axisLives/10) + "/" + CTBDataHandler.axisLifePool/10; 
		
		if(ctbPlayer.side == 2)
		{
			enemyPoints = (TextFormatting.RED + "") + (CTBDataHandler.allyLives/10) + "/" + CTBDataHandler.allyLifePool/10;
		}
		
		this.func_73731_b(this.field_146289_q, enemyPoints, field_146294_l-4-this.field_146289_q.func_78256_a(enemyPoints), mmSize-this.field_146289_q.field_78288_b, -1);
		
		this.func_73731_b(this.field_146289_q, "" + Math.round(controlledPercentage[ctbPlayer.side==2 ? 1 : 0]) + "%" , barWidth+6, mmSize + 3, -1);
		
		String enemyPercent = "" + Math.round(controlledPercentage[ctbPlayer.side==2 ? 0 : 1]) + "%";
		
		this.func_73731_b(this.field_146289_q, enemyPercent,field_146294_l-6-this.field_146289_q.func_78256_a(enemyPercent) , mmSize + 3, -1);
		
		if(placeFailedTimer > 0)
		{
			// The box reaches 40 past each end of the message, centred on the screen.
			int size = this.field_146289_q.func_78256_a(placeFailedMessage)/2 + 40;
			ClientProxy.drawRect(field_146294_l/2-size, field_146295_m/2-25, field_146294_l/2+size, field_146295_m/2+30, 0, 0.8F);
			this.func_73732_a(this.field_146289_q, (TextFormatting.YELLOW) + placeFailedMessage, field_146294_l/2, field_146295_m/2, -1);
		}
	}
	
	/**
	 * Maps p.x inside (minX, maxX) to 0..minimapSize, then flips it. Example: range 0 to 100, p.x
	 * 25, minimapSize 200 gives x 50 and returns 150. p.x at or below minX returns minimapSize,
	 * p.x above maxX returns size/2, and p.x exactly maxX returns minimapSize.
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
	 * Same mapping on z, except that a p.z above maxZ returns 0 rather than size/2.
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
	 * Gives the fraction of the way from min to max: d 75 in 50 to 150 gives 0.25. A zero range is
	 * replaced by 0.0001 so it never divides by zero, and d equal to min then gives 0.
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
