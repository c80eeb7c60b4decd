package ctb;

import com.mojang.realmsclient.gui.ChatFormatting;
import ctb.ctbplayer.CTBPlayer;
import ctb.gui.gamemode.GuiChooseSpawn;
import ctb.gui.gamemode.GuiLoadout;
import ctb.gui.gamemode.minimap.RenderMap;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.KillFeedItem;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.gamemodes.XPFeedItem;
import ctb.items.CTB3DItem;
import ctb.items.ItemBinoculars;
import ctb.items.ItemCompass;
import ctb.items.ItemGrenade;
import ctb.items.ItemGun;
import ctb.items.ItemMelee;
import ctb.items.food.ItemRation;
import ctb.loading.Settings;
import ctb.renders.GuiItemRenderer;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Random;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import org.lwjgl.opengl.GL11;

public class ClientProxy extends CommonProxy {
	private static GuiItemRenderer guiItemRenderer;
	private String tempBaseName;
	protected static final ResourceLocation vignetteTexPath = new ResourceLocation("textures/misc/vignette.png");

	protected static final Minecraft mc = Minecraft.func_71410_x();

	/**
	 * The labels line up by index with CTBClientTicker.active and capturePointHealth.
	 */
	private String[] capturePointNames = {"A", "B", "C", "D"};

	public static ResourceLocation healthbar = new ResourceLocation("ctb:textures/gui/ingame/healthbar.png");
	public static ResourceLocation healthbarback = new ResourceLocation("ctb:textures/gui/ingame/healthbarback.png");
	private static ResourceLocation teamHealth = new ResourceLocation("ctb:textures/gui/ingame/teamHealth.png");
	private static ResourceLocation enemyHealth = new ResourceLocation("ctb:textures/gui/ingame/enemyHealth.png");
	private static ResourceLocation healthBackground = new ResourceLocation("ctb:textures/gui/ingame/healthBackground.png");
	private static ResourceLocation levelup = new ResourceLocation("ctb:textures/gui/classes/levelup.png");
	private static ResourceLocation arty_kill = new ResourceLocation("ctb:textures/gui/killfeed/artillery.png");
	private static ResourceLocation strafe_kill = new ResourceLocation("ctb:textures/gui/killfeed/strafing.png");
	private static ResourceLocation barbed_kill = new ResourceLocation("ctb:textures/gui/killfeed/barbed.png");
	private static ResourceLocation gmelee_kill = new ResourceLocation("ctb:textures/gui/killfeed/bayonet.png");
	
