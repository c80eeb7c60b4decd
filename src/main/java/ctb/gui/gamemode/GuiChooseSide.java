/*
 * Client screen where the player picks the allied or axis team and, where offered, a secondary
 * nation, or in training picks any nation from the full lists. Team and nation choice is done by
 * hit-testing mouse coordinates against the same row geometry the draw method uses, so the click
 * and draw offsets must change together. Choosing a side updates the shared player record, tells
 * the server, closes the screen and may reopen another GUI. A tick method animates two values,
 * counts down a join-failed notice and re-requests player data so the team counts stay fresh. A
 * history excerpt can replace the side view and is toggled through two buttons.
 */
package ctb.gui.gamemode;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.buttons.GuiCTBButton;
import ctb.buttons.GuiInvisButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.gui.gamemode.minimap.GuiMapSpawn;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.loading.SoundLoader;
import ctb.packet.server.PacketCTBPlayer;
import ctb.packet.server.PacketKill;
import ctb.packet.server.PacketRequestPlayerData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiChooseSide extends GuiScreen
{ 
    @Override
	public boolean func_73868_f() { return false; }
	/**
	 * The allies and axis buttons are built in init but never put in the button list, so team
	 * clicks reach the mouse handler only through coordinate tests.
	 */
	private GuiButton axis, allies, closeExcerpt, showExcerpt;
	private int xSize = 176;
	private int ySize = 166;
	protected int guiLeft, guiTop;
	public boolean showHistory = false;

    /**
     * Wrapped lines of the map's history text, rebuilt on each init; an empty list forces
     * showHistory off while drawing.
     */
    public ArrayList<String> history = new ArrayList<String>();
    
	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		new ScaledResolution(field_146297_k);
		
		// Wrap width is the window width minus 40, capped at 400.
		history = HistoryExcerpts.getDescriptionForMap(CTBDataHandler.mapName, Math.min(400, field_146297_k.field_71443_c - 40));
		
        guiLeft = (this.field_146294_l - this.xSize) / 2;
        guiTop = (this.field_146295_m - this.ySize) / 2;
        
        int w = (this.field_146294_l-240) / 2;
        int h = (this.field_146295_m-100) / 2;

        this.showExcerpt = new GuiCTBButton(5, field_146294_l-100, field_146295_m-20, 100, 20, "Historical Info");
        this.allies = new GuiInvisButton(1, w, h, 100, 130, "");
        this.axis = new GuiInvisButton(2, w+120, h, 120, 130, "");
        this.closeExcerpt = new GuiCTBButton(4, field_146294_l/2-30, field_146295_m-20, 60, 20, "Close");
        
        // The list is cleared so re-running init when history is toggled does not stack duplicate
        // buttons; only one of Close or Historical Info is shown at a time.
        this.field_146292_n.clear();
        
        // Once the excerpt for this map has been closed, its name is stored in lastReadHistory, so
        // later inits keep the excerpt hidden.
        if (CTBClientTicker.lastReadHistory.equalsIgnoreCase(CTBDataHandler.mapName))
        	showHistory = false;
        
        if (showHistory)
        	field_146292_n.add(this.closeExcerpt);
        else field_146292_n.add(this.showExcerpt);

        // Asks the server for player data at once so the team counts are current before the first
        // tick-driven refresh.
        if (field_146297_k.field_71439_g != null)
        	CTB.ctbChannel.sendToServer(new PacketRequestPlayerData(field_146297_k.field_71439_g, 0));
	}
	
	@Override
	protected void func_73864_a(int mouseX, int mouseY, int par3) throws IOException
	{
		if (!showHistory)
		{
			super.func_73864_a(mouseX, mouseY, par3);
			// Checked again because super may have fired the Historical Info button, which sets
			// showHistory; the click then must not also pick a side.
			if (!showHistory)
			{
				// 0 auto, 1 allies, 2 axis
				int side;
				int guiXCentre = this.field_146294_l/2;
				int guiYCentre = this.field_146295_m/2;
				
				CTBPlayer ctbPlayer = CTBPlayer.get(this.field_146297_k.field_71439_g);
				
				int prevSide = ctbPlayer.side;
				int prevNation = ctbPlayer.selNation;
				
				// A click exactly on the centre column picks nothing; left of it is allies (1),
				// right is axis (2).
				if(mouseX < guiXCentre || mouseX > guiXCentre)
				{
					side = mouseX < guiXCentre ? 1 : 2;

					if (ctbPlayer.training)
					{
						int csHeight = 192;
						String[] nations = side == 2 ? CTB.axisNations : CTB.allyNations;

						for (int x = 0; x < nations.length; x++)
						{
							// Training rows sit one row higher than secondary rows. With csHeight
							// 192 the first row spans centre-109 to centre-69, the same as the
							// draw code's centre-144+75-40 with its training height of 288.
							int posOff = 40*x - 88;

							if (mouseY > (guiYCentre - csHeight/2 + 75 + posOff) && mouseY < (guiYCentre - csHeight/2 + 115 + posOff))
							{
								// Nation clicked
								CTBClientTicker.trainingCountry = nations[x];
								ctbPlayer.selClass = 0;
								ctbPlayer.selKit = -1;
								ctbPlayer.side = 0;
								CTB.ctbChannel.sendToServer(new PacketCTBPlayer(this.field_146297_k.field_71439_g, true));
								// Picking a nation in training resets class, kit and side and
								// sends the player state before opening the next GUI. Clicks
								// outside every row still return without choosing.
								this.field_146297_k.field_71439_g.openGui(CTB.instance, 12, this.field_146297_k.field_71439_g.field_70170_p, 9, 0, 0);
							}
						}

						return;
					}
					
					int ax = CTBClientTicker.axisCount;
					int al = CTBClientTicker.allyCount;
					
					// The join is allowed when the player is already on that side, when the target
					// team is smaller, or when both are equal. For example with axis 5 and allies
					// 3 only allies can be joined unless the player is already axis. These are the
					// raw counts, including the player.
					if (ctbPlayer.side == side || (side == 1 && ax > al) || (side == 2 && al > ax) || ax == al)
					{						
						ctbPlayer.side = side;
						ctbPlayer.selClass = 0;
						GuiMapSpawn.selectedSpawn = -1;
						GuiMapSpawn.selectedBase = -1;
						GuiMapSpawn.spawnType = 0;
	
						// The selected base becomes the index, in CTBDataHandler.bases order, of
						// the first base that getNextCP returns for the new side. It stays -1 if
						// none matches or the list changes during the loop.
						ArrayList<CTBBase> bases = CTBDataHandler.getNextCP(ctbPlayer.side);
						
						try
						{
							int bindex = 0;
							
							for (CTBBase base : CTBDataHandler.bases)
							{
								if (bases.contains(base)) 
								{
									GuiMapSpawn.selectedBase = bindex;
									break;
								}
								
								bindex++;
							}
						}
						catch(ConcurrentModificationException e) {}
						
						int csHeight = 192;
						String nationString = side==1?CTBDataHandler.secondaryAllies:CTBDataHandler.secondaryAxis;
						// 0 means the side's main nation; a click on secondary row x gives x+1.
						// Row 0 spans centre-21 to centre+19, and each row is 40 lower.
						ctbPlayer.selNation = 0;
						
						if (!nationString.isEmpty())
						{
							String[] nations = nationString.split(",");
							
							for (int x = 0; x < nations.length; x++)
							{
								int posOff = 40*x;
		
								if (mouseY > (guiYCentre - csHeight/2 + 75 + posOff) && mouseY < (guiYCentre - csHeight/2 + 115 + posOff))
									ctbPlayer.selNation = x+1;
							}
						}
						
						this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundLoader.getSoundEvent("ctb:click"), 1.0F));
						
						PacketCTBPlayer packet = new PacketCTBPlayer(this.field_146297_k.field_71439_g, true, true);
						CTB.ctbChannel.sendToServer((packet));
						
						// The screen is closed before any follow-up GUI is opened.
						this.field_146297_k.field_71439_g.func_71053_j();
						
						// A first-time choice opens the next GUI only while a game runs. A later
						// change of side or nation also sends a kill packet, but neither path runs
						// in co-op.
						if(prevSide == 0 && CTBDataHandler.hasGame() && !CTBDataHandler.isCoOp())
							this.field_146297_k.field_71439_g.openGui(CTB.instance, 12, this.field_146297_k.field_71439_g.field_70170_p, 9, 0, 0);		
						else if((prevSide != ctbPlayer.side || prevNation != ctbPlayer.selNation) && !CTBDataHandler.isCoOp())
						{
							CTB.ctbChannel.sendToServer(new PacketKill(this.field_146297_k.field_71439_g, 3));
							this.field_146297_k.field_71439_g.openGui(CTB.instance, 12, this.field_146297_k.field_71439_g.field_70170_p, 9, 0, 0);
						}
					}
				}
			}
		}
		else super.func_73864_a(mouseX, mouseY, par3);
	}
    
	protected int paneWidth = 256;
    protected int paneHeight = 202;
    int itt = 0;
    
    private int joinFailedTimer = 0;
    
    /**
     * Starts the side-full notice; the tick method counts it down and the draw method shows it
     * while it is above zero.
     */
    public void joinFailed()
    {
    	this.joinFailedTimer = 60;
    }
    
    @Override
    public void func_73876_c()
    {
        super.func_73876_c();
        
        if (joinFailedTimer > 0)
        	joinFailedTimer -= 1;
        
    	// s1 climbs by 10 per tick up to 45 while side is 1, and otherwise drops by 15 down to 0;
    	// s2 does the same for side 2.
    	if (side == 1)
    	{
    		if (s1 < 45)
    			s1 += 10;
    		
    		if (s1 > 45)
    			s1 = 45;
    	}
    	else
    	{
    		if (side == 1)
    			side = 0;
    		
    		if (s1 > 0)
    			s1 -= 15;
    		
    		if (s1 < 0)
    			s1 = 0;
    	}
    	
		if (side == 2)
    	{
    		if (s2  < 45)
    			s2  += 10;
    		
    		if (s2  > 45)
    			s2  = 45;
    	}
    	else
    	{
    		if (s2  > 0)
    			s2  -= 15;
    		
    		if (s2  < 0)
    			s2  = 0;
    	}

		itt++;

		// Player data is re-requested every tenth tick; itt is reset so the counter never grows
		// without bound.
		if (itt % 10 == 0)
		{
			itt = 0;
			CTB.ctbChannel.sendToServer(new PacketRequestPlayerData(this.field_146297_k.field_71439_g, 0));
		}
    }

    @Override
    protected void func_146284_a(GuiButton par1GuiButton)
    {
    	if (par1GuiButton.field_146124_l)
    	{
    		CTBPlayer wwp = CTBPlayer.get(this.field_146297_k.field_71439_g);
    		
    		int prevSide = wwp.side;
    		
    		// Button 5 opens the excerpt and clears lastReadHistory so the re-run init does not
    		// force showHistory back off; init then swaps in the Close button.
    		if (par1GuiButton.field_146127_k == 5)
    		{
    			showHistory = true;

    			CTBClientTicker.lastReadHistory = "";
    			
        		this.func_73866_w_();
    		}
    		else if (par1GuiButton.field_146127_k == 4)
    		{
                // Closing records the map name, so reopening the screen later on this map starts
                // without the excerpt.
                showHistory = false;
                
    			CTBClientTicker.lastReadHistory = CTBDataHandler.mapName;
                
                this.func_73866_w_();
    		}
    		else if (wwp.side == par1GuiButton.field_146127_k)
    		{
    			wwp.selClass = 0;
    			
    			CTB.ctbChannel.sendToServer(new PacketCTBPlayer(this.field_146297_k.field_71439_g, true));
    			this.field_146297_k.field_71439_g.func_71053_j();
    			
    			if(prevSide == 0 && !CTBDataHandler.isCoOp())
        			this.field_146297_k.field_71439_g.openGui(CTB.instance, 12, this.field_146297_k.field_71439_g.field_70170_p, 9, 0, 0);		
        		else if(prevSide != wwp.side && !CTBDataHandler.isCoOp())
        		{
        			CTB.ctbChannel.sendToServer(new PacketKill(this.field_146297_k.field_71439_g, 3));
        			this.field_146297_k.field_71439_g.openGui(CTB.instance, 12, this.field_146297_k.field_71439_g.field_70170_p, 9, 0, 0);
        		}
        		
        		return;
    		}
    	}
    }
    
    EntitySoldier soldier = null;
    EntitySoldier soldier2 = null;
    
    ResourceLocation chooseSide = new ResourceLocation("ctb:textures/gui/loadout/chooseside.png");
    ResourceLocation countryFrame = new ResourceLocation("ctb:textures/gui/loadout/country_frame.png");
    /**
     * Animated values driven by the tick method: s1 for side 1 and s2 for side 2, each within 0 to
     * 45.
     */
    private float s1;

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
    	GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        
        int guiXCentre = this.field_146294_l/2;
		int guiYCentre = this.field_146295_m/2;
        
    	if (!showHistory && this.showExcerpt != null)
    	{
    		this.func_146276_q_();
    		this.showExcerpt.func_191745_a(this.field_146297_k, mouseX, mouseY, 1.0F);
    	}

        GL11.glEnable(GL11.GL_NORMALIZE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        this.field_146297_k.field_71446_o.func_110577_a(chooseSide);
        
    	boolean alreadyHovered = false;

        CTBPlayer ctbPlayer = CTBPlayer.get(this.field_146297_k.field_71439_g);

    	int csWidth = 384;
        int csHeight = 192;

        // Training uses a taller area (288) and a heading in place of the top strip. This height
        // feeds every row offset below, so it must stay matched with the 192-based math in the
        // mouse handler.
        if (ctbPlayer.training)
        {
            csHeight = 288;
            
            this.func_73732_a(this.field_146289_q, "Choose a nation", guiXCentre, guiYCentre - csHeight/2, 14737632);
        }
        else ClientProxy.drawFullRect(guiXCentre - csWidth/2, guiYCentre - csHeight/2 - 2, csWidth, 32);

    	// Splitting an empty string gives one empty entry, so the loops below are guarded by
    	// isEmpty checks instead of by array length.
    	String[] allyNations = ctbPlayer.training ? CTB.allyNations : CTBDataHandler.secondaryAllies.split(",");
    	String[] axisNations = ctbPlayer.training ? CTB.axisNations : CTBDataHandler.secondaryAxis.split(",");

    	// One background frame is drawn for each row the longer of the two nation lists needs.
    	int secCount = Math.max(allyNations.length, axisNations.length);

        this.field_146297_k.field_71446_o.func_110577_a(countryFrame);

    	if (ctbPlayer.training || !CTBDataHandler.secondaryAxis.isEmpty() || !CTBDataHandler.secondaryAllies.isEmpty())
    		for (int i = 0; i < secCount; i++)
    		{
    			int posOff = 40*(i);
    			ClientProxy.drawFullRect(guiXCentre - csWidth/2, guiYCentre - csHeight/2 + 70 + posOff, csWidth, 40);
    		}

    	if (!CTBDataHandler.secondaryAllies.isEmpty() || ctbPlayer.training)
    		for (int i = 0; i < allyNations.length; i++)
    		{
    			int posOff = 40*i;

        		if (ctbPlayer.training)
        			posOff -= 40;

        		boolean hovered = false;
                
            	if (mouseX < guiXCentre && mouseY > (guiYCentre - csHeight/2 + 75 + posOff) && mouseY < (guiYCentre - csHeight/2 + 115 + posOff))
            	{
            		hovered = true;
            		
            		// Marks that a nation row is under the mouse, so the main-team row below is
            		// not also highlighted.
            		alreadyHovered = true;
            	}

            	String nation = allyNations[i];

                this.field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/"+nation+"base.png"));
    			ClientProxy.drawFullRect(guiXCentre - csWidth/2 + 12, guiYCentre - csHeight/2+75 + posOff, 30, 30);

    			String cName = CTBPlayer.getNationFullName(nation);
                this.field_146289_q.func_175063_a(cName, guiXCentre - this.field_146289_q.func_78256_a(cName) - 10, guiYCentre - csHeight/2 + 87 + posOff, hovered ? -6052957 : 14737632);
               
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    		}

    	if (!CTBDataHandler.secondaryAxis.isEmpty() || ctbPlayer.training)
    		for (int i = 0; i < axisNations.length; i++)
    		{
    			int posOff = 40*i;

        		if (ctbPlayer.training)
        			posOff -= 40;

        		boolean hovered = false;
                
            	if (mouseX > guiXCentre && mouseY > (guiYCentre - csHeight/2 + 75 + posOff) && mouseY < (guiYCentre - csHeight/2 + 115 + posOff))
            	{
            		hovered = true;
            		
            		alreadyHovered = true;
            	}

            	String nation = axisNations[i];

                this.field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/"+nation+"base.png"));
    			ClientProxy.drawFullRect(guiXCentre + csWidth/2 - 42, guiYCentre - csHeight/2 + 75 + posOff, 30, 30);

    			String cName = CTBPlayer.getNationFullName(nation);
                this.field_146289_q.func_175063_a(cName, guiXCentre + 10, guiYCentre - csHeight/2+87 + posOff, hovered ? -6052957 : 14737632);

                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    		}

    	if (!ctbPlayer.training)
    	{
    	
        boolean allyHovered = false;
        boolean axisHovered = false;
        
        if (!alreadyHovered && mouseY > (guiYCentre - csHeight/2 + 25) && mouseY < (guiYCentre - csHeight/2 + 65))
        {
        	if (mouseX < guiXCentre)
            	allyHovered = true;
        	else if (mouseX > guiXCentre)
            	axisHovered = true;
        }

        int width = (csWidth/2) - 2;
        
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        
        this.field_146297_k.field_71446_o.func_110577_a(countryFrame);
        ClientProxy.drawFullRect(guiXCentre - csWidth / 2, guiYCentre - csHeight / 2 + 30, csWidth, 40);
        
        // Both team headings are left blank when the axis country is Britain, checked ignoring
        // case.
        String alliesString = CTBDataHandler.axisCountry.equalsIgnoreCase("Britain") ? "" : CTBDataHandler.getAlliesName();
        
        this.field_146289_q.func_175063_a(alliesString, guiXCentre - this.field_146289_q.func_78256_a(alliesString) - 10, guiYCentre - csHeight/2+14, 14737632);
        this.field_146289_q.func_175063_a(CTBDataHandler.axisCountry.equalsIgnoreCase("Britain") ? "" : CTBDataHandler.getAxisName(), guiXCentre + 10, guiYCentre - csHeight/2+14, 14737632);
        
        this.field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/"+CTBDataHandler.allyIcon+"base.png"));
		ClientProxy.drawFullRect(guiXCentre - csWidth/2 + 12, guiYCentre - csHeight/2+35, 30, 30);
        String allyCountry = CTBPlayer.getNationFullName(CTBDataHandler.getBaseAllyCountry());
        this.field_146289_q.func_175063_a(allyCountry, guiXCentre - this.field_146289_q.func_78256_a(allyCountry) - 10, guiYCentre - csHeight/2+46, allyHovered ? -6052957 : 14737632);
        
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        
        this.field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/"+CTBDataHandler.axisIcon+"base.png"));
		ClientProxy.drawFullRect(guiXCentre + csWidth/2 - 42, guiYCentre - csHeight/2 + 35, 30, 30);

        String axisCountry = CTBPlayer.getNationFullName(CTBDataHandler.axisCountry);
        this.field_146289_q.func_175063_a(axisCountry, guiXCentre+10, guiYCentre - csHeight/2+46, axisHovered ? -6052957 : 14737632);
        
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        int ax = CTBClientTicker.axisCount;
        int al = CTBClientTicker.allyCount;
		
		// The player's own team count is reduced by one, so the player is not counted on the side
		// they are already on. The larger team's number turns red; with axis 4, allies 6 and the
		// player allied, allies shows a red 5.
		if (ctbPlayer.side == 2)
			ax -= 1;
		else if (ctbPlayer.side == 1)
			al -= 1;
        
        this.field_146289_q.func_175063_a("" + (ax < al ? TextFormatting.RED : "") + al, guiXCentre-csWidth/2 + 15, guiYCentre-csHeight/2+14, 14737632);
        String axString = "" + (al < ax ? TextFormatting.RED : "") + ax;
        this.field_146289_q.func_175063_a(axString, guiXCentre + csWidth/2 - 15 - this.field_146289_q.func_78256_a(axString), guiYCentre-csHeight/2+14, 14737632);
        
        // Drawn only outside training, for the 60 ticks set by joinFailed.
        if (joinFailedTimer > 0)
        {
        	ClientProxy.drawRect(this.field_146294_l/2 - 100, this.field_146295_m/2 - 25, this.field_146294_l/2 + 100, this.field_146295_m/2 + 30, 0x000000, 0.8F);
        	this.func_73732_a(this.field_146289_q, TextFormatting.YELLOW + I18n.func_135052_a("ctb.side_full.name", new Object[0]), this.field_146294_l/2, this.field_146295_m/2, 0xFFFFFFFF);
        }
    	}

    	if (showHistory)
    	{
    		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    		this.func_146276_q_();
    		if (this.closeExcerpt != null)
    			this.closeExcerpt.func_191745_a(this.field_146297_k, mouseX, mouseY, 1.0F);
    	}
    	
		// The first history line is centred at y 8 as a title; later lines are placed 16 apart
		// from guiTop, so the line at index 1 sits at guiTop+16.
		if (!history.isEmpty())
		{
			if (showHistory)
			{
				ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);

		        int w = scaledresolution.func_78326_a();
		        scaledresolution.func_78328_b();

				for (int ii = 0; ii < history.size(); ii++)
				{
					GL11.glPushMatrix();

					if (ii == 0)
						this.func_73732_a(this.field_146289_q, history.get(ii), w/2, 8, 0xFFFFFF);
					else this.func_73732_a(this.field_146289_q, history.get(ii), w/2, guiTop + 16*ii, 0xFFFFFF);

					GL11.glPopMatrix();
				}
			}
		}
		else
		{
			// With no text for this map, the excerpt is turned off every frame, even if the button
			// set it.
			showHistory = false;
		}

        GL11.glDisable(GL11.GL_NORMALIZE);
        GL11.glDisable(GL11.GL_BLEND);
    	
    	GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
    
    private float ps1 = 0;
    private float s2;
    private float ps2 = 0;
    private int side = 0;
    
    /**
     * Unpacks an ARGB int into GL colour, e.g. 0x80FF0000 gives red 1.0, green 0, blue 0, alpha
     * about 0.5.
     */
    public void color(int color)
    {
        float alpha = (float)(color >> 24 & 255) / 255.0F;
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        GL11.glColor4f(red, green, blue, alpha);
    }
}
