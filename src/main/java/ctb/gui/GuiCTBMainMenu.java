/*
 * Shows a client-side replacement for the game's main menu, built on the standard main menu
 * screen. The constructor fills eight play-button texture locations, pings the server from
 * getServerIP, picks a random splash line and, on hardware without OpenGL 2.0, swaps in a warning
 * and a help link. addSingleplayerMultiplayerButtons turns serverGameVersion, the static version
 * and the ping state in serverData into serverStatus, then rebuilds the button list from it.
 * func_73878_a answers confirmation id 13 by browsing to that help link, and renderSkybox draws
 * one background image across the scaled screen.
 */
package ctb.gui;

import com.mojang.authlib.GameProfile;

import ctb.CTB;
import ctb.ClientProxy;
import ctb.buttons.GuiCTBButton;
import ctb.items.ItemSpecialGun;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.ServerPinger;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;

@SideOnly(Side.CLIENT)
public class GuiCTBMainMenu extends GuiMainMenu implements GuiYesNoCallback
{
	  /**
	   * Only func_73878_a logs through this, when opening the help link fails.
	   */
	  private static final Logger logger = LogManager.getLogger();
	  /**
	   * Shared by every instance; it picks the background index, the splash line and
	   * updateCounter.
	   */
	  private static final Random rand = new Random();

	  /**
	   * Between 0 and 7; renderSkybox loads main_menu0.jpg to main_menu7.jpg from it.
	   */
	  int mainMenuId = rand.nextInt(8);
	  private float updateCounter;
	  private String splashText;
	  private GuiButton buttonResetDemo;
	  private int panoramaTimer;
	  private DynamicTexture viewportTexture;
	  private final Object field_104025_t = new Object();
	  private String field_92025_p;
	  private String field_146972_A;
	  private String field_104024_v;
	  private static final ResourceLocation splashTexts = new ResourceLocation("texts/splashes.txt");
	  ResourceLocation mishaha = new ResourceLocation("ctb:textures/gui/overlay/bOverlay.png");
	  /**
	   * Default second warning line; the constructor replaces it only when the OpenGL check fails.
	   */
	  public static final String field_96138_a = "Please click " + TextFormatting.UNDERLINE + "here" + TextFormatting.RESET + " for more information.";
	  private int field_92024_r;
	  private int field_92023_s;
	  private int field_92022_t;
	  private int field_92021_u;
	  private int field_92020_v;
	  private int field_92019_w;

	  private ResourceLocation field_110351_G;
	    private static final String __OBFID = "CL_00001154";
		private static String version = "";
		private static ArrayList<MMEmber> embers = new ArrayList<MMEmber>();

	  private final ServerPinger	oldServerPinger	= new ServerPinger();
	  /**
	   * Created by pingServer; field_78844_e is -2 while a ping is pending and -1 after it fails,
	   * and the button builder treats -2 as still connecting.
	   */
	  ServerData serverData;
	  
		public static boolean badPerson = false;
		
		/**
		 * Static, so each new menu instance writes the same eight entries again.
		 */
		private static ResourceLocation[] playTextures = new ResourceLocation[8];
		/**
		 * When true, renderSkybox binds the upsidedown background instead of a numbered one.
		 */
		private static boolean upsidedown;
		private static final String OLD_IP = "203.0.113.1";
		private static final String NEW_IP = "203.0.113.2";
	
		private static final ZonedDateTime SWITCH_TIME = ZonedDateTime.of(2025, 1, 3, 2, 0, 0, 0, ZoneId.of("America/Los_Angeles"));
	
		/**
		 * Returns NEW_IP whatever SWITCH_TIME holds; pingServer appends port 25565.
		 */
		public static String getServerIP() {
			return NEW_IP;
		}
			  
