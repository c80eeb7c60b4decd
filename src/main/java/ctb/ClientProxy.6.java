package ctb;
import ctb.buttons.GuiCTBButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityCTBZombie;
import ctb.gui.GuiCTBInventory;
import ctb.gui.GuiCTBMainMenu;
import ctb.gui.GuiSettings;
import ctb.gui.gamemode.GuiCTBGameOver;
import ctb.handlers.CTBDataHandler;
import ctb.items.ItemGun;
import ctb.packet.server.PacketCTBPlayer;
import ctb.packet.server.PacketKill;
import ctb.packet.server.PacketOpenGui;
import ctb.particle.ParticleSmoke;
import java.util.ArrayList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Timer;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import org.lwjgl.opengl.GL11;

public class ClientProxy extends CommonProxy {

    private static boolean badFile = false;

    protected static final Minecraft mc = Minecraft.func_71410_x();

    //Draws the gun's rear sight scope texture centred on the screen
    private void renderOverlay(int width, int height, ItemStack stack, ItemGun gun) {
        if (gun.getRearSight(stack)!=null) {

            GL11.glEnable(GL11.GL_NORMALIZE);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(770, 771);
            // Depth test and depth writes are turned off so the overlay covers the world without
            // writing depth, and both are turned back on after the draw.
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(false);
            OpenGlHelper.func_148821_a(770, 771, 1, 0);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            mc.func_110434_K().func_110577_a(gun.getRearSight(stack).lowScope);
            Tessellator tessellator = Tessellator.func_178181_a();
            BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
            bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
            // The quad spans width/2 ± 2*height across the full height, so it is always 4*height
            // wide and centred. Example: 480x270 gives x from -300 to 780, running past both
            // screen edges.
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
        // Same centred 4:1 quad as the rear sight overlay; at 480x270 it runs from x -300 to 780.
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

    private void renderOverlay(int width, int height, int type, ResourceLocation tex) {
        CTBPlayer p = CTBPlayer.get(mc.field_71439_g);

        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        GL11.glEnable(GL11.GL_NORMALIZE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(770, 771);
        // Type 24250 keeps whatever colour is already set. Type 9001 draws tex at half alpha, and
        // other unlisted types draw tex at full alpha.
        if (type != 24250)
            GL11.glColor4f(1.0F, 1.0F, 1.0F, type == 9001 ? 0.5F : 1.0F);

        GL11.glDisable(GL11.GL_ALPHA_TEST);
        ResourceLocation texture;
        if (type==24250) {
            texture = new ResourceLocation("ctb:textures/gui/overlay/z1.png");
        } else if (type == 0) {
            // Fades with spawnTime/20 while spawnTime is positive, otherwise with deathTime/25 in
            // FFA and deathTime/35 in other modes. Example: spawnTime 10 gives alpha 0.5.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, (CTBClientTicker.spawnTime > 0) ? CTBClientTicker.spawnTime / 20F : CTBDataHandler.isFFA() ? CTBClientTicker.deathTime / 25F : CTBClientTicker.deathTime / 35F);
            texture = new ResourceLocation("ctb:textures/gui/overlay/dead.png");
        } else if (type==1) {
            int dur = mc.field_71439_g.func_70660_b(CTB.zombie).func_76459_b();
            // Picks the texture by step: below 330 is z1, below 550 is z2, below 770 is z3,
            // anything higher is z4. Example: 600 gives z3.png.
            int level = (dur<330) ? 1 : (dur<550) ? 2 : (dur<770) ? 3 : 4  ;
            texture = new ResourceLocation("ctb:textures/gui/overlay/z" + level + ".png");
        } else if (type == 2) {
            // A positive fadeOut takes priority over blood. fadeOut 25 gives black at alpha 0.75;
            // otherwise blood 100 gives alpha 0 and blood 40 gives 0.6.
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
            // Opposite of the type 2 tint: alpha grows with blood, so blood 100 is fully opaque.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, p.blood * 0.01F);
            texture = new ResourceLocation("ctb:textures/gui/overlay/dying.png");
        } else {
            texture = tex;
        }
        // Nothing is drawn when no texture is chosen, for example an unlisted type reached through
        // the three-argument overload.
        if (texture != null) {

            mc.func_110434_K().func_110577_a(texture);
            Tessellator tessellator = Tessellator.func_178181_a();
            BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
            bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
            // Full-screen quad from (0,0) to (width,height), so the texture is stretched to the
            // screen's aspect ratio.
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
        // Both names are listed so the private timer field is found under either name.
        return (Timer) ObfuscationReflectionHelper.getPrivateValue(Minecraft.class, mc, new String[] { "timer", "field_71428_T" });
    }

    private int bleedTime = 20;

    //Replaces the vanilla main menu and multiplayer screen with the CTB main menu
    @SideOnly(Side.CLIENT)
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public void onGuiOpen(GuiOpenEvent event) {
        if (badFile)
            return;
        if (event.getGui() != null) {
            // The subclass check stops GuiCTBMainMenu from replacing itself. The swap happens only
            // while CTB.useCustomMainMenu is false.
            if (event.getGui() instanceof GuiMainMenu && !(event.getGui() instanceof GuiCTBMainMenu) && !CTB.useCustomMainMenu) {
                loadMainMenu();
                // loadMainMenu has already installed its own screen, so the requested one is
                // cancelled.
                event.setCanceled(true);
            } else if (event.getGui().getClass() == GuiMultiplayer.class && CTBClientTicker.prevGui.getClass()!= GuiCTBMainMenu.class){
                loadMainMenu();
                event.setCanceled(true);
            }

            // The creative screen is blocked while the CTB inventory is showing.
            if (event.getGui() instanceof GuiContainerCreative && mc.field_71462_r instanceof GuiCTBInventory) {
                event.setCanceled(true);
            }
        }
    }

    private void loadMainMenu() {
        ScaledResolution scaledresolution = new ScaledResolution(mc);
        int scaledWidth = scaledresolution.func_78326_a();
        int scaledHeight = scaledresolution.func_78328_b();

        // The screen is assigned and initialised directly with the scaled size, not through a
        // normal screen change.
        mc.field_71462_r = new GuiCTBMainMenu();
        mc.field_71462_r.func_146280_a(mc, scaledWidth, scaledHeight);
        mc.field_71462_r.func_73866_w_();
    }


    @SubscribeEvent
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post event) {
        GuiScreen screen = event.getGui();
        if (screen instanceof GuiOptions) {
            // Button ids 501 and 777 must match the checks in actionPerformed.
            event.getButtonList().add(new GuiCTBButton(501, screen.field_146294_l / 2 - 155, screen.field_146295_m / 6 + 168, 60, 20, "CTB"));
        } else if (screen instanceof GuiGameOver && !(screen instanceof GuiCTBGameOver) && CTBDataHandler.hasGame()) {
            if (mc.field_71439_g.field_70725_aQ<=0) {
                mc.field_71439_g.openGui(CTB.instance, 32, mc.field_71441_e, 0, 0, 0);
            }
        }
        if (screen instanceof GuiInventory && !(screen instanceof GuiCTBInventory)) {
            int guiTop = ((GuiInventory)screen).getGuiTop();
            int guiLeft = ((GuiInventory)screen).getGuiLeft();
            // The 20-high button sits right above the inventory's top edge.
            event.getButtonList().add(new GuiCTBButton(777, guiLeft, guiTop-20, 100, 20, "CtB Inventory"));
        }
        if (screen instanceof GuiContainerCreative) {
            int guiTop = ((GuiContainerCreative)screen).getGuiTop();
            int guiLeft = ((GuiContainerCreative)screen).getGuiLeft();
            // On the creative screen the button goes 30 below the bottom edge instead.
            event.getButtonList().add(new GuiCTBButton(777, guiLeft, guiTop+((GuiContainerCreative)screen).getYSize()+30, 100, 20, "CtB Inventory"));
        }
    }

    @SubscribeEvent
    public void actionPerformed(GuiScreenEvent.ActionPerformedEvent event){
        if (event.getGui() instanceof GuiOptions) {
            if (event.getButton().field_146127_k == 501) {
                mc.func_147108_a(new GuiSettings());
            }
        }
        if ((event.getGui() instanceof GuiInventory || event.getGui() instanceof GuiContainerCreative)) {
            if (event.getButton().field_146127_k == 777) {
                // The server opens GUI 36; the client only asks for it.
                CTB.ctbChannel.sendToServer(new PacketOpenGui(mc.field_71439_g, 36));
            }
        }
    }

    @SubscribeEvent
    public void onPotionUpdate(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase entityLiving = event.getEntityLiving();

        // Matches only when func_76459_b() returns exactly 1. func_184589_d follows on the same
        // update, so PacketKill goes out once.
        if (entityLiving.func_70644_a(CTB.zombie) && entityLiving.func_70660_b(CTB.zombie).func_76459_b() == 1) {
            if (entityLiving instanceof EntityPlayer) {
                CTB.ctbChannel.sendToServer(new PacketKill((EntityPlayer) entityLiving, 2));
            }
            entityLiving.func_184589_d(CTB.zombie);
        }
        if (entityLiving.func_70644_a(CTB.blood) && entityLiving.func_70660_b(CTB.blood).func_76459_b() == 1) {
            entityLiving.func_184589_d(CTB.blood);
        }
    }

    @SubscribeEvent
    public void onDeathEvent(LivingDeathEvent event) {
        EntityLivingBase entityLiving = event.getEntityLiving();

        if (event.getSource().func_76364_f() != null && event.getSource().func_76364_f()  instanceof EntityCTBZombie) {
            if (entityLiving instanceof EntityPlayer) {
                CTB.ctbChannel.sendToServer(new PacketKill((EntityPlayer) entityLiving, 2));
            }
        }
        // Every dying player gets blood reset to 100. Only the local player syncs to the server
        // and clears mg.
        if (entityLiving instanceof EntityPlayer) {
            CTBPlayer p = CTBPlayer.get((EntityPlayer) entityLiving);
            p.blood = 100;
            if (entityLiving == mc.field_71439_g) {
                CTB.ctbChannel.sendToServer(new PacketCTBPlayer((EntityPlayer) entityLiving));
                CTBClientTicker.mg = null;
            }
        }
    }

    private static ArrayList<ParticleSmoke> smokes = new ArrayList<ParticleSmoke>();

    static void updateSmoke(){
        // Index-based loop on purpose: after a removal the next smoke shifts down into slot i, so
        // the i-- step keeps it from being skipped.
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
    public static float rollAmount;
}