	/**
	 * Highest priority lets these cancellations happen before lower-priority overlay handlers run.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	@SideOnly(Side.CLIENT)
	public void onRender(RenderGameOverlayEvent event) {
		RenderItem itemRender = mc.func_175599_af();
		EntityPlayer player = mc.field_71439_g;
		ItemStack st = player.func_184614_ca();
		// hideGui needs both CTBClientTicker.prevHide and a held item of one of these types. An
		// empty hand never matches.
		boolean hideGui = CTBClientTicker.prevHide && (st.func_77973_b() instanceof ItemGun || st.func_77973_b() instanceof ItemMelee
				|| st.func_77973_b() instanceof ItemGrenade || st.func_77973_b() instanceof ItemRation || st.func_77973_b() instanceof CTB3DItem);
		ScaledResolution scaledresolution = new ScaledResolution(mc);
		int width = scaledresolution.func_78326_a();
		int height = scaledresolution.func_78328_b();
		// When hunger is allowed, the FOOD element is left to draw normally and is never
		// cancelled. Otherwise, pre-events are hidden while GuiChooseSpawn is open, except ALL.
		// They are also hidden when hideGui applies and no screen is open.
		if(CTBDataHandler.allowHunger) {
			if(event.getType() == RenderGameOverlayEvent.ElementType.FOOD) {
				return;
			}
		} else {	
			if(!(event instanceof RenderGameOverlayEvent.Post) &&
				((mc.field_71462_r instanceof GuiChooseSpawn && event.getType() != RenderGameOverlayEvent.ElementType.ALL) || (hideGui && mc.field_71462_r==null))) {
				event.setCanceled(true);
				return;
			}
		}
		if(event.getType() == RenderGameOverlayEvent.ElementType.CHAT && mc.field_71462_r instanceof GuiChat && CTBDataHandler.hasGame()) {
			CTBPlayer ctbPlayer = CTBPlayer.get(player);
			String type = "Tab to Switch - ["+(ctbPlayer.chatType==0?ChatFormatting.AQUA+"Fireteam":ctbPlayer.chatType==1?ChatFormatting.BLUE+"Team":ChatFormatting.GRAY+"Global")+ChatFormatting.RESET+"]";
			FontRenderer fontRenderer = mc.field_71466_p;
			drawString(fontRenderer, type, 2, height - 25, 16777215);
		} else if(event.isCancelable() && (((event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR && CTBDataHandler.gameType != GameType.ISOLATION
				&& CTBDataHandler.gameType != GameType.ZOMBIESURV && CTBDataHandler.gameType != GameType.ZOMBIEASSAULT) || 
				event.getType() == RenderGameOverlayEvent.ElementType.FOOD || event.getType() == RenderGameOverlayEvent.ElementType.ARMOR ||
				event.getType() == RenderGameOverlayEvent.ElementType.HEALTH || event.getType() == RenderGameOverlayEvent.ElementType.TEXT))) {
			if(!player.field_71075_bZ.field_75098_d && CTBDataHandler.hasGame()) {
				// Gui.field_110324_m is bound again before cancelling, so whatever draws next
				// finds that texture bound.
				this.mc.func_110434_K().func_110577_a(Gui.field_110324_m);
				cancleREvent(event); 
			}
		} else if(event.getType() == RenderGameOverlayEvent.ElementType.CROSSHAIRS) {
			ItemStack stack = player.func_184614_ca();
			if((stack != ItemStack.field_190927_a && (stack.func_77973_b() instanceof ItemGun || stack.func_77973_b() instanceof ItemMelee || 
					stack.func_77973_b() instanceof ItemGrenade || 
					(CTB.ctbvInstalled && CTBVConnector.inScopedSeat(player)))) || CTBClientTicker.mg != null ||
					FMLClientHandler.instance().getClient().field_71462_r instanceof GuiLoadout) {
				// The crosshair is kept only while field_74330_P is set and the player is sighted.
				if(!(mc.field_71474_y.field_74330_P && CTBPlayer.get(player).sighted == 1)) {
					this.mc.func_110434_K().func_110577_a(Gui.field_110324_m);
					cancleREvent(event);
				}
			} else if(CTB.ctbvInstalled && CTBVConnector.inInvisibleSeat(mc.field_71439_g)) {
				this.mc.func_110434_K().func_110577_a(Gui.field_110324_m);
				cancleREvent(event);
			}
		} else if(event.isCancelable() && (event.getType() == RenderGameOverlayEvent.ElementType.EXPERIENCE || event.getType() == RenderGameOverlayEvent.ElementType.JUMPBAR)) {
			ItemStack stack = player.func_184614_ca();
			CTBPlayer ctbPlayer = CTBPlayer.get(player);
			boolean renderingScope = false;
			if(CTB.ctbvInstalled) {
				// A CTBV scoped seat is drawn only when field_74320_O is 0. While it draws, the
				// gun scope overlay is skipped.
				if(mc.field_71474_y.field_74320_O == 0 && CTBVConnector.inScopedSeat(player)) {
					renderScope(width, height, new ResourceLocation("ctb:textures/gui/scopes/t/"+CTBVConnector.getScopeTexture(player)+"_scope.png"));
					renderingScope = true;
				}
			}
			if(!renderingScope) {
				if(stack != ItemStack.field_190927_a && stack.func_77978_p() != null && stack.func_77973_b() instanceof ItemGun) {
					ItemGun gun = (ItemGun) stack.func_77973_b();
					Random rand = new Random();
					// The gun scope needs a tag stack with usingGScope equal to 1 and the player
					// sighted.
					if(gun.hasScope(stack) && stack.func_77978_p().func_74762_e("usingGScope") == 1 && ctbPlayer.sighted == 1) {
						if(Settings.fancyScopes) {
							GL11.glEnable(GL11.GL_BLEND);
							GL11.glDisable(GL11.GL_DEPTH_TEST);
							GL11.glDepthMask(false);
							// This blend darkens the screen by the vignette colour. Depth testing,
							// the depth mask and the usual alpha blend are restored afterwards so
							// later HUD parts draw normally.
							OpenGlHelper.func_148821_a(GL11.GL_ZERO, GL11.GL_ONE_MINUS_SRC_COLOR, 1, 0);
							GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
							this.mc.func_110434_K().func_110577_a(vignetteTexPath);
							Tessellator tessellator = Tessellator.func_178181_a();
							BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
							bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
							bufferbuilder.func_181662_b(0.0D, (double)height, -90.0D).func_187315_a(0.0D, 1.0D).func_181675_d();
							bufferbuilder.func_181662_b((double)width, (double)height, -90.0D).func_187315_a(1.0D, 1.0D).func_181675_d();
							bufferbuilder.func_181662_b((double)width, 0.0D, -90.0D).func_187315_a(1.0D, 0.0D).func_181675_d();
							bufferbuilder.func_181662_b(0.0D, 0.0D, -90.0D).func_187315_a(0.0D, 0.0D).func_181675_d();
							tessellator.func_78381_a();
							GL11.glDepthMask(true);
							GL11.glEnable(GL11.GL_DEPTH_TEST);
							GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
							OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, 1, 0);
							GL11.glDisable(GL11.GL_BLEND);
						} else {
							if(gun.getRearSight(stack).nightVision) {
								// One of seven infrared frames (0 to 6) is picked at random each
								// frame.
								renderOverlay(width, height, 9001, new ResourceLocation("ctb:textures/gui/scopes/infrared/overlay_"+rand.nextInt(7)+".jpg"));
							}
							renderOverlay(width, height, stack, gun);
						}
					}
				}
			}
			renderTooltip(scaledresolution);
			if(player.func_70644_a(CTB.zombie) && player.func_70660_b(CTB.zombie).func_76459_b() < 970) {
				renderOverlay(width, height, 1);
			}
			// capturePointHealth must not have more than four entries, because capturePointNames
			// has only four labels.
			for(int i = 0; i < CTBClientTicker.capturePointHealth.length; i++) {
				if(CTBClientTicker.active[i]) renderCapturePointStatus(i, this.capturePointNames[i], (int)CTBClientTicker.capturePointHealth[i]);
			}
			GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
			if(ctbPlayer.money > 0 && CTBDataHandler.giveMoney) {
				renderMoney(ctbPlayer.money);
			}
			GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
			if(((player.func_70644_a(CTB.blood) || ctbPlayer.blood < 100.0f) && !player.func_70644_a(CTB.numb))) {
					renderOverlay(width, height, 2);
			}
			if(player.func_184614_ca()!= ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemBinoculars && ctbPlayer.sighted == 1) {
				renderOverlay(width, height, 3);
			} 
			if(player.func_184614_ca()!= ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemCompass) {
				FontRenderer fontRenderer = mc.field_71466_p;
				drawCenteredString(fontRenderer, ItemCompass.bearing(), width/2, height/2-25, ItemCompass.coloring());
				
			} 
			if(ctbPlayer.fadeOut > 0 && !player.func_70644_a(CTB.numb) && !CTBClientTicker.lvngBttlfld) {
				if(ctbPlayer.blood >= 100.0f || player.func_70644_a(CTB.numb)) {
					renderOverlay(width, height, 2);
				}
				renderOverlay(width, height, 5);
			}
			FontRenderer fontRenderer = mc.field_71466_p;
			int side = ctbPlayer.side;
			// The capture status box is drawn at y = mmSize, just under the minimap. For example,
			// height 240 puts it at 80, and it falls back to 10 when the tactical view is off.
			int mmSize = height/3;
			if(CTBDataHandler.hasGame() && CTBClientTicker.tactView) {
				RenderMap.renderMinimap(width, height, true, mmSize);
				if(side != 0) {
					mc.func_110434_K().func_110577_a(healthBackground);
					drawFullRect(width/2-150, 10, 300, 12);
					// Each bar is the side's lives ratio times 150 pixels, capped at 150. The team
					// bar grows left from the centre and the enemy bar grows right. A side other
					// than 1 treats side 1 as the enemy.
					float teamWidth = getLivesVSMaxForSide(side)*150;
					float enemyWidth = getLivesVSMaxForSide(side == 1?2:1)*150;
					if(teamWidth > 150) teamWidth = 150;
					if(enemyWidth > 150) enemyWidth = 150;
					mc.func_110434_K().func_110577_a(teamHealth);
					drawFullRect(width/2-(int)teamWidth, 11, (int)teamWidth, 10);
					mc.func_110434_K().func_110577_a(enemyHealth);
					drawFullRect(width/2, 11, (int)enemyWidth, 10);
					
					if(CTBDataHandler.gameType == GameType.FRONTLINE) {
						// In FRONTLINE the lives count is shown divided by 10. The team number is
						// right-aligned 5 pixels left of the centre.
						drawString(fontRenderer, getLivesForSide(side)/10+"", width/2-5-fontRenderer.func_78256_a(getLivesForSide(side)/10+""), 12, 16777215);
						drawString(fontRenderer, getLivesForSide(side == 1?2:1)/10+"", width/2+5, 12, 16777215);
					} else {
						drawString(fontRenderer, getLivesForSide(side)+"", width/2-5-fontRenderer.func_78256_a(getLivesForSide(side)+""), 12, 16777215);
						drawString(fontRenderer, getLivesForSide(side == 1?2:1)+"", width/2+5, 12, 16777215);
					}
					
					GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
				}
			} else {
				mmSize = 10;
			}
			ArrayList<CTBBase> bases = CTBDataHandler.getNextCP(0);
			bases.addAll(CTBDataHandler.getNextCP(1));
			bases.addAll(CTBDataHandler.getNextCP(2));
			if(CTBDataHandler.gameType == GameType.KOTH) {
				bases.addAll(CTBDataHandler.bases);
			}
			// Capture status of the first base the player is standing in
			try {
				for(CTBBase base : bases) {
					double minX = Math.min(base.min.x, base.max.x);
					double minY = Math.min(base.min.y, base.max.y);
					double minZ = Math.min(base.min.z, base.max.z);
					double maxX = Math.max(base.min.x, base.max.x);
					double maxY = Math.max(base.min.y, base.max.y);
					double maxZ = Math.max(base.min.z, base.max.z);
					if(player.field_70165_t > minX && player.field_70163_u > minY && player.field_70161_v > minZ && player.field_70165_t < maxX && player.field_70163_u < maxY && player.field_70161_v < maxZ) {
						GL11.glEnable(GL11.GL_NORMALIZE);
		        		GL11.glEnable(GL11.GL_BLEND);
		        		GL11.glBlendFunc(770, 771);
						mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/"+(CTBDataHandler.gameType == GameType.KOTH?"hill":base.side==0?"wut":base.side==1?CTBDataHandler.allyIcon:CTBDataHandler.axisIcon)+"base.png"));
						drawFullRect(10, mmSize, 50, 50);
						// Progress is scaled down by 10 and capped at 50 pixels. For example,
						// progress 300 gives 30, filling the bottom 30 pixels with V running from
						// 0.4 to 1.
						int progress = base.progress/10;
						if(progress > 50) progress = 50;
						// For a side 1 player, the fill uses allyIcon when the base is not theirs
						// and axisIcon when it is. Any other side uses the mirror image. The fill
						// therefore shows the side contesting the base's current owner.
						mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/"+(ctbPlayer.side==1?(base.side!=ctbPlayer.side?CTBDataHandler.allyIcon:CTBDataHandler.axisIcon):(base.side!=ctbPlayer.side?CTBDataHandler.axisIcon:CTBDataHandler.allyIcon))+"base.png"));
						drawRectPartUV(10, mmSize+(50-progress), 50, progress, 0.0f, 1.0f, (50-progress)/50f, 1.0f);
						if(CTBDataHandler.gameType == GameType.KOTH) {
							drawString(fontRenderer, "Holding the Main Point ", 65, mmSize+24, 16777215);
						} else  {
							if(base.side == ctbPlayer.side) {
								drawString(fontRenderer, "Defending "+base.name, 65, mmSize+24, 16777215);
							} else {
								drawString(fontRenderer, "Capturing "+base.name, 65, mmSize+24, 16777215);
							}
						}
						// The base name is kept so a later "capture" XP entry can name the base.
						tempBaseName = base.name;
						GL11.glDisable(GL11.GL_NORMALIZE);
						GL11.glDisable(GL11.GL_BLEND);
						GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
						break;
					}
				}
			} catch(ConcurrentModificationException notImportant) {}
			
			if((CTBClientTicker.lvngBttlfld || ctbPlayer.nearEnemySpawnZone()) &&
					!player.field_71075_bZ.field_75098_d) {
				
				// Blood is forced to 50 only so overlay 2 draws at that strength for the leaving
				// warning. The real value must be put back afterwards so no game state changes.
				float prevBlood = ctbPlayer.blood;
				ctbPlayer.blood = 50;
				renderOverlay(width, height, 2);
				renderLeaving(ctbPlayer.nearEnemySpawnZone()?1:0);
				ctbPlayer.blood = prevBlood;
			}
			if(ctbPlayer.levelUpTime > 0) {
				// The level-up panel slides in while levelUpTime is above 100, for example 110
				// gives x = -40. It holds at x = 0 from 100 down to 21, then slides out, for
				// example 10 gives x = -30.
				int offsetX = ctbPlayer.levelUpTime>100 ? (100-ctbPlayer.levelUpTime)*4 : ctbPlayer.levelUpTime>20 ? 0 : (ctbPlayer.levelUpTime-20)*3;
				String s = "Level";
				this.mc.func_110434_K().func_110577_a(levelup);
				drawFullRect(offsetX,32,50+fontRenderer.func_78256_a(s),38);
				GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
				drawString(fontRenderer, "Level", offsetX+30, 40, 16777215);
				drawCenteredString(fontRenderer, ChatFormatting.GOLD+""+ctbPlayer.getClassLevel(), offsetX+30+fontRenderer.func_78256_a(s)/2, 50, 16777215);
				GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
				this.mc.func_110434_K().func_110577_a(new ResourceLocation("ctb:textures/gui/classes/"+ctbPlayer.getClassIcon()+".png"));
				drawFullRect(offsetX,34,32,32);
				GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
				this.mc.func_110434_K().func_110577_a(Gui.field_110324_m);
			}
			String time = "";
			if(!player.field_71075_bZ.field_75098_d && CTBDataHandler.hasGame()) {
				if(CTBClientTicker.matchTimer > 0) {
					// matchTimer counts ticks, so dividing by 20 gives seconds. For example, 2530
					// ticks gives 126 s, shown as 02:06 and in red from 60 s down. A timer of zero
					// or less shows OVERTIME.
					int mTime = CTBClientTicker.matchTimer/20;
					String ecf = ChatFormatting.WHITE+"";
					if(!(mTime > 60)) {
						ecf = ChatFormatting.RED+"";
					}
					int minutes = 0;
					while(mTime >= 60) {
						mTime -= 60;
						minutes++;
					}
					int seconds = mTime;
					time = ecf+(minutes<10 ? "0"+minutes:minutes)+":"+(seconds<10 ? "0"+seconds:seconds);
				} else {
					time = ChatFormatting.DARK_RED+"OVERTIME";
				}
				drawString(fontRenderer, time, width-fontRenderer.func_78256_a(time)-12, 12, 16777215);		
				
				if(CTBDataHandler.gameType == GameType.ISOLATION && CTBClientTicker.barrierPos != null) {
					Position barrierPos = CTBClientTicker.barrierPos;
					float barrierSize = CTBClientTicker.barrierSize;
					if(player.field_70165_t >barrierPos.x+barrierSize || player.field_70165_t <barrierPos.x-barrierSize || player.field_70161_v >barrierPos.z+barrierSize ||
							player.field_70161_v <barrierPos.z-barrierSize) {
						GL11.glColor4f(0.5f,1.0f,0.5f,0.5f);
						renderOverlay(width, height, 24250);
						GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
					}
				}
				
				
				if(CTBClientTicker.showCountryTimer > 0) {
					GL11.glEnable(GL11.GL_NORMALIZE);
	        		GL11.glEnable(GL11.GL_BLEND);
	        		GL11.glBlendFunc(770, 771);
					// Alpha ramps down over the last 40 ticks, for example a timer of 20 gives
					// 0.5. The name and objective text stop once the timer reaches 10.
					GL11.glColor4f(1.0f,1.0f,1.0f,CTBClientTicker.showCountryTimer<=40f?1/(40f/CTBClientTicker.showCountryTimer):1f);
					mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/"+ctbPlayer.getNation()+"base.png"));
					drawFullRect(width/2-50, height/2-50, 100, 100);
					if(CTBClientTicker.showCountryTimer > 10) {
						drawCenteredString(fontRenderer, ChatFormatting.WHITE+ctbPlayer.getNationFullName(), width/2, height/2+65, 16777215);
						String objectiveString = "";
						objectiveString = displayGameTypeMessage(CTBDataHandler.gameType);
						drawString(fontRenderer, objectiveString, width/2-mc.field_71466_p.func_78256_a(objectiveString)/2, height/2+80, 16777215);
					}
					GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
					GL11.glDisable(GL11.GL_NORMALIZE);
	        		GL11.glDisable(GL11.GL_BLEND);
	        		GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
				}

				if(CTBClientTicker.tactView || !Settings.healthTact) {
					if(ctbPlayer.deathTime <= 0 && !ctbPlayer.dead) {
						mc.func_110434_K().func_110577_a(healthbarback);
						drawFullRect(10, height-20, 152, 12);
						float health = player.func_110143_aJ() / player.func_110138_aP();
						int hw = (int) (health * 150f);
						mc.func_110434_K().func_110577_a(healthbar);
						drawFullRect(11, height-19, hw, 10);		
						GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
						drawCenteredString(fontRenderer, ChatFormatting.WHITE+""+((int)(health*100)), 86, height-18, 16777215);
						GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
					}
				}
				if(!CTBClientTicker.killfeed.isEmpty()) {
					for(int i = 0; i < CTBClientTicker.killfeed.size(); i++) {
						KillFeedItem kill = CTBClientTicker.killfeed.get(i);
						if(kill.victim == null) continue;
						String name = kill.victim;
						int name_width = fontRenderer.func_78256_a(name);
						// Row i sits 25 pixels below row i-1. The victim name is right-aligned 20
						// pixels from the edge, and the killer name is further left to leave room
						// for the 24-pixel icon.
						drawString(fontRenderer, (kill.victimSide!=ctbPlayer.side?ChatFormatting.RED:ChatFormatting.AQUA)+name, (width-name_width-20), 20+25*i, 16777215);
						GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
						if(kill.killer != null) {
							String kname = kill.killer;
							int kname_width = fontRenderer.func_78256_a(kname);
							drawString(fontRenderer, (kill.killerSide!=ctbPlayer.side?ChatFormatting.RED:ChatFormatting.AQUA)+kname, (width-name_width-kname_width-55), 20+25*i, 16777215);
							GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
						}
						
						GL11.glEnable(GL11.GL_NORMALIZE);
    	    			GL11.glEnable(GL11.GL_BLEND);
    	    			GL11.glBlendFunc(770, 771);
						// Named damage types take their fixed icon first. The weapon item is only
						// a fallback.
						if(kill.damagesource.field_76373_n != null && kill.damagesource.field_76373_n.equalsIgnoreCase("arty")) {
							this.mc.func_110434_K().func_110577_a(arty_kill);
							drawFullRect(width-name_width-50, 12+25*i, 24, 24);
							GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
						} else if(kill.damagesource.field_76373_n != null && kill.damagesource.field_76373_n.equalsIgnoreCase("strafing")) {
							this.mc.func_110434_K().func_110577_a(strafe_kill);
							drawFullRect(width-name_width-50, 12+25*i, 24, 24);
							GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
						} else if(kill.damagesource.field_76373_n != null && kill.damagesource.field_76373_n.equalsIgnoreCase("cactus")) {
							this.mc.func_110434_K().func_110577_a(barbed_kill);
							drawFullRect(width-name_width-50, 12+25*i, 24, 24);
							GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
						} else if(kill.damagesource.field_76373_n != null && kill.damagesource.field_76373_n.equalsIgnoreCase("gmelee")) {
							this.mc.func_110434_K().func_110577_a(gmelee_kill);
							drawFullRect(width-name_width-50, 12+25*i, 24, 24);
							GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
						} else if(kill.item != null) {
							RenderHelper.func_74520_c();
							GL11.glPushMatrix();
						    float scale = 1.5F;
						    
						    int primX = width-name_width-50;
						    int primY = 12+25*i;
						    // Translating, scaling and translating back scales the icon about its
						    // own corner, so its position stays fixed.
						    GL11.glTranslatef(primX, primY, 0.0F);
						    GL11.glScalef(scale, scale, scale);
						    GL11.glTranslatef(-primX, -primY, 0.0F);
						    itemRender.func_175042_a(kill.item, primX, primY);
						    GL11.glPopMatrix();
						    RenderHelper.func_74518_a();
							GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
						}
						GL11.glDisable(GL11.GL_NORMALIZE);
    	    			GL11.glDisable(GL11.GL_BLEND);
						GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
					}
				}
				if(!CTBClientTicker.xpfeed.isEmpty()) {
					for(int i = 0; i < CTBClientTicker.xpfeed.size(); i++) {
						XPFeedItem xpFeedItem = CTBClientTicker.xpfeed.get(i);
						if(xpFeedItem.action == null) continue;
						if(xpFeedItem.existoTimo >= 80) continue;
						GL11.glEnable(GL11.GL_NORMALIZE);
		        		GL11.glEnable(GL11.GL_BLEND);
		        		GL11.glBlendFunc(770, 771);
		        		float alpha = xpFeedItem.existoTimo>80?(40f-(xpFeedItem.existoTimo-80f))/40f:1.0f;
		        		int textTransparency = (int)(alpha*255f);
						// The XP shown is the stored value times 13.
						String xpDesc = xpFeedItem.action + " [+"+(xpFeedItem.xp*13)+"xp]";
						if(xpFeedItem.action.toLowerCase().contains("kill")) {
							if(xpFeedItem.action.toLowerCase().contains("vehicle")) {
								xpDesc = "Destroyed "+ChatFormatting.RED+xpFeedItem.extraData+"'s Vehicle"+ChatFormatting.WHITE+" [+"+(xpFeedItem.xp*13)+"xp]";
							} else {
								xpDesc = "Killed "+ChatFormatting.RED+xpFeedItem.extraData+ChatFormatting.WHITE+" [+"+(xpFeedItem.xp*13)+"xp]";
							}
						}
						if(xpFeedItem.action.equalsIgnoreCase("capture")) {
							xpDesc = "Captured "+ChatFormatting.BLUE+this.tempBaseName+ChatFormatting.WHITE+" [+"+(xpFeedItem.xp*13)+"xp]";
						}
						int name_width = fontRenderer.func_78256_a(xpDesc);
						// The alpha goes into the top byte of the text colour.
						drawString(fontRenderer, xpDesc, width/2-name_width/2, height/2+140-20*i, 16777215+(textTransparency << 24));
						
						GL11.glDisable(GL11.GL_NORMALIZE);
		        		GL11.glDisable(GL11.GL_BLEND);
		        		GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
					}
				}
				// A field_74335_Z value of 0 or 3 selects the smaller offsets and scales.
				boolean largeGUIScale = (this.mc.field_71474_y.field_74335_Z == 0 || this.mc.field_71474_y.field_74335_Z == 3);
				int amount = 0;
				int hm = 2;
				float hotbarFade = CTBClientTicker.hotbarFade;
				float fade = 0f;
				// The fade is 0 while hotbarFade is between 10 and 60 and rises toward 0.5 at
				// either end. For example, 70 gives 0.5 and 5 gives 0.25, and alpha is 1 minus
				// twice the fade.
				if(hotbarFade > 60) {
					fade = ((10f-(70f-hotbarFade)))/20f;
				} else if(hotbarFade < 10) {
					fade = ((10f-hotbarFade))/20f;
				}
				if(hotbarFade > 0) {
					RenderHelper.func_74520_c();
					// Only slots 0 to 7 are counted. The count sets how high the column of icons
					// starts above the bottom edge.
					for(int i = 0; i < 8; i++) {
						if(validStack(player.field_71071_by.func_70301_a(i))) {
							amount++;
						}
					}
					int y = 1;
					GL11.glColor4f(1.0f,1.0f,1.0f,1.0f-fade*2);
					// Slot 1 gets its own large draw only when it holds an ItemGun. Otherwise hm
					// drops to 1, so the loop below draws slot 1 as an ordinary item.
					if(player.field_71071_by.func_70301_a(1).func_77973_b() instanceof ItemGun) { //Primary
						y++;
						GL11.glPushMatrix();
					    float scale = (largeGUIScale?2:3);
					    int primX = width-(largeGUIScale?30:50);
					    int primY = height-(amount-1)*(largeGUIScale?18:35)-(largeGUIScale?7:5);
					    GL11.glTranslatef(primX, primY, 0.0F);
					    GL11.glScalef(scale, scale, scale);
					    GL11.glTranslatef(-primX, -primY, 0.0F);
					    // The selected slot is drawn at full fade alpha, and every other slot
					    // starts at half.
					    guiItemRenderer.renderItemIntoGUI(player.field_71071_by.func_70301_a(1), primX, primY, player.field_71071_by.field_70461_c != 1 ? 0.5f-fade : 1-fade*2);
					    GL11.glPopMatrix();
					} else {
						hm--;
					}
					GL11.glColor4f(1.0f,1.0f,1.0f,1-fade*2);
					if(validStack(player.field_71071_by.func_70301_a(0))) {
						GL11.glPushMatrix(); //Melee
						float scale = (largeGUIScale?3:6);
					    int primX = width-(largeGUIScale?50:100);
					    // In the small GUI scale, the melee icon sits higher when a primary gun is
					    // drawn below it (hm is 2).
					    int primY = height-(amount-1)*(largeGUIScale?18:35)-(largeGUIScale?30:((hm==2)?55:60));
					    GL11.glTranslatef(primX, primY, 0.0F);
					    GL11.glScalef(scale, scale, scale);
					    GL11.glTranslatef(-primX, -primY, 0.0F);
					    guiItemRenderer.renderItemIntoGUI(player.field_71071_by.func_70301_a(0), primX, primY, player.field_71071_by.field_70461_c != 0 ? 0.5f-fade : 1-fade*2);
					    GL11.glPopMatrix();
					}
					GL11.glColor4f(1.0f,1.0f,1.0f,1-fade*2);
					for(int i = hm; i < 8; i++) { //Other
						if(validStack(player.field_71071_by.func_70301_a(i))) {
							GL11.glPushMatrix();
							float scale = (largeGUIScale?1:2);
						    int primX = width-(largeGUIScale?20:40);
						    // Each drawn item raises y by one, which moves the next icon one row
						    // down the stack.
						    int primY = height-(amount-y)*(largeGUIScale?18:35);
						    GL11.glTranslatef(primX, primY, 0.0F);
						    GL11.glScalef(scale, scale, scale);
						    GL11.glTranslatef(-primX, -primY, 0.0F);
						    guiItemRenderer.renderItemIntoGUI(player.field_71071_by.func_70301_a(i), primX, primY, player.field_71071_by.field_70461_c != i ? 0.5f-fade : 1-fade*2);
						    GL11.glPopMatrix();
						    y++;
						}
						GL11.glColor4f(1.0f,1.0f,1.0f,1-fade*2);
					}
					GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
					RenderHelper.func_74518_a();
					GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
				}
				// A fadeOut of 1 or 2 starts the death overlay at 51.
				if(ctbPlayer.fadeOut > 0 && ctbPlayer.fadeOut <= 2) {
					CTBClientTicker.deathTime = 51f;
				}
				// While player.field_70173_aa is between 2 and 39, the death fade and fadeOut are
				// cleared.
				if(player.field_70173_aa < 40 && player.field_70173_aa > 1) {
					CTBClientTicker.deathTime = 0;
					CTBPlayer.get(player).fadeOut = 0;
				}
				if(CTBClientTicker.deathTime > 0 || CTBClientTicker.spawnTime > 0) {
					renderOverlay(width, height, 0);
				}
			}
			mc.field_71446_o.func_110577_a(Gui.field_110324_m);
			// EXPERIENCE is cancelled only after the custom HUD has drawn on it.
			if(CTBDataHandler.hasGame() && !mc.field_71474_y.field_74330_P && event.getType() == RenderGameOverlayEvent.ElementType.EXPERIENCE) {
				cancleREvent(event);	
			}
		}
	}
}