		public void pingServer()
	    {
	        String host = getServerIP();
	        int port = 25565;	
			serverData = new ServerData("Command Line", host +":"+ port, false);
			// Sets -2 before pinging so the state reads as pending until the ping changes it.
			serverData.field_78844_e = -2L;
			
			this.oldServerPinger.func_147226_b();
	        try
	        {
	            this.oldServerPinger.func_147224_a(serverData);
	        }
	        catch (UnknownHostException e)
	        {
	        	// An unknown host also prints its stack trace; any other failure only sets -1.
	        	e.printStackTrace();
	            serverData.field_78844_e = -1L;
	        }
	        catch (Exception exception)
	        {
	            serverData.field_78844_e = -1L;
	        }
	    }
		
	@SuppressWarnings("deprecation")
	public GuiCTBMainMenu()
	{	
		// Builds muricaplaydark0.png to muricaplaydark7.png, one per array slot.
		for (int i = 0; i < playTextures.length; i++)
		{
			playTextures[i] = new ResourceLocation("ctb:textures/gui/main/playbutton/muricaplaydark" + i + ".png");
		}
		pingServer();
		tries = 0;
		
		GameProfile gp = CTB.gameProfile;
    	
		field_146972_A = field_96138_a;
        this.splashText = "missingno";
        BufferedReader bufferedreader = null;

        try
        {
            ArrayList arraylist = new ArrayList();
            // Reads the splash resource as UTF-8 through the game's resource manager.
            bufferedreader = new BufferedReader(new InputStreamReader(Minecraft.func_71410_x().func_110442_L().func_110536_a(splashTexts).func_110527_b(), Charsets.UTF_8));
            String s;

            while ((s = bufferedreader.readLine()) != null)
            {
                // Lines are trimmed and blank ones skipped, so a chosen splash is never empty.
                s = s.trim();

                if (!s.isEmpty())
                {
                    arraylist.add(s);
                }
            }

            // With no usable lines, or on a read error, splashText stays "missingno".
            if (!arraylist.isEmpty())
            {
                // pick again while the chosen splash is the one excluded by its hash
                while (true)
                {
                    this.splashText = (String)arraylist.get(rand.nextInt(arraylist.size()));

                    if (this.splashText.hashCode() != 125780783)
                    {
                        break;
                    }
                }
            }
        }
        catch (IOException ioexception)
        {
            ;
        }
        finally
        {
            // The reader is closed whether reading succeeded or failed, and a failed close is
            // ignored.
            if (bufferedreader != null)
            {
                try
                {
                    bufferedreader.close();
                }
                catch (IOException ioexception1)
                {
                    ;
                }
            }
        }

        this.updateCounter = rand.nextFloat();
        this.field_92025_p = "";

        // field_104024_v is set only here; if the check passes it stays null, and func_73878_a
        // would browse to it.
        if (!GLContext.getCapabilities().OpenGL20 && !OpenGlHelper.func_153193_b())
        {
            this.field_92025_p = I18n.func_135052_a("title.oldgl1", new Object[0]);
            this.field_146972_A = I18n.func_135052_a("title.oldgl2", new Object[0]);
            this.field_104024_v = "https://help.mojang.com/customer/portal/articles/325948?ref=game";
        }
	}

	/**
	 * Tick, pause, key and init callbacks simply defer to the vanilla main menu.
	 */
	public void func_73876_c()
	{
		super.func_73876_c();
	}

	public boolean func_73868_f()
	{
		return super.func_73868_f();
	}

	protected void func_73869_a(char typedChar, int keyCode)
	{
		super.func_73869_a(typedChar, keyCode);
	}	
	
	/**
	 * Read by addSingleplayerMultiplayerButtons: with "pee" neither the "Can't" nor the
	 * "Pinging..." branch matches, and since version is "" rather than "3.10", serverStatus
	 * becomes 2.
	 */
	public String serverGameVersion = "pee";
	public int tries = 0;
	/**
	 * Reads the whole response; empty or "[]" yields nameOld, otherwise it drops the 12-character
	 * prefix {"version":" and cuts at the last quote, so {"version":"3.10"} gives substring(12,16)
	 * = "3.10". An IOException also yields nameOld.
	 */
	private String getVersion(String str, String nameOld) {
			  String temp = "";
			  try{
				  URL url = new URL(str);
				  BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			        StringBuilder sb = new StringBuilder();
			        char[] cbuf = new char[1024];
			        int rc=0;
			        while( (rc = in.read(cbuf)) != -1 )
			            sb.append(cbuf, 0, rc);
			        temp = sb.toString();
			        if(temp.isEmpty()||temp.equalsIgnoreCase("[]"))temp=nameOld;
					else temp = temp.substring("{\"version\":\"".length(), temp.lastIndexOf("\""));
			  }catch(IOException ie){temp=nameOld;ie.printStackTrace();}
			  return temp;
			  }
	public void func_73866_w_()
	{
		super.func_73866_w_();
	}
		
