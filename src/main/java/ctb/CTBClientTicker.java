/*
 * Keeps the mod's client-side play state in step with every render frame and client tick. The two
 * render-tick handlers change field_74334_X and field_74341_c while the player aims. They also
 * force a GUI scale on some screens, and when Settings.fancyScopes is on they draw a second scoped
 * view of the world into mirrorTex through updateScope. onClientTick counts down the shared static
 * timers and ages ragdolls and feeds; it also handles death, auto-parachute, leaving the
 * battlefield, aim sway, weapon offset and mouse rebinding, and it calls rideMG to pin the player
 * behind a mounted gun. originalFOV and originalMouseSensitivity hold the user's own values so
 * each temporary change can be undone, and preInit must run before updateScope so the texture and
 * the reflected timing field exist.
 */
package ctb;

import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityMachineGun;
import ctb.entity.EntityParachute;
import ctb.entity.EntitySoldier;
import ctb.gui.GuiCTBMainMenu;
import ctb.gui.GuiCraftStation;
import ctb.gui.gamemode.GuiCTBGameOver;
import ctb.gui.gamemode.GuiClassSelection;
import ctb.gui.gamemode.GuiLoadout;
import ctb.gui.gamemode.GuiMapVoting;
import ctb.gui.gamemode.minimap.GuiMapSpawn;
import ctb.gui.gamemode.minimap.GuiTestB;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.api.KitAPI;
import ctb.handlers.api.MarkedPosition;
import ctb.handlers.api.SquadPlayerPositions;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.KillFeedItem;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.gamemodes.XPFeedItem;
import ctb.items.CTB3DItem;
import ctb.items.ItemAttachment;
import ctb.items.ItemBayonet;
import ctb.items.ItemBinoculars;
import ctb.items.ItemGrenade;
import ctb.items.ItemGun;
import ctb.items.ItemMelee;
import ctb.items.ItemSpecialGun;
import ctb.items.food.ItemRation;
import ctb.lib.CTBG;
import ctb.loading.Settings;
import ctb.packet.server.PacketCTBPlayer;
import ctb.packet.server.PacketGunValueServer;
import ctb.packet.server.PacketKill;
import ctb.packet.server.PacketSound;
import ctb.packet.server.PacketStance;
import ctb.renders.RenderAnimateable;
import ctb.renders.RenderGlobalCTB;
import ctb.renders.utility.VideoTools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.chat.NarratorChatListener;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class CTBClientTicker 
{
	/**
	 * Soldiers drawn as ragdolls; index 0 is the oldest, and onClientTick removes at most one
	 * entry per tick and updates every remaining one.
	 */
	public static ArrayList<EntitySoldier> ragdolls = new ArrayList<EntitySoldier>();
	
	public static String lastReadHistory = "";
	
	/**
	 * Last sighted value sent to the server; a PacketGunValueServer goes out only on the tick the
	 * player's sighted value differs from it.
	 */
	public static int prevSighted = 0;
	
	public static float recoil;
	
	public static int sightTime = 0;
	
	/**
	 * Counts down once per client tick, but stays frozen while the first-person animation has its
	 * stic flag set.
	 */
	public static int hitTime;
	
	public static int fire = 0;
	
	public static int delay = 0;
	
	/**
	 * Copy of the player's sighted value, refreshed at the end of each client tick.
	 */
	public static int sType = 0;
	
	public static boolean banned = false;
	
	public static ArrayList<MarkedPosition> markedPositions = new ArrayList<MarkedPosition>();
	
	public static SquadPlayerPositions playerPositions = new SquadPlayerPositions();
	
	public static Position barrierPos;
	public static float barrierSize;
	
	public static boolean melee_mode;
	
	/**
	 * Ticks spent in the death animation; it grows by one per tick while dead and is cleared after
	 * passing 70, or whenever spawnTime is still running.
	 */
	public static float deathTime = 0;
	
	/**
	 * Counts down once per client tick; while above zero it holds deathTime at 0.
	 */
	public static float spawnTime = 0;
	
	/**
	 * The user's own value of field_74341_c, taken in the constructor and refreshed while an
	 * options or controls screen is open, so every sight or seat change can be reverted to it.
	 */
	static float originalMouseSensitivity = 0.5f;
	
	/**
	 * The user's own value of field_74334_X, kept for the same reason as originalMouseSensitivity
	 * and refreshed while an options screen is open.
	 */
	private static float originalFOV = 0f;
	
	public static boolean reloading = false;
	
	/**
	 * Mounted gun the player is riding; rideMG reads its position and facing from it, and it is
	 * cleared on death.
	 */
	public static EntityMachineGun mg;
	
	/**
	 * Facing of the mounted gun as a quarter-turn index 0 to 3; each step is 90 degrees of yaw in
	 * rideMG.
	 */
	public static int direction;
	
	/**
	 * Raised to 1 whenever the player looks through a sight; nothing in this class lowers it.
	 */
	private static int hideTime;
	
	/**
	 * Counts down each tick; the bipod deploy sound is sent to the server on the tick it reaches
	 * 1.
	 */
	public static int bipodSoundTime = 0;
	
	public static int grenadeDelay;
	
	public static boolean pinPulled;
	
	public static int fuse = 110;
	
	public static int showCountryTimer = 0;
	
	/**
	 * Counts up to 1200 and then stops, so setting it lower starts a fresh run of 1200 minus that
	 * value ticks.
	 */
	public static int anthemTimer = 1200;
	
	public static float[] capturePointHealth = new float[4];
	
	public static boolean[] active = new boolean[4];
	
	/**
	 * Sideways weapon offset driven by yaw changes, kept near plus or minus max and eased back to
	 * 0; offGunY does the same for pitch.
	 */
	public static float offGun;
	public static float offGunY;
	
	public static EntityRenderer renderer;
	public static EntityRenderer prevRenderer;
	
	/**
	 * Yaw and pitch from the previous client tick, used to measure how far the view turned.
	 */
	private static float prevYaw;
	private static float prevPitch;
	
	static boolean weightCheck = false;
	
	public static float weight;
	
	/**
	 * Counts down each tick; a hotbar slot change sets it to 70 or 59.
	 */
	static int hotbarFade = 0;
	
	/**
	 * True while the last bounds check found the player outside the current battle area; while
	 * true the check runs every tick instead of every 41 ticks.
	 */
	static boolean lvngBttlfld;
	
	/**
	 * Ticks left before the next bounds check; set to 40 after each check.
	 */
	private static int lbup;
	
	public static int allyCount = 0;
	public static int axisCount = 0;
	
	/**
	 * Counts down each tick; while above zero it adds 0.05 to the aim sway.
	 */
	public static int suppressionAmount = 0;
	
	public static ArrayList<Position> lightPos = new ArrayList<Position>();
	
	/**
	 * Both feeds drop an entry on the tick its existoTimo, read before the increment, is above
	 * 120.
	 */
	public static ArrayList<KillFeedItem> killfeed = new ArrayList<KillFeedItem>();
	public static ArrayList<XPFeedItem> xpfeed = new ArrayList<XPFeedItem>();
	
	
	/**
	 * Tracks Caps Lock only for names listed in ItemSpecialGun.devs; for anyone else it keeps its
	 * last value.
	 */
	static boolean sloCounty = false;
	
	public static boolean fgOpened = false;
	
	public static boolean frontlineOpened = false;
	
	public static String trainingCountry = "US";
	
	public static float renderTickTime;
	
	public static boolean prevBob;
	
	public static boolean tactView = true;
	
	/**
	 * fpPlaceTime counts down each tick, and if the player dies during that time both it and
	 * fpSquad are reset.
	 */
	public static int fpSquad = -1;
	public static int fpPlaceTime = 0;
	
	/**
	 * Captures the user's FOV and sensitivity once at construction and caps field_151451_c at 16.
	 */
	public CTBClientTicker() 
	{
		Minecraft mc = Minecraft.func_71410_x();
		originalFOV = mc.field_71474_y.field_74334_X;
		originalMouseSensitivity = mc.field_71474_y.field_74341_c;
		if(mc.field_71474_y.field_151451_c > 16)
		{
			mc.field_71474_y.field_151451_c = 16;
		}
	}
	
	/**
	 * Limits value to [min, max]; for example clamp(0.2, -0.1, 0.1) gives 0.1. A NaN fails both
	 * comparisons and is returned unchanged.
	 */
	private float clamp(float value, float min, float max)
	{
		if(value < min)
		{
			return min;
		}
		
		if(value > max)
		{
			return max;
		}
		
		return value;
	}
	
	/**
	 * field_74319_N as it was at the start of the render frame; the end of the frame writes it
	 * back, so the override made in renderTick lasts only one frame.
	 */
	static boolean prevHide = false;

	public static boolean prevRDown = false;
	
	/**
	 * The user's GUI scale saved before a listed screen forces its own, or -1 while nothing has
	 * been saved; the end of the render frame restores it.
	 */
	private static int prevScale = -1;
	
	/**
	 * Last non-null screen seen by onRenderTick.
	 */
	public static Gui prevGui;
	
	/**
	 * Bounds checks in a row that found the player outside; more than 100, or 200 when seated,
	 * sends a kill packet and starts the count again.
	 */
	static int outOfBounds;
	
	/**
	 * Counts down one per client tick while a game exists and stops at 0; at 20 ticks a second,
	 * 21600 ticks is 18 minutes.
	 */
	public static int matchTimer = 21600;

	/**
	 * At START with no screen open, clears field_74319_N for one frame when one of the listed item
	 * types is held, so the held model still draws; END undoes it.
	 */
	@SubscribeEvent
	public void renderTick(TickEvent.RenderTickEvent event)
	{
		Minecraft mc = Minecraft.func_71410_x();

		renderTickTime = event.renderTickTime;
		
		if(event.phase == TickEvent.Phase.END)
		{
			// Writes back the value saved at START, ending the one-frame override.
			mc.field_71474_y.field_74319_N = prevHide;
			
			// prevBob is only set while an options screen is open; if field_74336_f has since been
			// turned off, it is switched back on once and the flag cleared.
			if(prevBob)
			{
				if(!mc.field_71474_y.field_74336_f)
				{
					prevBob = false;
					mc.field_71474_y.field_74336_f = true;
				}
			}
		}
		else
		{
			// Only with no screen open, so the value saved here is the user's own.
			if(mc.field_71462_r == null)
			{
				prevHide = mc.field_71474_y.field_74319_N;
				if(mc.field_71474_y.field_74319_N)
				{
					// Only guns, melee weapons, grenades, rations and CTB3DItem lift the flag; any
					// other held item leaves it as the user set it.
					if(mc.field_71439_g != null && (mc.field_71439_g.func_184614_ca() != ItemStack.field_190927_a) && (mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun || mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemMelee || mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGrenade || mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemRation || mc.field_71439_g.func_184614_ca().func_77973_b() instanceof CTB3DItem))
					{
						mc.field_71474_y.field_74319_N = false;
					}
				}
			}
		}
		
		if(mc.field_71439_g != null && GuiCTBMainMenu.badPerson)
		{
			throw new IllegalArgumentException("Feast on my veangance...... HOW DOES IT TASTE!!!");
		}
	}
	
	/**
	 * Every frame at START, sets FOV and sensitivity for seats and gun sights, forces the GUI
	 * scale on some mod screens and renders the fancy-scope view; at END it restores the saved GUI
	 * scale once those screens are closed.
	 */
	@SubscribeEvent
	public void onRenderTick(TickEvent.RenderTickEvent event)
	{
		Minecraft mc = Minecraft.func_71410_x();
		
		// Keeps the most recent screen even after it closes, since mc.field_71462_r becomes null.
		if(mc.field_71462_r != null)
		{
			prevGui = mc.field_71462_r;
		}
		
		if(event.phase == TickEvent.Phase.START)
		{
			if(mc.field_71439_g != null)
			{
				CTBPlayer data = CTBPlayer.get(mc.field_71439_g);
				boolean testSensitivity = Settings.lowSightSensitivity;
				
				// Seated in an invisible CTBV seat in first person: sensitivity becomes the user's
				// value minus 0.3, and a negative result becomes 0.05, so 0.2 gives 0.05 and 0.5
				// gives 0.2.
				if(CTB.ctbvInstalled && CTBVConnector.inInvisibleSeat(mc.field_71439_g) && mc.field_71474_y.field_74320_O == 0)
				{
					mc.field_71474_y.field_74341_c = originalMouseSensitivity;
					mc.field_71474_y.field_74334_X = originalFOV;
					
					mc.field_71474_y.field_74341_c = originalMouseSensitivity - 0.3f;
					
					if(mc.field_71474_y.field_74341_c < 0)
					{
						mc.field_71474_y.field_74341_c = 0.05f;
					}
				}
				else if(FMLClientHandler.instance().getClient().field_71462_r == null && mc.field_71439_g.func_184614_ca() != ItemStack.field_190927_a && mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun)
				{
					mc.field_71474_y.field_74341_c = originalMouseSensitivity;
					mc.field_71474_y.field_74334_X = originalFOV;
					
					if(data.sighted == 1)
					{
						ItemStack stack = mc.field_71439_g.func_184614_ca();
						ItemGun gun = ((ItemGun)mc.field_71439_g.func_184614_ca().func_77973_b());
						ItemAttachment scope = (gun).getRearSight(stack);
						
						// A usingGScope tag of 1 means the player looks through the rear sight;
						// its sensitivity is subtracted and, with lowSightSensitivity, the result
						// is halved, so 0.5 minus 0.3 gives 0.2, or 0.1.
						if(scope != null && stack.func_77978_p().func_74762_e("usingGScope") == 1)
						{
							if(testSensitivity)
							{
								mc.field_71474_y.field_74341_c = (originalMouseSensitivity - scope.sensitivity) / 2;
							}
							else
							{
								mc.field_71474_y.field_74341_c = originalMouseSensitivity - scope.sensitivity;
							}
						}
						else
						{
							// Iron sights with lowSightSensitivity use a fixed 0.3, whatever the
							// user's own value.
							if(testSensitivity)
							{
								mc.field_71474_y.field_74341_c = 0.3f;
							}
						}
						
						// A scope whose sensitivity is above the user's value would give a
						// negative result; 0.05 is used instead.
						if(mc.field_71474_y.field_74341_c < 0)
						{
							mc.field_71474_y.field_74341_c = 0.05f;
						}
						
						if(hideTime <= 0)
						{
							hideTime = 1;
						}
						
						// Without fancy scopes, zoom is done by narrowing the FOV: zoom 42 gives
						// 23, zoom 35 gives 30, and any other zoom z gives 55 minus z, so zoom 10
						// gives 45.
						if(!Settings.fancyScopes)
						{
							if(scope != null && stack.func_77978_p().func_74762_e("usingGScope") == 1)
							{	
								if(FMLClientHandler.instance().getClient().field_71462_r == null)
								{
									if(scope.zoom == 42)
									{
										mc.field_71474_y.field_74334_X = 23;
									}
									else if(scope.zoom == 35)
									{
										mc.field_71474_y.field_74334_X = 30;
									}
									else
									{
										mc.field_71474_y.field_74334_X = 50 - (scope.zoom - 5);
									}
									
									if(hideTime <= 0)
									{
										hideTime = 1;
									}
								}
								else
								{
									if(FMLClientHandler.instance().getClient().field_71462_r instanceof GuiOptions)
									{
										originalFOV = mc.field_71474_y.field_74334_X;
									}
								}
								
								// Zoom above 55 would give a negative FOV, which is raised to 1.
								if(mc.field_71474_y.field_74334_X < 0)
								{
									mc.field_71474_y.field_74334_X = 1;
								}
								
								// A night-vision sight adds the effect at amplifier 200 if it is
								// missing or weaker than 100; the check at 407 removes only
								// effects of 100 or more, so night vision from other sources is
								// left alone.
								if(gun.getRearSight(stack) != null && gun.getRearSight(stack).nightVision)
								{
									if(mc.field_71439_g.func_70660_b(MobEffects.field_76439_r) == null || mc.field_71439_g.func_70660_b(MobEffects.field_76439_r).func_76458_c() < 100)
									{
										mc.field_71439_g.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 10000000, 200));
									}
								}
							}
						}
					}
				}
				else
				{
					// Neither seated nor holding a gun: while the options screen is open its
					// values are taken as the user's new defaults.
					if(FMLClientHandler.instance().getClient().field_71462_r instanceof GuiOptions)
					{
						originalMouseSensitivity = mc.field_71474_y.field_74341_c;
						originalFOV = mc.field_71474_y.field_74334_X;
						prevBob = mc.field_71474_y.field_74336_f;
					}
				}
				
				// Strips the sight-granted night vision as soon as the player stops scoping, fancy
				// scopes are on, or the gun or its tag is gone.
				if(mc.field_71439_g.func_70660_b(MobEffects.field_76439_r) != null && mc.field_71439_g.func_70660_b(MobEffects.field_76439_r).func_76458_c() >= 100 && (data.sighted == 0 || Settings.fancyScopes || mc.field_71439_g.func_184614_ca() ==  null || !(mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun) || mc.field_71439_g.func_184614_ca().func_77978_p() == null || mc.field_71439_g.func_184614_ca().func_77978_p().func_74762_e("usingGScope") != 1))
				{
					mc.field_71439_g.func_184589_d(MobEffects.field_76439_r);
				}
			}
			
			// The listed mod screens get a fixed GUI scale; the old scale is saved only the first
			// time, while prevScale is still -1, so repeated changes never overwrite the user's
			// value.
			if(mc.field_71462_r instanceof GuiMapSpawn || mc.field_71462_r instanceof GuiCraftStation || mc.field_71462_r instanceof GuiMapVoting || mc.field_71462_r instanceof GuiLoadout || mc.field_71462_r instanceof GuiClassSelection)
			{
				boolean newUIBehavior = false;
				if(newUIBehavior || mc.field_71462_r instanceof GuiCTBMainMenu)
				{
					if(mc.field_71474_y.field_74335_Z != 2)
					{
						if(prevScale <= 0)
						{
							prevScale = mc.field_71474_y.field_74335_Z;
						}
						mc.field_71474_y.field_74335_Z = 2;
						
						ScaledResolution resolution = new ScaledResolution(mc);
		                int scaledWidth = resolution.func_78326_a();
		                int scaledHeight = resolution.func_78328_b();
		                mc.field_71462_r.func_146280_a(mc, scaledWidth, scaledHeight);
					}
				}
				else
				{
					// Picks scale 1 for a window height of 768 or less and 2 above, so 720 gives 1
					// and 1080 gives 2; the screen is then laid out again at the new scaled size
					// so its widgets match.
					int bestScale = mc.field_71440_d <= 768 ? 1 : 2;
					if(mc.field_71474_y.field_74335_Z != bestScale)
					{
						if(prevScale <= 0)
						{
							prevScale = mc.field_71474_y.field_74335_Z;
						}
						mc.field_71474_y.field_74335_Z = bestScale;
						
						ScaledResolution resolution = new ScaledResolution(mc);
		                int scaledWidth = resolution.func_78326_a();
		                int scaledHeight = resolution.func_78328_b();
		                mc.field_71462_r.func_146280_a(mc, scaledWidth, scaledHeight);
					}
				}
			}

			
			// The fancy-scope pass runs only in first person with no screen, a scoped gun, sighted
			// == 1 and a nonzero usingGScope tag.
			if(!(mc.field_71441_e == null) && mc.field_71462_r == null && mc.field_71474_y.field_74320_O == 0 && mc.field_71439_g != null && mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun && mc.field_71439_g.func_184614_ca().func_77978_p() != null && ((ItemGun)mc.field_71439_g.func_184614_ca().func_77973_b()).hasScope(mc.field_71439_g.func_184614_ca()) && CTBPlayer.get(mc.field_71439_g).sighted == 1 && mc.field_71439_g.func_184614_ca().func_77978_p().func_74762_e("usingGScope") != 0)
			{	
				if(mc.func_175606_aa() != null)
				{
					// The extra world render changes GL matrices; the push and pop keep the stack
					// as the main frame expects it.
					GL11.glPushMatrix();
		            
					updateScope(event.renderTickTime);
					
					GL11.glPopMatrix();
				}
			}
		}
		else
		{
			// At END, a video settings screen means the user may be choosing a new scale, so that
			// value becomes the one to restore.
			if(prevScale != -1)
			{
				if(mc.field_71462_r instanceof GuiVideoSettings)
				{
					prevScale = mc.field_71474_y.field_74335_Z;
				}
				else if(!(mc.field_71462_r instanceof GuiMapSpawn || mc.field_71462_r instanceof GuiCraftStation || mc.field_71462_r instanceof GuiMapVoting || mc.field_71462_r instanceof GuiLoadout || mc.field_71462_r instanceof GuiCTBMainMenu || mc.field_71462_r instanceof GuiClassSelection))
				{
					if(mc.field_71474_y.field_74335_Z != prevScale)
					{
						mc.field_71474_y.field_74335_Z = prevScale;
						
						ScaledResolution resolution = new ScaledResolution(mc);
		                int scaledWidth = resolution.func_78326_a();
		                int scaledHeight = resolution.func_78328_b();
		                if(mc.field_71462_r != null)
		                {
			                mc.field_71462_r.func_146280_a(mc, scaledWidth, scaledHeight);
		                }
					}
				}
			}
		}
	}
	
	/**
	 * GL texture that receives the scope view each frame; it is created in preInit.
	 */
	public static int mirrorTex;
	
	/**
	 * Reflected EntityRenderer field holding the frame end time; it stays null if neither name is
	 * found, and then updateScope skips saving and restoring it.
	 */
	private static Field renderEndNanoTime;
	
	public static boolean isObfuscated;
	
	/**
	 * Must run on the thread that owns the GL context, before the first call to updateScope.
	 */
	public static void preInit()
	{
	    mirrorTex = GL11.glGenTextures(); 
	    GL11.glBindTexture(GL11.GL_TEXTURE_2D, mirrorTex);

	    // Only initial storage; glCopyTexImage2D in updateScope redefines the texture at the
	    // scope's square size each frame.
	    GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGB, 512, 512, 0, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, BufferUtils.createByteBuffer(1024*1024*3));
	    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
	    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
	    GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
	    
	    try
	    {
		    // Tries the readable name first and then field_78534_ac; failures are ignored and
		    // leave the field null.
		    renderEndNanoTime = EntityRenderer.class.getDeclaredField("renderEndNanoTime");
	    }
	    catch(Exception e)
	    {
	    	
	    }
	    
	    if(renderEndNanoTime == null)
	    {
		    try
		    { 
		    	renderEndNanoTime = EntityRenderer.class.getDeclaredField("field_78534_ac");
		    }
		    catch(Exception e)
		    {
		    	
		    }
	    }
	    
	    if(renderEndNanoTime != null)
	    {
	    	// Needed so getLong and setLong can reach the private field.
	    	renderEndNanoTime.setAccessible(true);
	    }
	}
	
	/**
	 * FOV used for the latest scope render, published for other classes.
	 */
	public static float scpfov = 0f;
	
	/**
	 * Renders the world a second time from the player's eye into a square area, copies it into
	 * mirrorTex, then restores every setting and object it changed so the normal frame is
	 * unaffected.
	 */
	private void updateScope(Float partialTick)
	{
		if(!Settings.fancyScopes)
		{
			return;
		}
		
		int width = Display.getWidth();
		int height = Display.getHeight();
		
		// The square side is the smaller window side, capped at 1024 when the window is not
		// square: 1280x720 gives 720, 1920x1080 gives 1024.
		if(width > height)
		{
			width = height;
			if(width > 1024)
			{
				width = 1024;
				height = 1024;
			}
		}
		else if(height > width)
		{
			height = width;
			if(width > 1024)
			{
				width = 1024;
				height = 1024;
			}
		}
		
		Minecraft mc = Minecraft.func_71410_x();
		
		// Everything changed for the scope pass is saved here and put back at the end; a missing
		// restore would leak into the main frame.
		long endTime = 0;
	    int w = mc.field_71443_c;
	    int h = mc.field_71440_d;
	    boolean hide = mc.field_71474_y.field_74319_N;
	    int view = mc.field_71474_y.field_74320_O;
	    int limit = mc.field_71474_y.field_74350_i;
	    RayTraceResult mouseOver = mc.field_71476_x;
	    float fov = mc.field_71474_y.field_74334_X;
	    float prevGamma = mc.field_71474_y.field_74333_Y;
	    RenderGlobal prevRenderGlobal = mc.field_71438_f;
	    
	    // Created on first use and re-bound with func_72732_a whenever the client world changes,
	    // so the scope pass never draws an old world.
	    if(RenderGlobalCTB.instance == null)
	    {
		    RenderGlobalCTB.instance = new RenderGlobalCTB(mc);
	    }

	    if(RenderGlobalCTB.instance.worldClient != mc.field_71441_e)
	    {
		    RenderGlobalCTB.instance.worldClient = mc.field_71441_e;
		    RenderGlobalCTB.instance.func_72732_a(mc.field_71441_e);
	    }

	    mc.field_71438_f = RenderGlobalCTB.instance;
	    
	    // The frame end time is read before the extra render and written back after it, so the
	    // second render does not disturb the main frame's frame-limit timing; a limit of 0 skips
	    // this.
	    if(limit != 0 && renderEndNanoTime != null)
	    {
	    	try
	    	{
				endTime = renderEndNanoTime.getLong(mc.field_71460_t);
			}
	    	catch (Exception e)
	    	{
				
			}
	    }
	    
	    // The scope pass always uses the flag and view values that the rest of this class treats
	    // as first-person, hiding the HUD.
	    mc.field_71474_y.field_74319_N = true;
	    mc.field_71474_y.field_74320_O = 0;
	    
	    boolean nightVision = false;
	    
	    EntityPlayer player = mc.field_71439_g;
	    
	    if(player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemGun)
		{
			ItemStack stack = mc.field_71439_g.func_184614_ca();
			ItemGun gun = ((ItemGun)mc.field_71439_g.func_184614_ca().func_77973_b());
			
			if(stack.func_77978_p() != null && gun.getRearSight(stack) != null && gun.getRearSight(stack).nightVision)
			{
				// Without the night-vision effect a night-vision sight raises field_74333_Y to
				// 10000 for this pass; func_78464_a runs now and again at the end after the value
				// is restored.
				if(player.func_70660_b(MobEffects.field_76439_r) == null || player.func_70660_b(MobEffects.field_76439_r).func_76458_c() < 100)
				{
					mc.field_71474_y.field_74333_Y = 10000;
					mc.field_71460_t.func_78464_a();
				}
				
				nightVision = true;
			}
		}
	    
		if(FMLClientHandler.instance().getClient().field_71462_r == null)
		{
			mc.field_71474_y.field_74334_X = originalFOV;
			ItemStack stack = mc.field_71439_g.func_184614_ca();
			ItemGun gun = ((ItemGun)mc.field_71439_g.func_184614_ca().func_77973_b());
			
			ItemAttachment scope = gun.getRearSight(stack);
			
			// FOV is 50 minus the sight's zoom, or minus zoom - 1 for CTB.unertlScope: zoom 8
			// gives 42, or 43 on the unertl scope.
			mc.field_71474_y.field_74334_X = 50 - (scope == CTB.unertlScope ? scope.zoom - 1 : scope.zoom);
			
			if(hideTime <= 0)
			{
				hideTime = 1;
			}
		}
		else
		{
			if(FMLClientHandler.instance().getClient().field_71462_r instanceof GuiOptions)
			{
				originalFOV = mc.field_71474_y.field_74334_X;
			}
		}
		
		// A zoom above 50 would give a negative FOV; it becomes 1.
		if(mc.field_71474_y.field_74334_X < 0)
		{
			mc.field_71474_y.field_74334_X = 1;
		}
		
		scpfov = mc.field_71474_y.field_74334_X;
		
	    mc.field_71440_d = height;// Defines the height and resolution of the scope. The height is in pixels of the screen.
	    mc.field_71443_c = width;
	    
		int fps = Math.max(30, mc.field_71474_y.field_74350_i); // Limit at least to 30 fps
		// Renders with a deadline of the saved end time plus one frame: a limit of 120 gives
		// 8333333 ns, and 0 falls back to 30 fps, 33333333 ns.
		mc.field_71460_t.func_78471_a(partialTick, endTime + 1000000000/fps);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, mirrorTex);
		// Copies the lower-left width by height pixels just drawn into mirrorTex.
		GL11.glCopyTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGB, 0, 0, width, height, 0);

		if(limit != 0 && renderEndNanoTime != null)
	    {
	    	try
	    	{
				renderEndNanoTime.setLong(mc.field_71460_t, endTime);
			}
	    	catch (Exception e)
	    	{
				
			}
	    }
	    
		
	    // Restores the renderer, ray-trace target, settings and window size saved before the pass.
	    mc.field_71438_f = prevRenderGlobal;
		
		mc.field_71476_x = mouseOver;
		
	    mc.field_71474_y.field_74350_i = limit;
	    mc.field_71474_y.field_74320_O = view;
	    mc.field_71474_y.field_74319_N = hide;
	    
	    mc.field_71443_c = w;
	    mc.field_71440_d = h;
	    
	    mc.field_71474_y.field_74334_X = fov;
	    mc.field_71474_y.field_74333_Y = prevGamma;
	    
	    // Runs the renderer update again so what it derived from the raised value is rebuilt from
	    // the restored one.
	    if(nightVision)
	    {
	    	mc.field_71460_t.func_78464_a();
	    }
	}
	
	/**
	 * Builds the horizontal area the player may stand in: the XZ box around every position
	 * relevant to their mode and side, padded by mapBounds, with both Y values 0.
	 */
	public static AxisAlignedBB getCurrentBounds(CTBPlayer ctbPlayer, boolean inSeat)
	{
		double xMin = 0;
		double zMin = 0;
		double xMax = 0;
		double zMax = 0;
		
		ArrayList<Position> poses = new ArrayList<Position>();
		ArrayList<CTBBase> bases = new ArrayList<CTBBase>();
		// Frontline uses the map bounds and both teams' spawns, plus the defend and attack spawns
		// when seated; padding is fixed at 5.
		if(CTBDataHandler.gameType == GameType.FRONTLINE)
		{
			poses.add(CTBDataHandler.minBounds);
			poses.add(CTBDataHandler.maxBounds);
			
			poses.addAll(CTBDataHandler.allySpawns);
			poses.addAll(CTBDataHandler.axisSpawns);
			
			if(inSeat)
			{
				poses.addAll(CTBDataHandler.defendSpawns);
				poses.addAll(CTBDataHandler.attackSpawns);
			}
		}
		else
		{
			// Assault and Final Stand add only the player's own side's spawns, then also take the
			// capture-point branch below, since that branch covers every mode other than KOTH.
			if(CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND)
			{
				if(ctbPlayer.side == CTBDataHandler.attackingSide)
				{
					poses.addAll(CTBDataHandler.attackSpawns);
				}
				else if(ctbPlayer.side != CTBDataHandler.attackingSide)
				{
					poses.addAll(CTBDataHandler.defendSpawns);
				}
			}
			
			// KOTH uses every base; side 2 gets the enSpawns lists and any other side the spawns
			// lists, with vehicle spawns only when seated.
			if(CTBDataHandler.gameType == GameType.KOTH)
			{
				bases.addAll(CTBDataHandler.bases);
				
				for(CTBBase base : bases)
				{
					poses.add(base.position);
					
					if(ctbPlayer.side != 2)
					{
						poses.addAll(base.spawns);
						
						if(inSeat)
						{
							poses.addAll(base.vehicleSpawns);
						}
					}
					
					if(ctbPlayer.side == 2)
					{
						poses.addAll(base.enSpawns);
						
						if(inSeat)
						{
							poses.addAll(base.enVehicleSpawns);
						}
					}
					
					// A base's min and max corners count only when both are nonzero.
					if(!base.min.isZero() && !base.max.isZero())
					{
						poses.add(base.min);
						poses.add(base.max);
					}
				}
			}
			else
			{
				// Other modes use the next capture points for sides 0, 1 and 2.
				bases.addAll(CTBClientTicker.getNextCP(0));
				bases.addAll(CTBClientTicker.getNextCP(1));
				bases.addAll(CTBClientTicker.getNextCP(2));
				
				for(CTBBase base : bases)
				{
					poses.add(base.position);
					
					// Spawns count only for bases the player's side holds: the original owner uses
					// spawns, a capturing side uses enSpawns.
					if(base.side == base.originalSide && ctbPlayer.side == base.side)
					{
						poses.addAll(base.spawns);
						
						if(inSeat)
						{
							poses.addAll(base.vehicleSpawns);
						}
					}
					
					if(base.side != base.originalSide && ctbPlayer.side == base.side)
					{
						poses.addAll(base.enSpawns);
						
						if(inSeat)
						{
							poses.addAll(base.enVehicleSpawns);
						}
					}
					
					
					if(!base.min.isZero() && !base.max.isZero())
					{
						poses.add(base.min);
						poses.add(base.max);
					}
				}
			}
		}

		// Zero marks an extent as unset, so the first real coordinate replaces it; x values -40
		// and 10 give xMin -40 and xMax 10, and with padding 30 the box runs from -70 to 40. With
		// no positions the box is just the padding around the origin.
		for(Position pos : poses)
		{
			if(pos == null)
				continue;
			
			if(pos.x < xMin || xMin == 0)
			{
				xMin = pos.x;
			}
			
			if(pos.x > xMax || xMax == 0)
			{
				xMax = pos.x;
			}
			
			if(pos.z < zMin || zMin == 0)
			{
				zMin = pos.z;
			}
			
			if(pos.z > zMax || zMax == 0)
			{
				zMax = pos.z;
			}
		}
		
		// Seated players get 25% more room, so 40 becomes 50.
		int mapBounds = inSeat ? (int)(CTBDataHandler.mapBounds * 1.25f) : CTBDataHandler.mapBounds;
		if(CTBDataHandler.gameType == GameType.FRONTLINE)
		{
			mapBounds = 5;
		}
		
		return new AxisAlignedBB(xMin - mapBounds, 0, zMin - mapBounds, xMax + mapBounds, 0, zMax + mapBounds);
	}
	
	/**
	 * Passes straight through to CTBDataHandler.getNextCP.
	 */
	public static ArrayList<CTBBase> getNextCP(int side)
	{
		return CTBDataHandler.getNextCP(side);
	}
	
	/**
	 * Entry point that allows rideMG one level of recursion to push the player out of blocks.
	 */
	private void rideMG(Minecraft mc, CTBPlayer ctbPlayer)
	{
		rideMG(mc, ctbPlayer, true);
	}
	
	/**
	 * Pins the player behind the mounted gun, picks the stance from the block in front, limits the
	 * view to the gun's arc and turns the aim away from blocks it would point into.
	 */
	private void rideMG(Minecraft mc, CTBPlayer ctbPlayer, boolean canRecurse)
	{
		EntityPlayer player = mc.field_71439_g;
		
		float yaw = player.field_70177_z;
		int off = 0;
		
		// Brings yaw into 0 to 360 and keeps the removed multiple of 360 in off, so limits can be
		// compared there and written back in the player's own winding: 725 gives 5 with off 720,
		// and -30 gives 330 with off -360.
		while(yaw > 360)
		{
			yaw -= 360;
			off += 360;
		}	
		while(yaw < 0)
		{
			yaw += 360;
			off -= 360;
		}
		if(mg != null)
		{
			direction = mg.direction; 
			
			// Each facing puts the player 0.8 blocks behind the gun on one axis and in line with
			// it on the other.
			if(direction == 0)
			{
				player.field_70161_v = mg.field_70161_v - 0.8000000119209290D;
				player.field_70165_t = mg.field_70165_t;                      
			}                                                        
			                                                         
			if(direction == 1)                                       
			{                                                        
				player.field_70165_t = mg.field_70165_t + 0.8000000119209290D;                
				player.field_70161_v = mg.field_70161_v;                       
			}                                                        
			                                                         
			if(direction == 2)                                                                                                                
			{                                                        
				player.field_70161_v = mg.field_70161_v + 0.8000000119209290D;
				player.field_70165_t = mg.field_70165_t;                      
			}                                                        
			                                                         
			if(direction == 3)                                                                                                               
			{                                                        
				player.field_70165_t = mg.field_70165_t - 0.8000000119209290D;                
				player.field_70161_v = mg.field_70161_v;                       
			}
			
			// Turns the facing into a one-block step toward the gun's front; the block tested is
			// that step ahead and 0.8 below blockY, so facing 1 gives a step of +1 on X.
			float angle = direction * (360f/4f);
			
			double dX = 1 * Math.sin(angle * Math.PI / 180.0);
			double dZ = -(1 * Math.cos(angle * Math.PI / 180.0));
			
			IBlockState blockState = mc.field_71441_e.func_180495_p(new BlockPos((int)(mg.blockX + dX), (mg.blockY - 0.8f), (int)(mg.blockZ + dZ)));
			
			// A solid block in front of a gun that is not hmg counts as support; the listed guns
			// use stance 1, or at least 1 for the DShK, any other gun uses stance 2, and each
			// change is sent to the server.
			if(blockState.func_185904_a() != Material.field_151579_a && blockState.func_177230_c() != Blocks.field_150431_aC && mg.getGun() != null && !mg.getGun().hmg)
			{
				if(mg.getGun() == CTB.dshk || 
						mg.getGun() == CTB.vickersMG ||
						mg.getGun() == CTB.mg08 ||
						mg.getGun() == CTB.fiatrev35 ||
						mg.getGun() == CTB.m1917Browning ||
						mg.getGun() == CTB.colt29 ||
						mg.getGun() == CTB.pm1910 ||
						mg.getGun() == CTB.wz30 ||
						mg.getGun() == CTB.hotchkiss14 ||
						mg.getGun() == CTB.brandt)
				{
					if(mg.getGun() == CTB.dshk)
					{
						if(ctbPlayer.getStance() < 1)
						{
							ctbPlayer.setStance(1);
							CTB.ctbChannel.sendToServer(new PacketStance(player, ctbPlayer.stance));
						}
					}
					else if(mg.getGun() == CTB.vickersMG || mg.getGun() == CTB.mg08)
					{
						if(ctbPlayer.getStance() == 2)
						{
							ctbPlayer.setStance(1);
							CTB.ctbChannel.sendToServer(new PacketStance(player, ctbPlayer.stance));
						}
					}
					else if(mg.getGun() == CTB.fiatrev35 ||
							mg.getGun() == CTB.m1917Browning ||
							mg.getGun() == CTB.colt29 ||
							mg.getGun() == CTB.pm1910 ||
							mg.getGun() == CTB.wz30 ||
							mg.getGun() == CTB.hotchkiss14 ||
							mg.getGun() == CTB.brandt)
					{
						if(ctbPlayer.getStance() != 1)
						{
							ctbPlayer.setStance(1);
							CTB.ctbChannel.sendToServer(new PacketStance(player, ctbPlayer.stance));
						}
					}
				}
				else
				{
					if(ctbPlayer.getStance() != 2)
					{
						ctbPlayer.setStance(2);
						CTB.ctbChannel.sendToServer(new PacketStance(player, ctbPlayer.stance));
					}
				}
			}
			else
			{
				// Without support, or for an hmg, stance 2 is lifted to 1.
				if(ctbPlayer.getStance() == 2)
				{
					ctbPlayer.setStance(1);
					CTB.ctbChannel.sendToServer(new PacketStance(player, ctbPlayer.stance));
				}
			}
		}
		
		// Yaw relative to the gun's facing; for facing 0 a value above 200 means the view wrapped
		// past 360, so 350 becomes -10.
		float bipYaw = yaw - direction * 90;
		
		if(direction == 0)
		{
			if((player.field_70177_z - off) - direction * 90 > 200)
			{
				bipYaw = bipYaw - 360;
			}
		}
		
		// Slides the player sideways by the relative yaw divided by 75, so turning 30 degrees
		// moves them 0.4 blocks and the body swings with the gun.
		if(direction == 0)
		{
			player.field_70165_t += ((bipYaw) / 75);
		}
		if(direction == 1)
		{
			player.field_70161_v += (bipYaw / 75);
		}
		if(direction == 2)
		{
			player.field_70165_t -= (bipYaw / 75);
		}
		if(direction == 3)
		{
			player.field_70161_v -= (bipYaw / 75);
		}
		
		player.field_70140_Q = 0;
		player.field_82151_R = 0;
		
		// Pitch is held between -25 and 30 degrees.
		float pitchLimDown = -25;
		
		if(player.field_70125_A < pitchLimDown)
			player.field_70125_A = pitchLimDown;
		
		float pitchLimUp = 30;
		
		if(player.field_70125_A > pitchLimUp)
			player.field_70125_A = pitchLimUp;
		
		// Yaw is held within 55 degrees of the facing; for facing 0 a wrapped value between 200
		// and 305 is snapped to 305, which is 55 degrees the other way.
		float yawLim = 55;
		float yawLimitLow = yawLim;
		if(direction == 0)
		{
			if((player.field_70177_z - off) - direction * 90 > 200)
			{
				yawLimitLow = -(360 - yawLim);
			}
		}
		if((player.field_70177_z - off) - direction * 90 > yawLim)
		{
			if((player.field_70177_z - off) - direction * 90 < 200)
			{
				player.field_70177_z = yawLim + off + direction * 90;
			}
		}
		if((player.field_70177_z - off) - direction * 90 < -yawLimitLow)
		{
			player.field_70177_z = -yawLimitLow + off + direction * 90;
		}
		
		// At most 52 nudges of 0.1 degrees, about 5.2 degrees in all, are made before giving up.
		boolean collided = true;
		int tries = 0;
		
		// Turn the gun away from blocks it would point into
		while(collided)
		{
			// Casts a 2-block ray from the eye, lowered 0.42 in stance 1 and 0.82 in stance 2,
			// along the current yaw and pitch; a non-air hit turns the yaw 0.1 degrees back toward
			// the gun's facing.
			float cosYaw = MathHelper.func_76134_b(-player.field_70177_z * 0.01745329F - 3.141593F);
	        float sinYaw = MathHelper.func_76126_a(-player.field_70177_z * 0.01745329F - 3.141593F);
	        float cosPitch = -MathHelper.func_76134_b(-player.field_70125_A * 0.01745329F);
	        float sinPitch = MathHelper.func_76126_a(-player.field_70125_A * 0.01745329F);
	        double length = 2;
	        
	        float mgDiff = 0f;
	        if(ctbPlayer.getStance() == 1)
	        {
	        	mgDiff = 0.42f;
	        }
	        else if(ctbPlayer.getStance() == 2)
	        {
	        	mgDiff = 0.82f;
	        }
	        
	        Vec3d posVec = new Vec3d(player.field_70165_t, player.field_70163_u + player.getDefaultEyeHeight() - mgDiff, player.field_70161_v);
	        Vec3d lookVec = posVec.func_72441_c(sinYaw * cosPitch * length, sinPitch * length, cosYaw * cosPitch * length);
	        RayTraceResult look = player.field_70170_p.func_72901_a(posVec, lookVec, true);
	        
	        if(look != null && look.field_72313_a == RayTraceResult.Type.BLOCK)
	        {
	            IBlockState hitBlock = player.field_70170_p.func_180495_p(look.func_178782_a());
	            
	            if(hitBlock.func_177230_c() != Blocks.field_150350_a)
	            {
	            	if(player.field_70177_z - off - direction * 90 > 0)
		    		{
		    			player.field_70177_z -= 0.1f;
		    		}
		    		if(player.field_70177_z - off - direction * 90 < 0)
		    		{
		    			player.field_70177_z += 0.1f;
		    		}
		    		
		    		if(tries++ > 50)
		    		{
		    			break;
		    		}
	            }
	            else
	            {
	            	collided = false;
	            }
	        }
	        else
	        {
	        	collided = false;
	        }
		}
		
		// Only the outer call does this: while func_70094_T holds, up to 10 times, yaw turns 5
		// degrees toward the facing and the non-recursive form repositions the player, up to 50
		// degrees in all.
		if(canRecurse)
		{
			int times = 0;
			while(player.func_70094_T() && times < 10)
			{
				if(player.field_70177_z - off - direction * 90 > 0)
				{
					player.field_70177_z -= 5;
				}
				else if(player.field_70177_z - off - direction * 90 < 0)
				{
					player.field_70177_z += 5;
				}
				
				rideMG(mc, ctbPlayer, false);
				times++;
			}
		}
	}
	
	/**
	 * Tab key state from the previous start tick, so a held key cycles the chat type only once.
	 */
	private boolean prevDown = false;
	
	/**
	 * Ticks left before another automatic parachute may open; set to 60 on each deploy.
	 */
	private int parachuteDelay = 0;
	
	/**
	 * Hotbar slot from the previous tick; comparing it with the current slot shows the scroll
	 * direction.
	 */
	private int prevIndex = 0;
	
	/**
	 * Counts down each tick; while above zero hotbar changes skip the empty-slot logic.
	 */
	public static int mountMGTime = 0;
	
	/**
	 * END does most per-tick work, and its weapon branch returns early, so lines after it run only
	 * without a weapon; START handles the chat-type key, lobby menus and binocular zoom, and
	 * restores FOV and sensitivity.
	 */
	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event)
	{
		Minecraft mc = Minecraft.func_71410_x();
		
		// Any nonzero field_192571_R is put back to 0 each tick, after the narrator listener and
		// func_193033_an are updated.
		if(mc.field_71474_y.field_192571_R > 0)
		{
			NarratorChatListener.field_193643_a.func_193642_b();
			mc.field_71474_y.field_192571_R = 0;
			mc.func_193033_an().func_191788_b();
		}
		
		// Hitbox rendering is only allowed for creative players during a game
		if(mc.func_175598_ae().func_178634_b() && CTBDataHandler.hasGame())
		{
			if(mc.field_71439_g == null || !mc.field_71439_g.field_71075_bZ.field_75098_d)
			{
				mc.func_175598_ae().func_178629_b(false);
			}
		}
		
		if(event.phase == TickEvent.Phase.END)
		{
			VideoTools.update(mc.field_71439_g);
			
			// Removes the oldest ragdoll when the list is at Settings.maxRagdolls or its
			// ragdollTime passes both 20 and maxRagdollLife times 20; a life of 10 ends it after
			// 200 ticks.
			if(!ragdolls.isEmpty())
			{
				if(ragdolls.size() >= Settings.maxRagdolls || (ragdolls.get(0).ragdollTime > 20 && ragdolls.get(0).ragdollTime > Settings.maxRagdollLife * 20))
				{
					ragdolls.remove(0);
				}
			}
			
			// Limb swing and head and body yaw are zeroed or copied from the body's yaw around the
			// ragdoll update, so the body neither walks nor turns its head.
			for(EntitySoldier soldier : ragdolls)
			{
				soldier.field_184619_aG = 0;
				soldier.field_184618_aE = 0;
				soldier.field_70721_aZ = 0;
				
				
				
				soldier.updateRagdoll();
				
				
				float yaw = soldier.field_70177_z;
				soldier.field_70126_B = yaw;
				soldier.field_70759_as = yaw;
				soldier.field_70758_at = yaw;
				soldier.field_70761_aq = 0;
				soldier.field_70760_ar = 0;
			}
			
			// Dying while the placing timer runs cancels the squad choice at once.
			if(fpPlaceTime > 0)
			{
				fpPlaceTime--;
				
				if(mc.field_71439_g != null && mc.field_71439_g.field_70128_L)
				{
					fpSquad = -1;
					fpPlaceTime = 0;
				}
			}
			
			ClientProxy.updateSmoke();
			
			// i is stepped back after a removal so the entry that shifted into that index is not
			// skipped.
			for(int i = 0; i < killfeed.size(); i++)
			{
				if(killfeed.get(i).existoTimo++ > 120)
				{
					killfeed.remove(i);
					i--;
				}
			}
			
			for(int i = 0; i < xpfeed.size(); i++)
			{
				if(xpfeed.get(i).existoTimo++ > 120)
				{
					xpfeed.remove(i);
					i--;
				}
			}
			
			if(banned)
			{
				CTBG.ban();
				CTBG.checkCTBGuard();
			}
			
			if(CTBDataHandler.hasGame())
			{
				// Stops at 0 and never goes negative.
				if(matchTimer > 0)
				{
					matchTimer--;
				}
				
				mc.func_193032_ao().func_193300_b();
			}
			
			if(anthemTimer < 1200)
			{
				anthemTimer++;
			}
			
			if(showCountryTimer > 0)
			{
				showCountryTimer--;
			}
			
			if(mountMGTime > 0)
			{
				mountMGTime--;
			}
			
			// Frozen while the first-person weapon animation has stic set.
			if(hitTime > 0 && (RenderAnimateable.fpRW == null || RenderAnimateable.fpRW.anim == null || !RenderAnimateable.fpRW.anim.stic))
			{
				hitTime--;
			}
			
			if(grenadeDelay > 0)
			{
				grenadeDelay--;
			}
			
			if(hotbarFade > 0)
			{
				hotbarFade--;
			}
			
			if(parachuteDelay > 0)
			{
				parachuteDelay--;
			}
			
			// The respawn window keeps deathTime at 0 so no death animation can start.
			if(spawnTime > 0)
			{
				spawnTime--;
				deathTime = 0;
			}
			
			if(mc.field_71439_g != null)
			{
				EntityPlayer player = mc.field_71439_g;
				CTBPlayer ctbPlayer = CTBPlayer.get(player);
				sType = ctbPlayer.sighted;

				// During a game the view mode is forced back to 0 unless the player is riding
				// something or listed in ItemSpecialGun.usernames.
				if(CTBDataHandler.hasGame() && mc.field_71474_y.field_74320_O != 0 && player.func_184187_bx() == null && !Arrays.asList(ItemSpecialGun.usernames).contains(player.func_70005_c_()))
				{
					mc.field_71474_y.field_74320_O = 0;
				}
				
				// Aftershock runs only while field_74336_f is on; each tick it adds a random roll
				// capped at plus or minus 6, jolts yaw and pitch by the intensity and lowers it by
				// 0.125, so intensity 1 lasts at most 8 ticks.
				if(ctbPlayer.aftershockDuration > 0)
				{
					if(mc.field_71474_y.field_74336_f)
					{
						Random rand = new Random();
						
						float rollAmount = rand.nextFloat() * ctbPlayer.aftershockIntensity * (rand.nextInt(2) == 0 ? -1 : 1) + ClientProxy.rollAmount;
						
						if(rollAmount > 6F)
						{
							rollAmount = 6f;
						}
						else if(rollAmount < -6F)
						{
							rollAmount = -6f;
						}
						
						ClientProxy.rollAmount = rollAmount;
						player.field_70177_z += ctbPlayer.aftershockIntensity * (rand.nextInt(2) == 0 ? -1 : 1);
					    player.field_70125_A += ctbPlayer.aftershockIntensity * (rand.nextInt(2) == 0 ? -1 : 1);
					    ctbPlayer.aftershockDuration--;
					    ctbPlayer.aftershockIntensity -= 0.125f;
					    if(ctbPlayer.aftershockIntensity <= 0)
					    {
					    	ctbPlayer.aftershockDuration = 0;
					    }
					}			    
				}
				

				
				// The death sequence runs while the mod marks the player dead and field_70725_aQ
				// is not positive, and only during a game.
				if((ctbPlayer.dead || ctbPlayer.deathTime > 0) && CTBDataHandler.hasGame() && player.field_70725_aQ <= 0)
				{
					deathTime++;
					
					mg = null;
					
					if(!(RenderAnimateable.fpRW == null) && !(RenderAnimateable.fpRW.anim == null))
					{
						RenderAnimateable.fpRW.anim = null;
					}
					
		            Random rand = new Random();
		            
		            // A skin is re-rolled on each death tick: 1 to 10, 11 to 19 for France on
		            // desert maps, and 1 to 5 for Japan.
		            ctbPlayer.skin = rand.nextInt(10) + 1;
		            if(ctbPlayer.getNation().equalsIgnoreCase("France") && CTBDataHandler.isDesertMap()) {
		            	ctbPlayer.skin = rand.nextInt(9) + 11;
		            }
		            
	        		if(ctbPlayer.getNation().equalsIgnoreCase("Japan"))
	        		{
	        			ctbPlayer.skin = rand.nextInt(5) + 1;
	        		}
	        		else if(ctbPlayer.getNation().equalsIgnoreCase("USSR"))
	        		{
	        			// USSR gets skin 9 with chance 1/6, skin 5 with chance 5/18 and skin 3
	        			// with chance 10/18.
	        			if(rand.nextInt(6) == 0)
	        			{
	        				ctbPlayer.skin = 9;
	        			}
	        			else if(rand.nextInt(3) == 0)
	        			{
	        				ctbPlayer.skin = 5;
	        			}
	        			else
	        			{
	        				ctbPlayer.skin = 3;
	        			}
	        		}
					
					// GUI 32 opens each death tick unless the game-over screen is open or
					// field_75098_d is set.
					if(!(FMLClientHandler.instance().getClient().field_71462_r instanceof GuiCTBGameOver) && !player.field_71075_bZ.field_75098_d)
					{
						mc.field_71439_g.openGui(CTB.instance, 32, mc.field_71441_e, 0, 0, 0);
					}
					
					if(ctbPlayer.stance != 2)
					{
						ctbPlayer.setStance(2);
						CTB.ctbChannel.sendToServer(new PacketStance(mc.field_71439_g, 0));
					}
					
					// Pitch tilts further from level by the growing deathTime each tick: -10 with
					// deathTime 3 becomes -13, and nothing more is added once past plus or minus
					// 75.
					if(player.field_70125_A <= 0)
					{
						if(!(player.field_70125_A <= -75))
						{
							player.field_70125_A -= deathTime;
						}
					}
					else if(!(player.field_70125_A >= 75))
					{
						player.field_70125_A += deathTime;
					}
					
					// After 70 ticks the death state ends.
					if(deathTime > 70)
					{
						ctbPlayer.deathTime = 0;
						deathTime = 0;
						ctbPlayer.dead = false;
					}
				}
				else
				{
					// Any tick that does not meet the death conditions clears the state.
					ctbPlayer.deathTime = 0;
					deathTime = 0;
					ctbPlayer.dead = false;
				}
				
		        int allKitsID = 1001;
		        ArrayList<Integer> kits = KitAPI.playerKits.get(player.func_70005_c_());
				if(kits == null || kits.isEmpty())
				{
					kits = CTB.localKits;
				}
				
				if(kits != null)
				{
					for(int i = 0; i < kits.size(); i++)
					{
						int id = kits.get(i);
						if(id == allKitsID)
						{
							for(int i2 = 0; i2 < Integer.MAX_VALUE; i2++)
							{
								if(!Arrays.asList(new ArrayList[] {CTB.localKits}).contains(i2))
								{
									CTB.localKits.add(i2);
									KitAPI.playerKits.put(player.func_70005_c_(), CTB.localKits);
								}
							}
						}
					}
				}
				
				// Opens a parachute automatically when the fall passes 35 blocks in a game, none
				// is open, the delay is over and the inventory holds one: upward motion 1.5,
				// sound, flag, 60-tick delay and a server packet.
				if(parachuteDelay <= 0 && mc.field_71439_g.field_70143_R > 35 && CTBDataHandler.hasGame() && ctbPlayer.parachuteDeployed == false && mc.field_71439_g.field_71071_by.func_70431_c(new ItemStack(CTB.parachute)))
				{
					mc.field_71439_g.field_70181_x = 1.5d;
					ClientProxy.playMovingSound(mc.field_71439_g);
					ctbPlayer.parachuteDeployed = true;
					parachuteDelay = 60;
					CTB.ctbChannel.sendToServer(new PacketCTBPlayer(mc.field_71439_g, true));
				}
			    
			    if(Arrays.asList(ItemSpecialGun.devs).contains(player.func_70005_c_()))
			    {
			    	sloCounty = Keyboard.isKeyDown(Keyboard.KEY_CAPITAL);
			    }
			    
			    //Popup
			    if(!(Minecraft.func_71410_x().field_71462_r instanceof GuiTestB)) {
	            // GUI 26 opens whenever no screen is open and germanpopupLoaded is false.
	            if (mc.field_71462_r == null && (!ClientProxy.germanpopupLoaded)) {
	            	player.openGui(CTB.instance, 26, mc.field_71441_e, 0, 0, 0);
	            }
	            else if (mc.field_71462_r == null && (!ClientProxy.popupLoaded) && !player.func_70005_c_().equalsIgnoreCase("PlayerAlpha") && !player.func_70005_c_().equalsIgnoreCase("PlayerBravo") && !player.func_70005_c_().equalsIgnoreCase("PlayerCharlie")) {
	            }
			    }
			    
			    // A parachute riding on the player counts the same as the deployed flag.
			    boolean hasParachute = false;
			    
			    List<Entity> passengers = player.func_184188_bt();
			    for(int i = 0; i < passengers.size(); i++)
			    {
			    	if(passengers.get(i) instanceof EntityParachute)
			    	{
			    		hasParachute = true;
			    		break;
			    	}
			    }

			    // Under a parachute the slot is held on 1 if that slot holds a gun, otherwise on
			    // 8.
			    if(hasParachute || ctbPlayer.parachuteDeployed)
			    {
			    	ItemStack stack = player.field_71071_by.func_70301_a(1);
			    	player.field_71071_by.field_70461_c = stack != ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun ? 1 : 8;
			    }
				else
				{
					// Slot skipping needs a player without field_75098_d, more than 40 ticks of
					// field_70173_aa, a game, a changed slot and mountMGTime at 0.
					if(!mc.field_71439_g.field_71075_bZ.field_75098_d && mc.field_71439_g.field_70173_aa > 40)
					{
						if(CTBDataHandler.hasGame() && (player.field_71071_by.field_70461_c != prevIndex && mountMGTime <= 0))
						{
							// Only when the newly selected stack is not a valid stack per
							// ClientProxy.validStack, and never in Isolation.
							if(!(CTBDataHandler.gameType == GameType.ISOLATION) && (player.func_184614_ca() == null || !ClientProxy.validStack(player.func_184614_ca())))
							{
								// Scrolling up, except the wrap from 0 to 8, searches upward for a
								// valid slot; otherwise it searches downward to slot 1. From slot
								// 2 to an empty 3 and 4 with 5 valid, 5 is chosen.
								if(prevIndex < player.field_71071_by.field_70461_c && !(prevIndex == 0 && player.field_71071_by.field_70461_c == 8))
								{
									for(int i = player.field_71071_by.field_70461_c; i < 9; i++)
									{
										if(player.field_71071_by.func_70301_a(i) != null && ClientProxy.validStack(player.field_71071_by.func_70301_a(i)))
										{
											player.field_71071_by.field_70461_c = i;
											break;
										}
									}
								}
								else
								{
									for(int i = player.field_71071_by.field_70461_c; i > 0; i--)
									{
										if(player.field_71071_by.func_70301_a(i) != null && ClientProxy.validStack(player.field_71071_by.func_70301_a(i)))
										{
											player.field_71071_by.field_70461_c = i;
											break;
										}
									}
								}
								
								// If the search ends on an invalid slot, selection falls back to
								// slot 0.
								ItemStack currentStack = player.field_71071_by.func_70301_a(player.field_71071_by.field_70461_c);
								if(!ClientProxy.validStack(currentStack))
								{
									player.field_71071_by.field_70461_c = 0;
								}
							}

							// A faint hotbar is shown again at 70; one still showing but below 60
							// is set to 59; 60 or above is left alone.
							if(hotbarFade < 10)
							{
								hotbarFade = 70;
							}
							else if(hotbarFade < 60)
							{
								hotbarFade = 59;
							}
						}
					}
				}
				
				// Saved after every change above, so the next tick compares against the final
				// slot.
				prevIndex = player.field_71071_by.field_70461_c;
				
				// Outside zombie modes and Isolation, the inventory screen is closed at once for
				// players without field_75098_d.
				if(CTBDataHandler.hasGame() && !(CTBDataHandler.gameType == GameType.ZOMBIESURV || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.ISOLATION))
				{
					if(mc.field_71462_r instanceof GuiInventory && !player.field_71075_bZ.field_75098_d)
					{
						player.func_71053_j();
					}
				}
				
				// Within 20 blocks of the lobby spawn or in training, bounds are not enforced.
				double dist = CTBDataHandler.distBetween(player, CTBDataHandler.lobbySpawn);
				
				boolean stop = false;
				boolean inSeat = CTB.ctbvInstalled && CTBVConnector.inSeat(player);
				
				if(dist <= 20 || ctbPlayer.training)
				{
					stop = true;
					lvngBttlfld = false;
				}
				
				// While inside, checks run every 41 ticks; while leaving, the else branch runs
				// every tick, so outOfBounds counts ticks.
				if(lbup > 0 && !lvngBttlfld)
				{
					lbup--;
				}
				else
				{
					if(!mc.field_71439_g.field_70128_L && (CTBDataHandler.isBaseGamemode() || CTBDataHandler.gameType == GameType.FRONTLINE || CTBDataHandler.gameType == GameType.KOTH) && !stop && !mc.field_71439_g.field_71075_bZ.field_75101_c)
					{
						lbup = 40;
						AxisAlignedBB curMapBounds = getCurrentBounds(ctbPlayer, inSeat);
						
						// In co-op, side 0 is exempt, as are players with field_75098_d or
						// field_75101_c.
						if(CTBDataHandler.hasGame() && (ctbPlayer.side != 0 || !CTBDataHandler.isCoOp()) && !mc.field_71439_g.field_71075_bZ.field_75098_d && !mc.field_71439_g.field_71075_bZ.field_75101_c)
						{
							if((mc.field_71439_g.field_70165_t > curMapBounds.field_72336_d) || (mc.field_71439_g.field_70165_t < curMapBounds.field_72340_a) || (mc.field_71439_g.field_70161_v > curMapBounds.field_72334_f) || (mc.field_71439_g.field_70161_v < curMapBounds.field_72339_c))
							{
								lvngBttlfld = true;
								outOfBounds++;
							}
							else
							{
								lvngBttlfld = false;
							}
						}
						else
						{
							lvngBttlfld = false;
						}
					}
					else
					{
						lvngBttlfld = false;
					}
				}
				
				if(ctbPlayer.statsRecorded == true)
				{
					CTB.ctbChannel = NetworkRegistry.INSTANCE.newSimpleChannel("ctbChannel");
				}
				
				// Back inside, the count starts over.
				if(!lvngBttlfld)
				{
					outOfBounds = 0;
				}
				
				// 100 ticks outside, or 200 when seated, sends a kill packet with reason 5.
				if(outOfBounds > (inSeat ? 200 : 100))
				{
					outOfBounds = 0;
					CTB.ctbChannel.sendToServer(new PacketKill(mc.field_71439_g, 5));
				}

				if(CTB.autoFullscreen && mc.field_71474_y.field_74353_u && !mc.func_71372_G())
				{
					mc.func_71352_k();
				}
				
				// Stance 2 cancels sprinting.
				if(ctbPlayer.stance == 2)
				{
					if(player.func_70051_ag())
						player.func_70031_b(false);
				}
				
				// rideMG runs only with the bipod out, no screen, a gun whose mgItem tag is true,
				// and no CTBV seat.
				if(ctbPlayer.bipodOut == 1 && FMLClientHandler.instance().getClient().field_71462_r == null && mc.field_71439_g.func_184614_ca() != ItemStack.field_190927_a && mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun && mc.field_71439_g.func_184614_ca().func_77978_p() != null && mc.field_71439_g.func_184614_ca().func_77978_p().func_74767_n("mgItem") && !inSeat)
				{
					rideMG(mc, ctbPlayer);
				}
				
				if(bipodSoundTime > 0)
					bipodSoundTime--;
					
				// The sound is sent once, on the tick the countdown reaches 1.
				if(bipodSoundTime == 1)
					CTB.ctbChannel.sendToServer(new PacketSound("ctb:bipodDeploy", mc.field_71439_g));
					
				if(suppressionAmount > 0)
				{
					suppressionAmount--;
				}
				
				// Sway in degrees per tick; in a game, health 16 or below adds (16 - health) / 40,
				// so health 6 gives 0.25.
				double shakeSpeed = 0;
				
				int playerHealth = (int)mc.field_71439_g.func_110143_aJ();
				
				double shakeRoll = Math.random();
									
				if (CTBDataHandler.hasGame() == true)
				{
					if ((playerHealth >= 0) && (playerHealth <= 16))
					{
						shakeSpeed = (16 - playerHealth) / 40.0F;
					}
					else
					shakeSpeed = 0.0D;
				}
				
				if (mc.field_71439_g.func_110143_aJ() > 16)
				{
					shakeSpeed = 0.0D;
				}
				
				if(prevSighted != ctbPlayer.sighted)
				{
					prevSighted = ctbPlayer.sighted;
					CTB.ctbChannel.sendToServer(new PacketGunValueServer(mc.field_71439_g, 8, ctbPlayer.sighted));
				}
				
				// Aiming adds 0.03 in stance 2 or with the bipod out, 0.06 in stance 1 and 0.08
				// otherwise, plus 0.05 under suppression.
				if(ctbPlayer.sighted == 1)
				{
					if((ctbPlayer.stance == 2) || (ctbPlayer.bipodOut == 1))
					{
						shakeSpeed += 0.03D;
					}
					else if(ctbPlayer.stance == 1)
					{
						shakeSpeed += 0.06D;
					}
					else
					{
						shakeSpeed += 0.08D;
					}
					
					if(suppressionAmount > 0)
					{
						shakeSpeed += 0.05d;
					}
					
					// A scoped gun multiplies sway by 1.5, so 0.08 becomes 0.12; sneaking divides
					// it by 3 only when no gun is held.
					if(mc.field_71439_g.func_184614_ca() != ItemStack.field_190927_a && mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun)
					{
						if(((ItemGun)mc.field_71439_g.func_184614_ca().func_77973_b()).hasScope(mc.field_71439_g.func_184614_ca()))
						{
							shakeSpeed = shakeSpeed * 1.5d;
						}
					}
					else if(mc.field_71439_g.func_70093_af())
					{
						shakeSpeed = shakeSpeed / 3;
					}
				}
				
				// Players with field_75098_d never sway.
				if(mc.field_71439_g.field_71075_bZ.field_75098_d)
				{
					shakeSpeed = 0;
				}
							
				// The random roll picks one of four equal-chance nudges: yaw up, pitch up, yaw
				// down or pitch down.
				if (shakeSpeed > 0.0D)
				{								
					if (shakeRoll < 0.25D)
					{						
						mc.field_71439_g.field_70177_z = (float)(mc.field_71439_g.field_70177_z + shakeSpeed);
					}
					else if (shakeRoll < 0.5D)
					{
						mc.field_71439_g.field_70125_A = (float)(mc.field_71439_g.field_70125_A + shakeSpeed);
					}
					else if (shakeRoll < 0.75D)
					{
						mc.field_71439_g.field_70177_z = (float)(mc.field_71439_g.field_70177_z - shakeSpeed);
					}
					else
					{
						mc.field_71439_g.field_70125_A = (float)(mc.field_71439_g.field_70125_A - shakeSpeed);
					}
				}

				// A new weapon starts centred; otherwise the offset follows how far the view
				// turned since the last tick.
				if(mc.field_71439_g.func_184614_ca() != ItemStack.field_190927_a && (mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun || mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemMelee))
				{
					if(ctbPlayer.prevItem != mc.field_71439_g.func_184614_ca().func_77973_b())
					{
						offGun = 0;
					}
					else
					{
						int sType = ctbPlayer.sighted;
						// Aiming or blocking limits the offset to 0.015, otherwise 0.1.
						float max = 0.1f;
						if(sType != 1 && !ctbPlayer.blocking)
						{
							max = 0.1f;
						}
						else
						{
							max = 0.015f;
						}
						
						// Yaw change is divided by 5000 when aiming and 800 otherwise, so a 40
						// degree turn gives 0.05 before the clamp; the add is skipped once the
						// offset reaches max in that direction, but one add can overshoot it.
						float yawDiff = (mc.field_71439_g.field_70177_z - prevYaw) / (sType == 1 ? 5000 : 800);
						yawDiff = clamp(yawDiff, -max, max);
						
						if(mc.field_71439_g.field_70177_z > prevYaw)
						{
							if(offGun < max)
								offGun += yawDiff;
						}
						else if(mc.field_71439_g.field_70177_z < prevYaw)
						{
							if(offGun > -max)
								offGun += yawDiff;
						}
						
						// The offset returns toward centre only while the view is nearly still,
						// recoil is 0.3 or less and sighted is nonzero.
						if((Math.abs(yawDiff) < 0.0001f && ctbPlayer.recoil <= 0.3f && sType != 0))
						{
							// In effect, aiming returns 0.002 per tick below 0.005 of offset and
							// 0.0025 above it; any other nonzero sighted value returns 0.006.
							float back = (sType == 1 && Math.abs(offGun) < 0.005) ? 0.002f : ((sType == 1 && Math.abs(offGun) < 0.003) ? 0.00075f : ((sType == 1 && Math.abs(offGun) < 0.001) ? 0.000075f : (sType == 1 ? 0.0025f : 0.006f)));
							if(offGun > 0)
							{
								offGun -= back;
							}
							
							if(offGun < 0)
							{
								offGun += back;
							}
							
							// Within one step of 0 the offset snaps to 0, so it cannot flip sign
							// back and forth.
							if(offGun < back && offGun > -back && offGun != 0)
							{
								offGun = 0;
							}
						}
						
						
						// Pitch uses divisors of 3000 when aiming and 1000 otherwise, and no
						// recoil condition.
						float pitchDiff = (mc.field_71439_g.field_70125_A - prevPitch) / (sType == 1 ? 3000 : 1000);
						pitchDiff = clamp(pitchDiff, -max, max);
						
						if(mc.field_71439_g.field_70125_A > prevPitch)
						{
							if(offGunY < max)
								offGunY += pitchDiff;
						}
						else if(mc.field_71439_g.field_70125_A < prevPitch)
						{
							if(offGunY > -max)
								offGunY += pitchDiff;
						}
						
						if((Math.abs(pitchDiff) < 0.0001f && sType != 0))
						{
							float back = (sType == 1 && Math.abs(offGun) < 0.005) ? 0.002f : ((sType == 1 && Math.abs(offGun) < 0.003) ? 0.00075f : ((sType == 1 && Math.abs(offGun) < 0.001) ? 0.000075f : (sType == 1 ? 0.0025f : 0.006f)));
							if(offGunY > 0)
							{
								offGunY -= back;
							}
							
							if(offGunY < 0)
							{
								offGunY += back;
							}
							
							if(offGunY < back && offGunY > -back && offGunY != 0)
							{
								offGunY = 0;
							}
						}
					}
				}
				else
				{
					offGun = 0;
				}
				
				// Stored after the offset work so the next tick measures only new movement.
				prevYaw = mc.field_71439_g.field_70177_z;
				prevPitch = mc.field_71439_g.field_70125_A;
				
				// While a gun or usable melee weapon is held with no screen open, the mouse codes
				// -100, -99 and -98 are taken off these bindings so the mod handles the buttons
				// itself.
				if(mc.field_71439_g.func_184614_ca() != ItemStack.field_190927_a && (mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun || mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemMelee && (!(mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemBayonet) || ((ItemBayonet)mc.field_71439_g.func_184614_ca().func_77973_b()).usable)) && mc.field_71462_r == null)
				{
					// The pressed state is released before unbinding, and func_74508_b rebuilds
					// the key lookup after each change.
					if(mc.field_71474_y.field_74312_F.func_151463_i() == -100)
					{
						KeyBinding.func_74510_a(-100, false);
						mc.field_71474_y.field_74312_F.func_151462_b(0);
						KeyBinding.func_74508_b();
					}
					
					boolean offHandItem = !player.func_184592_cb().func_190926_b();
					
					// field_74313_G keeps code -99 while the ray hits an item frame or an off-hand
					// item is held, so those uses still work.
					if(!offHandItem)
					{
						if(mc.field_71474_y.field_74313_G.func_151463_i() == -99 && (mc.field_71476_x == null || !(mc.field_71476_x.field_72308_g instanceof EntityItemFrame)))
						{
							KeyBinding.func_74510_a(-99, false);
							mc.field_71474_y.field_74313_G.func_151462_b(0);
							KeyBinding.func_74508_b();
						}
						else if(mc.field_71474_y.field_74313_G.func_151463_i() == 0 && mc.field_71476_x != null && mc.field_71476_x.field_72308_g instanceof EntityItemFrame)
						{
							mc.field_71474_y.field_74313_G.func_151462_b(-99);
							KeyBinding.func_74508_b();
						}
					}
					else
					{
						if(mc.field_71474_y.field_74313_G.func_151463_i() == 0)
						{
							mc.field_71474_y.field_74313_G.func_151462_b(-99);
							KeyBinding.func_74508_b();
						}
					}
					
					if(mc.field_71474_y.field_74322_I.func_151463_i() == -98)
					{
						mc.field_71474_y.field_74322_I.func_151462_b(0);
						KeyBinding.func_74508_b();
					}
					// Leaves early so the restore below only runs when no weapon is held.
					return;
				}
				
				// Any of these bindings left at 0 is taken as one this code unbound and put back
				// on its mouse code.
				if(mc.field_71474_y.field_74312_F.func_151463_i() == 0)
				{
					mc.field_71474_y.field_74312_F.func_151462_b(-100);
					KeyBinding.func_74508_b();
				}
				if(mc.field_71474_y.field_74313_G.func_151463_i() == 0)
				{
					mc.field_71474_y.field_74313_G.func_151462_b(-99);
					KeyBinding.func_74508_b();
				}
				if(mc.field_71474_y.field_74322_I.func_151463_i() == 0)
				{
					mc.field_71474_y.field_74322_I.func_151462_b(-98);
					KeyBinding.func_74508_b();
				}
			}
		}
		else
		{
			if(mc.field_71439_g != null)
			{
				EntityPlayer player = mc.field_71439_g;

				CTBPlayer ctbPlayer = CTBPlayer.get(player);
				if(CTBDataHandler.hasGame())
				{
					if(mc.field_71462_r instanceof GuiChat)
					{
						// Each new Tab press while chatting in a game cycles chatType through 0, 1
						// and 2 and sends it to the server.
						if(Keyboard.isKeyDown(Keyboard.KEY_TAB) && !prevDown)
						{
							ctbPlayer.chatType++;
							if(ctbPlayer.chatType >= 3)
							{
								ctbPlayer.chatType = 0;
							}
							
							CTB.ctbChannel.sendToServer(new PacketCTBPlayer(mc.field_71439_g, true));
						}				
					}
				}

				// Updated every start tick, chat open or not, so a press begun outside chat cannot
				// trigger on opening it.
				prevDown = Keyboard.isKeyDown(Keyboard.KEY_TAB);
				
				// distBetween below needs a position; an empty one stands in until a lobby spawn
				// is set.
				if (CTBDataHandler.lobbySpawn == null) {
					CTBDataHandler.lobbySpawn = new Position();
				}
				
				double dist = CTBDataHandler.distBetween(player, CTBDataHandler.lobbySpawn);
				
				// Within 8 blocks of the lobby spawn in a team game, the team, class or spawn GUI
				// opens, but not for players with field_75098_d or field_75101_c, in their first
				// 10 ticks, or in the developer environment.
				if(!ctbPlayer.training && CTBDataHandler.hasGame() && dist <= 8 && !CTBDataHandler.isFFA() && !(CTBDataHandler.gameType == GameType.ZOMBIESURV || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT) && !(Minecraft.func_71410_x().field_71462_r instanceof GuiTestB) && mc.field_71462_r == null & !mc.field_71439_g.field_71075_bZ.field_75098_d & !mc.field_71439_g.field_71075_bZ.field_75101_c && (mc.field_71439_g.field_70173_aa > 10) && !CTB.developerEnvironment)
				{
					if(ctbPlayer.side == 0 && !CTBDataHandler.isCoOp())
		            {
						mc.field_71439_g.openGui(CTB.instance, 17, mc.field_71439_g.field_70170_p, 0, 0, 0);
		            }
					else
					{
						if(CTBDataHandler.isCoOp())
						{
							mc.field_71439_g.openGui(CTB.instance, 30, mc.field_71439_g.field_70170_p, 0, 0, 0);
						}
						else
						{
							if(ctbPlayer.selClass == -1)
							{
								mc.field_71439_g.openGui(CTB.instance, 12, mc.field_71439_g.field_70170_p, 9, 0, 0);
							}
							else if((CTBDataHandler.isBaseGamemode() || CTBDataHandler.gameType == GameType.QUICKSKIRMISH || CTBDataHandler.gameType == GameType.KOTH || CTBDataHandler.gameType == GameType.FRONTLINE) && ctbPlayer.side >= 0)
							{
								if(CTBDataHandler.gameType == GameType.QUICKSKIRMISH)
								{
									mc.field_71439_g.openGui(CTB.instance, 16, mc.field_71439_g.field_70170_p, 0, 0, 0);
								}
								else 
								{
									mc.field_71439_g.openGui(CTB.instance, 30, mc.field_71439_g.field_70170_p, 0, 0, 0);
								}
							}
						}
					}
				}
				
				// With no screen, both settings return to the saved values each tick; aiming
				// binoculars then lowers sensitivity by 0.3 and FOV by 50, so 70 becomes 20.
				if(FMLClientHandler.instance().getClient().field_71462_r == null)
				{
					mc.field_71474_y.field_74341_c = originalMouseSensitivity;
					mc.field_71474_y.field_74334_X = originalFOV;
					if(mc.field_71439_g.func_184614_ca() != ItemStack.field_190927_a && mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemBinoculars && ctbPlayer.sighted == 1)
					{
						originalMouseSensitivity = mc.field_71474_y.field_74341_c;
						originalFOV = mc.field_71474_y.field_74334_X;
					      
						mc.field_71474_y.field_74341_c = originalMouseSensitivity - 0.3f;
						mc.field_71474_y.field_74334_X -= 50;						
						
					}
					// Any result at or below 0 becomes 0.0001.
					if(mc.field_71474_y.field_74341_c <= 0)
					{
						mc.field_71474_y.field_74341_c = 0.0001f;
					}
				}
				else
				{
					// The options screen refreshes the saved FOV and the controls screen the saved
					// sensitivity.
					if(FMLClientHandler.instance().getClient().field_71462_r instanceof GuiOptions)
					{
						originalFOV = mc.field_71474_y.field_74334_X;
					}
					else if(FMLClientHandler.instance().getClient().field_71462_r instanceof GuiControls)
					{
						originalMouseSensitivity = mc.field_71474_y.field_74341_c;
					}
				}
				
				// Not aiming with no screen open, both settings return to the user's saved values.
				if(ctbPlayer.sighted == 0 && FMLClientHandler.instance().getClient().field_71462_r == null)
				{
					if(mc.field_71474_y.field_74341_c != originalMouseSensitivity)
					{
						mc.field_71474_y.field_74341_c = originalMouseSensitivity;
					}
					mc.field_71474_y.field_74334_X = originalFOV;
				}
			}
		}
	}
}
