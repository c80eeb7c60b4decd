package ctb;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityParachute;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.gamemodes.GameType;
import ctb.items.ItemGun;
import ctb.packet.server.PacketRequestPlayerData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import org.lwjgl.opengl.GL11;

/**
 * Client-side proxy. It draws parachute lines and floating labels, and adjusts field of view,
 * camera roll, fog and chat for the local player.
 */
public class ClientProxy extends CommonProxy {

    protected static final Minecraft mc = Minecraft.func_71410_x();

    /**
     * Signed roll in degrees. applyCameraRoll moves it back toward zero every frame.
     */
    public static float rollAmount = 0.0f;

    /**
     * Draws a 16-segment line from the entity this parachute returns below to a point 0.8 above
     * the parachute. Nothing is drawn when that entity is null.
     */
    private void drawParaString(EntityParachute parachute, double par2, double par4, double par6, float par9, float offX, float offZ) {
        Entity entity3 = parachute.func_184187_bx();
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
        // Angles are in degrees, so they are multiplied by pi/180 before rotating.
        branchOffset.func_178789_a(-(entity3.field_70127_C + (entity3.field_70125_A - entity3.field_70127_C) * par9) * 3.1415927f / 180.0f);
        branchOffset.func_178785_b(-(entity3.field_70126_B + (entity3.field_70177_z - entity3.field_70126_B) * par9) * 3.1415927f / 180.0f);
        branchOffset.func_178785_b(branchLength * 0.5f);
        branchOffset.func_178789_a(-branchLength * 0.7f);
        // Shifts the whole line down 2 units. The player overload shifts by 1 instead.
        GL11.glTranslatef(0.0f, -2.0f, 0.0f);
        double entityX = entity3.field_70169_q + (entity3.field_70165_t - entity3.field_70169_q) * par9;
        double entityY = entity3.field_70167_r + (entity3.field_70163_u - entity3.field_70167_r) * par9;
        double entityZ = entity3.field_70166_s + (entity3.field_70161_v - entity3.field_70166_s) * par9;
        // offX and offZ move the anchor sideways. They are added to both the previous and current
        // positions, so they cancel inside the interpolation term.
        double paraX = parachute.field_70169_q + offX + (parachute.field_70165_t + offX - (parachute.field_70169_q + offX)) * (double)par9;
        double paraY = parachute.field_70167_r + (parachute.field_70163_u - parachute.field_70167_r) * par9 + 0.800000011920929;
        double paraZ = parachute.field_70166_s + offZ + (parachute.field_70161_v + offZ - (parachute.field_70166_s + offZ)) * par9;
        double d10 = (float)(paraX - entityX);
        double d11 = (float)(paraY - entityY);
        double d12 = (float)(paraZ - entityZ);
        byte byte0 = 16;
        // Uses <= so there are 17 vertices and the line ends exactly at the anchor.
        for (int j = 0; j <= byte0; ++j) {
            float f13 = (float)j / (float)byte0;
            // Height follows (t*t + t)/2, giving 0 at t=0, 0.375 at t=0.5 and 1 at t=1. The line
            // sags below a straight line but still meets both ends, and sits 0.25 higher overall.
            bufferbuilder.func_181662_b(par2 + d10 * (double)f13, par4 + d11 * (double)(f13 * f13 + f13) * 0.5 + 0.25, par6 + d12 * (double)f13).func_181669_b(0, 0, 0, 255).func_181675_d();
        }
        tessellator.func_78381_a();
        // Re-enables the two states disabled above so later rendering is unaffected.
        GL11.glEnable(2896);
        GL11.glEnable(3553);
        GL11.glPopMatrix();
    }