	private int serverStatus = 0;//(0-Pinging)(1-OK)(2-Error)
	private int conTex;
	private int tex;
	private int textick;
	
	/**
	 * Clears and refills the button list; serverStatus decides which buttons are added and the
	 * label of the official-server button.
	 */
	private void addSingleplayerMultiplayerButtons(int par1, int par2)
    {
		field_146292_n.clear();
		int bw = 147;
		int bh = 22;

		int ogw = (int) (field_146294_l/3.5f<bw?bw:field_146294_l/3.5f);
		int ogh = ogw/5<bh?bh:ogw/5;
		
		// A null or "OLD" version means status 2; otherwise "Can't" gives 2, "Pinging..." with a
		// pending ping gives 0, a client version other than "3.10" gives 2, and anything else
		// gives 1.
		if(serverGameVersion!=null&&serverGameVersion!=""&&!serverGameVersion.equalsIgnoreCase("OLD")){
			if(serverGameVersion.contains("Can't"))serverStatus=2;
			else if(serverGameVersion.equalsIgnoreCase("Pinging...")&&serverData.field_78844_e==-2L)serverStatus=0;
			else if(!version.equalsIgnoreCase("3.10"))serverStatus=2;
			else serverStatus=1;
			int gw = (int) (field_146294_l/2.5f);
			int gh = (int) (gw/1.5f);
		}
		else{
			serverStatus=2;
		}
		int dsw = 215;
		int dsh = 55;
		int sbw = 239;
		int sbh = 80;
		
		
		// For setting values 0 and 3 the sizes are halved with integer division: 239x80 becomes
		// 119x40 and 215x55 becomes 107x27.
		if(field_146297_k.field_71474_y.field_74335_Z==0||field_146297_k.field_71474_y.field_74335_Z==3){
			sbw/=2;
			sbh/=2;
			dsw/=2;
			dsh/=2;
	}
		// Button id 25 sits flush against the bottom-right corner.
		GuiCTBButton discordCall2 = new GuiCTBButton(25, field_146294_l-dsw,field_146295_m-dsh, dsw,dsh, "");
		discordCall2.overrideResourceLocation = new ResourceLocation("ctb:textures/gui/main/join_discord.png");
		discordCall2.overrideResourceLocationHover = new ResourceLocation("ctb:textures/gui/main/join_discord_hover.png");
		
        // download and official share the row at sbh, and only one of them is added.
        GuiCTBButton download = new GuiCTBButton(75, 2, sbh, bw, bh, I18n.func_135052_a("ctb.download_latest.name", new Object[] {}));
        download.displayBackground=false;
        download.centered=false;        
        
        float frontO = 1;
        String frontStr;
        // Status 0 shows a yellow connecting label, status 2 a red maintenance label at 0.75 text
        // scale, and status 1 the official-server label, or the play label until
        // ClientProxy.playButtonPressed is set.
        if(serverStatus==0)frontStr = TextFormatting.YELLOW+I18n.func_135052_a("ctb.server_connecting.name", new Object[] {});
        else if(serverStatus==2){frontStr = TextFormatting.RED+I18n.func_135052_a("ctb.server_maintenance.name", new Object[] {});frontO=0.75f;}
        else{
			frontStr = I18n.func_135052_a("ctb.official_server.name", new Object[] {});
			if(!ClientProxy.playButtonPressed)frontStr = I18n.func_135052_a("ctb.play_ctb.name", new Object[] {});
        }
        GuiCTBButton official = new GuiCTBButton(1000, 2, sbh, bw, bh, frontStr);
        official.displayBackground=false;
        official.centered=false;
        official.textScale=frontO;
		
		// Rows sit at sbh + bh*n: singleplayer n=1, multiplayer n=2, options n=3, mods n=4.
		GuiCTBButton singleplayer = new GuiCTBButton(1, 2, sbh+bh, bw, bh, I18n.func_135052_a("menu.singleplayer", new Object[] {}));
		singleplayer.displayBackground=false;
		singleplayer.centered=false;
		
		GuiCTBButton options = new GuiCTBButton(0, 2, sbh+bh*3, bw, bh, I18n.func_135052_a("ctb.options.name", new Object[] {}));
		options.displayBackground=false;
		options.centered=false;		

		field_146292_n.add(discordCall2);
		
		// With status 1 and play not yet pressed, only the discord and official buttons appear.
		if(ClientProxy.playButtonPressed||serverStatus==0||serverStatus==2)
		{
			// Singleplayer, multiplayer and quit are left out whenever func_71355_q() is true.
			if(!field_146297_k.func_71355_q())
				field_146292_n.add(singleplayer);
			// An outdated client whose user name is not in ItemSpecialGun.headmins gets the
			// download button instead of official and multiplayer.
			if(!version.equalsIgnoreCase("3.10") &&!Arrays.asList(ItemSpecialGun.headmins)
			.contains(Minecraft.func_71410_x().func_110432_I().func_111285_a())){
				field_146292_n.add(download);
			}
			else{
				field_146292_n.add(official);
				// Multiplayer is narrower: 147/2.5 = 58 wide.
				GuiCTBButton multiplayer = new GuiCTBButton(2, 2, sbh+bh*2, (int)(bw/2.5f), bh, I18n.func_135052_a("menu.multiplayer", new Object[] {}));
				multiplayer.displayBackground=false;
				multiplayer.centered=false;
				if(!field_146297_k.func_71355_q())
					field_146292_n.add(multiplayer);
			}
			field_146292_n.add(options);
				GuiCTBButton fmlModButton = new GuiCTBButton(6, 2, sbh+bh*4, 100, bh, I18n.func_135052_a("fml.menu.mods", new Object[] {}));
				fmlModButton.centered=false;
				fmlModButton.displayBackground=false;
				field_146292_n.add(fmlModButton);
			if(!field_146297_k.func_71355_q()){
				GuiCTBButton quit = new GuiCTBButton(4, 2, field_146295_m-bh, 100, bh, I18n.func_135052_a("menu.quit", new Object[] {}));
				quit.displayBackground=false;
				quit.centered=false;
				field_146292_n.add(quit);
			}
		}
		else
		{
			field_146292_n.add(official);
		}
    }
	
