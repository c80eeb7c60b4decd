/*
 * Sets up the client side of the game: at startup it registers item and entity renderers, model
 * locations, key handling and event listeners, then on each frame it drives local gun handling and
 * draws the HUD and world-space markers. onRenderTick advances a 60-per-second Timer and calls
 * updateWithoutVSync once per elapsed tick, capped at ten; that call reads the fire and sight
 * buttons and hands each hand holding an ItemGun to updateGun, which keeps separate cooldowns in
 * delay and ldelay. onRender cancels or replaces vanilla overlay pieces and paints scopes, bars,
 * timers, feeds and the hotbar strip from CTBDataHandler, CTBClientTicker and CTBPlayer state.
 * onWorldRender draws smoke, barrier walls, base labels and icons, team markers and parachute
 * cords relative to the camera. The other handlers swap menus, add buttons and adjust field of
 * view, fog, roll and chat.
 */
package ctb;

import ctb.blocks.BlockDecorLog;
import ctb.blocks.BlockTerrain;
import ctb.entity.EntityArtillery;
import ctb.entity.EntityBullet;
import ctb.entity.EntityCTBFallingBlock;
import ctb.entity.EntityCTBHorse;
import ctb.entity.EntityCTBZombie;
import ctb.entity.EntityFallschirmjagerCrate;
import ctb.entity.EntityGrenade;
import ctb.entity.EntityMachineGun;
import ctb.entity.EntityParachute;
import ctb.entity.EntitySoldier;
import ctb.handlers.KeyBindings;
import ctb.handlers.music.MovingSoundCTB;
import ctb.handlers.music.MusicHandler;
import ctb.items.CTB3DItem;
import ctb.items.ItemCountrySeperator;
import ctb.items.ItemGrenade;
import ctb.items.ItemGun;
import ctb.items.ItemMelee;
import ctb.items.food.ItemRation;
import ctb.lib.CTBG;
import ctb.loading.SoundLoader;
import ctb.models.entities.ModelCTBZombie;
import ctb.renders.CTBModelLoader;
import ctb.renders.CTBRenderPlayer;
import ctb.renders.GuiItemRenderer;
import ctb.renders.animations.BenetMercieReloadAnimation;
import ctb.renders.animations.BredaReloadAnimation;
import ctb.renders.animations.FP45ReloadAnimation;
import ctb.renders.animations.FiatModSReloadAnimation;
import ctb.renders.animations.MaximReloadAnimation;
import ctb.renders.animations.Type92ReloadAnimation;
import ctb.renders.entity.RenderCTBFallingBlock;
import ctb.renders.entity.RenderCTBHorse;
import ctb.renders.entity.RenderCTBSoldier;
import ctb.renders.entity.RenderCTBZombie;
import ctb.renders.entity.RenderFallschirmjagerCrate;
import ctb.renders.entity.RenderGrenade;
import ctb.renders.entity.RenderParachute;
import ctb.renders.item.Render3DItem;
import ctb.renders.item.RenderBullet;
import ctb.renders.item.RenderGrenadeItem;
import ctb.renders.item.RenderGun;
import ctb.renders.item.RenderMachineGun;
import ctb.renders.item.RenderRation;
import ctb.renders.item.RenderWeapon;
import java.io.File;
import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.properties.IProperty;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMap;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.Timer;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.raytrace.AttackHelperClient;
import ctb.handlers.raytrace.HitEntity;
import ctb.items.GunBuilder.FireModes;
import ctb.items.ItemGun.GunType;
import ctb.loading.Settings;
import ctb.packet.server.PacketAttackEntities;
import ctb.packet.server.PacketGunFire;
import ctb.packet.server.PacketGunValueServer;
import ctb.packet.server.PacketKill;
import ctb.packet.server.PacketMelee;
import ctb.packet.server.PacketSound;
import ctb.renders.RenderAnimateable;
import ctb.renders.anim.Animation;
import java.util.ArrayList;
import java.util.Random;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import com.mojang.realmsclient.gui.ChatFormatting;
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
import ctb.items.ItemBinoculars;
import ctb.items.ItemCompass;
import java.util.ConcurrentModificationException;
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
import org.lwjgl.opengl.GL11;
import ctb.items.ItemAmmo;
import ctb.items.GunBuilder;
import ctb.items.ItemHeal;
import ctb.tileentity.TileBunkerDoor;
import ctb.tileentity.TileEntityBFPickup;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import org.lwjgl.input.Keyboard;
import ctb.buttons.GuiCTBButton;
import ctb.gui.GuiCTBInventory;
import ctb.blocks.BlockCraftStation;
import ctb.gui.GuiAdjustWeapon;
import ctb.gui.GuiCraftStation;
import ctb.gui.GuiCallArty;
import ctb.gui.GuiFallschirmjagerCrate;
import ctb.gui.GuiSuicide;
import ctb.blocks.BlockFallschirmjagerCrate;
import ctb.gui.GuiGermanPopup;
import ctb.gui.gamemode.GuiChooseSide;
import ctb.gui.gamemode.GuiClassSelection;
import ctb.gui.gamemode.GuiMapVoting;
import ctb.gui.gamemode.minimap.GuiFrontline;
import ctb.gui.gamemode.minimap.GuiMap;
import ctb.gui.gamemode.minimap.GuiMapSpawn;
import ctb.gui.gamemode.setup.GuiBaseSetup;
import ctb.gui.gamemode.setup.GuiBaseSpawns;
import ctb.gui.GuiCTBMainMenu;
import ctb.gui.GuiSettings;
import ctb.gui.gamemode.GuiCTBGameOver;
import ctb.packet.server.PacketCTBPlayer;
import ctb.packet.server.PacketOpenGui;
import ctb.particle.ParticleSmoke;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import ctb.gui.container.ContainerAttachments;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import ctb.handlers.api.BattalionRegistry;
import ctb.handlers.api.MarkedPosition;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import org.lwjgl.util.vector.Vector3f;
import static org.lwjgl.opengl.GL11.*;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.math.AxisAlignedBB;
import ctb.packet.server.PacketRequestPlayerData;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;


public class ClientProxy extends CommonProxy {
	
	public static ItemCameraTransforms.TransformType transformType; 
 public KeyBinding fire;
 public ModelBiped model;
 /**
  * Built in registerRenders and used by onRender to draw the hotbar strip, so registerRenders has
  * to run before that strip is first drawn.
  */
 private static GuiItemRenderer guiItemRenderer;
 
 /**
  * Each of these three flags records only whether a marker file exists in the "Call to Battle"
  * folder under CTB.mcDir; registerRenders reads them once and the file contents are never looked
  * at.
  */
 public static boolean popupLoaded = false;
 public static boolean germanpopupLoaded = false;
 /**
  * Name of the last base onRender found the player standing in; the XP feed's "Captured" line
  * prints it, so it is null until the player has stood in a base at least once.
  */
 private String tempBaseName;
 public static boolean fixShaders = false;
 public static boolean playButtonPressed = false;
 /**
  * Set in registerRenders from whether log-old.txt exists in CTB.mcDir; while true, onGuiOpen
  * returns at once and no vanilla menu is replaced.
  */
 private static boolean badFile = false;
 /**
  * Bound by onRender for the fancy scope pass, which stretches it over the whole screen.
  */
 protected static final ResourceLocation vignetteTexPath = new ResourceLocation("textures/misc/vignette.png");
 
 /**
  * Queues a MovingSoundCTB tied to the given player with the "ctb:parachute" sound event in the
  * PLAYERS category, through the sound handler taken from mc.
  */
 public static void playMovingSound(EntityPlayer par3EntityPlayer)
 {
   mc.func_147118_V().func_147682_a(new MovingSoundCTB(par3EntityPlayer, SoundLoader.getSoundEvent("ctb:parachute"), SoundCategory.PLAYERS, false));
 }
 
 @Override
 public ModelBiped getArmorModel()
 {
   return this.model;
 }

 /**
  * The screens by GUI id. For 12, 13 and 29 a non-zero x or y means the screen was opened on the way
  * to a spawn (5 on the first choice, 9 near the lobby); 13 takes the class index as x. 7 and 36 show
  * the container the server opens; 6 lists the bases to add the first (GuiBaseSetup, as 33 does) while the
  * map has none.
  */
 @Override
 public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
 {
   // Several case labels are constants from other classes; Java needs them to be compile-time
   // constants and rejects a duplicate value among all labels at compile time, so a new GUI id
   // must differ from every literal and constant here.
   switch (id)
   {
     case -1: return new GuiAdjustWeapon(player);
     case 6: return CTBDataHandler.bases.isEmpty() ? new GuiBaseSetup() : new GuiBaseSpawns(0);
     // GuiContainer is abstract, so the one method it requires is given an empty body; the screen
     // draws nothing of its own in that hook and only what the container and base class supply
     // appears.
     case 7: return new GuiContainer(new ContainerAttachments(player.field_71071_by)) { protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {} };
     // Only the value 9 turns the flag on; any other x, including 5, gives false.
     case 12: return new GuiClassSelection(x == 9);
     case 13: return new GuiLoadout(x, y);
     case 16: return new GuiChooseSpawn();
     case 17: return new GuiChooseSide();
     case 21: return new GuiMapVoting();
     case 26: return new GuiGermanPopup();
     case 27: return new GuiMap();
     // The CTBV connector builds this screen; any non-zero x turns its flag on.
     case 29: return CTBVConnector.getChooseVehicleGUI(x != 0);
     case 30: return new GuiMapSpawn();
     case 32: return new GuiCTBGameOver();
     case 33: return new GuiBaseSetup();
     case 34: return new GuiFrontline();
     case 35: return new GuiSuicide();
     case 36: return new GuiCTBInventory(player);
     case BlockCraftStation.GUI_ID: return new GuiCraftStation(world, x, y, z);
     // Both crate ids fall through to one screen, and the id is passed along so the screen can
     // tell which kind opened it.
     case EntityFallschirmjagerCrate.GUI_ID:
     case BlockFallschirmjagerCrate.GUI_ID: return new GuiFallschirmjagerCrate(id, x, y, z);
     case ItemBinoculars.GUI_ID: return new GuiCallArty();
     // Unknown ids give null, so no client screen is created for them.
     default: return null;
   }
 }
 
 @Override
 public void registerEvents()
 {
   // Subscribes every @SubscribeEvent method of this instance to Forge's bus, including
   // registerModels, so model locations are only set up if this runs before ModelRegistryEvent is
   // posted.
   MinecraftForge.EVENT_BUS.register(this);
   FMLCommonHandler.instance().bus().register(new MusicHandler());
   // Custom model loaders must be known before models load, so this belongs to early event setup
   // rather than to registerRenders.
   ModelLoaderRegistry.registerLoader(new CTBModelLoader());
 }
 
 @Override
 public void registerRenders() {
   // Each gun gets its own RenderGun; registerModels points these same items at the
   // "ctb:custom_ctb_render" inventory model.
   for (ItemGun gun : ItemGun.guns) {
     gun.setTileEntityItemStackRenderer(new RenderGun(gun));
   }
   
   for (ItemMelee melee : ItemMelee.melees) {
     // Only holdable melee items get a renderer, the same condition registerModels uses to give
     // them the custom render model.
     if (melee.holdable) {
       melee.setTileEntityItemStackRenderer(new RenderWeapon(melee));
     }
   }
   
   for (ItemGrenade gretchen : ItemGrenade.grenades) {
     gretchen.setTileEntityItemStackRenderer(new RenderGrenadeItem(gretchen));
   }
   
   for (ItemRation nani : ItemRation.rations) {
     nani.setTileEntityItemStackRenderer(new RenderRation(nani));
   }
   for (CTB3DItem nanu : CTB3DItem.items) {
     nanu.setTileEntityItemStackRenderer(new Render3DItem(nanu));
   }
   
   // Needs mc's item renderer, so it can only be created once the game client exists.
   guiItemRenderer = new GuiItemRenderer(mc, mc.func_175599_af());
   MinecraftForge.EVENT_BUS.register(new CTBRenderPlayer());
   
   CTBG.checkCTBGuard();
   
   // Stored on CTB so other code can reach the saves folder without the client handler.
   CTB.saves = FMLClientHandler.instance().getSavesDirectory();
   
   // Presence of these files is the only state kept; deleting a file resets its flag at the next
   // launch.
   File f = new File(CTB.mcDir, "Call to Battle/1700spopuploaded.txt");
   popupLoaded = f.exists();
   File f2 = new File(CTB.mcDir, "Call to Battle/germanpopuploaded.txt");
   germanpopupLoaded = f2.exists();
   File f3 = new File(CTB.mcDir, "Call to Battle/playButtonPressed.txt");
   playButtonPressed = f3.exists();
   
   // When this log file is present, badFile stops onGuiOpen from replacing menus for the whole
   // session.
   File bad = new File(CTB.mcDir, "log-old.txt");
   badFile = bad.exists();
   
   RenderingRegistry.registerEntityRenderingHandler(EntityBullet.class, new RenderBullet(mc.func_175598_ae()));
   RenderingRegistry.registerEntityRenderingHandler(EntityGrenade.class, new RenderGrenade());
   RenderingRegistry.registerEntityRenderingHandler(EntityFallschirmjagerCrate.class, new RenderFallschirmjagerCrate());
   RenderingRegistry.registerEntityRenderingHandler(EntityParachute.class, new RenderParachute(mc.func_175598_ae()));
   RenderingRegistry.registerEntityRenderingHandler(EntityMachineGun.class, new RenderMachineGun());
   // The zombie renderer gets its own ModelCTBZombie with both numeric arguments at 0.0F and the
   // flag set to true.
   RenderingRegistry.registerEntityRenderingHandler(EntityCTBZombie.class, new RenderCTBZombie(mc.func_175598_ae(), new ModelCTBZombie(0.0F, true), 0.0F));
   RenderingRegistry.registerEntityRenderingHandler(EntitySoldier.class, new RenderCTBSoldier(mc.func_175598_ae()));
   RenderingRegistry.registerEntityRenderingHandler(EntityCTBHorse.class, new RenderCTBHorse(mc.func_175598_ae()));
   RenderingRegistry.registerEntityRenderingHandler(EntityCTBFallingBlock.class, new RenderCTBFallingBlock(mc.func_175598_ae()));
   // Artillery shells reuse the bullet renderer rather than having one of their own.
   RenderingRegistry.registerEntityRenderingHandler(EntityArtillery.class, new RenderBullet(mc.func_175598_ae()));

   FMLCommonHandler.instance().bus().register(new KeyBindings.KeyInputHandler());
   // The options and key codes are read once the key binds exist, so the screens opened from the
   // main menu show them.
   Settings.readValues();
   // The ticker goes on the FML bus after Settings.readValues, so the values it reads from
   // Settings are already loaded when it first ticks.
   FMLCommonHandler.instance().bus().register(new CTBClientTicker());
   ((ItemGun)CTB.breda30).reloadAnimation = new BredaReloadAnimation();
   ((ItemGun)CTB.breda5c).reloadAnimation = new BredaReloadAnimation();
   ((ItemGun)CTB.fiatmods).reloadAnimation = new FiatModSReloadAnimation();
   ((ItemGun)CTB.benetMercie).reloadAnimation = new BenetMercieReloadAnimation();
   ((ItemGun)CTB.hot22).reloadAnimation = new BenetMercieReloadAnimation();
   ((ItemGun)CTB.hot26).reloadAnimation = new BenetMercieReloadAnimation();
   ((ItemGun)CTB.type92).reloadAnimation = new Type92ReloadAnimation();
   ((ItemGun)CTB.hotchkiss14).reloadAnimation = new Type92ReloadAnimation();
   
   ((ItemGun)CTB.pm1910).reloadAnimation = new MaximReloadAnimation();
   ((ItemGun)CTB.vickersMG).reloadAnimation = new MaximReloadAnimation();
   ((ItemGun)CTB.mg08).reloadAnimation = new MaximReloadAnimation();
   
   ((ItemGun)CTB.fp45).reloadAnimation = new FP45ReloadAnimation();
   ((ItemGun)CTB.fp45).reloadAnimation2 = new FP45ReloadAnimation();
 }
 