    /**
     * Same curve as the parachute overload, but anchored to the player itself, 1.25 + 0.8 above
     * the player's interpolated position.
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
     * Draws s as a label at x, y, z that turns with the camera yaw, over a dark translucent
     * background box.
     */
    public void drawString(String s, double x, double y, double z, float scale) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        FontRenderer fontrenderer = mc.field_71466_p;
        // Scale / 60. With the default 1.6 this gives about 0.0267 world units per font pixel.
        float f1 = 0.016666668f * scale;
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x + 0.0f, (float)y, (float)z + 0.0f);
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
        GL11.glRotatef(-renderManager.field_78735_i, 0.0f, 1.0f, 0.0f);
        // Negative x and y flip the font's screen coordinates, which grow right and down, so the
        // text reads correctly in the world.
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
        // Half the text width in font pixels. The box extends 1 pixel past each side, and from -1
        // to 8 vertically around the text row.
        int i = fontrenderer.func_78256_a(s) / 2;
        bufferbuilder.func_181662_b((double)(-i - 1), (double)(-1 + byte0), 0.0).func_181675_d();
        bufferbuilder.func_181662_b((double)(-i - 1), (double)(8 + byte0), 0.0).func_181675_d();
        bufferbuilder.func_181662_b((double)(i + 1), (double)(8 + byte0), 0.0).func_181675_d();
        bufferbuilder.func_181662_b((double)(i + 1), (double)(-1 + byte0), 0.0).func_181675_d();
        tessellator.func_78381_a();
        GL11.glEnable(3553);
        // First pass runs with depth writes off. The second pass below runs with them on, so the
        // label is drawn twice with different colour values.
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
        // Leaves the FOV untouched whenever the speed attribute is above 0.1.
        if (speedAttribute.func_111126_e() > 0.1f) {
            return;
        }
        float fov = 1.0f;
        if (p.field_71075_bZ.field_75100_b) {
            fov *= 1.1f;
        }
        // When the speed is below 0.1 and mg is set, a fixed speed replaces the attribute: 0.05
        // for stance 2, 0.1 otherwise.
        float moveSpeed = (float)(speedAttribute.func_111126_e() < 0.1f ? (CTBClientTicker.mg != null ? (data.stance == 2 ? 0.05f : 0.1f) : speedAttribute.func_111126_e()) : speedAttribute.func_111126_e());
        // Factor = (moveSpeed / walkSpeed + 1) / 2. With walk speed 0.1: moveSpeed 0.1 gives 1.0
        // and 0.05 gives 0.75, then times 1.1 when the flag above is set.
        fov = (float)(fov * (((double)moveSpeed / p.field_71075_bZ.func_75094_b() + 1.0) / 2.0));
        // A zero walk speed would divide by zero, so the FOV falls back to 1.
        if (p.field_71075_bZ.func_75094_b() == 0.0f || Float.isNaN(fov) || Float.isInfinite(fov)) {
            fov = 1.0f;
        }
        event.setNewfov(fov);
    }

    @SubscribeEvent
    public void resetChunkTicket(WorldEvent.Unload event) {
        // Restores the mouse sensitivity saved in CTBClientTicker when a world unloads.
        mc.field_71474_y.field_74341_c = CTBClientTicker.originalMouseSensitivity;
    }

    // Hides chat messages that carry the internal marker text
    @SubscribeEvent
    public void ClientChatReceivedEvent(ClientChatReceivedEvent event) {
        if (event.getMessage().toString().contains("@therewasonceanirishthug,nameddoug")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Requests data only for other players, never for the local one.
        if (event.getEntity() instanceof EntityPlayer && event.getEntity() != mc.field_71439_g) {
            EntityPlayer player = (EntityPlayer)event.getEntity();
            CTB.ctbChannel.sendToServer(new PacketRequestPlayerData(player, 1001));
        }
    }

    @SubscribeEvent
    public void renderHandEvent(RenderHandEvent event) {
        // The held stack is compared by reference with the empty-stack constant. prevBob records
        // that the option was on before it is cleared.
        if (mc.field_71439_g.func_184614_ca() != ItemStack.field_190927_a && mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun && mc.field_71474_y.field_74336_f) {
            CTBClientTicker.prevBob = true;
            mc.field_71474_y.field_74336_f = false;
        }
        // The hand is hidden while seated in a scoped seat, and only when CTBV is installed.
        if (event.isCancelable() && CTB.ctbvInstalled && CTBVConnector.inScopedSeat(mc.field_71439_g)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void applyCameraRoll(EntityViewRenderEvent.CameraSetup event) {
        if (rollAmount > 0.0f) {
            // Decays by the partial tick, not by elapsed time. For example, 5 with partial 0.5
            // becomes 4.5. Once the magnitude drops below 1 it snaps to 0.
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
        if (event.getEntity() instanceof EntityPlayer && !((EntityPlayer)event.getEntity()).field_71075_bZ.field_75098_d && CTBDataHandler.fogDistance > 0 && CTBDataHandler.hasGame()) {
            // Density = (1000 - fogDistance) / 10000, so a distance of 600 gives 0.04. A distance
            // of 1000 or more gives zero or negative density.
            float fogDensity = (float)(1000 - CTBDataHandler.fogDistance);
            GlStateManager.func_187430_a(GlStateManager.FogMode.EXP);
            event.setDensity(fogDensity / 10000.0f);
            // Forge applies the new density only when the event is cancelled.
            event.setCanceled(true);
        }
    }

    /**
     * Returns "" for null or unlisted types. The assault modes and final stand pick their text by
     * whether the local player's side is the attacking side.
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