	protected void func_146284_a(GuiButton guibutton)
	{
		super.func_146284_a(guibutton);
	}

  /**
   * On its first tick it finds button id 4 and triggers it, then sets loaded so the next tick
   * replaces the screen with a new main menu; without an id-4 button every tick does nothing.
   */
  public class GuiMP2 extends GuiMultiplayer{

	  boolean loaded = false;
	  public GuiMP2(GuiScreen mp) {
		  super(mp);
	  }
	  public void func_73876_c(){
		  if(loaded){
			  field_146297_k.func_147108_a(new GuiCTBMainMenu());
			  return;
		  }
		  for(int k = 0;k<field_146292_n.size();k++){
			  if(((GuiButton)field_146292_n.get(k)).field_146127_k==4){
				  loaded=true;
				  try {
					func_146284_a((GuiButton)field_146292_n.get(k));
				} catch (IOException e) {
					e.printStackTrace();
				}
				  return;
			  }
		  }
	  }
	}

  private static void openURL(URI link)
  {
    try
    {
      Desktop.getDesktop().browse(link);
    }
    catch (IOException | UnsupportedOperationException e)
    {
      // A browse failure, or a system without desktop browsing, is only printed, and the caller
      // never sees it.
      System.out.println("Failed to open link: " + link);
    }
  }