 @SubscribeEvent
 public void registerModels(ModelRegistryEvent event) {
   // Each StateMap is built with only the one property listed, and is shared by every block of
   // that class in the loop below.
   StateMap terrain = new StateMap.Builder().func_178442_a(new IProperty[] { BlockTerrain.DIRECTION }).func_178441_a();
   StateMap door = new StateMap.Builder().func_178442_a(new IProperty[] { BlockDoor.field_176522_N }).func_178441_a();
   StateMap log = new StateMap.Builder().func_178442_a(new IProperty[] { BlockDecorLog.VARIANT }).func_178441_a();
   // A block matching more than one of the checks would have its mapper set twice, and the later
   // call replaces the earlier one.
   for (Block block : CTB.blockList) {
     if ((block instanceof BlockTerrain)) {
       ModelLoader.setCustomStateMapper(block, terrain);
     }
     if ((block instanceof BlockDoor)) {
       ModelLoader.setCustomStateMapper(block, door);
     }
     if ((block instanceof BlockDecorLog)) {
       ModelLoader.setCustomStateMapper(block, log);
     }
   }
   // Every item first gets a location from its registry name with the "inventory" variant; the
   // checks after it may set meta 0 again, and that later call replaces the first.
   for (Item item : CTB.itemList) {
     if ((item instanceof ItemCountrySeperator)) {
       // The model name is the texture name with "base" appended, so a textureName of "foo" gives
       // ctb:foobase#inventory.
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:" + ((ItemCountrySeperator)item).textureName + "base", "inventory"));
     } else {
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(item.getRegistryName(), "inventory"));
     }
     // Guns, holdable melee, grenades and 3D items all share one custom render model, which hands
     // drawing to the renderers set up in registerRenders.
     if ((item instanceof ItemGun)) {
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:custom_ctb_render", "inventory"));
     } else if (((item instanceof ItemMelee)) && (((ItemMelee)item).holdable)) {
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:custom_ctb_render", "inventory"));
     } else if ((item instanceof ItemGrenade)) {
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:custom_ctb_render", "inventory"));
     } else if ((item instanceof ItemRation)) {
       // Drops the first nine characters of the item's func_77658_a string, so "123456789bread"
       // gives ctb:custom_ctb_render_bread; a string shorter than nine characters throws
       // StringIndexOutOfBoundsException here.
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:custom_ctb_render_" + item.func_77658_a().substring(9), "inventory"));
     } else if ((item instanceof CTB3DItem)) {
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:custom_ctb_render", "inventory"));
     }
   }
   // Blocks whose item is Items.field_190931_a are skipped; for the rest, the second call for meta
   // 0 wins, so the item ends up on the "inventory" variant under an itemblock/ path built from
   // the two parts of the registry name, for example ctb and wall give ctb:itemblock/wall.
   for (Block block : CTB.blockList) {
     Item item = ItemBlock.func_150898_a(block);
     if (item != Items.field_190931_a) {
       ResourceLocation loc = item.getRegistryName();
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(loc, "normal"));
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(loc.func_110624_b() + ":itemblock/" + loc.func_110623_a(), "inventory"));
     }
   }
 }
 
 @SubscribeEvent
 public void tossItemEvent(ItemTossEvent event)
 {
   // Dropping a gun raises CTBClientTicker.weightCheck so the ticker can act on the change of
   // carried guns.
   ItemStack itemStack = event.getEntityItem().func_92059_d();
   if ((itemStack.func_77973_b() instanceof ItemGun)) {
     CTBClientTicker.weightCheck = true;
   }
 }
 
 @SubscribeEvent
 public void tossItemEvent(PlayerEvent.ItemPickupEvent event) {
   ItemStack itemStack = event.getStack();
   if ((itemStack.func_77973_b() instanceof ItemGun)) {
     CTBClientTicker.weightCheck = true;
   }
 }
 
 @Override
 public void addSounds()
 {
   // Empties the shared list first so that only the entries addSounds now adds remain, even if
   // this is called more than once.
   SoundLoader.sounds.clear();

   SoundLoader.addSounds();
 }
    /**
     * Fetched once when the class loads; every method here reads through it, so this class may
     * only be loaded where the game client exists.
     */
    protected static final Minecraft mc = Minecraft.func_71410_x();

 /**
  * Callers only pass overlay events that are cancelable, because Forge refuses to cancel an event
  * that is not.
  */
 private void cancleREvent(RenderGameOverlayEvent event) {
   event.setCanceled(true);
 }

	/**
	 * Indexed by onRender with the positions of CTBClientTicker.capturePointHealth, so that array
	 * must not be longer than these four names.
	 */
	private String[] capturePointNames = {"A", "B", "C", "D"};
 
 @SubscribeEvent
 public void blockHighlight(DrawBlockHighlightEvent event) {
   // Hides the block outline whenever the main hand holds an ItemGun; the isCancelable check keeps
   // the cancel call from being made on an event that cannot take it.
   if ((event.getPlayer() != null) && (event.getPlayer().func_184614_ca() != ItemStack.field_190927_a) && 
     ((event.getPlayer().func_184614_ca().func_77973_b() instanceof ItemGun)) && (event.isCancelable()))
   {

     event.setCanceled(true);
   }
 }
 
 /**
  * Public so other HUD code can reuse the health bar textures that onRender draws under the health
  * percentage.
  */
 public static ResourceLocation healthbar = new ResourceLocation("ctb:textures/gui/ingame/healthbar.png");
 public static ResourceLocation healthbarv = new ResourceLocation("ctb:textures/gui/ingame/healthbarv.png");
 public static ResourceLocation healthbarback = new ResourceLocation("ctb:textures/gui/ingame/healthbarback.png");
 
 /**
  * Background and the two halves of the lives bar onRender draws at the top of the screen during a
  * game.
  */
 private static ResourceLocation teamHealth = new ResourceLocation("ctb:textures/gui/ingame/teamHealth.png");
 private static ResourceLocation enemyHealth = new ResourceLocation("ctb:textures/gui/ingame/enemyHealth.png");
 private static ResourceLocation healthBackground = new ResourceLocation("ctb:textures/gui/ingame/healthBackground.png");
 
 private static ResourceLocation levelup = new ResourceLocation("ctb:textures/gui/classes/levelup.png");
 /**
  * Kill feed icons, picked by the damage type string of each KillFeedItem; kills with none of
  * these types fall back to the item icon.
  */
 private static ResourceLocation arty_kill = new ResourceLocation("ctb:textures/gui/killfeed/artillery.png");
 private static ResourceLocation strafe_kill = new ResourceLocation("ctb:textures/gui/killfeed/strafing.png");
 private static ResourceLocation barbed_kill = new ResourceLocation("ctb:textures/gui/killfeed/barbed.png");
 private static ResourceLocation gmelee_kill = new ResourceLocation("ctb:textures/gui/killfeed/bayonet.png");
 
 /**
  * Main-hand and off-hand fire cooldowns, counted in updates of the 60-per-second timer;
  * updateWithoutVSync takes one off each per update and updateGun only fires a hand whose value is
  * 0 or less.
  */
 float delay;
 float ldelay;
 /**
  * tickRate uses the same 60 as this timer, so a delay of tickRate / rate lasts a fixed number of
  * timer ticks; for a rate of 10 that is 6 ticks.
  */
 Timer timer = new Timer(60.0F);
 /**
  * mainTimer is the same object as timer, not a copy.
  */
 Timer mainTimer = this.timer;
 float tickRate = 60.0F;
 
 /**
  * Button states from the previous update, kept so updateGun can tell a fresh press (down now, up
  * before) from a held button.
  */
 private static boolean mouseDown;
 private static boolean rightMouseDown;
 /**
  * Shots left in the current burst; it is static and shared, so both hands draw on the same
  * counter.
  */
 private static int burstAmount = 0;
	
	@SideOnly(Side.CLIENT)
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onRenderTick(TickEvent.RenderTickEvent event)
	{
		// Only the START phase does work, so the gun update runs once per frame rather than twice.
		if (event.phase == TickEvent.Phase.START)
		{
			EntityPlayer player = mc.field_71439_g;
			
			if (mc.field_71474_y.field_74352_v) {}
			
			// Advances the timer so its elapsed count covers the time since the last frame.
			mainTimer.func_74275_a();
			
			// run the gun update once per elapsed tick, at most 10 times per frame
			for (int j = 0; j < Math.min(10, mainTimer.field_74280_b); ++j)
			{
				updateWithoutVSync(player);
			}
		}
	}
	
	/**
	 * Runs one update of one hand's gun: exactly one of five branches applies, in order melee
	 * swing, bolt or pump cycling, normal firing, the suicide action, then unjamming. The hand's
	 * cooldown is copied into the local delay, changed by the branch and written back at the end,
	 * so each hand keeps its own rate of fire.
	 */
	private void updateGun(EntityPlayer player, boolean mouseDown, boolean prevMouseDown, EnumHand hand)
	{
		// Either model may be null when no first-person gun model is being drawn; each branch that
		// needs it checks first or skips the animation.
		RenderAnimateable gunModel = hand == EnumHand.OFF_HAND ? RenderAnimateable.lfpRW : RenderAnimateable.fpRW; 
		Animation curAnim = gunModel != null ? (hand == EnumHand.OFF_HAND ? gunModel.lanim : gunModel.anim) : null;
		float delay = hand == EnumHand.OFF_HAND ? this.ldelay : this.delay;
		ItemStack stack = player.func_184586_b(hand);
		CTBPlayer data = CTBPlayer.get(player);
		
		// The stack's tag holds "bolted", "usingGL" and "secAmmo"; without one the update stops
		// here, before anything is sent or changed.
		if (stack.func_77978_p() == null) return;
		// The cast is sound only because updateWithoutVSync calls this just for hands holding an
		// ItemGun.
		ItemGun gun = (ItemGun)stack.func_77973_b();
		gun.onUpdateClient(stack, player, hand);
		
		// Stance 2 with any movement input and a non-pistol gun counts as moving while prone;
		// holding delay at 15 every update keeps the firing branch closed for as long as that
		// lasts.
		boolean proneMoving = data.getStance() == 2 && !gun.isPistol() && (player.field_70702_br != 0.0F || player.field_191988_bg != 0.0F);
		
		if (proneMoving)
		{
			delay = 15.0F;
		}
		
		int md = gun.getMode(stack);
		FireModes mode = gun.getFireMode(stack, md);
		
		// While melee mode is on and the gun supports the swap, the trigger swings instead of
		// firing; starting a reload turns melee mode off, though this update still stays in this
		// branch.
		if (CTBClientTicker.melee_mode && gun.meleeSwap) //melee
		{
			if (data.reloading())
			{
				CTBClientTicker.melee_mode = false;
			}
			
			if (mouseDown && !prevMouseDown)
			{
				// A new swing may start when no animation runs or the current one has reached its
				// last three frames; with 20 frames that is frame 17 or later.
				if (gunModel != null && (curAnim == null || curAnim.frame >= curAnim.frames.size() - 3))
				{
					gunModel.setAnim(hand, gun.getSwappedMeleeAnimation().setActive());
					
					CTB.ctbChannel.sendToServer(new PacketMelee(player, 1));
					
					// The hit test is done on the client with a 2.2 reach and damage 8, and only
					// the list of hits is sent to the server.
					AttackHelperClient helper = new AttackHelperClient(gun);
					helper.gun = false;
					helper.gunm = true;
					helper.damage = 8;
					
					ArrayList<HitEntity> hitEntities = helper.attack(player, 2.2f, false);
					
					// With no hit, the miss sound plays locally and is also sent to the server so
					// other players hear it.
					if (hitEntities != null && !hitEntities.isEmpty())
					{
						CTB.ctbChannel.sendToServer(new PacketAttackEntities(hitEntities, player));
					}
					else
					{
						Minecraft.func_71410_x().field_71439_g.func_184185_a(SoundLoader.getSoundEvent("ctb:melee2"), 1.0F, 1.0F);
						CTB.ctbChannel.sendToServer(new PacketSound("ctb:melee2", Minecraft.func_71410_x().field_71439_g));
					}
				}
			}
		}
		else if ((mode == FireModes.pump || mode == FireModes.bolt) && !stack.func_77978_p().func_74767_n("bolted") && gun.gType != GunType.flamethrower)
		{
			//cycle the bolt or pump before the next shot
			float mult = 1.0f;
			
			if (mouseDown && !prevMouseDown)
			{
				// Cycling only happens while a first-person model exists; with none, the press
				// does nothing here and "bolted" stays false.
				if (gunModel != null)
				{
					Animation animation = null;
					// This one gun reads its bolt animation from its own folder instead of the
					// shared bolt animations.
					if (gun == CTB.gewehr41m)
					{
						animation = Animation.readAnim(new ResourceLocation(gun.getResourceLocation() 
							+ ":animations/" + gun.gType.toString() 
							+ "/" + gun.resourceName + "/bolt.anib"));
					}
					else
					{
						// Dirt offsets oil: oil 6 with mud 3 gives 3, below 5, so the "mid" bolt
						// animation plays at mult 0.6; a result below 2 picks "slow" at 0.4.
						int oil_amount = gun.getOilAmount(stack) - gun.getMudAmount(stack);
						if (oil_amount < 5 && gun.getFireMode(stack, gun.getMode(stack)) == FireModes.bolt)
						{
							mult = 0.6F;
							String anim = "mid";
							// Picks one of four variants, numbered 1 to 4, of the chosen speed.
							int anim_no = new Random().nextInt(4) + 1;
							if (oil_amount < 2)
							{
								mult = 0.4F;
								anim = "slow";
							}
							// These rifles take the "bm_st_fire_" set of animations, all other
							// bolt guns the plain "fire_" set.
							if (gun.resourceName.contains("mosin") || gun.resourceName.startsWith("m27") || gun.resourceName.startsWith("carcano") || gun.resourceName.contains("arisaka") || gun == CTB.gewehr98)
							{
								animation = Animation.readAnim(new ResourceLocation(gun.getResourceLocation() +
										":animations/generic/bolt/bm_st_fire_" + anim + anim_no + ".anib"));
							}
							else
							{
								animation = Animation.readAnim(new ResourceLocation(gun.getResourceLocation() +
										":animations/generic/bolt/fire_" + anim + anim_no + ".anib"));
							}
						}
						else
						{
							animation = gun.getFireAnimation(hand);
						}
					}
					
					if (animation != null)
					{
						gunModel.setAnim(hand, animation.setActive());
					}
					
					// Raw stats rpm is used here instead of getRPM; with rpm 2, mult 1 and
					// autoBolt off the divisor is 2 × 1.25, so delay becomes 60 / 2.5 = 24.
					delay = tickRate / (gun.stats.rpm[md] * (Settings.autoBolt ? mult : mult + 0.25F));
					stack.func_77978_p().func_74757_a("bolted",  true);
					// Tells the server the gun was cycled, so its "bolted" state matches the
					// client's.
					CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 1, 0));
				}
				
				if (data.fireTime > 0)
				{
					data.fireTime = 0;
				}
			}
		}
		else if (delay <= 0 && mc.field_71462_r == null && data.canFire(stack) && !gun.isJammed(stack))
		{
			// Firing waits while the current animation is active with its gl flag set, as during
			// the rack animation from the unjam branch.
			if (gunModel != null && (curAnim == null || !curAnim.active || !curAnim.gl))
			{
				// usingGL 0 draws from the gun's normal ammo count and usingGL 1 from the
				// "secAmmo" tag; if the one in use is empty the click branch below runs instead.
				if ((stack.func_77978_p().func_74762_e("usingGL") == 0 && gun.getAmmoCount(stack) > 0) 
					|| (stack.func_77978_p().func_74762_e("usingGL") == 1 && stack.func_77978_p().func_74762_e("secAmmo") > 0))
				{
					if (mode == FireModes.burst)
					{
						// A press starts a new burst only when the previous one is used up or no
						// longer firing, so pressing again mid-burst does not restart it.
						if (mouseDown && !prevMouseDown && (burstAmount <= 0 || !data.firing))
						{
							if (burstAmount <= 0)
							{
								// Bursts are three shots, four for this one gun.
								burstAmount = gun == CTB.bredapgcr ? 4 : 3;
							}
							
							data.firing = true;
						}
						
						// burstLeft is read before the decrement, so a burst of 3 fires on three
						// separate updates, each one cooldown apart, even if the button is
						// released.
						int burstLeft = burstAmount;
						
						if (burstLeft > 0 && data.firing)
						{
							burstAmount--;
							gun.fireClient(stack, player, hand);
							
							// The last shot of a burst tells the server firing stopped and sets no
							// cooldown of its own.
							if (burstAmount == 0)
							{
								data.firing = false;
								CTB.ctbChannel.sendToServer(new PacketGunFire(player, false, Settings.autoBolt, Settings.fancyScopes, hand));
							}
							else
							{
								delay = tickRate / gun.getRPM(stack, md);
							}
						}
						else if (data.firing)
						{
							data.firing = false;
							CTB.ctbChannel.sendToServer(new PacketGunFire(player, false, Settings.autoBolt, Settings.fancyScopes, hand));
						}
					}
					else if (mode == FireModes.auto)
					{
						if (mouseDown)
						{
							gun.fireClient(stack, player, hand);
							delay = tickRate / gun.getRPM(stack, md);
						}
						else if (data.firing)
						{
							data.firing = false;
							CTB.ctbChannel.sendToServer(new PacketGunFire(player, false, Settings.autoBolt, Settings.fancyScopes, hand));
						}
					}
					else if ((mode == FireModes.single || mode == FireModes.pump || mode == FireModes.bolt) && mouseDown && !prevMouseDown)
					{
						gun.fireClient(stack, player, hand);
						delay = tickRate / gun.getRPM(stack, md);
					}
				}
				else if (mouseDown && !prevMouseDown)
				{
					Minecraft.func_71410_x().field_71439_g.func_184185_a(SoundLoader.getSoundEvent("ctb:click"), 1.0F, 1.0F);
					PacketSound clickSound = new PacketSound("ctb:click", Minecraft.func_71410_x().field_71439_g);
            		Random random = new Random();
					clickSound.pitch = 1.0F + (random.nextFloat() - 0.5F) / 2.75F;
					CTB.ctbChannel.sendToServer(clickSound);
				}
			}
		}
		else if (data.suiciding() && delay <= 0 && mc.field_71462_r == null && !data.reloading())
		{
			if (mouseDown && !prevMouseDown)
			{
				CTB.ctbChannel.sendToServer(new PacketKill(player, 0));
				data.killing = false;
				// The killing state set by the suicide screen plays no animation.
				if (curAnim != null)
					gunModel.stopAnim(hand);
			}
		}
		else if (mouseDown && !prevMouseDown && data.sighted != 1 && gun.isJammed(stack) && (curAnim == null || (!curAnim.gl || !curAnim.active)))
		{
			Animation anim = Animation.readAnim(new ResourceLocation(gun.getResourceLocation() + ":animations/"
				+ gun.gType.toString() + "/" + gun.resourceName + "/rack.anib"));
			
			if (anim != null)
			{
				anim.setActive();
				anim.jammed = true;
				anim.gl = true;
				
				gunModel.setAnim(hand, anim);
			}
			
			data.firing = false;
			delay = 20.0F;
			
			CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 5, hand == EnumHand.OFF_HAND ? 1 : 0));
			gun.setJammed(stack, false);
		}
		
		// Writes the changed local copy back to the matching hand's cooldown.
		if (hand == EnumHand.OFF_HAND)
		{
			ldelay = delay;
		}
		else
		{
			this.delay = delay;
		}
	}
	
	/**
	 * Main hand answers the fire button and the off hand the sights button, so with two guns the
	 * sights button fires the off-hand gun. Button states are updated and cooldowns counted down
	 * even with no player, so the edge test stays current.
	 */
	private void updateWithoutVSync(EntityPlayer player)
	{
		boolean prevMouseDown = mouseDown;
		mouseDown = Settings.firePressed();
		
		boolean prevRightMouseDown = rightMouseDown;
		rightMouseDown = Settings.sightsPressed();
		
		// Cooldowns drop before the guns update, so a delay of 1 allows a shot in the very next
		// update.
		if (delay > 0) delay--;
		if (ldelay > 0) ldelay--;
		
		if (player != null)
		{
			if (player.func_184614_ca().func_77973_b() instanceof ItemGun)
			{
				updateGun(player, mouseDown, prevMouseDown, EnumHand.MAIN_HAND);
			}
			
			if (player.func_184592_cb().func_77973_b() instanceof ItemGun)
			{
				updateGun(player, rightMouseDown, prevRightMouseDown, EnumHand.OFF_HAND);
			}
			
			CTBPlayer data = CTBPlayer.get(player);
			// Runs once per update after both hands, whether or not a gun is held.
			data.updateSpecialTickRate();
		}
	}
	
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	@SideOnly(Side.CLIENT)
	public void onRender(RenderGameOverlayEvent event) {
		RenderItem itemRender = mc.func_175599_af();
		EntityPlayer player = mc.field_71439_g;
		ItemStack st = player.func_184614_ca();
		// The HUD is hidden only while CTBClientTicker.prevHide is set and the main hand holds one
		// of the item kinds that have a custom renderer.
		boolean hideGui = CTBClientTicker.prevHide && (st.func_77973_b() instanceof ItemGun || st.func_77973_b() instanceof ItemMelee
				|| st.func_77973_b() instanceof ItemGrenade || st.func_77973_b() instanceof ItemRation || st.func_77973_b() instanceof CTB3DItem);
		ScaledResolution scaledresolution = new ScaledResolution(mc);
		int width = scaledresolution.func_78326_a();
		int height = scaledresolution.func_78328_b();
		// With hunger allowed, the food element keeps its vanilla bar and the hide rules below are
		// skipped for every element.
		if(CTBDataHandler.allowHunger) {
			if(event.getType() == RenderGameOverlayEvent.ElementType.FOOD) {
				return;
			}
		} else {	
			// Never applied to Post events; while GuiChooseSpawn is open everything but ALL is
			// cancelled, and a hidden HUD with no screen open cancels every element.
			if(!(event instanceof RenderGameOverlayEvent.Post) &&
				((mc.field_71462_r instanceof GuiChooseSpawn && event.getType() != RenderGameOverlayEvent.ElementType.ALL) || (hideGui && mc.field_71462_r==null))) {
				event.setCanceled(true);
				return;
			}
		}
		if(event.getType() == RenderGameOverlayEvent.ElementType.CHAT && mc.field_71462_r instanceof GuiChat && CTBDataHandler.hasGame()) {
			CTBPlayer ctbPlayer = CTBPlayer.get(player);
			// chatType 0 is Fireteam and 1 Team; any other value shows Global.
			String type = "Tab to Switch - ["+(ctbPlayer.chatType==0?ChatFormatting.AQUA+"Fireteam":ctbPlayer.chatType==1?ChatFormatting.BLUE+"Team":ChatFormatting.GRAY+"Global")+ChatFormatting.RESET+"]";
			FontRenderer fontRenderer = mc.field_71466_p;
			drawString(fontRenderer, type, 2, height - 25, 16777215);
		} else if(event.isCancelable() && (((event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR && CTBDataHandler.gameType != GameType.ISOLATION
				&& CTBDataHandler.gameType != GameType.ZOMBIESURV && CTBDataHandler.gameType != GameType.ZOMBIEASSAULT) || 
				event.getType() == RenderGameOverlayEvent.ElementType.FOOD || event.getType() == RenderGameOverlayEvent.ElementType.ARMOR ||
				event.getType() == RenderGameOverlayEvent.ElementType.HEALTH || event.getType() == RenderGameOverlayEvent.ElementType.TEXT))) {
			if(!player.field_71075_bZ.field_75098_d && CTBDataHandler.hasGame()) {
				this.mc.func_110434_K().func_110577_a(Gui.field_110324_m);
				cancleREvent(event); 
			}
		} else if(event.getType() == RenderGameOverlayEvent.ElementType.CROSSHAIRS) {
			ItemStack stack = player.func_184614_ca();
			if((stack != ItemStack.field_190927_a && (stack.func_77973_b() instanceof ItemGun || stack.func_77973_b() instanceof ItemMelee || 
					stack.func_77973_b() instanceof ItemGrenade || 
					(CTB.ctbvInstalled && CTBVConnector.inScopedSeat(player)))) || CTBClientTicker.mg != null ||
					FMLClientHandler.instance().getClient().field_71462_r instanceof GuiLoadout) {
				// The crosshair stays only when mc.field_71474_y.field_74330_P is on while aiming;
				// otherwise CTB weapons, scoped seats, a manned gun and the loadout screen all
				// hide it.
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
				// In first-person view with the CTBV connector reporting a scoped seat, the seat's
				// scope texture is drawn and the gun scope pass is skipped.
				if(mc.field_71474_y.field_74320_O == 0 && CTBVConnector.inScopedSeat(player)) {
					renderScope(width, height, new ResourceLocation("ctb:textures/gui/scopes/t/"+CTBVConnector.getScopeTexture(player)+"_scope.png"));
					renderingScope = true;
				}
			}
			if(!renderingScope) {
				if(stack != ItemStack.field_190927_a && stack.func_77978_p() != null && stack.func_77973_b() instanceof ItemGun) {
					ItemGun gun = (ItemGun) stack.func_77973_b();
					Random rand = new Random();
					// The gun scope needs a scope, "usingGScope" set to 1 and the player aiming.
					if(gun.hasScope(stack) && stack.func_77978_p().func_74762_e("usingGScope") == 1 && ctbPlayer.sighted == 1) {
						if(Settings.fancyScopes) {
							GL11.glEnable(GL11.GL_BLEND);
							GL11.glDisable(GL11.GL_DEPTH_TEST);
							GL11.glDepthMask(false);
							// This blend multiplies the screen by one minus the texel colour, so
							// white vignette texels turn the screen black and black ones leave it
							// as it was; the blend is set back to normal alpha right after.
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
								// nextInt(7) picks one of seven infrared frames, 0 to 6, anew
								// every frame, and renderOverlay draws type 9001 at half alpha.
								renderOverlay(width, height, 9001, new ResourceLocation("ctb:textures/gui/scopes/infrared/overlay_"+rand.nextInt(7)+".jpg"));
							}
							renderOverlay(width, height, stack, gun);
						}
					}
				}
			}
			renderTooltip(scaledresolution);
			// The zombie overlay starts once the zombie effect has under 970 ticks left;
			// renderOverlay picks a darker stage as the duration falls.
			if(player.func_70644_a(CTB.zombie) && player.func_70660_b(CTB.zombie).func_76459_b() < 970) {
				renderOverlay(width, height, 1);
			}
			for(int i = 0; i < CTBClientTicker.capturePointHealth.length; i++) {
				if(CTBClientTicker.active[i]) renderCapturePointStatus(i, this.capturePointNames[i], (int)CTBClientTicker.capturePointHealth[i]);
			}
			GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
			if(ctbPlayer.money > 0 && CTBDataHandler.giveMoney) {
				renderMoney(ctbPlayer.money);
			}
			GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
			// The blood tint shows with the blood effect or any blood below 100, unless the player
			// is numb.
			if(((player.func_70644_a(CTB.blood) || ctbPlayer.blood < 100.0f) && !player.func_70644_a(CTB.numb))) {
					renderOverlay(width, height, 2);
			}
			if(player.func_184614_ca()!= ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemBinoculars && ctbPlayer.sighted == 1) {
				renderOverlay(width, height, 3);
			} 
			if(player.func_184614_ca()!= ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemCompass) {
				FontRenderer fontRenderer = mc.field_71466_p;
				// The compass bearing is drawn 25 pixels above screen centre in the colour
				// ItemCompass.coloring() returns.
				drawCenteredString(fontRenderer, ItemCompass.bearing(), width/2, height/2-25, ItemCompass.coloring());
				
			} 
			// While bleeding out, the blood tint (which then follows fadeOut) is drawn first when
			// blood is full, and the dying overlay always goes on top.
			if(ctbPlayer.fadeOut > 0 && !player.func_70644_a(CTB.numb) && !CTBClientTicker.lvngBttlfld) {
				if(ctbPlayer.blood >= 100.0f || player.func_70644_a(CTB.numb)) {
					renderOverlay(width, height, 2);
				}
				renderOverlay(width, height, 5);
			}
			FontRenderer fontRenderer = mc.field_71466_p;
			int side = ctbPlayer.side;
			// With the tactical view in a game, a third of the screen height is both the minimap
			// size and the y of the capture box below; without it the box sits at 10.
			int mmSize = height/3;
			if(CTBDataHandler.hasGame() && CTBClientTicker.tactView) {
				RenderMap.renderMinimap(width, height, true, mmSize);
				if(side != 0) {
					mc.func_110434_K().func_110577_a(healthBackground);
					drawFullRect(width/2-150, 10, 300, 12);
					// Each half of the lives bar is at most 150 pixels; a ratio of 0.4 gives 60
					// pixels, the team half grows left from the centre and the enemy half right.
					float teamWidth = getLivesVSMaxForSide(side)*150;
					float enemyWidth = getLivesVSMaxForSide(side == 1?2:1)*150;
					if(teamWidth > 150) teamWidth = 150;
					if(enemyWidth > 150) enemyWidth = 150;
					mc.func_110434_K().func_110577_a(teamHealth);
					drawFullRect(width/2-(int)teamWidth, 11, (int)teamWidth, 10);
					mc.func_110434_K().func_110577_a(enemyHealth);
					drawFullRect(width/2, 11, (int)enemyWidth, 10);
					
					if(CTBDataHandler.gameType == GameType.FRONTLINE) {
						// Frontline shows lives divided by ten, cut to a whole number, so 257
						// shows as 25.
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
			// Collects the next capture points for sides 0, 1 and 2, plus every base in KOTH; the
			// first one containing the player is the only one drawn.
			ArrayList<CTBBase> bases = CTBDataHandler.getNextCP(0);
			bases.addAll(CTBDataHandler.getNextCP(1));
			bases.addAll(CTBDataHandler.getNextCP(2));
			if(CTBDataHandler.gameType == GameType.KOTH) {
				bases.addAll(CTBDataHandler.bases);
			}
			// Capture status of the first base the player is standing in
			try {
				for(CTBBase base : bases) {
					if(base.contains(player)) {
						GL11.glEnable(GL11.GL_NORMALIZE);
		        		GL11.glEnable(GL11.GL_BLEND);
		        		GL11.glBlendFunc(770, 771);
						mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/"+(CTBDataHandler.gameType == GameType.KOTH?"hill":base.side==0?"wut":base.side==1?CTBDataHandler.allyIcon:CTBDataHandler.axisIcon)+"base.png"));
						drawFullRect(10, mmSize, 50, 50);
						// Progress is shown in tenths capped at 50 pixels; 300 gives a 30-pixel
						// fill from y mmSize + 20, cut from the texture's v range 0.4 to 1, so it
						// fills from the bottom.
						int progress = base.progress/10;
						if(progress > 50) progress = 50;
						// For a side-1 player the fill shows allyIcon when capturing someone
						// else's base and axisIcon when defending their own; for other sides the
						// two are reversed.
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
						// Remembered so the XP feed can name the base in its "Captured" line.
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
				
				// Blood is forced to 50 just for this draw so the tint shows at (100 − 50) × 0.01
				// = 0.5 alpha, then restored; while fadeOut is above 0 the tint follows fadeOut
				// instead.
				float prevBlood = ctbPlayer.blood;
				ctbPlayer.blood = 50;
				renderOverlay(width, height, 2);
				renderLeaving(ctbPlayer.nearEnemySpawnZone()?1:0);
				ctbPlayer.blood = prevBlood;
			}
			if(ctbPlayer.levelUpTime > 0) {
				// Above 100 the banner slides in from the left, (100 − t) × 4 so 110 gives −40;
				// from 21 to 100 it stays at 0; at 20 or below it slides out, so 10 gives −30.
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
					// matchTimer counts ticks; 1530 gives 76 seconds, split by the loop into
					// "01:16" in white, and one minute or less turns the text red.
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
					// A timer at 0 or below shows OVERTIME instead of a time.
					time = ChatFormatting.DARK_RED+"OVERTIME";
				}
				drawString(fontRenderer, time, width-fontRenderer.func_78256_a(time)-12, 12, 16777215);		
				
				if(CTBDataHandler.gameType == GameType.ISOLATION && CTBClientTicker.barrierPos != null) {
					Position barrierPos = CTBClientTicker.barrierPos;
					float barrierSize = CTBClientTicker.barrierSize;
					// Outside the square of half-width barrierSize around barrierPos on x or z,
					// the barrier texture is drawn in the green tint set here; renderOverlay
					// leaves the colour alone for type 24250.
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
					// The flag fades out over its last 40 ticks: a timer of 20 gives alpha 20 / 40
					// = 0.5, and above 40 it is opaque.
					GL11.glColor4f(1.0f,1.0f,1.0f,CTBClientTicker.showCountryTimer<=40f?1/(40f/CTBClientTicker.showCountryTimer):1f);
					mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/"+ctbPlayer.getNation()+"base.png"));
					drawFullRect(width/2-50, height/2-50, 100, 100);
					// Nation name and objective text appear only while more than 10 ticks remain,
					// so they vanish before the flag does.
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
						// Health over maximum health scales a 150-pixel bar; 15 of 20 gives 112
						// pixels and the label 75.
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
						// Rows are 25 pixels apart; the victim is right-aligned 20 pixels from the
						// edge, red when on another side than the player and aqua otherwise.
						drawString(fontRenderer, (kill.victimSide!=ctbPlayer.side?ChatFormatting.RED:ChatFormatting.AQUA)+name, (width-name_width-20), 20+25*i, 16777215);
						GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
						if(kill.killer != null) {
							String kname = kill.killer;
							int kname_width = fontRenderer.func_78256_a(kname);
							// The killer's name ends left of a 30-pixel gap kept for the kill
							// icon.
							drawString(fontRenderer, (kill.killerSide!=ctbPlayer.side?ChatFormatting.RED:ChatFormatting.AQUA)+kname, (width-name_width-kname_width-55), 20+25*i, 16777215);
							GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
						}
						
						GL11.glEnable(GL11.GL_NORMALIZE);
    	    			GL11.glEnable(GL11.GL_BLEND);
    	    			GL11.glBlendFunc(770, 771);
						// Icons are picked by the damage type string of the kill, checked
						// case-insensitively.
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
						    // Translate, scale, translate back: scales the item about its own
						    // top-left corner so it grows in place instead of drifting off screen.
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
						// Shown XP is the stored amount times 13; actions containing "kill" are
						// rewritten as a kill or a destroyed vehicle, and "capture" names the last
						// base stood in.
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
						// Lines stack upward 20 pixels apart from 140 below centre, with the alpha
						// packed into the top byte of the colour.
						drawString(fontRenderer, xpDesc, width/2-name_width/2, height/2+140-20*i, 16777215+(textTransparency << 24));
						
						GL11.glDisable(GL11.GL_NORMALIZE);
		        		GL11.glDisable(GL11.GL_BLEND);
		        		GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
					}
				}
				// Values 0 and 3 of mc.field_71474_y.field_74335_Z pick the smaller offsets and
				// scales in every ternary below.
				boolean largeGUIScale = (this.mc.field_71474_y.field_74335_Z == 0 || this.mc.field_71474_y.field_74335_Z == 3);
				int amount = 0;
				int hm = 2;
				float hotbarFade = CTBClientTicker.hotbarFade;
				float fade = 0f;
				// Fade rises from 0 to 0.5 over the last ten and first ten values of hotbarFade
				// and is 0 between; 65 gives 0.25, so the selected item draws at 1 − 0.5 = 0.5
				// alpha.
				if(hotbarFade > 60) {
					fade = ((10f-(70f-hotbarFade)))/20f;
				} else if(hotbarFade < 10) {
					fade = ((10f-hotbarFade))/20f;
				}
				if(hotbarFade > 0) {
					RenderHelper.func_74520_c();
					// amount counts the drawable stacks in slots 0 to 7 and sets how high the
					// column of icons starts.
					for(int i = 0; i < 8; i++) {
						if(validStack(player.field_71071_by.func_70301_a(i))) {
							amount++;
						}
					}
					int y = 1;
					GL11.glColor4f(1.0f,1.0f,1.0f,1.0f-fade*2);
					// Slot 1 is drawn large as the primary only when it holds a gun; otherwise hm
					// drops to 1 and slot 1 is drawn with the small items.
					if(player.field_71071_by.func_70301_a(1).func_77973_b() instanceof ItemGun) { //Primary
						y++;
						GL11.glPushMatrix();
					    float scale = (largeGUIScale?2:3);
					    int primX = width-(largeGUIScale?30:50);
					    int primY = height-(amount-1)*(largeGUIScale?18:35)-(largeGUIScale?7:5);
					    GL11.glTranslatef(primX, primY, 0.0F);
					    GL11.glScalef(scale, scale, scale);
					    GL11.glTranslatef(-primX, -primY, 0.0F);
					    // Unselected slots are drawn at 0.5 − fade and the selected slot at 1 − 2
					    // × fade.
					    guiItemRenderer.renderItemIntoGUI(player.field_71071_by.func_70301_a(1), primX, primY, player.field_71071_by.field_70461_c != 1 ? 0.5f-fade : 1-fade*2);
					    GL11.glPopMatrix();
					} else {
						hm--;
					}
					GL11.glColor4f(1.0f,1.0f,1.0f,1-fade*2);
					// Slot 0 is drawn as the melee weapon at a larger scale whenever it holds a
					// drawable stack, lower when no primary was drawn.
					if(validStack(player.field_71071_by.func_70301_a(0))) {
						GL11.glPushMatrix(); //Melee
						float scale = (largeGUIScale?3:6);
					    int primX = width-(largeGUIScale?50:100);
					    int primY = height-(amount-1)*(largeGUIScale?18:35)-(largeGUIScale?30:((hm==2)?55:60));
					    GL11.glTranslatef(primX, primY, 0.0F);
					    GL11.glScalef(scale, scale, scale);
					    GL11.glTranslatef(-primX, -primY, 0.0F);
					    guiItemRenderer.renderItemIntoGUI(player.field_71071_by.func_70301_a(0), primX, primY, player.field_71071_by.field_70461_c != 0 ? 0.5f-fade : 1-fade*2);
					    GL11.glPopMatrix();
					}
					GL11.glColor4f(1.0f,1.0f,1.0f,1-fade*2);
					// y grows by one for each drawn item, so each one sits a row lower than the
					// last, one row of 18 or 35 pixels apart.
					for(int i = hm; i < 8; i++) { //Other
						if(validStack(player.field_71071_by.func_70301_a(i))) {
							GL11.glPushMatrix();
							float scale = (largeGUIScale?1:2);
						    int primX = width-(largeGUIScale?20:40);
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
				// fadeOut at 1 or 2 starts the death overlay at 51.
				if(ctbPlayer.fadeOut > 0 && ctbPlayer.fadeOut <= 2) {
					CTBClientTicker.deathTime = 51f;
				}
				// During the first ticks after the player appears, the death fade and bleed-out
				// are cleared so the new life does not start dark.
				if(player.field_70173_aa < 40 && player.field_70173_aa > 1) {
					CTBClientTicker.deathTime = 0;
					CTBPlayer.get(player).fadeOut = 0;
				}
				if(CTBClientTicker.deathTime > 0 || CTBClientTicker.spawnTime > 0) {
					renderOverlay(width, height, 0);
				}
			}
			// Binds Gui.field_110324_m before the event is cancelled, so that texture is current
			// for anything drawn after.
			mc.field_71446_o.func_110577_a(Gui.field_110324_m);
			if(CTBDataHandler.hasGame() && !mc.field_71474_y.field_74330_P && event.getType() == RenderGameOverlayEvent.ElementType.EXPERIENCE) {
				cancleREvent(event);	
			}
		}
	}

    static boolean validStack(ItemStack stack) {
        // Rejects the shared empty stack, stacks of Items.field_190931_a and ammo, so ammo never
        // takes a place in the hotbar strip.
        return stack != ItemStack.field_190927_a && stack.func_77973_b() != Items.field_190931_a && !(stack.func_77973_b() instanceof ItemAmmo);
    }

    private int getLivesForSide(int side) {

        // Only side 1 maps to ally lives; every other value, 0 included, reads axis lives.
        return side == 1 ? CTBDataHandler.allyLives : CTBDataHandler.axisLives;
    }

    /**
     * Returns the fraction of the lives bar for a side. KOTH divides by 250; Warzone and Frontline
     * by the side's life pool; the attacking side in Assault, Zombie Assault and Final Stand by
     * pool times player count, so lives 10 with pool 5 and 4 players gives 0.5; other modes by the
     * garrison of the side's first next capture point, or 0 with none. A zero divisor gives
     * Infinity, which the caller cuts to 150, or NaN, which casts to 0.
     */
    private float getLivesVSMaxForSide(int side) {

        int lives = getLivesForSide(side);
        if (CTBDataHandler.gameType == GameType.KOTH) {
            return lives / 250f;
        } else if (CTBDataHandler.gameType == GameType.WARZONE || CTBDataHandler.gameType == GameType.FRONTLINE) {
            return lives / ((float) (side == 1 ? CTBDataHandler.allyLifePool : CTBDataHandler.axisLifePool));
        } else if ((CTBDataHandler.gameType == GameType.ASSAULT && side == CTBDataHandler.attackingSide) || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND) {
            return (float) lives / ((side == 1 ? CTBDataHandler.allyLifePool : CTBDataHandler.axisLifePool) * (CTBClientTicker.axisCount + CTBClientTicker.allyCount));
        } else {
            ArrayList<CTBBase> bases = CTBClientTicker.getNextCP(side);
            if (!bases.isEmpty()) {
                return lives / ((float) bases.get(0).garrison);
            }
        }
        return 0;
    }

    /**
     * Depth shared by drawFullRect, drawRectPartUV and drawResponsiveModalRect; drawFullRectUV and
     * drawMaskedRectUV use their own local 0 instead.
     */
    public static int zLevel = 0;

    public static void drawFullRect(int startX, int startY, int sizeX, int sizeY) {

        ClientProxy.drawFullRect(startX, startY, sizeX, sizeY, false);
    }

    /**
     * Draws one quad with the texture that is already bound, corners from bottom-left round to
     * top-left; invert swaps both u and v, which turns the image half a turn.
     */
    public static void drawFullRect(int startX, int startY, int sizeX, int sizeY, boolean invert) {

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(startX, startY + sizeY, ClientProxy.zLevel).func_187315_a(invert ? 1f : 0f, invert ? 0f : 1f).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY + sizeY, ClientProxy.zLevel).func_187315_a(invert ? 0f : 1f, invert ? 0f : 1f).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY, ClientProxy.zLevel).func_187315_a(invert ? 0f : 1f, invert ? 1f : 0f).func_181675_d();
        bufferbuilder.func_181662_b(startX, startY, ClientProxy.zLevel).func_187315_a(invert ? 1f : 0f, invert ? 1f : 0f).func_181675_d();
        tessellator.func_78381_a();
    }
    /**
     * Like drawFullRect but with explicit texture ranges, letting onRender show only the lower
     * part of an icon for capture progress.
     */
    private static void drawRectPartUV(int left, int top, int width, int height, float su, float eu, float sv, float ev) {

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(left, top + height, ClientProxy.zLevel).func_187315_a(su, ev).func_181675_d();
        bufferbuilder.func_181662_b(left + width, top + height, ClientProxy.zLevel).func_187315_a(eu, ev).func_181675_d();
        bufferbuilder.func_181662_b(left + width, top, ClientProxy.zLevel).func_187315_a(eu, sv).func_181675_d();
        bufferbuilder.func_181662_b(left, top, ClientProxy.zLevel).func_187315_a(su, sv).func_181675_d();
        tessellator.func_78381_a();
    }

    /**
     * With invert set, min and max are swapped on both axes, so the given region appears turned
     * half a turn.
     */
    public static void drawFullRectUV(int startX, int startY, int sizeX, int sizeY, boolean invert, double minU, double maxU, double minV, double maxV) {

        int zLevel = 0;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(startX, startY + sizeY, zLevel).func_187315_a(invert ? maxU : minU, invert ? minV : maxV).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY + sizeY, zLevel).func_187315_a(invert ? minU : maxU, invert ? minV : maxV).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY, zLevel).func_187315_a(invert ? minU : maxU, invert ? maxV : minV).func_181675_d();
        bufferbuilder.func_181662_b(startX, startY, zLevel).func_187315_a(invert ? maxU : minU, invert ? maxV : minV).func_181675_d();
        tessellator.func_78381_a();
    }

    // Draws the rectangle as four quads around the mask area, leaving the mask itself empty.
    public static void drawMaskedRectUV(int startX, int startY, int sizeX, int sizeY, int maskX, int maskY, int maskWidth, int maskHeight, int textureSize) {

        int zLevel = 0;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        double uScale = (double) sizeX / (double) textureSize;
        double vScale = (double) sizeY / (double) textureSize;
        double maskUStart = (double) (maskX - startX) / (double) textureSize;
        double maskUEnd = (double) ((maskX + maskWidth) - startX) / (double) textureSize;
        double maskVStart = (double) (maskY - startY) / (double) textureSize;
        double maskVEnd = (double) ((maskY + maskHeight) - startY) / (double) textureSize;
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);

        bufferbuilder.func_181662_b(startX, maskY, zLevel).func_187315_a(0, maskVStart).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), maskY, zLevel).func_187315_a(uScale, maskVStart).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY, zLevel).func_187315_a(uScale, 0).func_181675_d();
        bufferbuilder.func_181662_b(startX, startY, zLevel).func_187315_a(0, 0).func_181675_d();

        bufferbuilder.func_181662_b(startX, startY + sizeY, zLevel).func_187315_a(0, vScale).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY + sizeY, zLevel).func_187315_a(uScale, vScale).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), maskY + maskHeight, zLevel).func_187315_a(uScale, maskVEnd).func_181675_d();
        bufferbuilder.func_181662_b(startX, maskY + maskHeight, zLevel).func_187315_a(0, maskVEnd).func_181675_d();

        bufferbuilder.func_181662_b(startX, maskY + maskHeight, zLevel).func_187315_a(0, maskVEnd).func_181675_d();
        bufferbuilder.func_181662_b(maskX, maskY + maskHeight, zLevel).func_187315_a(maskUStart, maskVEnd).func_181675_d();
        bufferbuilder.func_181662_b(maskX, maskY, zLevel).func_187315_a(maskUStart, maskVStart).func_181675_d();
        bufferbuilder.func_181662_b(startX, maskY, zLevel).func_187315_a(0, maskVStart).func_181675_d();

        bufferbuilder.func_181662_b((maskX + maskWidth), maskY + maskHeight, zLevel).func_187315_a(maskUEnd, maskVEnd).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), maskY + maskHeight, zLevel).func_187315_a(uScale, maskVEnd).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), maskY, zLevel).func_187315_a(uScale, maskVStart).func_181675_d();
        bufferbuilder.func_181662_b((maskX + maskWidth), maskY, zLevel).func_187315_a(maskUEnd, maskVStart).func_181675_d();
        tessellator.func_78381_a();
    }

    /**
     * texture offsets are scaled by 1/256; w and h take the image's aspect ratio by integer
     * division, so imgX 512 and imgY 256 give w 2 and h 1, and the far edge of the quad reaches u
     * = w.
     */
    public static void drawResponsiveModalRect(int x, int y, int textureX, int textureY, int width, int height, int imgX, int imgY) {

        float f = 0.00390625F;
        float f1 = 0.00390625F;
        float h, w;
        h = w = 1;
        if (imgY > imgX) {
            h = imgY / imgX;
        } else if (imgX > imgY) {
            w = imgX / imgY;
        }

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(x, y + height, zLevel).func_187315_a(textureX * f, h).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + height, zLevel).func_187315_a(w, h).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y, zLevel).func_187315_a(w, textureY * f1).func_181675_d();
        bufferbuilder.func_181662_b(x, y, zLevel).func_187315_a(textureX * f, textureY * f1).func_181675_d();
        tessellator.func_78381_a();
    }

    public static void drawRect(int left, int top, int right, int bottom, int color, float transparency) {

        // The swaps leave left ≥ right and top ≥ bottom, so the corners may be passed in either
        // order.
        if (left < right) {
            int j1 = left;
            left = right;
            right = j1;
        }
        if (top < bottom) {
            int j1 = top;
            top = bottom;
            bottom = j1;
        }

        // Red, green and blue come from the low 24 bits of color, so 0xFF8000 gives 1.0, about
        // 0.502 and 0; alpha comes only from transparency.
        float f = (float) (color >> 16 & 255) / 255.0F;
        float f1 = (float) (color >> 8 & 255) / 255.0F;
        float f2 = (float) (color & 255) / 255.0F;
        Tessellator tessellator = Tessellator.func_178181_a();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_148821_a(770, 771, 1, 0);
        GL11.glColor4f(f, f1, f2, transparency);
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181705_e);
        bufferbuilder.func_181662_b(left, bottom, 0.0D).func_181675_d();
        bufferbuilder.func_181662_b(right, bottom, 0.0D).func_181675_d();
        bufferbuilder.func_181662_b(right, top, 0.0D).func_181675_d();
        bufferbuilder.func_181662_b(left, top, 0.0D).func_181675_d();
        tessellator.func_78381_a();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Blend is left off afterwards even if it was on before the call.
        GL11.glDisable(GL11.GL_BLEND);
    }

	/**
	 * Builds up to three hint lines for what the crosshair points at, then, if no first line was
	 * made, falls back to status hints about jams, the parachute, holstering, fire mode, healing
	 * and bleeding. Most targets halve the distance, and the first line is drawn at 1.5 − dist / 4
	 * and the others at 1 − dist / 4, so at an original distance of 2 the scales are 1.25 and
	 * 0.75.
	 */
	private void renderTooltip(ScaledResolution res) {
		EntityPlayer player = mc.field_71439_g;
		CTBPlayer ctbPlayer = CTBPlayer.get(player);
		World world = mc.field_71441_e;
		String text = null;
		String text2 = null;
		String text3 = null;
		double dist = 0;
		boolean drawn = false;
		if (mc.field_71476_x != null) {
			if (mc.field_71476_x.field_72313_a == RayTraceResult.Type.BLOCK) {
				BlockPos pos = mc.field_71476_x.func_178782_a();
				// Get distance to block
				dist = (double) MathHelper.func_76133_a(mc.field_71439_g.func_174818_b(pos));
				// Get tile entity at position
				TileEntity tile = world.func_175625_s(pos);
				// Check block type
				if (tile instanceof TileEntityBFPickup) {
					TileEntityBFPickup block = (TileEntityBFPickup) tile;
					// An empty crate shows no text at all.
					if (!block.stack.func_190926_b()) {
						text = "Crate contains a " + ChatFormatting.AQUA + ""
								+ block.stack.func_82833_r();
						// delay counts ticks and integer division gives whole seconds, so 39 shows
						// as 1.
						if (block.delay > 0)
							text2 = ChatFormatting.DARK_RED + "Resupplies in "
									+ block.delay / 20 + " seconds";
						else
							text2 = ChatFormatting.WHITE + "Press "
									+ Keyboard.getKeyName(KeyBindings.interact
											.getKeyCode()) + " to pickup";
						dist /= 2;
					}
				} else if (tile instanceof TileBunkerDoor) {
					TileBunkerDoor block = (TileBunkerDoor) tile;
					text = "Bunker Door is "
							+ (block.locked ? ChatFormatting.DARK_RED
									+ "locked" : ChatFormatting.DARK_GREEN
									+ "unlocked");
					text2 = ChatFormatting.AQUA + "Shift + "
							+ Keyboard.getKeyName(KeyBindings.interact
									.getKeyCode());
				} else if (tile != null
						&& tile.func_145838_q() == CTB.ammoBox) {
					text = "Ammunition Crate";
					text2 = ChatFormatting.WHITE + "Press "
							+ ChatFormatting.AQUA
							+ Keyboard.getKeyName(KeyBindings.interact
									.getKeyCode()) + ChatFormatting.WHITE
							+ " to Resupply Ammo";
					dist /= 2;
				} else if (tile != null
						&& tile.func_145838_q() == CTB.medicalBox) {
					text = "Medical Crate";
					text2 = ChatFormatting.WHITE + "Press "
							+ ChatFormatting.AQUA
							+ Keyboard.getKeyName(KeyBindings.interact
									.getKeyCode()) + ChatFormatting.WHITE
							+ " to Resupply Medical Supplies";
					dist /= 2;
				} else if (tile != null
						&& (tile.func_145838_q() == CTB.barbedWire || tile
								.func_145838_q() == CTB.barbedWireFence)) {
					// Only wire cutters, matched by their name string, produce the hint; the empty
					// first line still counts as drawn and stops the fallback hints.
					if (player.func_184614_ca() != ItemStack.field_190927_a
							&& player
									.func_184614_ca()
									.func_77977_a()
									.equalsIgnoreCase(
											CTB.wirecutters.func_77658_a())) {
						text = "";
						text2 = ChatFormatting.WHITE + "Press "
								+ ChatFormatting.AQUA
								+ "Right Mouse Button"
								+ ChatFormatting.WHITE + " to cut wires";

						dist /= 2;
					}
				} else if (tile != null
						&& tile.func_145838_q().func_149739_a().contains("FP")) {
					// Only the player's own side's resupply block shows the hint: side 2 matches
					// axisFP, every other side allyFP.
					if (tile.func_145838_q() == (ctbPlayer.side == 2 ? CTB.axisFP
							: CTB.allyFP)) {
						text = ChatFormatting.WHITE
								+ "Press "
								+ ChatFormatting.AQUA
								+ Keyboard.getKeyName(KeyBindings.interact
										.getKeyCode()) + ChatFormatting.WHITE
								+ " to Resupply Satchel Charges";
						text2 = "";

						dist /= 2;
					}
				}
			} else if (mc.field_71476_x.field_72308_g != null
					&& CTBDataHandler.hasGame()) {
				dist = mc.field_71439_g.func_70011_f(
						mc.field_71476_x.field_72308_g.field_70165_t,
						mc.field_71476_x.field_72308_g.field_70163_u,
						mc.field_71476_x.field_72308_g.field_70161_v);
				// Show name and health of a teammate being looked at
				if (mc.field_71476_x.field_72308_g instanceof EntityPlayer) {
					EntityPlayer target = (EntityPlayer) mc.field_71476_x.field_72308_g;
					CTBPlayer otherPlayer = CTBPlayer.get(target);
					if (ctbPlayer.side == otherPlayer.side) {
						text = target.func_70005_c_();
						ChatFormatting color = ChatFormatting.AQUA;
						// Health above 15 shows aqua; 15 down to just over 10 yellow, down to just
						// over 5 red, then dark red.
						if (target.func_110143_aJ() <= 15) {
							if (target.func_110143_aJ() > 10)
								color = ChatFormatting.YELLOW;
							else if (target.func_110143_aJ() > 5)
								color = ChatFormatting.RED;
							else
								color = ChatFormatting.DARK_RED;
						}
						text2 = color
								+ ""
								+ Math.round(target.func_110143_aJ()
										/ target.func_110138_aP() * 100f)
								+ "% Health";
						if (otherPlayer.getClassName().equalsIgnoreCase(
								"Support")
								|| otherPlayer.getClassName()
										.equalsIgnoreCase("Paratrooper")) {
							ItemStack stack = target.func_184614_ca();
							if (stack != ItemStack.field_190927_a
									&& stack.func_77973_b() instanceof ItemGun) {
								ItemGun gun = (ItemGun) stack.func_77973_b();
								// For Support and Paratrooper teammates holding a gun that is
								// neither pistol nor revolver, the first of the gun's ammo types
								// found in the local player's inventory makes the third line
								// appear.
								if (gun.ammo != null
										&& gun.ammo.length > 0
										&& gun.gType != ItemGun.GunType.pistol
										&& gun.gType != ItemGun.GunType.revolver) {
									ItemAmmo ammo = null;
									for (int i = 0; i < gun.ammo.length; i++) {
										ItemStack checkStack = new ItemStack(
												gun.ammo[i]);
										if (mc.field_71439_g.field_71071_by
												.func_70431_c(checkStack)) {
											ammo = gun.ammo[i];
											break;
										}
									}

									if (ammo != null) {
										text3 = ChatFormatting.WHITE
												+ "Press "
												+ ChatFormatting.AQUA
												+ ""
												+ ChatFormatting.WHITE
												+ "to Resupply";
									}
								}
							}
						}
					}
				}
				// The distance to an entity is always halved, whether or not any text was made.
				dist /= 2;
			}

			int x = res.func_78326_a() / 2;
			// Shared baseline 7 + font height + 60 pixels above the bottom; the fallback hints
			// below move up or down from it.
			int y = res.func_78328_b() - 7
					- this.mc.field_71466_p.field_78288_b - 10 - 50;
			if (text != null) {
				renderCenteredTextScaledWithOutline(text, x, y, 1.5 - dist / 4);
				drawn = true;
			}

			if (text2 != null) {
				renderCenteredTextScaledWithOutline(text2, x, y + 14,
						1 - dist / 4);
			}

			if (text3 != null) {
				renderCenteredTextScaledWithOutline(text3, x, y + 24,
						1 - dist / 4);
			}
		}
		// Runs when nothing was aimed at or the target gave no first line.
		if (!drawn) {
			int x = res.func_78326_a() / 2;
			int y = res.func_78328_b() - 7 - this.mc.field_71466_p.field_78288_b
					- 10 - 50;
			CTBPlayer playerData = CTBPlayer.get(player);

			ItemStack stack = player.func_184614_ca();
			ItemStack offhand = player.func_184592_cb();

			// An off-hand jam is drawn 25 pixels higher than the main-hand hints so both can show
			// together.
			if (offhand.func_77973_b() instanceof ItemGun) {
				ItemGun gun = (ItemGun) offhand.func_77973_b();
				if (gun.isJammed(offhand)) {
					y = res.func_78328_b() - 7
							- this.mc.field_71466_p.field_78288_b - 10 - 75;
					renderCenteredTextScaledWithOutline(ChatFormatting.RED
							+ "Offhand gun is jammed! "
							+ ChatFormatting.DARK_RED
							+ (playerData.sighted == 1 ? "Stop aiming down sight"
									: "Right-Click" + ChatFormatting.RED
											+ " to unjam"), x, y, 1.5);
				}
			}
			// Parachute
			if (player.field_70143_R > 25
					&& player.field_71071_by
							.func_70431_c(new ItemStack(CTB.parachute))
					&& !playerData.parachuteDeployed
					&& player.func_184188_bt().isEmpty()
					&& (!CTBDataHandler.hasGame() || playerData.getNation()
							.equalsIgnoreCase("Germany"))) {
				y = res.func_78328_b() - 7
						- this.mc.field_71466_p.field_78288_b - 10 - 50;
				renderCenteredTextScaledWithOutline(ChatFormatting.WHITE
						+ "Press '" + ChatFormatting.AQUA
						+ Keyboard.getKeyName(KeyBindings.interact
								.getKeyCode()) + ChatFormatting.WHITE
						+ "' to deploy parachute", x, y, 1.5);
			} else if (stack != ItemStack.field_190927_a
					&& stack.func_77973_b() instanceof ItemGun) {
				ItemGun gun = (ItemGun) stack.func_77973_b();
				if (gun.isJammed(stack)) {
					y = res.func_78328_b() - 7
							- this.mc.field_71466_p.field_78288_b - 10 - 50;
					renderCenteredTextScaledWithOutline(ChatFormatting.RED
							+ "Gun is jammed! " + ChatFormatting.DARK_RED
							+ (playerData.sighted == 1 ? "Stop aiming down sight"
									: "Left-Click" + ChatFormatting.RED
											+ " to unjam"), x, y, 1.5);
				} else if (playerData.holster) {
					y = res.func_78328_b() - 7
							- this.mc.field_71466_p.field_78288_b - 10 - 30;
					renderCenteredTextScaledWithOutline(ChatFormatting.GRAY
							+ "Weapon Holstered", x, y, 1);
				} else if (CTBClientTicker.tactView || !CTBDataHandler.hasGame()) {
					// Shooting mode
					int mode = gun.getMode(stack);
					GunBuilder.FireModes modeName = gun.getFireMode(stack, mode);
					// Any single mode reads "Semi Auto"; on a gun whose first mode is auto, a rate
					// below or above the first mode's stats rate reads "Reduced Auto" or
					// "Increased Auto"; otherwise the mode's own name is shown.
					String modeText = modeName == GunBuilder.FireModes.single ? "Semi Auto"
							: gun.stats.fireModes[0] == GunBuilder.FireModes.auto
									&& gun.getRPM(stack, mode) < gun.stats.rpm[0] ? "Reduced Auto"
									: gun.stats.fireModes[0] == GunBuilder.FireModes.auto
											&& gun.getRPM(stack, mode) > gun.stats.rpm[0] ? "Increased Auto"
											: modeName.toString();

					// Offset by the length in characters, not pixels, before the text is centred
					// on x.
					x = res.func_78326_a() - 70 - modeText.length();
					y = res.func_78328_b() - 7
							- this.mc.field_71466_p.field_78288_b;
					renderCenteredTextScaledWithOutline(modeText, x, y, 1);
				}
				// The bleed-out warning is drawn over the main-hand hint's position whenever a gun
				// is held.
				if (playerData.fadeOut > 0) {
					x = res.func_78326_a() / 2;
					y = res.func_78328_b() - 7
							- this.mc.field_71466_p.field_78288_b - 10 - 50;
					renderCenteredTextScaledWithOutline(ChatFormatting.DARK_RED
							+ "You are bleeding out... " + ChatFormatting.RED
							+ "Heal yourself" + ChatFormatting.DARK_RED
							+ " or " + ChatFormatting.RED + "use a morphine",
							x, y, 1);
				}
			} else if (stack != ItemStack.field_190927_a
					&& stack.func_77973_b() instanceof ItemHeal) {
				y = res.func_78328_b() - 7
						- this.mc.field_71466_p.field_78288_b - 10 - 50;

				String msg = "yourself";
				// The medical kit heals others; any other healing item heals the holder.
				if (stack.func_77973_b().func_77658_a()
						.equalsIgnoreCase(CTB.medKit.func_77658_a()))
					msg = "other players";

				renderCenteredTextScaledWithOutline(ChatFormatting.WHITE

				+ "Press " + ChatFormatting.AQUA + "Right Mouse Button"
						+ ChatFormatting.WHITE + " to heal "
						+ ChatFormatting.YELLOW + msg, x, y, 1);
			} else if (playerData.fadeOut > 0) {
				y = res.func_78328_b() - 7
						- this.mc.field_71466_p.field_78288_b - 10 - 50;
				renderCenteredTextScaledWithOutline(ChatFormatting.DARK_RED
						+ "You are bleeding out... " + ChatFormatting.RED
						+ "Heal yourself" + ChatFormatting.DARK_RED + " or "
						+ ChatFormatting.RED + "use a morphine", x, y, 1);
			}
		}
	}

	/**
	 * Centres text at posX after scaling: half the text width times scale is taken off posX before
	 * the scale is applied. Formatting is stripped for the outline copies so their own colour
	 * codes cannot override the black, and the coloured string is drawn last on top.
	 */
	private static void renderCenteredTextScaledWithOutline(String string,
			int posX, int posY, double scale) {
		double halfDistance = (double) (mc.field_71466_p
				.func_78256_a(string) / 2f * scale);

		GL11.glPushMatrix();
		GL11.glTranslated(posX - halfDistance, posY, 0);
		GL11.glScaled(scale, scale, scale);

		String text = ChatFormatting.stripFormatting(string);
		// Black outline drawn around the text
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, -1, -1, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, 1, -1, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, -1, 1, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, 1, 1, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, 0, -1, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, -1, 0, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, 1, 0, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, 0, 1, 0);
		mc.field_71466_p.func_78276_b(string, 0, 0, 0xFFFFFF);

		GL11.glPopMatrix();
	}

	/**
	 * 1 warns about the enemy spawn; any other value shows a countdown of (limit −
	 * CTBClientTicker.outOfBounds) / 20 seconds, with limit 240 in a CTBV seat and 120 otherwise,
	 * so 40 gives (120 − 40) / 20 = 4s.
	 */
	private void renderLeaving(int outOfBounds) {
		ScaledResolution resolution = new ScaledResolution(this.mc);
		int width = resolution.func_78326_a();
		int height = resolution.func_78328_b();
		FontRenderer fontRenderer = this.mc.field_71466_p;
		String string;
		if (outOfBounds == 1) {
			string = ChatFormatting.BOLD + "Nearing Enemy Spawn! ";
		} else
			string = ChatFormatting.BOLD
					+ "Return to Battlefield! "
					+ (((CTB.ctbvInstalled && CTBVConnector.inSeat(mc.field_71439_g)) ? 240
							: 120) - CTBClientTicker.outOfBounds) / 20 + "s";
		fontRenderer.func_175063_a(string,
				width / 2 - fontRenderer.func_78256_a(string) / 2, height / 2
						- fontRenderer.field_78288_b / 2, 0xFFFFFF);
	}

	private void renderMoney(int money) {
		// Get width and height
		ScaledResolution resolution = new ScaledResolution(mc);
		int right_width = resolution.func_78326_a();
		int height = resolution.func_78328_b();

		// Calculate top corner
		int top_width = right_width / this.mc.field_71443_c;
		int top_height = height / this.mc.field_71440_d;

		FontRenderer fontRenderer = mc.field_71466_p;
		drawCenteredString(fontRenderer, ChatFormatting.DARK_GREEN + "$"
				+ money, top_width - (top_width / 4) * 2 + 15, top_height + 10,
				0xFFFFFF);
	}

	/**
	 * Each point gets its own row, 10 pixels lower per index starting at index + 2, coloured red
	 * below 30, yellow below 60, and plain above.
	 */
	private void renderCapturePointStatus(int index, String point, int progress) {
		// Get width and height
		ScaledResolution resolution = new ScaledResolution(mc);
		int right_width = resolution.func_78326_a();
		int height = resolution.func_78328_b();
		// Calculate top corner
		int top_width = right_width / this.mc.field_71443_c;
		int top_height = height / this.mc.field_71440_d;

		FontRenderer fontRenderer = mc.field_71466_p;
		drawCenteredString(fontRenderer, "      " + point
				+ ": "
				+ (progress < 30 ? ChatFormatting.RED
						: progress < 60 ? ChatFormatting.YELLOW
								: ChatFormatting.RESET) + "%" + progress,
				top_width - (top_width / 4) * 2 + 15, top_height + 10
						* (index + 2), 0xFFFFFF);
	}

	/**
	 * Centres by taking half the string's width off the x position.
	 */
	public static void drawCenteredString(FontRenderer par1FontRenderer,
			String par2Str, int par3, int par4, int par5) {
		par1FontRenderer.func_175063_a(par2Str,
				par3 - par1FontRenderer.func_78256_a(par2Str) / 2, par4, par5);
	}

	public void drawString(FontRenderer par1FontRenderer, String par2Str,
			int par3, int par4, int par5) {
		par1FontRenderer.func_175063_a(par2Str, par3, par4, par5);
	}

    //Draws the gun's rear sight scope texture centred on the screen
    private void renderOverlay(int width, int height, ItemStack stack, ItemGun gun) {
        // Nothing is drawn when the gun has no rear sight. The quad is four times the screen
        // height wide around the centre and the full height tall, so at height 240 it spans 960
        // pixels and its sides run off a normal screen.
        if (gun.getRearSight(stack)!=null) {

            GL11.glEnable(GL11.GL_NORMALIZE);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(770, 771);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(false);
            OpenGlHelper.func_148821_a(770, 771, 1, 0);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            mc.func_110434_K().func_110577_a(gun.getRearSight(stack).lowScope);
            Tessellator tessellator = Tessellator.func_178181_a();
            BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
            bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
            bufferbuilder.func_181662_b(width / 2F - (2 * height), height, -90.0).func_187315_a(0.0, 1.0).func_181675_d();
            bufferbuilder.func_181662_b(width / 2F + (2 * height), height, -90.0).func_187315_a(1.0, 1.0).func_181675_d();
            bufferbuilder.func_181662_b(width / 2F + (2 * height), 0, -90.0).func_187315_a(1.0, 0.0).func_181675_d();
            bufferbuilder.func_181662_b(width / 2F - (2 * height), 0, -90.0).func_187315_a(0.0, 0.0).func_181675_d();
            tessellator.func_78381_a();

            GL11.glDepthMask(true);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDisable(GL11.GL_NORMALIZE);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Same full-height quad as the rear-sight overlay but with a given texture; it also turns
     * lighting off and leaves it off.
     */
    private void renderScope(int width, int height, ResourceLocation tex) {

        GL11.glEnable(GL11.GL_NORMALIZE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glBlendFunc(770, 771);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        OpenGlHelper.func_148821_a(770, 771, 1, 0);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        mc.func_110434_K().func_110577_a(tex);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(width / 2F - (2 * height), height, -90.0).func_187315_a(0.0, 1.0).func_181675_d();
        bufferbuilder.func_181662_b(width / 2F + (2 * height), height, -90.0).func_187315_a(1.0, 1.0).func_181675_d();
        bufferbuilder.func_181662_b(width / 2F + (2 * height), 0, -90.0).func_187315_a(1.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(width / 2F - (2 * height), 0, -90.0).func_187315_a(0.0, 0.0).func_181675_d();
        tessellator.func_78381_a();

        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_NORMALIZE);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void renderOverlay(int width, int height, int type){
        renderOverlay(width, height, type, null);
    }

    /**
     * Draws one full-screen textured quad chosen by type. 24250 keeps the caller's colour; 0 fades
     * by spawnTime / 20, or deathTime / 25 in free-for-all and / 35 otherwise, so 51 gives about
     * 1.46, which OpenGL clamps to 1; 1 takes zombie stage z1 below 330 ticks up to z4 from 770,
     * so 600 gives z3; 2 tints black by fadeOut or missing blood; 3 is binoculars; 5 fades with
     * blood; any other type uses tex, at half alpha for 9001.
     */
    private void renderOverlay(int width, int height, int type, ResourceLocation tex) {
        CTBPlayer p = CTBPlayer.get(mc.field_71439_g);

        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        GL11.glEnable(GL11.GL_NORMALIZE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(770, 771);
        if (type != 24250)
            GL11.glColor4f(1.0F, 1.0F, 1.0F, type == 9001 ? 0.5F : 1.0F);

        GL11.glDisable(GL11.GL_ALPHA_TEST);
        ResourceLocation texture;
        if (type==24250) {
            texture = new ResourceLocation("ctb:textures/gui/overlay/z1.png");
        } else if (type == 0) {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, (CTBClientTicker.spawnTime > 0) ? CTBClientTicker.spawnTime / 20F : CTBDataHandler.isFFA() ? CTBClientTicker.deathTime / 25F : CTBClientTicker.deathTime / 35F);
            texture = new ResourceLocation("ctb:textures/gui/overlay/dead.png");
        } else if (type==1) {
            int dur = mc.field_71439_g.func_70660_b(CTB.zombie).func_76459_b();
            int level = (dur<330) ? 1 : (dur<550) ? 2 : (dur<770) ? 3 : 4  ;
            texture = new ResourceLocation("ctb:textures/gui/overlay/z" + level + ".png");
        } else if (type == 2) {
            if (p.fadeOut>0){
                int dur = p.fadeOut;
                GL11.glColor4f(0, 0, 0, (100-dur)*0.01F);
            } else {
                GL11.glColor4f(0, 0, 0, (100.0F - p.blood) * 0.01F);
            }
            texture = new ResourceLocation("ctb:textures/gui/overlay/bOverlay.png");
        } else if (type == 3) {
            texture = new ResourceLocation("ctb:textures/gui/overlay/binocs.png");
        } else if (type == 5) {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, p.blood * 0.01F);
            texture = new ResourceLocation("ctb:textures/gui/overlay/dying.png");
        } else {
            texture = tex;
        }
        // With a null texture nothing is drawn and the state is not restored here.
        if (texture != null) {

            mc.func_110434_K().func_110577_a(texture);
            Tessellator tessellator = Tessellator.func_178181_a();
            BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
            bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
            bufferbuilder.func_181662_b(0, height, -90.0).func_187315_a(0.0, 1.0).func_181675_d();
            bufferbuilder.func_181662_b(width, height, -90.0).func_187315_a(1.0, 1.0).func_181675_d();
            bufferbuilder.func_181662_b(width, 0, -90.0).func_187315_a(1.0, 0.0).func_181675_d();
            bufferbuilder.func_181662_b(0, 0, -90.0).func_187315_a(0.0, 0.0).func_181675_d();
            tessellator.func_78381_a();

            GL11.glDepthMask(true);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @SideOnly(Side.CLIENT)
    private Timer getClientTimer()
    {
        // Reads Minecraft's private timer field by reflection, trying each of the two names
        // listed.
        return (Timer) ObfuscationReflectionHelper.getPrivateValue(Minecraft.class, mc, new String[] { "timer", "field_71428_T" });
    }

    private int bleedTime = 20;

    //Replaces the vanilla main menu and multiplayer screen with the CTB main menu
    @SideOnly(Side.CLIENT)
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public void onGuiOpen(GuiOpenEvent event) {
        // With badFile set, no screen is replaced or cancelled.
        if (badFile)
            return;
        if (event.getGui() != null) {
            // Vanilla main menus are swapped for the CTB one unless CTB.useCustomMainMenu is set;
            // subclasses of GuiCTBMainMenu pass through untouched.
            if (event.getGui() instanceof GuiMainMenu && !(event.getGui() instanceof GuiCTBMainMenu) && !CTB.useCustomMainMenu) {
                loadMainMenu();
                event.setCanceled(true);
            } else if (event.getGui().getClass() == GuiMultiplayer.class && CTBClientTicker.prevGui.getClass()!= GuiCTBMainMenu.class){
                loadMainMenu();
                event.setCanceled(true);
            }

            // The creative screen may not open over the CTB inventory.
            if (event.getGui() instanceof GuiContainerCreative && mc.field_71462_r instanceof GuiCTBInventory) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Assigns the screen directly instead of going through the screen-opening call, so no second
     * GuiOpenEvent comes back into onGuiOpen; the screen is then given mc and the scaled size and
     * initialised.
     */
    private void loadMainMenu() {
        ScaledResolution scaledresolution = new ScaledResolution(mc);
        int scaledWidth = scaledresolution.func_78326_a();
        int scaledHeight = scaledresolution.func_78328_b();

        mc.field_71462_r = new GuiCTBMainMenu();
        mc.field_71462_r.func_146280_a(mc, scaledWidth, scaledHeight);
        mc.field_71462_r.func_73866_w_();
    }


    @SubscribeEvent
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post event) {
        GuiScreen screen = event.getGui();
        if (screen instanceof GuiOptions) {
            // Button 501 sits at the left under the vanilla options; actionPerformed opens
            // GuiSettings for it.
            event.getButtonList().add(new GuiCTBButton(501, screen.field_146294_l / 2 - 155, screen.field_146295_m / 6 + 168, 60, 20, "CTB"));
        } else if (screen instanceof GuiGameOver && !(screen instanceof GuiCTBGameOver) && CTBDataHandler.hasGame()) {
            // A vanilla death screen during a game is replaced by GUI 32, the CTB game-over
            // screen, once the player's field_70725_aQ is 0 or less.
            if (mc.field_71439_g.field_70725_aQ<=0) {
                mc.field_71439_g.openGui(CTB.instance, 32, mc.field_71441_e, 0, 0, 0);
            }
        }
        // Button 777 goes just above the survival inventory and 30 pixels below the creative one;
        // both send the same request.
        if (screen instanceof GuiInventory && !(screen instanceof GuiCTBInventory)) {
            int guiTop = ((GuiInventory)screen).getGuiTop();
            int guiLeft = ((GuiInventory)screen).getGuiLeft();
            event.getButtonList().add(new GuiCTBButton(777, guiLeft, guiTop-20, 100, 20, "CtB Inventory"));
        }
        if (screen instanceof GuiContainerCreative) {
            int guiTop = ((GuiContainerCreative)screen).getGuiTop();
            int guiLeft = ((GuiContainerCreative)screen).getGuiLeft();
            event.getButtonList().add(new GuiCTBButton(777, guiLeft, guiTop+((GuiContainerCreative)screen).getYSize()+30, 100, 20, "CtB Inventory"));
        }
    }

    @SubscribeEvent
    public void actionPerformed(GuiScreenEvent.ActionPerformedEvent event){
        if (event.getGui() instanceof GuiOptions) {
            // Button ids are only checked on the screen that added them, so 501 and 777 only need
            // to be distinct per screen.
            if (event.getButton().field_146127_k == 501) {
                mc.func_147108_a(new GuiSettings());
            }
        }
        if ((event.getGui() instanceof GuiInventory || event.getGui() instanceof GuiContainerCreative)) {
            if (event.getButton().field_146127_k == 777) {
                // The server is asked to open GUI 36, which getClientGuiElement turns into
                // GuiCTBInventory.
                CTB.ctbChannel.sendToServer(new PacketOpenGui(mc.field_71439_g, 36));
            }
        }
    }

    @SubscribeEvent
    public void onPotionUpdate(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase entityLiving = event.getEntityLiving();

        // On the update where the zombie effect is down to 1 tick, a player is reported to the
        // server with kill type 2 and the effect is removed before it can end on its own.
        if (entityLiving.func_70644_a(CTB.zombie) && entityLiving.func_70660_b(CTB.zombie).func_76459_b() == 1) {
            if (entityLiving instanceof EntityPlayer) {
                CTB.ctbChannel.sendToServer(new PacketKill((EntityPlayer) entityLiving, 2));
            }
            entityLiving.func_184589_d(CTB.zombie);
        }
        // The blood effect is also removed at 1 tick, without any packet.
        if (entityLiving.func_70644_a(CTB.blood) && entityLiving.func_70660_b(CTB.blood).func_76459_b() == 1) {
            entityLiving.func_184589_d(CTB.blood);
        }
    }

    @SubscribeEvent
    public void onDeathEvent(LivingDeathEvent event) {
        EntityLivingBase entityLiving = event.getEntityLiving();

        // Only a death whose source entity is an EntityCTBZombie sends kill type 2.
        if (event.getSource().func_76364_f() != null && event.getSource().func_76364_f()  instanceof EntityCTBZombie) {
            if (entityLiving instanceof EntityPlayer) {
                CTB.ctbChannel.sendToServer(new PacketKill((EntityPlayer) entityLiving, 2));
            }
        }
        if (entityLiving instanceof EntityPlayer) {
            CTBPlayer p = CTBPlayer.get((EntityPlayer) entityLiving);
            // Blood is reset to full for every dying player, and only the local player's data is
            // sent back and the manned gun cleared.
            p.blood = 100;
            if (entityLiving == mc.field_71439_g) {
                CTB.ctbChannel.sendToServer(new PacketCTBPlayer((EntityPlayer) entityLiving));
                CTBClientTicker.mg = null;
            }
        }
    }

    /**
     * Particles tracked and drawn by this class itself; onWorldRender draws them and updateSmoke
     * ages them.
     */
    private static ArrayList<ParticleSmoke> smokes = new ArrayList<>();

    /**
     * Each particle is ticked and dropped once func_187113_k returns false; stepping i back after
     * a removal keeps the next one from being skipped, so with [a, b, c] and b expiring at i = 1,
     * c is still visited at i = 1.
     */
    static void updateSmoke(){
        for(int i = 0; i < smokes.size(); i++) {
            ParticleSmoke smoke = smokes.get(i);
            smoke.func_189213_a();
            if (!smoke.func_187113_k()) {
                smokes.remove(smoke);
                i--;
            }
        }
    }

    public static void addSmoke(ParticleSmoke smoke) {
        smokes.add(smoke);
    }
    
    public static Vec3d point1 = new Vec3d(0,0,0);
    public static Vec3d point2 = new Vec3d(0,0,0);

    public boolean isObfuscated;

    /**
     * Camera roll in degrees; applyCameraRoll decays it toward 0 each camera setup.
     */
    public static float rollAmount = 0.0f;

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onWorldRender(RenderWorldLastEvent event)
    {
        EntityPlayer player = mc.field_71439_g;
        // Interpolates between the last and current tick: last 10, current 12 and partial ticks
        // 0.25 give 10.5.
        double x = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * event.getPartialTicks();
        double y = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * event.getPartialTicks();
        double z = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * event.getPartialTicks();
        Entity renderViewEntity = mc.func_175606_aa();
        // While the view is on another entity, positions are taken relative to that entity instead
        // of the player.
        if (renderViewEntity != player)
        {
            x = renderViewEntity.field_70142_S + (renderViewEntity.field_70165_t - renderViewEntity.field_70142_S) * event
                    .getPartialTicks();
            y = renderViewEntity.field_70137_T + (renderViewEntity.field_70163_u - renderViewEntity.field_70137_T) * event
                    .getPartialTicks();
            z = renderViewEntity.field_70136_U + (renderViewEntity.field_70161_v - renderViewEntity.field_70136_U) * event
                    .getPartialTicks();
        }
        CTBPlayer ctbPlayer = CTBPlayer.get(player);
        World world = mc.field_71441_e;
        Tessellator tessellator;
        BufferBuilder worldrenderer;

        glPushMatrix();
        {
            glDepthMask(false);
            glDisable(GL_CULL_FACE);
            glPushMatrix();
            {
                try
                {
                    for (ParticleSmoke smoke : smokes)
                    {
                        float pitch = smoke.rotationPitch;
                        glEnable(GL_NORMALIZE);
                        glEnable(GL_BLEND);
                        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
                        glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                        // 0.017453292 is π / 180, turning the degree angles into radians for the
                        // rotation terms handed to the particle.
                        float angleCos = MathHelper.func_76134_b(smoke.getAngle() * 0.017453292F);
                        float angleSin = MathHelper.func_76126_a(smoke.getAngle() * 0.017453292F);
                        float rotationYZ = -angleSin * MathHelper.func_76126_a(pitch * 0.017453292F);
                        float rotationXY = angleCos * MathHelper.func_76126_a(pitch * 0.017453292F);
                        float pitchCos = MathHelper.func_76134_b(pitch * 0.017453292F);
                        smoke.func_180434_a(Tessellator.func_178181_a().func_178180_c(), null, event.getPartialTicks(),
                                angleCos, pitchCos, angleSin, rotationYZ, rotationXY);
                        glDisable(GL_NORMALIZE);
                        glDisable(GL_BLEND);
                        glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    }
                    glEnable(GL_NORMALIZE);
                    glEnable(GL_BLEND);
                    glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                }
                catch (ConcurrentModificationException ex)
                {

                }
            }
            glPopMatrix();
            glEnable(GL_CULL_FACE);
            glDepthMask(true);
        }
        glPopMatrix();
        glPushMatrix();
        {
            // Isolation barrier walls around the play area
            if (CTBDataHandler.gameType != null &&
                    CTBDataHandler.gameType == GameType.ISOLATION &&
                    CTBClientTicker.barrierPos != null)
            {
                // Eight corners of the barrier box at fixed world heights −100 and 100, half-width
                // barrierSize around barrierPos; each is then shifted by the camera position.
                Vector3f[] hitbox = new Vector3f[]{
                        new Vector3f((float) CTBClientTicker.barrierPos.x - CTBClientTicker.barrierSize, -100,
                                (float) CTBClientTicker.barrierPos.z - CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x + CTBClientTicker.barrierSize, -100,
                                (float) CTBClientTicker.barrierPos.z - CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x - CTBClientTicker.barrierSize, 100,
                                (float) CTBClientTicker.barrierPos.z - CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x + CTBClientTicker.barrierSize, 100,
                                (float) CTBClientTicker.barrierPos.z - CTBClientTicker.barrierSize),

                        new Vector3f((float) CTBClientTicker.barrierPos.x - CTBClientTicker.barrierSize, -100,
                                (float) CTBClientTicker.barrierPos.z + CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x + CTBClientTicker.barrierSize, -100,
                                (float) CTBClientTicker.barrierPos.z + CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x - CTBClientTicker.barrierSize, 100,
                                (float) CTBClientTicker.barrierPos.z + CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x + CTBClientTicker.barrierSize, 100,
                                (float) CTBClientTicker.barrierPos.z + CTBClientTicker.barrierSize)};

                for (Vector3f vec : hitbox)
                {
                    vec.x -= x;
                    vec.y -= y;
                    vec.z -= z;
                }

                glDisable(GL_ALPHA_TEST);
                glDisable(GL_LIGHTING);
                glDisable(GL_CULL_FACE);
                glDepthMask(false);
                glEnable(GL_DEPTH_TEST);
                glEnable(GL_BLEND);
                glBlendFunc(770, 771);
                glLineWidth(2.0F);
                glDisable(GL_TEXTURE_2D);
                tessellator = Tessellator.func_178181_a();
                worldrenderer = tessellator.func_178180_c();
                worldrenderer.func_181668_a(7, DefaultVertexFormats.field_181705_e);

                glColor4f(0.25F, 0.5F, 0.25F, 0.5F);
                glPushMatrix();
                // Four vertical walls: the low-z side, the high-z side, then the low-x and high-x
                // sides; there are no top or bottom faces.
                glBegin(GL_QUADS);
                {
                    glVertex3f(hitbox[0].x, hitbox[0].y, hitbox[0].z);
                    glVertex3f(hitbox[2].x, hitbox[2].y, hitbox[2].z);
                    glVertex3f(hitbox[3].x, hitbox[3].y, hitbox[3].z);
                    glVertex3f(hitbox[1].x, hitbox[1].y, hitbox[1].z);

                    glVertex3f(hitbox[4].x, hitbox[4].y, hitbox[4].z);
                    glVertex3f(hitbox[6].x, hitbox[6].y, hitbox[6].z);
                    glVertex3f(hitbox[7].x, hitbox[7].y, hitbox[7].z);
                    glVertex3f(hitbox[5].x, hitbox[5].y, hitbox[5].z);

                    glVertex3f(hitbox[0].x, hitbox[0].y, hitbox[0].z);
                    glVertex3f(hitbox[2].x, hitbox[2].y, hitbox[2].z);
                    glVertex3f(hitbox[6].x, hitbox[6].y, hitbox[6].z);
                    glVertex3f(hitbox[4].x, hitbox[4].y, hitbox[4].z);

                    glVertex3f(hitbox[1].x, hitbox[1].y, hitbox[1].z);
                    glVertex3f(hitbox[3].x, hitbox[3].y, hitbox[3].z);
                    glVertex3f(hitbox[7].x, hitbox[7].y, hitbox[7].z);
                    glVertex3f(hitbox[5].x, hitbox[5].y, hitbox[5].z);
                }
                glEnd();
                glPopMatrix();
                glColor4f(1, 1, 1, 1);
                tessellator.func_78381_a();
                glDepthMask(true);
                glEnable(GL_TEXTURE_2D);
                glEnable(GL_LIGHTING);
                glEnable(GL_CULL_FACE);
            }
        }
        glPopMatrix();
        // With mc.field_71474_y.field_74330_P on, destruction bounds draw in dark red and physics
        // bounds in yellow.
        if (mc.field_71474_y.field_74330_P)
        {
            drawDestructionBounds(x, y, z, 0);
            drawDestructionBounds(x, y, z, 1);
        }

        glDisable(GL_LIGHTING);
        glDisable(GL_DEPTH_TEST);

        // Base labels show with the tactical view, with field_74330_P, or during the player's
        // first 200 ticks.
        if (CTBClientTicker.tactView || mc.field_71474_y.field_74330_P || player.field_70173_aa < 200)
        {
            if (CTBDataHandler.hasGame())
            {
                {
                    for (int i = 0; i < CTBDataHandler.bases.size(); i++)
                    {
                        CTBBase base = CTBDataHandler.bases.get(i);
                        // In Final Stand the attacking side's own bases are left out.
                        if (CTBDataHandler.gameType != GameType.FINALSTAND ||
                                base.side != CTBDataHandler.attackingSide)
                        {
                            if (base != null)
                            {
                                // Neutral bases or a player without a side get no colour;
                                // otherwise the player's own bases are aqua and the enemy's dark
                                // red.
                                String s = base.side != 0 && ctbPlayer.side != 0 ? ctbPlayer.side == base.side ?
                                        ChatFormatting.AQUA.toString() : ChatFormatting.DARK_RED.toString() : "";
                                drawString(s + base.name + ChatFormatting.RESET,
                                        -x + base.position.x + 0.5, -y + (base.position.y + 4.5) + 10.0,
                                        -z + base.position.z + 0.5, 10.0F);
                                if (mc.field_71474_y.field_74330_P && (base.side != 0 || CTBDataHandler.gameType.equals(
                                        GameType.WARZONE) || CTBDataHandler.gameType.equals(GameType.KOTH)))
                                {
                                    try
                                    {
                                        for (CTBBase req : CTBDataHandler.bases)
                                        {
                                            // A pointer is drawn to each base one layer further
                                            // with the same original side, red when that side is
                                            // 2.
                                            if (req.layer == base.layer + 1 && req.originalSide == base.originalSide)
                                            {
                                                drawBasePointer(base, req, -x + 0.5, -y + 1.0, -z + 0.5,
                                                        base.originalSide == 2);
                                            }
                                        }
                                    } catch (ConcurrentModificationException ex)
                                    {

                                    }
                                    drawBaseCap(base, x, y, z);
                                }
                                ArrayList<CTBBase> bases = new ArrayList<CTBBase>();
                                // Only bases in the current next-capture list, or every base in
                                // KOTH, get the floating icon.
                                if (CTBDataHandler.isBaseGamemode())
                                {
                                    bases.addAll(CTBClientTicker.getNextCP(0));
                                    bases.addAll(CTBClientTicker.getNextCP(1));
                                    bases.addAll(CTBClientTicker.getNextCP(2));
                                }
                                if (CTBDataHandler.gameType == GameType.KOTH)
                                {
                                    bases = CTBDataHandler.bases;
                                }
                                glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                                if (bases.contains(base))
                                {
                                    mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/" +
                                            (CTBDataHandler.gameType == GameType.KOTH ? "hill" :
                                                    base.side == 0 ? "wut"
                                                            :
                                                            base.side == 1 ? CTBDataHandler.allyIcon : CTBDataHandler.axisIcon) + "base.png"));
                                    drawBaseIcon(base, -x, -y + 10, -z);
                                }
                                glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                            }
                        }
                    }
                }
            }
        }
        mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/spot_marker.png"));
        glEnable(GL_BLEND);
        glBlendFunc(770, 771);
        for (MarkedPosition pos : CTBClientTicker.markedPositions)
        {
            glPushMatrix();
            {
                glColor4f(1, 1, 1, 0.75F);
                drawIcon(pos.posX, pos.posY, pos.posZ, -x, -y, -z);
                glColor4f(1, 1, 1, 1);
            }
            glPopMatrix();
        }
        glDisable(GL_BLEND);

        try
        {
            for (Object obj : world.field_73010_i)
            {
                EntityPlayer player1 = (EntityPlayer) obj;
                CTBPlayer ctbPlayer1 = CTBPlayer.get(player1);
                // Squad mates are alive teammates in the same squad; with the tactical view they
                // get a battalion badge, a leader or member icon by squadSlot, a name and a health
                // line, and are always skipped after.
                if (player1 != player && ctbPlayer1.side == ctbPlayer.side && ctbPlayer1.squad == ctbPlayer.squad && !ctbPlayer1.dead &&
                        ctbPlayer1.deathTime <= 0)
                {
                    int squad = ctbPlayer1.squad;
                    if (squad >= 0 && CTBClientTicker.tactView)
                    {
                        String sName = ctbPlayer1.side == 2 ? "axis" : "ally";
                        // Anyone within 5 blocks of the lobby spawn gets no marker.
                        if (player1.func_70011_f(CTBDataHandler.lobbySpawn.x, CTBDataHandler.lobbySpawn.y,
                                CTBDataHandler.lobbySpawn.z) < 5)
                        {
                            continue;
                        }
                        glEnable(GL_BLEND);
                        glBlendFunc(770, 771);
                        // A battalion badge is only drawn when the registered battalion's
                        // alignment matches the player's side.
                        if (!ctbPlayer1.battalion.isEmpty() && BattalionRegistry.getBattalion(ctbPlayer1.battalion) !=
                                null && BattalionRegistry.getBattalion(ctbPlayer1.battalion).alignment ==
                                ctbPlayer1.side)
                        {
                            mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/battalions/" +
                                    ctbPlayer1.battalion + ".png"));
                            glColor4f(1, 1, 1, 1);
                            drawPlayerIcon(player1, -x, -y + 0.6F, -z, event.getPartialTicks(), 0.3F);
                        }
                        mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/classes/" +
                                (ctbPlayer1.squadSlot == 0 ? sName + "_squad_leader" : sName + "_squad_member") +
                                ".png"));
                        glColor4f(1, 1, 1, 0.75F);
                        drawPlayerIcon(player1, -x, -y, -z, event.getPartialTicks(), 0.6F);
                        glEnable(GL_TEXTURE_2D);
                        glEnable(GL_LIGHTING);
                        glEnable(GL_CULL_FACE);
                        drawString(player1.func_70005_c_(),
                                -x + (player1.field_70169_q + (player1.field_70165_t - player1.field_70169_q) * event.getPartialTicks()),
                                -y + 2.4F + (player1.field_70167_r + (player1.field_70163_u - player1.field_70167_r) * event
                                        .getPartialTicks()),
                                -z + (player1.field_70166_s + (player1.field_70161_v - player1.field_70166_s) * event.getPartialTicks()),
                                1.5F);
                        // The percentage assumes 20 maximum health, so 15 shows as 75%.
                        drawString(
                                (
                                        player1.func_110143_aJ() < 5.0F ? ChatFormatting.DARK_RED.toString() :
                                                player1.func_110143_aJ() < 10.0F ? ChatFormatting.RED.toString() :
                                                        player1.func_110143_aJ() < 16.0F ? ChatFormatting.YELLOW.toString() :
                                                                ChatFormatting.RESET.toString()
                                ) + "" +
                                        Math.round(player1.func_110143_aJ() / 20.0F * 100.0F) + "%" + " Health",
                                -x + (player1.field_70169_q + (player1.field_70165_t - player1.field_70169_q) * event.getPartialTicks()),
                                -y + (player1.field_70167_r + (player1.field_70163_u - player1.field_70167_r) * event
                                        .getPartialTicks()) + 2.15F, -z + (player1.field_70166_s + (player1.field_70161_v - player1
                                        .field_70166_s) * event.getPartialTicks()), 1.0F);
                        glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    }
                    continue;
                }
                // Other live teammates outside the squad get only the battalion badge and the
                // health line.
                if (player1 != player && ctbPlayer1.side == ctbPlayer.side && !ctbPlayer1.dead &&
                        ctbPlayer1.deathTime <= 0)
                {
                    if (!ctbPlayer1.battalion.isEmpty() && BattalionRegistry.getBattalion(ctbPlayer1.battalion) !=
                            null && BattalionRegistry.getBattalion(ctbPlayer1.battalion).alignment ==
                            ctbPlayer1.side)
                    {
                        glEnable(GL_DEPTH_TEST);
                        glEnable(GL_BLEND);
                        glBlendFunc(770, 771);
                        mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/battalions/" +
                                ctbPlayer1.battalion + ".png"));
                        glColor4f(1, 1, 1, 1);
                        drawPlayerIcon(player1, -x, -y - 0.3F, -z, event.getPartialTicks(), 0.3F);
                        glEnable(GL_TEXTURE_2D);
                        glEnable(GL_LIGHTING);
                        glEnable(GL_CULL_FACE);
                    }
                    glEnable(GL_DEPTH_TEST);
                    drawString(
                            (
                                    player1.func_110143_aJ() < 5.0F ? ChatFormatting.DARK_RED.toString() :
                                            player1.func_110143_aJ() < 10.0F ? ChatFormatting.RED.toString() :
                                                    player1.func_110143_aJ() < 16.0F ? ChatFormatting.YELLOW.toString() :
                                                            ChatFormatting.RESET.toString()
                            ) + "" +
                                    Math.round(player1.func_110143_aJ() / 20.0F * 100.0F) + "%" + " Health",
                            -x + (player1.field_70169_q + (player1.field_70165_t - player1.field_70169_q) * event.getPartialTicks()),
                            -y + (player1.field_70167_r + (player1.field_70163_u - player1.field_70167_r) * event
                                    .getPartialTicks()) + 2.15F, -z + (player1.field_70166_s + (player1.field_70161_v - player1
                                    .field_70166_s) * event.getPartialTicks()), 1.0F);
                    glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    continue;
                }
                // The players left after this are the local player in third person and teammates
                // who are dead or dying, and only in Isolation.
                if (player1 == mc.field_71439_g && mc.field_71474_y.field_74320_O == 0 ||
                        ctbPlayer1.side != ctbPlayer.side || CTBDataHandler.gameType != GameType.ISOLATION)
                {
                    continue;
                }
                // Isolation team colour
                switch (ctbPlayer.side)
                {
                    case 1:
                        glColor4f(1.0F, 0.25F, 0.25F, 1.0F);
                        break;
                    case 2:
                        glColor4f(0.5F, 1.0F, 0.5F, 1.0F);
                        break;
                    case 3:
                        glColor4f(0.5F, 0.5F, 1.0F, 1.0F);
                        break;
                    case 4:
                        glColor4f(0.75F, 0.25F, 1.0F, 1.0F);
                        break;
                    case 5:
                        glColor4f(1.0F, 0.5F, 0.75F, 1.0F);
                        break;
                    case 6:
                        glColor4f(1.0F, 1.0F, 0.5F, 1.0F);
                        break;
                    case 7:
                        glColor4f(0.75F, 0.75F, 0.75F, 1.0F);
                        break;
                    case 8:
                        glColor4f(0.1F, 0.1F, 0.1F, 1.0F);
                        break;
                    default:
                        break;
                }
                mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/classes/isolation_ally.png"));
                drawPlayerIcon(player1, -x, -y, -z, event.getPartialTicks(), 0.6F);
                glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            }
        } catch (ConcurrentModificationException ex)
        {
        }

        glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        glEnable(GL_DEPTH_TEST);
        glEnable(GL_LIGHTING);

        // These labels show only with the player's field_75098_d flag and field_74330_P both on; a
        // position left at 0, 0, 0 counts as unset and is not drawn.
        if (CTBDataHandler.hasGame() && player.field_71075_bZ.field_75098_d && mc.field_71474_y.field_74330_P)
        {
            Position lobbySpawn = CTBDataHandler.lobbySpawn;
            if (lobbySpawn.x != 0.0 || lobbySpawn.y != 0.0 || lobbySpawn.z != 0.0)
            {
                drawString(ChatFormatting.YELLOW + "Lobby", -x + lobbySpawn.x + 0.5, -y + lobbySpawn.y + 1.0,
                        -z + lobbySpawn.z + 0.5);
            }
            Position centralPoint = CTBDataHandler.centralPoint;
            if (centralPoint.x != 0.0 || centralPoint.y != 0.0 || centralPoint.z != 0.0)
            {
                drawString(ChatFormatting.YELLOW + "Central Fighting Point", -x + centralPoint.x + 0.5,
                        -y + centralPoint.y + 1.0, -z + centralPoint.z + 0.5);
            }
            for (int i = 0; i < CTBDataHandler.allyPathPoints.size(); i++)
            {
                Position pos = CTBDataHandler.allyPathPoints.get(i);
                String s = ChatFormatting.BLUE + "\\/";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
            for (int i = 0; i < CTBDataHandler.axisPathPoints.size(); i++)
            {
                Position pos = CTBDataHandler.axisPathPoints.get(i);
                String s = ChatFormatting.DARK_RED + "\\/";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
        }
        if (CTBDataHandler.hasGame() &&
                (CTBDataHandler.gameType == GameType.FRONTLINE || CTBDataHandler.gameType == GameType.QUICKSKIRMISH) &&
                player.field_71075_bZ.field_75098_d && mc.field_71474_y.field_74330_P)
        {
            for (int i = 0; i < CTBDataHandler.axisSpawns.size(); i++)
            {
                Position pos = CTBDataHandler.axisSpawns.get(i);
                String s = ChatFormatting.DARK_RED + "Axis Spawn";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
            for (int i = 0; i < CTBDataHandler.allySpawns.size(); i++)
            {
                Position pos = CTBDataHandler.allySpawns.get(i);
                String s = ChatFormatting.BLUE + "Ally Spawn";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
        }
        if (CTBDataHandler.hasGame() && CTBDataHandler.gameType == GameType.QUICKSKIRMISH &&
                player.field_71075_bZ.field_75098_d && mc.field_71474_y.field_74330_P)
        {
            for (int i = 0; i < CTBDataHandler.axisSpawns.size(); i++)
            {
                Position pos = CTBDataHandler.axisSpawns.get(i);
                String s = ChatFormatting.DARK_RED + "Axis Spawn";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
            for (int i = 0; i < CTBDataHandler.allySpawns.size(); i++)
            {
                Position pos = CTBDataHandler.allySpawns.get(i);
                String s = ChatFormatting.BLUE + "Ally Spawn";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
        }
        // Frontline uses the same two lists for vehicle spawns and drops their colour codes.
        if (CTBDataHandler.hasGame() && (CTBDataHandler.gameType == GameType.ASSAULT ||
                CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND ||
                CTBDataHandler.gameType == GameType.FRONTLINE) && player.field_71075_bZ.field_75098_d &&
                mc.field_71474_y.field_74330_P)
        {
            for (int i = 0; i < CTBDataHandler.attackSpawns.size(); i++)
            {
                Position pos = CTBDataHandler.attackSpawns.get(i);
                String s = ChatFormatting.DARK_BLUE + "Attacker Spawn";
                if (CTBDataHandler.gameType == GameType.FRONTLINE)
                {
                    s = "Axis Vehicle Spawn";
                }
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 1.5, -z + pos.z + 0.5);
            }
            for (int i = 0; i < CTBDataHandler.defendSpawns.size(); i++)
            {
                Position pos = CTBDataHandler.defendSpawns.get(i);
                String s = ChatFormatting.DARK_GREEN + "Defender Spawn";
                if (CTBDataHandler.gameType == GameType.FRONTLINE)
                {
                    s = "Ally Vehicle Spawn";
                }
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 1.5, -z + pos.z + 0.5);
            }
        }

        EntityParachute parachute = null;
        // Looks for a parachute among the player's passengers; the first one found is used.
        List<Entity> passengers = player.func_184188_bt();
        for (int i = 0; i < passengers.size(); i++)
        {
            if (passengers.get(i) instanceof EntityParachute)
            {
                parachute = (EntityParachute) passengers.get(i);
                break;
            }
        }
        // Cords are drawn once the parachute is older than 10 ticks or has fallen 5 blocks or
        // less, at eight points on a ring 1.2 blocks out.
        if (parachute != null && (parachute.field_70173_aa > 10 || parachute.field_70143_R <= 5.0F))
        {
            double par2 = 0.0;
            double par4 = 1.2999999523162842;
            double par6 = 0.0;
            float par9 = event.getPartialTicks();
            drawParaString(parachute, par2, par4, par6, par9, 1.2F, 0.0F);
            drawParaString(parachute, par2, par4, par6, par9, -1.2F, 0.0F);
            drawParaString(parachute, par2, par4, par6, par9, 1.2F, 1.2F);
            drawParaString(parachute, par2, par4, par6, par9, 1.2F, -1.2F);
            drawParaString(parachute, par2, par4, par6, par9, 0.0F, 1.2F);
            drawParaString(parachute, par2, par4, par6, par9, 0.0F, -1.2F);
            drawParaString(parachute, par2, par4, par6, par9, -1.2F, -1.2F);
            drawParaString(parachute, par2, par4, par6, par9, -1.2F, 1.2F);
        }
        else if (ctbPlayer.parachuteDeployed && mc.field_71474_y.field_74320_O == 0)
        {
            // First-person canopy when no parachute entity is ridden
            glPushMatrix();
            mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/entity/parachute.png"));
            glTranslatef(0.0F, 2.8F, 0.0F);
            glScalef(0.9F, 0.6F, 0.9F);
            RenderParachute.renderModel();
            glPopMatrix();
            double par2 = 0.0;
            double par4 = 1.2999999523162842;
            double par6 = 0.0;
            float par9 = event.getPartialTicks();
            drawParaString(player, par2, par4, par6, par9, 1.2F, 0.0F);
            drawParaString(player, par2, par4, par6, par9, -1.2F, 0.0F);
            drawParaString(player, par2, par4, par6, par9, 1.2F, 1.2F);
            drawParaString(player, par2, par4, par6, par9, 1.2F, -1.2F);
            drawParaString(player, par2, par4, par6, par9, 0.0F, 1.2F);
            drawParaString(player, par2, par4, par6, par9, 0.0F, -1.2F);
            drawParaString(player, par2, par4, par6, par9, -1.2F, -1.2F);
            drawParaString(player, par2, par4, par6, par9, -1.2F, 1.2F);
        }
        glDisable(GL_LIGHTING);
    }
	
	/**
	 * Draws a square billboard turned to face the camera's yaw; offSetY is half the side length,
	 * and the icon sits 1.2 above the local player and 2.8 above anyone else.
	 */
	private void drawPlayerIcon(EntityPlayer player, double posX, double posY, double posZ, float partialTicks, float offSetY) {
		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.func_178181_a();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glTranslated(posX, posY, posZ);
		GL11.glTranslated(player.field_70169_q + (player.field_70165_t - player.field_70169_q) * partialTicks, player.field_70167_r + (player.field_70163_u - player.field_70167_r) * partialTicks + (player == mc.field_71439_g ? 1.2F : 2.8F), player.field_70166_s + (player.field_70161_v - player.field_70166_s) * partialTicks);
		RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
		GL11.glRotatef(-renderManager.field_78735_i + 180.0F, 0.0F, 1.0F, 0.0F);
		GL11.glDisable(GL11.GL_CULL_FACE);
		BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
		bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
		bufferbuilder.func_181662_b(0.0F - offSetY, offSetY, 0.0D).func_187315_a(0.0, 0.0).func_181675_d();
		bufferbuilder.func_181662_b(0.0F - offSetY, 0.0F - offSetY, 0.0D).func_187315_a(0.0, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSetY, 0.0F - offSetY, 0.0D).func_187315_a(1, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSetY, offSetY, 0.0D).func_187315_a(1, 0.0).func_181675_d();
		tessellator.func_78381_a();
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	/**
	 * Draws a one-block square billboard centred on the given world position, shifted by the
	 * camera offset.
	 */
	private void drawIcon(double posX, double posY, double posZ, double entityPX, double entityPY, double entityPZ) {
		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.func_178181_a();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glTranslated(entityPX, entityPY, entityPZ);
		GL11.glTranslated(posX, posY, posZ);
		RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
		GL11.glRotatef(-renderManager.field_78735_i + 180.0F, 0.0F, 1.0F, 0.0F);
		GL11.glDisable(GL11.GL_CULL_FACE);
		BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
		bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
		float offSet = 0.5F;
		bufferbuilder.func_181662_b(-offSet, offSet, 0.0D).func_187315_a(0.0, 0.0).func_181675_d();
		bufferbuilder.func_181662_b(-offSet, -offSet, 0.0D).func_187315_a(0.0, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSet, -offSet, 0.0D).func_187315_a(1, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSet, offSet, 0.0D).func_187315_a(1, 0.0).func_181675_d();
		tessellator.func_78381_a();
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_LIGHTING);		
		GL11.glPopMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	/**
	 * Draws a 6-block flag 8 blocks above the base, then overlays the capturing side's flag from
	 * the bottom up by |progress|. A neutral base uses axisIcon for negative progress and allyIcon
	 * for positive; a side-2 base shows allyIcon, any other side axisIcon.
	 */
	private void drawBaseIcon(CTBBase base, double posX, double posY, double posZ) {
		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.func_178181_a();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glTranslated(posX, posY, posZ);
		GL11.glTranslated(base.position.x + 0.5D, base.position.y + 8D, base.position.z + 0.5D);
		RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
		GL11.glRotatef(-renderManager.field_78735_i + 180.0F, 0.0F, 1.0F, 0.0F);
		GL11.glDisable(GL11.GL_CULL_FACE);
		BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
		bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
		float offSet = 3F;
		bufferbuilder.func_181662_b(-offSet, offSet, 0.0D).func_187315_a(0.0, 0.0).func_181675_d();
		bufferbuilder.func_181662_b(-offSet, -offSet, 0.0D).func_187315_a(0.0, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSet, -offSet, 0.0D).func_187315_a(1, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSet, offSet, 0.0D).func_187315_a(1, 0.0).func_181675_d();
		tessellator.func_78381_a();
		mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/" + (base.side == 0 ? base.progress < 0 ? CTBDataHandler.axisIcon : CTBDataHandler.allyIcon : base.side == 2 ? CTBDataHandler.allyIcon : CTBDataHandler.axisIcon) + "base.png"));
		int progress = Math.abs(base.progress);
		if(progress != 0) {
			// Fill the icon from the bottom up according to the capture progress.
			float progressX = (progress / 20F) / 25F;	
			float deativatedProgress = (progress / 20F) / 4.1666665F - (offSet);
			bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
			bufferbuilder.func_181662_b(-offSet, 0.0F + deativatedProgress, 0.0D).func_187315_a(0.0, 1.0F - progressX).func_181675_d();
			bufferbuilder.func_181662_b(-offSet, -offSet, 0.0D).func_187315_a(0.0, 1.0).func_181675_d();
			bufferbuilder.func_181662_b(offSet, -offSet, 0.0D).func_187315_a(1.0, 1.0).func_181675_d();
			bufferbuilder.func_181662_b(offSet, 0.0F + deativatedProgress, 0.0D).func_187315_a(1.0, 1.0F - progressX).func_181675_d();
			tessellator.func_78381_a();
		}
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_LIGHTING);		
		GL11.glPopMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	/**
	 * Draws a flat ribbon from base to requiredBase as two quads; deactivated ones sit between 0.2
	 * and 0.6 above the bases in red, active ones between 0.6 and 1.0 in green.
	 */
	private void drawBasePointer(CTBBase base, CTBBase requiredBase, double posX, double posY, double posZ, boolean deactivated) {
		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.func_178181_a();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);		
		BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
		bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181705_e);
		if(deactivated) {
			bufferbuilder.func_178972_a(200, 50, 50, 255);
			GL11.glColor4f(1.0F, 0.5F, 0.5F, 1.0F);
		}
		else GL11.glColor4f(0.5F, 1.0F, 0.5F, 1.0F);
		if(deactivated) {
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.2F, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.4F, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.6F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.4F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.2F, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.4F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.6F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.4F, posZ + base.position.z).func_181675_d();
		}
		else {
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.8F, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 1D, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.8F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.6F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.8F, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.6F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.8F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 1D, posZ + base.position.z).func_181675_d();
		}
		tessellator.func_78381_a();
		GL11.glEnable(GL11.GL_LIGHTING);	
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glPopMatrix();
	}
	
	/**
	 * Each bounds entry is a list of positions whose first two are the box corners; entries with
	 * fewer than two are skipped.
	 */
	private void drawDestructionBounds(double x, double y, double z, int type) {
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDepthMask(false);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(770, 771);
        if(type == 0) GL11.glColor4f(0.5F, 0.0F, 0.0F, 0.7F);
        else GL11.glColor4f(0.5F, 0.5F, 0.0F, 0.7F);
        GL11.glLineWidth(2.0F);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        if(type == 0) {
	        if(CTBDataHandler.destructionBounds != null && !CTBDataHandler.destructionBounds.isEmpty()) {
	        	for(int i = 0; i < CTBDataHandler.destructionBounds.size(); i++) {
	        		if(CTBDataHandler.destructionBounds.get(i).size() > 1) {
	        			Position min = CTBDataHandler.destructionBounds.get(i).get(0);
	        			Position max = CTBDataHandler.destructionBounds.get(i).get(1);
	        			AxisAlignedBB boundingBox = new AxisAlignedBB(min.x, min.y, min.z, max.x, max.y, max.z);
	    				drawOutlinedBoundingBox(boundingBox.func_72317_d(-x, -y, -z));
	        		}
	        	}
	        }
        }
        else {
	        if(CTBDataHandler.physicsBounds != null && !CTBDataHandler.physicsBounds.isEmpty()) {
	        	for(int i = 0; i < CTBDataHandler.physicsBounds.size(); i++) {
	        		if(CTBDataHandler.physicsBounds.get(i).size() > 1) {
	        			Position min = CTBDataHandler.physicsBounds.get(i).get(0);
	        			Position max = CTBDataHandler.physicsBounds.get(i).get(1);
	        			AxisAlignedBB boundingBox = new AxisAlignedBB(min.x, min.y, min.z, max.x, max.y, max.z);
	    				drawOutlinedBoundingBox(boundingBox.func_72317_d(-x, -y, -z));
	        		}
	        	}
	        }
        }
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LIGHTING);
	}
	
	/**
	 * Outlines the base's min to max box in translucent blue, shifted by the camera.
	 */
	private void drawBaseCap(CTBBase base, double x, double y, double z) {
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDepthMask(false);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(770, 771);
        GL11.glColor4f(0, 0F, 0.5F, 0.7F);
        GL11.glLineWidth(2.0F);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
		AxisAlignedBB boundingBox = new AxisAlignedBB(base.min.x, base.min.y, base.min.z, base.max.x, base.max.y, base.max.z);
		drawOutlinedBoundingBox(boundingBox.func_72317_d(-x, -y, -z));
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LIGHTING);	
	}

    /**
     * Twelve edges, each its own two-vertex line strip: four on the bottom face, four on the top
     * and four uprights; colour and GL state come from the caller.
     */
    public static void drawOutlinedBoundingBox(AxisAlignedBB boundingBox) // LWJGL drawing.
    {
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glEnd();
    }

    /**
     * Draws one cord as a 17-vertex line strip from the given start toward the parachute point
     * shifted by offX and offZ. The height follows (f² + f) / 2, so halfway along it reaches 0.375
     * of the rise, and the strip is moved 2 blocks down.
     */
    private void drawParaString(EntityParachute parachute, double par2, double par4, double par6, float par9, float offX, float offZ) {
        Entity entity3 = parachute.func_184187_bx();
        // Nothing is drawn when parachute.func_184187_bx() gives null.
        if (entity3 == null) {
            return;
        }
        GL11.glPushMatrix();
        Tessellator tessellator = Tessellator.func_178181_a();
        GL11.glDisable(3553);
        GL11.glDisable(2896);
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(3, DefaultVertexFormats.field_181706_f);
        float branchLength = 0.0f;
        Vec3d branchOffset = new Vec3d(-0.5, 0.03, 0.8);
        branchOffset.func_178789_a(-(entity3.field_70127_C + (entity3.field_70125_A - entity3.field_70127_C) * par9) * 3.1415927f / 180.0f);
        branchOffset.func_178785_b(-(entity3.field_70126_B + (entity3.field_70177_z - entity3.field_70126_B) * par9) * 3.1415927f / 180.0f);
        branchOffset.func_178785_b(branchLength * 0.5f);
        branchOffset.func_178789_a(-branchLength * 0.7f);
        GL11.glTranslatef(0.0f, -2.0f, 0.0f);
        double entityX = entity3.field_70169_q + (entity3.field_70165_t - entity3.field_70169_q) * par9;
        double entityY = entity3.field_70167_r + (entity3.field_70163_u - entity3.field_70167_r) * par9;
        double entityZ = entity3.field_70166_s + (entity3.field_70161_v - entity3.field_70166_s) * par9;
        double paraX = parachute.field_70169_q + offX + (parachute.field_70165_t + offX - (parachute.field_70169_q + offX)) * (double)par9;
        double paraY = parachute.field_70167_r + (parachute.field_70163_u - parachute.field_70167_r) * par9 + 0.800000011920929;
        double paraZ = parachute.field_70166_s + offZ + (parachute.field_70161_v + offZ - (parachute.field_70166_s + offZ)) * par9;
        double d10 = (float)(paraX - entityX);
        double d11 = (float)(paraY - entityY);
        double d12 = (float)(paraZ - entityZ);
        byte byte0 = 16;
        for (int j = 0; j <= byte0; ++j) {
            float f13 = (float)j / (float)byte0;
            bufferbuilder.func_181662_b(par2 + d10 * (double)f13, par4 + d11 * (double)(f13 * f13 + f13) * 0.5 + 0.25, par6 + d12 * (double)f13).func_181669_b(0, 0, 0, 255).func_181675_d();
        }
        tessellator.func_78381_a();
        GL11.glEnable(2896);
        GL11.glEnable(3553);
        GL11.glPopMatrix();
    }

    /**
     * Same cord drawing for a player with a deployed canopy but no parachute entity; the canopy
     * point is 1.25 + 0.8 above the player and the strip is moved 1 block down.
     */
    private void drawParaString(EntityPlayer player, double par2, double par4, double par6, float par9, float offX, float offZ) {
        Entity entity3 = (Entity)player;
        if (entity3 == null) {
            return;
        }
        GL11.glPushMatrix();
        Tessellator tessellator = Tessellator.func_178181_a();
        GL11.glDisable(3553);
        GL11.glDisable(2896);
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(3, DefaultVertexFormats.field_181706_f);
        float branchLength = 0.0f;
        Vec3d branchOffset = new Vec3d(-0.5, 0.03, 0.8);
        branchOffset.func_178789_a(-(entity3.field_70127_C + (entity3.field_70125_A - entity3.field_70127_C) * par9) * 3.1415927f / 180.0f);
        branchOffset.func_178785_b(-(entity3.field_70126_B + (entity3.field_70177_z - entity3.field_70126_B) * par9) * 3.1415927f / 180.0f);
        branchOffset.func_178785_b(branchLength * 0.5f);
        branchOffset.func_178789_a(-branchLength * 0.7f);
        GL11.glTranslatef(0.0f, -1.0f, 0.0f);
        double entityX = entity3.field_70169_q + (entity3.field_70165_t - entity3.field_70169_q) * par9;
        double entityY = entity3.field_70167_r + (entity3.field_70163_u - entity3.field_70167_r) * par9;
        double entityZ = entity3.field_70166_s + (entity3.field_70161_v - entity3.field_70166_s) * par9;
        double prevParaPosY = player.field_70167_r + 1.25;
        double paraPosY = player.field_70163_u + 1.25;
        double paraX = player.field_70169_q + offX + (player.field_70165_t + offX - (player.field_70169_q + offX)) * (double)par9;
        double paraY = prevParaPosY + (paraPosY - prevParaPosY) * (double)par9 + 0.800000011920929;
        double paraZ = player.field_70166_s + offZ + (player.field_70161_v + offZ - (player.field_70166_s + offZ)) * par9;
        double d10 = (float)(paraX - entityX);
        double d11 = (float)(paraY - entityY);
        double d12 = (float)(paraZ - entityZ);
        byte byte0 = 16;
        for (int j = 0; j <= byte0; ++j) {
            float f13 = (float)j / (float)byte0;
            bufferbuilder.func_181662_b(par2 + d10 * (double)f13, par4 + d11 * (double)(f13 * f13 + f13) * 0.5 + 0.25, par6 + d12 * (double)f13).func_181669_b(0, 0, 0, 255).func_181675_d();
        }
        tessellator.func_78381_a();
        GL11.glEnable(2896);
        GL11.glEnable(3553);
        GL11.glPopMatrix();
    }

    public void drawString(String s, double x, double y, double z) {
        this.drawString(s, x, y, z, 1.6f);
    }

    /**
     * Draws a text label in the world facing the camera's yaw; each font pixel becomes scale / 60
     * blocks, so 1.6 gives about 0.027. A dark box sized to the text goes behind it, the text is
     * drawn once with depth writes off and again with them on so it shows through walls faintly
     * and clearly when in view.
     */
    public void drawString(String s, double x, double y, double z, float scale) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        FontRenderer fontrenderer = mc.field_71466_p;
        float f1 = 0.016666668f * scale;
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x + 0.0f, (float)y, (float)z + 0.0f);
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
        GL11.glRotatef(-renderManager.field_78735_i, 0.0f, 1.0f, 0.0f);
        // Negative x and y scale flip the font's screen-space direction to read upright in the
        // world.
        GL11.glScalef(-f1, -f1, f1);
        GL11.glDisable(2896);
        GL11.glDepthMask(false);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glAlphaFunc(516, 0.1f);
        Tessellator tessellator = Tessellator.func_178181_a();
        byte byte0 = 0;
        GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.25f);
        GL11.glDisable(3553);
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181705_e);
        int i = fontrenderer.func_78256_a(s) / 2;
        bufferbuilder.func_181662_b((double)(-i - 1), (double)(-1 + byte0), 0.0).func_181675_d();
        bufferbuilder.func_181662_b((double)(-i - 1), (double)(8 + byte0), 0.0).func_181675_d();
        bufferbuilder.func_181662_b((double)(i + 1), (double)(8 + byte0), 0.0).func_181675_d();
        bufferbuilder.func_181662_b((double)(i + 1), (double)(-1 + byte0), 0.0).func_181675_d();
        tessellator.func_78381_a();
        GL11.glEnable(3553);
        fontrenderer.func_78276_b(s, -fontrenderer.func_78256_a(s) / 2, byte0, 553648127);
        GL11.glDepthMask(true);
        fontrenderer.func_78276_b(s, -fontrenderer.func_78256_a(s) / 2, byte0, -1);
        GL11.glEnable(2896);
        GL11.glDisable(3042);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        CTBClientTicker.preInit();
    }

    @SubscribeEvent
    public void fovUpdateEvent(FOVUpdateEvent event) {
        CTBPlayer data = CTBPlayer.get(event.getEntity());
        EntityPlayer p = event.getEntity();
        IAttributeInstance speedAttribute = p.func_110148_a(SharedMonsterAttributes.field_111263_d);
        if (speedAttribute.func_111126_e() > 0.1f) {
            return;
        }
        float fov = 1.0f;
        if (p.field_71075_bZ.field_75100_b) {
            fov *= 1.1f;
        }
        float moveSpeed = (float)(speedAttribute.func_111126_e() < 0.1f ? (CTBClientTicker.mg != null ? (data.stance == 2 ? 0.05f : 0.1f) : speedAttribute.func_111126_e()) : speedAttribute.func_111126_e());
        fov = (float)(fov * (((double)moveSpeed / p.field_71075_bZ.func_75094_b() + 1.0) / 2.0));
        if (p.field_71075_bZ.func_75094_b() == 0.0f || Float.isNaN(fov) || Float.isInfinite(fov)) {
            fov = 1.0f;
        }
        event.setNewfov(fov);
    }

    @SubscribeEvent
    public void resetChunkTicket(WorldEvent.Unload event) {
        // Puts back the mouse setting saved in CTBClientTicker.originalMouseSensitivity whenever a
        // world unloads.
        mc.field_71474_y.field_74341_c = CTBClientTicker.originalMouseSensitivity;
    }

    // Hides chat messages that carry the internal marker text
    @SubscribeEvent
    public void ClientChatReceivedEvent(ClientChatReceivedEvent event) {
        // Matched against the message object's toString rather than only its visible text, so the
        // marker anywhere in it cancels the message.
        if (event.getMessage().toString().contains("@therewasonceanirishthug,nameddoug")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Every other player entering the local world triggers a request to the server for that
        // player's data, tagged 1001.
        if (event.getEntity() instanceof EntityPlayer && event.getEntity() != mc.field_71439_g) {
            EntityPlayer player = (EntityPlayer)event.getEntity();
            CTB.ctbChannel.sendToServer(new PacketRequestPlayerData(player, 1001));
        }
    }

    @SubscribeEvent
    public void renderHandEvent(RenderHandEvent event) {
        // While a gun is in hand, mc.field_71474_y.field_74336_f is turned off and
        // CTBClientTicker.prevBob records that it was on.
        if (mc.field_71439_g.func_184614_ca() != ItemStack.field_190927_a && mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun && mc.field_71474_y.field_74336_f) {
            CTBClientTicker.prevBob = true;
            mc.field_71474_y.field_74336_f = false;
        }
        if (event.isCancelable() && CTB.ctbvInstalled && CTBVConnector.inScopedSeat(mc.field_71439_g)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void applyCameraRoll(EntityViewRenderEvent.CameraSetup event) {
        // Roll moves toward 0 by the frame's partial ticks and snaps to 0 once inside −1 to 1; 5
        // with 0.5 partial ticks becomes 4.5.
        if (rollAmount > 0.0f) {
            rollAmount = (float)((double)rollAmount - 1.0 * event.getRenderPartialTicks());
            if (rollAmount < 1.0f) {
                rollAmount = 0.0f;
            }
        } else if (rollAmount < 0.0f) {
            rollAmount = (float)((double)rollAmount + 1.0 * event.getRenderPartialTicks());
            if (rollAmount > -1.0f) {
                rollAmount = 0.0f;
            }
        }
        event.setRoll(rollAmount);
    }

    @SubscribeEvent
    public void renderFogHandler(EntityViewRenderEvent.FogDensity event) {
        // Applies only in a game, with fog distance above 0 and without the player's field_75098_d
        // flag. Density is (1000 − fogDistance) / 10000, so 800 gives 0.02, and the event is
        // cancelled so Forge applies the new density.
        if (event.getEntity() instanceof EntityPlayer && !((EntityPlayer)event.getEntity()).field_71075_bZ.field_75098_d && CTBDataHandler.fogDistance > 0 && CTBDataHandler.hasGame()) {
            float fogDensity = (float)(1000 - CTBDataHandler.fogDistance);
            GlStateManager.func_187430_a(GlStateManager.FogMode.EXP);
            event.setDensity(fogDensity / 10000.0f);
            event.setCanceled(true);
        }
    }

    /**
     * Returns "" for a null game type or any mode without a message; attacking and defending sides
     * get different lines in Assault, Zombie Assault and Final Stand.
     */
    private String displayGameTypeMessage(GameType gameType) {
        String s = "";
        if (gameType != null) {
            EntityPlayer player = mc.field_71439_g;
            CTBPlayer ctbPlayer = CTBPlayer.get(player);
            switch (CTBDataHandler.gameType) {
                case ASSAULT:
                case ZOMBIEASSAULT: {
                    if (ctbPlayer.side == CTBDataHandler.attackingSide) {
                        s = "Assault and push for next Capture Point and stop enemy counter attacks";
                        break;
                    }
                    s = "Defend against enemy assault and perform counter attacks";
                    break;
                }
                case KOTH: {
                    s = "Capture and Hold the hill";
                    break;
                }
                case ENGAGEMENT: {
                    s = "Hold the line and push your attacks";
                    break;
                }
                case FINALSTAND: {
                    if (ctbPlayer.side == CTBDataHandler.attackingSide) {
                        s = "Attack and capture next Capture Point";
                        break;
                    }
                    s = "Defend and make your final stand";
                    break;
                }
                case WARZONE: {
                    s = "Capture and Hold objectives across the war zone";
                    break;
                }
                case FRONTLINE: {
                    s = "Place and defend forward points for control of the map";
                    break;
                }
                default: {
                    s = "";
                    break;
                }
            }
        }
        return s;
    }
}
