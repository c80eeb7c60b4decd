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

public class ClientProxy extends CommonProxy {
	
	/**
	 * This is static, so one transform type is shared by every renderer that reads it.
	 */
	public static ItemCameraTransforms.TransformType transformType; 
 public KeyBinding fire;
 public ModelBiped model;
 private static GuiItemRenderer guiItemRenderer;
 
 public static boolean popupLoaded = false;
 public static boolean germanpopupLoaded = false;
 private String tempBaseName;
 public static boolean fixShaders = false;
 public static boolean playButtonPressed = false;
 private static boolean badFile = false;
 protected static final ResourceLocation vignetteTexPath = new ResourceLocation("textures/misc/vignette.png");
 
 public static void playMovingSound(EntityPlayer par3EntityPlayer)
 {
   // The sound is tied to the given player and plays in the PLAYERS category.
   mc.func_147118_V().func_147682_a(new MovingSoundCTB(par3EntityPlayer, SoundLoader.getSoundEvent("ctb:parachute"), SoundCategory.PLAYERS, false));
 }
 
 @Override
 public ModelBiped getArmorModel()
 {
   return this.model;
 }
 
 @Override
 public void registerEvents()
 {
   // Registering this instance lets its subscribed methods receive model, toss, pickup and
   // block-highlight events.
   MinecraftForge.EVENT_BUS.register(this);
   FMLCommonHandler.instance().bus().register(new MusicHandler());
   ModelLoaderRegistry.registerLoader(new CTBModelLoader());
 }
 