  /**
   * Only confirmation id 13 is handled; a yes answer browses to field_104024_v through reflection
   * on java.awt.Desktop, any error is logged, and this menu is shown again either way.
   */
  public void func_73878_a(boolean p_73878_1_, int p_73878_2_)
  {
    if (p_73878_2_ == 13)
    {
      if (p_73878_1_)
      {
        try
        {
          Class oclass = Class.forName("java.awt.Desktop");
          Object object = oclass.getMethod("getDesktop", new Class[0]).invoke(null, new Object[0]);
          oclass.getMethod("browse", new Class[] { URI.class }).invoke(object, new Object[] { new URI(this.field_104024_v) });
        }
        catch (Throwable throwable)
        {
          logger.error("Couldn't open link", throwable);
        }
      }

      this.field_146297_k.func_147108_a(this);
    }
  }
    /**
     * Turns off depth test and depth writes, enables GL_NORMALIZE and alpha blending
     * (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA) and turns off the alpha test before drawing the
     * background.
     */
    private void renderSkybox(int p_73971_1_, int p_73971_2_, float p_73971_3_)
    {
        Tessellator tessellator = Tessellator.func_178181_a();
        ScaledResolution res = new ScaledResolution(this.field_146297_k);
        int mainMenuwidth = res.func_78326_a();
        int mainMenuHeight = res.func_78328_b();
        int bID = this.panoramaTimer / 100;
        if (bID <= 0){bID = 1;}
        GL11.glDisable(2929);
        GL11.glDepthMask(false);
        GL11.glEnable(2977);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(3008);
        if(upsidedown)
        field_146297_k.func_110434_K().func_110577_a(new ResourceLocation("upsidedown:textures/gui/main_menu.jpg"));
		else
        field_146297_k.func_110434_K().func_110577_a(new ResourceLocation("ctb:textures/gui/main/main_menu"+mainMenuId+".jpg"));

        BufferBuilder worldrenderer = Tessellator.func_178181_a().func_178180_c();
        // Draws one textured quad at depth -90, from (0,0) to the scaled width and height, mapping
        // the full texture from 0 to 1.
        worldrenderer.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        worldrenderer.func_181662_b(0, mainMenuHeight, -90.0D).func_187315_a(0.0D, 1.0D).func_181675_d();
        worldrenderer.func_181662_b(mainMenuwidth, mainMenuHeight, -90.0D).func_187315_a(1.0D, 1.0D).func_181675_d();
        worldrenderer.func_181662_b(mainMenuwidth, 0, -90.0D).func_187315_a(1.0D, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(0, 0, -90.0D).func_187315_a(0.0D, 0.0D).func_181675_d();
        tessellator.func_78381_a();

        // Restores depth testing, depth writes and the alpha test.
        GL11.glDepthMask(true);
        GL11.glEnable(2929);
        GL11.glEnable(3008);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        
        if (this.field_146297_k.func_147110_a() != null)
         {this.field_146297_k.func_147110_a().func_147609_e();}
        // The viewport is 256x256 around the func_147610_a call and is then reset to the display
        // size field_71443_c x field_71440_d.
        GL11.glViewport(0, 0, 256, 256);
        this.field_146297_k.func_147110_a().func_147610_a(true);
 	    GL11.glViewport(0,0,this.field_146297_k.field_71443_c,this.field_146297_k.field_71440_d);

    }
	
	@SuppressWarnings("unchecked")
	public void func_73863_a(int p_73863_1_, int p_73863_2_, float p_73863_3_)
	{
		super.func_73863_a(p_73863_1_, p_73863_2_, p_73863_3_);
		
	}

	protected void func_73864_a(int p_73864_1_, int p_73864_2_, int p_73864_3_)
	{
		super.func_73864_a(p_73864_1_, p_73864_2_, p_73864_3_);
	}

	private boolean up=true;
	
}