 @Override
 public void registerRenders() {
   // Only holdable melee items get a stack renderer, which matches the condition in
   // registerModels.
   for (ItemGun gun : ItemGun.guns) {
     gun.setTileEntityItemStackRenderer(new RenderGun(gun));
   }
   
   for (ItemMelee melee : ItemMelee.melees) {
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
   
   // This needs the client's item renderer, so it is created here rather than in a static
   // initializer.
   guiItemRenderer = new GuiItemRenderer(mc, mc.func_175599_af());
   MinecraftForge.EVENT_BUS.register(new CTBRenderPlayer());
   
   CTBG.checkCTBGuard();
   
   // The saves directory is captured once, when the renders are registered.
   CTB.saves = FMLClientHandler.instance().getSavesDirectory();
   
   // Only the presence of these marker files is read, never their contents.
   File f = new File(CTB.mcDir, "Call to Battle/1700spopuploaded.txt");
   popupLoaded = f.exists();
   File f2 = new File(CTB.mcDir, "Call to Battle/germanpopuploaded.txt");
   germanpopupLoaded = f2.exists();
   File f3 = new File(CTB.mcDir, "Call to Battle/playButtonPressed.txt");
   playButtonPressed = f3.exists();
   
   // The flag records only whether log-old.txt exists in the game directory.
   File bad = new File(CTB.mcDir, "log-old.txt");
   badFile = bad.exists();
   
   RenderingRegistry.registerEntityRenderingHandler(EntityBullet.class, new RenderBullet(mc.func_175598_ae()));
   RenderingRegistry.registerEntityRenderingHandler(EntityGrenade.class, new RenderGrenade());
   RenderingRegistry.registerEntityRenderingHandler(EntityFallschirmjagerCrate.class, new RenderFallschirmjagerCrate());
   RenderingRegistry.registerEntityRenderingHandler(EntityParachute.class, new RenderParachute(mc.func_175598_ae()));
   RenderingRegistry.registerEntityRenderingHandler(EntityMachineGun.class, new RenderMachineGun());
   RenderingRegistry.registerEntityRenderingHandler(EntityCTBZombie.class, new RenderCTBZombie(mc.func_175598_ae(), new ModelCTBZombie(0.0F, true), 0.0F));
   RenderingRegistry.registerEntityRenderingHandler(EntitySoldier.class, new RenderCTBSoldier(mc.func_175598_ae()));
   RenderingRegistry.registerEntityRenderingHandler(EntityCTBHorse.class, new RenderCTBHorse(mc.func_175598_ae()));
   RenderingRegistry.registerEntityRenderingHandler(EntityCTBFallingBlock.class, new RenderCTBFallingBlock(mc.func_175598_ae()));
   // Artillery shells are drawn with the same renderer type as bullets.
   RenderingRegistry.registerEntityRenderingHandler(EntityArtillery.class, new RenderBullet(mc.func_175598_ae()));

   FMLCommonHandler.instance().bus().register(new KeyBindings.KeyInputHandler());
   // Each cast needs the named field to hold an ItemGun, or it throws ClassCastException. The fp45
   // gets two separate animation instances rather than one shared object.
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
   // Each mapper leaves its property out of the blockstate variant name, so the model files need
   // no entries per value of that property.
   StateMap terrain = new StateMap.Builder().func_178442_a(new IProperty[] { BlockTerrain.DIRECTION }).func_178441_a();
   StateMap door = new StateMap.Builder().func_178442_a(new IProperty[] { BlockDoor.field_176522_N }).func_178441_a();
   StateMap log = new StateMap.Builder().func_178442_a(new IProperty[] { BlockDecorLog.VARIANT }).func_178441_a();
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
   for (Item item : CTB.itemList) {
     if ((item instanceof ItemCountrySeperator)) {
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:" + ((ItemCountrySeperator)item).textureName + "base", "inventory"));
     } else {
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(item.getRegistryName(), "inventory"));
     }
     // This second call for metadata 0 replaces the location set just above. Guns, holdable melee,
     // grenades, rations and 3D items therefore end up on the custom render model. The holdable
     // check must stay in step with registerRenders, or the item points at a model with no stack
     // renderer.
     if ((item instanceof ItemGun)) {
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:custom_ctb_render", "inventory"));
     } else if (((item instanceof ItemMelee)) && (((ItemMelee)item).holdable)) {
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:custom_ctb_render", "inventory"));
     } else if ((item instanceof ItemGrenade)) {
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:custom_ctb_render", "inventory"));
     } else if ((item instanceof ItemRation)) {
       // The first nine characters of the unlocalized name are dropped, so "abcdefghirice" maps to
       // "ctb:custom_ctb_render_rice". A name shorter than nine characters throws here.
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:custom_ctb_render_" + item.func_77658_a().substring(9), "inventory"));
     } else if ((item instanceof CTB3DItem)) {
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("ctb:custom_ctb_render", "inventory"));
     }
   }
   for (Block block : CTB.blockList) {
     Item item = ItemBlock.func_150898_a(block);
     // Blocks without an item form map to air and are skipped.
     if (item != Items.field_190931_a) {
       ResourceLocation loc = item.getRegistryName();
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(loc, "normal"));
       // Both calls use metadata 0, so this one replaces the "normal" location. For example,
       // "ctb:foo" becomes "ctb:itemblock/foo" with the "inventory" variant.
       ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(loc.func_110624_b() + ":itemblock/" + loc.func_110623_a(), "inventory"));
     }
   }
 }
 
 @SubscribeEvent
 public void tossItemEvent(ItemTossEvent event)
 {
   ItemStack itemStack = event.getEntityItem().func_92059_d();
   // Only guns trigger the weight recheck, and other items are ignored.
   if ((itemStack.func_77973_b() instanceof ItemGun)) {
     CTBClientTicker.weightCheck = true;
   }
 }
 
 /**
  * This overloads the toss handler by event type. A pickup of a gun, like a toss, flags the
  * carried weight for a recheck.
  */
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
   // The list is cleared first, so calling addSounds again rebuilds it instead of appending
   // duplicates.
   SoundLoader.sounds.clear();

   SoundLoader.addSounds();
 }
 
 protected static final Minecraft mc = Minecraft.func_71410_x();

 private void cancleREvent(RenderGameOverlayEvent event) {
   event.setCanceled(true);
 }
 
 /**
  * The four capture point labels run from A to D in order.
  */
 private String[] capturePointNames = { "A", "B", "C", "D" };
 
 @SubscribeEvent
 public void blockHighlight(DrawBlockHighlightEvent event) {
   // The block outline is hidden while a gun is held in the main hand. The cancelable check comes
   // first because cancelling a non-cancelable event throws.
   if ((event.getPlayer() != null) && (event.getPlayer().func_184614_ca() != ItemStack.field_190927_a) && 
     ((event.getPlayer().func_184614_ca().func_77973_b() instanceof ItemGun)) && (event.isCancelable()))
   {

     event.setCanceled(true);
   }
 }
 
 public static ResourceLocation healthbar = new ResourceLocation("ctb:textures/gui/ingame/healthbar.png");
 public static ResourceLocation healthbarv = new ResourceLocation("ctb:textures/gui/ingame/healthbarv.png");
 public static ResourceLocation healthbarback = new ResourceLocation("ctb:textures/gui/ingame/healthbarback.png");
 
 private static ResourceLocation teamHealth = new ResourceLocation("ctb:textures/gui/ingame/teamHealth.png");
 private static ResourceLocation enemyHealth = new ResourceLocation("ctb:textures/gui/ingame/enemyHealth.png");
 private static ResourceLocation healthBackground = new ResourceLocation("ctb:textures/gui/ingame/healthBackground.png");
 
 private static ResourceLocation levelup = new ResourceLocation("ctb:textures/gui/classes/levelup.png");
 private static ResourceLocation arty_kill = new ResourceLocation("ctb:textures/gui/killfeed/artillery.png");
 private static ResourceLocation strafe_kill = new ResourceLocation("ctb:textures/gui/killfeed/strafing.png");
 private static ResourceLocation barbed_kill = new ResourceLocation("ctb:textures/gui/killfeed/barbed.png");
 private static ResourceLocation gmelee_kill = new ResourceLocation("ctb:textures/gui/killfeed/bayonet.png");
 
 float delay;
 float ldelay;
 /**
  * The timer runs at 60 ticks per second, and mainTimer refers to the same Timer object, not a
  * copy.
  */
 Timer timer = new Timer(60.0F);
 Timer mainTimer = this.timer;
 float tickRate = 60.0F;
 
 private static boolean mouseDown;
 private static boolean rightMouseDown;
 private static int burstAmount = 0;

}
